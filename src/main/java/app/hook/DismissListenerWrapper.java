/*
 * Wraps a popup's dismiss listener so that a shared handler hears each dismissal before the
 * popup's own listener runs. The popup itself is held only weakly.
 */
package app.hook;

import app.config.PopupDismissHandler;

import android.widget.PopupWindow;

import java.lang.ref.WeakReference;

public final class DismissListenerWrapper implements PopupWindow.OnDismissListener {

    public final WeakReference<PopupWindow> windowRef;
    public final PopupDismissHandler dismissListener;
    public final PopupWindow.OnDismissListener delegate;

    public DismissListenerWrapper(PopupWindow popupWindow, PopupWindow.OnDismissListener onDismissListener, PopupDismissHandler pVar) {
        this.delegate = onDismissListener;
        this.dismissListener = pVar;
        this.windowRef = new WeakReference<>(popupWindow);
    }

    @Override
    public void onDismiss() {
        // This is null once the popup has been collected, and the handler is still called with
        // that null.
        PopupWindow popupWindow = windowRef.get();
        this.dismissListener.onPopupDismissed(popupWindow);
        PopupWindow.OnDismissListener onDismissListener = this.delegate;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }
}
