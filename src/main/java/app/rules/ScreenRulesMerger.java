package app.rules;

import java.util.HashSet;

import app.config.ScreenRules;

/**
 * Combines the rules that apply to one screen: default, global, activity, fragments and screen
 * name, later ones adding their view rules and overriding the mode when they set one.
 */
public final class ScreenRulesMerger extends ScreenRulesBase {
    public int defaultMode;

    public void merge(ScreenRules other) {
        if (other == null) {
            return;
        }
        name = other.name;
        if (other.mode != 0) {
            mode = other.mode;
        }
        rules.addAll(other.rules);
        excludeOnSwipe |= other.excludeOnSwipe;
        if (!other.excludeSnapshotOnActions.isEmpty()) {
            HashSet<app.events.InteractionType> actions = new HashSet<>(excludeSnapshotOnActions);
            actions.addAll(other.excludeSnapshotOnActions);
            excludeSnapshotOnActions = actions;
        }
        maskStrategy = other.maskStrategy;
        ignoreOverlays |= other.ignoreOverlays;
        keepOverlays |= other.keepOverlays;
        encryptViews |= other.encryptViews;
        resolveOverMasking |= other.resolveOverMasking;
        reduceOverMaskingRatio = other.reduceOverMaskingRatio;
    }
}
