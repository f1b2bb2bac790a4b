package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/** Binding of the mvvm_photo_gallery layout, which binds nothing. */
public final class MvvmPhotoGalleryBinding extends BaseBinding {

    public MvvmPhotoGalleryBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
