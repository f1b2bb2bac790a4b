package app.config;

import app.events.EventPayload;

/**
 * Told when a fragment's views have been laid out.
 */
public interface FragmentLoadListener {
    void onFragmentLoaded(String name, EventPayload payload);
}
