/*
 * Declares the views and the two variables of a discover list item: a DiscoverModel supplies the
 * text and a DashListener receives clicks, both set through the abstract setters so the
 * implementation can mark them dirty and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brinora.data.model.DiscoverModel;
import com.brinora.helpers.CustomTextView;

import com.brinora.helpers.DashListener;

public abstract class DiscoverItemBinding extends ViewDataBinding {

    public DashListener listener;
    public DiscoverModel discoverModel;
    @NonNull
    public final CustomTextView titleView;
    @NonNull
    public final ImageView imageView;

    public DiscoverItemBinding(View _root, ImageView imageView, CustomTextView titleView, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
        this.imageView = imageView;
    }

    public abstract void setDiscoverModel(DiscoverModel discoverModel);

    public abstract void setListener(DashListener listener);
}
