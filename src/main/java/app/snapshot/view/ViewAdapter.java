package app.snapshot.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.capture.PluginEngine;
import app.capture.ScreenMasker;
import app.gesture.SnapshotLogger;
import app.hook.HookTarget;
import app.ui.ViewUtils;
import app.util.CaptureCallback;

/**
 * A hooked screen element: an activity's window, a dialog, a popup or a fragment, and its views.
 */
public final class ViewAdapter implements HookTarget {
    public enum Kind {
        ACTIVITY,
        DIALOG,
        POPUP,
        FRAGMENT
    }

    public final Kind kind;
    public final String name;
    public final WeakReference<Activity> activityRef;
    public final WeakReference<View> rootRef;
    public final List<WeakReference<View>> views = new ArrayList<>();

    public ViewAdapter(Kind kind, String name, Activity activity, View root) {
        this.kind = kind;
        this.name = name;
        this.activityRef = new WeakReference<>(activity);
        this.rootRef = new WeakReference<>(root);
    }

    @Override
    public Kind getAdapterKind() {
        return kind;
    }

    @Override
    public String getActivityName() {
        return name;
    }

    @Override
    public View getView() {
        return rootRef.get();
    }

    @Override
    public View getRootView() {
        View view = getView();
        return view == null ? null : view.getRootView();
    }

    @Override
    public synchronized void addView(View view) {
        views.add(new WeakReference<>(view));
    }

    @Override
    public synchronized void removeView(View view) {
        for (int i = views.size() - 1; i >= 0; i--) {
            View held = views.get(i).get();
            if (held == null || held == view) {
                views.remove(i);
            }
        }
    }

    @Override
    public synchronized List<View> getViews() {
        ArrayList<View> list = new ArrayList<>();
        View root = getView();
        if (root != null) {
            list.add(root);
        }
        for (WeakReference<View> ref : views) {
            View view = ref.get();
            if (view != null) {
                list.add(view);
            }
        }
        return list;
    }

    @Override
    public Collection<View> getTrackedViews() {
        return getViews();
    }

    @Override
    public boolean attached() {
        View view = getView();
        return view != null && view.isAttachedToWindow();
    }

    @Override
    public boolean eventThreshold() {
        return attached() && isShowing();
    }

    @Override
    public Rect getBounds() {
        View view = getView();
        return view == null ? null : ViewUtils.getBounds(view);
    }

    @Override
    public Activity getActivity() {
        return activityRef.get();
    }

    @Override
    public boolean isShowing() {
        View view = getView();
        return view != null && view.isShown();
    }

    @Override
    public boolean isFocused() {
        View view = getView();
        return view != null && view.hasWindowFocus();
    }

    @Override
    public boolean isDialog() {
        return kind == Kind.DIALOG;
    }

    @Override
    public boolean isPopup() {
        return kind == Kind.POPUP;
    }

    @Override
    public boolean isFragment() {
        return kind == Kind.FRAGMENT;
    }

    @Override
    public boolean isSameTarget(HookTarget other) {
        return other != null && other.getAdapterKind() == kind && other.getView() == getView();
    }

    @Override
    public void start(ScreenMasker.MaskingSession maskingSession, SnapshotLogger snapshotLogger) {
        for (View view : getViews()) {
            maskingSession.drawView(view);
        }
    }

    @Override
    public void startCapture(ScreenMasker.MaskingSession maskingSession, SnapshotLogger snapshotLogger,
                             CaptureCallback<PluginEngine.TreeResult> captureCallback) {
        start(maskingSession, snapshotLogger);
        captureCallback.onResult(null, false, null);
    }

    @Override
    public String toString() {
        return kind + ":" + name;
    }
}
