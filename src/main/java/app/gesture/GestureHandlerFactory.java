/*
 * Builds a GestureHandler. Both detectors are created with the handler's own inner callback
 * classes, and the host target is set. Each non-null callback from the optional listeners set is
 * then added to the handler and told through onAttach.
 */
package app.gesture;

import android.content.Context;
import android.view.GestureDetector;

import androidx.annotation.Nullable;

import java.util.HashSet;

import app.hook.HookTarget;

/** Factory for instances of gesture listeners */
public final class GestureHandlerFactory  
{
    /** Registered listeners fo events triggers */
    public @Nullable HashSet<GestureListener.GestureCallback> listeners;
    
    public GestureHandler create(final Context context, final HookTarget target)
    {
        final GestureHandler handler = new GestureHandler();
        // The inner-class instances are created on handler, so their callbacks read that handler's
        // listeners and host.
        handler.gestureDetector = new GestureDetector(context, handler.new SimpleGestureCallbacks());
        handler.scaleDetector = handler.new ScaleDetector(context, handler.new ScaleListener());
        /* target whose view is reported with each gesture */
        handler.host = target;
        // A null set yields a handler with no callbacks; otherwise the set's iteration order
        // decides the order in which callbacks are called.
        if (this.listeners != null)
        {
            for (final GestureListener.GestureCallback l : listeners)
            {
                if (l != null)
                {
                    GestureListenerBase.LOG.log('i', "New Event listener %s added", l);
                    handler.listeners.add(l);
                    l.onAttach(handler);
                }
            }
        }
        return handler;
    }
}
