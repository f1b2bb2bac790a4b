/*
 * Receives the engine's tree map for a captured native view and wraps it in a
 * PluginEngine.TreeResult keyed by that view's hashCode. On success it first calls stop on the
 * engine listener, then hands the result to the callback. On failure it reports the exception
 * message through PluginEngine.logError and also passes the callback a new Exception with that
 * message.
 */
package app.capture;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import app.util.CaptureCallback;
import app.gesture.SnapshotLogger;

public final class TreeFetchCallback extends PluginEngine.ResultCallback
{
    public final PluginEngine engine;
    @Nullable public final SnapshotLogger logger;
    @NonNull public final CaptureCallback<PluginEngine.TreeResult> callback;
    @NonNull public final View view;

    public TreeFetchCallback(PluginEngine engine,
                             @Nullable SnapshotLogger logger,
                             @NonNull CaptureCallback<PluginEngine.TreeResult> callback,
                             @NonNull View capturedView)
    {
        this.engine = engine;
        this.logger = logger;
        this.callback = callback;
        this.view = capturedView;
    }

    @Override
    public void onResult(Map<String, Object> data, boolean success, Exception exception)
    {
        if (!success)
        {
            String exceptionMessage = (exception == null) ? "ExceptionNull" : exception.getMessage();
            String s = "Fetching F-PluginTreeMap for CorrespondingNativeTree failed, skipping creating F-PluginViewRoot! ExceptionMessage: " + exceptionMessage + " ";
            PluginEngine.logError(logger, s, callback);
            final Exception clientException = new Exception(exceptionMessage);
            callback.onResult(null, false, clientException);
            return;
        }

        // notify the engine listener before handing the tree over
        engine.getListener().stop();
        // The tree map is passed on as received; for view v, the result's viewId equals
        // v.hashCode().
        final PluginEngine.TreeResult result = new PluginEngine.TreeResult(view.hashCode(), data);
        if(null != callback)
        {
            callback.onResult(result, true, null);
        }
    }
}
