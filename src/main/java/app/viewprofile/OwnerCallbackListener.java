package app.viewprofile;

import listeners.GestureTouchListener;

/**
 * CommunicationFragment - GestureTouchListener callback.
 */
public final class OwnerCallbackListener implements GestureTouchListener.GestureCallback {

    public final CommunicationFragment owner;

    public OwnerCallbackListener(CommunicationFragment owner) {
        this.owner = owner;
    }
}
