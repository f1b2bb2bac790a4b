/*
 * Wraps another Window.Callback and passes each window event on to it unchanged, writing one log
 * line first. Each method reads the delegate field once into a local and calls the same method on
 * it when it is set. With no delegate, boolean methods return false, methods returning a view or
 * action mode return null, and void ones do nothing. Most methods are final, but dispatchKeyEvent,
 * dispatchTouchEvent, onDetachedFromWindow, onPreparePanel and onWindowFocusChanged stay open so a
 * subclass can observe those events and then call super to keep the forwarding. The class is
 * abstract but declares no abstract methods, so it is used only through subclasses.
 */
package app.gesture;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import logging.Logger;
import logging.LoggerFactory;

/**
 * Simple Window.Callback implementation forwarding all events to a delegate
 */
public abstract class ForwardingWindowCallback implements Window.Callback {

    /**
     * Each forwarding method logs through it with level 'v' before delegating. Where the argument
     * is not null, the log line carries the event's key code, action or type.
     */
    public static final Logger LOG = LoggerFactory.getLogger(ForwardingWindowCallback.class);

    /**
     * The wrapped callback that events are forwarded to. It is public, mutable and may be null;
     * while it is null, each method returns its fallback result instead of throwing.
     */
    public Window.Callback delegate;

    @Override
    public final boolean dispatchGenericMotionEvent(MotionEvent motionEvent) {
        // A null event is logged with -1 in place of its action, so the log call itself cannot
        // throw.
        LOG.log('v', "dispatchGenericMotionEvent motionEvent : %d", motionEvent != null ? motionEvent.getAction() : -1);
        // The field is read once into a local, so the null check and the call see the same
        // reference even if the field is reassigned in between. The same pattern repeats in every
        // method below.
        Window.Callback delegate = this.delegate;
        if (delegate != null) {
            return delegate.dispatchGenericMotionEvent(motionEvent);
        } else {
            return false;
        }
    }

    /**
     * Not final, so a subclass can inspect key events. An override should end by calling super so
     * the delegate still receives the event and its result is returned.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent key) {
        LOG.log('v', "dispatchKeyEvent key : %s", key != null ? KeyEvent.keyCodeToString(key.getKeyCode()) : "NULL");
        Window.Callback delegate = this.delegate;
        if (delegate != null) {
            return delegate.dispatchKeyEvent(key);
        } else {
            return false;
        }
    }

    @Override
    public final boolean dispatchKeyShortcutEvent(KeyEvent key) {
        LOG.log('v', "dispatchKeyShortcutEvent key : %s", key != null ? KeyEvent.keyCodeToString(key.getKeyCode()) : "NULL");
        Window.Callback delegate = this.delegate;
        if (delegate != null) {
            return delegate.dispatchKeyShortcutEvent(key);
        } else {
            return false;
        }
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        LOG.log('v', "dispatchPopulateAccessibilityEvent accessibilityEvent : %s", event != null ? AccessibilityEvent.eventTypeToString((event.getEventType())): "NULL");
        Window.Callback delegate = this.delegate;
        if (delegate != null) {
            return delegate.dispatchPopulateAccessibilityEvent(event);
        } else {
            return false;
        }
    }

    /**
     * Left overridable for touch monitoring. An override that skips the super call would keep
     * touches from ever reaching the wrapped callback.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        LOG.log('v', "dispatchTouchEvent motionEvent : %d", motionEvent != null ? motionEvent.getAction() : -1);
        Window.Callback delegate = this.delegate;
        if (delegate != null) {
            return delegate.dispatchTouchEvent(motionEvent);
        } else {
            return false;
        }
    }

    @Override
    public final boolean dispatchTrackballEvent(MotionEvent motionEvent) {
        LOG.log('v', "dispatchTrackballEvent motionEvent : %d", motionEvent != null ? motionEvent.getAction() : -1);
        Window.Callback delegate = this.delegate;
        if (delegate != null) {
            return delegate.dispatchTrackballEvent(motionEvent);
        } else {
            return false;
        }
    }

    @Override
    public final void onActionModeFinished(ActionMode mode) {
        LOG.log('v', "onActionModeFinished", new Object[]{});
        Window.Callback delegate = this.delegate;
        if (delegate != null) {
            delegate.onActionModeFinished(mode);
        }
    }

    @Override
    public final void onActionModeStarted(ActionMode mode) {
        LOG.log('v', "onActionModeStarted", new Object[]{});
        Window.Callback delegate = this.delegate;
        if (delegate != null) {
            delegate.onActionModeStarted(mode);
        }
    }

    /**
     * Marked for Android M (API 23) by the TargetApi annotation. It receives the search event,
     * while the no-argument overload below is forwarded separately.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public final boolean onSearchRequested(SearchEvent searchEvent) {
        LOG.log('v', "onSearchRequested", new Object[]{});
        Window.Callback delegate = this.delegate;
        if (delegate != null) {
            return delegate.onSearchRequested(searchEvent);
        } else {
            return false;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        LOG.log('v', "onAttachedToWindow", new Object[]{});
        Window.Callback delegate = this.delegate;
        if (delegate != null) {
            delegate.onAttachedToWindow();
        }
    }

    @Override
    public final void onContentChanged() {
        LOG.log('v', "onContentChanged", new Object[]{});
        Window.Callback delegate = this.delegate;
        if (delegate != null) {
            delegate.onContentChanged();
        }
    }

    @Override
    public final boolean onCreatePanelMenu(int panelMenu, Menu menu) {
        LOG.log('v', "onCreatePanelMenu panelMenu : %d", panelMenu);
        Window.Callback delegate = this.delegate;
        if (delegate != null) {
            return delegate.onCreatePanelMenu(panelMenu, menu);
        } else {
            return false;
        }
    }

    /**
     * With no delegate there is no view to supply, so null is returned where the boolean methods
     * return false.
     */
    @Override
    public final android.view.View onCreatePanelView(int pandelViewId) {
        LOG.log('v', "onCreatePanelView pandelViewId : %d", pandelViewId);
        Window.Callback delegate = this.delegate;
        if (delegate != null) {
            return delegate.onCreatePanelView(pandelViewId);
        } else {
            return null;
        }
    }

    /**
     * One of the five overridable hooks, so a subclass can react to the window being detached. An
     * override must still call super so the delegate is told too.
     */
    @Override
    public void onDetachedFromWindow() {
        LOG.log('v', "onDetachedFromWindow", new Object[]{});
        Window.Callback delegate = this.delegate;
        if (delegate != null) {
            delegate.onDetachedFromWindow();
        }
    }

    @Override
    public final boolean onMenuItemSelected(int index, MenuItem menuItem) {
        LOG.log('v', "onMenuItemSelected title : %s", menuItem != null ? menuItem.getTitle() : "NULL");
        Window.Callback delegate = this.delegate;
        if (delegate != null) {
            return delegate.onMenuItemSelected(index, menuItem);
        } else {
            return false;
        }
    }

    @Override
    public final boolean onMenuOpened(int id, Menu menu) {
        LOG.log('v', "onMenuOpened id : %s", id);
        Window.Callback delegate = this.delegate;
        if (delegate != null) {
            return delegate.onMenuOpened(id, menu);
        } else {
            return false;
        }
    }

    @Override
    public final void onPanelClosed(int index, Menu menu) {
        LOG.log('v', "onPanelClosed index %d", index);
        Window.Callback delegate = this.delegate;
        if (delegate != null) {
            delegate.onPanelClosed(index, menu);
        }
    }

    /**
     * Without a delegate this returns false, which Window.Callback treats as the panel not being
     * shown. A subclass override keeps the delegate's answer by returning super's result.
     */
    @Override
    public boolean onPreparePanel(int panel, android.view.View view, Menu menu) {
        LOG.log('v', "onPreparePanel panel : %d", panel);
        Window.Callback delegate = this.delegate;
        if (delegate != null) {
            return delegate.onPreparePanel(panel, view, menu);
        } else {
            return false;
        }
    }

    @Override
    public final boolean onSearchRequested() {
        LOG.log('v', "onSearchRequested", new Object[]{});
        Window.Callback delegate = this.delegate;
        if (delegate != null) {
            return delegate.onSearchRequested();
        } else {
            return false;
        }
    }

    @Override
    public final void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        LOG.log('v', "onWindowAttributesChanged", new Object[]{});
        Window.Callback delegate = this.delegate;
        if (delegate != null) {
            delegate.onWindowAttributesChanged(attrs);
        }
    }

    /**
     * Overridable so focus changes can be observed. The boolean is the new focus state and is
     * logged as-is.
     */
    @Override
    public void onWindowFocusChanged(boolean b) {
        LOG.log('v', "onWindowFocusChanged, change status %b", b);
        Window.Callback delegate = this.delegate;
        if (delegate != null) {
            delegate.onWindowFocusChanged(b);
        }
    }

    /**
     * Without a delegate this returns null, so this callback supplies no action mode.
     */
    @Override
    public final ActionMode onWindowStartingActionMode(android.view.ActionMode.Callback callback) {
        LOG.log('v', "onWindowStartingActionMode", new Object[]{});
        Window.Callback delegate = this.delegate;
        if (delegate != null) {
            return delegate.onWindowStartingActionMode(callback);
        } else {
            return null;
        }
    }

    /**
     * API 23 overload that also receives the action mode type, which is logged before forwarding.
     * Like the one-argument version, it yields null when no delegate is set.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public final android.view.ActionMode onWindowStartingActionMode(android.view.ActionMode.Callback callback, int type) {
        LOG.log('v', "onWindowStartingActionMode type %d", type);
        Window.Callback delegate = this.delegate;
        if (delegate != null) {
            return delegate.onWindowStartingActionMode(callback, type);
        } else {
            return null;
        }
    }
}
