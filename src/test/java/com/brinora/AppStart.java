package com.brinora;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brinora.testing.AppFlow;
import com.brinora.testing.BackendRule;
import com.brinora.view.branchlocator.BranchLocatorTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.Deque;

import stub.report.ReportServer;

/**
 * The README's start command: starts the stand-ins, launches the app from its launcher under
 * Robolectric and prints what the screen shows. With -Dapp.login=ID:PASSWORD it also logs in
 * through the login screen; -Dapp.steps="tap:ID;text:ID=VALUE;scroll:SHOWN=WANTED;back" then acts on the screen the app
 * shows (ID: a view's id name, or a visible text), printing the screen (and a toast it shows) after each step.
 * Not a test of its own (its name doesn't end in Test): run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Rule public BackendRule backend = new BackendRule();

    @Test
    public void start() throws Exception {
        ReportServer report = new ReportServer();
        report.registerApp("3f2b8c1e-5d4a-4e7b-9c6d-1a2b3c4d5e6f", "{\"monitorSession\":true}");
        System.setProperty(CommunityApplication.REPORT_SERVER_PROPERTY, report.url());
        CommunityApplication app = (CommunityApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        app.startSessionAgent();
        for (String permission : System.getProperty("app.grant", "").split(",")) {
            if (!permission.isEmpty()) {
                shadowOf(app).grantPermissions("android.permission." + permission);
            }
        }
        if (System.getProperty("app.location") != null) {
            String[] latitudeAndLongitude = System.getProperty("app.location").split(",");
            BranchLocatorTest.deviceAt(Double.parseDouble(latitudeAndLongitude[0]), Double.parseDouble(latitudeAndLongitude[1]));
        }
        System.out.println("backend stand-in: " + backend.server().url() + "  report stand-in: " + report.url());

        Activity activity = AppFlow.launch();
        print(activity);
        String login = System.getProperty("app.login");
        String steps = System.getProperty("app.steps", "");
        if (login != null) {
            String[] idAndPassword = login.split(":", 2);
            steps = "text:userIdInput=" + idAndPassword[0] + ";text:passwordInput=" + idAndPassword[1] + ";tap:loginBtn;" + steps;
        }
        Toast toast = null;
        Deque<Activity> screens = new ArrayDeque<>();
        for (String step : steps.split(";")) {
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("> " + step);
            String[] parts = step.split(":", 2);
            if (parts[0].equals("text")) {
                String[] idAndText = parts[1].split("=", 2);
                AppFlow.type(activity, idAndText[0], idAndText[1]);
                activity = AppFlow.settle(activity);
                continue;
            }
            if (parts[0].equals("scroll")) {
                String[] shownAndWanted = parts[1].split("=", 2);
                AppFlow.swipeTo(activity, shownAndWanted[0], shownAndWanted[1]);
            } else if (parts[0].equals("launch")) {
                screens.clear();
                activity = AppFlow.launch();
            } else if (parts[0].equals("back")) {
                activity.onBackPressed();
                activity = AppFlow.settle(activity);
                if (activity.isFinishing() && !screens.isEmpty()) {
                    activity = screens.pop();
                }
            } else {
                Activity before = activity;
                activity = AppFlow.tap(activity, parts[1]);
                if (activity != before) {
                    screens.push(before);
                }
            }
            print(activity);
            if (ShadowToast.getLatestToast() != toast) {
                toast = ShadowToast.getLatestToast();
                System.out.println("=== toast: " + ShadowToast.getTextOfLatestToast() + "\n");
            }
            if (AppFlow.showingDialog() != null) {
                StringBuilder out = new StringBuilder("=== dialog\n");
                walk(AppFlow.showingDialog().getWindow().getDecorView(), out);
                System.out.println(out);
            }
        }
        report.close();
    }

    static void print(Activity activity) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        StringBuilder out = new StringBuilder("=== " + activity.getClass().getSimpleName());
        if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
            out.append("  [action bar: ").append(((AppCompatActivity) activity).getSupportActionBar().getTitle()).append(']');
        }
        out.append('\n');
        walk(activity.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    static void walk(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() != View.NO_ID && view.getId() > 0x7f000000 ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            out.append("  [field ").append(id).append("] ").append(edit.getText().length() > 0 ? edit.getText() : "(" + edit.getHint() + ")").append('\n');
        } else if (view instanceof CompoundButton) {
            CompoundButton box = (CompoundButton) view;
            out.append("  [").append(box.isChecked() ? "x" : " ").append("] ").append(box.getText()).append('\n');
        } else if (view instanceof Button || (view instanceof TextView && view.hasOnClickListeners())) {
            out.append("  [button ").append(id).append("] ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof WebView) {
            out.append("  [page ").append(shadowOf((WebView) view).getLastLoadedUrl()).append("]\n");
        } else if (view instanceof ImageView && view.hasOnClickListeners()) {
            out.append("  [image button ").append(id).append("]\n");
        } else if (!(view instanceof TextView) && view.hasOnClickListeners() && !id.isEmpty()) {
            out.append("  [tap ").append(id).append("]\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                walk(group.getChildAt(i), out);
            }
        }
    }
}
