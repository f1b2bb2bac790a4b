package touch;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches the touches on a list's rows through gestureDetector (an ItemGestureListener): a tap on
 * a row, outside its own buttons, goes to clickListener's onClick, a long press to onLongClick.
 * The rows keep getting their touches.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface GestureCallback {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    public GestureCallback clickListener;
    public GestureDetector gestureDetector;

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event) {
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (gestureDetector.onTouchEvent(event) && child != null && clickListener != null
                && !onButton(child, event.getX(), event.getY())) {
            clickListener.onClick(child, recyclerView.getChildAdapterPosition(child));
        }
        return false;
    }

    /** True when the point (in the parent's coordinates) falls on a clickable view inside the row. */
    static boolean onButton(View row, float x, float y) {
        float rowX = x - row.getLeft() + row.getScrollX();
        float rowY = y - row.getTop() + row.getScrollY();
        if (row instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) row;
            for (int i = 0; i < group.getChildCount(); i++) {
                View view = group.getChildAt(i);
                if (view.getVisibility() == View.VISIBLE && rowX >= view.getLeft() && rowX < view.getRight()
                        && rowY >= view.getTop() && rowY < view.getBottom()
                        && (view.isClickable() || onButton(view, rowX, rowY))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
