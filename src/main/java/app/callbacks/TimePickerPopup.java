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

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Bottom popup with hour, minute and AM/PM wheels; selected fields hold wheel positions, not clock
 * values.
 */
public final class TimePickerPopup extends PopupWindow implements View.OnClickListener {
    public View rootView;
    public Button cancelButton, confirmButton;
    public LoopView hourWheel, minuteWheel, amPmWheel;
    public View contentView;
    public TextView timeTextView;

    public ArrayList hourItems, minuteItems, amPmItems;
    public int selectedHour, selectedMinute, selectedAmPm;

    public TimeSelectionListener timeSelectionListener;
    public String cancelText, confirmText;
    public boolean hasPresetTime;

    public final void slideOutAndDismiss() {
        // Relative-to-self offsets: slides from its own position down by one full height.
        Animation slideDown = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.0f, 1, 1.0f);
        slideDown.setDuration(400L);
        slideDown.setInterpolator(new AccelerateInterpolator());
        slideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(Animation animation) {
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                // Dismiss only after the slide ends, otherwise the animation would be cut off.
                TimePickerPopup.this.dismiss();
            }
        });
        contentView.startAnimation(slideDown);
    }

    public final void showFromBottom(Activity activity) {
        if (activity == null) {
            return;
        }
        // Starts one full height below and ends in place, so the content rises from the bottom.
        Animation slideUp = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 1.0f, 1, 0.0f);
        // Null activity returns early above, since the decor view is needed as the anchor.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        slideUp.setDuration(400L);
        slideUp.setInterpolator(new AccelerateDecelerateInterpolator());
        contentView.startAnimation(slideUp);
    }

    /**
     * Ignored when hasTime is false, so the current-clock defaults from build stay in place.
     */
    public final void setSelectedTime(int hour, int minute, int amPm, boolean hasTime) {
        if (!hasTime) return;
        selectedHour = hour;
        selectedMinute = minute;
        selectedAmPm = amPm;
        hasPresetTime = hasTime;
        hourWheel.setInitPosition(selectedHour);
        minuteWheel.setInitPosition(selectedMinute);
        amPmWheel.setInitPosition(selectedAmPm);
        updateTimeText();
    }

    public final void updateTimeText() {
        // Indexes must be in range: hour 0..11, minute 0..59, AM/PM 0..1, or get throws.
        timeTextView.setText(hourItems.get(selectedHour) + ":" + minuteItems.get(selectedMinute) + " " + amPmItems.get(selectedAmPm));
    }

    @Override
    public void onClick(View view) {
        if (view == cancelButton) {
            slideOutAndDismiss();
        } else if (view == confirmButton) {
            if (timeSelectionListener != null) {
                // AM/PM text is passed separately because onTimeConfirmed takes it alongside the
                // full string.
                String amPmString = (String) amPmItems.get(selectedAmPm);
                String time = hourItems.get(selectedHour) + ":" + minuteItems.get(selectedMinute) + " " + amPmString;
                timeSelectionListener.onTimeConfirmed(amPmString, time);
                // Both callbacks fire before dismissal; with no listener the popup just closes.
                timeSelectionListener.onTimeSelected(selectedHour, selectedMinute, selectedAmPm);
            }
            slideOutAndDismiss();
        }
    }

    public static final class Builder {
        public final TimeSelectionListener listener;
        public String cancelText = "Cancel";
        public String confirmText = "Confirm";
        public int cancelColor = Color.parseColor("#999999");
        public int confirmColor = Color.parseColor("#303F9F");
        public int textSize = 16;
        public final Context context;

        public Builder(Context context, TimeSelectionListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public final TimePickerPopup build() {
            // Fields are set directly here, so the popup is only valid when created through this
            // builder.
            TimePickerPopup popup = new TimePickerPopup();
            popup.selectedHour = 0;
            popup.selectedMinute = 0;
            popup.selectedAmPm = 0;
            popup.hasPresetTime = false;
            popup.hourItems = new ArrayList();
            popup.minuteItems = new ArrayList();
            popup.amPmItems = new ArrayList();
            popup.cancelText = cancelText;
            popup.confirmText = confirmText;
            Context ctx = context;
            popup.timeSelectionListener = listener;
            int cancelColor = this.cancelColor;
            int confirmColor = this.confirmColor;
            int size = textSize;
            View inflated = LayoutInflater.from(ctx).inflate(2131558446, null);
            popup.rootView = inflated;
            // Fonts are applied to the whole inflated tree before individual views get their
            // colors and sizes.
            CommonUtilities.getInstance().overrideFonts(ctx, popup.rootView);
            popup.cancelButton = (Button) popup.rootView.findViewById(R.id.btn_cancel);
            popup.cancelButton.setTextColor(cancelColor);
            popup.cancelButton.setTextSize(size);
            popup.confirmButton = (Button) popup.rootView.findViewById(R.id.btn_confirm);
            popup.confirmButton.setTextColor(confirmColor);
            popup.confirmButton.setTextSize(size);
            popup.hourWheel = (LoopView) popup.rootView.findViewById(R.id.hour_wheel);
            popup.minuteWheel = (LoopView) popup.rootView.findViewById(R.id.minute_wheel);
            popup.amPmWheel = (LoopView) popup.rootView.findViewById(R.id.ampm_wheel);
            popup.contentView = popup.rootView.findViewById(R.id.content_container);
            popup.timeTextView = (TextView) popup.rootView.findViewById(R.id.time_textview);
            // Listeners are attached before the wheels receive data, so position changes update
            // the popup.
            popup.hourWheel.setLoopListener(new HourWheelListener(popup));
            popup.minuteWheel.setLoopListener(new MinuteWheelListener(popup));
            popup.amPmWheel.setLoopListener(new AmPmWheelListener(popup));

            // Always true here since hasPresetTime was just cleared; setSelectedTime can override
            // afterwards.
            if (!popup.hasPresetTime) {
                // Calendar.HOUR is 0 for 12 o'clock; wheel positions are zero-based for hours 1..12
                int cal = Calendar.getInstance().get(Calendar.HOUR);
                int hour = cal == 0 ? 12 : cal;
                // Example: 3 pm gives Calendar.HOUR 3, position 2, which maps to item "03".
                popup.selectedHour = hour - 1;
                popup.selectedMinute = Calendar.getInstance().get(Calendar.MINUTE);
                // Calendar.AM_PM is 0 for AM and 1 for PM, matching the order of amPmItems.
                popup.selectedAmPm = Calendar.getInstance().get(Calendar.AM_PM);
            }

            // Hour items are 1..12, so position p shows hour p+1; single digits get a leading
            // zero.
            for (int i = 1; i <= 12; i++) popup.hourItems.add(i < 10 ? "0" + i : String.valueOf(i));
            for (int i = 0; i < 60; i++) popup.minuteItems.add(i < 10 ? "0" + i : String.valueOf(i));
            popup.amPmItems.add("AM");
            popup.amPmItems.add("PM");

            LoopView loopView = popup.hourWheel;
            // Items are filled before positions are set, so the initial positions refer to
            // existing entries.
            loopView.setDataList((ArrayList) popup.hourItems);
            loopView.setInitPosition(popup.selectedHour);
            loopView = popup.minuteWheel;
            loopView.setDataList((ArrayList) popup.minuteItems);
            loopView.setInitPosition(popup.selectedMinute);
            loopView = popup.amPmWheel;
            loopView.setDataList((ArrayList) popup.amPmItems);
            loopView.setInitPosition(popup.selectedAmPm);

            // Needs the item lists filled above, otherwise get on an empty list throws.
            popup.updateTimeText();
            popup.cancelButton.setOnClickListener(popup);
            popup.confirmButton.setOnClickListener(popup);
            // The root view shares the click handler, but onClick only reacts to the two buttons.
            popup.rootView.setOnClickListener(popup);

            if (!TextUtils.isEmpty(popup.confirmText)) popup.confirmButton.setText(popup.confirmText);
            if (!TextUtils.isEmpty(popup.cancelText)) popup.cancelButton.setText(popup.cancelText);

            // A one-pixel bitmap background lets PopupWindow handle outside touches.
            Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            popup.setBackgroundDrawable(new BitmapDrawable(ctx.getResources(), bitmap));
            popup.setAnimationStyle(2131951912);
            popup.setContentView(popup.rootView);
            popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // -1 equals MATCH_PARENT, so the popup covers the full window height.
            popup.setHeight(-1);
            return popup;
        }
    }

    public interface TimeSelectionListener {
        void onTimeSelected(int hour, int minute, int amPm);
        void onTimeConfirmed(String amPm, String time);
    }
}
