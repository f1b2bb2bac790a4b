/*
 * Builds a text selector path for a view from ScreenInfo records, one per level of the UI
 * hierarchy. The caller pushes records with pushNode and pops them with removeLastNode while
 * walking the tree. Each record names its node by the first anchor in the priority list that
 * yields a value, and stores the node's index among same-class siblings and whether its parent
 * group is enabled. toPathString joins the records with '>' separators. It writes either the full
 * form with every index, or a short form that drops some class-name levels and indices once enough
 * levels carry real anchors. The string kept incrementally by pushNode and removeLastNode applies
 * only when compact is true, and the constructor sets it false.
 */
package app.capture;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import app.ui.Describable;
import app.ui.ViewUtils;
import app.util2.CollectionUtils;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * util class to build selector path from UI hierarchy.
 *
 * at each level of the UI tree the node is named by the first anchor of the priority list
 *   that gives a value for it, together with the node index.
 * to reduce redundancy, compact Path should only contains anchors
 *   at each level of the UI tree (if Node contain them). in cases we don't have enough anchors
 *   to build path, full path will be used
 * @param <Node> views of the UI hierarchy
 */
public abstract class NodePathBuilder<Node> {
    /**
     * Largest value that fits in 1 to 9 digits, then Integer.MAX_VALUE for 10 digits.
     * removeLastNode takes the position of the first entry that is at least the index, plus one,
     * as the digit count. Example: index 42 stops at 99, position 1, giving 2 digits.
     */
    public static final int[] DIGIT_LIMITS = {9,99,999,9999,99999,999999,9999999,99999999,999999999, Integer.MAX_VALUE};
    public final boolean topDown;
    public final boolean useAnchors;
    public final boolean compact;
    /**
     * Number of levels named by something other than class_name, not counting the first record
     * toPathString's iterator yields, needed before the short form is used.
     */
    public int minAnchors = 1;
    /**
     * Default order of anchor kinds tried for each node; replaced by SelectorSettings.anchors when
     * settings are given.
     */
    public List<String> anchorPriority = Arrays.asList("id", "hint", "content_description", "class_name");
    /**
     * Stack of node records; push puts the newest at the head, so iterator() runs from the last
     * pushed node back to the first.
     */
    public final ArrayDeque<ScreenInfo> nodes = new ArrayDeque<>();
    /**
     * Reused buffer. In compact mode it holds the running path; otherwise toPathString clears and
     * refills it on every call.
     */
    public final StringBuilder pathBuilder = new StringBuilder(4000);

    public NodePathBuilder(boolean isTopDown, SelectorSettings def) {
        if (def != null) {
            this.minAnchors = def.minimumAnchorsInPath;
            this.anchorPriority = def.anchors;
        }

        // Validated after the settings are applied, so a bad value coming from SelectorSettings
        // also throws.
        if (minAnchors < 1) {
            throw new IllegalArgumentException("minimum Anchors In Path must be >= 1");
        }
        if (CollectionUtils.isCollectionNullOrEmpty(anchorPriority)) {
            throw new IllegalArgumentException("anchor priority list must contain at least 1 anchor");
        }

        compact = false;
        this.useAnchors = true;
        this.topDown = isTopDown;
    }

    public final void pushNode(Node node) {
        // A null node is ignored and leaves both the stack and the path unchanged.
        if (node != null) {
            final ScreenInfo description = buildNodeInfo(node);
            nodes.push(description);
            if (this.compact) {
                if (pathBuilder.length() > 0 && !endsWithSeparator()) {
                    pathBuilder.append(">");
                }
                // Each level is appended as name[index]> so the path always ends in a separator
                // until toPathString trims it.
                pathBuilder.append(description.name).append("[").append(description.index).append("]").append(">");
            }
        }
    }

    public final boolean endsWithSeparator() {
        if (pathBuilder.length() > 0) {
            final int separatorPos = pathBuilder.length() - 1;
            return '>' == pathBuilder.charAt(separatorPos);
        }
        return false;
    }

    /**
     * remove most up level node, its name, index, and separator (if exist) in the full path string
     */
    public final void removeLastNode() {
        if (!nodes.isEmpty()) {
            ScreenInfo node = nodes.pop();
            if (compact) {
                // Removes the name and '[', then the index digits, then ']' plus a trailing '>'
                // when present. Example: name btn, index 3 with a trailing separator gives 3+1,
                // then +1 digit, then +2, so all 7 characters of btn[3]> are removed.
                int sizeToRemove = node.name.length() + 1;
                for (int i = 0; i < DIGIT_LIMITS.length; i++) {
                    if (node.index <= DIGIT_LIMITS[i]) {
                        sizeToRemove += i + 1;
                        break;
                    }
                }
                sizeToRemove += endsWithSeparator() ? 2 : 1;
                pathBuilder.setLength(pathBuilder.length() - sizeToRemove);
            }
        }
    }

    private ScreenInfo buildNodeInfo(Node cls) {
        // The generic node is cast to View, so only View nodes are supported.
        View view = (View)cls;
        String label = null;
        String name = null;
        // Tries anchors in priority order and stops at the first non-empty name. label keeps the
        // anchor tried last, so when no anchor yields a name the record has a null name and
        // carries the last anchor as its label.
        for (String anchor : anchorPriority) {
            label = anchor;
            name = null;
            if (TextUtils.isEmpty(anchor)) { continue; }
            // Anchor names match case-insensitively; an unknown anchor leaves name null and the
            // loop moves on.
            switch (anchor.toLowerCase()) {
                case "id":
                    name = ViewUtils.getIdName(view);
                    break;
                case "class_name":
                    // Describable views supply their own label in place of the simple class name.
                    if (view instanceof Describable){
                        name = ((Describable)view).getDescription();
                    }else {
                        name = view.getClass().getSimpleName();
                    }
                    break;
                case "hint":
                    if (view instanceof TextView){
                        CharSequence hint = ((TextView) view).getHint();
                        if (!TextUtils.isEmpty(hint)){
                            name = hint.toString();
                        }
                    }
                    break;
                case "content_description":
                    CharSequence ct_desc = view.getContentDescription();
                    if (!TextUtils.isEmpty(ct_desc)){
                        name = ct_desc.toString();
                    }
                    break;
            }
            if (!TextUtils.isEmpty(name)){
                break;
            }
        }
        // -1 when the view has no parent group
        int index = -1;

        // The index counts earlier siblings of exactly the same class. Example: the third TextView
        // among a group's children gets 2, even with other view types between them.
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            index = 0;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.equals(view)) {
                    break;
                }
                if (child.getClass().equals(view.getClass())) {
                    index++;
                }
            }
        }

        boolean isEnabled = false;
        parent = view.getParent();
        if (parent instanceof ViewGroup) {
            // enabled is false when there is no ViewGroup parent; toPathString uses it to decide
            // which short-form levels keep their index.
            isEnabled = ViewUtils.isGroupEnabled((ViewGroup) parent);
        }

        return new ScreenInfo(name, label, isEnabled, index);
    }

    public final String toPathString() {
        boolean appendAnchorOnly = false;

        // Compact output trims the trailing separator from the buffer itself and returns it as is.
        if (this.compact && pathBuilder.length() > 0) {
            if (endsWithSeparator()) {
                pathBuilder.setLength(pathBuilder.length() - 1);
            }
            return pathBuilder.toString();
        }

        // Counts levels named by a real anchor while skipping the first record the iterator
        // yields. That record is the last pushed node when topDown is true, and the first pushed
        // when false. Example: with minAnchors 1 and three nodes, if the two counted ones are
        // named by id, anchorNum is 2 and the short form is used.
        if (useAnchors && !nodes.isEmpty()) {
            Iterator<ScreenInfo> itr = topDown? nodes.iterator() : nodes.descendingIterator();
            itr.next();
            int anchorNum = 0;
            while(itr.hasNext()){
                ScreenInfo node = itr.next();
                if (!"class_name".equalsIgnoreCase(node.label)){
                    anchorNum++;
                }
            }
            if (anchorNum >= minAnchors){
                appendAnchorOnly = true;
            }
        }


        pathBuilder.setLength(0);
        // Rebuilds from scratch in the opposite order of the counting loop, so the record skipped
        // there is written last.
        Iterator<ScreenInfo> itr = topDown? nodes.descendingIterator() : nodes.iterator();
        while(itr.hasNext()){
            ScreenInfo node = itr.next();
            if (useAnchors && appendAnchorOnly){
                // In the short form, a class_name level whose parent group is not enabled is
                // dropped. The final record is never dropped, because hasNext is false for it.
                if (itr.hasNext() && "class_name".equalsIgnoreCase(node.label)){
                    if (!node.enabled) {
                        continue;
                    }
                }
            }
            pathBuilder.append(node.name);
            // The full form gives every node a bracketed index. The short form gives one only to
            // class_name levels and nodes with an enabled parent, so an id-named node under a
            // disabled group appears as just its name.
            if ((!useAnchors || !appendAnchorOnly)
                    || "class_name".equalsIgnoreCase(node.label)
                    || node.enabled) {
                pathBuilder.append("[");
                pathBuilder.append(node.index);
                pathBuilder.append("]");
            }
            // Separators go only between nodes, never after the last one.
            if (itr.hasNext()){
                pathBuilder.append(">");
            }
        }
        return pathBuilder.toString();
    }

    /**
     * wrapper class to make View behave more like a node.
     */
    public static final class ViewPathBuilder extends NodePathBuilder<View> {
        /**
         * Concrete builder for View nodes; it adds nothing beyond passing its arguments to the
         * base constructor.
         */
        public ViewPathBuilder(boolean isTopDown, SelectorSettings def) {
            super(isTopDown, def);
        }
    }
}
