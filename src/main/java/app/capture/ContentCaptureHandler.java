/*
 * Decides whether an event gets its on-screen text recorded, and collects element details for
 * masking when that feature is on. process maps the event's interaction type, or else its event
 * type, to a priority number and captures text only when the configured captureLevel is at least
 * that priority. It then walks the event's view and every synthetic plugin root view with one
 * shared ContentCaptureVisitor. After each walk, traverseView copies the visitor's texts and
 * elements into the EventInfo. apply2 sets the level, the length limits and the selector settings
 * from remote config, and process returns Processed on every path.
 */
package app.capture;

import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsSeekBar;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.agent.MaskDecision;
import app.config.Feature;
import app.config.ScreenRulesProvider;
import app.config2.FeatureRegistry;
import app.config2.RemoteConfig;
import app.config2.UploadPolicy;
import device.DeviceInfoCollector;
import app.event.EventCache;
import app.event.EventInfo;
import app.event.EventType;
import app.event.PluginViewData;
import app.event.PluginViewStore;
import app.event.TextElement;
import app.event.TextInfo;
import app.events.InteractionType;
import monitor.ScreenInfoProvider;
import monitor.ScreenInfoProvider.ScreenInfo;
import app.snapshot.view.AppState;
import app.snapshot.view.RectFilter;
import app.snapshot.view.ServiceLocator;
import app.ui.ViewUtils;
import app.util2.CollectionUtils;
import app.view.ViewTraversal;
import app.view.ViewTraverser;
import app.view.ViewTraverser.BaseVisitor;
import app.view.ViewTraverser.TraversalOptions;
import app.view.ViewTraverser.VisitResult;

public final class ContentCaptureHandler extends BaseEventHandler implements UploadPolicy {

    /**
     * Priority per event type, used only when the interaction type has no entry in
     * eventPriorities; a lower number is captured at lower capture levels.
     */
    public static final HashMap viewTypePriorities;
    /**
     * Priority per interaction type; it is checked first, so a tap is rated 3 whatever its event
     * type.
     */
    public static final HashMap eventPriorities;

    public final FeatureRegistry featureFlags;
    public final ScreenInfoProvider screenInfoProvider;
    public final ViewTraverser<View> traverser;
    public final ScreenRulesProvider maskingResolver;
    /**
     * Compared against the event priority in process; the default 2 is also what apply2 picks for
     * "segments" and for unknown values.
     */
    public Integer captureLevel = Integer.valueOf(2);
    public SelectorSettings captureConfig;
    /**
     * Longest single text, in characters, the visitor accepts; longer texts are skipped whole, not
     * truncated.
     */
    public int maxElementLength = 1000;
    /**
     * Character budget for all texts collected in one process call; the visitor stops the walk
     * once it is used up.
     */
    public int maxViewLength = 10000;

    /**
     * Collaborators come from the service locator by numeric key, and each cast assumes the
     * locator returns the matching type.
     */
    public ContentCaptureHandler(ViewTraversal.DepthFirstTraversal traverser, ServiceLocator serviceLocator) {
        this.traverser = traverser;
        this.featureFlags = (FeatureRegistry) serviceLocator.getService(12);
        this.screenInfoProvider = (ScreenInfoProvider) serviceLocator.getService(28);
        this.maskingResolver = (ScreenRulesProvider) serviceLocator.getService(7);
        AppState appState = (AppState) serviceLocator.getService(2);
    }

    static {
        // Activity, Dialog and StartScreenName get 1, Fragment 2 and Key 3, while Tap and
        // LongPress get 3 and Swipe and Scroll get 4; anything unlisted falls back to 5 in
        // process.
        viewTypePriorities = new HashMap(4);
        EventType eventType = EventType.Activity;
        Integer screenPriority = Integer.valueOf(1);
        viewTypePriorities.put(eventType, screenPriority);
        viewTypePriorities.put(EventType.Dialog, screenPriority);
        viewTypePriorities.put(EventType.Fragment, Integer.valueOf(2));
        viewTypePriorities.put(EventType.StartScreenName, screenPriority);
        EventType key = EventType.Key;
        Integer gesturePriority = Integer.valueOf(3);
        viewTypePriorities.put(key, gesturePriority);
        eventPriorities = new HashMap(4);
        eventPriorities.put(InteractionType.Tap, gesturePriority);
        eventPriorities.put(InteractionType.LongPress, gesturePriority);
        Integer motionPriority = Integer.valueOf(4);
        eventPriorities.put(InteractionType.Swipe, motionPriority);
        eventPriorities.put(InteractionType.Scroll, motionPriority);
    }

    @Override
    public final ProcessResult process(EventType eventType, EventInfo eventInfo, EventCache eventCache) {
        Feature contentCapture = Feature.contentCapture;
        FeatureRegistry registry = this.featureFlags;
        boolean isEnabled = registry.isEnabled(contentCapture);
        ProcessResult processResult = ProcessResult.Processed;
        Feature maskingInfo = Feature.maskingInfo;
        // With neither content capture nor masking info enabled, the event passes through
        // untouched.
        if (isEnabled || registry.isEnabled(maskingInfo)) {
            // Screen rules in mode 5 turn off capture for the whole event.
            if (eventInfo.screenRules.mode == 5) {
                return processResult;
            }
            View view = eventInfo.view;
            PluginViewStore details = eventInfo.getDetails();
            // Only non-null synthetic root views are kept; they are walked after the main view
            // with the same visitor.
            ArrayList pluginRootViews = new ArrayList();
            Iterator it = details.viewDataList.iterator();
            while (it.hasNext()) {
                View rootView = ((PluginViewData) it.next()).synthRootView;
                if (rootView != null) {
                    pluginRootViews.add(rootView);
                }
            }
            Integer priority = null;
            InteractionType interactionType = eventInfo.interactionType;
            if (interactionType != null && eventPriorities.containsKey(interactionType)) {
                priority = (Integer) eventPriorities.get(interactionType);
            } else if (viewTypePriorities.containsKey(eventType)) {
                priority = (Integer) viewTypePriorities.get(eventType);
            }
            if (priority == null) {
                // The highest level apply2 can set is 4, so events with the fallback priority 5
                // never have their text captured.
                priority = Integer.valueOf(5);
            }
            // Worked example: with captureLevel 3 a Tap (priority 3) gets text, while a Swipe
            // (priority 4) does not. Text also needs the contentCapture flag, so a masking-only
            // run collects element details but no text.
            boolean captureText = this.captureLevel.intValue() >= priority.intValue() && registry.isEnabled(contentCapture);
            boolean maskingEnabled = registry.isEnabled(maskingInfo);
            // Nothing is walked without a view, or when there is neither text nor masking data to
            // collect.
            if (!(view == null || (!captureText && !maskingEnabled))) {
                // The visitor reads event.screenRules for every view, so the rules are refreshed
                // first whenever the current screen differs from the one stored on the event.
                ScreenInfo screenInfo = this.screenInfoProvider.createScreenNamesState();
                if (!eventInfo.screen.equals(screenInfo)) {
                    eventInfo.screen = screenInfo;
                    eventInfo.screenRules = this.maskingResolver.getScreenRules(screenInfo);
                }
                DisplayMetrics displayMetrics = DeviceInfoCollector.getDisplayMetrics(view.getContext());
                // The bounds rectangle is the whole display in pixels. Sharing one visitor keeps
                // the text budget and the duplicate check in force across the main and plugin
                // walks.
                ContentCaptureVisitor contentCaptureVisitor = new ContentCaptureVisitor(new Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels), captureText, maskingEnabled, eventInfo, this.captureConfig, this.maxElementLength, this.maxViewLength);
                traverseView(contentCaptureVisitor, eventInfo, view);
                if (!CollectionUtils.isCollectionNullOrEmpty(pluginRootViews)) {
                    Iterator it2 = pluginRootViews.iterator();
                    while (it2.hasNext()) {
                        traverseView(contentCaptureVisitor, eventInfo, (View) it2.next());
                    }
                }
            }
        }
        return processResult;
    }

    /**
     * traverseView may be called several times with the same visitor. Because the visitor's
     * text set is cumulative, every call adds all text captured so far. Targets are added
     * each time, and when masking is on, only elements collected since the previous call are
     * appended.
     */
    public final void traverseView(ContentCaptureVisitor contentCaptureVisitor, EventInfo eventInfo, View view) {
        // The traverser calls visit on each node; the visitor's results are read only after the
        // walk returns.
        this.traverser.traverse(view, contentCaptureVisitor);
        Set set = contentCaptureVisitor.capturedTexts;
        eventInfo.addTargets(set);
        if (contentCaptureVisitor.maskingEnabled) {
            List list = contentCaptureVisitor.capturedElements;
            if (!CollectionUtils.isCollectionNullOrEmpty(list)) {
                if (eventInfo.textElements == null) {
                    eventInfo.textElements = new ArrayList();
                }
                eventInfo.textElements.addAll(list);
                // Clearing after the copy keeps these elements from being appended again when the
                // next root view is walked.
                list.clear();
            }
        }
        if (!CollectionUtils.isCollectionNullOrEmpty(set)) {
            // The flag is only ever set here, never cleared, so one non-empty walk marks the event
            // for good.
            eventInfo.textCaptured = true;
        }
    }

    /**
     * Visitor for a single process call: it decides per view whether to descend, records element
     * details for masking, and adds TextView text under the per-element and total length limits.
     */
    public static final class ContentCaptureVisitor extends BaseVisitor {
        public final Rect bounds;
        public final SelectorSettings config;
        public final EventInfo event;
        public final int maxElementLength;
        public final int maxTotalLength;
        public final TraversalOptions traversalOptions;
        /**
         * Keeps texts in visit order; add returns false for a TextInfo equal to one already held,
         * and such a duplicate adds nothing to textLength.
         */
        public final LinkedHashSet capturedTexts = new LinkedHashSet();
        public final ArrayList capturedElements = new ArrayList();
        public final boolean includeText;
        public final boolean maskingEnabled;
        /**
         * Running total of characters in accepted texts, checked against maxTotalLength.
         */
        public int textLength = 0;

        public ContentCaptureVisitor(Rect rect, boolean includeText, boolean maskingEnabled, EventInfo eventInfo, SelectorSettings selectorSettings, int maxElementLength, int maxTotalLength) {
            this.bounds = rect;
            this.event = eventInfo;
            this.config = selectorSettings;
            this.maxElementLength = maxElementLength;
            this.maxTotalLength = maxTotalLength;
            this.traversalOptions = new TraversalOptions(maskingEnabled, false);
            this.includeText = includeText;
            this.maskingEnabled = maskingEnabled;
        }

        @Override
        public final VisitResult visit(int depth, Object node, String path, String selector) {
            View view = (View) node;
            boolean inBounds = false;
            // An ineligible view is skipped together with its whole subtree.
            if (!ViewUtils.isEligible(view)) {
                return VisitResult.IgnoreChildren;
            }
            if (view != null && (view.isShown() || view.getVisibility() == 0 || view.isAttachedToWindow())) {
                Rect visibleBounds = ViewUtils.getVisibleRect(view);
                // A view is in bounds when its visible rectangle overlaps the display rectangle or
                // lies inside it. intersect also shrinks visibleBounds to the overlap, but that
                // value is not read afterwards.
                if (visibleBounds.intersect(this.bounds) || this.bounds.contains(visibleBounds)) {
                    inBounds = true;
                }
            }
            // Element details are recorded before the masking rule is checked, so masked text,
            // image, web and seek bar views still get one, provided they are in bounds.
            if (this.maskingEnabled && ((view instanceof TextView) || (view instanceof ImageView) || (view instanceof WebView) || (view instanceof AbsSeekBar)) && inBounds) {
                TextElement element = new TextElement();
                element.viewId = ViewUtils.getViewId(view);
                element.path = path;
                element.selector = selector;
                element.contentDescription = ViewUtils.toStringOrNull(view.getContentDescription());
                // getTooltipText exists only from API level 26.
                if (Build.VERSION.SDK_INT >= 26) {
                    element.tooltip = ViewUtils.toStringOrNull(view.getTooltipText());
                }
                element.className = view.getClass().getSimpleName();
                element.bounds = ViewUtils.getBounds(view);
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    element.hint = ViewUtils.toStringOrNull(textView.getHint());
                    element.inputType = ViewUtils.inputTypeToString(textView.getInputType());
                    // For EditText the typed text is not copied, though the hint and input type
                    // still are.
                    if (!(view instanceof EditText)) {
                        element.text = ViewUtils.toStringOrNull(textView.getText());
                    }
                }
                this.capturedElements.add(element);
            }
            MaskDecision decision = this.event.screenRules.getRuleForView(view, path, true);
            // Out-of-bounds, masked and explicitly unmasked views all skip their children and add
            // no text.
            if (!inBounds || decision.masked || decision.isUnmasked()) {
                return VisitResult.IgnoreChildren;
            }
            Collection targets = this.event.targets;
            Rect screenBounds = ViewUtils.getBounds(view);
            // A view is handled only when the event has no targets or none of them passes
            // RectFilter for the view's bounds; otherwise its subtree is skipped.
            if (CollectionUtils.isCollectionNullOrEmpty(targets) || !targets.stream().anyMatch(new RectFilter(1, screenBounds))) {
                if (view instanceof TextView) {
                    CharSequence text = ((TextView) view).getText();
                    if (this.includeText) {
                        // Worked example: with maxTotalLength 10000 and textLength 9950, a
                        // 60-character text would make 10010 and is rejected, but the walk goes on
                        // so that shorter texts can still fit.
                        if (!TextUtils.isEmpty(text) && text.length() <= this.maxElementLength && this.textLength + text.length() <= this.maxTotalLength && this.capturedTexts.add(new TextInfo(text.toString(), (Integer) null, (Integer) null, (Integer) null, (Rect) null, (String) null))) {
                            this.textLength += text.length();
                        }
                        // The walk stops as soon as the budget is exactly used; for instance 9950
                        // plus a 50-character text reaches 10000 and ends it.
                        if (this.textLength >= this.maxTotalLength) {
                            return VisitResult.Stop;
                        }
                    }
                }
                // Views that pass the checks, TextView or not, continue into their children.
                return VisitResult.Continue;
            }
            return VisitResult.IgnoreChildren;
        }

        @Override
        public final SelectorSettings getSelectorSettings() {
            return this.config;
        }

        @Override
        public final TraversalOptions getOptions() {
            return this.traversalOptions;
        }
    }

    @Override
    public final HashSet getFlags() {
        return RemoteConfig.contentCaptureFlags;
    }

    /**
     * captureOn falls back to "gestures", which gives level 3. Matching ignores case: "screens"
     * gives 1, "segments" 2, "gestures" 3 and "motionGestures" 4, and any other value leaves the
     * level at 2.
     */
    @Override
    public final void apply2(RemoteConfig remoteConfig) {
        RemoteConfig section = remoteConfig.getSection("contentCapture");
        String captureOn = (String) section.getValue("gestures", "captureOn");
        int level = 2;
        if ("screens".equalsIgnoreCase(captureOn)) {
            level = 1;
        } else if (!"segments".equalsIgnoreCase(captureOn)) {
            if ("gestures".equalsIgnoreCase(captureOn)) {
                level = 3;
            } else if ("motionGestures".equalsIgnoreCase(captureOn)) {
                level = 4;
            }
        }
        this.captureLevel = level;
        // Both limits default to 10000 and 1000, and the casts assume the configured values are
        // Integers.
        this.maxViewLength = ((Integer) section.getValue(10000, "maxViewLength")).intValue();
        this.maxElementLength = ((Integer) section.getValue(1000, "maxElementLength")).intValue();
        // Selector settings are built from the whole remote config, not from the contentCapture
        // section.
        this.captureConfig = SelectorSettings.fromConfig(remoteConfig);
    }
}
