/*
 * Turns raw MotionEvents into gesture reports: delegateTouch feeds each event to a GestureDetector
 * and then to a ScaleDetector, whose callbacks below snapshot events as TouchPoints, pick an
 * InteractionType and call every registered GestureCallback with the host's view. Taps and long
 * presses go out as single gestures, while flings (Swipe) and pinches (ZoomIn or ZoomOut) go out
 * as pairs of start and end snapshots. The scaling flag is shared: onScaleBegin sets it, and the
 * next fling or the next ACTION_DOWN clears it, so a fling that ends a pinch is not reported.
 * host, gestureDetector and scaleDetector must be set, as GestureHandlerFactory does, before
 * delegateTouch is called.
 */
package app.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.Nullable;

import app.events.InteractionType;
import app.hook.HookTargetBase;
import logging.LoggerFactory;

/**  Implementation  of gesture handler */
public final class GestureHandler extends GestureListenerBase
{
    /**
     * Scale listener
     */
    public final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener
    {
        /** Scaling transformation factor */
        private float scaleFactor;
        
        /**
         * Snapshot taken when the pinch begins; onScaleEnd pairs it with the end snapshot and then
         * clears it.
         */
        private TouchInteraction.TouchPoints scaleStartEvent;
        
        @Override
        public boolean onScale(final ScaleGestureDetector detector)
        {
            if (detector == null)
            {
                LOG.log('w', "onScale - detector null aborting...");
                return true;
            }
            // getScaleFactor is the ratio since the previous scale event, so the steps are
            // multiplied to get the ratio over the whole pinch.
            scaleFactor *= detector.getScaleFactor();
            return true;
        }
        
        @Override
        public boolean onScaleBegin(final ScaleGestureDetector detector)
        {
            if (detector == null)
            {
                LOG.log('w', "onScaleBegin - detector null aborting...");
                return true;
            }
            // lastEvent is the event the detector is processing right now, since ScaleDetector
            // stores it before handing it to the base class.
            scaleStartEvent = TouchInteraction.snapshot(((ScaleDetector)detector).lastEvent);
            // Starting at 1 makes the product built in onScale the whole pinch's ratio; for
            // example, steps of 1.2 and 1.1 give 1.32, which is reported as ZoomIn.
            scaleFactor = 1.0F;
            scaling = true;
            // Returning true keeps the detector tracking this pinch.
            return true;
        }
        
        @Override
        public void onScaleEnd(final ScaleGestureDetector detector)
        {
            if (detector == null)
            {
                LOG.log('w', "onScaleEnd - detector null aborting...");
                return ;
            }
            final TouchInteraction.TouchPoints input1 = scaleStartEvent;
            final TouchInteraction.TouchPoints input2 = TouchInteraction.snapshot(((ScaleDetector) detector).lastEvent);
            scaleStartEvent = null;
            // A pinch is reported only when the start and end snapshots have the same number of
            // pointers. Otherwise nothing is sent, and scaleFactor keeps its value until the next
            // onScaleBegin resets it.
            if (input1.pointerCount == input2.pointerCount)
            {
                final InteractionType gt;
                // An overall factor of exactly 1 counts as ZoomOut.
                if (scaleFactor > 1.0F)
                {
                    LOG.getClass();
                    gt = InteractionType.ZoomIn;
                }
                else 
                {
                    LOG.getClass();
                    gt = InteractionType.ZoomOut;
                }
                // The view comes from host at report time, not from the event.
                final View view = ((GestureHandler)GestureHandler.this).host.getView();
                for (final GestureListener.GestureCallback l : listeners)
                {
                    l.onPairGesture(input1, input2, gt, view);
                }
                scaleFactor = 0.0F;
            }
        }
    }
    
    /**
     * Scale detector class
     */
     public final class ScaleDetector extends ScaleGestureDetector
    {
         /** Last received event, used to snapshot the start and the end of a scale gesture */
        private MotionEvent lastEvent ;
        
         public ScaleDetector(final Context context, final ScaleGestureDetector.OnScaleGestureListener listener)
        {
            super(context, listener);
        }
        
        @Override
        public boolean onTouchEvent(final MotionEvent event)
        {
            // Stored before super.onTouchEvent so the scale callbacks fired by that call can
            // snapshot the current event.
            lastEvent = event;
            return super.onTouchEvent(event);
        }
    }
    
    /**
     * Gestion personnalisee des mouvements
     */
    public final class SimpleGestureCallbacks extends GestureDetector.SimpleOnGestureListener
    {
        @Override
        public void onLongPress(@Nullable final MotionEvent event)
        {
            if (event == null)
            {
                LOG.log('w', "Long press event contain null motion event aborting...");
                return;
            }
            
            LOG.getClass();
            final TouchInteraction.TouchPoints motionEvent = TouchInteraction.snapshot(event);
            final InteractionType gt = InteractionType.LongPress;
            final View view = host.getView();
            // Every callback receives the same TouchPoints instance and the host's current view.
            for (final GestureListener.GestureCallback l : listeners)
            {
                l.onSingleGesture(motionEvent, gt, view);
            }
        }
        
        @Override
        public boolean onFling(
            @Nullable final MotionEvent e1,
            @Nullable final MotionEvent e2,
            final float velocityX,
            final float velocityY
        )
        {
            // A missing event on either side drops the fling, but it is still reported as handled.
            if ((e1 == null) || (e2 == null))
            {
                LOG.log(
                    'w',
                    "motion events object are null ignoring event..."
                );
                return true;
            }
            LOG.getClass();
            // a fling ending a scale gesture is not reported as a swipe
            if (scaling)
            {
                LOG.log('d', "NOT SWIPE - PINCH OR ZOOM !!!");
                // Cleared here so only the first fling after a pinch is suppressed.
                scaling = false;
                return true;
            }
            // The pair runs from the fling's first down event (e1) to the event that triggered the
            // fling (e2).
            final TouchInteraction.TouchPoints input1 = TouchInteraction.snapshot(e1);
            final TouchInteraction.TouchPoints input2 = TouchInteraction.snapshot(e2);
            final InteractionType gt = InteractionType.Swipe;
            final View view = host.getView();
            for (final GestureListener.GestureCallback l : listeners)
            {
                l.onPairGesture(input1, input2, gt, view);
            }
            return true;
        }
        
        @Override
        public boolean onSingleTapUp(@Nullable final MotionEvent event)
        {
            if (event == null)
            {
                LOG.log('w', "Tap event contain null motion event aborting...");
                return true;
            }
            LOG.getClass();
            final TouchInteraction.TouchPoints motionEvent = TouchInteraction.snapshot(event);
            final InteractionType gt = InteractionType.Tap;
            final View view = host.getView();
            for (final GestureListener.GestureCallback l : listeners)
            {
                l.onSingleGesture(motionEvent, gt, view);
            }
            return true;
        }
    }
    
    //-- LOCAL STATE ------------------------------------------------------------------------------
    
    /** Hooking of event listening  */
    public HookTargetBase host;
    /** Detector of gestures on view related to this handler  */
    public GestureDetector gestureDetector;
    /** Detector of scale for the related view */
    public ScaleDetector scaleDetector;
    /** Flag indicating a scaling in progress */
    public boolean scaling;
    
    /** Class logger */
    private static final logging.Logger LOG = LoggerFactory.getLogger(GestureHandler.class);
    
    public void delegateTouch(final MotionEvent ev)
    {
        if (ev == null)
            return;
        // A new first finger clears a scaling flag left by a pinch that ended without a fling, so
        // the next swipe is reported.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN)
            scaling = false;
        // The gesture detector sees each event before the scale detector does.
        gestureDetector.onTouchEvent(ev);
        scaleDetector.onTouchEvent(ev);
    }
}
