/*
 * Abstract holder for a layout with a single CustomTextView. It also has a static inflate helper
 * that inflates R.layout.view_more_vertical through the data-binding library with no binding
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brinora.R;
import com.brinora.helpers.CustomTextView;

public abstract class TextBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    @NonNull
    public final CustomTextView label;

    static {
        DEFAULT_ID = 0;
    }

    public TextBinding(Object _bindingComponent, View _root, CustomTextView label) {
        super(_bindingComponent, _root, 0);
        this.label = label;
    }

    @NonNull
    public static TextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal returns the concrete binding registered for that layout. root and
        // attachToRoot follow LayoutInflater's rules.
        return inflateInternal(inflater, R.layout.view_more_vertical, root, attachToRoot, null);
    }
}
