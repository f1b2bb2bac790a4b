package app.callbacks;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.brinora.ui.activities.LoopView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DateWheelPopupTest {
    private String confirmed;

    /** Drags the wheel up by one row, to the next item. */
    private static void nextRow(LoopView wheel) {
        wheel.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        float rowHeight = wheel.getMeasuredHeight() / 5f;
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 200, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 200 - rowHeight, 0));
    }

    @Test
    public void dayPastTheEndOfTheNewMonthSettlesOnItsLastDay() {
        DateWheelPopup.Builder builder = new DateWheelPopup.Builder(RuntimeEnvironment.getApplication(), new DateWheelPopup.DateSelectListener() {
            @Override
            public void onDateConfirmed(int year, int month, String selectedDate, int day) {
                confirmed = selectedDate;
            }

            @Override
            public void onDateChanged(int yearIndex, int monthIndex, int dayIndex) {
            }
        });
        builder.minYear = 2000;
        builder.maxYear = 2030;
        builder.defaultDate = "2024-Jan-31";
        DateWheelPopup popup = builder.build();

        nextRow(popup.monthWheel);

        assertEquals("29 Feb 2024", popup.headerText.getText().toString());
        popup.confirmButton.performClick();
        assertEquals("2024-02-29", confirmed);
    }
}
