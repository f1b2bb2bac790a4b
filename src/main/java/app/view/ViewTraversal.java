package app.view;

import android.view.View;
import android.view.ViewGroup;

import java.util.function.Predicate;

/**
 * The view tree walks the capture stages use.
 */
public final class ViewTraversal<T> {
    private static final ViewTraversal<View> INSTANCE = new ViewTraversal<>();

    public static ViewTraversal<View> getInstance() {
        return INSTANCE;
    }

    /** Looks for a view the predicate accepts; found tells whether it met one. */
    public final class PredicateTraversal extends ViewTraverser.TraversalVisitor<View> {
        public final Predicate<View> predicate;
        public boolean found;

        public PredicateTraversal(Predicate<View> predicate) {
            this.predicate = predicate;
        }

        @Override
        public ViewTraverser.VisitResult visit(View view) {
            if (predicate.test(view)) {
                found = true;
                return ViewTraverser.VisitResult.Stop;
            }
            return ViewTraverser.VisitResult.Continue;
        }
    }

    /** Parents before children, children in drawing order. */
    public static class Traverser extends ViewTraverser<View> {
    }

    public static final class ViewTreeTraverser extends Traverser {
    }

    public static final class DepthFirstTraversal extends Traverser {
    }

    public static final class ClickMapTraversal extends Traverser {
    }

    public static final class PluginTraversal extends Traverser {
    }

    public static final class DialogTraverser extends Traverser {
    }

    /** Children last to first, so the view drawn on top is met first. */
    public static final class ReverseDepthFirstTraversal extends Traverser {
        @Override
        public boolean reverseChildren() {
            return true;
        }

        /**
         * Visits the root and the views at most depth levels below it, children last to first;
         * returns false once the visitor stops.
         */
        public static boolean traverseReverse(View root, ViewTraverser.TraversalVisitor visitor, int depth) {
            ViewTraverser.VisitResult result = visitor.visit(root);
            if (result == ViewTraverser.VisitResult.Stop) {
                return false;
            }
            if (result == ViewTraverser.VisitResult.Continue && depth > 0 && root instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) root;
                for (int i = group.getChildCount() - 1; i >= 0; i--) {
                    if (!traverseReverse(group.getChildAt(i), visitor, depth - 1)) {
                        return false;
                    }
                }
            }
            return true;
        }
    }

    /** From a view up through its ancestors, as a selector path is read. */
    public static final class SelectorTraverser extends Traverser {
        @Override
        public boolean upwards() {
            return true;
        }
    }
}
