/*
 * List item type that reports whether it is a section entry.
 */
package listeners;

public interface RefineListItem {
    boolean isSection();
}
