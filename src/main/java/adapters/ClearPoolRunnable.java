package adapters;

/**
 * Runnable to clear recycled view pool and refresh adapter.
 */
public final class ClearPoolRunnable implements Runnable {
    public final CommunicationAdapter adapter;

    public ClearPoolRunnable(CommunicationAdapter adapterInstance) {
        this.adapter = adapterInstance;
    }

    @Override
    public void run() {
        // Clearing the pool stops old cached holders from being reused on the next rebind.
        adapter.recyclerView.getRecycledViewPool().clear();
        adapter.notifyDataSetChanged();
    }
}
