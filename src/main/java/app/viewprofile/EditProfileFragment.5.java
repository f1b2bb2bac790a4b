package app.viewprofile;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.viewprofile.ProfileActionListener;
import com.brinora.R;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import compat.ColorHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@SuppressWarnings( {"ResultOfMethodCallIgnored"})
public class EditProfileFragment extends Fragment implements
		View.OnClickListener, ProfileActionListener {

	public OnValueSelectedListener sectionListener;
	public TextView starText;
	public TextView raasiText;
	public TextView gothramText;
	public TextView brothersCountView;
	public TextView sistersCountText;
	public TextView aboutFamilyView;
	public TextView sudhajathagamView;
	public EditText etFatherOccupation;
	public EditText etMotherOccupation;
	public Calendar calendar;
	public SimpleDateFormat dateFormat;
	public String currentDate;
	public TextView casteHeaderText;
	public TextView educationView;
	public LinearLayout containerLayout;
	public TextView occupationView;
	public Activity activity;
	public TextView bodyTypeView;
	public TextView eatingHabitsView;
	public TextView complexionView;
	public TextView drinkHabitsView;
	public TextView smokingHabitsView;
	public TextView languageView;
	public String gothramStatus = null;
	public String fabAction = "";

	public interface OnValueSelectedListener {
		void onSectionChanged(int section);

	}

	/**
	 * Collapses the text to three lines and lets the toggle expand or collapse it
	 */
	@SuppressWarnings("deprecation")
	public final void setupExpandableText(final TextView tv, final TextView tvToggle){
		// Posted so the line count is read after layout; before layout getLineCount returns 0 and
		// the toggle would always be hidden.
		tv.post(() -> {
			int lineCount = tv.getLineCount();
			if (lineCount > 3) {
				// Collapsed mode
				tv.setMaxLines(3);
				tvToggle.setText(getString(R.string.MoreLabel));
				tvToggle.setVisibility(View.VISIBLE);
			} else {
				// Hide the toggle when the text fits in three lines
				tvToggle.setVisibility(View.GONE);
			}
		});
		// Set click event for toggle
		tvToggle.setOnClickListener(view -> {
            // The toggle's own label holds the state: "More" means collapsed, anything else means
            // expanded.
            if (tvToggle.getText().toString().equalsIgnoreCase(getString(R.string.MoreLabel))) {
                // Expanded text is still capped at 50 lines.
                tv.setMaxLines(50);

                tvToggle.setText(getString(R.string.LessLabel));
                tvToggle.setTextColor(ColorHelper.getColor(getActivity(), R.color.profileRed));

            } else {
                tv.setMaxLines(3);
                tvToggle.setText(getString(R.string.MoreLabel));
                tvToggle.setTextColor(ColorHelper.getColor(getActivity(), R.color.profileRed));
            }
        });
	}

	/**
	 * Used to check whether the field was changed from its last loaded value
	 * 
	 * @param editText
	 *            EditText object for which we need to track changes
	 * @param currentValueOnEditText
	 *            Value of that EditText viewed before doing changes
	 */
	public final void watchTextChanges(EditText editText,
			String currentValueOnEditText) {
		TextWatcher textWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
                // With no loaded value, any edit counts as a change, even clearing the field.
                if (currentValueOnEditText != null) {
                    // Typing back the exact loaded value clears the change flag for this field id;
                    // the comparison is case-sensitive.
                    if (currentValueOnEditText.equals(s.toString()))
                        EditProfileFragment.setProfilePoints(EditProfileFragment.this, editText.getId(), false);
                    else
                        EditProfileFragment.setProfilePoints(EditProfileFragment.this, editText.getId(), true);
                } else {
                    EditProfileFragment.setProfilePoints(EditProfileFragment.this, editText.getId(), true);
                }
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		// A watcher is added on every call and none are removed, so calling this twice on one
		// field reports each change twice.
		editText.addTextChangedListener(textWatcher);

	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Fixed ISO-style pattern such as 2000-01-31; the default locale still applies to the
		// digits.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		calendar = Calendar.getInstance();

		currentDate = CommonUtilities.getInstance().getCurrentDate();

		// The first section is shown before any field is opened, so the click handlers below run
		// against a visible section.
		showSection(Constants.EDITPROFILE_SECTION_REQUESTFOR);

		try {
			// Opens the field requested by the "fabAction" extra
			if (activity != null) {
				// Without arguments the reload flag cannot be read, so no field is opened at all.
				if (getArguments() != null) {
					// Skipped when the arguments carry reload=true, so a reloaded fragment does
					// not reopen the field that the original intent asked for.
					if (!getArguments().getBoolean("reload", false)) {
						// The + "" turns a missing extra into the text "null", which is why every
						// branch below also rejects "null"; matching is case-insensitive and the
						// key must match exactly, including spaces and spelling.
						fabAction = activity.getIntent().getStringExtra("fabAction") + "";
						if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("star")) {
							starText.performClick();
						} else if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("Rassi")) {
							raasiText.performClick();
						} else if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("Gothram")) {
							// A non-numeric gothramStatus throws here and lands in the catch
							// below, so no field is opened; when the status is null or not 1 the
							// field only takes focus instead of opening.
							if (gothramStatus != null && Integer.parseInt(gothramStatus) == 1) {
								gothramText.performClick();
							} else {
								gothramText.requestFocus();
							}
						} else if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("Sudhajathagam")) {
							sudhajathagamView.performClick();
						} else if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("Language known")) {
							languageView.performClick();
						} else if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("Complexion")) {
							complexionView.performClick();
						} else if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("Body type")) {
							bodyTypeView.performClick();
						} else if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("Eating_habits")) {
							eatingHabitsView.performClick();
						} else if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("Drink_habits")) {
							drinkHabitsView.performClick();
						} else if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("Smoking_habits")) {
							smokingHabitsView.performClick();
						} else if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("About_family")) {
							aboutFamilyView.performClick();
						} else if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("Hobbies")) {
							// "Hobbies" and "Interests" both open the same view, as do
							// "Professionl preference" and "Education details" below.
							casteHeaderText.performClick();
						} else if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("Professionl preference")) {
							educationView.performClick();
						} else if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("Interests")) {
							casteHeaderText.performClick();
						} else if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("Education details")) {
							educationView.performClick();
						} else if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("Occupation")) {
							occupationView.performClick();
						} else if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("Father Occupation")) {
							// Text fields get the soft keyboard rather than a click, since they
							// are edited in place.
							CommonUtilities.getInstance().showSoftKeyboard(getActivity(), etFatherOccupation);
						} else if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("Mother Occupation")) {
							CommonUtilities.getInstance().showSoftKeyboard(getActivity(), etMotherOccupation);
						} else if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("No of brothers")) {
							brothersCountView.performClick();
						} else if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("No of sisters")) {
							sistersCountText.performClick();
						}
					}
				}
			}
		}catch (Exception e){
			ExceptionTrack.getInstance().TrackLog(e);
        }

	}

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so onActivityCreated can read the launching intent's extras.
        this.activity = activity;
        // The host activity must implement OnValueSelectedListener; any other host fails at attach
        // time rather than later when a section changes.
        if (activity instanceof OnValueSelectedListener)
            sectionListener = (OnValueSelectedListener) activity;
        else
            throw new ClassCastException(activity.toString()
                    + " must implemenet EditProfileFragment");
    }

}
