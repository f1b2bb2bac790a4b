/*
 * Turns clicks on a refine-search panel's reset and apply controls into search filters held in
 * static fields of Constants. onClick first branches on the clicked view's id and then, for apply,
 * on searchType. Most categories read the ticked rows from adapter.items, or from displayItems for
 * the sectioned lists, and build two strings: a display text joined with commas and a server key
 * joined with '~'. The height and income ranges instead read spinner positions already stored in
 * Constants. Several categories also save the ticked rows through SharedPreferenceData. Once
 * values are written, most branches call RefineListener.onApplied, and the age range for types 1
 * and 1001 is checked only after the category chain has run.
 */
package app.viewprofile;

import adapters.RefineSearchAdapter;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import androidx.fragment.app.Fragment;
import com.brinora.R;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.List_Items;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import helpers.FacetStrings;
import helpers.RefineStrings;
import listeners.RefineListItem;
import listeners.ResponseListener;

import java.util.ArrayList;

/**
 * Handles the reset and apply controls through View.OnClickListener and also implements
 * ResponseListener. Everything apply produces is stored in static Constants fields rather than in
 * this object, so any code that reads those fields afterward sees the result of the last apply,
 * whichever instance performed it.
 */
public class RefineSearchFragment extends Fragment implements View.OnClickListener, ResponseListener{

	/**
	 * Static, so one value is shared by every instance. The education branches (13, 118) and the
	 * sectioned occupation branch (146) set it back to 0 before they collect ticks; no other
	 * branch here touches it.
	 */
	public static int activeRefineCount;

	public Button action_btn;

	/**
	 * Options loaded for the current category. Most checkbox branches treat a null or empty list
	 * as nothing to apply and skip both the writes and the onApplied call. The height and income
	 * branches index into it with from-spinner positions stored in Constants, so those positions
	 * must fall inside its range or get() throws IndexOutOfBoundsException.
	 */
	public ArrayList<RefineSearchCheckBox_ModelClass> fetchedOptions;
	/**
	 * Used by the caste, religion, denomination and star branches. For each ticked row,
	 * addAllValues is called on this object with itself as the argument, and the returned object
	 * is added to the list that is then saved through SharedPreferenceData.
	 */
	public RefineSearchCheckBox_ModelClass selectedItem;
	/**
	 * Rows for the sectioned lists used by education (13, 118) and occupation (146). Rows whose
	 * isSection() is true are headers and are skipped. Every other row is cast to List_Items, so a
	 * non-header row of another RefineListItem type would throw ClassCastException.
	 */
	public ArrayList<RefineListItem> displayItems;
	/**
	 * Its items list is where every checkbox branch finds the ticked rows. The loops read
	 * adapter.items, not fetchedOptions, which is only checked for size, so the adapter has to
	 * hold the rows the user actually ticked.
	 */
	public RefineSearchAdapter adapter;

	public Context context;

	/**
	 * Receives onApplied after apply has written Constants and onReset after reset. Every call
	 * site checks it for null first, so when no listener is set the values are still written but
	 * nobody is notified.
	 */
	public RefineListener listener;


	/**
	 * Second list for the height range. When it has rows, the to-height value and server position
	 * are read from it at Constants.toHeightSpinnerPos. When it is empty, fetchedOptions is used
	 * instead. It is dereferenced with no null check in the height branch, so it must be assigned
	 * before apply is clicked for types 2 and 1002.
	 */
	public ArrayList<RefineSearchCheckBox_ModelClass> degreeOptions;
	/**
	 * Second list for the income range (searchType 131). When it has rows, the to-income is read
	 * from it at Constants.toIncomeSpinnerPos. Like degreeOptions, it is read with no null check,
	 * so it must be assigned before apply for that type.
	 */
	public ArrayList<RefineSearchCheckBox_ModelClass> incomeList;
	/**
	 * searchType chooses the apply branch in onClick. incomeSpinnerPosition is set back to 0 by
	 * reset, by the income branch and by the height branch.
	 */
	public int incomeSpinnerPosition, searchType;
	/**
	 * Read only by the age check. currentQuery is the lower age and refineValue the upper age,
	 * both kept as decimal text. Both are trimmed and parsed with Integer.parseInt, so null or
	 * non-numeric text throws, and the untrimmed originals are what get stored in Constants.
	 */
	public String currentQuery, refineValue;

	/**
	 * Callback to the hosting code: onApplied after a filter has been written into Constants, and
	 * onReset when the reset control is clicked.
	 */
	public interface RefineListener {
		void onApplied();

		void onReset();
	}


	/**
	 * Dispatches on the clicked view's id. Ids other than reset_txt and btn_apply_refinements
	 * match no case and do nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.reset_txt:
				// Reset only hides the keyboard, zeroes incomeSpinnerPosition and calls onReset.
				// It clears none of the Constants filter fields itself.
				this.hideKeyboard();
				this.incomeSpinnerPosition = 0;
				if (this.listener != null) {
					this.listener.onReset();
				}
				break;

			case R.id.btn_apply_refinements:
				// Apply runs two stages in order. First comes a chain keyed on searchType: every
				// type except the height types 2 and 1002 is handled there, and those two take the
				// else branch further down. Second comes the age check for types 1 and 1001.
				// Neither 1 nor 1001 matches anything in the chain, so for them only the age check
				// does work.
				this.hideKeyboard();
				if (this.searchType != 2 && 
						this.searchType != 1002) {
					// For each ticked adapter row, caste appends ',' plus the row's value to
					// castFacet, and '~' plus whatever RefineStrings.appendKeyOf writes to
					// castFacetKey. With rows valued A and B ticked, castFacet ends as ',A,B'.
					// Unlike the other branches, it uses ',' with no following space.
					if (this.searchType == 4) { // Caste
						this.clearSavedPreference();

						StringBuffer castFacet = new StringBuffer();
						StringBuffer castFacetKey = new StringBuffer();

						ArrayList<RefineSearchCheckBox_ModelClass> selectedItems = new ArrayList<RefineSearchCheckBox_ModelClass>();

						// If fetchedOptions is null or empty, caste writes nothing, saves nothing
						// and does not call onApplied.
						if (this.fetchedOptions != null && this.fetchedOptions.size() > 0) {
							for (int i = 0; i < adapter.items.size(); i++) {
								RefineSearchCheckBox_ModelClass item = adapter.items.get(i);

								if (adapter.items.get(i).isSelected()) {
									castFacet.append(",").append(adapter.items.get(i).getValue());

									castFacetKey.append("~");
									RefineStrings.appendKeyOf(adapter.items.get(i), castFacetKey, this, item);

									// The object saved for a ticked row comes from
									// selectedItem.addAllValues rather than directly from the row;
									// the row itself is handed to appendKeyOf along with this
									// fragment.
									RefineSearchCheckBox_ModelClass castObj = this.selectedItem.addAllValues(this.selectedItem);
									selectedItems.add(castObj);
								}

							}
							// The list is saved even when it is empty, which happens when no row
							// is ticked, so the stored caste list always matches this apply.
							SharedPreferenceData.getInstance().saveRCaste(getActivity(), selectedItems);

							// length() > 1 is the test for whether anything was ticked. An empty
							// buffer has length 0, and one ticked row adds a separator plus its
							// value, so any real selection passes. When nothing is ticked, the
							// display text ',Any' and the server key '0' are stored instead.
							if (castFacet.toString().length() > 1) {
								Constants.cast = castFacet.toString();
								// The key buffer begins with the '~' written before the first key,
								// and substring(1) drops it. For example, '~7~9' is stored as
								// '7~9'.
								if (castFacetKey.toString().startsWith("~")) {
									Constants.serverCast = castFacetKey.toString().substring(1);
								}
							} else {
								Constants.cast = ",Any";
								Constants.serverCast = "0";
							}

							if (this.listener != null) {
								this.listener.onApplied();
							}
						}
					} else if (this.searchType == 5) { // Religion
						this.clearSavedPreference();

						StringBuffer legionFacet = new StringBuffer();
						StringBuffer legionFacetKey = new StringBuffer();

						ArrayList<RefineSearchCheckBox_ModelClass> selectedItems = new ArrayList<RefineSearchCheckBox_ModelClass>();

						if (this.fetchedOptions != null && this.fetchedOptions.size() > 0) {
							for (int i = 0; i < adapter.items.size(); i++) {
								RefineSearchCheckBox_ModelClass item = adapter.items.get(i);

								if (adapter.items.get(i).isSelected()) {
									legionFacet.append(", ").append(adapter.items.get(i).getValue());

									legionFacetKey.append("~");
									RefineStrings.appendKeyOf(adapter.items.get(i), legionFacetKey, this, item);

									RefineSearchCheckBox_ModelClass religionObj = this.selectedItem.addAllValues(this.selectedItem);
									selectedItems.add(religionObj);
								}
							}
							// This is saved even when nothing is ticked, as in the caste branch.
							SharedPreferenceData.getInstance().saveRReligion(getActivity(), selectedItems);

							if (legionFacet.toString().length() > 1) {
								Constants.religion = legionFacet.toString();
								if (legionFacetKey.toString().startsWith("~")) {
									Constants.serverReligion = legionFacetKey.toString().substring(1);
								}
							} else {
								Constants.religion = ",Any";
								Constants.serverReligion = "0";
							}

							if (this.listener != null) {
								this.listener.onApplied();
							}
						}
					} else if (this.searchType == 7) { // Denomination
						this.clearSavedPreference();
						StringBuffer denoFacet = new StringBuffer();
						StringBuffer denoFacetKey = new StringBuffer();

						ArrayList<RefineSearchCheckBox_ModelClass> selectedItems = new ArrayList<RefineSearchCheckBox_ModelClass>();

						if (this.fetchedOptions != null && this.fetchedOptions.size() > 0) {
							for (int i = 0; i < adapter.items.size(); i++) {
								RefineSearchCheckBox_ModelClass item = adapter.items.get(i);

								if (adapter.items.get(i).isSelected()) {
									denoFacet.append(", ").append(adapter.items.get(i).getValue());

									denoFacetKey.append("~");
									RefineStrings.appendKeyOf(adapter.items.get(i), denoFacetKey, this, item);

									RefineSearchCheckBox_ModelClass denominationObj = this.selectedItem.addAllValues(this.selectedItem);

									selectedItems.add(denominationObj);
								}
							}
							// The ticked denomination rows, possibly none, are saved before the
							// strings are written.
							SharedPreferenceData.getInstance().saveRDenomination(getActivity(), selectedItems);

							if (denoFacet.toString().length() > 1) {
								Constants.denomination = denoFacet.toString();
								if (denoFacetKey.toString().startsWith("~")) {
									Constants.serverDenomination = denoFacetKey.toString().substring(1);
								}
							} else {
								Constants.denomination = ",Any";
								Constants.serverDenomination = "0";
							}

							if (this.listener != null) {
								this.listener.onApplied();
							}
						} else {
							Constants.denomination = ",Any";
							Constants.serverDenomination = "0";
							if (this.listener != null) {
								this.listener.onApplied();
							}
						}
					} else if (this.searchType == 8) {
						StringBuffer gothramFacet = new StringBuffer();
						StringBuffer gothramFacetKey = new StringBuffer();

						if (this.fetchedOptions != null && this.fetchedOptions.size() > 0) {
							for (int i = 0; i < adapter.items.size(); i++) {
								if (adapter.items.get(i).isSelected()) {
									gothramFacet.append(", ").append(adapter.items.get(i).getValue());
									gothramFacetKey.append("~").append(adapter.items.get(i).getPosition());
								}
							}
							if (gothramFacet.toString().length() > 1) {
								Constants.gothram = gothramFacet.toString();
								if (gothramFacetKey.toString().startsWith("~")) {
									Constants.serverGothram = gothramFacetKey.toString().substring(1);
								}
							} else {
								Constants.gothram = ",Any";
								Constants.serverGothram = "0";
							}

							if (this.listener != null) {
								this.listener.onApplied();
							}
						}
					}else if (this.searchType == 14) { // Star
						this.clearSavedPreference();

						StringBuffer starFacet = new StringBuffer();
						StringBuffer starFacetKey = new StringBuffer();

						ArrayList<RefineSearchCheckBox_ModelClass> selectedItems = new ArrayList<RefineSearchCheckBox_ModelClass>();

						if (this.fetchedOptions != null && this.fetchedOptions.size() > 0) {
							for (int i = 0; i < adapter.items.size(); i++) {
								RefineSearchCheckBox_ModelClass item = adapter.items.get(i);

								if (adapter.items.get(i).isSelected()) {
									starFacet.append(", ").append(adapter.items.get(i).getValue());

									starFacetKey.append("~");
									RefineStrings.appendKeyOf(adapter.items.get(i), starFacetKey, this, item);

									RefineSearchCheckBox_ModelClass starObj = this.selectedItem.addAllValues(this.selectedItem);
									selectedItems.add(starObj);
								}

							}
							// Saved whether or not any star was ticked.
							SharedPreferenceData.getInstance().saveStar(getActivity(), selectedItems);

							if (starFacet.toString().length() > 1) {
								Constants.star = starFacet.toString();
								if (starFacetKey.toString().startsWith("~")) {
									Constants.serverStar = starFacetKey.toString().substring(1);
								}

							} else {
								Constants.star = ",Any";
								Constants.serverStar = "0";
							}

							if (this.listener != null) {
								this.listener.onApplied();
							}
						}
					} else if (this.searchType == 13) {
						activeRefineCount = 0;

						this.clearSavedPreference();

						ArrayList<List_Items> itemList = new ArrayList<List_Items>();
						StringBuffer educationFacet = new StringBuffer();
						StringBuffer educationFacetKey = new StringBuffer();
						// A single List_Items instance is created before the loop. For each
						// checked item it is refilled with that item's key and value, then
						// addAllItemsForEducation is called on it, and the object returned goes
						// into itemList.
						List_Items listItem = new List_Items();

						// If displayItems is null or empty, education writes nothing and does not
						// call onApplied.
						if (this.displayItems != null && this.displayItems.size() > 0) {
							for (int i = 0; i < this.displayItems.size(); i++){
								RefineListItem model = displayItems.get(i);
								if (!model.isSection()){
									List_Items item = (List_Items) model;
									if (item.isChecked()) {
										educationFacet.append(", ").append(item.getValue());
										educationFacetKey.append("~").append(item.getKey());

										listItem.setKey(item.getKey());
										listItem.setValue(item.getValue());
										listItem.setChecked(true);

										List_Items education = listItem.addAllItemsForEducation(listItem);
										itemList.add(education);
									}
								}
							}

							// The education list is saved even when no item is checked.
							SharedPreferenceData.getInstance().saveREducation(getActivity(), itemList);

							if (educationFacet.toString().length() > 1) {
								Constants.educationRefineSrch = educationFacet.toString();
								if (educationFacetKey.toString().startsWith("~")) {
									Constants.serverEducationRefineSrch = educationFacetKey.toString().substring(1);
								}

							} else {
								Constants.educationRefineSrch = ",Any";
								Constants.serverEducationRefineSrch = "0";
							}

							if (this.listener != null) {
								this.listener.onApplied();
							}
						}

					} else if (this.searchType == 118) {
						activeRefineCount = 0;
						this.clearSavedPreference();

						StringBuffer educationFacet = new StringBuffer();
						StringBuffer educationFacetKey = new StringBuffer();
						List_Items listItem = new List_Items();

						if (this.displayItems != null && this.displayItems.size() > 0) {
							for (int i = 0; i < this.displayItems.size(); i++){
								RefineListItem model = displayItems.get(i);
								if (!model.isSection()){
									List_Items item = (List_Items) model;
									if (item.isChecked()) {
										educationFacet.append(item.getValue()).append(", ");
										educationFacetKey.append("~").append(item.getKey());

										listItem.setKey(item.getKey());
										listItem.setValue(item.getValue());
										listItem.setChecked(true);
									}
								}
							}

							if (educationFacet.toString().length() > 1) {
								Constants.education = trimTrailingComma(educationFacet.toString());
								if (educationFacetKey.toString().startsWith("~")) {
									Constants.serverEducation = educationFacetKey.toString().substring(1);
								}
							} else {
								Constants.education = ",Any";
								Constants.serverEducation = "0";
							}

							if (this.listener != null) {
								this.listener.onApplied();
							}
						}
					} else if (this.searchType == 102
							|| this.searchType == 132) {
						if (fetchedOptions != null && fetchedOptions.size() > 0) {

							StringBuffer facetResults = new StringBuffer();
							StringBuffer serverFacetKey = new StringBuffer();

							for (int i = 0; i < adapter.items.size(); i++) {
								if (adapter.items.get(i).isSelected()) {
									FacetStrings.appendFacet(adapter.items.get(i), facetResults, ", ", serverFacetKey, "~");
									RefineStrings.appendKeyOf(adapter.items.get(i), serverFacetKey, this, adapter.items.get(i));
								}
							}

							if (facetResults.toString().length() > 1) {
								// The display text goes through trimTrailingComma, and the key
								// goes through RefineStrings.substringFrom with offset 1 only when
								// it starts with '~'.
								Constants.commonRefineValue = trimTrailingComma(facetResults.toString());
								if (serverFacetKey.toString().startsWith("~")) {
									Constants.commonRefineKey = RefineStrings.substringFrom(serverFacetKey, 1);
								}
							} else {
								Constants.commonRefineValue = ",Doesn't matter";
								Constants.commonRefineKey = "0";
							}

							if (this.listener != null) {
								this.listener.onApplied();
							}
						}

					} else if (searchType == 104) {
						// Languages (104) through food (109): with nothing ticked, the values in
						// Constants are cleared, and onApplied is still called.
						if (fetchedOptions != null && fetchedOptions.size() > 0) {

							StringBuffer facetResults = new StringBuffer();
							StringBuffer serverFacetKey = new StringBuffer();

							for (int i = 0; i < adapter.items.size(); i++) {
								if (adapter.items.get(i).isSelected()) {
									FacetStrings.appendFacet(adapter.items.get(i), facetResults, ", ", serverFacetKey, "~");
									RefineStrings.appendKeyOf(adapter.items.get(i), serverFacetKey, this, adapter.items.get(i));
								}
							}

							if (facetResults.toString().length() > 1) {
								Constants.selectedLanguages = trimTrailingComma(facetResults.toString());
								if (serverFacetKey.toString().startsWith("~")) {
									Constants.serverselectedLanguages = RefineStrings.substringFrom(serverFacetKey, 1);
								}
							} else {
								Constants.selectedLanguages = "";
								Constants.serverselectedLanguages = "";
							}

							if (this.listener != null) {
								this.listener.onApplied();
							}
						}

					} else if (searchType == 105) {
						if (fetchedOptions != null && fetchedOptions.size() > 0) {

							StringBuffer facetResults = new StringBuffer();
							StringBuffer serverFacetKey = new StringBuffer();

							for (int i = 0; i < adapter.items.size(); i++) {
								if (adapter.items.get(i).isSelected()) {
									FacetStrings.appendFacet(adapter.items.get(i), facetResults, ", ", serverFacetKey, "~");
									RefineStrings.appendKeyOf(adapter.items.get(i), serverFacetKey, this, adapter.items.get(i));
								}
							}

							if (facetResults.toString().length() > 1) {
								Constants.selectedHobbies = trimTrailingComma(facetResults.toString());
								if (serverFacetKey.toString().startsWith("~")) {
									Constants.serverselectedHobbies = RefineStrings.substringFrom(serverFacetKey, 1);
								}
							} else {
								Constants.selectedHobbies = "";
								Constants.serverselectedHobbies = "";
							}

							if (this.listener != null) {
								this.listener.onApplied();
							}
						}

					} else if (searchType == 106) {
						if (fetchedOptions != null && fetchedOptions.size() > 0) {

							StringBuffer facetResults = new StringBuffer();
							StringBuffer serverFacetKey = new StringBuffer();

							for (int i = 0; i < adapter.items.size(); i++) {
								if (adapter.items.get(i).isSelected()) {
									FacetStrings.appendFacet(adapter.items.get(i), facetResults, ", ", serverFacetKey, "~");
									RefineStrings.appendKeyOf(adapter.items.get(i), serverFacetKey, this, adapter.items.get(i));
								}
							}

							if (facetResults.toString().length() > 1) {
								Constants.selectedInterests = trimTrailingComma(facetResults.toString());
								if (serverFacetKey.toString().startsWith("~")) {
									Constants.serverselectedInterests = RefineStrings.substringFrom(serverFacetKey, 1);
								}
							} else {
								Constants.selectedInterests = "";
								Constants.serverselectedInterests = "";
							}

							if (this.listener != null) {
								this.listener.onApplied();
							}
						}

					} else if (searchType == 107) {
						if (fetchedOptions != null && fetchedOptions.size() > 0) {

							StringBuffer facetResults = new StringBuffer();
							StringBuffer serverFacetKey = new StringBuffer();

							for (int i = 0; i < adapter.items.size(); i++) {
								if (adapter.items.get(i).isSelected()) {
									FacetStrings.appendFacet(adapter.items.get(i), facetResults, ", ", serverFacetKey, "~");
									RefineStrings.appendKeyOf(adapter.items.get(i), serverFacetKey, this, adapter.items.get(i));
								}
							}

							if (facetResults.toString().length() > 1) {
								Constants.selectedMusic = trimTrailingComma(facetResults.toString());
								if (serverFacetKey.toString().startsWith("~")) {
									Constants.serverselectedMusic = RefineStrings.substringFrom(serverFacetKey, 1);
								}
							} else {
								Constants.selectedMusic = "";
								Constants.serverselectedMusic = "";
							}

							if (this.listener != null) {
								this.listener.onApplied();
							}
						}

					} else if (searchType == 108) {
						if (fetchedOptions != null && fetchedOptions.size() > 0) {

							StringBuffer facetResults = new StringBuffer();
							StringBuffer serverFacetKey = new StringBuffer();

							for (int i = 0; i < adapter.items.size(); i++) {
								if (adapter.items.get(i).isSelected()) {
									FacetStrings.appendFacet(adapter.items.get(i), facetResults, ", ", serverFacetKey, "~");
									RefineStrings.appendKeyOf(adapter.items.get(i), serverFacetKey, this, adapter.items.get(i));
								}
							}

							if (facetResults.toString().length() > 1) {
								Constants.selectedSports = trimTrailingComma(facetResults.toString());
								if (serverFacetKey.toString().startsWith("~")) {
									Constants.serverselectedSports = RefineStrings.substringFrom(serverFacetKey, 1);
								}
							} else {
								Constants.selectedSports = "";
								Constants.serverselectedSports = "";
							}

							if (this.listener != null) {
								this.listener.onApplied();
							}
						}

					} else if (searchType == 109) {
						if (fetchedOptions != null && fetchedOptions.size() > 0) {

							StringBuffer facetResults = new StringBuffer();
							StringBuffer serverFacetKey = new StringBuffer();

							for (int i = 0; i < adapter.items.size(); i++) {
								if (adapter.items.get(i).isSelected()) {
									FacetStrings.appendFacet(adapter.items.get(i), facetResults, ", ", serverFacetKey, "~");
									RefineStrings.appendKeyOf(adapter.items.get(i), serverFacetKey, this, adapter.items.get(i));
								}
							}

							if (facetResults.toString().length() > 1) {
								Constants.selectedFood = trimTrailingComma(facetResults.toString());
								if (serverFacetKey.toString().startsWith("~")) {
									Constants.serverselectedFood = RefineStrings.substringFrom(serverFacetKey, 1);
								}

							} else {
								Constants.selectedFood = "";
								Constants.serverselectedFood = "";
							}

							if (this.listener != null) {
								this.listener.onApplied();
							}
						}

					} else if (searchType == 110) {
						if (fetchedOptions != null && fetchedOptions.size() > 0) {

							StringBuffer facetResults = new StringBuffer();
							StringBuffer serverFacetKey = new StringBuffer();

							for (int i = 0; i < adapter.items.size(); i++) {
								if (adapter.items.get(i).isSelected()) {
									FacetStrings.appendFacet(adapter.items.get(i), facetResults, ", ", serverFacetKey, "~");
									RefineStrings.appendKeyOf(adapter.items.get(i), serverFacetKey, this, adapter.items.get(i));
								}
							}

							if (facetResults.toString().length() > 1) {
								Constants.partnerLookingStatus = trimTrailingComma(facetResults.toString());
								if (serverFacetKey.toString().startsWith("~")) {
									Constants.partnerServerLookingStatus = RefineStrings.substringFrom(serverFacetKey, 1);
								}
							} else {
								Constants.partnerLookingStatus = ",Doesn't matter";
								Constants.partnerServerLookingStatus = "0";
							}
							if (this.listener != null) {
								this.listener.onApplied();
							}
						}

					} else if (searchType == 111) {
						if (fetchedOptions != null && fetchedOptions.size() > 0) {

							StringBuffer facetResults = new StringBuffer();
							StringBuffer serverFacetKey = new StringBuffer();

							for (int i = 0; i < adapter.items.size(); i++) {
								if (adapter.items.get(i).isSelected()) {
									FacetStrings.appendFacet(adapter.items.get(i), facetResults, ", ", serverFacetKey, "~");
									RefineStrings.appendKeyOf(adapter.items.get(i), serverFacetKey, this, adapter.items.get(i));
								}
							}

							if (facetResults.toString().length() > 1) {
								Constants.partnerPhysicalStatus = trimTrailingComma(facetResults.toString());
								if (serverFacetKey.toString().startsWith("~")) {
									Constants.partnerServerPhysicalStatus = RefineStrings.substringFrom(serverFacetKey, 1);
								}
							} else {
								Constants.partnerPhysicalStatus = ",Doesn't matter";
								Constants.partnerServerPhysicalStatus = "0";
							}
							if (this.listener != null) {
								this.listener.onApplied();
							}
						}

					} else if (searchType == 112) {
						Constants.isClickedOnCountry = true;
						if (fetchedOptions != null && fetchedOptions.size() > 0) {
							StringBuffer facetResults = new StringBuffer();
							StringBuffer serverFacetKey = new StringBuffer();
							for (int i = 0; i < adapter.items.size(); i++) {
								if (adapter.items.get(i).isSelected()) {
									FacetStrings.appendFacet(adapter.items.get(i), facetResults, ", ", serverFacetKey, "~");
									RefineStrings.appendKeyOf(adapter.items.get(i), serverFacetKey, this, adapter.items.get(i));
								}
							}
							if (facetResults.toString().length() > 1) {
								Constants.partnerCountryVal = trimTrailingComma(facetResults.toString());
								if (serverFacetKey.toString().startsWith("~")) {
									Constants.partnerCountryKey = RefineStrings.substringFrom(serverFacetKey, 1);
								}
							} else {
								// With nothing ticked, country falls back to ',Doesn't matter' and
								// '0'.
								Constants.partnerCountryVal = ",Doesn't matter";
								Constants.partnerCountryKey = "0";
							}
							if (this.listener != null) {
								this.listener.onApplied();
							}
						}
					} else if (searchType == 113) {
						if (fetchedOptions != null && fetchedOptions.size() > 0) {

							StringBuffer facetResults = new StringBuffer();
							StringBuffer serverFacetKey = new StringBuffer();

							for (int i = 0; i < adapter.items.size(); i++) {
								if (adapter.items.get(i).isSelected()) {
									FacetStrings.appendFacet(adapter.items.get(i), facetResults, ", ", serverFacetKey, "~");
									RefineStrings.appendKeyOf(adapter.items.get(i), serverFacetKey, this, adapter.items.get(i));
								}
							}

							if (facetResults.toString().length() > 1) {
								Constants.partnerMotherTongueVal = trimTrailingComma(facetResults.toString());
								if (serverFacetKey.toString().startsWith("~")) {
									Constants.partnerMotherTongueKey = RefineStrings.substringFrom(serverFacetKey, 1);
								}
							} else {
								Constants.partnerMotherTongueVal = ",Any";
								Constants.partnerMotherTongueKey = "0";
							}
							if (this.listener != null) {
								this.listener.onApplied();
							}
						}

					} else if (searchType == 114) {
						Constants.isClickedOnIndianState = true;
						if (fetchedOptions != null && fetchedOptions.size() > 0) {

							StringBuffer facetResults = new StringBuffer();
							StringBuffer serverFacetKey = new StringBuffer();

							for (int i = 0; i < adapter.items.size(); i++) {
								if (adapter.items.get(i).isSelected()) {
									FacetStrings.appendFacet(adapter.items.get(i), facetResults, ", ", serverFacetKey, "~");
									RefineStrings.appendKeyOf(adapter.items.get(i), serverFacetKey, this, adapter.items.get(i));
								}
							}

							if (facetResults.toString().length() > 1) {
								Constants.partnerIndianStateVal = trimTrailingComma(facetResults.toString());
								if (serverFacetKey.toString().startsWith("~")) {
									Constants.partnerIndianStateKey = RefineStrings.substringFrom(serverFacetKey, 1);
								}
							} else {
								Constants.partnerIndianStateVal = ",Any";
								Constants.partnerIndianStateKey = "0";
							}

							if (this.listener != null) {
								this.listener.onApplied();
							}
						}

					} else if (searchType == 115) {
						Constants.isClickedOnState = true;
						if (fetchedOptions != null && fetchedOptions.size() > 0) {

							StringBuffer facetResults = new StringBuffer();
							StringBuffer serverFacetKey = new StringBuffer();

							for (int i = 0; i < adapter.items.size(); i++) {
								if (adapter.items.get(i).isSelected()) {
									FacetStrings.appendFacet(adapter.items.get(i), facetResults, ", ", serverFacetKey, "~");
									RefineStrings.appendKeyOf(adapter.items.get(i), serverFacetKey, this, adapter.items.get(i));
								}
							}

							if (facetResults.toString().length() > 1) {
								Constants.partnerUsaStateVal = trimTrailingComma(facetResults.toString());
								if (serverFacetKey.toString().startsWith("~")) {
									Constants.partnerUsaStateKey = RefineStrings.substringFrom(serverFacetKey, 1);
								}
							} else {
								Constants.partnerUsaStateVal = ",Any";
								Constants.partnerUsaStateKey = "0";
							}

							if (this.listener != null) {
								this.listener.onApplied();
							}
						}

					} else if (searchType == 116) {
						if (fetchedOptions != null && fetchedOptions.size() > 0) {

							StringBuffer facetResults = new StringBuffer();
							StringBuffer serverFacetKey = new StringBuffer();

							for (int i = 0; i < adapter.items.size(); i++) {
								if (adapter.items.get(i).isSelected()) {
									FacetStrings.appendFacet(adapter.items.get(i), facetResults, ", ", serverFacetKey, "~");
									RefineStrings.appendKeyOf(adapter.items.get(i), serverFacetKey, this, adapter.items.get(i));
								}
							}

							if (facetResults.toString().length() > 1) {
								Constants.partnerIndianCityVal = trimTrailingComma(facetResults.toString());
								if (serverFacetKey.toString().startsWith("~")) {
									Constants.partnerIndianCityKey = RefineStrings.substringFrom(serverFacetKey, 1);
								}
							} else {
								Constants.partnerIndianCityVal = ",Any";
								Constants.partnerIndianCityKey = "0";
							}

							if (this.listener != null) {
								this.listener.onApplied();
							}
						}

					} else if (searchType == 117
							|| searchType == 134) {
						if (fetchedOptions != null && fetchedOptions.size() > 0) {

							StringBuffer facetResults = new StringBuffer();
							StringBuffer serverFacetKey = new StringBuffer();

							for (int i = 0; i < adapter.items.size(); i++) {
								if (adapter.items.get(i).isSelected()) {
									FacetStrings.appendFacet(adapter.items.get(i), facetResults, ", ", serverFacetKey, "~");
									RefineStrings.appendKeyOf(adapter.items.get(i), serverFacetKey, this, adapter.items.get(i));
								}
							}

							if (facetResults.toString().length() > 1) {
								Constants.partnerCitizenshipVal = trimTrailingComma(facetResults.toString());
								if (serverFacetKey.toString().startsWith("~")) {
									Constants.partnerCitizenshipKey = RefineStrings.substringFrom(serverFacetKey, 1);
								}
							} else {
								Constants.partnerCitizenshipVal = ",Any";
								Constants.partnerCitizenshipKey = "0";
							}

							if (this.listener != null) {
								this.listener.onApplied();
							}
						}

					} else if (this.searchType == 119) {
						// Occupation
						if (this.fetchedOptions != null && this.fetchedOptions.size() > 0) {
							StringBuffer occupationFacet = new StringBuffer();
							StringBuffer occupationFacetKey = new StringBuffer();
							for (int i = 0; i < adapter.items.size(); i++) {
								RefineSearchCheckBox_ModelClass item = adapter.items.get(i);

								if (adapter.items.get(i).isSelected()) {
									FacetStrings.appendFacet(adapter.items.get(i), occupationFacet, ", ", occupationFacetKey, "~");
									RefineStrings.appendKeyOf(adapter.items.get(i), occupationFacetKey, this, item);

								}
							}
							if (occupationFacet.toString().length() > 1) {
								Constants.regOccupation = trimTrailingComma(occupationFacet.toString());

								if (occupationFacetKey.toString().startsWith("~")) {
									Constants.regOccupationKey = RefineStrings.substringFrom(occupationFacetKey, 1);
								}
							} else {
								Constants.regOccupation = ",Any";
								Constants.regOccupationKey = "0";
							}

							if (this.listener != null) {
								this.listener.onApplied();
							}
						}
					} else if (this.searchType == 120) {
						if (this.fetchedOptions != null && this.fetchedOptions.size() > 0) {
							StringBuffer religionFacet = new StringBuffer();
							StringBuffer religionFacetKey = new StringBuffer();
							for (int i = 0; i < adapter.items.size(); i++) {
								RefineSearchCheckBox_ModelClass item = adapter.items.get(i);

								if (adapter.items.get(i).isSelected()) {
									FacetStrings.appendFacet(adapter.items.get(i), religionFacet, ", ", religionFacetKey, "~");
									RefineStrings.appendKeyOf(adapter.items.get(i), religionFacetKey, this, item);

								}
							}
							if (religionFacet.toString().length() > 1) {
								Constants.partnerReligionVal = trimTrailingComma(religionFacet.toString());

								if (religionFacetKey.toString().startsWith("~")) {
									Constants.partnerServerReligionVal = RefineStrings.substringFrom(religionFacetKey, 1);
								}
							} else {
								Constants.partnerReligionVal = ",Any";
								Constants.partnerServerReligionVal = "0";
							}

							if (this.listener != null) {
								this.listener.onApplied();
							}
						}
					} else if (this.searchType == 121) {
						if (this.fetchedOptions != null && this.fetchedOptions.size() > 0) {
							StringBuffer subcasteFacet = new StringBuffer();
							StringBuffer subcasteFacetKey = new StringBuffer();
							for (int i = 0; i < adapter.items.size(); i++) {
								RefineSearchCheckBox_ModelClass item = adapter.items.get(i);

								if (adapter.items.get(i).isSelected()) {
									FacetStrings.appendFacet(adapter.items.get(i), subcasteFacet, ", ", subcasteFacetKey, "~");
									RefineStrings.appendKeyOf(adapter.items.get(i), subcasteFacetKey, this, item);
								}
							}
							if (subcasteFacet.toString().length() > 1) {
								Constants.partnerSubcasteVal = trimTrailingComma(subcasteFacet.toString());

								if (subcasteFacetKey.toString().startsWith("~")) {
									Constants.partnerServerSubcasteVal = RefineStrings.substringFrom(subcasteFacetKey, 1);
								}
							} else {
								Constants.partnerSubcasteVal = ",Any";
								Constants.partnerServerSubcasteVal = "0";
							}

							if (this.listener != null) {
								this.listener.onApplied();
							}
						}
					} else if (this.searchType == 123) {
						if (this.fetchedOptions != null && this.fetchedOptions.size() > 0) {
							StringBuffer sectFacet = new StringBuffer();
							StringBuffer sectFacetKey = new StringBuffer();
							for (int i = 0; i < adapter.items.size(); i++) {
								RefineSearchCheckBox_ModelClass item = adapter.items.get(i);

								if (adapter.items.get(i).isSelected()) {
									FacetStrings.appendFacet(adapter.items.get(i), sectFacet, ", ", sectFacetKey, "~");
									RefineStrings.appendKeyOf(adapter.items.get(i), sectFacetKey, this, item);

								}
							}
							if (sectFacet.toString().length() > 1) {
								Constants.partnerSectVal = trimTrailingComma(sectFacet.toString());

								if (sectFacetKey.toString().startsWith("~")) {
									Constants.partnerServerSectVal = RefineStrings.substringFrom(sectFacetKey, 1);
								}
							} else {
								Constants.partnerSectVal = ",Any";
								Constants.partnerServerSectVal = "0";
							}

							if (this.listener != null) {
								this.listener.onApplied();
							}
						}
					} else if (this.searchType == 124) {
						if (this.fetchedOptions != null && this.fetchedOptions.size() > 0) {
							StringBuffer divisionFacet = new StringBuffer();
							StringBuffer divisonFacetKey = new StringBuffer();
							for (int i = 0; i < adapter.items.size(); i++) {
								RefineSearchCheckBox_ModelClass item = adapter.items.get(i);

								if (adapter.items.get(i).isSelected()) {
									FacetStrings.appendFacet(adapter.items.get(i), divisionFacet, ", ", divisonFacetKey, "~");
									RefineStrings.appendKeyOf(adapter.items.get(i), divisonFacetKey, this, item);

								}
							}
							if (divisionFacet.toString().length() > 1) {
								Constants.partnerDivisionVal = trimTrailingComma(divisionFacet.toString());

								if (divisonFacetKey.toString().startsWith("~")) {
									Constants.partnerServerDivisionVal = RefineStrings.substringFrom(divisonFacetKey, 1);
								}
							} else {
								Constants.partnerDivisionVal = ",Any";
								Constants.partnerServerDivisionVal = "0";
							}

							if (this.listener != null) {
								this.listener.onApplied();
							}
						}
					} else if (this.searchType == 125) {
						if (this.fetchedOptions != null && this.fetchedOptions.size() > 0) {
							StringBuffer DenominationFacet = new StringBuffer();
							StringBuffer DenominationFacetKey = new StringBuffer();
							for (int i = 0; i < adapter.items.size(); i++) {
								RefineSearchCheckBox_ModelClass item = adapter.items.get(i);

								if (adapter.items.get(i).isSelected()) {
									FacetStrings.appendFacet(adapter.items.get(i), DenominationFacet, ", ", DenominationFacetKey, "~");
									RefineStrings.appendKeyOf(adapter.items.get(i), DenominationFacetKey, this, item);

								}
							}
							if (DenominationFacet.toString().length() > 1) {
								Constants.partnerDenominationVal = trimTrailingComma(DenominationFacet.toString());

								if (DenominationFacetKey.toString().startsWith("~")) {
									Constants.partnerServerDenominationVal = RefineStrings.substringFrom(DenominationFacetKey, 1);
								}
							} else {
								Constants.partnerDenominationVal = ",Any";
								Constants.partnerServerDenominationVal = "0";
							}

							if (this.listener != null) {
								this.listener.onApplied();
							}
						}
					} else if (this.searchType == 126) {
						if (this.fetchedOptions != null && this.fetchedOptions.size() > 0) {
							StringBuffer GotharmFacet = new StringBuffer();
							StringBuffer GothramFacetKey = new StringBuffer();
							for (int i = 0; i < adapter.items.size(); i++) {
								RefineSearchCheckBox_ModelClass item = adapter.items.get(i);

								if (adapter.items.get(i).isSelected()) {
									FacetStrings.appendFacet(adapter.items.get(i), GotharmFacet, ", ", GothramFacetKey, "~");
									RefineStrings.appendKeyOf(adapter.items.get(i), GothramFacetKey, this, item);

								}
							}
							if (GotharmFacet.toString().length() > 1) {
								Constants.partnerGothramVal = trimTrailingComma(GotharmFacet.toString());

								if (GothramFacetKey.toString().startsWith("~")) {
									Constants.partnerServerGothramVal = RefineStrings.substringFrom(GothramFacetKey, 1);
								}
							} else {
								Constants.partnerGothramVal = ",Any";
								Constants.partnerServerGothramVal = "0";
							}

							if (this.listener != null) {
								this.listener.onApplied();
							}
						}
					} else if (this.searchType == 127) {
						if (this.fetchedOptions != null && this.fetchedOptions.size() > 0) {
							StringBuffer casteFacet = new StringBuffer();
							StringBuffer casteFacetKey = new StringBuffer();
							for (int i = 0; i < adapter.items.size(); i++) {
								RefineSearchCheckBox_ModelClass item = adapter.items.get(i);

								if (adapter.items.get(i).isSelected()) {
									FacetStrings.appendFacet(adapter.items.get(i), casteFacet, ", ", casteFacetKey, "~");
									RefineStrings.appendKeyOf(adapter.items.get(i), casteFacetKey, this, item);
								}
							}
							if (casteFacet.toString().length() > 1) {
								Constants.partnerCasteVal = trimTrailingComma(casteFacet.toString());

								if (casteFacetKey.toString().startsWith("~")) {
									Constants.partnerServerCasteVal = RefineStrings.substringFrom(casteFacetKey, 1);
								}
							} else {
								Constants.partnerCasteVal = ",Any";
								Constants.partnerServerCasteVal = "0";
							}

							if (this.listener != null) {
								this.listener.onApplied();
							}
						}
					} else if (this.searchType == 128) {
						if (this.fetchedOptions != null && this.fetchedOptions.size() > 0) {
							StringBuffer partnerDoshamFacet = new StringBuffer();
							StringBuffer partnerDoshamFacetKey = new StringBuffer();
							int tempIntegerVar = 0;
							for (int i = 0; i < adapter.items.size(); i++) {
								RefineSearchCheckBox_ModelClass item = adapter.items.get(i);

								if (adapter.items.get(i).isSelected()) {
									tempIntegerVar = tempIntegerVar + Integer.parseInt(adapter.items.get(i).getPosition().trim());

									FacetStrings.appendFacet(adapter.items.get(i), partnerDoshamFacet, ", ", partnerDoshamFacetKey, "~");
									RefineStrings.appendKeyOf(adapter.items.get(i), partnerDoshamFacetKey, this, item);
								}
							}
							// There is no else here, so when nothing is ticked the three dosham
							// fields keep their earlier values, while onApplied is still called.
							if (partnerDoshamFacet.toString().length() > 1) {
								Constants.specifiedDoshamVal = trimTrailingComma(partnerDoshamFacet.toString());

								if (partnerDoshamFacetKey.toString().startsWith("~")) {
									Constants.specifiedDoshamKeyVal = RefineStrings.substringFrom(partnerDoshamFacetKey, 1);
									Constants.specifiedDoshamServerKeyVal = RefineStrings.formatRangeKey("", tempIntegerVar);
								}
							}
							if (this.listener != null) {
								this.listener.onApplied();
							}
						}
					} else if (this.searchType == 130) {
						if (this.fetchedOptions != null && this.fetchedOptions.size() > 0) {
							StringBuffer branchFacet = new StringBuffer();
							StringBuffer branchFacetKey = new StringBuffer();
							for (int i = 0; i < adapter.items.size(); i++) {
								RefineSearchCheckBox_ModelClass item = adapter.items.get(i);

								if (adapter.items.get(i).isSelected()) {
									FacetStrings.appendFacet(adapter.items.get(i), branchFacet, ", ", branchFacetKey, "~");
									RefineStrings.appendKeyOf(adapter.items.get(i), branchFacetKey, this, item);
								}
							}

							if (branchFacet.toString().length() > 1) {
								Constants.partnerBranchVal = trimTrailingComma(branchFacet.toString());

								if (branchFacetKey.toString().startsWith("~")) {
									Constants.partnerServerBranchVal = RefineStrings.substringFrom(branchFacetKey, 1);
								}
							}
							if (this.listener != null) {
								this.listener.onApplied();
							}
						}
					} else if (this.searchType == 129) {
						if (this.fetchedOptions != null && this.fetchedOptions.size() > 0) {
							StringBuffer subSectFacet = new StringBuffer();
							StringBuffer subSectFacetKey = new StringBuffer();
							for (int i = 0; i < adapter.items.size(); i++) {
								RefineSearchCheckBox_ModelClass item = adapter.items.get(i);

								if (adapter.items.get(i).isSelected()) {
									FacetStrings.appendFacet(adapter.items.get(i), subSectFacet, ", ", subSectFacetKey, "~");
									RefineStrings.appendKeyOf(adapter.items.get(i), subSectFacetKey, this, item);
								}
							}
							if (subSectFacet.toString().length() > 1) {
								Constants.partnerSubSectVal = trimTrailingComma(subSectFacet.toString());
								if (subSectFacetKey.toString().startsWith("~")) {
									Constants.partnerServerSubSectVal = RefineStrings.substringFrom(subSectFacetKey, 1);
								}
							} else {
								Constants.partnerSubSectVal = ",Any";
								Constants.partnerServerSubSectVal = "0";
							}
							if (this.listener != null) {
								this.listener.onApplied();
							}
						}
					} else if (this.searchType == 131) {
						if (this.fetchedOptions != null && this.fetchedOptions.size() > 0) {
							Constants.fromIncome = this.fetchedOptions.get(Constants.fromIncomeSpinnerPos).getValue();
							Constants.incomeTypeKey = this.fetchedOptions.get(Constants.fromIncomeSpinnerPos).getPosition();

						}
						if (this.incomeList.size() > 0) {
							Constants.toIncome = this.incomeList.get(Constants.toIncomeSpinnerPos).getValue();
							Constants.incomeTypeKeyOld = this.incomeList.get(Constants.toIncomeSpinnerPos).getPosition();
						} else if (this.fetchedOptions != null && this.fetchedOptions.size() > 0 && Constants.fromIncomeSpinnerPos > 1) {
							Constants.toIncome = this.fetchedOptions.get(Constants.toIncomeSpinnerPos).getValue();
							Constants.incomeTypeKeyOld = this.fetchedOptions.get(Constants.toIncomeSpinnerPos).getPosition();
						}

						this.incomeSpinnerPosition = 0;

						// onApplied is called in all three cases; they differ only in toIncome. A
						// from value of 'Any', after trimming and ignoring case, forces toIncome
						// to '0'. From position 1 copies the from value into toIncome, giving a
						// single-value range. Any other position keeps the to value read above.
						if (this.listener != null) {
							if (Constants.fromIncome.trim().equalsIgnoreCase("Any")) {
								Constants.toIncome = "0";
								this.listener.onApplied();
							} else if (Constants.fromIncomeSpinnerPos == 1) {
								Constants.toIncome = Constants.fromIncome;
								this.listener.onApplied();
							} else {
								this.listener.onApplied();
							}
						}
					} else if (this.searchType == 146) {
						// Occupation
						activeRefineCount = 0;

						this.clearSavedPreference();

						ArrayList<List_Items> itemList = new ArrayList<List_Items>();

						StringBuffer occupationFacet = new StringBuffer();
						StringBuffer occupationFacetKey = new StringBuffer();
						List_Items listItem = new List_Items();

						if (this.displayItems != null && displayItems.size() > 0) {
							for (int i = 0; i < displayItems.size(); i++){
								RefineListItem model = displayItems.get(i);
								if (!model.isSection()){
									List_Items item = (List_Items) model;
									if (item.isChecked()) {
										occupationFacet.append(", ").append(item.getValue());
										occupationFacetKey.append("~").append(item.getKey());

										listItem.setKey(item.getKey());
										listItem.setValue(item.getValue());
										listItem.setChecked(true);

										List_Items occupation = listItem.addAllItemsForEducation(listItem);
										itemList.add(occupation);
									}
								}
							}

							// Saved even when nothing is checked, as in the education branch.
							SharedPreferenceData.getInstance().saveROccupation(getActivity(), itemList);

							if (occupationFacet.toString().length() > 1) {
								Constants.commonRefineValue = occupationFacet.toString();
								if (occupationFacetKey.toString().startsWith("~")) {
									Constants.commonRefineKey = occupationFacetKey.toString().substring(1);
								}

							} else {
								Constants.commonRefineValue = ",Any";
								Constants.commonRefineKey = "0";
							}

							if (this.listener != null) {
								this.listener.onApplied();
							}
						}
					} else if (searchType == 103) {
						if (fetchedOptions != null && fetchedOptions.size() > 0) {

							StringBuffer facetResults = new StringBuffer();
							StringBuffer serverFacetKey = new StringBuffer();

							for (int i = 0; i < adapter.items.size(); i++) {
								if (adapter.items.get(i).isSelected()) {
									FacetStrings.appendFacet(adapter.items.get(i), facetResults, ", ", serverFacetKey, "~");
									RefineStrings.appendKeyOf(adapter.items.get(i), serverFacetKey, this, adapter.items.get(i));
								}
							}

							if (facetResults.toString().length() > 1) {
								Constants.commonRefineValue = trimTrailingComma(facetResults.toString());
								if (serverFacetKey.toString().startsWith("~")) {
									Constants.commonRefineKey = RefineStrings.substringFrom(serverFacetKey, 1);
								}
							} else {
								Constants.commonRefineValue = ",Doesn't matter";
								Constants.commonRefineKey = "0";
							}

							if (this.listener != null) {
								this.listener.onApplied();
							}
						}
					} else if (this.searchType == 3 || this.searchType == 1003) {
						this.applyRefineFilter(getString(2131888823));
					} else if (this.searchType == 6) {
						this.applyRefineFilter(getString(2131889365));
					} else if (this.searchType == 9) {
						this.applyRefineFilter(getString(2131888925));
					} else if (this.searchType == 10) {
						this.applyRefineFilter(getString(2131887681));
					} else if (this.searchType == 11) {
						this.applyRefineFilter(getString(2131889657));
					} else if (this.searchType == 12) {
						this.applyRefineFilter(getString(2131889421));
					} else if (this.searchType == 101) {
						this.applyRefineFilter(getString(2131887843));
					} else if (this.searchType == 122) {
						this.applyRefineFilter(getString(2131889655));
					} else if (this.searchType == 135) {
						this.applyRefineFilter(getString(2131889628));
					} else if (this.searchType == 136) {
						this.applyRefineFilter(getString(2131887808));
					} else if (this.searchType == 137) {
						this.applyRefineFilter(getString(2131887885));
					} else if (this.searchType == 145) {
						this.applyRefineFilter(getString(2131889176));
					} else if (this.searchType == 139) {
						this.applyRefineFilter(getString(2131886159));
					} else if (this.searchType == 140) {
						this.applyRefineFilter(getString(2131886131));
					} else if (this.searchType == 141) {
						this.applyRefineFilter(getString(2131886269));
					} else if (this.searchType == 142) {
						this.applyRefineFilter(getString(2131886270));
					} else if (this.searchType == 143) {
						this.applyRefineFilter(getString(2131886268));
					} else if (this.searchType == 144) {
						this.applyRefineFilter(getString(2131886585));
					} else if (this.searchType == 146) {
						this.applyRefineFilter(getString(2131886519));
					} else if (this.searchType == 147) {
						this.applyRefineFilter(getString(2131886156));
					} else if (this.searchType == 148) {
						this.applyRefineFilter(getString(2131886521));
					} else if (this.searchType == 149) {
						this.applyRefineFilter(getString(2131886554));
					} else if (this.searchType == 151) {
						this.applyRefineFilter(getString(2131888156));
					}
				} else {
					if (fetchedOptions != null && fetchedOptions.size() > 0) {
						if (this.searchType == 2) {
							Constants.fromHeight = fetchedOptions.get(Constants.fromHeightSpinnerPos).getValue();
							Constants.serverFromHeight = fetchedOptions.get(Constants.fromHeightSpinnerPos).getPosition();
						} else if (this.searchType == 1002) {
							Constants.keySearchFromHeight = fetchedOptions.get(Constants.fromHeightSpinnerPos).getValue();
							Constants.serverFromHeightKeyword = fetchedOptions.get(Constants.fromHeightSpinnerPos).getPosition();
						}

					}

					// The to-height comes from degreeOptions when it has rows; otherwise it comes
					// from fetchedOptions. Both are read at toHeightSpinnerPos, which must be a
					// valid index in whichever list is used.
					if (this.degreeOptions.size() > 0) {
						if (this.searchType == 2) {
							Constants.toHeight = this.degreeOptions.get(Constants.toHeightSpinnerPos).getValue();
							Constants.serverToHeight = this.degreeOptions.get(Constants.toHeightSpinnerPos).getPosition();
						} else if (this.searchType == 1002) {
							Constants.keySearchToHeight = this.degreeOptions.get(Constants.toHeightSpinnerPos).getValue();
							Constants.serverToHeightKeyword = this.degreeOptions.get(Constants.toHeightSpinnerPos).getPosition();
						}
					} else if (fetchedOptions != null && fetchedOptions.size() > 0) {
						if (searchType == 2) {
							Constants.toHeight = fetchedOptions.get(Constants.toHeightSpinnerPos).getValue();
							Constants.serverToHeight = fetchedOptions.get(Constants.toHeightSpinnerPos).getPosition();
						} else if (searchType == 1002) {
							Constants.keySearchToHeight = fetchedOptions.get(Constants.toHeightSpinnerPos).getValue();
							Constants.serverToHeightKeyword = fetchedOptions.get(Constants.toHeightSpinnerPos).getPosition();
						}
					}
					this.incomeSpinnerPosition = 0;

					// Key and display text are joined from whatever Constants holds now, so when
					// no list supplied new values, the earlier heights are reused. A from key 5
					// and to key 12 give commonRefineKey '5to12', and heights A and B give 'A to
					// B'.
					if (searchType == 2) {
						Constants.commonRefineKey = Constants.serverFromHeight + "to" + Constants.serverToHeight;
						Constants.commonRefineValue = Constants.fromHeight + " to " + Constants.toHeight;
					} else if (searchType == 1002) {
						Constants.commonRefineKey = Constants.serverFromHeightKeyword + "to" + Constants.serverToHeightKeyword;
						Constants.commonRefineValue = Constants.keySearchFromHeight + " to " + Constants.keySearchToHeight;
					}
					

					// For heights, onApplied is called even when neither list had options.
					if (this.listener != null) {
						this.listener.onApplied();
					}
				}

				// ageLimit is the upper age minus the lower. refineValue '40' with currentQuery
				// '21' gives 19, which both genders accept. '45' with '21' gives 24, which both
				// reject with a toast and no onApplied call.
				if (this.searchType == 1
						|| this.searchType == 1001) {
					// Age range: the allowed span depends on the user's gender
					int ageLimit = Integer.parseInt(this.refineValue.trim())
							- Integer.parseInt(this.currentQuery.trim());

					// USER_GENDER '1' allows a span of up to 20 years; any other value allows up
					// to 22. Type 1 writes fromAge and toAge, type 1001 writes keySearchFromAge
					// and keySearchToAge, and both set commonRefineKey to 'lower~upper', for
					// example '21~40'.
					if (Constants.USER_GENDER.equals("1")) {
						if (ageLimit <= 20) {
							if (this.searchType == 1) {
								Constants.fromAge = this.currentQuery;
								Constants.toAge = this.refineValue;
							} else if (this.searchType == 1001) {
								Constants.keySearchFromAge = this.currentQuery;
								Constants.keySearchToAge = this.refineValue;
							}
							Constants.commonRefineKey = this.currentQuery + "~" + this.refineValue;
							if (this.listener != null && this.searchType == 1) {
								this.listener.onApplied();
							} else if (this.listener != null && this.searchType == 1001) {
								this.listener.onApplied();
							}
						} else {
							// When the range is rejected, a toast is shown and no Constants field
							// or listener is touched.
							CommonUtilities.getInstance().displayToastMessage(getString(R.string.newsearch_clickfemaleage), getActivity());
						}
					} else {
						// This branch writes the ages and key and calls onApplied, as the one
						// above does.
						if (ageLimit <= 22) {
							if (this.searchType == 1) {
								Constants.fromAge = this.currentQuery;
								Constants.toAge = this.refineValue;
								Constants.commonRefineKey = this.currentQuery + "~" + this.refineValue;
							} else if (this.searchType == 1001) {
								Constants.keySearchFromAge = this.currentQuery;
								Constants.keySearchToAge = this.refineValue;
								Constants.commonRefineKey = this.currentQuery + "~" + this.refineValue;
							}

							if (this.listener != null && this.searchType == 1) {
								this.listener.onApplied();
							} else if (this.listener != null && this.searchType == 1001) {
								this.listener.onApplied();
							}
						} else {
							// Same rejection path for the other gender, with its own message
							// string.
							CommonUtilities.getInstance().displayToastMessage(getString(R.string.newsearch_clickmaleage), getActivity());
						}
					}
				}

				break;

		}
	}

}
