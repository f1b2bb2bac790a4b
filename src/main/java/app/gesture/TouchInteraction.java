/*
 * Copies what is needed from a MotionEvent into a plain TouchPoints value: raw and view
 * coordinates, a readable action name, each pointer's position as an integer point, the pointer
 * count and the down and event times. A null event gives null, which callers of snapshot must
 * allow for. TouchPoints compares by value on a subset of these fields and prints all of them in
 * toString.
 */
package app.gesture;

import android.graphics.Point;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * Creates snapshots of motion events
 */
public final class TouchInteraction
{
    @Nullable
    public static TouchPoints snapshot(@Nullable final MotionEvent event)
    {
        if (event != null)
        {
            final float rx = event.getRawX();
            final float ry = event.getRawY();
            // getX and getY give the first pointer's position relative to the view, while the raw
            // values are the on-screen position before window and view adjustment.
            final float x = event.getX();
            final float y = event.getY();
            final TouchPoints cloneEvent = new TouchPoints();
            cloneEvent.rawX = rx;
            cloneEvent.rawY = ry;
            cloneEvent.x = x;
            cloneEvent.y = y;
            // getAction keeps the pointer index bits, so only actions without them match the named
            // cases; pointer down and up events fall to the default branch.
            final int action = event.getAction();
            final String actionName;
            switch (action)
            {
                case MotionEvent.ACTION_DOWN:
                    actionName = "ACTION_DOWN";
                    break;
                case MotionEvent.ACTION_UP:
                    actionName = "ACTION_UP";
                    break;
                case MotionEvent.ACTION_MOVE:
                    actionName = "ACTION_MOVE";
                    break;
                case MotionEvent.ACTION_CANCEL:
                    actionName = "ACTION_CANCEL";
                    break;
                case MotionEvent.ACTION_OUTSIDE:
                    actionName = "ACTION_OUTSIDE";
                    break;
                case MotionEvent.ACTION_HOVER_MOVE:
                    actionName = "ACTION_HOVER_MOVE";
                    break;
                case MotionEvent.ACTION_SCROLL:
                    actionName = "ACTION_SCROLL";
                    break;
                case MotionEvent.ACTION_HOVER_ENTER:
                    actionName = "ACTION_HOVER_ENTER";
                    break;
                case MotionEvent.ACTION_HOVER_EXIT:
                    actionName = "ACTION_HOVER_EXIT";
                    break;
                default:
                {
                    // pointer index in the upper byte, masked action in the lower one
                    final int pointerIndex = (0xff00 & action) >> 8;
                    // For example, 0x0105 gives pointer index 1 and masked action 5
                    // (ACTION_POINTER_DOWN), so the name is ACTION_POINTER_DOWN(1). Any other
                    // unmatched action is named by its decimal value.
                    final int maskedAction = action & 0xff;
                    if (maskedAction == MotionEvent.ACTION_POINTER_DOWN)
                        actionName = "ACTION_POINTER_DOWN(" + pointerIndex + ")";
                    else if (maskedAction == MotionEvent.ACTION_POINTER_UP)
                        actionName = "ACTION_POINTER_UP(" + pointerIndex + ")";
                    else
                        actionName = Integer.toString(action);
                    break;
                }
            }
            cloneEvent.actionName = actionName;
            cloneEvent.pointerCount = event.getPointerCount();
            cloneEvent.location = new Point[event.getPointerCount()];
            // One Point per pointer index in view coordinates, truncated toward zero by the int
            // cast; for example, 12.9 becomes 12 and -0.5 becomes 0.
            for (int i = 0; i < cloneEvent.pointerCount; ++i)
            {
                cloneEvent.location[i] = new Point(
                    (int)(event.getX(i)), (int)(event.getY(i))
                );
            }
            // Both times are in the uptime milliseconds that MotionEvent uses.
            cloneEvent.downTime =  event.getDownTime();
            cloneEvent.eventTime = event.getEventTime();
            return cloneEvent;
        }
        else
            return null;
    }
    
    /** Representation of motion event or related information */
    public final static class TouchPoints implements InteractionInfo
    {
        public String actionName;
        public float rawX;
        public float rawY;
        public float x;
        public float y;
        /**
         * One entry per pointer, filled by snapshot.
         */
        public Point[] location;
        public int pointerCount;
        public long downTime;
        
        /**
         * Equality ignores x, y and eventTime. It compares the raw coordinates with exact float
         * ==, the pointer count, the down time, the action name (null-tolerant through
         * TextUtils.equals) and the point arrays element by element.
         */
        @Override
        public boolean equals(final @Nullable Object o)
        {
            /* check for reference equality  */
            if (this == o)
                return true;
            
            // Requires an exact class match, so null or any other type is never equal.
            if ((o == null) || (o.getClass() != TouchPoints.class))
                return false;

            TouchPoints clone = (TouchPoints) o;
            return
                (rawX == clone.rawX) && (rawY == clone.rawY) && (pointerCount == clone.pointerCount) &&
                (downTime == clone.downTime) && TextUtils.equals(actionName,clone.actionName) &&
                    (Arrays.equals(location,clone.location));
        }
        
        @Override
        public String toString()
        {
            // eventTime is printed here even though equals skips it.
            return
                "MotionEventCloneImpl{" +
                "rawX=" + rawX +
                ", rawY=" + rawY +
                ", location=" + Arrays.toString(location) +
                ", actionName='" + actionName + '\'' +
                ", pointerCount=" + pointerCount +
                ", eventTime=" + eventTime +
                ", downTime=" + downTime +
                '}';
        }
        
        // - TIME SENSITIVE --------------
        long eventTime;
    }
}
