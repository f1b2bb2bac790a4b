package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for four text views in a summary row.
 */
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

    /**
     * Parameter names do not match fields: the second argument fills valueView and the third
     * labelView.
     */
    public TextSummaryBinding(Object obj, View view, TextView tvTitle, TextView fieldLabel,
                              TextView fieldValue, TextView fieldCaption
    ) {
        // No observable fields are tracked.
        super(0, view, obj);
        this.titleView = tvTitle;
        this.valueView = fieldLabel;
        this.labelView = fieldValue;
        this.captionView = fieldCaption;
    }

}
