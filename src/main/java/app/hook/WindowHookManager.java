/*
 * Installs and removes the interception that routes a screen's input to a gesture handler.
 * hookTarget chooses a strategy by the object's type. Windows and activities get a
 * MonitoredWindowCallback around the window callback, and activities may also get fragment
 * callbacks. Popups and popup decor content views get a DelegatingTouchListener. Each strategy
 * first checks for its own wrapper, so a second hook returns false instead of nesting wrappers.
 * unhookTarget restores the wrapped callback and removes the shared focus listener.
 */
package app.hook;

import app.config.Config;
import app.config.PopupDismissHandler;
import app.config.WindowListener;
import app.reflect.ClassNames;
import app.gesture.GestureHandlerFactory;
import app.gesture.SnapshotLogger;
import app.gesture.MonitoredWindowCallback;
import app.gesture.DelegatingTouchListener;
import app.ui.ViewUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.PopupWindow;

import logging.Logger;
import logging.LoggerFactory;

public final class WindowHookManager {

    public static final Logger LOG = LoggerFactory.getLogger(WindowHookManager.class);
    public final GestureHandlerFactory interceptorFactory;
    public final ClassNames reflector;
    /**
     * One instance is shared by every hooked window's decor view, and unhookTarget removes that
     * same instance.
     */
    public final ViewTreeObserver.OnGlobalFocusChangeListener focusListener;
    public final SnapshotLogger eventSink;
    /**
     * When true, hooking an activity also passes it to the fragment registrars, with fragmentFlag
     * as the extra argument.
     */
    public final boolean hookFragments;
    public final boolean fragmentFlag;
    /**
     * Added to each new MonitoredWindowCallback's windowListeners. Changing the field later does
     * not reach windows that are already hooked.
     */
    public WindowListener secondaryListeners;
    /**
     * Added to each new callback's keyListeners. For popups on API 27 and below, it is also passed
     * to the DismissListenerWrapper.
     */
    public PopupDismissHandler primaryListeners;

    public WindowHookManager(GestureHandlerFactory interceptorFactory, ClassNames reflector, FocusListener focusListener2, SnapshotLogger eventSink2, boolean z, boolean fragmentFlag) {
        this.interceptorFactory = interceptorFactory;
        this.reflector = reflector;
        this.focusListener = focusListener2;
        this.eventSink = eventSink2;
        this.hookFragments = z;
        this.fragmentFlag = fragmentFlag;
    }

    /**
     * Fails only on a null view; obj is used just for the log and the message. It is called before
     * any listener is changed, so a failed popup hook leaves the popup as it was.
     */
    public static void checkPopupContent(View view, Object obj) {
        LOG.log('d', "about to hook popup window %s", new Object[]{obj});
        if (view == null) {
            throw new HookException(String.format("Popup window %s does not have content view, can't set touch listener", obj));
        }
    }

    public static boolean isWindowHooked(Window window) {
        boolean isHooked = false;
        if (window != null) {
            LOG.log('d', "isWindowHooked: (before setting MonitoredWindowCallback), current callback = %s ", new Object[]{window.getCallback()});
        }
        // True only for a non-null window whose current callback is a MonitoredWindowCallback. If
        // another component wraps over it, the hook is hidden from this check.
        return window != null && window.getCallback() instanceof MonitoredWindowCallback ? true : isHooked;
    }

    public static boolean isPopupDecorView(Object obj) {
        // Matches by simple name only, so any class named PopupDecorView passes regardless of its
        // package.
        return obj != null && obj.getClass().getSimpleName().equals("PopupDecorView");
    }

    /**
     * Returns true when a hook was installed. It returns false when the object was already hooked,
     * had no content to hook, or is of no handled type. Branch order matters: a View counts only
     * when the target's activity name is "F-Plugin_Activity". An already hooked Window does not
     * return early but falls through to the later type checks.
     */
    public final boolean hookTarget(Object obj, HookTarget hookTarget, Config config) {
        boolean z = true;
        if (obj instanceof View && "F-Plugin_Activity".equals(hookTarget.getActivityName())) {
            View view = (View) obj;
            Window window = ViewUtils.getWindow(view);
            if (isWindowHooked(window)) {
                z = false;
            } else {
                hookWindow(window, view.getClass().getName(), hookTarget);
            }
            return z;
        }
        Logger logger = LOG;
        if (obj instanceof Activity) {
            Activity activity = (Activity) obj;
            logger.log('d', "About to hook activity %s", activity.getLocalClassName());
            logger.log('d', "hookActivity : %s", activity.getLocalClassName());
            Window window = activity.getWindow();
            if (isWindowHooked(window)) {
                logger.log('w', "Acmesight callback already set, Skipping setting window callback for activity %s", activity.getLocalClassName());
                z = false;
            } else {
                // Fragment registration happens only on the first hook, since an already hooked
                // window skips this whole branch.
                if (this.hookFragments) {
                    ClassNames.invokeHook(PlatformFragmentRegistrar.class, activity, config, Boolean.valueOf(this.fragmentFlag));
                }
                hookWindow(window, activity.getLocalClassName(), hookTarget);
            }
            return z;
        }
        if (obj instanceof Window) {
            Window window = (Window) obj;
            if (!isWindowHooked(window)) {
                logger.log('d', "About to hook window %s", window);
                Window.Callback callback = window.getCallback();
                hookWindow(window, callback != null ? callback.getClass().getSimpleName() : "", hookTarget);
                return true;
            }
        }
        if (obj instanceof PopupWindow) {
            PopupWindow window2 = (PopupWindow) obj;
            View view2 = hookTarget.getView();
            checkPopupContent(view2, window2);
            // Reads the private mTouchInterceptor field to see whether a DelegatingTouchListener
            // is already installed, and keeps the existing interceptor, possibly null, as the new
            // listener's delegate.
            View.OnTouchListener onTouchListener = (View.OnTouchListener) this.reflector.getFieldValue(
                    PopupWindow.class.getName(), "mTouchInterceptor", window2);
            if (onTouchListener instanceof DelegatingTouchListener) {
                logger.log('d', "Popup window %s already hooked", window2);
                z = false;
            } else {
                if (onTouchListener == null) {
                    logger.log('d', "Popup window %s does not have an on touch listener", new Object[]{window2});
                } else {
                    logger.log('d', "Wrapping popup window touch listener %s", new Object[]{onTouchListener});
                }
                Context contextInstance = view2.getContext();
                window2.setTouchInterceptor(
                        new DelegatingTouchListener(this.interceptorFactory.create(contextInstance, hookTarget), onTouchListener));
                // On API 27 and below, the dismiss listener is read from the private
                // mOnDismissListener field and wrapped once; a listener that is already a
                // DismissListenerWrapper is left alone. Higher API levels skip dismiss wrapping
                // entirely.
                if (Build.VERSION.SDK_INT <= 27) {
                    PopupWindow.OnDismissListener onDismissListener = (PopupWindow.OnDismissListener) this.reflector.getFieldValue(
                            PopupWindow.class.getName(), "mOnDismissListener", window2);
                    if (!(onDismissListener instanceof DismissListenerWrapper)) {
                        window2.setOnDismissListener(new DismissListenerWrapper(
                                window2,
                                onDismissListener,
                                this.primaryListeners));
                    }
                    if (onDismissListener == null) {
                        logger.log('d', "Popup window %s does not have dismiss listener", window2);
                    } else {
                        logger.log('d', "wrapping popup window dismiss listener %s", onDismissListener);
                    }
                }
            }
            return z;
        }
        if (isPopupDecorView(obj)) {
            ViewGroup viewGroup = (ViewGroup) obj;
            View.OnTouchListener onTouchListener3 = null;
            View contentView;
            // Example: on API 29 and up, a decor whose first child is a ViewGroup with children
            // hooks that ViewGroup's first child. Below 29, or when the first child has no
            // children, the first child itself is hooked. An empty decor returns false.
            if (viewGroup.getChildCount() > 0) {
                View firstChild = viewGroup.getChildAt(0);
                contentView = firstChild;
                if (Build.VERSION.SDK_INT >= 29 && firstChild instanceof ViewGroup && ((ViewGroup) firstChild).getChildCount() > 0) {
                    contentView = ((ViewGroup) firstChild).getChildAt(0);
                }
            } else {
                contentView = null;
            }
            if (contentView != null) {
                checkPopupContent(hookTarget.getView(), contentView);
                // View keeps its touch listener inside the object held in mListenerInfo; when that
                // object is null, the existing listener is taken as null.
                Object fieldValue = this.reflector.getFieldValue(View.class.getName(), "mListenerInfo", contentView);
                View.OnTouchListener existingListener = fieldValue != null
                        ? (View.OnTouchListener) this.reflector.getFieldValue(fieldValue.getClass().getName(), "mOnTouchListener", fieldValue)
                        : onTouchListener3;
                if (existingListener instanceof DelegatingTouchListener) {
                    logger.log('d', "Popup decor %s already hooked", obj);
                    z = false;
                } else {
                    contentView.setOnTouchListener(new DelegatingTouchListener(this.interceptorFactory.create(contentView.getContext(), hookTarget), existingListener));
                }
            } else {
                z = false;
            }
            return z;
        }
        return false;
    }

    /**
     * Returns false for a null or unhooked window. Fragment unregistration happens before the
     * callback is restored, and only when the context is an Activity, which the registrar methods
     * require.
     */
    public final boolean unhookTarget(Window window) {
        boolean z = true;
        if (window instanceof Window && isWindowHooked(window)) {
            if (this.hookFragments && (window.getContext() instanceof Activity)) {
                ClassNames.invokeHook(PlatformFragmentRegistrar.class, window.getContext(), Boolean.valueOf(this.fragmentFlag));
            }
            window.setCallback(((MonitoredWindowCallback) window.getCallback()).delegate);
            if (window.getDecorView() != null) {
                window.getDecorView().getViewTreeObserver().removeOnGlobalFocusChangeListener(
                        this.focusListener);
            }
        } else {
            z = false;
        }
        return z;
    }

    /**
     * Adds the focus listener first. It then builds a MonitoredWindowCallback around the current
     * callback, with a gesture handler for the window's context, the label str and the window's
     * hash code, and installs it last. Example: for an activity window whose callback is the
     * activity itself, the result is a MonitoredWindowCallback whose delegate is that activity.
     */
    public final void hookWindow(Window window, String str, HookTarget hookTarget) {
        Logger logger = LOG;
        View decorView = window.getDecorView();
        if (decorView != null) {
            decorView.getViewTreeObserver().addOnGlobalFocusChangeListener(this.focusListener);
        }
        Window.Callback callback = window.getCallback();
        Context context = window.getContext();
        MonitoredWindowCallback interceptor = new MonitoredWindowCallback(callback,
                this.interceptorFactory.create(context, hookTarget),
                str,
                window.hashCode(),
                this.eventSink);
        logger.log('d', "creating new MonitoredWindowCallback hash = %s ", interceptor.hashCode());
        PopupDismissHandler pVar = this.primaryListeners;
        if (pVar != null) {
            interceptor.keyListeners.add(pVar);
        }
        WindowListener uVar = this.secondaryListeners;
        if (uVar != null) {
            interceptor.windowListeners.add(uVar);
        }
        window.setCallback(interceptor);
    }
}
