/*
 * Callback receiving a string term together with integer year and month values.
 */
package listeners;

public interface ActionListener {
    void onUpdate(String term, int year, int month);
}
