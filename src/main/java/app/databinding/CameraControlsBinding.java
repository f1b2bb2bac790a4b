package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinora.R;

/** View binding of camera_controls, the capture controls included in camera_activity. */
public final class CameraControlsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout controlsLayout;
    @NonNull
    public final AppCompatButton captureButton;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final ProgressBar progressView;

    private CameraControlsBinding(ConstraintLayout controlsLayout, AppCompatButton captureButton,
                                  AppCompatButton actionButton, ProgressBar progressView) {
        this.controlsLayout = controlsLayout;
        this.captureButton = captureButton;
        this.actionButton = actionButton;
        this.progressView = progressView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return controlsLayout;
    }

    @NonNull
    public static CameraControlsBinding bind(@NonNull View rootView) {
        AppCompatButton captureButton = ViewBindings.findChildViewById(rootView, R.id.captureButton);
        AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, R.id.actionButton);
        ProgressBar progressView = ViewBindings.findChildViewById(rootView, R.id.progressView);
        if (captureButton == null || actionButton == null || progressView == null) {
            throw new NullPointerException("Missing required view in camera_controls");
        }
        return new CameraControlsBinding((ConstraintLayout) rootView, captureButton, actionButton, progressView);
    }
}
