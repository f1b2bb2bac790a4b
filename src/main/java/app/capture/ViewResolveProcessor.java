/*
 * Finds the native host view behind an event that has a plugin view, gets its tree from the
 * engine, and sets the event's target view. process first offers the first view of each registered
 * element to the engine's checkView, then tries the plugin store's first synthesized root view.
 * Failing that, it takes the first element of the view stack, or a view matched in the page's
 * content view, and runs a ViewRequestCallback through the scheduler to fetch the tree.
 * attachRectListener then looks for the target under the synthesized "F-Plugin_Activity" view.
 * Some failures discard the event; others are recorded as event attributes.
 */
package app.capture;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.util.CaptureCallback;
import app.error.CancelledException;
import app.event.EventCache;
import app.event.EventInfo;
import app.event.EventType;
import app.event.PluginViewData;
import app.event.PluginViewStore;
import app.hook.HookTarget;
import app.scheduler.TaskController;
import app.scheduler.TaskEvent;
import app.snapshot.view.AppState;
import app.gesture.SnapshotLogger;
import app.ui.ViewUtils;
import app.util2.CollectionUtils;
import app.view.ViewTraversal;
import app.view.ViewTraverser;
import logging.Logger;
import logging.LoggerFactory;

/**
 * Resolves the F-Plugin view of an event and attaches its tree
 * @exclude
 */
public final class ViewResolveProcessor extends BaseEventHandler
{
    public static final Logger log = LoggerFactory.getLogger(ViewResolveProcessor.class);

    /**
     * Stack of hook targets; its first element supplies the host view when no synthesized root
     * exists.
     */
    @NonNull public final AppState viewStack;
    @NonNull public final PluginEngine engine;
    @NonNull public final TaskController scheduler;
    /**
     * May be null; it is passed on to PluginEngine.logError, which then skips counting.
     */
    @Nullable public final SnapshotLogger logger;

    public ViewResolveProcessor(@NonNull AppState viewStack,
                                @NonNull PluginEngine engine,
                                @NonNull TaskController scheduler,
                                @Nullable SnapshotLogger logger)
    {
        super();
        this.viewStack = viewStack;
        this.engine = engine;
        this.scheduler = scheduler;
        this.logger = logger;
    }

    @NonNull
    @Override
    public ProcessResult process(@NonNull final EventType eventType,
                                 @NonNull final EventInfo info,
                                 @NonNull final EventCache context)
    {
        // Crash and Debug events, and events without a plugin view, leave here as Processed before
        // any view work.
        if (eventType == EventType.Crash || eventType == EventType.Debug)
            return ProcessResult.Processed;

        if (!info.hasPluginView)
            return ProcessResult.Processed;

        // Each registered element with at least one view gets checkView called on its first view;
        // the returned values are not kept.
        final ArrayList<HookTarget> list = engine.viewManager.getViews();
        for (int i = 0; i < list.size(); i++)
        {
            final HookTarget viewElement = list.get(i);
            final List<View> children = viewElement.getViews();
            if (!CollectionUtils.isCollectionNullOrEmpty(children))
            {
                final View hostView = children.get(0);
                engine.checkView(hostView);
            }
        }

        View hostActivity = null;

        PluginEngine.log.log('e', "Passed F-Plugin-View is NULL cannot retrieve RenderSurface");
        log.log('e', "flutterRenderView is NULL coordinates not adjusted!");

        final PluginViewStore pluginInfo = info.getDetails();

        // Retrieve PluginDataMap
        final String TAG = "F-Plugin_F-PluginProcessor_";
        final int FplugintType = pluginInfo.pluginType;
        // A plugin type of -1 discards the event. Type 1 tries the stored view data first, and any
        // other value goes straight to the view stack.
        if (FplugintType == -1)
        {
            log.log('e', "PluginViewManager is of unknown type! process Discard!");
            return ProcessResult.Discard;
        }

        // retrieve E-View  Map from stack
        HookTarget viewElement = null;
        PluginViewData externalPluginViewData = null;
        if (FplugintType == 1)
        {
            final ArrayList<PluginViewData> dataList = pluginInfo.viewDataList;
            if (CollectionUtils.isCollectionNullOrEmpty(dataList))
            {
                final Object[] args = {};
                PluginViewStore.log.log('e', "PluginDataMap is empty! returning NULL", args);
            }
            else
            {
                // Only the first data entry is considered, even when the list holds several.
                externalPluginViewData = dataList.get(0);
            }
            hostActivity = null;
            if (externalPluginViewData != null)
            {
                hostActivity = externalPluginViewData.synthRootView;
                // When no synthesized root exists, extractView is called and control continues to
                // the stack lookup below.
                if (hostActivity == null)
                {
                    engine.extractView(externalPluginViewData);
                    hostActivity = null;
                }
            }
            // A synthesized root ends processing here, without a tree fetch.
            if (hostActivity != null)
            {
                attachRectListener(info);
                return ProcessResult.Processed;
            }
        }

        // Retrieve ExternalView
        final ArrayList<HookTarget> stack = viewStack.getViews();
        if (!CollectionUtils.isCollectionNullOrEmpty(stack))
        {
            // Only the first element of the stack is used.
            viewElement = stack.iterator().next();
        }
        else viewElement = null;
        if (viewElement == null)
        {
            log.log('e', "ExternalViewElement doesn't exist in stack!, Process Discarded");
            return ProcessResult.Discard;
        }

        // retrieve host [F-PluginActivity].childView
        final List<View> children = viewElement.getViews();
        View hostView;
        if (!CollectionUtils.isCollectionNullOrEmpty(children))
        {
            hostView = children.get(0);
        }
        else hostView = null;

        // fall back to searching the page's content view
        if (hostView == null)
        {
            ViewGroup contentGroup = null;
            View pageRoot = info.rootView;
            if (pageRoot != null)
            {
                View contentView = pageRoot.findViewById(android.R.id.content);

                if (contentView instanceof ViewGroup)
                    contentGroup = (ViewGroup) contentView;
            }

            // Searches the content view, with a depth argument of 5, for a view accepted by a
            // PluginViewMatcher. A null root view leaves contentGroup null for that search.
            hostView = ViewUtils.findView(contentGroup, 5, new PluginViewMatcher(0, this));
            if (hostView != null)
            {
                viewElement.removeView(hostView);
            }
        }

        // give up if the view still wasn't found
        if (hostView == null)
        {
            log.log('e', "Attempting to fetch F-PluginView failed, Process Discarded");
            return ProcessResult.Discard;
        }
        ViewRequestCallback task = new ViewRequestCallback(info, hostView);

        try
        {
            // Blocks until the task finishes or the 1000 limit passes. A CancelledException is
            // recorded as attribute "F-Plugin_F-PluginProcessor_3" instead of ending processing.
            scheduler.awaitCompletion(task, 1000L);
        }
        catch (CancelledException e)
        {
            info.addAttribute(TAG + 3, "error: " + e.getMessage());
        }

        // A null result, as when the callback reported failure, is recorded under
        // "F-Plugin_F-PluginProcessor_4". The event is still kept and its target is still
        // searched.
        final PluginEngine.TreeResult treeResult = task.resultRef.get();
        if (null != treeResult)
        {
            pluginInfo.createFSynthViewData(viewElement, treeResult, engine);
        }
        else
        {
            log.log('e', "Error F-PluginData returned as NULL");
            info.addAttribute(TAG + 4, "Error F-PluginData returned as NULL");
        }

        attachRectListener(info);

        return ProcessResult.Processed;
    }

    /**
     * Looks below the F-Plugin activity view for an active view inside the event bounds
     * and records it as the event's target view
     */
    public void attachRectListener(@NonNull final EventInfo info)
    {
        final PluginViewStore pluginInfo = info.getDetails();

        // retrieve supposed FlutterView
        final View hostActivity = pluginInfo.getSynthView("F-Plugin_Activity");

        final Rect bounds = info.bounds;
        // Without event bounds or a synthesized activity view there is nothing to search, and
        // targetView is left as it was.
        if (bounds == null || hostActivity == null)
            return;

        // only look at the host element and not the entire hierarchy
        ViewTraversal.getInstance();

        // Traverses in reverse depth-first order, with a final argument of 1. The first visited
        // view that lies wholly inside the event bounds and matches view type 1 becomes targetView
        // and stops the walk. Example: event bounds (0,0,500,500) contain a view at (10,10,60,60)
        // but not one at (400,400,600,600).
        ViewTraversal.ReverseDepthFirstTraversal.traverseReverse(hostActivity, new ViewTraverser.TraversalVisitor()
        {
            @NonNull
            @Override
            public ViewTraverser.VisitResult visit(@NonNull View currentView)
            {
                final Rect dimensions = ViewUtils.getBounds(currentView);
                boolean contains = bounds.contains(dimensions);
                if (contains && ViewUtils.matchesViewType(1, currentView))
                {
                    info.targetView = currentView;
                    return ViewTraverser.VisitResult.Stop;
                }
                return ViewTraverser.VisitResult.Continue;
            }
        }, 1);
    }

    /**
     * Scheduler task that asks the engine for the host view's tree and leaves it in resultRef for
     * process to read after awaitCompletion returns. onFinished marks the event with a timeout
     * attribute. onResult receives a Finished handle that the inner callback invokes once an
     * outcome is known.
     */
    public final class ViewRequestCallback implements TaskController.TaskListener
    {
        public final EventInfo frame;
        public WeakReference<PluginEngine.TreeResult> resultRef;
        public final WeakReference<View> viewRef;

        public ViewRequestCallback(@NonNull EventInfo frame, @NonNull View view)
        {
            this.frame = frame;
            // weak so the view can still be garbage collected meanwhile
            this.viewRef = new WeakReference<>(view);
            // Starts as an empty reference, so process reads null unless a success arrives.
            resultRef = new WeakReference<>(null);
        }

        @Override
        public void onFinished()
        {
            frame.addAttribute("F-Plugin_F-PluginProcessor_2", "timeout!!: ");
        }

        @Override
        public void onResult(@Nullable TaskEvent.Finished finished)
        {
            // fetch the triggering root
            final View view = viewRef.get();

            final PluginEngine localEngine = engine;
            final SnapshotLogger localLogger = logger;

            // stores the tree on success, records the error otherwise, then signals the task
            CaptureCallback<PluginEngine.TreeResult> callback = new CaptureCallback<PluginEngine.TreeResult>()
            {
                @Override
                public void onResult(PluginEngine.TreeResult data, boolean success, Exception exception)
                {
                    // On failure, snapshotFailed is set and the exception text is stored under
                    // "F-Plugin_F-PluginProcessor_1". With a null exception the stored text is
                    // "error: null  ".
                    if (success)
                    {
                        resultRef = new WeakReference<>(data);
                    }
                    else
                    {
                        frame.snapshotFailed = true;
                        String exceptionMessage = (exception == null) ? " " : exception.getMessage();
                        frame.addAttribute("F-Plugin_F-PluginProcessor_1", "error: " + exception + " " + exceptionMessage);
                    }
                    // The task is reported finished on both outcomes.
                    if(null != finished)
                    {
                        finished.onFinished();
                    }
                }
            };

            TreeFetchCallback pluginFetchCallback = new TreeFetchCallback(localEngine, localLogger, callback, view);

            final String message = "F-Plugin external platform engine was not set";

            // After stop is called on the listener, logError hands pluginFetchCallback a failure
            // carrying the "engine was not set" message. Its failure path then runs and, through
            // the inner callback, marks the event as failed.
            localEngine.getListener().stop();
            PluginEngine.logError(localLogger, message, pluginFetchCallback);
        }
    }
}
