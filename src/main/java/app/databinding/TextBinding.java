package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomTextView;

/**
 * Base for a layout with a single CustomTextView label.
 */
public abstract class TextBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    @NonNull
    public final CustomTextView label;

    static {
        // Always zero; nothing shown reads it.
        DEFAULT_ID = 0;
    }

    public TextBinding(Object _bindingComponent, View _root, CustomTextView label) {
        super(0, _root, _bindingComponent);
        this.label = label;
    }
}
