package app.config;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.events.EventPayload;

/**
 * Tells the configured listeners when an androidx fragment's view is resumed.
 */
public final class FragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
    public final Config config;

    public FragmentCallbacks(Config config) {
        this.config = config;
    }

    @Override
    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
        View view = fragment.getView();
        if (view == null) {
            return;
        }
        EventPayload payload = new EventPayload("Fragment");
        payload.contentView = view;
        for (FragmentLoadListener listener : config.fragmentListeners) {
            listener.onFragmentLoaded(fragment.getClass().getSimpleName(), payload);
        }
    }
}
