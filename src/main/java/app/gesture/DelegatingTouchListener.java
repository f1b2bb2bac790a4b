/*
 * Touch listener that first feeds each event to a GestureHandler and then passes the event on. It
 * goes to the delegate given at construction or, with no delegate, back to the touched view
 * through dispatchTouchEvent, and that second step's result becomes the listener's result. With no
 * delegate and more than one entry counted by ViewRegistry under this class's name, it stops
 * before the handler is fed and returns false.
 */
package app.gesture;

import android.view.MotionEvent;
import android.view.View;

import app.util.ViewRegistry;
import logging.LoggerFactory;

/**
 * An on-touch listener  holding a reference to a wrapped gesture detector, and delegating to a given touch event
 * listener or to the view
 */
public final class DelegatingTouchListener implements View.OnTouchListener
{
    private static final logging.Logger LOG = LoggerFactory.getLogger(DelegatingTouchListener.class);
    private final GestureListener gestureHandler;
    private final View.OnTouchListener delegate;
    
    /**
     * The handler is kept as a GestureListener and cast back to GestureHandler when events arrive.
     */
    public DelegatingTouchListener(final GestureHandler gestureHandler, final View.OnTouchListener delegate)
    {
        this.gestureHandler = gestureHandler;
        this.delegate = delegate;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event)
    {
        // Serves both as the go-ahead for handling and as the returned result.
        boolean voidLoop = true;
        View.OnTouchListener target = null;
        if (delegate == null)
        {
            if (ViewRegistry.count(DelegatingTouchListener.class.getName()) > 1)
            {
                LOG.log('w',
                    "view's internal delegate is me ! delegation canceled to avoid recursive call chain"
                );
                voidLoop = false;
            }
        }
        else 
            target = delegate;
        if (voidLoop)
        {
            // Handler failures are only logged; the finally block still forwards the event.
            try
            {
                ((GestureHandler)gestureHandler).delegateTouch(event);
            } catch (Exception e)
            {
                LOG.log('e',"onTouch exception",e);
            } finally
            {
                if (delegate == null)
                {
                    if (v == null)
                    {
                        LOG.log('d',"both internal and view are null, returning false");
                        voidLoop = false;
                    }
                    else
                    {
                        LOG.log('d',"internal is null delegating to view %s",v);
                        voidLoop = v.dispatchTouchEvent(event);
                    }
                }
                else
                    voidLoop = target.onTouch(v, event);
            }
        }
        return voidLoop;
    }
}
