package app.view;

import android.graphics.Rect;

/**
 * What an event says about the view it happened on: its class, id, selector, texts and whether
 * its content is masked.
 */
public final class ViewInfo {
    public final Class<?> viewClass;
    public final String role;
    public final String resourceId;
    public final String selector;
    public final String viewId;
    public final int viewHash;
    public final Rect bounds;
    public final CharSequence text;
    public final CharSequence textHint;
    public final CharSequence hint;
    public final String resolvedText;
    public final Object extraInfo;
    public final int index;
    public final boolean masked;
    public final boolean sensitive;
    public final String extra;
    public final boolean password;
    public final boolean clickable;

    private ViewInfo(Builder builder) {
        viewClass = builder.viewClass;
        role = builder.role;
        resourceId = builder.resourceId;
        selector = builder.selector;
        viewId = builder.viewId;
        viewHash = builder.viewHash;
        bounds = builder.bounds;
        text = builder.text;
        textHint = builder.textHint;
        hint = builder.hint;
        resolvedText = builder.resolvedText;
        extraInfo = builder.extraInfo;
        index = builder.index;
        masked = builder.masked;
        sensitive = builder.sensitive;
        extra = builder.extra;
        password = builder.password;
        clickable = builder.clickable;
    }

    public static final class Builder {
        public Class<?> viewClass;
        public String role;
        public String resourceId;
        public String selector;
        public String viewId;
        public int viewHash;
        public Rect bounds;
        public CharSequence text;
        public CharSequence textHint;
        public CharSequence hint;
        public String resolvedText;
        public Object extraInfo;
        public int index;
        public boolean masked;
        public boolean sensitive;
        public String extra;
        public boolean password;
        public boolean clickable;

        public ViewInfo build() {
            return new ViewInfo(this);
        }
    }
}
