/*
 * Holds one screen's masking settings and view rules, and decides the MaskDecision for a single
 * view. ScreenRulesManager builds instances from a ScreenRulesBase, either for one stored screen
 * or after merging several layers. Every instance field is copied at construction, and mode is the
 * only one that can be reassigned later. resolveRule picks among the matching rules in a fixed
 * order of preference. When no rule matches, it falls back to a default that compares mode with a
 * threshold derived from the view's class. The static tables map view classes to labels, level
 * names to numbers and mask strategy names to numbers, and every instance shares them.
 */
package app.config;

import android.view.View;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.agent.MaskDecision;
import app.events.InteractionType;
import app.rules.ScreenRulesBase;
import app.view.ClassKeyedMap;
import logging.Logger;
import logging.LoggerFactory;

import java.util.HashMap;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class ScreenRules {
    private static final Logger log = LoggerFactory.getLogger(ScreenRules.class);
    /**
     * The static block registers four classes here; resolveRule's fallback uses the label, and a
     * class with no label gets the strictest threshold, 5.
     */
    public static final ClassKeyedMap<String> viewTypeLabels = new ClassKeyedMap<>();
    /**
     * Lookup is case-insensitive, so "Strict" and "strict" both give 5; namesByLevel holds the
     * reverse mapping.
     */
    public static final TreeMap<String, Integer> levelsByName = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    public static final TreeMap<Integer, String> namesByLevel = new TreeMap<>();
    /**
     * Maps strategy names to the numbers stored in maskStrategy; ScreenRulesManager.apply2 looks
     * up each screen's mask_strategy here with an exact, case-sensitive key.
     */
    public static final HashMap<String, Integer> maskStrategies = new HashMap<>();
    @NonNull
    public final ConcurrentLinkedQueue<ViewProperty> rules;
    public final String name;
    public final boolean encryptViews;
    public final boolean excludeOnSwipe;
    public final Set<InteractionType> excludeSnapshotOnActions;
    public final int maskStrategy;
    public final boolean keepOverlays;
    public final boolean ignoreOverlays;
    public final boolean resolveOverMasking;
    public final double reduceOverMaskingRatio;
    /**
     * The only reassignable field: apply2 writes a new level into the stored default entry in
     * place, and resolveRule compares it against per-type thresholds.
     */
    public int mode;

    static {
        viewTypeLabels.put(TextView.class, "Label");
        viewTypeLabels.put(EditText.class, "Input");
        viewTypeLabels.put(DatePicker.class, "DateSelector");
        viewTypeLabels.put(WebView.class, "WebView");

        HashMap<String, Integer> map = new HashMap<>();
        map.put("editable", 1);
        map.put("input", 2);
        map.put("textual", 3);
        map.put("strict", 5);
        map.put("analytics", 4);
        levelsByName.putAll(map);
        HashMap<Integer, String> luminanceBuckets = new HashMap<>();
        luminanceBuckets.put(1, "editable");
        luminanceBuckets.put(2, "input");
        luminanceBuckets.put(3, "textual");
        luminanceBuckets.put(5, "strict");
        luminanceBuckets.put(4, "analytics");
        namesByLevel.putAll(luminanceBuckets);
        maskStrategies.put("draw", 0);
        maskStrategies.put("text", 1);
        HashMap<Integer, String> strategyNames = new HashMap<>();
        strategyNames.put(0, "draw");
        strategyNames.put(1, "text");
    }

    public ScreenRules(@NonNull ScreenRulesBase rulesBase) {
        this.name = rulesBase.name;
        // Copies the base's rules into a fresh concurrent queue, so later changes to the base's
        // collection don't reach this object; the base's rules must be non-null and hold no null
        // element, or the queue constructor throws.
        this.rules = new ConcurrentLinkedQueue<>(rulesBase.rules);
        this.excludeOnSwipe = rulesBase.excludeOnSwipe;
        this.excludeSnapshotOnActions = rulesBase.excludeSnapshotOnActions;
        this.maskStrategy = rulesBase.maskStrategy;
        this.mode = rulesBase.mode;
        this.ignoreOverlays = rulesBase.ignoreOverlays;
        this.keepOverlays = rulesBase.keepOverlays;
        this.encryptViews = rulesBase.encryptViews;
        this.resolveOverMasking = rulesBase.resolveOverMasking;
        this.reduceOverMaskingRatio = rulesBase.reduceOverMaskingRatio;
    }

    /**
     * Order of preference: a MaskDecision stored as the view's tag; the first matching masked rule
     * that is prioritized; the last matching masked rule with content; the first matching unmasked
     * rule with content; the first matching rule of either kind, masked ones scanned first; and
     * finally the per-type default. Rules whose visibilityFlags is null never match.
     */
    public final MaskDecision resolveRule(ViewProperty viewProperty, Class<? extends View> viewType) {
        Object viewTag = viewProperty.tag;
        if (viewTag instanceof MaskDecision) {
            return (MaskDecision) viewTag;
        } else {
            ViewProperty exactGlobal = null;
            ViewProperty wildcardGlobal = null;

            for (ViewProperty rule : this.rules) {
                MaskDecision decision = rule.visibilityFlags;
                if (decision != null && decision.masked && rule.equals(viewProperty)) {
                    if (decision.isPrioritized()) {
                        return decision;
                    }

                    // Overwritten on each hit, so when several masked rules with content match,
                    // the one last in queue order wins.
                    if (rule.hasContent) {
                        exactGlobal = rule;
                    }

                    if (wildcardGlobal == null) {
                        wildcardGlobal = rule;
                    }
                }
            }

            // prioritized rules chosen over wildcards
            if (exactGlobal != null) {
                return exactGlobal.visibilityFlags;
            }

            for (ViewProperty rule : this.rules) {
                MaskDecision decision = rule.visibilityFlags;
                // Runs only when no masked rule with content matched, so a masked content rule
                // always beats an unmasked one.
                if (decision != null && decision.unmasked && rule.equals(viewProperty)) {
                    if (rule.hasContent) {
                        return decision;
                    }

                    if (wildcardGlobal == null) {
                        wildcardGlobal = rule;
                    }
                }
            }

            // fall back to the first matching rule, then to the view type default
            if (wildcardGlobal != null) {
                return wildcardGlobal.visibilityFlags;
            } else {
                String viewTypeName = viewTypeLabels.get(viewType);
                // Thresholds: Input and DateSelector need mode 1, WebView needs 2, Label needs 3,
                // and anything else, including a class with no label, needs 5. With mode 2, an
                // EditText (Input, 1) gets unmaskRule, while a TextView (Label, 3) gets
                // ignoreRule.
                int requiredMode = !"Input".equalsIgnoreCase(viewTypeName) && !"DateSelector".equalsIgnoreCase(viewTypeName) ? ("WebView".equalsIgnoreCase(viewTypeName) ? 2 : ("Label".equalsIgnoreCase(viewTypeName) ? 3 : 5)) : 1;
                return this.mode >= requiredMode ? ScreenRulesManager.unmaskRule : ScreenRulesManager.ignoreRule;
            }
        }
    }

    /**
     * The property is built with defaultViewRule, whose level 10 matches none of createViewInfo's
     * single-level checks; ignoreFullScreenRules only decides whether the id's resource name is
     * captured, and the runtime class drives the fallback.
     */
    public final MaskDecision getRuleForView(View view, String screenName, boolean ignoreFullScreenRules) {
        ViewProperty viewInfo = ScreenRulesManager.createViewInfo(view,
                                                                  screenName,
                                                                  ScreenRulesManager.defaultViewRule, ignoreFullScreenRules);
        return resolveRule(viewInfo, view.getClass());
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ScreenRules)) {
            return false;
        } else {
            ScreenRules other = (ScreenRules) obj;
            // Names match ignoring case, modes must be equal, and the rule queues must be the same
            // object or have the same size with one containing all of the other's rules; because
            // mode can change, equality can change after construction.
            return this.name.equalsIgnoreCase(other.name)
                    && this.mode == other.mode
                    && (this.rules == other.rules
                    || (this.rules != null && other.rules != null)
                    && this.rules.size() == other.rules.size()
                    && this.rules.containsAll(other.rules));
        }
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

}
