/*
 * Handles the engine's reply when a render tree is requested for a plugin surface, forwarding the
 * outcome to a TreeResult callback through PluginEngine.logError. A failed reply reports the
 * exception message, or "ExceptionNull" when no exception is given. A successful reply also
 * reaches the callback as a failure, with an unknown-surface message.
 */
package app.capture;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import app.util.CaptureCallback;
import app.gesture.SnapshotLogger;

public final class RenderRecordCallback extends PluginEngine.ResultCallback
{
    @NonNull public final PluginEngine engine;
    @Nullable public final SnapshotLogger logger;
    @NonNull public final CaptureCallback<PluginEngine.TreeResult> callback;

    public RenderRecordCallback(@NonNull PluginEngine engine,
                                @Nullable SnapshotLogger logger,
                                @NonNull CaptureCallback<PluginEngine.TreeResult> callback,
                                @NonNull ScreenMasker.MaskingSession listener,
                                @NonNull View pluginView)
    {
        super();

        this.engine = engine;
        this.logger = logger;
        this.callback = callback;
    }

    @Override
    public void onResult(Map<String, Object> data, boolean success, Exception exception)
    {
        if (!success)
        {
            // Example: a null exception produces a message ending in "ExceptionMessage:
            // ExceptionNull ".
            String exceptionMessage = (exception == null) ? "ExceptionNull" : exception.getMessage();
            String s = "Fetching RenderTree for draw F-Plugin-Surface failed, recording RenderSurface skipped! ExceptionMessage: " + exceptionMessage + " ";
            PluginEngine.logError(logger, s, callback);
            return;
        }

        try
        {
            PluginEngine.logError(logger, "Failed recording F-Plugin, unknown RenderSurface : ", callback);
        }
        catch (Exception e)
        {
            String s = "Failed recording F-Plugin tree error: " + e.getMessage();
            PluginEngine.logError(logger, s, callback);
        }
    }
}
