/*
 * Observes window events for one activity's window and notifies registered key and window
 * listeners. It counts each observed event as genuine or repeated through the SnapshotLogger, then
 * forwards to the wrapped callback through the superclass. Touch events count as repeated when
 * they match the last accepted event, which is kept in static fields shared by every instance. The
 * other four hooks treat an event as genuine only when ViewRegistry.count for this class's name is
 * at most one. Every hook catches any Throwable from its monitoring work, so failures are logged
 * and forwarding still happens afterwards.
 */
package app.gesture;

import app.text.StringUtils;

import app.config.KeyEventListener;
import app.config.WindowListener;

import app.util.ViewRegistry;

import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import java.util.ArrayList;

import logging.Logger;
import logging.LoggerFactory;

/**
 * MonitoredWindowCallback implements the Callback interface to monitor the
 * events of a window and to notify the registered listeners about them
 */
public final class MonitoredWindowCallback extends ForwardingWindowCallback {

    public static final Logger log4 = LoggerFactory.getLogger(MonitoredWindowCallback.class);

    /**
     * Static, so shared across all instances: the time, coordinates and action of the last touch
     * event accepted as genuine. They start at zero, so a first event whose time, x, y and action
     * are all zero counts as repeated.
     */
    public static long lastEventTime;
    public static float lastX;
    public static float lastY;
    public static int lastAction;

    public final int windowId;
    /**
     * Declared as GestureListener but assigned the GestureHandler passed to the constructor.
     * dispatchTouchEvent casts it back to reach its detectors.
     */
    public final GestureListener touchHandler;
    /**
     * Both lists start empty. The hooks below notify listeners in list order.
     */
    public final ArrayList<WindowListener> windowListeners;
    public final ArrayList<KeyEventListener> keyListeners;
    public final EventTracker tracker;
    public final String activityName;
    /**
     * Receives one increment per handled event through reportEvent, keyed by this window's
     * activity name.
     */
    public final SnapshotLogger reporter;

    /**
     * MonitoredWindowCallback constructor.
     * @param window window callback to wrap
     * @param touchHandler gesture detector
     * @param activityName name of the activity associated with this window
     * @param windowId id of this window
     * @param reporter an object to save statistics
     */
    public MonitoredWindowCallback(Window.Callback window,
                                   GestureHandler touchHandler, String activityName, int windowId, SnapshotLogger reporter) {
        super();
        // The wrapped callback becomes the superclass delegate, so each hook here ends in a call
        // on it.
        this.delegate = window;
        this.windowListeners = new ArrayList<>();
        this.keyListeners = new ArrayList<>();
        this.windowId = windowId;
        this.touchHandler = touchHandler;
        this.tracker = new EventTracker();
        this.activityName = activityName;
        this.reporter = reporter;

        log4.log('d', "Create window callback for a window associated with Activity %s", activityName);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        try {
            // A null keyEvent throws here inside the try. The error is logged and the null is
            // still passed to super.
            log4.log('d', "dispatchKeyEvent keyEvent = %s  this.hash() = %s", keyEvent.getEventTime(), this.hashCode());
            // A count above one marks the event as repeated: it is counted as such and listeners
            // are skipped, but the event is still forwarded below.
            if (ViewRegistry.count(MonitoredWindowCallback.class.getName()) <= 1) {
                log4.log('d', "dispatchKeyEvent not duplicate!! keyEvent = %s  this.hash() = %s", keyEvent.getEventTime(), this.hashCode());
                reportEvent("dispatchKeyEvent", true);
                // Only the down action of BACK or MENU reaches key listeners, so each press
                // notifies once and the matching up event is ignored. If a listener throws, the
                // remaining listeners are skipped and the catch below logs the error.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && (KeyEvent.KEYCODE_BACK == keyEvent.getKeyCode() || KeyEvent.KEYCODE_MENU == keyEvent.getKeyCode())) {
                    int keyCode = keyEvent.getKeyCode();
                    for (KeyEventListener listener : this.keyListeners) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_BACK: {
                                listener.onBackPressed();
                                break;
                            }

                            case KeyEvent.KEYCODE_MENU: {
                                listener.onMenuPressed(this);
                                break;
                            }
                        }
                    }
                }
            }else{
                reportEvent("dispatchKeyEvent", false);
            }
        } catch (Throwable throwable) {
            log4.logException('e', "failed to dispatchKeyEvent", throwable);
        }
        // Forwarding sits outside the try, so the delegate receives the key whether or not
        // monitoring succeeded, and its result is returned.
        return super.dispatchKeyEvent(keyEvent);
    }


    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        try {
            log4.log('d', "dispatchTouchEvent motionEvent EventTime = %s this.hash() =  %s", motionEvent.getEventTime(), this.hashCode());
            // A repeat is an event whose time, x, y and action all equal those of the last genuine
            // event. Example: the same event at time 1000 and point (50.0, 80.0) reaches two
            // instances. The first records it and feeds the detectors; the second finds all four
            // values equal and only counts a repeat.
            if (lastEventTime == motionEvent.getEventTime() && lastX == motionEvent.getX() &&
                    lastY == motionEvent.getY() &&  lastAction == motionEvent.getAction()) {
                reportEvent("dispatchTouchEvent", false);
            }else{
                reportEvent("dispatchTouchEvent", true);
                // The values are saved before the detectors run, so even if a detector throws, a
                // second delivery of this event is still recognised as a repeat.
                lastEventTime =  motionEvent.getEventTime();
                lastX = motionEvent.getX();
                lastY = motionEvent.getY();
                lastAction =  motionEvent.getAction();
                log4.log('d', "dispatchTouchEvent not duplicate!! motionEvent EventTime = %s this.hash() =  %s", motionEvent.getEventTime(), this.hashCode());
                GestureHandler tuchListener = (GestureHandler) touchHandler;
                // Each genuine event goes to both detectors, the gesture detector first.
                tuchListener.gestureDetector.onTouchEvent(motionEvent);
                tuchListener.scaleDetector.onTouchEvent(motionEvent);
            }
        } catch (Throwable throwable) {
            log4.logException('e', "failed to handle touch event", throwable);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final boolean onPreparePanel(int featureId, View view, Menu menu) {
        try {
            log4.log('d', "onPreparePanel view = %s  menu = %s this.hash() = %s", view, menu, this.hashCode());
            if (ViewRegistry.count(MonitoredWindowCallback.class.getName()) <= 1) {
                log4.log('d', "onPreparePanel not duplicate!! view = %s  menu = %s this.hash() = %s", view, menu, this.hashCode());
                reportEvent("onPreparePanel", true);
                // Preparing a panel is reported to window listeners as a focus loss, with this
                // callback passed as the source.
                for (WindowListener listener : this.windowListeners) {
                    listener.onFocusLost(this);
                }
            }else{
                reportEvent("onPreparePanel", false);
            }
        } catch (Throwable throwable) {
            log4.logException('e', "failed to handle prepare panel",throwable);
        }
        return super.onPreparePanel(featureId,view, menu);
    }

    @Override
    public final void onDetachedFromWindow() {
        try {
            log4.log('d', "onDetachedFromWindow  this.hash() = %s", this.hashCode());
            if (ViewRegistry.count(MonitoredWindowCallback.class.getName()) <= 1) {
                log4.log('d', "onDetachedFromWindow not duplicate!!  this.hash() = %s", this.hashCode());
                reportEvent("onDetachedFromWindow", true);
                for (WindowListener listener : this.windowListeners) {
                    listener.onWindowDetached(this);
                }
            }else{
                reportEvent("onDetachedFromWindow", false);
            }
        } catch (Throwable e) {
            log4.logException('e', "failed to onDetachedFromWindow", e);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        try {
            log4.log('d', "onWindowFocusChanged b = %s this.hash() = %s", hasFocus, this.hashCode());
            if (ViewRegistry.count(MonitoredWindowCallback.class.getName()) <= 1) {
                log4.log('d', "onWindowFocusChanged not duplicate!! b = %s this.hash() = %s", hasFocus, this.hashCode());
                reportEvent("onWindowFocusChanged", true);
                final ArrayList<WindowListener> listeners = this.windowListeners;
                // When hasFocus is false, listeners get onFocusLost with this instance. When it is
                // true, they get onFocusGained, which takes no argument.
                if (!hasFocus) {
                    log4.log('d', "Window lost focus");
                    for (WindowListener listener : listeners) {
                        listener.onFocusLost(MonitoredWindowCallback.this);
                    }
                } else {
                    log4.log('d', "Window gained focus");
                    for (WindowListener listener : listeners) {
                        listener.onFocusGained();
                    }
                }
            }else{
                reportEvent("onWindowFocusChanged", false);
            }
        } catch (Throwable throwable) {
            log4.logException('e', "failed to handle focus lost", throwable);
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Save an event into a counter of a specified type
     * @param eventGroupName key of a group of events
     * @param isGenuine true - the event is not considered as repeating one; false - otherwise
     */
    public final void reportEvent(String eventGroupName, boolean isGenuine) {
        // Builds the counter name with StringUtils.concat from the group name, "_" and the
        // postfix. For example, group onPreparePanel with isGenuine false gives the parts
        // onPreparePanel, _ and repeatedEvents, and the counter is filed under this window's
        // activity name.
        String postfix = isGenuine ? "genuineEvents" : "repeatedEvents";
        this.reporter.increment(this.activityName, StringUtils.concat(eventGroupName, "_", postfix));
    }

    public static final class EventTracker{

    }

}
