package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomTextView;

/**
 * Base of the connection-timeout layout: its RelativeLayout and the retry text; nothing is bound.
 */
public abstract class RelativeBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final CustomTextView retryButton;

    public RelativeBinding(Object _bindingComponent, View _root
        , RelativeLayout rootLayout, CustomTextView retryButton) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.retryButton = retryButton;
    }
}
