/*
 * Finds the view a touch event was aimed at. For Touch events, process picks a visitor by the
 * interaction type's ordinal: CoordinateTargetVisitor for tap-like types and
 * ScrollableTargetVisitor for scroll-like ones. It runs the visitor over the root view, and the
 * visitor writes each candidate into the shared LastEventState, where a later write replaces an
 * earlier one. process then reads that state, resets it, moves the chosen view and its parameters
 * onto the EventInfo, and throws DialogException if no view was chosen. For a WebView target, the
 * screen rules are refreshed, and in hybrid mode a masked WebView discards the event; apply2 tunes
 * the radius and the textual search.
 */
package app.capture;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.agent.HybridWebViewBridge;
import app.config.ScreenRulesProvider;
import app.config2.RemoteConfig;
import app.config2.UploadPolicy;
import app.error.DialogException;
import app.event.EventCache;
import app.event.EventInfo;
import app.events.EventSource;
import app.event.EventType;
import app.event.PluginViewStore;
import app.events.InteractionType;
import app.gesture.InteractionInfo;
import app.gesture.TouchInteraction.TouchPoints;
import app.layout.ScrollTracker;
import logging.Logger;
import logging.LoggerFactory;
import monitor.ScreenInfoProvider;
import monitor.ScreenInfoProvider.ScreenInfo;
import app.snapshot.view.ServiceLocator;
import settings.ViewIdResolver;
import app.ui.Describable;
import app.ui.ViewUtils;
import app.view.ViewTraversal;
import app.view.ViewTraverser;
import app.view.ViewTraverser.TraversalVisitor;
import app.view.ViewTraverser.VisitResult;

public final class TouchEventHandler extends BaseEventHandler implements UploadPolicy {
    public static final Logger LOG = LoggerFactory.getLogger(TouchEventHandler.class);
    public static final String TAG = TouchEventHandler.class.getSimpleName();
    public final HybridWebViewBridge hybridBridge;
    public final EventSource eventRecorder;
    public final ScreenInfoProvider screenInfoProvider;
    public final ExternalPluginChecker pluginState;
    public final ViewIdResolver viewTagChecker;
    /**
     * The single place where visitors store their current candidate; process clears it after every
     * traversal so no event sees another's result.
     */
    public final LastEventState lastEvent;
    public final ScrollTracker viewTracker;
    public final ViewTraverser<View> traverser;
    public final ScreenRulesProvider maskingResolver;
    /**
     * Filled from class names passed to the constructor; the coordinate visitor steps into views
     * of these exact classes without recording or bounds checks.
     */
    public final HashSet ignoredClasses;
    /**
     * Largest distance in pixels from the touch to a single child for that child to count as hit;
     * it is 100 until apply2 runs.
     */
    public int pixelRadius;
    /**
     * When true, a tap on a functional view group records the first nearby TextView inside it
     * instead of the group.
     */
    public boolean searchTextualValueOnClick;

    /**
     * Picks the scroll target for scroll-like interactions. Only views under the start point
     * count, and the last view recorded during the walk is the one process uses.
     */
    public final class ScrollableTargetVisitor extends TraversalVisitor {
        public final float endX;
        public final float endY;
        public final float touchX;
        public final float touchY;

        public ScrollableTargetVisitor(float touchX, float touchY, float endX, float endY) {
            this.touchX = touchX;
            this.touchY = touchY;
            this.endX = endX;
            this.endY = endY;
        }

        @Override
        public final VisitResult visit(View view) {
            VisitResult stop = VisitResult.Stop;
            // A null node ends the whole walk.
            if (view == null) {
                return stop;
            }
            VisitResult result = VisitResult.IgnoreChildren;
            if (!ViewUtils.isEligible(view)) {
                return result;
            }
            Rect screenBounds = ViewUtils.getBounds(view);
            // Views not under the start point are pruned along with their children.
            if (screenBounds.contains((int) this.touchX, (int) this.touchY)) {
                if (view instanceof WebView) {
                    TouchEventHandler.this.lastEvent.setLastView(view, "scrollableView", "viewWebView");
                    return stop;
                }
                boolean isViewGroup = view instanceof ViewGroup;
                result = VisitResult.Continue;
                // The class checks are exact, so a subclass of FrameLayout, LinearLayout or
                // RelativeLayout counts as a distinct group here and is recorded.
                if (isViewGroup && FrameLayout.class != view.getClass() && LinearLayout.class != view.getClass() && RelativeLayout.class != view.getClass()) {
                    TouchEventHandler.this.lastEvent.setLastView(view, "scrollableView", "uniqueViewGroup");
                    return result;
                }
                // Views from framework packages are recorded only when they are leaves, nothing
                // has been recorded yet, and the end point also falls inside them; every other
                // class is recorded.
                if (view.getClass().getName().contains("android.")) {
                    if (TouchEventHandler.this.lastEvent.lastView == null && !isViewGroup && screenBounds.contains((int) this.endX, (int) this.endY)) {
                        TouchEventHandler.this.lastEvent.setLastView(view, "scrollableView", "nonScrollableView");
                    }
                    return result;
                }
                TouchEventHandler.this.lastEvent.setLastView(view, "scrollableView", "uniqueViewGroup");
                return result;
            }
            return result;
        }
    }

    /**
     * Picks the tapped view for tap-like interactions. bounds holds the root view's screen
     * rectangle, which isHalfSizeOf uses to judge how large a leaf is.
     */
    public final class CoordinateTargetVisitor extends TraversalVisitor {
        public final Rect bounds;
        public final int radius;
        public final boolean searchTextual;
        /**
         * The first scroll container seen under the touch; it is kept as a weak reference so the
         * view can still be collected.
         */
        public WeakReference<View> scrollContainer;
        public final float touchX;
        public final float touchY;

        public CoordinateTargetVisitor(float touchX, float touchY, View view, int radius, boolean searchTextual) {
            this.touchX = touchX;
            this.touchY = touchY;
            this.bounds = ViewUtils.getBounds(view);
            this.radius = radius;
            this.searchTextual = searchTextual;
        }

        /**
         * Compares with integer halving. Example: for a 1080x1920 rect the halves are 540 and 960,
         * so a 600x1000 rect2 gives true, while a 600x900 one gives false because 900 is not above
         * 960.
         */
        public static boolean isHalfSizeOf(Rect rect, Rect rect2) {
            if ((rect.bottom - rect.top) / 2 < rect2.bottom - rect2.top && (rect.right - rect.left) / 2 < rect2.right - rect2.left) {
                return true;
            }
            return false;
        }

        /**
         * Depth-first search for the first visible TextView; an invisible view prunes its subtree.
         * The TextView check comes before the depth limit, so a TextView at depth 5 is still
         * found, but containers past depth 4 are not entered.
         */
        public static View findTextualSibling(int depth, View view) {
            if (!ViewUtils.isVisible(view)) {
                return null;
            }
            if (view instanceof TextView) {
                TouchEventHandler.LOG.log('d', "Textual View found on depth: %s", depth);
                return view;
            } else if (depth > 4) {
                TouchEventHandler.LOG.log('d', "Searching for sibling Textual View reached max depth limit: %s on View: %s", depth, view);
                return null;
            } else {
                TouchEventHandler.LOG.log('d', "No textual sibling on depth: %s", depth);
                int childDepth = depth + 1;
                if (view instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) view;
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        View textualView = findTextualSibling(childDepth, viewGroup.getChildAt(i));
                        if (textualView != null) {
                            return textualView;
                        }
                    }
                }
                TouchEventHandler.LOG.log('d', "Current View on depth: %s Not a ViewGroup returning NULL", childDepth);
                return null;
            }
        }

        @Override
        public final VisitResult visit(View view) {
            VisitResult stop = VisitResult.Stop;
            if (view == null) {
                return stop;
            }
            VisitResult proceed = VisitResult.Continue;
            // Ignored classes skip every other check, including the bounds test.
            if (TouchEventHandler.this.ignoredClasses.contains(view.getClass())) {
                return proceed;
            }
            VisitResult ignore = VisitResult.IgnoreChildren;
            boolean isEligible = ViewUtils.isEligible(view);
            Rect screenBounds = ViewUtils.getBounds(view);
            // Ineligible views and views not under the touch are pruned with their subtree.
            if (!isEligible || !screenBounds.contains((int) this.touchX, (int) this.touchY)) {
                return ignore;
            }
            // Only the outermost scroll container under the touch is kept, because later ones are
            // ignored once the field is set.
            if (this.scrollContainer == null && (view instanceof ViewGroup)) {
                ViewGroup container = (ViewGroup) view;
                if ((container instanceof ScrollView) || ViewUtils.isScrollContainer(container) || ViewUtils.hasFunctionalTag(5, container)) {
                    this.scrollContainer = new WeakReference<>(view);
                }
            }
            // A view matched by the resolver ends the walk as the final target.
            if (TouchEventHandler.this.viewTagChecker.matches(view)) {
                TouchEventHandler.this.lastEvent.setLastView(view, "coordinateView", "viewTag");
                return stop;
            }
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                if (viewGroup instanceof WebView) {
                    TouchEventHandler.this.lastEvent.setLastView(viewGroup, "coordinateView", "viewWebView");
                    return stop;
                }
                if (ViewUtils.isFunctionalView(viewGroup)) {
                    // The textual search starts at depth 0 for each child and stops at the first
                    // hit. A found TextView is recorded and the walk continues, so deeper views
                    // can still replace it.
                    if (this.searchTextual) {
                        View textualView = null;
                        int childCount = viewGroup.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            textualView = findTextualSibling(0, viewGroup.getChildAt(i));
                            if (textualView != null) {
                                break;
                            }
                        }
                        if (textualView != null) {
                            TouchEventHandler.LOG.log('s', "Textual value found: %s", "");
                        } else {
                            TouchEventHandler.LOG.log('s', "Textual value NOT found in view: %s", "");
                        }
                        if (textualView != null) {
                            TouchEventHandler.this.lastEvent.setLastView(textualView, "coordinateView", "setTextualSiblingView");
                            return proceed;
                        }
                    }
                    TouchEventHandler.this.lastEvent.setLastView(viewGroup, "coordinateView", "viewFunctional");
                    // Without a textual hit the group itself is recorded; functional tag 6 ends
                    // the walk there, and otherwise its children are still visited.
                    return ViewUtils.hasFunctionalTag(6, viewGroup) ? stop : proceed;
                }
                TouchEventHandler.this.pluginState.isAvailable();
                if (viewGroup instanceof Describable) {
                    TouchEventHandler.this.lastEvent.setLastView(viewGroup, "coordinateView", "generalPluginView");
                }
                // This handles a group with exactly one child that is not a group: the child is
                // recorded if the touch lies within radius of the nearest point of its rectangle.
                if (viewGroup.getChildCount() > 0 && viewGroup.getChildCount() == 1 && !(viewGroup.getChildAt(0) instanceof ViewGroup)) {
                    View childAt = viewGroup.getChildAt(0);
                    View intersectingChild = null;
                    if (ViewUtils.isEligible(childAt)) {
                        Rect childBounds = ViewUtils.getBounds(childAt);
                        // nearest point of the child's bounds to the touch
                        float nearestX = this.touchX;
                        if (nearestX < ((float) childBounds.left)) {
                            nearestX = (float) childBounds.left;
                        } else if (nearestX > ((float) childBounds.right)) {
                            nearestX = (float) childBounds.right;
                        }
                        float nearestY = this.touchY;
                        if (nearestY < ((float) childBounds.top)) {
                            nearestY = (float) childBounds.top;
                        } else if (nearestY > ((float) childBounds.bottom)) {
                            nearestY = (float) childBounds.bottom;
                        }
                        float dx = nearestX - this.touchX;
                        float dy = nearestY - this.touchY;
                        // Worked example: child bounds 100..200 on both axes, touch (250,150) and
                        // radius 100 give nearest point (200,150), so dx is -50 and dy is 0. 2500
                        // is at most 10000, so the child is recorded; a touch inside the child has
                        // distance 0.
                        if (((dy * dy) + (dx * dx)) <= ((float) (this.radius * this.radius))) {
                            intersectingChild = childAt;
                        }
                    }
                    TouchEventHandler.LOG.log('d', "current View: %s contain single none ViewGroup childView: %s attempting to fetch if intersects with the click coordinates", "", "");
                    if (intersectingChild != null) {
                        TouchEventHandler.LOG.log('d', "childView: %s intersects with the click on the parent, applying to targetView and continue the iteration.", "");
                        TouchEventHandler.this.lastEvent.setLastView(intersectingChild, "coordinateView", "childViewIntersects");
                    }
                }
                return proceed;
            }
            View lastView = TouchEventHandler.this.lastEvent.lastView;
            Rect rect = this.bounds;
            // This block handles leaves. When a candidate already exists, a leaf larger than half
            // the root in both dimensions, or any leaf that is not a TextView, ends the walk
            // without replacing that candidate.
            if (lastView != null && (isHalfSizeOf(rect, screenBounds) || !(view instanceof TextView))) {
                return stop;
            }
            TouchEventHandler.this.lastEvent.setLastView(view, "coordinateView", "tapViewSet");
            // A large leaf is recorded but the walk goes on, while a small one is recorded and
            // ends it. For instance, the first small Button reached becomes the target.
            if (isHalfSizeOf(rect, screenBounds)) {
                return proceed;
            }
            return stop;
        }
    }

    /**
     * depth counts setLastView calls since the last reset, so three recordings leave depth 3 in
     * the final parameters.
     */
    public static final class LastEventState {
        public int depth;
        public HashMap lastParams;
        public View lastView;

        /**
         * Each call replaces both the view and the parameter map, so only the latest recording
         * survives.
         */
        public final void setLastView(View view, String event, String viewSet) {
            this.lastView = view;
            int currentDepth = ++this.depth;
            HashMap hashMap = new HashMap();
            hashMap.put("event", event);
            hashMap.put("viewSet", viewSet);
            hashMap.put("depth", Integer.valueOf(currentDepth));
            hashMap.put("viewClass", view.getClass().getSimpleName());
            this.lastParams = hashMap;
        }
    }

    public TouchEventHandler(ServiceLocator serviceLocator, HybridWebViewBridge hybridWebViewBridge, ViewTraversal.ReverseDepthFirstTraversal reverseDepthFirstTraversal, ViewIdResolver viewIdResolver, EventSource eventSink, List list) {
        LastEventState lastEventState = new LastEventState();
        lastEventState.depth = 0;
        this.lastEvent = lastEventState;
        this.pixelRadius = 100;
        this.ignoredClasses = new HashSet();
        this.hybridBridge = hybridWebViewBridge;
        this.traverser = reverseDepthFirstTraversal;
        this.viewTagChecker = viewIdResolver;
        this.screenInfoProvider = (ScreenInfoProvider) serviceLocator.getService(28);
        this.maskingResolver = (ScreenRulesProvider) serviceLocator.getService(7);
        this.pluginState = (ExternalPluginChecker) serviceLocator.getService(29);
        this.eventRecorder = eventSink;
        this.viewTracker = new ScrollTracker();
        // Entries are class names; names that Class.forName cannot find are skipped without error.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Class cls = null;
            try {
                cls = Class.forName((String) it.next());
            } catch (ClassNotFoundException unused) {
            }
            if (cls != null) {
                this.ignoredClasses.add(cls);
            }
        }
    }

    /**
     * Returns the interaction's raw screen coordinates from its TouchPoints; a null interaction
     * yields (0,0), which process also gets when there is no second interaction.
     */
    public static PointF getTouchPoint(InteractionType interactionType, InteractionInfo interactionInfo, boolean useEndPoint) {
        if (interactionInfo == null) {
            return new PointF(0.0f, 0.0f);
        }
        if (!useEndPoint || !(interactionType == InteractionType.Tap || interactionType == InteractionType.LongPress)) {
            TouchPoints touchPoints = (TouchPoints) interactionInfo;
            return new PointF(touchPoints.rawX, touchPoints.rawY);
        }
        TouchPoints touchPoints2 = (TouchPoints) interactionInfo;
        if (touchPoints2.rawX == touchPoints2.rawX && touchPoints2.rawY == touchPoints2.rawY) {
            return new PointF(touchPoints2.rawX, touchPoints2.rawY);
        }
        return new PointF(touchPoints2.rawX, touchPoints2.rawY);
    }

    @Override
    public final ProcessResult process(EventType eventType, EventInfo eventInfo, EventCache eventCache) throws DialogException {
        ProcessResult processResult = ProcessResult.Processed;
        // Events other than Touch pass through unchanged as Processed.
        if (EventType.Touch != eventType) {
            LOG.log('d', "Event does not have view skipping");
            return processResult;
        }
        View view = eventInfo.view;
        PluginViewStore details = eventInfo.getDetails();
        View pluginView;
        // A secondary touch on plugin type 1 uses the synthetic "F-Plugin_Activity" view as the
        // root, when that view exists.
        if (eventInfo.isSecondaryTouch && details.pluginType == 1 && (pluginView = details.getSynthView("F-Plugin_Activity")) != null) {
            view = pluginView;
        }
        View rootView = view;
        InteractionType interactionType = eventInfo.interactionType;
        PointF touchPoint = getTouchPoint(interactionType, eventInfo.interaction, false);
        // The end point is used only by the scroll visitor, for leaf framework views.
        PointF endPoint = getTouchPoint(interactionType, eventInfo.secondInteraction, false);
        TraversalVisitor traversalVisitor;
        // ordinals of the tap-like and the scroll-like interaction types
        switch (interactionType.ordinal()) {
            case 2:
            case 4:
            case 6:
            case 7:
                traversalVisitor = new CoordinateTargetVisitor(touchPoint.x, touchPoint.y, rootView, this.pixelRadius, this.searchTextualValueOnClick);
                break;
            case 5:
            case 8:
                traversalVisitor = new ScrollableTargetVisitor(touchPoint.x, touchPoint.y, endPoint.x, endPoint.y);
                break;
            default:
                traversalVisitor = null;
                break;
        }
        this.traverser.traverse(rootView, traversalVisitor);
        LastEventState lastEventState = this.lastEvent;
        View lastView = lastEventState.lastView;
        HashMap hashMap = lastEventState.lastParams;
        // The state is cleared right after it is read, so a thrown exception or a Discard below
        // cannot leak a candidate into the next event.
        lastEventState.depth = 0;
        lastEventState.lastView = null;
        lastEventState.lastParams = null;
        Pair pair = new Pair(lastView, hashMap);
        View targetView = (View) pair.first;
        if (targetView != null) {
            this.pluginState.isAvailable();
            eventInfo.view = targetView;
            // The merged keys (event, viewSet, depth, viewClass) replace any existing attributes
            // with the same names.
            eventInfo.attributes.putAll((Map) pair.second);
            if (traversalVisitor instanceof CoordinateTargetVisitor) {
                WeakReference<View> scrollContainer = ((CoordinateTargetVisitor) traversalVisitor).scrollContainer;
            }
            if (targetView instanceof WebView) {
                // The target may sit on a different screen than the one stored on the event, so
                // the screen and rules are brought up to date before the masking check.
                ScreenInfo screenInfo = this.screenInfoProvider.createScreenNamesState();
                if (!eventInfo.screen.equals(screenInfo)) {
                    eventInfo.screen = screenInfo;
                    eventInfo.screenRules = this.maskingResolver.getScreenRules(screenInfo);
                }
                // In hybrid mode a masked WebView drops the event, and the recorder is flushed
                // before Discard is returned.
                if (this.hybridBridge.hybridMode && eventInfo.screenRules.getRuleForView(targetView, (String) null, false).masked) {
                    LOG.log('d', "Discard event in hybrid mode for sensitive WebView event=%s triggerMethod=%s", eventInfo, eventType);
                    this.eventRecorder.flush();
                    return ProcessResult.Discard;
                }
                LOG.log('d', "View is unmasked, handling it from native side as well as hybrid");
                eventInfo.addAttribute("HYBRID_WEB_VIEW_NATIVE_RECORD", "Recording hybrid webview as webview at screen " + eventInfo.screen + " is set as unmask");
                if (this.hybridBridge.hybridMode) {
                    eventInfo.addAttribute("HYBRID_WEB_VIEW_NATIVE_RECORD", String.format("Hybrid replay enabled but webview at screen %s isn't tracked. currently tracked webview count is %d", new Object[]{eventInfo.screen, Integer.valueOf(this.hybridBridge.webViews.size())}));
                }
            }
            return processResult;
        }
        // Reached when no visitor recorded any view.
        throw new DialogException("No view associated with last event: " + eventInfo);
    }

    @Override
    public final HashSet getFlags() {
        return RemoteConfig.touchEventFlags;
    }

    @Override
    public final void apply2(RemoteConfig remoteConfig) {
        // Defaults are a radius of 100 pixels and textual search turned off.
        this.pixelRadius = remoteConfig.getNumber("pixelRadiusSettingConfig", 100).intValue();
        this.searchTextualValueOnClick = ((Boolean) remoteConfig.getValue(Boolean.FALSE, "searchTextualValueOnClick")).booleanValue();
    }

    @Override
    public final String toString() {
        return TAG;
    }
}
