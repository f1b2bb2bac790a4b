/*
 * Clears the recycled view pool of the RecyclerView held by the given AppFlags object, then calls
 * its notifyDataSetChanged. Every visible row is therefore bound again into newly created views
 * instead of pooled ones.
 */
package adapters;

public final class PoolResetRunnable implements Runnable {
    public final AppFlags appFlags;

    public PoolResetRunnable(AppFlags appFlags) {
        this.appFlags = appFlags;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppFlags recyclerView = this.appFlags;
        recyclerView.recycler.getRecycledViewPool().clear();
        recyclerView.notifyDataSetChanged();
    }
}
