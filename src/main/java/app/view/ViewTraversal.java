package app.view;

import android.view.View;

/**
 * The view tree walks the capture stages use.
 */
public final class ViewTraversal {

    /** Parents before children, children in drawing order. */
    public static class Traverser extends ViewTraverser<View> {
    }

    public static final class DepthFirstTraversal extends Traverser {
    }

    public static final class ClickMapTraversal extends Traverser {
    }

    public static final class PluginTraversal extends Traverser {
    }

    /** Children last to first, so the view drawn on top is met first. */
    public static final class ReverseDepthFirstTraversal extends Traverser {
        @Override
        public boolean reverseChildren() {
            return true;
        }
    }
}
