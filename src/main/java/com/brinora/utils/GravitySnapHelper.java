package com.brinora.utils;

import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a horizontal list so that an item's start (Gravity.START) or end edge lines up with the
 * list's edge, and tells the listener which position it settled on. The last item is snapped too
 * only when snapLastItem is set.
 */
public class GravitySnapHelper extends LinearSnapHelper {
    public interface SnapListener {
        void onSnap(int position);
    }

    private final int gravity;
    private final boolean snapLastItem;
    private final SnapListener listener;
    private OrientationHelper helper;
    private int lastSnapped = RecyclerView.NO_POSITION;
    private RecyclerView attached;
    private RecyclerView.OnScrollListener scrollListener;

    public GravitySnapHelper(int gravity, boolean snapLastItem, SnapListener listener) {
        this.gravity = gravity;
        this.snapLastItem = snapLastItem;
        this.listener = listener;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        // A list row gets a new helper each time it is bound: the new one takes the row's flings.
        RecyclerView.OnFlingListener previous = recyclerView == null ? null : recyclerView.getOnFlingListener();
        if (previous instanceof GravitySnapHelper && previous != this) {
            ((GravitySnapHelper) previous).attachToRecyclerView(null);
        }
        if (recyclerView != null && recyclerView.getOnFlingListener() != this) {
            recyclerView.setOnFlingListener(null);
        }
        if (attached != null && scrollListener != null) {
            attached.removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
        super.attachToRecyclerView(recyclerView);
        attached = recyclerView;
        if (recyclerView != null && listener != null) {
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView view, int state) {
                    View snapped = state == RecyclerView.SCROLL_STATE_IDLE ? findSnapView(view.getLayoutManager()) : null;
                    int position = snapped == null ? RecyclerView.NO_POSITION : view.getChildAdapterPosition(snapped);
                    if (position != RecyclerView.NO_POSITION && position != lastSnapped) {
                        lastSnapped = position;
                        listener.onSnap(position);
                    }
                }
            };
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper h = helper(layoutManager);
            out[0] = gravity == Gravity.END
                    ? h.getDecoratedEnd(targetView) - h.getEndAfterPadding()
                    : h.getDecoratedStart(targetView) - h.getStartAfterPadding();
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager) || !layoutManager.canScrollHorizontally()) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager linear = (LinearLayoutManager) layoutManager;
        boolean atEdge = gravity == Gravity.END
                ? linear.findFirstCompletelyVisibleItemPosition() == 0
                : linear.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
        if (atEdge && !snapLastItem) {
            return null;
        }
        int position = gravity == Gravity.END ? linear.findLastVisibleItemPosition() : linear.findFirstVisibleItemPosition();
        View child = position == RecyclerView.NO_POSITION ? null : layoutManager.findViewByPosition(position);
        if (child == null) {
            return null;
        }
        OrientationHelper h = helper(layoutManager);
        boolean mostlyShown = gravity == Gravity.END
                ? h.getTotalSpace() - h.getDecoratedStart(child) >= h.getDecoratedMeasurement(child) / 2
                : h.getDecoratedEnd(child) >= h.getDecoratedMeasurement(child) / 2;
        if (mostlyShown) {
            return child;
        }
        int next = gravity == Gravity.END ? position - 1 : position + 1;
        return layoutManager.findViewByPosition(next);
    }

    private OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        if (helper == null || helper.getLayoutManager() != layoutManager) {
            helper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return helper;
    }
}
