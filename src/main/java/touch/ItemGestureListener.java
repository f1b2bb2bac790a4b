package touch;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The gestures of a RecyclerItemClickListener: a tap is reported to it, a long press goes on to its callback. */
public class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final RecyclerItemClickListener itemTouchListener;
    private final RecyclerView recyclerView;

    public ItemGestureListener(RecyclerItemClickListener itemTouchListener, RecyclerView recyclerView) {
        this.itemTouchListener = itemTouchListener;
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (child != null && itemTouchListener.clickListener != null) {
            itemTouchListener.clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
        }
    }
}
