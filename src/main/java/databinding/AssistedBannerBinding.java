package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import app.databinding.BaseBinding;

/** Binding of the assisted-service banner card of the dashboard (assisted_banner). */
public final class AssistedBannerBinding extends BaseBinding {

    @NonNull
    public final ImageView bannerImage;

    public AssistedBannerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private AssistedBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.bannerImage = (ImageView) bindings[0];
        this.bannerImage.setTag(null);
        setRootTag(root);
    }
}
