package app.config;

import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;

import app.agent.MaskDecision;
import monitor.ScreenInfoProvider;

import java.lang.ref.WeakReference;

public interface ScreenRulesProvider {
    /**
     * Builds the effective rules for a screen from default, global, activity, fragment and
     * screen-specific entries.
     */
    ScreenRules getScreenRules(@NonNull ScreenInfoProvider.ScreenInfo screenInfo);

    /**
     * Returns the mode of the merged rules, so it rebuilds the merged rules on every call.
     */
    int getMaskingLevel(@NonNull ScreenInfoProvider.ScreenInfo screenInfo);

    boolean isIncludeVisibleBoundsFallback();

    /**
     * Resolves masking decision for a view based on screen rules.
     * <p>
     * If the view itself is not explicitly masked, its descendants are searched for a masked view.
     */
    Pair<WeakReference<View>, MaskDecision> resolveViewMask(View root, ScreenRules screenRules, String screenName);
}
