/*
 * Contract for a target whose views can be hooked and captured. It exposes its views and bounds,
 * its activity, and whether it is a dialog, popup or fragment, and it starts capture from a
 * masking session and snapshot logger. Through HookTargetBase it also supplies the view that
 * WindowHookManager uses as a popup's content.
 */
package app.hook;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import app.capture.PluginEngine;
import app.capture.ScreenMasker;
import app.gesture.SnapshotLogger;
import app.snapshot.view.ViewAdapter;
import app.util.CaptureCallback;

import java.util.Collection;
import java.util.List;

public interface HookTarget extends HookTargetBase {
    ViewAdapter.Kind getAdapterKind();

    void addView(View view);

    boolean attached();

    boolean eventThreshold();

    View getRootView();

    void removeView(View view);

    List<View> getViews();

    Rect getBounds();

    Collection<View> getTrackedViews();

    Activity getActivity();

    boolean isShowing();

    /** Whether the target's window has the input focus. */
    boolean isFocused();

    boolean isDialog();

    boolean isPopup();

    boolean isFragment();

    boolean isSameTarget(HookTarget other);

    void start(ScreenMasker.MaskingSession maskingSession, SnapshotLogger snapshotLogger);

    /**
     * Takes the same inputs as start, plus a callback that receives a PluginEngine.TreeResult.
     */
    void startCapture(ScreenMasker.MaskingSession maskingSession, SnapshotLogger snapshotLogger, CaptureCallback<PluginEngine.TreeResult> captureCallback);
}
