/*
 * Tracks pending results and task completion sources in weak-keyed synchronized maps, each paired
 * with a Boolean flag, so that failPending can fail them in bulk with one Status. Keys drop out
 * once nothing else holds them strongly.
 */
package app.tasks;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class PendingResultRegistry {
    public final Map pendingResults;
    public final Map taskCallbacks;

    public PendingResultRegistry() {
        this.pendingResults = Collections.synchronizedMap(new WeakHashMap());
        this.taskCallbacks = Collections.synchronizedMap(new WeakHashMap());
    }

    // Entries flagged false are only failed when failAll is set.
    public final void failPending(boolean failAll, Status status) {
        Map map;
        HashMap hashMap;
        // Iterating a synchronizedMap needs its lock held by hand, so each map is copied under its
        // own lock; failing entries from the copies keeps callbacks from running while a lock is
        // held.
        synchronized (this.pendingResults) {
            map = new HashMap(this.pendingResults);
        }
        synchronized (this.taskCallbacks) {
            hashMap = new HashMap(this.taskCallbacks);
        }
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (failAll || ((Boolean) entry.getValue()).booleanValue()) {
                ((BasePendingResult) entry.getKey()).forceFailureUnlessReady(status);
            }
        }
        for (Map.Entry entry2 : (Set<Map.Entry>) hashMap.entrySet()) {
            // trySetException leaves a source that is already completed unchanged.
            if (failAll || ((Boolean) entry2.getValue()).booleanValue()) {
                ((TaskCompletionSource) entry2.getKey()).trySetException(new ApiException(status));
            }
        }
    }
}
