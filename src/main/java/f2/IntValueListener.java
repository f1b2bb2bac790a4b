package f2;

/**
 * Told the new position of a wheel (LoopView) once it settles on an item.
 */
public interface IntValueListener {
    void onValueChanged(int position);
}
