/*
 * Builds a ViewInfo for Click, Touch and alert Dialog events and stores it on the EventInfo,
 * returning Discard when none can be built. For clicks and touches, buildViewInfo refreshes the
 * screen and its rules, walks the view with SelectorViewVisitor to build selector paths, asks the
 * rules provider for a mask decision, relocates masked touch points and then gathers ids, texts,
 * hints and masking flags. For dialogs, DialogViewVisitor collects a title and a single message
 * through the dialog traverser, optionally retrying on a plugin-supplied view. A dialog with
 * neither text nor any visual element is reported and raises DialogException.
 */
package app.capture;

import android.app.Dialog;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.agent.MaskDecision;
import app.agent.ParameterListener;
import app.analytics.batch.SettingsStore;
import app.config.ScreenRules;
import app.config.ScreenRulesManager;
import app.config.ScreenRulesProvider;
import app.config.ViewProperty;
import app.config2.RemoteConfig;
import app.event.EventCache;
import app.event.EventInfo;
import app.event.EventType;
import app.event.PluginViewStore;
import app.events.InteractionType;
import app.error.DialogException;
import settings.ViewIdResolver;
import app.predicate.HasVisualElement;
import monitor.ScreenInfoProvider;
import app.snapshot.view.AppState;
import app.snapshot.view.RectFilter;
import app.snapshot.view.ServiceLocator;
import app.ui.Describable;
import app.ui.ViewUtils;
import app.util2.CollectionUtils;
import app.view.ViewInfo;
import app.view.ViewTraversal;
import app.view.ViewTraverser;
import logging.Logger;
import logging.LoggerFactory;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collection;
import java.util.TreeMap;

public final class ViewInfoProvider extends BaseEventHandler {
    public static final Logger logger = LoggerFactory.getLogger(ViewInfoProvider.class);
    public static final String TAG = ViewInfoProvider.class.getSimpleName();

    /**
     * Gives the screen rules for a screen and resolves the mask decision of a view.
     */
    public final ScreenRulesProvider stateProvider;
    /**
     * Walks a clicked or touched view with SelectorViewVisitor to build its selector paths.
     */
    public final ViewTraverser<View> selectorTraverser;
    /**
     * Walks dialog trees, both for text collection and for the visual element search.
     */
    public final ViewTraverser<View> dialogTraverser;

    public final ViewIdResolver viewIdResolver;
    /**
     * May be null; it is checked before reporting a discarded dialog.
     */
    public final ParameterListener analytics;
    // Forces captured views to be marked as masked.
    public final boolean sensitiveDataHardening;

    public final ScreenInfoProvider screenInfoProvider;
    /**
     * Enables a second dialog pass over the plugin dialog view when the root gives no title or
     * message.
     */
    public final boolean useFallbackView;
    /**
     * Lets a view without its own content description borrow one from an ancestor.
     */
    public final boolean useParentDescription;

    public ViewInfoProvider(ServiceLocator serviceLocator,
                            ViewTraversal.SelectorTraverser selectorTraverser,
                            ViewTraversal.DialogTraverser dialogTraverser,
                            boolean useParentDescription,
                            boolean useFallbackView) {
        this.stateProvider = (ScreenRulesProvider) serviceLocator.getService(7);
        this.selectorTraverser = selectorTraverser;
        this.dialogTraverser = dialogTraverser;
        this.serviceLocator = serviceLocator;
        this.viewIdResolver = (ViewIdResolver) serviceLocator.getService(18);
        this.analytics = (ParameterListener) serviceLocator.getService(31);
        this.sensitiveDataHardening = (Boolean) ((SettingsStore) serviceLocator.getService(3)).getOption(Boolean.FALSE, "sensitiveDataHardeningAnalytics");
        this.screenInfoProvider = (ScreenInfoProvider) serviceLocator.getService(28);

        AppState host = (AppState) serviceLocator.getService(2);

        this.useFallbackView = useFallbackView;
        this.useParentDescription = useParentDescription;
    }

    /**
     * Climbs ancestors while their description is empty; stack starts at 0 and recursion stops at
     * 3, so at most four ancestors are checked and the fourth one's description is returned even
     * if empty. A parent that is not a ViewGroup ends the search with null.
     */
    public static CharSequence findParentContentDescription(int stack, View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup parentGroup = (ViewGroup) parent;
            if (TextUtils.isEmpty(parentGroup.getContentDescription()) && stack < 3) {
                return findParentContentDescription(stack + 1, parentGroup);
            }
            return parentGroup.getContentDescription();
        }

        return null;
    }

    /*
    finds the text of the view or of its descendants, preferring longer texts, skipping views excluded by the screen rules
     */
    public static String extractText(ScreenRules viewState, View view, int stack) {
        // A masked view yields null, so neither its text nor any descendant's text is used.
        MaskDecision rule = viewState.getRuleForView(view, null, false);

        if (rule.masked) {
            return null;
        }

        String viewText = null;
        // For a TextView, its text wins over its hint, and the hint is used only when the text is
        // empty.
        if (view instanceof TextView) {
            TextView textView = (TextView)view;
            if (!TextUtils.isEmpty(textView.getText())) {
                viewText = textView.getText().toString();
            } else if (!TextUtils.isEmpty(textView.getHint())) {
                viewText = textView.getHint().toString();
            }
        }

        if (!TextUtils.isEmpty(viewText)) {
            return viewText;
        }

        // Children are read only while stack is below 5, so a call starting at 0 reaches at most
        // five levels of descendants; at level 5 the loop runs but reads nothing.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup)view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (stack < 5) {
                    String extraction = extractText(viewState, child, stack + 1);
                    // The first child's result is always taken, even null, because viewText is
                    // empty on entering the loop; later results replace it only when longer.
                    if (TextUtils.isEmpty(viewText) || (!TextUtils.isEmpty(extraction) && extraction.length() > viewText.length())) {
                        viewText = extraction;
                    }

                    // The scan stops once the text has at least 4 characters, so the result need
                    // not be the longest overall: with children "OK", "Cancel", "Continue", "OK"
                    // is kept, "Cancel" replaces it and stops the loop, and "Continue" is never
                    // read.
                    if (!TextUtils.isEmpty(viewText) && viewText.length() >= 4) {
                        break;
                    }
                }
            }
        }

        return viewText;
    }

    /**
     * Calculates view info (id, xPath, view hash, etc.).
     */
    @Override
    public final ProcessResult process(EventType methodName, EventInfo e, EventCache eventCache) throws DialogException {
        // info stays null when a click or touch has no view, when buildViewInfo returns null, or
        // when a dialog is not an alert, and each of these ends in Discard.
        ViewInfo info = null;

        switch (methodName) {
            case Click:
                if (e.view != null) {
                    info = buildViewInfo(e.view, e, false);
                }
                break;
            case Touch:
                if (e.view != null) {
                    // true lets the selector paths restart at a dialog root for touches.
                    info = buildViewInfo(e.view, e, true);
                }
                break;
            case Dialog:
                // Only alert dialogs are captured
                if (e.interactionType != InteractionType.Alert) {
                    break;
                }

                Pair<String, String> titleMsg;

                // e.screen must be non-null; the rules are fetched again only when the current
                // screen differs from the recorded one.
                ScreenInfoProvider.ScreenInfo screenInfo = screenInfoProvider.createScreenNamesState();
                if (!e.screen.equals(screenInfo)) {
                    e.screen = screenInfo;
                    e.screenRules = stateProvider.getScreenRules(screenInfo);
                }

                // The same visitor is reused for the fallback pass, so state from the first
                // traversal carries into the second.
                DialogViewVisitor visitor = new DialogViewVisitor(e.screenRules);
                View dialogRootView = e.rootView;
                View pluginDialogView = null;
                // a synthetic plugin dialog view serves as a fallback when the dialog root yields no text
                PluginViewStore pluginViewStore = e.getDetails();
                // The synthetic view is looked up only when the details report plugin type 2.
                if (pluginViewStore != null && pluginViewStore.pluginType == 2) {
                    pluginDialogView = pluginViewStore.getSynthView("C-Plugin_Dialog");
                }
                dialogTraverser.traverse(dialogRootView, visitor);
                // Flushing first moves the topmost label into the title when no DialogTitle was
                // seen, so getSingleText sees only the rest: labels "Delete?" at y 100 and "Cannot
                // be undone" at y 200 give that title and that message, while three labels leave
                // two and give no message.
                visitor.flushPendingText();
                titleMsg = new Pair<>(
                        TextUtils.isEmpty(visitor.dialogTitle) ? null : visitor.dialogTitle.toString(),
                        visitor.getSingleText());

                if (useFallbackView && null == titleMsg.first && null == titleMsg.second && null != pluginDialogView) {
                    dialogTraverser.traverse(pluginDialogView, visitor);
                    visitor.flushPendingText();
                    String title = TextUtils.isEmpty(visitor.dialogTitle) ? null : visitor.dialogTitle.toString();
                    String msg = visitor.getSingleText();
                    if (TextUtils.isEmpty(title) && TextUtils.isEmpty(msg)) {
                        titleMsg = new Pair<>(title, msg);
                    } else {
                        titleMsg = new Pair<>(title, msg);
                    }
                }

                ViewInfo.Builder builder = new ViewInfo.Builder();

                String text = titleMsg.first;
                String hint = titleMsg.second;

                if (hint == null && text == null) {
                    // Without title or message the dialog is kept only if it contains visual elements,
                    // looked up in the dialog root and then in the plugin dialog view.
                    ViewTraversal<View> traversal = ViewTraversal.getInstance();
                    HasVisualElement predicate = new HasVisualElement();
                    ViewTraversal<View>.PredicateTraversal elementSearch = traversal.new PredicateTraversal(predicate);
                    dialogTraverser.traverse(dialogRootView, elementSearch);

                    if (!elementSearch.found && pluginDialogView != null) {
                        dialogTraverser.traverse(pluginDialogView, elementSearch);
                    }

                    // The discard is reported to analytics before the exception leaves process, so
                    // no result is returned for this event.
                    if (!elementSearch.found) {
                        if (analytics != null) {
                            analytics.accept("DISCARD_EVENT", "Discard dialog event [screen: " + e.screen + "] as dialog does not contain title or message");
                        }
                        logger.log('e', "Could not extract title or message for alert dialog, no underlying ui components found");
                        throw new DialogException("Dialog with no title or message");
                    }
                }

                // The plugin dialog view, when Describable, supplies the extra description even
                // when the text came from the dialog root.
                if (pluginDialogView instanceof Describable) {
                    builder.extraInfo = ((Describable) pluginDialogView).getDescription();
                }
                // A dialog is recorded with Dialog.class as its class, the title as text and the
                // message as hint.
                builder.viewClass = Dialog.class;
                builder.text = text;
                builder.hint = hint;
                info = builder.build();
                break;
            default:
                // Events without view info pass on as Processed and leave viewInfo untouched.
                logger.log('d', "ViewInfo should not be created for trigger methods %s", methodName);
                return ProcessResult.Processed;
        }

        if (info == null) {
            return ProcessResult.Discard;
        }

        e.viewInfo = info;

        return ProcessResult.Processed;
    }

    /**
     * Returns null, which process turns into Discard, when the view is null or no mask decision is
     * found.
     */
    public final ViewInfo buildViewInfo(View view, EventInfo e, boolean touchEvent) {
        if (view == null) {
            logger.log('w', "No view associated with latest user action, ViewInfo processing skipped");
            return null;
        }

        ScreenInfoProvider.ScreenInfo screenInfo = screenInfoProvider.createScreenNamesState();
        if (!e.screen.equals(screenInfo)) {
            e.screen = screenInfo;
            e.screenRules = stateProvider.getScreenRules(screenInfo);
        }

        ViewInfo.Builder builder = new ViewInfo.Builder();

        CharSequence description = view.getContentDescription();
        // The ancestor lookup runs only when the view's own description is empty and the option is
        // set.
        if (TextUtils.isEmpty(description) && useParentDescription) {
            description = findParentContentDescription(0, view);
        }

        String resourceId = ViewUtils.getIdName(view);

        boolean sensitiveView = false;
        SelectorViewVisitor selectorViewVisitor = new SelectorViewVisitor(touchEvent, e.screenRules, serviceLocator);
        selectorTraverser.traverse(view, selectorViewVisitor);
        String treePath = selectorViewVisitor.idTextCollector.toPathString();
        // The secondary path, kept without the dialog reset, exists only when resetting is
        // enabled; otherwise the id path is used for the mask lookup.
        String sensitiveViewPath = selectorViewVisitor.secondaryTextCollector != null ? selectorViewVisitor.secondaryTextCollector.toPathString() : selectorViewVisitor.idTextCollector.toPathString();
        String viewPath = selectorViewVisitor.tagTextCollector.toPathString();
        sensitiveView = selectorViewVisitor.sensitiveFound;
        // For touch events with an empty selector, traverse again without resetting the selectors at a dialog root
        if (touchEvent && TextUtils.isEmpty(treePath)) {
            // resetOnNewDialog is false here, so no secondary collector exists and
            // sensitiveViewPath equals treePath.
            selectorViewVisitor = new SelectorViewVisitor(false, e.screenRules, serviceLocator);
            selectorTraverser.traverse(view, selectorViewVisitor);
            treePath = selectorViewVisitor.idTextCollector.toPathString();
            sensitiveViewPath = selectorViewVisitor.secondaryTextCollector != null ? selectorViewVisitor.secondaryTextCollector.toPathString() : selectorViewVisitor.idTextCollector.toPathString();
            viewPath = selectorViewVisitor.tagTextCollector.toPathString();
            sensitiveView = selectorViewVisitor.sensitiveFound;
        }

        Pair<WeakReference<View>, MaskDecision> visibilityFlags = stateProvider.resolveViewMask(view, e.screenRules, sensitiveViewPath);
        MaskDecision maskDecision = visibilityFlags != null ? visibilityFlags.second : null;

        // A missing pair or decision is handled like a missing view and drops the event.
        if (maskDecision == null) {
            logger.log('w', "No view associated with latest user action, ViewInfo processing skipped");
            return null;
        }

        boolean skipped = maskDecision.masked;

        if (touchEvent && skipped) {
            // The touch point is rewritten only for masked touches: a cleared reference gives (-2,
            // -2), HIDDEN gives MASKED_POINT and CENTER the masked view's center, while other
            // kinds keep the original point.
            View maskedView = visibilityFlags.first.get();
            if (maskedView == null) {
                logger.log('d', "bad params on applyTouchSensitivity, visibilityFlags=%s, view=%s", maskDecision, maskedView);
                e.point = new Point(-2, -2);
            } else {
                switch (maskDecision.visibilityKind) {
                    case HIDDEN:
                        e.point = EventInfo.MASKED_POINT;
                        break;
                    case CENTER: {
                        // Report the touch at the center of the masked view
                        int[] location = new int[2];
                        maskedView.getLocationOnScreen(location);
                        // A view at (100, 300) on screen, 200 wide and 50 high, gives the point
                        // (200, 325).
                        int x = maskedView.getWidth() / 2 + location[0];
                        int y = maskedView.getHeight() / 2 + location[1];
                        e.point = new Point(x, y);
                        break;
                    }
                    default:
                        break;
                }
            }
        }

        // Text is hidden for skipped views and views overlapping a target, unless the view is sensitive and allows overlays
        boolean hideImeChars;
        if (!skipped) {
            Collection targets = e.targets;
            Rect bounds = ViewUtils.getBounds(view);
            // An unmasked view with no targets, or with none matching its bounds, keeps its text
            // visible.
            if (CollectionUtils.isCollectionNullOrEmpty(targets) || !targets.stream().anyMatch(new RectFilter(1, bounds))) {
                hideImeChars = false;
            } else {
                hideImeChars = !sensitiveView || !maskDecision.allowOverlay;
            }
        } else {
            hideImeChars = !sensitiveView || !maskDecision.allowOverlay;
        }

        boolean sensitive = maskDecision.isMasked();

        // The id comes from the resolver, then from a String tag; a tag of any other type leaves
        // it null.
        String id = viewIdResolver.resolveId(view);
        if (id == null) {
            Object tag = view.getTag();
            if (tag instanceof String) {
                id = (String) tag;
            } else {
                id = null;
            }
        }

        builder.role = id;
        builder.resourceId = resourceId;

        builder.selector = treePath;
        builder.viewId = viewPath;
        builder.viewClass = view.getClass();
        builder.hint = description;
        builder.viewHash = view.hashCode();
        builder.bounds = ViewUtils.getBounds(view);
        // The hardening option forces the masked flag whatever the mask decision says.
        builder.masked = maskDecision.masked || sensitiveDataHardening;

        if (view instanceof Describable) {
            builder.extraInfo = ((Describable) view).getDescription();
        }

        CharSequence viewText;
        CharSequence textHint;
        if (view instanceof TextView) {
            logger.log('d', "View is a TextView");
            TextView tv = (TextView) view;
            viewText = tv.getText();
            textHint = tv.getHint();

            int inputType = tv.getInputType();

            // The password input variations always hide the text: TYPE_CLASS_TEXT with
            // TYPE_TEXT_VARIATION_PASSWORD is 0x81, and masking it with TYPE_MASK_VARIATION gives
            // 0x80, the password variation.
            hideImeChars = hideImeChars || InputType.TYPE_TEXT_VARIATION_PASSWORD == (inputType & InputType.TYPE_MASK_VARIATION)
                    || InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD == (inputType & InputType.TYPE_MASK_VARIATION)
                    || InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD == (inputType & InputType.TYPE_MASK_VARIATION);

            builder.text = viewText;
            builder.textHint = textHint;
        } else {
            viewText = null;
            textHint = null;
        }

        // A failure while reading progress is only logged, and the info is still built without an
        // index.
        if (view instanceof ProgressBar) {
            try {
                ProgressBar progressBar = (ProgressBar)view;
                builder.index = progressBar.getProgress();
            } catch (Exception ex) {
                logger.logException('e', "Exception when trying to extract progress from progress bar %s", ex, view);
            }
        }

        // sensitive takes priority, so a view is marked either sensitive with its encrypt group or
        // password, never both.
        if (sensitive) {
            builder.sensitive = true;
            builder.extra = maskDecision.encryptGroup;
        } else if (hideImeChars) {
            builder.password = true;
        }

        if (view instanceof CompoundButton) {
            logger.log('d', "view is CompoundButton");
            // clickable carries the checked state of a CompoundButton, not whether it can be
            // clicked.
            builder.clickable = ((CompoundButton) view).isChecked();
        }

        String text = null;
        // Text is gathered from descendants only for a ViewGroup with no text or hint of its own;
        // extractText honours the same screen rules and may return null.
        if (TextUtils.isEmpty(textHint) && TextUtils.isEmpty(viewText) && view instanceof ViewGroup) {
            text = extractText(e.screenRules, view, 0);
            builder.resolvedText = text;
        } else if (!TextUtils.isEmpty(viewText) && viewText instanceof CharSequence) {
            text = viewText.toString();
        }

        String strTag = null;
        if (null != view.getTag()) {
            strTag = view.getTag().toString();
        }

        // A non-empty tag fills resolvedText when no text was found, replacing any empty result
        // from extractText; when the text equals the content description, the tag replaces the
        // hint, e.g. description "Save", text "Save", tag "save_btn" gives hint "save_btn".
        if (!TextUtils.isEmpty(strTag)) {
            if (TextUtils.isEmpty(text)) {
                builder.resolvedText = strTag;
            } else if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(description) && description.equals(text)) {
                builder.hint = strTag;
            }
        }

        return builder.build();
    }

    @Override
    public final String toString() {
        return TAG;
    }

    /**
     * Visits each view reached by the selector traverser, pushing it onto every path collector and
     * noting whether any visited view is masked by the screen rules.
     */
    public static final class SelectorViewVisitor extends ViewTraverser.TraversalVisitor {

        /**
         * Ensures only the first dialog root reached restarts the paths.
         */
        public boolean resetDone = false;
        /**
         * Set when any visited view is masked by the screen rules; read after traversal as
         * sensitiveView.
         */
        public boolean sensitiveFound = false;

        public final boolean resetOnNewDialog;
        public final ScreenRules viewState;

        // Path of ids and class names used as the selector; reset at a dialog root.
        public final NodePathBuilder.ViewPathBuilder idTextCollector;
        // Path of ids and class names without the dialog reset, only created when resetting is enabled.
        public NodePathBuilder.ViewPathBuilder secondaryTextCollector;
        // Path built with the configured selector settings; reset at a dialog root.
        public final NodePathBuilder.ViewPathBuilder tagTextCollector;

        public SelectorViewVisitor(boolean resetOnNewDialog, ScreenRules viewState, ServiceLocator serviceLocator) {
            this.resetOnNewDialog = resetOnNewDialog;
            this.viewState = viewState;

            SelectorSettings settings = new SelectorSettings(Integer.MAX_VALUE, Arrays.asList(new String[]{"id", "class_name"}));
            this.idTextCollector = new NodePathBuilder.ViewPathBuilder(false, settings);

            if (resetOnNewDialog) {
                SelectorSettings secondarySettings = new SelectorSettings(Integer.MAX_VALUE, Arrays.asList(new String[]{"id", "class_name"}));
                this.secondaryTextCollector = new NodePathBuilder.ViewPathBuilder(false, secondarySettings);
            }

            // Unlike the other two collectors, this one takes its selector settings from the
            // remote configuration.
            SelectorSettings tagSettings = SelectorSettings.fromConfig((RemoteConfig) serviceLocator.getService(11));
            this.tagTextCollector = new NodePathBuilder.ViewPathBuilder(false, tagSettings);
        }

        @Override
        public final ViewTraverser.VisitResult visit(View view) {

            ViewParent parent = view.getParent();
            // Bail when current view is detached from UI hierarchies
            if (parent == null || !(parent instanceof ViewGroup) || view == parent) {
                logger.log('d', "SelectorViewVisitor: stopping traversal on view %s", view);
                return ViewTraverser.VisitResult.Stop;
            }

            boolean isRoot = ViewUtils.isDialogRoot(view);

            // The reset clears the id and tag paths only, so the secondary path keeps the full
            // chain; it runs before the root is pushed, so the new paths start at the dialog root.
            if (!resetDone && resetOnNewDialog && isRoot) {
                // On reaching a dialog root, restart the selectors from the dialog window
                this.resetDone = true;
                idTextCollector.pathBuilder.setLength(0);
                idTextCollector.nodes.clear();
                tagTextCollector.pathBuilder.setLength(0);
                tagTextCollector.nodes.clear();
            }

            if (viewState.getRuleForView(view, null, false).masked) {
                sensitiveFound = true;
            }

            // The root of a reset is pushed after the clear, so it is the first node of the
            // restarted paths.
            idTextCollector.pushNode(view);
            tagTextCollector.pushNode(view);
            if (this.secondaryTextCollector != null) {
                secondaryTextCollector.pushNode(view);
            }
            return ViewTraverser.VisitResult.Continue;
        }
    }

    /**
     * Collects visible text fragments, promoting dialog title and a single message text for easy consumption.
     *
     * The title is taken from a DialogTitle view, or else from the topmost label; the message is the
     * only remaining label, if there is exactly one.
     */
    public static final class DialogViewVisitor extends ViewTraverser.BaseVisitor {
        /**
         * Set from a DialogTitle view, or by flushPendingText from the topmost label or a
         * placeholder.
         */
        public CharSequence dialogTitle;
        // Map of text labels ordered by their Y coordinate on screen.
        public final TreeMap<Integer, CharSequence> textByPosition = new TreeMap<>();
        /**
         * Records that a masked view was skipped, so an empty title becomes the placeholder.
         */
        public boolean hasSensitiveView = false;
        public final ScreenRules viewState;
        public final boolean includeHidden;

        public DialogViewVisitor(ScreenRules viewState) {
            this.viewState = viewState;

            // The flag is passed to the traversal options returned by getOptions.
            this.includeHidden = viewState.keepOverlays || viewState.ignoreOverlays;
        }

        @Override
        public final ViewTraverser.VisitResult visit(int stack, Object node, String parent, String nodeId) {
            View view = (View) node;

            // Buttons and their children are skipped, so button labels never become a title or
            // message.
            boolean skipView = view instanceof Button;
            ViewProperty viewProperty = ScreenRulesManager.createViewInfo(view, parent, ScreenRulesManager.defaultViewRule, true);
            MaskDecision rule = viewState.resolveRule(viewProperty, view.getClass());

            if (rule.masked || !ViewUtils.isTextCandidate(view) || skipView) {
                logger.log('d', "DialogViewVisitor: skipping view %s", view);
                if (rule.masked) {
                    hasSensitiveView = true;
                }
                return ViewTraverser.VisitResult.IgnoreChildren;
            }

            // The title is recognized by class name, other texts are ordered by their vertical position
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                // Any class with the simple name DialogTitle matches, and its text is stored even
                // if empty.
                if (view.getClass().getSimpleName().equals("DialogTitle")) {
                    dialogTitle = text;
                } else if (!TextUtils.isEmpty(text)) {
                    int location[] = new int[2];
                    view.getLocationOnScreen(location);
                    // Labels are keyed by their y coordinate, so a later label at the same height
                    // replaces an earlier one.
                    this.textByPosition.put(location[1], text);
                }
            }

            return ViewTraverser.VisitResult.Continue;
        }

        @Override
        public final ViewTraverser.TraversalOptions getOptions() {
            return new ViewTraverser.TraversalOptions(this.includeHidden, false);
        }

        /**
         * Calling flush again changes nothing once the title is set; a message is returned only
         * when exactly one label remains after the title was removed.
         */
        public final String getSingleText() {
            flushPendingText();

            if (textByPosition.size() == 1) {
                return textByPosition.firstEntry().getValue().toString();
            }
            return null;
        }

        public final void flushPendingText() {
            // If dialog title cannot be extracted from a TextView, use the text at the top most position
            if (dialogTitle == null && !textByPosition.isEmpty()) {
                // pollFirstEntry removes the topmost label, so it is not counted again as the
                // message.
                dialogTitle = textByPosition.pollFirstEntry().getValue();
            }

            // A masked, skipped view with no title found yields the placeholder as the title.
            if (TextUtils.isEmpty(dialogTitle) && hasSensitiveView) {
                dialogTitle = "*****";
            }
        }

        /**
         * This visitor supplies no selector settings.
         */
        @Override
        public final SelectorSettings getSelectorSettings() {
            return null;
        }
    }
}
