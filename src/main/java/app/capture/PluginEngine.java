/*
 * Bridges capture code to an external plugin engine registered in the service locator. Most work
 * is delegated to a LifecycleListener looked up from service 34 on each call. When none is
 * registered, a fallback listener that only logs errors is used. extractView calls the listener's
 * resume and checkView calls its pause, while logError is the shared failure path that counts a
 * message and fails a callback.
 */
package app.capture;

import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.Map;

import app.agent.ApplicationProvider;
import app.agent.LifecycleListener;
import app.util.CaptureCallback;
import app.event.PluginViewData;
import app.extract.ViewExtractor;
import app.snapshot.view.AppState;
import app.snapshot.view.ServiceLocator;
import app.gesture.SnapshotLogger;
import app.util2.RegionStore;
import device.DeviceInfoCollector;
import logging.Logger;
import logging.LoggerFactory;

public final class PluginEngine implements ViewExtractor
{
    public static final Logger log = LoggerFactory.getLogger(PluginEngine.class);

    /**
     * Each of its four methods only writes an error log, so calls made without a connected engine
     * are recorded but otherwise do nothing.
     */
    public static final LifecycleListener fallbackListener = new LifecycleListener()
    {
        @Override
        public void start()
        {
            log.log('e', "Error, checking F-Screen failed, F-Plugin Engine not connected");
        }

        @Override
        public void stop()
        {
            log.log('e', "Error, couldn't fetch External-Fplugin-Engine, F-Plugin Engine not connected!");
        }

        @Override
        public void pause()
        {
            log.log('e', "Error, checking F-View failed, F-Plugin Engine not connected");
        }

        @Override
        public void resume()
        {
            log.log('e', "Error, couldn't fetch NativePluginView, F-Plugin Engine not connected!");
        }
    };

    /**
     * Pairs the id of a captured view with its tree map; the only constructor leaves viewRef null.
     */
    public static final class TreeResult
    {
        public final int viewId;
        @NonNull public final Map<String, Object> tree;
        @Nullable public final WeakReference<View> viewRef; // weak so the view can still be garbage collected

        public TreeResult(int viewId, @NonNull Map<String, Object> tree)
        {
            this.viewId = viewId;
            this.tree = tree;
            this.viewRef = null;
        }
    }

    /**
     * Base type of RenderRecordCallback and TreeFetchCallback, both of which receive a map result
     * from the engine.
     */
    public abstract static class ResultCallback implements CaptureCallback<Map<String, Object>>
    {
    }

    public final ServiceLocator services;
    public Handler handler;
    public final float density;
    public final AppState viewManager;

    public PluginEngine(@NonNull ServiceLocator services)
    {
        super();

        this.services = services;

        final RegionStore regionStore = (RegionStore) services.getService(30);
        // Exposed as viewManager; ViewResolveProcessor reads the registered views from it.
        this.viewManager = (AppState) services.getService(2);
        Context context = ApplicationProvider.getCurrentApplication();
        DisplayMetrics metrics = DeviceInfoCollector.getDisplayMetrics(context);
        // Converting 1 dip yields the display's pixels per dip, e.g. 3.0 on a screen whose metrics
        // report a density of 3.
        this.density = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                1,
                metrics);

    }



    /**
     * When a logger exists, the message is counted under the "Flutter" key. The callback is then
     * told of the failure with a null result and an Exception carrying the message. With both
     * logger and callback null, the call has no effect.
     */
    public static void logError(@Nullable SnapshotLogger logger,
                                @NonNull final String message,
                                @Nullable CaptureCallback<?> callback)
    {
        final Exception exception = new Exception(message);
        if(null != logger)
        {
            logger.increment("Flutter", message);
        }

        if(null != callback)
        {
            callback.onResult(null, false, exception);
        }
    }

    /**
     * Notifies the listener through resume and returns null in every case, so callers never
     * receive a view from here.
     */
    @Nullable @Override
    public View extractView(@NonNull PluginViewData data)
    {
        final Map<String, Object> pluginMapTree = data.getPluginMapTree();
        final LifecycleListener wrapperListener = getListener();

        wrapperListener.resume();
        return null;
    }

    /**
     * Notifies the listener through pause and returns false in every case.
     */
    public boolean checkView(@NonNull View view)
    {
        final LifecycleListener wrapperListener = getListener();
        wrapperListener.pause();
        return false;
    }

    // falls back to a listener that only logs when no engine listener is registered
    @NonNull
    public LifecycleListener getListener()
    {
        LifecycleListener listener;
        // The service is looked up on each call rather than cached, so a listener registered later
        // is picked up by the next call.
        Object service = services.getService(34);
        if (service != null)
        {
            listener = (LifecycleListener) service;
        }
        else
        {
            listener = fallbackListener;
        }
        return listener;
    }

}
