package com.brinora.helpers;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

    @Test
    public void childrenThatDoNotFitTheRowStartANewRow() {
        Context context = RuntimeEnvironment.getApplication();
        FlowLayout layout = new FlowLayout(context);
        for (int i = 0; i < 3; i++) {
            FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(-1, -2);
            params.horizontalSpacing = 10;
            params.verticalSpacing = 5;
            View child = new View(context) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    setMeasuredDimension(40, 20);
                }
            };
            child.setLayoutParams(params);
            layout.addView(child);
        }

        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 100, layout.getMeasuredHeight());

        assertEquals(50, layout.getChildAt(1).getLeft());
        assertEquals(0, layout.getChildAt(1).getTop());
        assertEquals(0, layout.getChildAt(2).getLeft());
        assertEquals(25, layout.getChildAt(2).getTop());
        assertEquals(50, layout.getMeasuredHeight());
    }
}
