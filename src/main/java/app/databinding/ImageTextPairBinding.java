/*
 * Holds the ImageView and caption CustomTextView of one layout as final fields; the constructor
 * takes the root first and the binding component last, and no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomTextView;

public abstract class ImageTextPairBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final CustomTextView captionView;

    public ImageTextPairBinding(View _root, ImageView imageView, CustomTextView captionView, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
        this.captionView = captionView;
    }
}
