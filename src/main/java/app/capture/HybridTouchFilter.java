/*
 * Drops touch events whose coordinates fall inside a web view when hybrid mode is enabled in
 * settings. process walks the event's root view with the injected traverser and a WebViewFinder.
 * The finder stops at the first WebView it meets, runs a WebViewTracker on it through the
 * scheduler and records its bounds. The event's point, then the first and second touch pointers,
 * are tested against those bounds. Crash and Debug events, and events without a plugin view, pass
 * through as Processed.
 */
package app.capture;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import app.analytics.batch.SettingsStore;
import app.event.EventCache;
import app.event.EventInfo;
import app.event.EventType;
import app.scheduler.TaskController;
import app.scheduler.TaskEvent;
import app.gesture.InteractionInfo;
import app.gesture.TouchInteraction;
import app.ui.ViewUtils;
import app.view.ViewTraversal;
import app.view.ViewTraverser;
import logging.Logger;
import logging.LoggerFactory;

/**
 * Discards touch events that land inside a web view in hybrid mode
 * @exclude
 */
public final class HybridTouchFilter extends BaseEventHandler
{
    public static final Logger log = LoggerFactory.getLogger(HybridTouchFilter.class);

    @NonNull public final ViewTraverser<View> viewFinder;
    public final Boolean hybridMode;
    @NonNull public final TaskController scheduler;
    @NonNull public final PluginEngine engine;

    public HybridTouchFilter(@NonNull SettingsStore settings,
                             @NonNull PluginEngine engine,
                             @NonNull TaskController scheduler,
                             @NonNull ViewTraversal.ReverseDepthFirstTraversal viewFinder)
    {
        super();
        this.viewFinder = viewFinder;
        // Read once at construction, with false as the default passed to getOption, so later
        // setting changes do not affect this instance.
        hybridMode = (Boolean) settings.getOption(false, "isHybridMode");

        this.scheduler = scheduler;
        this.engine = engine;
    }

    @NonNull
    @Override
    public ProcessResult process(@NonNull final EventType eventType,
                                 @NonNull final EventInfo info,
                                 @NonNull final EventCache context)
    {
        if (eventType == EventType.Crash || eventType == EventType.Debug)
            return ProcessResult.Processed;

        if (hybridMode && engine != null && info.hasPluginView)
        {
            // A fresh finder is created for each event, so bounds found for an earlier event never
            // carry over to this one.
            final WebViewFinder webViewTraverser = new WebViewFinder(scheduler);
            viewFinder.traverse(info.rootView, webViewTraverser);

            Rect bounds = webViewTraverser.webBounds;
            // If no web view is found, or the tracker threw, bounds stay null and the event is
            // kept. Non-touch events are kept even when bounds exist.
            if (bounds != null && eventType == EventType.Touch)
            {

                // discard if inside of the web view

                Point point = info.point;
                // Rect.contains includes the left and top edges but excludes the right and bottom
                // ones. With bounds (0,0,100,200), point (50,50) is discarded and (100,50) is not.
                if (point != null && bounds.contains(point.x, point.y))
                    return ProcessResult.Discard;
                else
                {
                    InteractionInfo touch = info.interaction;
                    // Pointer coordinates are floats and are rounded first: with a right edge of
                    // 100, x = 99.4 becomes 99 and is inside, while 99.5 becomes 100 and is
                    // outside.
                    if (touch != null && bounds.contains(
                            Math.round(((TouchInteraction.TouchPoints) info.interaction).x),
                            Math.round(((TouchInteraction.TouchPoints) info.interaction).y)))
                    {
                        return ProcessResult.Discard;
                    }

                    // setup for second pointer
                    touch = info.secondInteraction;
                    // The second pointer is tested the same way, so a two-pointer touch with
                    // either pointer on the web view drops the whole event.
                    if (touch != null && bounds.contains(
                            Math.round(((TouchInteraction.TouchPoints) info.secondInteraction).x),
                            Math.round(((TouchInteraction.TouchPoints) info.secondInteraction).y)))
                    {
                        return ProcessResult.Discard;
                    }
                }
            }
        }
        return ProcessResult.Processed;
    }

    /**
     * Visitor that remembers only the first WebView reached; webBounds stays null until then.
     */
    public static final class WebViewFinder extends ViewTraverser.TraversalVisitor
    {
        public Rect webBounds;
        @NonNull public final TaskController scheduler;

        public WebViewFinder(@NonNull TaskController scheduler)
        {
            this.scheduler = scheduler;
        }

        @NonNull
        @Override
        public ViewTraverser.VisitResult visit(@NonNull View child)
        {
            if (child instanceof WebView)
            {
                try
                {
                    TaskEvent.Started task = new WebViewTracker(child);
                    // Waits on the tracker, with a limit of 200 passed to awaitCompletion, before
                    // reading the bounds. If either call throws, the bounds are skipped and the
                    // exception is logged, and the traversal still stops.
                    scheduler.awaitCompletion(task, 200);
                    webBounds = ViewUtils.getBounds(child);
                }
                catch (Exception e)
                {
                    HybridTouchFilter.log.logException('e', "error trying to track web view for flutter", e);
                }
                return ViewTraverser.VisitResult.Stop;
            }
            return ViewTraverser.VisitResult.Continue;
        }
    }
}
