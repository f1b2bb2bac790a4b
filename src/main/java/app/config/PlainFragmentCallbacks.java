package app.config;

import android.app.Fragment;
import android.app.FragmentManager;
import android.view.View;

import app.events.EventPayload;

/**
 * Tells the configured listeners when a platform fragment's view is resumed.
 */
public final class PlainFragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
    public final Config config;

    public PlainFragmentCallbacks(Config config) {
        this.config = config;
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment fragment) {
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
