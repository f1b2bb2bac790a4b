package com.brinora.ui.activities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import f2.IntValueListener;

/**
 * A wheel of text items that loops around: the centre row is the selected one. Dragging turns the
 * wheel; on release it settles on the nearest item and tells the listener its position.
 */
public class LoopView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private List<String> items = new ArrayList<>();
    private int position;
    private float offset;
    private float lastY;
    private IntValueListener listener;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.set(paint);
        selectedPaint.setColor(Color.BLACK);
        selectedPaint.setFakeBoldText(true);
        itemHeight = textSize * 2.2f;
    }

    public void setDataList(List<?> list) {
        items = new ArrayList<>();
        for (Object item : list) {
            items.add(String.valueOf(item));
        }
        position = items.isEmpty() ? 0 : Math.min(position, items.size() - 1);
        invalidate();
    }

    public void setInitPosition(int initPosition) {
        position = items.isEmpty() ? 0 : wrap(initPosition);
        offset = 0;
        invalidate();
    }

    public void setLoopListener(IntValueListener loopListener) {
        listener = loopListener;
    }

    private int wrap(int index) {
        int size = items.size();
        return ((index % size) + size) % size;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (itemHeight * VISIBLE_ITEMS));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float centre = getHeight() / 2f;
        float baseline = (paint.descent() + paint.ascent()) / 2;
        for (int row = -VISIBLE_ITEMS / 2 - 1; row <= VISIBLE_ITEMS / 2 + 1; row++) {
            float y = centre + row * itemHeight - offset - baseline;
            canvas.drawText(items.get(wrap(position + row)), getWidth() / 2f, y, row == 0 ? selectedPaint : paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += lastY - event.getY();
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset += lastY - event.getY();
                int steps = Math.round(offset / itemHeight);
                offset = 0;
                if (steps != 0) {
                    position = wrap(position + steps);
                    if (listener != null) {
                        listener.onValueChanged(position);
                    }
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
