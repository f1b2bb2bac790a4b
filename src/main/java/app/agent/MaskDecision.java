package app.agent;

import android.text.TextUtils;

/**
 * What masking does with one view: mask it (the default), leave it unmasked, or encrypt it in a
 * group. Implicit decisions come from screen modes rather than from a rule naming the view.
 */
public final class MaskDecision {

    /** How a masked view shows touches made on it. */
    public enum VisibilityKind {
        NONE,
        HIDDEN,
        CENTER
    }

    public final boolean masked;
    public final boolean unmasked;
    public final boolean implicit;
    public final String encryptGroup;
    public final int maskingLevel;
    public final VisibilityKind visibilityKind;
    public final String scope;
    public final boolean omitAnalytics;
    public final String screenName;
    /** Whether touches on the masked view may still be shown over it. */
    public final boolean allowOverlay;
    /** The decision masks or unmasks the view, rather than leaving it to its parent. */
    public final boolean matched;

    private MaskDecision(Builder builder) {
        masked = builder.masked;
        unmasked = builder.unmasked;
        implicit = builder.implicit;
        encryptGroup = builder.encryptGroup;
        maskingLevel = builder.maskingLevel;
        visibilityKind = builder.visibilityKind;
        scope = builder.scope;
        omitAnalytics = builder.omitAnalytics;
        screenName = builder.screenName;
        allowOverlay = builder.allowOverlay;
        matched = masked || unmasked;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The default view rule (level 10) reads every property of a view. */
    public boolean includesAllProperties() {
        return maskingLevel == 10;
    }

    /** Encryption rules win over every other rule that matches a view. */
    public boolean isPrioritized() {
        return !TextUtils.isEmpty(encryptGroup);
    }

    public boolean isUnmasked() {
        return unmasked;
    }

    public boolean isMasked() {
        return masked;
    }

    /** Hidden views are masked with blanks rather than asterisks. */
    public boolean masksWithSpaces() {
        return visibilityKind == VisibilityKind.HIDDEN;
    }

    @Override
    public String toString() {
        return "MaskDecision{masked=" + masked + ", unmasked=" + unmasked + ", implicit=" + implicit
                + ", encryptGroup=" + encryptGroup + ", level=" + maskingLevel + '}';
    }

    public static final class Builder {
        public boolean masked = true;
        public boolean unmasked;
        public boolean implicit;
        public String encryptGroup;
        public int maskingLevel;
        public VisibilityKind visibilityKind = VisibilityKind.NONE;
        public String scope;
        public boolean omitAnalytics;
        public String screenName;
        public boolean allowOverlay;

        public MaskDecision build() {
            return new MaskDecision(this);
        }
    }
}
