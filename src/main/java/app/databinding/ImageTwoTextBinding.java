/*
 * Keeps an ImageView and two CustomTextViews, name and detail, of one layout as final fields
 * assigned in the constructor; the binding declares no variables and tracks no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomTextView;

public abstract class ImageTwoTextBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final CustomTextView nameView;
    @NonNull
    public final CustomTextView detailView;

    public ImageTwoTextBinding(Object _bindingComponent, View _root
        , ImageView imageView, CustomTextView nameView, CustomTextView detailView) {
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
        this.nameView = nameView;
        this.detailView = detailView;
    }
}
