/*
 * Abstract binding that holds one `SurfaceView` and declares no observable fields, with 0 passed
 * to the superclass.
 */
package app.databinding;

import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseSurfaceBinding extends ViewDataBinding {
    // views
    @NonNull
    public final SurfaceView surfaceView;

    public BaseSurfaceBinding(Object bindingComponent, View root, SurfaceView surfaceView) {
        super(bindingComponent, root, 0);
        this.surfaceView = surfaceView;
    }

}
