/*
 * Runnable posted by FilterAdapter.updateItemValue that redraws one row by calling
 * notifyItemChanged for its stored position.
 */
package adapters;

public final class ItemChangedNotifier implements Runnable {
    public final int position;
    public final FilterAdapter adapter;

    public ItemChangedNotifier(FilterAdapter adapter2, int position2) {
        this.position = position2;
        this.adapter = adapter2;
    }

    @Override
    public final void run() {
        this.adapter.notifyItemChanged(this.position);
    }
}
