/*
 * Holds the identifying attributes of one view and decides, through equals, whether two such
 * descriptions refer to the same view. The full constructor fills the fields and derives three
 * flags once: isPlaceholder for a trusted description carrying only path segments, isListOnly for
 * a trusted one carrying only tags, and hasContent when any identifying field is set. equals
 * compares field by field exactly when both sides are trusted, and otherwise matches loosely,
 * using path segments and tags as a pattern against the other side. The no-argument constructor
 * and reset give an empty description with resourceId -1.
 */
package app.config;

import android.text.TextUtils;

import app.agent.MaskDecision;
import app.util2.CollectionUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/** ViewProperty represents extended info about analyzed view. */
public final class ViewProperty {
    /** Id of view. */
    public Integer resourceId;

    /** Text attribute of the view. */
    public String text;

    /** Visibility setting for the view. */
    public MaskDecision visibilityFlags;

    /** Accessibility information about view. */
    public String accessibilityLabel;

    /** Hash of the view. */
    public int hash;

    /** Information is trusted. */
    public boolean trusted;

    /** Contains information about view hierarchy to find match with other view. */
    public List<String> pathSegments;

    /** Contains view selector. */
    public String selector;

    public String className;

    public Object tag;

    public String contentDescription;

    public String hintText;

    public String packageName;

    public String ownerName;

    /**
     * isListOnly, isPlaceholder and hasContent are derived in the full constructor and are not
     * recomputed when fields change later; reset only clears hasContent.
     */
    public boolean isListOnly;

    public boolean isPlaceholder;

    /**
     * The full constructor replaces this set with the caller's set itself, so reset clearing it
     * also empties the caller's set. Tags do not count toward hasContent.
     */
    public Set<String> tags = new HashSet<>();

    public boolean hasContent;

    /** The view's type as rules name it (Label, Input ...). */
    public String type;

    /**
     * Empty or null on either side gives false. With greedy, a must contain b, otherwise b must
     * contain a, with both lowercased; for example a "Search field", b "search" and greedy true
     * gives true.
     */
    public static boolean containsIgnoreCase(String a, String b, boolean greedy) {
        if (!TextUtils.isEmpty(a) && !TextUtils.isEmpty(b)) {
            if (greedy) {
                return a.toLowerCase().contains(b.toLowerCase());
            }

            return b.toLowerCase().contains(a.toLowerCase());
        }

        return false;
    }

    public ViewProperty(
            int resourceId,
            String text,
            CharSequence accessibilityLabel,
            String selector,
            List<String> pathSegments,
            Set<String> tagList,
            String className,
            Object tag,
            String contentDescription,
            String hintText,
            String packageName,
            String ownerName,
            Integer viewHash,
            MaskDecision mask,
            boolean trusted) {
        // The default flag and fresh set written here are overwritten below by the arguments.
        this.trusted = false;
        this.tags = new HashSet<>();

        this.resourceId = resourceId;
        this.text = text;
        this.selector = selector;
        this.pathSegments = pathSegments;
        this.tags = tagList;
        this.className = className;
        this.tag = tag;
        this.visibilityFlags = mask;
        // Converted to String once, so the emptiness checks below and equals work on plain
        // strings.
        this.accessibilityLabel = accessibilityLabel != null ? accessibilityLabel.toString() : null;
        this.contentDescription = contentDescription;
        this.hintText = hintText;
        this.ownerName = ownerName;
        this.packageName = packageName;
        this.trusted = trusted;
        // A null hash becomes 0, the same value the checks below treat as no hash.
        this.hash = viewHash != null ? viewHash : 0;

        // trusted property that carries nothing but path segments
        this.isPlaceholder = this.trusted
                && !CollectionUtils.isCollectionNullOrEmpty(pathSegments)
                && this.resourceId == -1
                && CollectionUtils.isCollectionNullOrEmpty(tagList)
                && TextUtils.isEmpty(this.text)
                && this.hash == 0
                && TextUtils.isEmpty(this.accessibilityLabel)
                && TextUtils.isEmpty(this.selector)
                && TextUtils.isEmpty(this.className)
                && (this.tag == null || TextUtils.isEmpty(this.tag.toString()))
                && TextUtils.isEmpty(this.contentDescription)
                && TextUtils.isEmpty(this.hintText)
                && TextUtils.isEmpty(this.packageName)
                && TextUtils.isEmpty(this.ownerName);
        // Only reached when tags are present and the instance is not a placeholder; otherwise
        // isListOnly keeps its default false. It is true only for a trusted description with tags
        // and no path segments or other identifying field.
        if (!this.isPlaceholder && !CollectionUtils.isCollectionNullOrEmpty(tagList)) {
            this.isListOnly = this.trusted
                    && CollectionUtils.isCollectionNullOrEmpty(pathSegments)
                    && this.resourceId == -1
                    && TextUtils.isEmpty(this.text)
                    && this.hash == 0
                    && TextUtils.isEmpty(this.accessibilityLabel)
                    && TextUtils.isEmpty(this.selector)
                    && TextUtils.isEmpty(this.className)
                    && (this.tag == null || TextUtils.isEmpty(this.tag.toString()))
                    && TextUtils.isEmpty(this.contentDescription)
                    && TextUtils.isEmpty(this.hintText)
                    && TextUtils.isEmpty(this.packageName)
                    && TextUtils.isEmpty(this.ownerName);
        }

        // Any non-empty identifying field counts as content, so an instance with everything empty
        // has hasContent false.
        this.hasContent = !TextUtils.isEmpty(this.className)
                || !CollectionUtils.isCollectionNullOrEmpty(pathSegments)
                || this.resourceId != -1
                || !TextUtils.isEmpty(this.text)
                || this.hash != 0
                || !TextUtils.isEmpty(this.accessibilityLabel)
                || (this.tag != null && !TextUtils.isEmpty(this.tag.toString()))
                || !TextUtils.isEmpty(this.selector)
                || !TextUtils.isEmpty(this.contentDescription)
                || !TextUtils.isEmpty(this.hintText)
                || !TextUtils.isEmpty(this.packageName)
                || !TextUtils.isEmpty(this.ownerName);
    }

    /**
     * Calls reset, so a new empty instance has resourceId -1, an empty selector and the visibility
     * rule taken from ScreenRulesManager.maskViewRule.
     */
    public ViewProperty() {
        this.trusted = false;
        this.tags = new HashSet<>();
        reset();
    }

    /**
     * Leaves className, tag, pathSegments, isPlaceholder and isListOnly as they were. Only the
     * fields below return to empty values, and selector becomes "" rather than null.
     */
    public final void reset() {
        this.resourceId = -1;
        this.text = null;
        this.visibilityFlags = ScreenRulesManager.maskViewRule;
        this.hash = 0;
        this.accessibilityLabel = null;
        this.trusted = false;
        this.selector = "";
        // Guards against a null set, which the full constructor stores when given null tags.
        if (this.tags != null) {
            this.tags.clear();
        }

        this.contentDescription = null;
        this.hintText = null;
        this.packageName = null;
        this.ownerName = null;
        this.hasContent = false;
    }

    @Override
    public String toString() {
        // Text, tags, path segments and the hint, package, content description and owner fields
        // are left out of this string.
        return String.format("MaskViewProperty [id=%s; accLabel=%s; hash=%d; visibilityFlags=%s; selector=%s; className:%s; tag:%s;]",
                resourceId,
                accessibilityLabel,
                hash,
                visibilityFlags,
                selector,
                className,
                tag
        );
    }

    /** Compares two instances of {@link ViewProperty}. */
    @Override
    public boolean equals(Object obj) {
        // Any object that is not a ViewProperty, including null, is unequal.
        if (!(obj instanceof ViewProperty)) {
            return false;
        }
        ViewProperty m = (ViewProperty)obj;
        boolean result = false;

        /*
         While both instances are trusted, they are matched by direct parameters.
         Otherwise, placeholders are matched by path segments against the selector, list-only instances
         by their tags, and the rest by any matching identifying parameter, then by tags and path segments.
        */
        if (!trusted || !m.trusted) {
            // isPlaceholder requires trust, so only the trusted side can be the placeholder here.
            // Its path segments become the pattern, and the other side's selector becomes the text
            // searched.
            if ((isPlaceholder || m.isPlaceholder)
                    && (!TextUtils.isEmpty(selector) || !TextUtils.isEmpty(m.selector))) {
                List<String> alias = trusted ? pathSegments : m.pathSegments;
                String sele = trusted ? m.selector : selector;
                int nextStartIdx = 0;
                int startIdx = 0;
                int matches = 0;

                // Segments must occur in the selector in order, each search starting at the
                // previous hit plus that segment's length. For segments [a, b] and selector x>a>b,
                // a is found at 2, then b is searched from 3 and found at 4, so two matches out of
                // two gives true. A segment that is not found gives false at once.
                for (int i = 0; i < alias.size(); i++) {
                    String s = alias.get(i);
                    int subStartIdx = sele.indexOf(s, startIdx + nextStartIdx);
                    if (subStartIdx != -1) {
                        nextStartIdx = s.length();
                        startIdx = subStartIdx;
                        matches++;

                        if (matches == alias.size()) {
                            result = true;
                            break;
                        }
                    } else {
                        return false;
                    }
                }
                return result;
            } else if (isListOnly || m.isListOnly) {
                // Set equality, so order does not matter and both sets must hold exactly the same
                // tags.
                Set<String> setA = trusted ? tags : m.tags;
                Set<String> setB = trusted ? m.tags : tags;

                return setA.equals(setB);
            } else if ((resourceId == -1 || !resourceId.equals(m.resourceId))
                    && (TextUtils.isEmpty(m.text) || !TextUtils.equals(text, m.text))
                    && (hash == 0 || hash != m.hash)
                    && (TextUtils.isEmpty(accessibilityLabel) || !accessibilityLabel.equalsIgnoreCase(m.accessibilityLabel))
                    && (TextUtils.isEmpty(selector) || TextUtils.isEmpty(m.selector)
                            || !(m.trusted && selector.length() >= m.selector.length() && selector.startsWith(m.selector))
                            && !(m.selector.length() >= selector.length() && m.selector.startsWith(selector)))
                    && (TextUtils.isEmpty(className) || !className.equalsIgnoreCase(m.className))
                    && (!(m.tag instanceof String && tag instanceof String && !TextUtils.isEmpty(tag.toString()))
                            || !tag.toString().equalsIgnoreCase(m.tag.toString()))
                    && !containsIgnoreCase(hintText, m.hintText, m.trusted)
                    && !containsIgnoreCase(packageName, m.packageName, m.trusted)
                    && !containsIgnoreCase(contentDescription, m.contentDescription, m.trusted)
                    && !containsIgnoreCase(ownerName, m.ownerName, m.trusted)) {
                // Reached only when no identifying field matches. A field matches when it is set
                // and equal: resourceId not -1, hash not 0, text by exact compare, and
                // accessibilityLabel, className and string tags ignoring case. Selectors match
                // when both are set and either the other side is trusted and its selector is a
                // prefix of this one, or this selector is a prefix of the other's; for example
                // a>b>c against a trusted a>b matches. Hint, package, content description and
                // owner use containsIgnoreCase, with the other side's trust as greedy.
                return false;
            }

            // Even after a field match, tag sets must be equal whenever either side has tags, so a
            // side with tags never matches one without.
            if ((!CollectionUtils.isCollectionNullOrEmpty(tags) || !CollectionUtils.isCollectionNullOrEmpty(m.tags))
                    && !(trusted ? tags : m.tags).equals(trusted ? m.tags : tags)) {
                return false;
            }


            // The segments come from this instance when it is trusted and from the other
            // otherwise, and the selector comes from the opposite side. If either is empty, the
            // check is skipped.
            if (!CollectionUtils.isCollectionNullOrEmpty(pathSegments) || !CollectionUtils.isCollectionNullOrEmpty(m.pathSegments)) {
                List<String> alias = trusted ? pathSegments : m.pathSegments;
                String sele = trusted ? m.selector : selector;

                if (!TextUtils.isEmpty(sele) && !CollectionUtils.isCollectionNullOrEmpty(alias)) {
                    int nextStartIdx = 0;
                    int startIdx = 0;

                    for (String path : alias) {
                        startIdx = sele.indexOf(path, startIdx + nextStartIdx);
                        if (startIdx == -1) {
                            return false;
                        }
                        // A segment ending exactly at the end of the selector ends the check as a
                        // match, even if later segments remain.
                        if (startIdx + path.length() == sele.length()) {
                            result = true;
                            break;
                        }
                        // Otherwise the segment must be followed by '>' or '['. For segments [a,
                        // b] and selector a>b[2], a at 0 is followed by '>' and b at 2 is followed
                        // by '[', so the check passes.
                        char c = sele.charAt(startIdx + path.length());
                        if (c != '>' && c != '[') {
                            return false;
                        }
                        nextStartIdx = path.length();
                    }
                }
            }
            // Every check that could reject has passed, so the result is true whatever the loop
            // above set.
            result = true;
        } else if (trusted && m.trusted) {
            // With both sides trusted, every listed field must match exactly: accessibilityLabel
            // and className are now case-sensitive and tag is compared by its string form. text
            // and visibilityFlags are not compared.
            result = (resourceId.equals(m.resourceId) || resourceId != -1 && resourceId.equals(m.resourceId))
                    && hash == m.hash
                    && TextUtils.equals(accessibilityLabel, m.accessibilityLabel)
                    && TextUtils.equals(selector, m.selector)
                    && TextUtils.equals(className, m.className)
                    && TextUtils.equals((tag == null ? null : tag.toString()), (m.tag == null ? null : m.tag.toString()))
                    && TextUtils.equals(hintText, m.hintText)
                    && TextUtils.equals(contentDescription, m.contentDescription)
                    && TextUtils.equals(packageName, m.packageName)
                    && TextUtils.equals(ownerName, m.ownerName)
                    && CollectionUtils.areEqual(tags, m.tags)
                    && compare(pathSegments, m.pathSegments);
        }

        return result;
    }

    /** Returns <code>true</code> if the lists of strings is identical, and <code>false</code> otherwise. */
    private static boolean compare(List<String> listA, List<String> listB) {
        // Two nulls are equal and one null is not. Otherwise the lists need equal sizes and
        // pairwise equal elements in order, so two empty lists are equal.
        if (listA != null && listB != null) {
            if (listA.size() != listB.size()) {
                return false;
            } else {
                Iterator<String> a = listA.iterator();
                Iterator<String> b = listB.iterator();

                do {
                    if (!a.hasNext() || !b.hasNext()) {
                        return true;
                    }
                } while(a.next().equals(b.next()));

                return false;
            }
        } else if (listA == listB) {
            return true;
        } else {
            return false;
        }
    }
}
