/*
 * Lifecycle helper registered on a CommunicationAdapter under a fixed key, linking that adapter's
 * start, resume and stop events to an ApiManager. On start or resume it registers with the manager
 * only when tasks is non-empty. On stop it detaches itself from the manager under the manager's
 * shared lock. Connection failures and retries are passed straight on to the manager.
 */
package app.tasks;

import android.os.Handler;

import common.ConnectionStatus;

public final class ConnectionlessLifecycle extends LifecycleHelperBase {
    public final androidx.collection.c_2 tasks;
    public final ApiManager apiManager;

    public ConnectionlessLifecycle(CommunicationAdapter communicationAdapter, ApiManager apiManager) {
        super(communicationAdapter);
        this.tasks = new androidx.collection.c_2();
        this.apiManager = apiManager;
        communicationAdapter.addCallback("ConnectionlessLifecycleHelper", this);
    }

    @Override
    public final void onResume() {
        if (!this.tasks.isEmpty()) {
            this.apiManager.register(this);
        }
    }

    @Override
    public final void onStart() {
        this.started = true;
        if (!this.tasks.isEmpty()) {
            this.apiManager.register(this);
        }
    }

    @Override
    public final void onStop() {
        this.started = false;
        ApiManager manager = this.apiManager;
        manager.getClass();
        // Clearing only when the manager still points at this helper keeps a late stop from
        // detaching a different helper registered since.
        synchronized (ApiManager.lock) {
            if (manager.lifecycleHelper == this) {
                manager.lifecycleHelper = null;
                manager.helperTasks.clear();
            }
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionStatus result, int i) {
        this.apiManager.handleFailure(result, i);
    }

    @Override
    public final void onRetry() {
        Handler handler = this.apiManager.handler;
        handler.sendMessage(handler.obtainMessage(3));
    }
}
