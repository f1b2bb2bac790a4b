package app.view2;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.util.HashSet;
import java.util.List;
import java.util.function.Predicate;

import app.config2.RemoteConfig;
import app.config2.UploadPolicy;
import app.view.ViewMatcher;
import util.Clocks;

/**
 * Takes up the input fields of a screen for tracking, once each filter accepts them.
 */
public final class ActivityViewTracker implements ViewMatcher, UploadPolicy {
    public Handler handler;
    public List<Predicate<View>> filters;
    public Clocks.Clock clock;

    /** Runs tracking work on the main thread, where views may be touched. */
    public final class Handler extends android.os.Handler {
        public Handler() {
            super(Looper.getMainLooper());
        }
    }

    @Override
    public boolean isIgnored(View view) {
        return view instanceof EditText;
    }

    @Override
    public boolean matches(View view) {
        if (!isIgnored(view)) {
            return false;
        }
        for (Predicate<View> filter : filters) {
            if (!filter.test(view)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public HashSet getFlags() {
        return RemoteConfig.VERSIONS;
    }

    @Override
    public void apply2(RemoteConfig remoteConfiguration) {
    }
}
