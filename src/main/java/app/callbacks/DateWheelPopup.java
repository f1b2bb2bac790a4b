/*
 * Bottom-anchored date picker built on a PopupWindow, with three looping wheels for year, month
 * and day. The Builder copies its settings into a new popup and parses a default date into
 * zero-based wheel indexes. It then inflates the layout, fills the year and month lists and the
 * day list for the chosen month, and wires the buttons and wheel listeners. The selection is held
 * in yearIndex, monthIndex and dayIndex, with the year index counted from minYear. These indexes
 * are read by confirm and updateHeader, and are changed by applyPosition. refreshDays rebuilds the
 * day list for the current year and month, and both buttons slide the panel out before the window
 * is dismissed.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.ui.activities.LoopView;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.ExceptionTrack;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateWheelPopup extends PopupWindow implements View.OnClickListener {

    public static final int DEFAULT_OFFSET = 0;
    /**
     * Inclusive year range; position 0 on the year wheel is minYear.
     */
    public int minYear;
    public int maxYear;
    public String confirmText;
    public String cancelText;
    /**
     * Zero-based wheel positions: monthIndex 0 is January, as in Calendar.MONTH, and dayIndex 0 is
     * day 1.
     */
    public int yearIndex = 0, monthIndex = 0, dayIndex = 0;
    /**
     * Display strings backing the wheels; days is replaced by populateDays and refilled in place
     * by refreshDays.
     */
    public ArrayList years, months, days;
    public LoopView yearWheel, monthWheel, dayWheel;
    public Button cancelButton, confirmButton;
    public TextView headerText;
    public View rootView;
    public Context context;
    public View animatedContainer;
    public DateSelectListener listener;
    public int cancelColor;
    public int confirmColor;
    public int textSize;

    /**
     * onDateConfirmed receives the calendar year, the one-based month and day, and a yyyy-MM-dd
     * string; onDateChanged receives the raw zero-based indexes.
     */
    public interface DateSelectListener {
        void onDateConfirmed(int year, int month, String selectedDate, int day);
        void onDateChanged(int yearIndex, int monthIndex, int dayIndex);
    }

    /**
     * Left-pads single digits with a zero, so 7 becomes "07" while 12 and 2024 are unchanged.
     */
    public static String padTwoDigits(int value) {
        if (value < 10) {
            return "0" + value;
        }

        return String.valueOf(value);
    }

    /**
     * Clears and refills the existing day list so the same list stays bound to the wheel. It then
     * refreshes the header, which also clamps dayIndex when the new month is shorter. Example:
     * minYear 1900, yearIndex 124 and monthIndex 1 give February 2024, which yields 29 entries
     * from "01" to "29".
     */
    public static void refreshDays(DateWheelPopup popup) {
        Calendar calendar = Calendar.getInstance();
        popup.days.clear();
        // start from the first day so the selected month does not roll over
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, popup.minYear + popup.yearIndex);
        calendar.set(Calendar.MONTH, popup.monthIndex);
        // getActualMaximum accounts for leap years and month length for the chosen year and month.
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 0; day < maxDays; day++) {
            popup.days.add(padTwoDigits(day + 1));
        }
        popup.dayWheel.setDataList(popup.days);
        popup.updateHeader();
    }

    /**
     * Builds a fresh day list for the current year and month and places the day wheel at dayIndex.
     * It runs during build before any header update, so it does not clamp dayIndex itself.
     */
    public void populateDays() {
        Calendar calendar = Calendar.getInstance();
        days = new ArrayList();
        // start from the first day so the selected month does not roll over
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, minYear + yearIndex);
        calendar.set(Calendar.MONTH, monthIndex);
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 0; day < maxDays; day++) {
            days.add(padTwoDigits(day + 1));
        }
        dayWheel.setDataList(days);
        dayWheel.setInitPosition(dayIndex);
    }

    @Override
    public void onClick(View v) {
        // The root view also routes clicks here, but they match neither branch and are ignored.
        if (v == cancelButton) {
            dismissWithAnimation();
        } else if (v == confirmButton) {
            if (listener != null) {
                int year = minYear + yearIndex;
                int month = monthIndex + 1;
                int day = dayIndex + 1; // 是从0开始的
                // Example: minYear 1900, yearIndex 124, monthIndex 1 and dayIndex 8 give year
                // 2024, month 2, day 9 and the string "2024-02-09".
                String selectedDate = String.valueOf(year) + "-" + padTwoDigits(month) + "-" + padTwoDigits(day);
                listener.onDateConfirmed(year, month, selectedDate, day);
                listener.onDateChanged(yearIndex, monthIndex, dayIndex);
            }
            // The popup is dismissed whether or not a listener is set.
            dismissWithAnimation();
        }

    }

    /**
     * Slides the content container down by its own height over 400 ms. The window is dismissed
     * only when the animation ends, so the panel stays visible while it moves out.
     */
    public void dismissWithAnimation() {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(400);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        animatedContainer.startAnimation(animation);
    }

    /**
     * Shows the full-size window at the bottom of the activity's decor view, then slides the
     * container up from one full height below. A null activity shows nothing.
     */
    public void showAnimated(Activity activity) {
        if (activity != null) {
            Animation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_SELF, 0);
            this.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            animation.setDuration(400);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animatedContainer.startAnimation(animation);
        }
    }

    /**
     * Collects public settings with defaults that callers can overwrite before build assembles the
     * popup.
     */
    public static final class Builder {

        public final Context context;
        public final DateSelectListener listener;

        public int minYear = 1900;
        /**
         * By default the year range runs up to next calendar year.
         */
        public int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        /**
         * Defaults to today in the "yyyy-MMM-dd" pattern with the device locale, the same pattern
         * build parses, so the month part is the locale's short month text.
         */
        public String defaultDate = new SimpleDateFormat("yyyy-MMM-dd", Locale.getDefault()).format(new Date());
        public String cancelText = "Cancel";
        public String confirmText = "Confirm";
        public int cancelColor = Color.parseColor("#999999");
        public int confirmColor = Color.parseColor("#303F9F");
        public int textSize = 16;

        public Builder(Context context, DateSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public DateWheelPopup build() {
            // Rejects an inverted range; equal years give a single-entry year wheel.
            if (minYear > maxYear) {
                throw new IllegalArgumentException();
            }
            DateWheelPopup datePicker = new DateWheelPopup();
            datePicker.years = new ArrayList();
            datePicker.months = new ArrayList();
            datePicker.days = new ArrayList();
            datePicker.minYear = minYear;
            datePicker.maxYear = maxYear;
            datePicker.cancelText = cancelText;
            datePicker.confirmText = confirmText;
            datePicker.context = context;
            datePicker.listener = listener;
            datePicker.cancelColor = cancelColor;
            datePicker.confirmColor = confirmColor;
            datePicker.textSize = textSize;

            // With an empty default date all indexes stay 0, which is 1 January of minYear.
            if (!TextUtils.isEmpty(defaultDate)) {
                DateFormat sdf = new SimpleDateFormat("yyyy-MMM-dd", Locale.getDefault());
                Date date = null;
                try {
                    date = sdf.parse(defaultDate);
                } catch (ParseException e) {
                    ExceptionTrack.getInstance().TrackLog(e);
                }
                long defaultMills = date != null ? date.getTime() : -1;
                java.util.Calendar calendar = java.util.Calendar.getInstance(Locale.getDefault());
                if (defaultMills != -1) {
                    calendar.setTimeInMillis(defaultMills);
                    // No clamping is applied, so the index is valid only when the date's year lies
                    // between minYear and maxYear.
                    datePicker.yearIndex = (calendar.get(java.util.Calendar.YEAR)) - datePicker.minYear;
                    datePicker.monthIndex = calendar.get(java.util.Calendar.MONTH);
                    // Calendar days are one-based and months already zero-based, so only the day
                    // is shifted.
                    datePicker.dayIndex = calendar.get(java.util.Calendar.DAY_OF_MONTH) - 1;
                }
            }
            // init views
            Context context = datePicker.context;
            datePicker.rootView = LayoutInflater.from(context).inflate(R.layout.app_date_wheel_builder, null);
            CommonUtilities.getInstance().overrideFonts(context, datePicker.rootView);
            datePicker.cancelButton = (Button) datePicker.rootView.findViewById(R.id.app_wheel_cancel_buton);
            datePicker.cancelButton.setTextColor(datePicker.cancelColor);
            datePicker.cancelButton.setTextSize(datePicker.textSize);
            datePicker.confirmButton = (Button) datePicker.rootView.findViewById(R.id.app_wheel_confirm_button);
            datePicker.confirmButton.setTextColor(datePicker.confirmColor);
            datePicker.confirmButton.setTextSize(datePicker.textSize);
            datePicker.yearWheel = (LoopView) datePicker.rootView.findViewById(R.id.app_wheel_year);
            datePicker.monthWheel = (LoopView) datePicker.rootView.findViewById(R.id.app_wheel_month);
            datePicker.dayWheel = (LoopView) datePicker.rootView.findViewById(R.id.app_wheel_day);
            datePicker.animatedContainer = datePicker.rootView.findViewById(R.id.app_wheel_layout_container);
            datePicker.headerText = (TextView) datePicker.rootView.findViewById(R.id.app_wheel_header_display);
            datePicker.yearWheel.setLoopListener(new YearWheelListener(datePicker));
            datePicker.monthWheel.setLoopListener(new MonthWheelListener(datePicker));
            datePicker.dayWheel.setLoopListener(new DayWheelListener(datePicker));

            // The inclusive bound gives maxYear - minYear + 1 entries; for example, 1900 to 2025
            // gives 126 years.
            for (int i = 0; i <= datePicker.maxYear - datePicker.minYear; i++) {
                datePicker.years.add(padTwoDigits(datePicker.minYear + i));
            }
            // Labels for months 0 to 11 line up with Calendar.MONTH, so monthIndex indexes this
            // list directly.
            for (int i = 0; i < 12; i++) {
                datePicker.months.add(CommonUtilities.getInstance().getMonthForInt(i));
            }

            datePicker.yearWheel.setDataList(datePicker.years);
            datePicker.yearWheel.setInitPosition(datePicker.yearIndex);
            datePicker.monthWheel.setDataList(datePicker.months);
            datePicker.monthWheel.setInitPosition(datePicker.monthIndex);
            // Must run after yearIndex and monthIndex are final, because the day count depends on
            // both.
            datePicker.populateDays();

            datePicker.cancelButton.setOnClickListener(datePicker);
            datePicker.confirmButton.setOnClickListener(datePicker);
            // Registering a listener makes the full-screen root clickable, so taps on it are
            // consumed even though onClick takes no action for it.
            datePicker.rootView.setOnClickListener(datePicker);
            // Empty texts keep whatever the layout defines for the buttons.
            if (!TextUtils.isEmpty(datePicker.confirmText)) {
                datePicker.confirmButton.setText(datePicker.confirmText);
            }

            if (!TextUtils.isEmpty(datePicker.cancelText)) {
                datePicker.cancelButton.setText(datePicker.cancelText);
            }
            datePicker.setBackgroundDrawable(new BitmapDrawable(context.getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
            datePicker.setAnimationStyle(R.style.Base_Animation_AppCompat_DropDownUp);
            datePicker.setContentView(datePicker.rootView);
            // The window fills the screen; only the inner container is animated.
            datePicker.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            datePicker.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            datePicker.animatedContainer.setOnKeyListener(new BackKeyListener());

            // init header text
            String date = CommonUtilities.getInstance().convertDateTimeFormat(defaultDate, 1);
            datePicker.headerText.setText(date);
            return datePicker;
        }
    }

    /**
     * Writes "day month year" from the three lists. If dayIndex is past the end of a shorter
     * month, for example index 30 after a switch to a 30-day month, it first clamps dayIndex to
     * the last day. Any lookup failure, such as an empty list, is logged instead of thrown.
     */
    public void updateHeader() {
        try {
            if (days.size() > dayIndex) {
                headerText.setText(days.get(dayIndex) + " " + months.get(monthIndex) + " " + years.get(yearIndex));
            } else {
                dayIndex = days.size() - 1;
                headerText.setText(days.get(days.size() - 1) + " " + months.get(monthIndex) + " " + years.get(yearIndex));
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Commits the given positions only when release is true, then recentres all three wheels and
     * refreshes the header. The day list is not rebuilt here.
     */
    public void applyPosition(int selectedDayIndex, int selectedMonthIndex, int selectedYearIndex, boolean release) {
        if (release) {
            dayIndex = selectedDayIndex;
            monthIndex = selectedMonthIndex;
            yearIndex = selectedYearIndex;
            dayWheel.setInitPosition(dayIndex);
            monthWheel.setInitPosition(monthIndex);
            yearWheel.setInitPosition(yearIndex);
            updateHeader();
        }
    }
}
