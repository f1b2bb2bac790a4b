package app.viewprofile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import listeners.ResponseListener;
import com.brinora.R;
import com.brinora.data.model.EditprofileSaveModel;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.view.trustbagde.TrustBadgeActivity;
import app.callbacks.DateWheelPopup;
import java.util.Calendar;

// padTwoDigits(int) and finishWithResult(EditprofileSaveModel.SHOWPOPUP, int) are declared
// with the other members of this fragment.
public class EditProfileFragment extends Fragment implements View.OnClickListener, ResponseListener {

    public static boolean isEditInProgress;
    public static int posY;
    public static int posX;
    public static int gravity;
    public Calendar calendar;
    public Calendar toCalendar;
    public DateWheelPopup datePickerDialog;
    public EditText secondaryEdit;
    public LinearLayout containerLayout;
    public TextView headerText;
    public Activity activity;
    public EditText primaryEdit;

    /** Year the date picker opens on. */
    public int selectedYear = 0;
    /** Month (1-based) the date picker opens on. */
    public int selectedMonth = 0;
    /** Day-of-month the date picker opens on. */
    public int selectedDay = 0;

    @SuppressLint("ValidFragment")
    public final void showDatePicker() {

        calendar = Calendar.getInstance();

        Calendar maxDateCalendar = Calendar.getInstance();
        toCalendar = Calendar.getInstance();

        // Latest allowed birth year: 21 years back for male users, 18 otherwise.
        long maxAge = 0;
        if(Constants.USER_GENDER.equals("1")){
            int maleMinAge = Integer.parseInt("21");
            maxAge = calendar.get(calendar.YEAR) - maleMinAge;
        }else{
            int femaleMinAge = Integer.parseInt("18");
            maxAge = calendar.get(calendar.YEAR) - femaleMinAge;
        }

        // A stored date is used only when both day and year are non-zero; the month is taken as it
        // is, without a check.
        if (Constants.day!=0 && Constants.year!= 0){
            selectedYear = Constants.year;
            selectedMonth = Constants.month;
            selectedDay = Constants.day;
        }
        else{
            selectedYear = (int) maxAge;
            // Calendar.MONTH counts from 0, so one is added here to match the 1-based
            // selectedMonth, and line 83 subtracts it again before the month lookup.
            selectedMonth = calendar.get(calendar.MONTH) +1;
            selectedDay = calendar.get(calendar.DATE);
        }

        long minAge = 0;
        int minFemaleAge = Integer.parseInt("70");
        // The earliest year the wheel offers is 70 years back. For example, in 2024 the range runs
        // from 1954 to 2003 for gender "1", or to 2006 otherwise.
        minAge = maxDateCalendar.get(maxDateCalendar.YEAR) - minFemaleAge;
        // The default date is built as year, month from getMonthForInt, then padded day, joined by
        // "-", and must match the format DateWheelPopup parses.
        String defaultValue = selectedYear + "-" + CommonUtilities.getInstance().getMonthForInt(selectedMonth - 1) + "-" + padTwoDigits(selectedDay);
        DateWheelPopup.Builder builder = new DateWheelPopup.Builder(activity, new BirthDatePickerListener(this));
        builder.confirmText = "SET";
        builder.cancelText = "CANCEL";
        builder.textSize = 16;
        builder.cancelColor = ResourcesColor.ColorHelper.getColor(activity, R.color.secondary_text_google_chat);
        builder.confirmColor = ResourcesColor.ColorHelper.getColor(activity, R.color.secondary_text_google_chat);
        // Both bounds are stored as long values and narrowed to int here. Year values fit in an
        // int without loss.
        builder.minYear = (int) minAge;
        builder.maxYear = (int) maxAge;
        builder.defaultDate = defaultValue;
        datePickerDialog = builder.build();
        // The back key is handled by BackKeyListener on the popup's content view instead of by the
        // host activity.
        datePickerDialog.getContentView().setOnKeyListener(new BackKeyListener());
        // The position and edit flag are static, so every instance of this fragment shares the
        // last values set.
        datePickerDialog.applyPosition(posX, posY, gravity, isEditInProgress);
        datePickerDialog.showAnimated(activity);
    }

    public final void showProfileSavedDialog(final EditprofileSaveModel model ) {
        // Any failure while building the dialog, such as a null MEMBERINFO, is only printed, and
        // then no dialog appears.
        try {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog cannot be cancelled, so the user has to close it with one of its two
            // buttons.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.delete_profile_success_popup);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView messageText = (TextView) dialog.findViewById(R.id.succesMsgText);
            messageText.setText(model.MEMBERINFO.MESSAGE_CONTENT);
            Button okBtn = (Button) dialog.findViewById(R.id.okTrustBtn);
            Button lteroptBtn = (Button) dialog.findViewById(R.id.lterBtn);
            okBtn.setText(model.MEMBERINFO.MESSAGE_BUTTON_CONTENT);

            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The editor is finished first, and then the trust badge screen is opened with
                    // "from" set to "EditProf".
                    getActivity().finish();
                    getActivity().startActivity(new Intent(getActivity(), TrustBadgeActivity.class).putExtra("from", "EditProf"));
                    CommonUtilities.getInstance().setTransition(activity, 0);
                    Constants.isSelfProfile = true;
                }
            });

            lteroptBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The later button hands back SHOWPOPUP with code 1 through finishWithResult
                    // and does not open the badge screen.
                    finishWithResult(model.SHOWPOPUP, 1);
                    dialog.cancel();
                }
            });

            dialog.show();

            // This has its own try so that a badge level that is not a number only logs an error
            // and leaves the dialog showing.
            try {
                if (HomeScreenActivity.v1 != null && HomeScreenActivity.v1.COOKIEINFO!=null) {
                    if (!HomeScreenActivity.v1.COOKIEINFO.TRUSTBADGELEVEL.isEmpty()) {
                        int trustBadge = Integer.valueOf(HomeScreenActivity.v1.COOKIEINFO.TRUSTBADGELEVEL);
                        // The level is lowered only when it is above 1, so this step never takes
                        // it below 1.
                        if (trustBadge > 1) {
                            HomeScreenActivity.v1.COOKIEINFO.TRUSTBADGELEVEL = String.valueOf(trustBadge - 1);

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
