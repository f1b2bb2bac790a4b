package com.brinora.ui.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.brinora.data.model.LoginModel;
import com.brinora.utils.CommonUtilities;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.viewmodel.LoginHandler;

/**
 * A member's session the way the log-in screen makes it: the app's own log-in request
 * (LoginHandler) and its reply kept by CommonUtilities.storeTokenDetails. Screens are opened as
 * the app opens them (the same Intent), by class name: the mailbox and chat screens come into the
 * build once the screens they lead to (home, view profile, payment, photos) are there.
 */
public final class MemberSession {
    private MemberSession() {
    }

    public static void logIn(String id, String password) {
        Context context = RuntimeEnvironment.getApplication();
        LoginHandler handler = new LoginHandler(context);
        List<Object> replies = new ArrayList<>();
        handler.addObserver((observable, reply) -> replies.add(reply));
        handler.login(id, password);
        waitFor(() -> !replies.isEmpty());
        CommonUtilities.storeTokenDetails((LoginModel) replies.get(0), context);
    }

    @SuppressWarnings("unchecked")
    public static Activity open(String activityClass, Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(activityClass);
            return Robolectric.buildActivity(type, intent.setClassName(RuntimeEnvironment.getApplication(), activityClass)).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(activityClass + " is not in the build", e);
        }
    }

    /** Runs the main looper, advancing its clock, until the condition holds (replies come there). */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
