package app.config;

import app.events.EventPayload;

/**
 * Told about the lifecycle of the fragments shown on screen, by fragment name.
 */
public interface FragmentListener {
    void onFragmentCreate(String fragmentName);

    void onFragmentAttach(String fragmentName);

    void onFragmentAppear(String fragmentName, EventPayload event);

    void onFragmentPaused(String fragmentName, EventPayload event);

    void onFragmentDisappear(String fragmentName, EventPayload event);
}
