/*
 * Abstract binding that holds one `AutoFitTextureView` and declares no observable fields, so the
 * superclass receives a count of 0.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brinora.view.trustbagde.AutoFitTextureView;

public abstract class BaseTextureBinding extends ViewDataBinding {

    // Views
    @NonNull
    public final AutoFitTextureView textureView;

    public BaseTextureBinding(Object bindingComponent, View root, AutoFitTextureView textureView) {
        super(bindingComponent, root, 0);
        this.textureView = textureView;
    }

}
