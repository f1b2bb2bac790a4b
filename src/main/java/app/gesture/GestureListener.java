package app.gesture;

import android.view.View;

import app.events.InteractionType;

/**
 * Base type for handlers (i.e  objects responsible for intercepting gesture motion events and for broadcasting or
 * delegating them)
 */
public interface GestureListener
{

    /**
     * Callback interface used to handle gesture event callback
     */
    public static interface GestureCallback
    {
        /**
         * Used for tap and long press; target is the host view at the time of the gesture.
         */
        void onSingleGesture(
            TouchInteraction.TouchPoints event,
            InteractionType type,
            View target
        );
    
        /**
         * Used for swipe and zoom, with the start snapshot first and the end snapshot second.
         */
        void onPairGesture(
            InteractionInfo event1,
            TouchInteraction.TouchPoints event2,
            InteractionType type,
            View target
        );
        
        /** Called when the callback is registered on the given gesture handler */
        void onAttach(final Object host);
    }
}
