/*
 * Abstract holder for four TextViews with no observable slots. It also has a static inflate helper
 * that builds a binding from the alert_del_photo layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brinora.R;

public abstract class TextSummaryBinding extends ViewDataBinding {
    public static final int layoutId = 0;

    @NonNull
    public final TextView captionView;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView valueView;

    public TextSummaryBinding(Object obj, View view, TextView tvTitle, TextView fieldLabel,
                              TextView fieldValue, TextView fieldCaption
    ) {
        super(obj, view, 0);
        // Assignment is by position: tvTitle becomes titleView, fieldLabel valueView, fieldValue
        // labelView and fieldCaption captionView.
        this.titleView = tvTitle;
        this.valueView = fieldLabel;
        this.labelView = fieldValue;
        this.captionView = fieldCaption;
    }

    @NonNull
    public static TextSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent view, without attaching, and with a null binding component.
        return inflateInternal(inflater, R.layout.alert_del_photo, null, false, null);
    }
}
