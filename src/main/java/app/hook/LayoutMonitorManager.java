/*
 * Turns screen load events into one notification once the screen's view tree has laid out. It
 * keeps at most one live monitor each for activities, fragments and window callbacks. A new event
 * dismisses the live monitor and installs a global layout listener on the new root, and the first
 * layout then fans out to the matching listener list. Activity and fragment monitors unhook
 * themselves on that first layout, while the window monitor keeps firing until it is replaced.
 * Remote config supplies fragment names that may not displace a live fragment monitor.
 */
package app.hook;

import app.config.ActivityListener;
import app.config.FragmentLoadListener;
import app.config.WindowListener;
import app.config2.RemoteConfig;
import app.config2.UploadPolicy;
import app.activity.ActivityContext;
import app.events.EventPayload;
import app.monitor.MonitorException;
import app.text.StringUtils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import logging.Logger;
import logging.LoggerFactory;

public final class LayoutMonitorManager implements UploadPolicy {

    public static final Logger LOG = LoggerFactory.getLogger(LayoutMonitorBase.class);
    /**
     * Fragment names that are refused, rather than allowed to replace the monitor, while a
     * fragment monitor is live. The set is empty until apply2 runs.
     */
    public Collection<String> lessSignificantScreens;
    /**
     * Receivers for each monitor kind. They are copy-on-write, so dispatch iterates a snapshot,
     * and a listener added or removed mid-dispatch does not disturb the loop in progress.
     */
    public final CopyOnWriteArrayList activityListeners;
    public final CopyOnWriteArrayList fragmentListeners;
    public final CopyOnWriteArrayList windowListeners;

    /**
     * The most recent monitor of each kind, which may already be inactive. Each is replaced on
     * every matching load event.
     */
    public ActivityLayoutMonitor activityMonitor;

    public FragmentLayoutMonitor fragmentMonitor;

    public WindowCallbackChecker windowMonitor;

    public LayoutMonitorManager() {
        this.lessSignificantScreens = Collections.emptySet();
        this.activityListeners = new CopyOnWriteArrayList<>();
        this.fragmentListeners = new CopyOnWriteArrayList<>();
        this.windowListeners = new CopyOnWriteArrayList<>();
    }

    /**
     * The name is computed first so the warning can report both the old and the new name. The new
     * monitor watches the root view of the decor view.
     */
    public final void onActivityLoaded(Activity activity) {
        String name = ActivityContext.getName(activity);
        ActivityLayoutMonitor activityLayoutMonitor = this.activityMonitor;
        if (activityLayoutMonitor != null && activityLayoutMonitor.active) {
            activityLayoutMonitor.dismiss();
            LOG.log('w',
                    "Dismissing previous activity loaded event %s in favour of %s",
                    new Object[]{this.activityMonitor.name, name});
        }
        this.activityMonitor = new ActivityLayoutMonitor(activity.getWindow().getDecorView(), activity);
    }

    /**
     * Unlike fragments, a window callback event always replaces the live monitor, with no
     * significance check.
     */
    public final void onWindowCallbackSet(View rootView, String str) {
        WindowCallbackChecker windowCallbackChecker = this.windowMonitor;
        if (!(windowCallbackChecker == null || !windowCallbackChecker.active)) {
            windowCallbackChecker.dismiss();
            LOG.log('w',
                    "Dismissing previous window callback resumed event %s in favour of %s",
                    new Object[]{windowCallbackChecker.name, str});
        }
        this.windowMonitor = new WindowCallbackChecker(rootView, str);
    }

    /**
     * Example: lessSignificantScreens is {"Settings"} and a monitor for "Home" is live. Loading
     * "Settings" throws MonitorException and leaves Home monitored. Loading "Profile" dismisses
     * Home and records dismissedScreen=Home in Profile's payload. With no live monitor, the set is
     * not consulted.
     */
    public final void onFragmentLoaded(String str, EventPayload payload) {
        if (this.fragmentMonitor != null && this.fragmentMonitor.active) {
            if (this.lessSignificantScreens.contains(str)) {
                LOG.log('w',
                        "Discarding fragment load event for fragment %s as it's configured as less significant screen and there is already an active fragment: %s",
                        str, this.fragmentMonitor.name);
                throw new MonitorException(
                        StringUtils.concat(
                                "Discarding fragment ",
                                str,
                                " Monitor as it tries to override a more significant screen"));
            }
            FragmentLayoutMonitor dVar = this.fragmentMonitor;
            if (dVar != null && dVar.active) {
                dVar.dismiss();
                LOG.log('w',
                        "Dismissing previous fragment resumed event %s in favour of %s",
                        this.fragmentMonitor.name, str);
                // This runs after dismiss, which leaves name intact, so the old name is still
                // readable here.
                payload.properties.put("dismissedScreen", this.fragmentMonitor.name);
            }
        }
        this.fragmentMonitor = new FragmentLayoutMonitor(str, payload);
    }

    @Override
    public final HashSet getFlags() {
        return RemoteConfig.FLAGS;
    }

    /**
     * Replaces the whole set from the "lessSignificantScreens" key, falling back to an empty set.
     * A live monitor is unaffected until the next fragment load.
     */
    @Override
    public final void apply2(RemoteConfig config) {
        this.lessSignificantScreens = config.getCollection(Collections.emptySet(), "lessSignificantScreens");
    }

    /**
     * Shared state for the three monitors; each subclass supplies its own dismiss and
     * onGlobalLayout.
     */
    public static abstract class LayoutMonitorBase implements ViewTreeObserver.OnGlobalLayoutListener {
        public final String name;
        public boolean active;
        public View rootView;

        public LayoutMonitorBase(View rootView, String name) {
            this.rootView = rootView;
            this.name = name;
            // Subscribes during construction, so creating a monitor is enough to start listening.
            // The active flag marks it as not yet dismissed.
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            this.active = true;
        }
    }

    public final class ActivityLayoutMonitor extends LayoutMonitorBase {

        public Activity activity;

        /**
         * Listens on the root of the given view, not on the view itself.
         */
        public ActivityLayoutMonitor(View view, Activity activity2) {
            super(view.getRootView(), ActivityContext.getName(activity2));
            this.activity = activity2;
        }

        /**
         * TargetApi 16 covers removeOnGlobalLayoutListener, which was added at that API level.
         * Dismissing clears the root, the active flag and the activity reference, and any
         * throwable is caught and logged.
         */
        @TargetApi(16)
        public final void dismiss() {
            String str = this.name;
            try {
                Logger logger = LOG;
                logger.log('d', "removing listener from window of activity %s", str);
                if (this.rootView != null && this.rootView.getViewTreeObserver() != null) {
                    logger.log('d', "dismissing GlobalLayoutListener from window of activity %s", str);
                    this.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                this.rootView = null;
                this.active = false;
                this.activity = null;
            } catch (Throwable e) {
                LOG.logException('e', "Unexpected error", e);
            }
        }

        @Override
        public final void onGlobalLayout() {
            // Name and activity are read before dismiss because dismiss nulls the activity field.
            // As a result the monitor is one-shot and reports only the first layout.
            String str = this.name;
            Activity activity = this.activity;
            dismiss();
            Iterator it = LayoutMonitorManager.this.activityListeners.iterator();
            while (it.hasNext()) {
                ActivityListener activityListener = (ActivityListener) it.next();
                // A failing listener is logged, and the remaining listeners still run.
                try {
                    activityListener.onActivityAppear(activity, str);
                } catch (Throwable th) {
                    LOG.logException('s',
                            "Unexpected error for activity %s to be processed by %s ",
                            th, str, activityListener);
                }
            }
        }
    }

    public final class FragmentLayoutMonitor extends LayoutMonitorBase {
        public EventPayload fragment;

        public FragmentLayoutMonitor(String str, EventPayload payload) {
            // Uses the payload's content view as given, not its root view as the activity monitor
            // does.
            super(payload.contentView, str);
            this.fragment = payload;
            LOG.log('d', "Added FragmentLayoutMonitor for Fragment %s", str);
        }

        @TargetApi(16)
        public final void dismiss() {
            String str = this.name;
            try {
                Logger logger = LOG;
                logger.log('d', "removing listener from fragment %s", str);
                if (this.rootView != null && this.rootView.getViewTreeObserver() != null) {
                    logger.log('d', "dismissing GlobalLayoutListener from fragment %s", str);
                    this.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                this.rootView = null;
                this.active = false;
                this.fragment = null;
            } catch (Throwable e) {
                LOG.logException('e', "Unexpected error", e);
            }
        }

        @Override
        public final void onGlobalLayout() {
            Logger logger = LOG;
            String str = this.name;
            logger.log('d', "Window layout is visible for window %s", str);
            // Captured before dismiss, which nulls the fragment field. Listeners receive the
            // payload passed to onFragmentLoaded, including any dismissedScreen entry.
            EventPayload payload = this.fragment;
            dismiss();
            Iterator it = LayoutMonitorManager.this.fragmentListeners.iterator();
            while (it.hasNext()) {
                FragmentLoadListener fragmentLoadListener = (FragmentLoadListener) it.next();
                try {
                    fragmentLoadListener.onFragmentLoaded(str, payload);
                    LOG.log('d',
                            "report activity loaded task for activity %s to be processed by %s",
                            str, fragmentLoadListener);
                } catch (Throwable th) {
                    LOG.logException('s',
                            "Unexpected error for activity %s to be processed by %s ",
                            th, str, fragmentLoadListener);
                }
            }
        }
    }

    /**
     * Unlike the other two monitors, onGlobalLayout here does not dismiss. Every layout pass
     * reports to the window listeners until a new window callback event or dismiss removes the
     * monitor.
     */
    public final class WindowCallbackChecker extends LayoutMonitorBase {

        public WindowCallbackChecker(View view, String str) {
            super(view, str);
        }

        @TargetApi(16)
        public final void dismiss() {
            String str = this.name;
            try {
                Logger logger = LOG;
                logger.log('d', "removing listener from WindowCallbackHookChecker %s", str);
                if (this.rootView != null && this.rootView.getViewTreeObserver() != null) {
                    logger.log('d', "dismissing GlobalLayoutListener from WindowCallbackHookChecker %s", str);
                    this.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                this.rootView = null;
                this.active = false;
            } catch (Throwable e) {
                LOG.logException('e', "Unexpected error", e);
            }
        }

        @Override
        public final void onGlobalLayout() {
            Logger logger = LOG;
            String str = this.name;
            logger.log('d', "Window layout is visible for window %s", str);
            Iterator it = LayoutMonitorManager.this.windowListeners.iterator();
            while (it.hasNext()) {
                WindowListener windowListener = (WindowListener) it.next();
                try {
                    // Each listener gets only the name that was passed to onWindowCallbackSet.
                    windowListener.onWindowCallbackSet(str);
                    LOG.log('d',
                            "on rootview changes detected and transmited for check if window is hooked");
                } catch (Throwable th) {
                    LOG.logException('s',
                            "Unexpected error for window listener %s to be processed by %s ",
                            th, str, windowListener);
                }
            }
        }
    }
}
