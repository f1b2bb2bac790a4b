/*
 * Abstract binding for a gallery item layout that holds a single `ImageView`. It provides an
 * `inflate` factory that builds the layout through the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brinora.R;

public abstract class BaseImageBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    @NonNull
    public final ImageView imageView;

    static {
        DEFAULT_VALUE = 0;
    }

    public BaseImageBinding(Object bindingComponent, View root, ImageView imageView) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
    }

    /**
     * Inflates the gallery-item layout with the default binding component; `attachToRoot` decides
     * whether the view is added to `root`.
     */
    @NonNull
    public static BaseImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.gallery_item, root, attachToRoot, null);
    }
}
