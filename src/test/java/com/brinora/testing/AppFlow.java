package com.brinora.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinora.ui.activities.HomeScreenActivity;
import com.google.android.material.tabs.TabLayout;
import com.brinora.view.login.LoginMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Drives the app from its start as a user does: the launcher, the login form, then taps on what
 * the screens show. Each screen the app starts is launched with the Intent the app built.
 */
public final class AppFlow {
    private AppFlow() {
    }

    public static Activity launch() {
        return Robolectric.buildActivity(LoginMainActivity.class).setup().get();
    }

    /** Logs in through the launcher's form; returns the home screen the app opens. */
    public static HomeScreenActivity logIn(String id, String password) {
        Activity login = launch();
        type(login, "userIdInput", id);
        type(login, "passwordInput", password);
        Activity home = tap(login, "loginBtn");
        if (!(home instanceof HomeScreenActivity)) {
            throw new AssertionError("log-in led to " + home.getClass().getSimpleName());
        }
        dismissDialog();
        return (HomeScreenActivity) home;
    }

    /** Opens the home menu's drawer and taps the entry; returns the screen shown afterwards. */
    public static Activity fromMenu(HomeScreenActivity home, String entry) {
        tap(home, "navMenu");
        return tap(home, entry);
    }

    /** Swipes the list (its id name, or a text it shows), item by item, then with the finger, until the text (or view id name) wanted shows. */
    public static void swipeTo(Activity activity, String shown, String wanted) {
        // the list may still be waiting on the backend's reply
        BackendRule.idleUntil(() -> {
            try {
                return find(activity, shown, false) != null;
            } catch (AssertionError notYet) {
                return false;
            }
        });
        View list = find(activity, shown, false);
        while (!(list instanceof RecyclerView) && !(list instanceof AbsListView)) {
            list = (View) list.getParent();
        }
        int count = list instanceof RecyclerView ? ((RecyclerView) list).getAdapter().getItemCount() : ((AbsListView) list).getCount();
        for (int i = 0; i < count; i++) {
            if (list instanceof RecyclerView) {
                ((RecyclerView) list).scrollToPosition(i);
            } else {
                ((AbsListView) list).setSelection(i);
            }
            settle(activity);
            if (holds(list, wanted)) {
                return;
            }
        }
        // then as a finger does, which also makes a list load its next page
        boolean across = list.canScrollHorizontally(1);
        float x = list.getWidth() * (across ? 0.8f : 0.5f);
        float y = list.getHeight() * (across ? 0.5f : 0.8f);
        for (int i = 0; i < 40; i++) {
            if (holds(list, wanted)) {
                return;
            }
            long time = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int step = 1; step <= 10; step++) {
                list.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE,
                        across ? x - 30 * step : x, across ? y : y - 30 * step, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, across ? x - 300 : x, across ? y : y - 300, 0));
            settle(activity);
        }
        throw new AssertionError("no " + wanted + " in the list showing " + shown);
    }

    /** Whether the list shows a view of that id name or text. */
    private static boolean holds(View list, String wanted) {
        int id = list.getResources().getIdentifier(wanted, "id", list.getContext().getPackageName());
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, wanted, View.FIND_VIEWS_WITH_TEXT);
        return (id != 0 && list.findViewById(id) != null) || !found.isEmpty();
    }

    public static void type(Activity activity, String id, String text) {
        ((TextView) find(activity, id, false)).setText(text);
    }

    /**
     * Taps the view (an id name, or a visible text) on the showing dialog or the screen, lets the
     * app run (replies, animations), and returns the screen shown afterwards: the one the app
     * started, else the same.
     */
    public static Activity tap(Activity activity, String idOrText) {
        View view = find(activity, idOrText, true);
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        return settle(activity);
    }

    /** Lets the app run for a while; returns the activity it started meanwhile, else the same. */
    public static Activity settle(Activity activity) {
        for (int i = 0; i < 10; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // a frame: drawing runs computeScroll, which moves drawers and other settling views
            activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return activity;
        }
        try {
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public static void dismissDialog() {
        Dialog dialog = showingDialog();
        if (dialog != null) {
            dialog.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static boolean exact(View view, String text) {
        return view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(text);
    }

    public static View find(Activity activity, String idOrText, boolean clickable) {
        Dialog dialog = showingDialog();
        View[] roots = dialog != null
                ? new View[] {dialog.getWindow().getDecorView(), activity.getWindow().getDecorView()}
                : new View[] {activity.getWindow().getDecorView()};
        int id = activity.getResources().getIdentifier(idOrText, "id", activity.getPackageName());
        for (View root : roots) {
            View view = id != 0 ? root.findViewById(id) : null;
            if (view == null) {
                ArrayList<View> found = new ArrayList<>();
                root.findViewsWithText(found, idOrText, View.FIND_VIEWS_WITH_TEXT);
                for (View candidate : found) {
                    // the last view whose text is exactly the one asked for: the one drawn on top
                    if (candidate.isShown() && (view == null || !exact(view, idOrText) || exact(candidate, idOrText))) {
                        view = candidate;
                    }
                }
            }
            if (view != null) {
                while (clickable && !view.hasOnClickListeners() && view.getParent() instanceof View
                        && !(view instanceof TextView && view.isClickable()) && !(view instanceof TabLayout.TabView)
                        && !(view.getParent() instanceof AdapterView)) {
                    view = (View) view.getParent();
                }
                return view;
            }
        }
        throw new AssertionError("no view " + idOrText + " on " + activity.getClass().getSimpleName());
    }
}
