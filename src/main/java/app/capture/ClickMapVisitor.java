package app.capture;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.ArrayList;

import app.agent.MaskDecision;
import app.config.ScreenRules;
import app.config.ScreenRulesManager;
import app.config.ScreenRulesProvider;
import app.event.ClickableView;
import app.ui.ViewUtils;
import app.view.ViewTraverser;
import logging.Logger;

/**
 * Collects on-screen clickable views for a clickmap, removing those hidden behind later opaque
 * views.
 */
public final class ClickMapVisitor extends ViewTraverser.BaseVisitor {
    public final Rect screenBounds;
    public boolean inPicker = false;
    public String selectorName = "selectorNotSet";
    public final ViewTraverser.TraversalOptions traversalSettings;
    public final ArrayList<ClickableView> collectedViews = new ArrayList<>();
    public final ScreenRules viewContext;
    public final ScreenRulesProvider resolver;
    public final SelectorSettings settings;

    public ClickMapVisitor(final ScreenRulesProvider resolver, final DisplayMetrics displayMetrics, final SelectorSettings settings, final ScreenRules viewContext) {
        this.screenBounds = new Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        this.resolver = resolver;
        this.settings = settings;
        this.viewContext = viewContext;
        this.traversalSettings = new ViewTraverser.TraversalOptions(true, true);
    }

    @Override
    public final SelectorSettings getSelectorSettings() {
        return this.settings;
    }

    @Override
    public final ViewTraverser.TraversalOptions getOptions() {
        return this.traversalSettings;
    }


    @Override
    public final ViewTraverser.VisitResult visit(final int depth, final Object view, final String viewSelector, final String className) {
        final View currentView = (View) view;
        // An invisible view's subtree is skipped entirely.
        if (!ViewUtils.isVisible(currentView)) {
            return ViewTraverser.VisitResult.IgnoreChildren;
        }
        final Rect viewRect = ViewUtils.getVisibleRect(currentView);
        // Only fully opaque views (alpha exactly 1.0) hide earlier views, and only views lying
        // wholly inside its visible rect are dropped.
        if (currentView.getAlpha() == 1.0f && !this.collectedViews.isEmpty()) {
            // an opaque view hides the clickable views it fully covers
            final ArrayList<ClickableView> list = new ArrayList<>();
            for (final ClickableView clickableView : this.collectedViews) {
                if (viewRect.contains(clickableView.rect)) {
                    list.add(clickableView);
                }
            }
            this.collectedViews.removeAll(list);
        }
        final Pair viewMask = this.resolver.resolveViewMask(currentView, this.viewContext, viewSelector);
        final Logger rulesLog = ScreenRulesManager.log;
        // Masked views are neither collected nor able to start picker mode.
        if (viewMask == null || viewMask.second == null || !((MaskDecision) viewMask.second).masked) {
            // Inside a date or time picker, descendants whose selector contains the picker's
            // selector count as clickable too. intersect() clips viewRect to the screen, so the
            // stored rect is the on-screen part.
            if (((this.inPicker && viewSelector.contains(this.selectorName)) || ViewUtils.isClickable(currentView)) && viewRect.intersect(this.screenBounds)) {
                this.collectedViews.add(new ClickableView(viewSelector, className, viewRect));
            }
            if (currentView instanceof DatePicker || currentView instanceof TimePicker) {
                // Once set, picker mode stays on for the rest of this traversal.
                this.inPicker = true;
                this.selectorName = viewSelector;
            }
        }
        return ViewTraverser.VisitResult.Continue;
    }
}
