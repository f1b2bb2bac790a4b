package app.view;

import android.view.View;
import android.view.ViewGroup;

import app.capture.SelectorSettings;
import app.ui.ViewUtils;

/**
 * Walks a view tree depth first (or, for an upwards traverser, a view's ancestors), handing each
 * view to a visitor that decides whether to go on.
 * A TraversalVisitor sees the views; a BaseVisitor also gets the depth, the selector path of the
 * view (ancestors' class names and ids joined by '>') and its class name.
 */
public abstract class ViewTraverser<T> {

    public enum VisitResult {
        Continue,
        IgnoreChildren,
        Stop
    }

    public static final class TraversalOptions {
        public final boolean includeHidden;
        public final boolean includeClassNames;

        public TraversalOptions(boolean includeHidden, boolean includeClassNames) {
            this.includeHidden = includeHidden;
            this.includeClassNames = includeClassNames;
        }

        public TraversalOptions() {
            this(false, false);
        }
    }

    public abstract static class TraversalVisitor<V> {
        public abstract VisitResult visit(View view);
    }

    public abstract static class BaseVisitor {
        public abstract VisitResult visit(int depth, Object node, String path, String className);

        public abstract TraversalOptions getOptions();

        public SelectorSettings getSelectorSettings() {
            return null;
        }

        /** Hears the views visited; visitors without one give null. */
        public VisitListener getListener() {
            return null;
        }

        public interface VisitListener {
        }
    }

    /** Whether the children are visited last to first (topmost first). */
    public boolean reverseChildren() {
        return false;
    }

    /** Whether the walk goes from the view up through its parents instead of down. */
    public boolean upwards() {
        return false;
    }

    public final void traverse(View root, Object visitor) {
        if (root != null && upwards()) {
            for (View view = root; view != null && ((TraversalVisitor<View>) visitor).visit(view) != VisitResult.Stop; ) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
        } else if (root != null) {
            visit(root, visitor, 0, "");
        }
    }

    private boolean visit(View view, Object visitor, int depth, String parentPath) {
        VisitResult result;
        String path = parentPath;
        if (visitor instanceof BaseVisitor) {
            BaseVisitor base = (BaseVisitor) visitor;
            TraversalOptions options = base.getOptions();
            if (!(options != null && options.includeHidden) && view.getVisibility() != View.VISIBLE) {
                return true;
            }
            String className = view.getClass().getSimpleName();
            String id = ViewUtils.getIdName(view);
            path = (parentPath.isEmpty() ? "" : parentPath + ">") + className + (id == null ? "" : "#" + id);
            result = base.visit(depth, view, path, className);
        } else {
            result = ((TraversalVisitor<View>) visitor).visit(view);
        }
        if (result == VisitResult.Stop) {
            return false;
        }
        if (result == VisitResult.Continue && view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = group.getChildAt(reverseChildren() ? count - 1 - i : i);
                if (child != null && !visit(child, visitor, depth + 1, path)) {
                    return false;
                }
            }
        }
        return true;
    }
}
