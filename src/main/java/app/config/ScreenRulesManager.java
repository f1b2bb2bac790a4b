/*
 * Keeps per-screen masking rules in a map keyed by screen name, rebuilds them from remote
 * configuration in apply2 and answers per-view masking queries. apply2 strips earlier parsed
 * rules, rewrites the global entry and stores one entry per configured screen, turning each view
 * map into a ViewProperty through parseViewRules. getScreenRules layers the default, global,
 * activity, fragment and screen entries into one merged ScreenRules. resolveViewMask asks that
 * merged object about the root view and, unless the root settles the matter, walks the descendants
 * with ViewMaskVisitor. createViewInfo builds the ViewProperty that a live view is matched
 * against, both here and in ScreenRules.
 */
package app.config;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.agent.MaskDecision;
import app.config2.RemoteConfig;
import app.config2.UploadPolicy;
import app.activity.ActivityContext;
import app.events.InteractionType;
import app.rules.ScreenRulesBase;
import app.rules.ScreenRulesBuilder;
import app.rules.ScreenRulesMerger;
import monitor.ScreenInfoProvider;
import app.ui.ViewUtils;
import app.util2.CollectionUtils;
import app.util2.MaskingConfig;
import app.view.ViewTraversal;
import app.view.ViewTraverser;
import logging.Logger;
import logging.LoggerFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class ScreenRulesManager implements ScreenRulesProvider, UploadPolicy {
    public static final Logger log = LoggerFactory.getLogger(ScreenRulesManager.class);
    /**
     * Decision with masked cleared; it is also the placeholder second element of every result pair
     * in resolveViewMask until a masked view is recorded.
     */
    public static final MaskDecision ignoreRule;
    /**
     * Base decision copied into every rule parsed from mask_views: the builder's default with
     * nothing changed.
     */
    public static final MaskDecision maskViewRule;
    /**
     * Builder default with implicit set; ScreenRules.resolveRule returns it when a view's type
     * threshold is met, and ViewMaskVisitor keeps walking past an implicit masked decision instead
     * of stopping.
     */
    public static final MaskDecision unmaskRule;
    /**
     * Base decision for unmask_views rules: unmasked set and masked cleared, which resolveRule's
     * second pass and resolveViewMask both test.
     */
    public static final MaskDecision unmaskViewRule;
    /**
     * Base decision for encrypt_views, carrying the group default-enc unless the builder already
     * starts with a group.
     */
    public static final MaskDecision encryptRule;
    /**
     * Level 10 matches none of createViewInfo's level checks, so properties tied to a single level
     * are skipped for live views unless includesAllProperties() holds.
     */
    public static final MaskDecision defaultViewRule;
    /**
     * A weak reference the garbage collector may clear; apply2 logs and returns early when it
     * yields null.
     */
    public final WeakReference<Context> applicationRef;
    /**
     * Entries keyed by normalized screen name, plus the defaultScreen entry created in the
     * constructor and the GLBX_digital_globalScreen entry that apply2 writes or removes.
     */
    public final ConcurrentHashMap<String, ScreenRules> screenRules;
    public final ViewTraverser<View> viewTraverser;
    public final MaskingConfig configParser;
    /**
     * Rule names a configured view may list under rules; a list containing any other name is
     * dropped whole by parseViewRules.
     */
    public final HashSet<String> supportedRules;

    /**
     * Set from includeVisibleBoundsFallback in the android section on every apply2 call, and false
     * when that key is absent.
     */
    public boolean includeVisibleBoundsFallback = false;

    static {
        MaskDecision.Builder ignoreBuilder = MaskDecision.builder();
        ignoreBuilder.masked = false;
        ignoreRule = ignoreBuilder.build();
        maskViewRule = MaskDecision.builder().build();
        MaskDecision.Builder unmaskBuilder = MaskDecision.builder();
        unmaskBuilder.implicit = true;
        unmaskRule = unmaskBuilder.build();
        MaskDecision.Builder unmaskViewBuilder = MaskDecision.builder();
        unmaskViewBuilder.unmasked = true;
        unmaskViewBuilder.masked = false;
        unmaskViewRule = unmaskViewBuilder.build();
        MaskDecision.Builder encryptBuilder = MaskDecision.builder();
        if (TextUtils.isEmpty(encryptBuilder.encryptGroup)) {
            encryptBuilder.encryptGroup = "default-enc";
        }
        encryptRule = encryptBuilder.build();
        MaskDecision.Builder defaultViewBuilder = MaskDecision.builder();
        defaultViewBuilder.maskingLevel = 10;
        defaultViewRule = defaultViewBuilder.build();
    }

    public ScreenRulesManager(
            @NonNull Application application,
            @NonNull ViewTraversal.Traverser viewTraverser,
            @Nullable Integer maskingLevel) {
        this.applicationRef = new WeakReference<>(application);
        this.screenRules = new ConcurrentHashMap<>();
        ScreenRulesBuilder defaultRulesBuilder = new ScreenRulesBuilder("defaultScreen");
        // masking levels outside 1..5 fall back to 2
        defaultRulesBuilder.mode = maskingLevel != null && maskingLevel >= 1 && maskingLevel <= 5 ? maskingLevel : 2;
        // Stored under the literal key rather than a normalized name; getScreenRules reads it by
        // the same key, and apply2 expects it to be present.
        this.screenRules.put("defaultScreen", defaultRulesBuilder.build());
        this.viewTraverser = viewTraverser;
        this.configParser = MaskingConfig.instance;
        this.supportedRules = new HashSet<>(Collections.singletonList("hasBackgroundBitmapDrawable"));
    }

    /**
     * Captures the properties of a live view that rules are matched against. The decision's
     * maskingLevel enables one extra property (3 content description, 4 simple class name, 5 text,
     * 6 hint, 7 input type, 8 tooltip, 9 tag), and includesAllProperties() enables them all; the
     * id number, screen name and view hash are always filled.
     */
    public static ViewProperty createViewInfo(View view, String screenName,
                                              MaskDecision defaultMaskDecision,
                                              boolean includeChildrenIds) {
        String toolTipText = null;
        // tooltip text, when requested by the masking level
        if (defaultMaskDecision.maskingLevel == 8
                || defaultMaskDecision.includesAllProperties()) {
            // getTooltipText() is available from API 26.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                toolTipText = ViewUtils.toStringOrNull(view.getTooltipText());
            }
        }

        // text properties of text views
        String text = null;
        String hint = null;
        String inputType = null;
        // Editable fields are excluded from text so typed input text is never copied into the property.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;

            if (!(view instanceof EditText) && (defaultMaskDecision.maskingLevel == 5
                    || defaultMaskDecision.includesAllProperties())) {
                text = ViewUtils.toStringOrNull(textView.getText());
            }

            if (defaultMaskDecision.maskingLevel == 6
                    || defaultMaskDecision.includesAllProperties()) {
                hint = ViewUtils.toStringOrNull(textView.getHint());
            }

            if (defaultMaskDecision.maskingLevel == 7
                    || defaultMaskDecision.includesAllProperties()) {
                inputType = ViewUtils.inputTypeToString(textView.getInputType());
            }
        }

        Object tag = view.getTag();

        int viewId = ViewUtils.getViewId(view);
        String id;
        // The resource name is looked up only when the caller asks for it and the view has an id;
        // otherwise the id name stays null.
        if (includeChildrenIds && viewId != View.NO_ID) {
            id = ViewUtils.getIdName(view);
        } else {
            id = null;
        }

        CharSequence accessibilityId = null;
        if (defaultMaskDecision.maskingLevel == 3
                || defaultMaskDecision.includesAllProperties()) {
            accessibilityId = view.getContentDescription();
        }

        String finalizedScreenName = null;
        String defaultMaskDecisionScreenName = defaultMaskDecision.screenName;
        // Screen name preference is the decision's own non-empty name, then the caller's, then the
        // empty string, so the field is never null.
        if (!TextUtils.isEmpty(defaultMaskDecisionScreenName)) {
            finalizedScreenName = defaultMaskDecisionScreenName;
        } else if (screenName != null) {
            finalizedScreenName = screenName;
        } else {
            finalizedScreenName = "";
        }

        String className = null;
        if (defaultMaskDecision.maskingLevel == 4
                || defaultMaskDecision.includesAllProperties()) {
            className = view.getClass().getSimpleName();
        }

        // The tag is read earlier but kept only at level 9 or when all properties are included;
        // otherwise it is cleared before the property is built.
        if (defaultMaskDecision.maskingLevel == 9
                || defaultMaskDecision.includesAllProperties()) {
            // keep relevant data
        } else {
            tag = null;
        }

        // Live views get an empty path and rule-name set, their hash code as identity and false as
        // the last flag, whereas rules from parseViewRules pass null and true.
        return new ViewProperty(viewId,
                                id,
                                accessibilityId,
                                finalizedScreenName,
                                Collections.<String>emptyList(),
                                Collections.<String>emptySet(),
                                className,
                                tag,
                                text,
                                hint,
                                inputType,
                                toolTipText,
                                Integer.valueOf(view.hashCode()),
                                defaultMaskDecision,
                                false);
    }

    @Override
    public final ScreenRules getScreenRules(@NonNull ScreenInfoProvider.ScreenInfo screenInfo) {
        final String activityName = screenInfo.activityName;
        final ScreenRules defaultRules = screenRules.get("defaultScreen");

        final ScreenRules globalRules = screenRules.get("GLBX_digital_globalScreen");
        log.log('d', "global rules was set = %s", (globalRules != null));

        final ScreenRules activityRules = findScreenRules(activityName);
        log.log('d', "activity %s rules was set = %s", activityName, (activityRules != null));

        List<ScreenRules> fragmentRules = null;
        final Collection<String> fragments = screenInfo.fragmentNames;

        // Null fragment names are skipped, and a failed lookup for one fragment is ignored, so one
        // bad name doesn't stop the rest.
        if (!CollectionUtils.isCollectionNullOrEmpty(fragments)) {
            fragmentRules = new ArrayList<>(fragments.size());
            for (String fragment : fragments) {
                ScreenRules rules = null;

                if (fragment != null) {
                    try {
                        rules = findScreenRules(fragment);
                    } catch (Exception ex) {
                        // ignore and keep iterating the remaining fragments
                    }

                    if (rules != null) {
                        fragmentRules.add(rules);
                    }
                }
            }
        }

        // Logs true whenever the fragment collection was non-empty, even if no fragment had an
        // entry.
        log.log('d', "fragments %s rules was set = %s", CollectionUtils.toBracketString(fragments), Boolean.valueOf(fragmentRules != null));

        final String screen = screenInfo.screenName;
        final ScreenRules screenRules = findScreenRules(screen);
        log.log('d', "screen %s rules was set = %s", screen, (screenRules != null));

        final ScreenRulesMerger mergedRule = new ScreenRulesMerger();

        // Without a default entry nothing here seeds the name, and the check below throws if the
        // merges leave the name empty.
        if (defaultRules != null) {
            mergedRule.name = defaultRules.name;
            mergedRule.defaultMode = defaultRules.mode;
            mergedRule.ignoreOverlays = defaultRules.ignoreOverlays;
            mergedRule.keepOverlays = defaultRules.keepOverlays;
            mergedRule.encryptViews = defaultRules.encryptViews;
            ConcurrentLinkedQueue<ViewProperty> defaultViewRules = defaultRules.rules;
            if (!CollectionUtils.isCollectionNullOrEmpty(defaultViewRules)) {
                mergedRule.rules.addAll(defaultViewRules);
            }
        }

        mergedRule.merge(globalRules);

        mergedRule.merge(activityRules);

        if (!CollectionUtils.isCollectionNullOrEmpty(fragmentRules)) {
            for (ScreenRules fragmentRule : fragmentRules) {
                mergedRule.merge(fragmentRule);
            }
        }

        mergedRule.merge(screenRules);

        if (TextUtils.isEmpty(mergedRule.name)) {
            ScreenRulesBase.log.log('s', "Try set SensitiveScreenRules with empty name");
            throw new IllegalArgumentException("screen name can't by empty");
        }

        // Mode 0 is replaced by the default entry's mode; the global entry itself is built with
        // mode 0.
        if (mergedRule.mode == 0) {
            mergedRule.mode = mergedRule.defaultMode;
        }

        return new ScreenRules(mergedRule);
    }

    @Override
    public final int getMaskingLevel(@NonNull ScreenInfoProvider.ScreenInfo screenInfo) {
        // Runs the full merge only to read its mode, so the same rules apply as in getScreenRules,
        // including the exception for an empty name.
        return getScreenRules(screenInfo).mode;
    }

    @Override
    public final boolean isIncludeVisibleBoundsFallback() {
        return includeVisibleBoundsFallback;
    }

    @Override
    public final Pair<WeakReference<View>, MaskDecision> resolveViewMask(View root,
                                                                         ScreenRules screenRules,
                                                                         String activityName) {
        // root-node
        MaskDecision rootDecision = screenRules.getRuleForView(root, activityName, false);

        if (rootDecision.unmasked) {
            return new Pair<>(new WeakReference<>(root), ignoreRule);
        }

        // explicit mask on the root itself
        if (rootDecision.masked
                && !rootDecision.implicit) {
            return new Pair<>(new WeakReference<>(root), rootDecision);
        }

        final ViewMaskVisitor viewMaskVisitor = new ViewMaskVisitor(root, screenRules, activityName);
        viewTraverser.traverse(root, viewMaskVisitor);

        Pair<WeakReference<View>, MaskDecision> result = viewMaskVisitor.stopResult;
        // no explicit mask found below the root, fall back to the implicit one
        if (!result.second.masked) {
            return viewMaskVisitor.continueResult;
        } else {
            return result;
        }
    }

    /**
     * Records the first explicitly masked view in stopResult and halts, while remembering the most
     * recent implicitly masked view in continueResult; both start as the root with ignoreRule, so
     * the caller always gets a non-null pair.
     */
    public static final class ViewMaskVisitor extends ViewTraverser.TraversalVisitor<View> {
        public final String screenName;
        public final ScreenRules screenRules;
        public Pair<WeakReference<View>, MaskDecision> stopResult;
        public Pair<WeakReference<View>, MaskDecision> continueResult;

        public ViewMaskVisitor(final View root, final ScreenRules screenRules, String screenName) {
            stopResult = new Pair<>(new WeakReference<>(root), ignoreRule);
            continueResult = new Pair<>(new WeakReference<>(root), ignoreRule);
            this.screenName = screenName;
            this.screenRules = screenRules;
        }

        @Override
        public final ViewTraverser.VisitResult visit(@NonNull View view) {
            // Each visited view is matched with the same defaultViewRule settings as the root,
            // without id names.
            ViewProperty viewProperty = createViewInfo(view,
                                                       screenName,
                                                       defaultViewRule,
                                                       false);

            MaskDecision decision = screenRules.resolveRule(viewProperty, view.getClass());

            // Unmasked views are passed over without recording anything.
            if (decision.unmasked) {
                return ViewTraverser.VisitResult.Continue;
            }

            if (decision.masked) {
                if (decision.implicit) {
                    // implicit mask, keep searching for an explicit one
                    continueResult = new Pair<>(new WeakReference<>(view), decision);
                    return ViewTraverser.VisitResult.Continue;
                } else {
                    stopResult = new Pair<>(new WeakReference<>(view), decision);
                    return ViewTraverser.VisitResult.Stop;
                }
            }

            // A decision with neither flag set, such as ignoreRule, also continues without
            // recording.
            return ViewTraverser.VisitResult.Continue;
        }
    }

    /**
     * Turns each configured view map into a ViewProperty rule whose decision starts as a copy of
     * baseDecision. A null or empty input returns null rather than an empty list, so callers test
     * the result with isCollectionNullOrEmpty. A map that yields no selector at all is dropped
     * without notice.
     */
    public final ArrayList<ViewProperty> parseViewRules(@NonNull final Context context,
                                                        final Collection<Map<String, Object>> viewRules,
                                                        boolean generateGroup,
                                                        MaskDecision baseDecision) {
        if (CollectionUtils.isCollectionNullOrEmpty(viewRules)) {
            return null;
        }

        ArrayList<ViewProperty> rules = new ArrayList<>();
        for (Map<String, Object> viewRule : viewRules) {
            String viewIdString = null;
            int viewId = View.NO_ID;
            if (viewRule.containsKey("id")) {
                // The id name is resolved against the app package's id resources; getIdentifier
                // returns 0 when no such id exists, which becomes NO_ID, but the name itself is
                // still kept on the rule.
                viewIdString = String.valueOf(viewRule.get("id"));
                viewId = context.getResources().getIdentifier(viewIdString, "id", context.getPackageName());
                if (viewId <= 0) {
                    viewId = View.NO_ID;
                }
            }

            String accessibilityId = null;
            if (viewRule.containsKey("accLabel")) {
                // Here and for the other string keys, a key present with a null value becomes the
                // text null through String.valueOf and so counts as a non-empty selector.
                accessibilityId = String.valueOf(viewRule.get("accLabel"));
            }

            String screenName = null;
            if (viewRule.containsKey("selector")) {
                // The selector value is stored in the rule's screen name slot.
                screenName = String.valueOf(viewRule.get("selector"));
            }

            List<String> viewPath = null;
            if (viewRule.containsKey("path")) {
                // The path and rules values must be lists of strings for these casts to succeed.
                viewPath = (List<String>) viewRule.get("path");
            }

            HashSet<String> ruleNames = null;
            if (viewRule.containsKey("rules")) {
                ruleNames = new HashSet<>((List<String>) viewRule.get("rules"));
                // All or nothing: with supportedRules holding only hasBackgroundBitmapDrawable,
                // the list [hasBackgroundBitmapDrawable, other] yields no rule names at all.
                if (!this.supportedRules.containsAll(ruleNames)) {
                    ruleNames = null;
                }
            }

            String className = null;
            if (viewRule.containsKey("className")) {
                className = String.valueOf(viewRule.get("className"));
            }

            Object tag = null;
            if (viewRule.containsKey("tag")) {
                tag = viewRule.get("tag");
            }

            String text = null;
            if (viewRule.containsKey("text")) {
                text = String.valueOf(viewRule.get("text"));
            }

            String hint = null;
            if (viewRule.containsKey("hint")) {
                hint = String.valueOf(viewRule.get("hint"));
            }

            String inputType = null;
            if (viewRule.containsKey("inputType")) {
                inputType = String.valueOf(viewRule.get("inputType"));
            }

            String toolTipText = null;
            if (viewRule.containsKey("toolTipText")) {
                toolTipText = String.valueOf(viewRule.get("toolTipText"));
            }

            MaskDecision.Builder maskingDecision = MaskDecision.builder();
            // The base decision is copied field by field; omitAnalytics, unmasked and implicit are
            // only ever switched on, and unmasked also clears masked.
            maskingDecision.visibilityKind = baseDecision.visibilityKind;

            maskingDecision.scope = baseDecision.scope;
            maskingDecision.masked = baseDecision.masked;
            maskingDecision.encryptGroup = baseDecision.encryptGroup;
            maskingDecision.maskingLevel = baseDecision.maskingLevel;
            if (baseDecision.omitAnalytics) {
                maskingDecision.omitAnalytics = true;
            }

            if (baseDecision.unmasked) {
                maskingDecision.unmasked = true;
                maskingDecision.masked = false;
            }

            if (baseDecision.implicit) {
                maskingDecision.implicit = true;
            }

            // With generateGroup, a non-empty group replaces the copied decision with a fresh
            // builder holding only that group, a missing group gives a fresh builder with
            // default-enc, and an empty group keeps the copy of baseDecision.
            if (generateGroup) {
                if (viewRule.containsKey("group")) {
                    String group = String.valueOf(viewRule.get("group"));
                    if (!TextUtils.isEmpty(group)) {
                        maskingDecision = MaskDecision.builder();
                        maskingDecision.encryptGroup = group;
                    }
                } else {
                    maskingDecision = MaskDecision.builder();
                    maskingDecision.encryptGroup = "default-enc";
                }
            }

            // Accepts a Boolean or a string read by Boolean.parseBoolean, so "TRUE" works; any
            // other type, or false, leaves the flag unchanged and never clears one already set.
            if (viewRule.containsKey("omitAnalytics")) {
                Object omitAnalyticsValue = viewRule.get("omitAnalytics");
                boolean omitAnalytics = false;
                if (omitAnalyticsValue instanceof Boolean) {
                    omitAnalytics = (Boolean) omitAnalyticsValue;
                } else if (omitAnalyticsValue instanceof String) {
                    omitAnalytics = Boolean.parseBoolean(String.valueOf(omitAnalyticsValue));
                }

                if (omitAnalytics) {
                    maskingDecision.omitAnalytics = true;
                }
            }

            // The value is upper-cased and matched to a VisibilityKind constant; an unknown value
            // or any failure gives NONE, which still overrides the copied kind.
            if (viewRule.containsKey("touchMode")) {
                MaskDecision.VisibilityKind visibilityKind = MaskDecision.VisibilityKind.NONE;
                try {
                     visibilityKind = MaskDecision.VisibilityKind.valueOf(String.valueOf(viewRule.get("touchMode")).toUpperCase());
                } catch (Throwable th) {

                }

                maskingDecision.visibilityKind = visibilityKind;
            }

            ViewProperty rule = null;

            // -1 equals View.NO_ID, so an unresolved id alone does not produce a rule; at least
            // one selector must be present.
            if (-1 != viewId
                    || !TextUtils.isEmpty(accessibilityId)
                    || !TextUtils.isEmpty(screenName)
                    || !TextUtils.isEmpty(className)
                    || tag != null
                    || !TextUtils.isEmpty(text)
                    || !TextUtils.isEmpty(hint)
                    || !TextUtils.isEmpty(inputType)
                    || !TextUtils.isEmpty(toolTipText)
                    || !CollectionUtils.isCollectionNullOrEmpty(viewPath)
                    || !CollectionUtils.isCollectionNullOrEmpty(ruleNames)) {
                // Configured rules carry no view hash and pass true as the last flag, unlike the
                // false that createViewInfo uses for live views.
                rule = new ViewProperty(viewId,
                                        viewIdString,
                                        accessibilityId,
                                        screenName,
                                        viewPath,
                                        ruleNames,
                                        className,
                                        tag,
                                        text,
                                        hint,
                                        inputType,
                                        toolTipText,
                                        (Integer) null,
                                        maskingDecision.build(),
                                        true);
            }

            if (rule != null) {
                rules.add(rule);
            }
        }

        return rules;
    }

    public final ScreenRules findScreenRules(final String screenName) {
        // Empty or null names return null after an info log; other names are normalized with
        // ActivityContext.normalizeScreenName, so they hit the keys that apply2 writes.
        if (TextUtils.isEmpty(screenName)) {
            log.log('i', "screen name is null, no screen rules to fetch.");
            return null;
        }

        final String key = ActivityContext.normalizeScreenName(screenName);
        ScreenRules screenRules = this.screenRules.get(key);

        return screenRules;
    }

    @Override
    public final HashSet getFlags() {
        return RemoteConfig.defaultFlags;
    }

    @Override
    public final void apply2(final RemoteConfig config) {
        RemoteConfig configurations = config.getSection("sensitiveData").getSection("android");
        includeVisibleBoundsFallback = (Boolean) configurations.getValue(Boolean.FALSE, "includeVisibleBoundsFallback");

        if (configurations.size() == 0) {
            log.log('d', "android isn’t configured");
        } else {

            // inject new rules.
            Integer newDefaultMaskingLevel = configParser.getMaskingModeOrDefault(configurations, (Integer) null);
            ScreenRules defaultRules = screenRules.get("defaultScreen");
            if (newDefaultMaskingLevel != null) {
                // Changes the stored default entry in place, so later getScreenRules calls see the
                // new level without a rebuild.
                defaultRules.mode = newDefaultMaskingLevel;
            }

            // Passed to parseMaskingMode as the fallback argument for every screen below.
            int defaultMaskingLevel = screenRules.get("defaultScreen").mode;

            Context appContext = applicationRef.get();
            // With no context, the level change above stays, but no rules are removed or parsed.
            if (null == appContext) {
                log.log('s', "cant parse config with null context");
                return;
            } else {
                // Removes every rule whose trusted flag is set from each stored entry; rules left
                // in an entry are later carried over as invisibleViewRules if that screen is
                // configured again.
                for (ConcurrentHashMap.Entry<String, ScreenRules> entry : screenRules.entrySet()) {
                    ScreenRules currentRules = entry.getValue();
                    ArrayList<ViewProperty> unUsedRules = new ArrayList<>();

                    ConcurrentLinkedQueue<ViewProperty> viewRules = currentRules.rules;

                    for (ViewProperty viewRule : viewRules) {
                        if (viewRule.trusted) {
                            unUsedRules.add(viewRule);
                        }
                    }

                    viewRules.removeAll(unUsedRules);
                }

                RemoteConfig globalRule = configurations.getSection("global");
                // Missing lists default to empty, for which parseViewRules returns null.
                Collection<Map<String, Object>> maskViews = globalRule.getCollection(Collections.emptyList(), "mask_views");
                Collection<Map<String, Object>> unmasksViews = globalRule.getCollection(Collections.emptyList(), "unmask_views");

                ArrayList<ViewProperty> unmaskRules = parseViewRules(appContext, unmasksViews, false, unmaskViewRule);
                ArrayList<ViewProperty> maskRules = parseViewRules(appContext, maskViews, false, maskViewRule);

                boolean excludeOnSwipe = (Boolean) globalRule.getValue(Boolean.FALSE, "excludeOnSwipe");
                // A null result from toStringSetOrNull becomes an empty set, so the builder never
                // receives null.
                Set<InteractionType> parsedSnapshotActions = (Set<InteractionType>) MaskingConfig.toStringSetOrNull(globalRule.get("excludeSnapshotOnActions"));
                Set<InteractionType> excludeOnSnapshotActions = parsedSnapshotActions == null ? Collections.<InteractionType>emptySet() : parsedSnapshotActions;
                boolean resolveOverMasking = (Boolean) globalRule.getValue(Boolean.FALSE, "resolveOverMasking");
                // The ratio defaults to 0.3 and, on its own, does not cause a global entry to be
                // written.
                double reduceOverMaskingRatioIgnore = (Double) globalRule.getValue(Double.valueOf(0.3), "reduceOverMaskingRatio");

                // The global entry is only written when it holds something; otherwise any earlier
                // global entry is removed.
                if (!CollectionUtils.isCollectionNullOrEmpty(maskRules) || !CollectionUtils.isCollectionNullOrEmpty(unmaskRules) || excludeOnSwipe || resolveOverMasking || !CollectionUtils.isCollectionNullOrEmpty(excludeOnSnapshotActions)) {
                    // The global entry uses mode 0 and mask strategy 0, the number maskStrategies
                    // gives draw.
                    ScreenRulesBuilder builder = new ScreenRulesBuilder("GLBX_digital_globalScreen");
                    builder.mode = 0;

                    if (!CollectionUtils.isCollectionNullOrEmpty(unmaskRules)) {
                        builder.addRules(unmaskRules);
                        builder.unmaskViewRules = unmaskRules;
                    }

                    if (!CollectionUtils.isCollectionNullOrEmpty(maskRules)) {
                        builder.addRules(maskRules);
                        builder.maskViewRules = maskRules;
                    }

                    builder.excludeOnSwipe = excludeOnSwipe;
                    builder.excludeSnapshotOnActions = excludeOnSnapshotActions;

                    builder.maskStrategy = 0;
                    builder.resolveOverMasking = resolveOverMasking;
                    builder.reduceOverMaskingRatio = reduceOverMaskingRatioIgnore;

                    screenRules.put("GLBX_digital_globalScreen", builder.build());
                } else {
                    screenRules.remove("GLBX_digital_globalScreen");
                }

                // Each screens item is handled on its own and replaces any stored entry under the
                // same normalized name.
                Collection<Map<String, Object>> inclusiveInfo = configurations.getCollection(Collections.emptyList(), "screens");
                log.log('d', "working on screens %s", screenRules);

                for (Map<String, Object> data : inclusiveInfo) {
                    // A missing name becomes the text null before it is normalized.
                    final String screenName = ActivityContext.normalizeScreenName(String.valueOf(data.get("name")));
                    final Object maskingLevel = data.get("mode");
                    final String maskStrategy = String.valueOf(data.get("mask_strategy"));
                    final int maskingStrategyValue;
                    // mask_strategy is looked up case-sensitively: text gives 1 and draw gives 0,
                    // while TEXT, an empty value or a missing key (read as the text null) logs a
                    // warning and gives 0.
                    if (TextUtils.isEmpty(maskStrategy)) {
                        MaskingConfig.log.log('w', "Failed to getMaskStrategy with empty value");
                        maskingStrategyValue = 0;
                    } else {
                        Integer knownStrategy = ScreenRules.maskStrategies.get(maskStrategy);
                        if (knownStrategy != null) {
                            maskingStrategyValue = knownStrategy;
                        } else {
                            MaskingConfig.log.log('w', "Failed to getMaskStrategy with %s value", maskStrategy);
                            maskingStrategyValue = 0;
                        }
                    }
                    // The mode value is passed as text, with the default entry's current level as
                    // the fallback argument.
                    int parsedMaskingLevel = MaskingConfig.parseMaskingMode(String.valueOf(maskingLevel), defaultMaskingLevel);
                    final Collection<Map<String, Object>> mentionUnmaskViews = (Collection<Map<String, Object>>) data.get("unmask_views");
                    ArrayList<ViewProperty> screenUnmaskRules = parseViewRules(appContext, mentionUnmaskViews, false, unmaskViewRule);

                    final Collection<Map<String, Object>> mentionMaskViews = (Collection<Map<String, Object>>) data.get("mask_views");
                    ArrayList<ViewProperty> screenMaskRules = parseViewRules(appContext, mentionMaskViews, false, maskViewRule);

                    final Collection<Map<String, Object>> forEncryptViews = (Collection<Map<String, Object>>) data.get("encrypt_views");
                    // Encrypt rules are parsed with generateGroup set, so each gets a fresh
                    // decision holding its own group or default-enc; only an empty group keeps the
                    // copy of encryptRule.
                    ArrayList<ViewProperty> encryptViewRules = parseViewRules(appContext, forEncryptViews, true, encryptRule);

                    // Only a real Boolean true enables this; the string true does not, unlike
                    // omitAnalytics in view rules.
                    boolean excludeOnSwipeScreen = Boolean.TRUE.equals(data.get("excludeOnSwipe"));
                    Set<InteractionType> excludeOnSnapshotScreenActions = (Set<InteractionType>) MaskingConfig.toStringSetOrNull(data.get("excludeSnapshotOnActions"));
                    Set<InteractionType> finalizedActions = excludeOnSnapshotScreenActions == null ? Collections.<InteractionType>emptySet() : excludeOnSnapshotScreenActions;
                    ArrayList<ViewProperty> reservedRules = new ArrayList<>();

                    // Rules that survived the trusted-rule removal in an existing entry are handed
                    // over as invisibleViewRules.
                    if (screenRules.containsKey(screenName)) {
                        reservedRules.addAll(screenRules.get(screenName).rules);
                    }

                    boolean resolveOverMasking_ = Boolean.TRUE.equals(data.get("resolveOverMasking"));
                    Object reduceOverMaskingRatio = data.get("reduceOverMaskingRatio");
                    // Only a Double is used; any other value, including an integer such as 1,
                    // gives 0.3.
                    double reduceOverMaskingRatio_ = (reduceOverMaskingRatio instanceof Double) ? (Double) reduceOverMaskingRatio : 0.3;
                    ScreenRulesBuilder screenRulesBuilder = new ScreenRulesBuilder(screenName);
                    screenRulesBuilder.mode = parsedMaskingLevel;
                    if (!CollectionUtils.isCollectionNullOrEmpty(screenUnmaskRules)) {
                        screenRulesBuilder.addRules(screenUnmaskRules);
                        screenRulesBuilder.unmaskViewRules = screenUnmaskRules;
                    }

                    if (!CollectionUtils.isCollectionNullOrEmpty(screenMaskRules)) {
                        screenRulesBuilder.addRules(screenMaskRules);
                        screenRulesBuilder.maskViewRules = screenMaskRules;
                    }

                    if (!CollectionUtils.isCollectionNullOrEmpty(encryptViewRules)) {
                        // encryptViews is set only when at least one encrypt rule was parsed.
                        screenRulesBuilder.encryptViews = true;
                        screenRulesBuilder.addRules(encryptViewRules);
                        screenRulesBuilder.encryptViewRules = encryptViewRules;
                    }

                    screenRulesBuilder.excludeOnSwipe = excludeOnSwipeScreen;
                    screenRulesBuilder.excludeSnapshotOnActions = finalizedActions;
                    if (!CollectionUtils.isCollectionNullOrEmpty(reservedRules)) {
                        screenRulesBuilder.invisibleViewRules = reservedRules;
                    }

                    screenRulesBuilder.maskStrategy = maskingStrategyValue;
                    screenRulesBuilder.resolveOverMasking = resolveOverMasking_;
                    screenRulesBuilder.reduceOverMaskingRatio = reduceOverMaskingRatio_;
                    ScreenRules newRules = screenRulesBuilder.build();
                    // Replaces any entry stored under this name, including one written from an
                    // earlier screens item with the same name, so the later item wins.
                    screenRules.put(ActivityContext.normalizeScreenName(screenName), newRules);
                }
            }
        }

    }
}
