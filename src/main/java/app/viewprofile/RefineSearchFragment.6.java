/*
 * A fragment that loads the option list for one refine-search filter and shows it once the service
 * replies. The int searchType picks everything in onReceiveResult: which parser code turns the
 * JSON into option models, where the earlier choices come from (shared preferences,
 * ResponseParser.mainObjects, refineLabel or the loadSelectedValues path), and which view gets the
 * data. Three view targets are used: two spinners for the range types (2/1002 and 131), a
 * FilterableListAdapter2 over grouped items (13, 118, 146), and a RefineSearchAdapter list for
 * every other type. All state is kept in public fields, so whatever creates the fragment must set
 * searchType and the views before a response arrives. Each failure path calls listener.onReset and
 * shows contentLayout again.
 */
package app.viewprofile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import adapters.FilterableListAdapter2;
import adapters.RefineSearchAdapter;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.brinora.R;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.data.model.RefineSearch_ModelClass;
import com.brinora.data.parser.EducationGrouping;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import listeners.RefineListItem;
import listeners.ResponseListener;
import parsers.ResponseParser;
import tracking.ExceptionHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Response;

/**
 * Gets results through ResponseListener.onReceiveResult. The fields below carry state from the
 * request side into that callback.
 */
public class RefineSearchFragment extends Fragment implements View.OnClickListener, ResponseListener {
/**
 * Starts as "" so the equals("wcsm") checks in onReceiveResult can't hit a null. When it holds
 * "wcsm", most list types go through loadSelectedValues instead of building selected codes here.
 */
public String fromScreen = "";
/**
 * Holds the options from the latest parse. Types 2/1002 and 131 bind this list straight to the
 * spinners. Type 153 builds it by hand.
 */
public ArrayList<RefineSearchCheckBox_ModelClass> fetchedOptions;
/**
 * Used as the list label for type 151 in place of a string resource.
 */
public String gothramLabelValue = "";
/**
 * Grouped rows for types 13, 118 and 146. They come from a two-step parse and are bound to
 * FilterableListAdapter2.
 */
public ArrayList<RefineListItem> displayItems;
/**
 * Copied from the parser's headerPositions right after the type 146 grouping parse. Only that
 * branch fills it.
 */
public HashMap<String, Integer> headerPositions;
/**
 * The list the fallback RefineSearchAdapter binds. Some branches fill it in place; types 102–130
 * and 305 point it at the same list object as fetchedOptions.
 */
public ArrayList<RefineSearchCheckBox_ModelClass> checkBoxItems;
/**
 * Callback to the host. onReset is called on every failure path in onReceiveResult, and only when
 * a listener is set.
 */
public interface RefineListener {
  void onReset();

  void onApplied();
}

  /**
   * Selects the parser code, the selection source and the view binding in onReceiveResult. It also
   * decides whether the shared progress dialog is dismissed: values of 101 and above dismiss it.
   */
  public int searchType;
  public EditText searchInput;
  public Context context;
  public ListView optionsList;
  /**
   * Bound to optionsList only for the grouped types 13, 118 and 146.
   */
  public FilterableListAdapter2 listAdapter;
  public String refineLabel;
  /**
   * For type 148, each parsed option is passed to this object's addAllValues, and the value it
   * returns is what goes into checkBoxItems, so it must be set before that response arrives.
   */
  public RefineSearchCheckBox_ModelClass selectedItem;
  public RefineListener listener;
  /**
   * Hidden on a valid response and shown again on every failure path, so the user gets the
   * previous content back when loading fails.
   */
  public RelativeLayout contentLayout;
  /**
   * Used as the from/to pair for the height (2/1002) and income (131) ranges. firstSpinner always
   * gets the full list. secondSpinner gets either the full list or a narrowed one.
   */
  public Spinner firstSpinner, secondSpinner;
  public RefineSearchAdapter adapter;
  /**
   * degreeOptions is the narrowed height list bound to secondSpinner after fillHeightItems runs.
   * incomeList plays the same role for income after fillIncomeItems.
   */
  public ArrayList<RefineSearchCheckBox_ModelClass> degreeOptions, incomeList;
  /**
   * Set to 2 when the previous from-income position is above 2, before that position is worked out
   * again for the current response.
   */
  public int incomeSpinnerPosition;
  /**
   * onReceiveResult only ever sets this to true. The caste, denomination, gothram and star
   * branches then pass it to addAnyOption, so a true value from an earlier response stays in place
   * for later ones.
   */
  public boolean anyChecked = false;
  /**
   * Spinner adapter for the height range. It is an inner, non-static class, so it inflates through
   * the enclosing fragment's activity and not through the context given to the constructor.
   */
  public final class CheckBoxItemAdapter extends ArrayAdapter<RefineSearchCheckBox_ModelClass> {
    public final ArrayList<RefineSearchCheckBox_ModelClass> items;

    public CheckBoxItemAdapter(FragmentActivity context, ArrayList<RefineSearchCheckBox_ModelClass> items) {
      super(context, R.layout.autocompletetextview_view, items);
      this.items = items;
    }

    /**
     * The list and the drop-down show the same single-text row, so both go through createItemView.
     */
    @NonNull
    @Override
    public final View getView(int position, View convertView, @NonNull ViewGroup parent) {
      return createItemView(position, parent);
    }

    @Override
    public final View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
      return createItemView(position, parent);
    }

    /**
     * Inflates a fresh row on every call and ignores convertView, so rows are never recycled. The
     * text is the value of the model at that position.
     */
    public final View createItemView(int position, ViewGroup parent) {
      // A fragment that is not attached has no activity to inflate with, so no row is built.
      if (getActivity() == null) {
        return null;
      }
      LayoutInflater inflater = getActivity().getLayoutInflater();
      View view = inflater.inflate(R.layout.autocompletetextview_view, parent, false);
      TextView textView = view.findViewById(R.id.text1);
      textView.setText(items.get(position).getValue());
      return view;
    }
  }

  /**
   * Cleared in the income branch when the from position is 0 or 1, the case where the second
   * spinner is bound but hidden.
   */
  public boolean firstLoad = true;
  public ProgressBar progressBar;

  /**
   * Income counterpart of CheckBoxItemAdapter, with the same row layout and the same rendering. It
   * is used only for type 131.
   */
  public final class CheckBoxDropDownAdapter extends ArrayAdapter<RefineSearchCheckBox_ModelClass> {
    public final ArrayList<RefineSearchCheckBox_ModelClass> items;


    @NonNull
    @Override
    public final View getView(int position, View convertView, @NonNull ViewGroup parent) {
      return createItemView(position, parent);
    }

    @Override
    public final View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
      return createItemView(position, parent);
    }

    /**
     * Same rendering as CheckBoxItemAdapter.createItemView: a new row every call, showing the
     * value at that position.
     */
    public final View createItemView(int position, ViewGroup parent) {
      if (getActivity() == null) {
        return null;
      }
      LayoutInflater inflater = getActivity().getLayoutInflater();
      View view = inflater.inflate(R.layout.autocompletetextview_view, parent, false);
      TextView textView = view.findViewById(R.id.text1);
      textView.setText(items.get(position).getValue());
      return view;
    }

    /**
     * The items list is kept by reference, so createItemView reads the same list the ArrayAdapter
     * was built on.
     */
    public CheckBoxDropDownAdapter(FragmentActivity context, ArrayList<RefineSearchCheckBox_ModelClass> items) {
      super(context, R.layout.autocompletetextview_view, items);
      this.items = items;
    }
  }

  /**
   * Sorts the reply into three cases: an empty or null body, an "ExceptionBlock" text, or a JSON
   * response. A JSON response is then checked for a valid code before any parsing by searchType.
   * Parsing runs first and binding second, so each binding branch sees the fields its parse branch
   * just set.
   */
  @Override
  public final void onReceiveResult(int requestCode, Response response) {
    // The body is cast to String, so the response is expected to carry plain text. A null body
    // reaches the final else and shows the generic error toast.
    String result = (String) response.body();
    // Only types 101 and above dismiss the shared progress dialog, while every response hides the
    // inline progressBar on the next line. Both happen before the result is checked, so a failed
    // reply still stops the loading indicators.
    if (searchType >= 101) {
      CommonUtilities.getInstance().cancelProgressDialog(getActivity());
    }
    progressBar.setVisibility(View.GONE);

    // Null and empty bodies are treated the same way: the final else shows the error toast, resets
    // the listener and shows contentLayout again.
    if (result != null && !result.isEmpty()) {
      // A reply that contains "ExceptionBlock" is text, not JSON, so it is handled before any JSON
      // conversion.
      if (result.contains("ExceptionBlock")) {
        try {
          // Takes the text after the first "~". For "ExceptionBlock~Session expired", exception
          // becomes "Session expired". A body with no "~" throws ArrayIndexOutOfBoundsException,
          // which the catch below logs, and the reset and the content reveal are then skipped.
          String exception = result.split("~")[1];
          if (listener != null) {
            listener.onReset();
          }
          // A separator with nothing after it gives an empty message, so the service-exception
          // dialog is skipped but the content is still shown.
          if (!exception.isEmpty()) {
            CommonUtilities.getInstance().serviceException(getActivity(), exception);
          }
          contentLayout.setVisibility(View.VISIBLE);

        } catch (Exception exception) {
          // Covers both a failed split and any failure inside the exception handling. The failure
          // is logged together with the request code and the raw response.
          ExceptionHelper.trackResponseCatch("", requestCode, ExceptionTrack.getInstance(), exception, response);
        }
      } else {
        // Only reached when the body has no "ExceptionBlock". A missing RESPONSECODE or ERRORDESC
        // key makes getString throw JSONException, which the outer catch logs; in that case no
        // error toast is shown and onReset is not called.
        JSONObject jsonObject = CommonUtilities.getInstance().convertToJsonObject(result);
        ResponseParser objParser = new ResponseParser(getActivity());
        try {
          // The response code and error description decide between parsing and the error toast.
          boolean serviceValid = CommonUtilities.getInstance().isServiceResponseValidOrNot(jsonObject.getString("RESPONSECODE"), jsonObject.getString("ERRORDESC"));
          if (serviceValid) {
            // Hidden before parsing starts, so the old content stays hidden even when a parse
            // branch later throws and is caught.
            contentLayout.setVisibility(View.GONE);

            // Heights are parsed in a separate if, outside the else-if chain. Types 2 and 1002
            // match none of the branches below and go straight to the spinner binding.
            if (searchType == 2 || searchType == 1002) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(546, jsonObject);
            }
            // Income reuses fetchedOptions. Binding and range narrowing happen in the 131 branch
            // of the binding block below.
            if (searchType == 131) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(2103, jsonObject);
            } else if (searchType == 4) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(507, jsonObject);

              // When fromScreen is "wcsm", loadSelectedValues handles caste, and checkBoxItems is
              // then bound as it already stands.
              if (fromScreen.equals("wcsm")) {
                loadSelectedValues(Constants.castLabel, true);

              } else {
                // Selected caste codes come from one source, in this order: stored preferences (by
                // position), then the ",Any" community rule, which sets anyChecked and adds no
                // codes, then the CASTE entry in ResponseParser.mainObjects (by key).
                ArrayList<String> selectedCodes = new ArrayList<>();
                // Preference entries give their code through getPosition, while the mainObjects
                // states give theirs through getKey. Both end up in the same selectedCodes list.
                if (SharedPreferenceData.getInstance().getRCaste().size() > 0) {
                  for (int i = 0; i < SharedPreferenceData.getInstance().getRCaste().size(); i++) {
                    selectedCodes.add(((RefineSearchCheckBox_ModelClass) SharedPreferenceData.getInstance().getRCaste().get(i)).getPosition());
                    if (((RefineSearchCheckBox_ModelClass) SharedPreferenceData.getInstance().getRCaste().get(i)).getValue().trim().equalsIgnoreCase("Any")) {
                      anyChecked = true;
                    }

                  }
                } else if (Constants.cast.trim().equalsIgnoreCase(",Any") && (Constants.COMMUNITYID.equals("2000") || Constants.COMMUNITYID.equals("2001") || Constants.COMMUNITYID.equals("2003") || Constants.COMMUNITYID.equals("2004") || Constants.COMMUNITYID.equals("2006"))) {
                  // Constants.cast must be exactly ",Any" after trimming, and COMMUNITYID must be
                  // one of the five listed ids. In that case the Any state is chosen without
                  // reading any stored codes.
                  anyChecked = true;
                } else {
                  // Scans every main object whose label is CASTE, ignoring case. Codes from more
                  // than one matching entry would all be appended.
                  for (int i = 0; i < ResponseParser.mainObjects.size(); i++) {
                    if (ResponseParser.mainObjects.get(i).mainObjectsLabel.equalsIgnoreCase("CASTE")) {
                      RefineSearch_ModelClass mainObjects_ModelClass = ResponseParser.mainObjects.get(i).getMainObjects_ModelClass();
                      for (int j = 0; j < mainObjects_ModelClass.refineSearch_StateClasses.size(); j++) {
                        selectedCodes.add(mainObjects_ModelClass.refineSearch_StateClasses.get(j).getKey());

                        if (mainObjects_ModelClass.refineSearch_StateClasses.get(j).getValue().trim().equalsIgnoreCase("Any")) {
                          anyChecked = true;
                        }
                      }

                    }
                  }

                }
                // addAnyOption runs before fillSpinnerItems, and updateListVisibility runs last on
                // the filled checkBoxItems. The same three steps in the same order are used for
                // denomination, gothram and star.
                addAnyOption(anyChecked);
                fillSpinnerItems(fetchedOptions, selectedCodes);
                updateListVisibility(Constants.castLabel, checkBoxItems);
              }
            } else if (searchType == 7) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(508, jsonObject);
              if (fromScreen.equals("wcsm")) {
                loadSelectedValues(Constants.denominationLabel, true);

              } else {
                // Same order of sources as caste, minus the community rule: stored denomination
                // preferences first, then the DENOMINATION entry in mainObjects.
                ArrayList<String> selectedCodes = new ArrayList<>();
                if (SharedPreferenceData.getInstance().getRDenomination().size() > 0) {
                  for (int i = 0; i < SharedPreferenceData.getInstance().getRDenomination().size(); i++) {
                    selectedCodes.add(((RefineSearchCheckBox_ModelClass) SharedPreferenceData.getInstance().getRDenomination().get(i)).getPosition());
                    if (((RefineSearchCheckBox_ModelClass) SharedPreferenceData.getInstance().getRDenomination().get(i)).getValue().trim().equalsIgnoreCase("Any")) {
                      anyChecked = true;
                    }
                  }
                } else {
                  for (int i = 0; i < ResponseParser.mainObjects.size(); i++) {
                    if (ResponseParser.mainObjects.get(i).mainObjectsLabel.equalsIgnoreCase("DENOMINATION")) {
                      RefineSearch_ModelClass mainObjects_ModelClass = ResponseParser.mainObjects.get(i).getMainObjects_ModelClass();
                      for (int j = 0; j < mainObjects_ModelClass.refineSearch_StateClasses.size(); j++) {
                        selectedCodes.add(mainObjects_ModelClass.refineSearch_StateClasses.get(j).getKey());
                        if (mainObjects_ModelClass.refineSearch_StateClasses.get(j).getValue().trim().equalsIgnoreCase("Any")) {
                          anyChecked = true;
                        }
                      }

                    }
                  }

                }
                addAnyOption(anyChecked);
                fillSpinnerItems(fetchedOptions, selectedCodes);
                updateListVisibility(Constants.denominationLabel, checkBoxItems);
              }

            } else if (searchType == 8) {
              // Gothram has no stored-preference source and no "wcsm" path. Its selected codes
              // always come from the GOTHRAM entry in mainObjects.
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(510, jsonObject);
              ArrayList<String> selectedCodes = new ArrayList<>();

              for (int i = 0; i < ResponseParser.mainObjects.size(); i++) {
                if (ResponseParser.mainObjects.get(i).mainObjectsLabel.equalsIgnoreCase("GOTHRAM")) {
                  RefineSearch_ModelClass mainObjects_ModelClass = ResponseParser.mainObjects.get(i).getMainObjects_ModelClass();
                  for (int j = 0; j < mainObjects_ModelClass.refineSearch_StateClasses.size(); j++) {
                    selectedCodes.add(mainObjects_ModelClass.refineSearch_StateClasses.get(j).getKey());
                    if (mainObjects_ModelClass.refineSearch_StateClasses.get(j).getValue().trim().equalsIgnoreCase("Any")) {
                      anyChecked = true;
                    }
                  }

                }
              }
              addAnyOption(anyChecked);
              fillSpinnerItems(fetchedOptions, selectedCodes);
              updateListVisibility(getString(2131888155), checkBoxItems);
            } else if (searchType == 13) {
              try {
                // The result is parsed twice. A fresh ResponseParser built on the context field
                // turns a new JSONObject into an EducationGrouping with code 20045, and objParser
                // then flattens that into list rows with code 550.
                displayItems = (ArrayList<RefineListItem>) objParser.parseGrouping(550, (EducationGrouping) new ResponseParser(context).parse(20045, new JSONObject(result)));
                // The search field and the list are only shown when the parse succeeds. On an
                // exception both keep their previous visibility, but binding below still builds an
                // adapter over whatever displayItems holds.
                searchInput.setVisibility(View.VISIBLE);
                optionsList.setVisibility(View.VISIBLE);
                // The hint text drops the string's last character
                searchInput.setHint(getString(2131887857).substring(0, getString(2131887857).length() - 1));
              } catch (Exception exception) {
                ExceptionTrack.getInstance().TrackLog(exception);
              }
            } else if (searchType == 14) {
              // Star checks stored preferences first, then the STAR entry in mainObjects, and
              // matches "Any" the same way as caste.
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(2046, jsonObject);

              ArrayList<String> selectedCodes = new ArrayList<>();
              if (SharedPreferenceData.getInstance().getStar().size() > 0) {
                for (int i = 0; i < SharedPreferenceData.getInstance().getStar().size(); i++) {
                  selectedCodes.add(((RefineSearchCheckBox_ModelClass) SharedPreferenceData.getInstance().getStar().get(i)).getPosition());
                  if (((RefineSearchCheckBox_ModelClass) SharedPreferenceData.getInstance().getStar().get(i)).getValue().trim().equalsIgnoreCase("Any")) {
                    anyChecked = true;
                  }
                }
              } else {
                for (int i = 0; i < ResponseParser.mainObjects.size(); i++) {
                  if (ResponseParser.mainObjects.get(i).mainObjectsLabel.equalsIgnoreCase("STAR")) {
                    RefineSearch_ModelClass mainObjects_ModelClass = ResponseParser.mainObjects.get(i).getMainObjects_ModelClass();
                    for (int j = 0; j < mainObjects_ModelClass.refineSearch_StateClasses.size(); j++) {
                      selectedCodes.add(mainObjects_ModelClass.refineSearch_StateClasses.get(j).getKey());
                      if (mainObjects_ModelClass.refineSearch_StateClasses.get(j).getValue().trim().equalsIgnoreCase("Any")) {
                        anyChecked = true;
                      }
                    }

                  }
                }

              }
              addAnyOption(anyChecked);
              fillSpinnerItems(fetchedOptions, selectedCodes);
              updateListVisibility(getString(R.string.star), checkBoxItems);
            } else if (searchType == 5) {
              // Religion fills selectedCodes the same way as the other types but never looks for
              // "Any" and never sets anyChecked.
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(509, jsonObject);
              if (fromScreen.equals("wcsm")) {
                loadSelectedValues(getString(R.string.refine_religion), true);

              } else {
                ArrayList<String> selectedCodes = new ArrayList<>();
                if (SharedPreferenceData.getInstance().getRReligion().size() > 0) {
                  for (int i = 0; i < SharedPreferenceData.getInstance().getRReligion().size(); i++) {
                    selectedCodes.add(((RefineSearchCheckBox_ModelClass) SharedPreferenceData.getInstance().getRReligion().get(i)).getPosition());
                    if (((RefineSearchCheckBox_ModelClass) SharedPreferenceData.getInstance().getRReligion().get(i)).getValue().trim().equalsIgnoreCase("Any")) {
                      anyChecked = true;
                    }
                  }
                } else {
                  for (int i = 0; i < ResponseParser.mainObjects.size(); i++) {
                    if (ResponseParser.mainObjects.get(i).mainObjectsLabel.equalsIgnoreCase("RELIGION")) {
                      RefineSearch_ModelClass mainObjects_ModelClass = ResponseParser.mainObjects.get(i).getMainObjects_ModelClass();
                      for (int j = 0; j < mainObjects_ModelClass.refineSearch_StateClasses.size(); j++) {
                        selectedCodes.add(mainObjects_ModelClass.refineSearch_StateClasses.get(j).getKey());

                      }

                    }
                  }

                }
                // Passes false whatever anyChecked holds, unlike the caste, denomination, gothram
                // and star branches.
                addAnyOption(false);
                fillSpinnerItems(fetchedOptions, selectedCodes);
                updateListVisibility(getString(R.string.refine_religion), checkBoxItems);
              }

            } else if (searchType == 3 || searchType == 1003) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(502, jsonObject);
              if (fromScreen.equals("wcsm")) {
                loadSelectedValues(getString(R.string.marital_status), true);
              } else {
                // The non-"wcsm" path passes the mainObjects label, a title and the list label to
                // loadRefineItems. The last boolean is passed as it stands and differs from type
                // to type.
                loadRefineItems("MARITALSTATUS", getString(R.string.marital_status), getString(R.string.marital_status), true);
              }
            } else if (searchType == 6) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(506, jsonObject);
              if (fromScreen.equals("wcsm")) {
                loadSelectedValues(getString(R.string.refine_sub_caste), true);
              } else {
                loadRefineItems("SUBCASTE", getString(R.string.sub_caste_search), getString(R.string.refine_sub_caste), true);
              }

            } else if (searchType == 9) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(503, jsonObject);
              if (fromScreen.equals("wcsm")) {
                loadSelectedValues(getString(R.string.mother_tongue), true);
              } else {
                loadRefineItems("MOTHERTONGUE", getString(R.string.mother_tongue), getString(R.string.mother_tongue), true);
                // Types 9 through 12 and 147 call updateListVisibility again after
                // loadRefineItems; types 3, 6 and 101 do not.
                updateListVisibility(getString(R.string.mother_tongue), checkBoxItems);
              }
            } else if (searchType == 10) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(505, jsonObject);
              if (fromScreen.equals("wcsm")) {
                loadSelectedValues(getString(R.string.country), true);
              } else {
                loadRefineItems("COUNTRY", getString(R.string.country_resides), getString(R.string.country), true);
                updateListVisibility(getString(R.string.country), checkBoxItems);
              }
            } else if (searchType == 11) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(547, jsonObject);
              if (fromScreen.equals("wcsm")) {
                loadSelectedValues(getString(R.string.state), true);
              } else {
                loadRefineItems("RESIDINGSTATE", getString(R.string.state), getString(R.string.state), true);
                updateListVisibility(getString(R.string.state), checkBoxItems);
              }
            } else if (searchType == 12) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(548, jsonObject);
              if (fromScreen.equals("wcsm")) {
                loadSelectedValues(getString(R.string.city), true);
              } else {
                loadRefineItems("RESIDINGCITY", getString(R.string.city), getString(R.string.city), true);
                updateListVisibility(getString(R.string.city), checkBoxItems);
              }
            } else if (searchType == 101) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(2105, jsonObject);
              if (fromScreen.equals("wcsm")) {
                loadSelectedValues(getString(R.string.eating_habits), false);
              } else {
                loadRefineItems("EATING", getString(R.string.refine_eating), getString(R.string.eating_habits), false);
              }
            } else if (searchType == 122) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(20086, jsonObject);
              if (fromScreen.equals("wcsm")) {
                loadSelectedValues(getString(R.string.work_status), false);
              } else {
                loadRefineItems("STAR", getString(R.string.star), getString(R.string.work_status), false);
              }
              updateListVisibility(getString(R.string.work_status), checkBoxItems);
            } else if (searchType == 149) {
              // Type 149 does nothing when fromScreen is not "wcsm". The fallback binding then
              // shows whatever checkBoxItems held before.
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(20117, jsonObject);
              if (fromScreen.equals("wcsm")) {
                loadSelectedValues(getString(R.string.residency_status), false);
              }
            } else if (searchType == 135) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(2107, jsonObject);
              if (fromScreen.equals("wcsm")) {
                loadSelectedValues(getString(R.string.smoking_search), false);
              } else {
                loadRefineItems("SMOKINGHABITS", getString(R.string.smoking_habits), getString(R.string.smoking_search), false);
              }
            } else if (searchType == 136) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(2106, jsonObject);
              if (fromScreen.equals("wcsm")) {
                loadSelectedValues(getString(R.string.drinking_search), false);
              } else {
                loadRefineItems("DRINKINGHABITS", getString(R.string.drinking_search), getString(R.string.drinking_search), false);
              }

            } else if (searchType == 137) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(520, jsonObject);
              if (fromScreen.equals("wcsm")) {
                loadSelectedValues(getString(R.string.employed_in), true);
              } else {
                loadRefineItems("EMPLOYEDIN", getString(R.string.employed_search), getString(R.string.employed_in), true);
              }

            } else if (searchType == 145) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(2115, jsonObject);
              if (fromScreen.equals("wcsm")) {
                loadSelectedValues(getString(R.string.physical_status), false);
              } else {
                loadRefineItems("PHYSICALSTATUS", getString(R.string.physical_status), getString(R.string.physical_status), false);
              }
            } else if (searchType == 139) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(20076, jsonObject);
              // Types 139 to 144 and 151 always use loadRefineItems, with no "wcsm" path.
              loadRefineItems("COMPLEXION", getString(R.string.complexion), getString(R.string.complexion), true);
            } else if (searchType == 140) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(20077, jsonObject);
              loadRefineItems("BODYTYPE", getString(R.string.body_type), getString(R.string.body_type), true);
            } else if (searchType == 141) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(20078, jsonObject);
              loadRefineItems("FAMILYTYPE", getString(R.string.family_type), getString(R.string.family_type), true);
            } else if (searchType == 142) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(20079, jsonObject);
              loadRefineItems("FAMILYVALUE", getString(R.string.family_value), getString(R.string.family_value), true);
            } else if (searchType == 143) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(20080, jsonObject);
              loadRefineItems("FAMILYSTATUS", getString(R.string.family_status), getString(R.string.family_status), true);
            } else if (searchType == 144) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(20081, jsonObject);
              loadRefineItems("PROFILECREATEDBY", getString(R.string.created_by), getString(R.string.created_by), true);
            } else if (searchType == 151) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(536, jsonObject);
              loadRefineItems("GOTHRAM", getString(R.string.gothram), gothramLabelValue, true);
            } else if (searchType == 153) {
              // Builds the birth-time choices by hand: option "1" first, then the parsed items,
              // then options "2" and "0". Each is marked selected from refineLabel.
              fetchedOptions = new ArrayList<>();
              // A label with a "~" in it always checks option "1". For example, "1~2" splits into
              // two parts, so "1" is checked, and the contains tests below also check "2" while
              // leaving "0" unchecked.
              if (refineLabel.split("~").length > 1) {
                fetchedOptions.add(new RefineSearchCheckBox_ModelClass("1", getString(R.string.dont_know_your_birth_time), true));
              } else {
                // A label with no "~" is checked with substring tests. "0" checks only the "0"
                // option. "10" checks both "1" and "0", because contains matches digits anywhere
                // in the label.
                fetchedOptions.add(new RefineSearchCheckBox_ModelClass("1", getString(R.string.dont_know_your_birth_time), (refineLabel.contains("1")) ? true : false));
              }
              // checkBoxItems is cleared, and the options below go into fetchedOptions. They are
              // then copied into checkBoxItems, which the final fall-through adapter binds.
              checkBoxItems.clear();
              if (refineLabel.contains("1")) {
                // The flag given to parseWithFlag follows the same "1" test as the first option,
                // so the parsed items are flagged together with it.
                fetchedOptions.addAll(objParser.parseWithFlag(20133, jsonObject, true));
              } else {
                fetchedOptions.addAll(objParser.parseWithFlag(20133, jsonObject, false));
              }
              fetchedOptions.add(new RefineSearchCheckBox_ModelClass("2", getString(R.string.do_not_wish_to_provide), ((refineLabel.contains("2")) ? true : false)));
              fetchedOptions.add(new RefineSearchCheckBox_ModelClass("0", getString(R.string.no), ((refineLabel.contains("0")) ? true : false)));
              checkBoxItems.addAll(fetchedOptions);
              // Removing the divider and its height applies to optionsList itself, so it stays in
              // effect for later responses that reuse the same list.
              optionsList.setDivider(null);
              optionsList.setDividerHeight(0);
            } else if (searchType == 146) {
              try {
                // Uses the same two-step parse as type 13 but with grouping code 20085.
                displayItems = (ArrayList<RefineListItem>) objParser.parseGrouping(20085, (EducationGrouping) new ResponseParser(context).parse(20045, new JSONObject(result)));
                // Read right after parseGrouping, because this branch relies on that call to fill
                // the parser's headerPositions.
                headerPositions = objParser.headerPositions;
                searchInput.setVisibility(View.VISIBLE);
                optionsList.setVisibility(View.VISIBLE);
                searchInput.setHint(getString(2131889071).substring(0, getString(2131889071).length() - 1));
                // Runs after the search field is set up and stays inside the try, so a parse
                // failure skips it.
                addAnyOption(false);
              } catch (Exception exception) {
                ExceptionTrack.getInstance().TrackResponseCatch(exception, "" + requestCode, response);
              }
            } else if (searchType == 148) {
              // Single-choice list: each option is marked selected only when its position equals
              // refineLabel, ignoring case. With refineLabel "3", only the option whose position
              // is "3" is checked.
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(20104, jsonObject);
              for (int i = 0; i < fetchedOptions.size(); i++) {
                RefineSearchCheckBox_ModelClass tempObject = fetchedOptions.get(i);
                if (fetchedOptions.get(i).position.equalsIgnoreCase(refineLabel)) {
                  tempObject.selected = true;
                } else {
                  tempObject.selected = false;
                }
                fetchedOptions.set(i, tempObject);
                // checkBoxItems grows by one entry per option and is not cleared first, so it
                // keeps any items it held before this response.
                checkBoxItems.add(selectedItem.addAllValues(tempObject));
              }
              updateListVisibility(getString(R.string.profile_modified_by), checkBoxItems);
            } else if (searchType == 147) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(2121, jsonObject);
              if (fromScreen.equals("wcsm")) {
                loadSelectedValues(getString(R.string.citizenship), true);
              } else {
                loadRefineItems("CITIZENSHIP", getString(R.string.citizenship), getString(R.string.citizenship), false);
                updateListVisibility(getString(R.string.citizenship), checkBoxItems);
              }
            } else if (searchType == 102) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(2106, jsonObject);
              // checkBoxItems is set to the same list object as fetchedOptions, not a copy. From
              // here to type 130, and for 305, any change made through one name shows up in the
              // other.
              checkBoxItems = fetchedOptions;
              updateListVisibility(getString(R.string.drinking_search), checkBoxItems);
            } else if (searchType == 103) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(2107, jsonObject);
              checkBoxItems = fetchedOptions;
              updateListVisibility(getString(R.string.smoking_habits), checkBoxItems);
            } else if (searchType == 104) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(2108, jsonObject);
              checkBoxItems = fetchedOptions;
              updateListVisibility(getString(2131888671), checkBoxItems);
            } else if (searchType == 105) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(2109, jsonObject);
              checkBoxItems = fetchedOptions;
              updateListVisibility(getString(2131888170), checkBoxItems);
            } else if (searchType == 106) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(2110, jsonObject);
              checkBoxItems = fetchedOptions;
              updateListVisibility(getString(2131888275), checkBoxItems);
            } else if (searchType == 107) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(2111, jsonObject);
              checkBoxItems = fetchedOptions;
              updateListVisibility(getString(2131888997), checkBoxItems);
            } else if (searchType == 108) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(2112, jsonObject);
              checkBoxItems = fetchedOptions;
              updateListVisibility(getString(2131889654), checkBoxItems);
            } else if (searchType == 109) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(2113, jsonObject);
              checkBoxItems = fetchedOptions;
              updateListVisibility(getString(2131887963), checkBoxItems);
            } else if (searchType == 110) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(2114, jsonObject);
              checkBoxItems = fetchedOptions;
              updateListVisibility(getString(2131888756), checkBoxItems);
            } else if (searchType == 111) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(2115, jsonObject);
              checkBoxItems = fetchedOptions;
              updateListVisibility(getString(R.string.physical_status), checkBoxItems);
            } else if (searchType == 112) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(2116, jsonObject);
              checkBoxItems = fetchedOptions;
              updateListVisibility(getString(R.string.country_resides), checkBoxItems);
            } else if (searchType == 113) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(2122, jsonObject);
              checkBoxItems = fetchedOptions;
              updateListVisibility(getString(2131888928), checkBoxItems);
            } else if (searchType == 114) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(2118, jsonObject);
              checkBoxItems = fetchedOptions;
              updateListVisibility(getString(2131888224), checkBoxItems);
            } else if (searchType == 115) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(2120, jsonObject);
              checkBoxItems = fetchedOptions;
              updateListVisibility(getString(2131889849), checkBoxItems);
            } else if (searchType == 116) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(2119, jsonObject);
              checkBoxItems = fetchedOptions;
              updateListVisibility(getString(2131888223), checkBoxItems);
            } else if (searchType == 117 || searchType == 134) {
              // Types 117 and 134 share parser code 2121 and the same label.
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(2121, jsonObject);
              checkBoxItems = fetchedOptions;
              updateListVisibility(getString(2131887576), checkBoxItems);
            } else if (searchType == 119) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(2123, jsonObject);
              checkBoxItems = fetchedOptions;
              updateListVisibility(getString(2131889073), checkBoxItems);
            } else if (searchType == 120) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(2126, jsonObject);
              checkBoxItems = fetchedOptions;
              updateListVisibility(getString(2131889370), checkBoxItems);
            } else if (searchType == 121) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(2127, jsonObject);
              checkBoxItems = fetchedOptions;
              updateListVisibility(getString(2131889671), checkBoxItems);
            } else if (searchType == 123) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(2131, jsonObject);
              checkBoxItems = fetchedOptions;
              updateListVisibility(getString(2131889548), checkBoxItems);
            } else if (searchType == 124) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(2133, jsonObject);
              checkBoxItems = fetchedOptions;
              updateListVisibility(getString(2131887772), checkBoxItems);
            } else if (searchType == 125) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(2130, jsonObject);
              checkBoxItems = fetchedOptions;
              updateListVisibility(getString(2131887759), checkBoxItems);
            } else if (searchType == 126) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(2135, jsonObject);
              checkBoxItems = fetchedOptions;
              updateListVisibility(getString(R.string.gothram), checkBoxItems);
            } else if (searchType == 127) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(2134, jsonObject);
              checkBoxItems = fetchedOptions;
              updateListVisibility(getString(2131887334), checkBoxItems);
            } else if (searchType == 128) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(2098, jsonObject);
              checkBoxItems = fetchedOptions;
              updateListVisibility(getString(2131889651), checkBoxItems);
            } else if (searchType == 130) {
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(2138, jsonObject);
              checkBoxItems = fetchedOptions;
              updateListVisibility(getString(2131887308), checkBoxItems);
            } else if (searchType == 305) {
              // Uses the same parser code and label as type 111.
              fetchedOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) objParser.parse(2115, jsonObject);
              checkBoxItems = fetchedOptions;
              updateListVisibility(getString(R.string.physical_status), checkBoxItems);
            } else if (searchType == 118) {
              try {
                // The same parse and view setup as type 13, plus addAnyOption(false) once the rows
                // exist.
                displayItems = (ArrayList<RefineListItem>) objParser.parseGrouping(550, (EducationGrouping) new ResponseParser(context).parse(20045, new JSONObject(result)));
                searchInput.setVisibility(View.VISIBLE);
                optionsList.setVisibility(View.VISIBLE);
                searchInput.setHint(getString(2131887857).substring(0, getString(2131887857).length() - 1));
                addAnyOption(false);
              } catch (Exception exception) {
                ExceptionTrack.getInstance().TrackResponseCatch(exception, "" + requestCode, response);
              }
            }

            // Bind the parsed options to the spinners or the list for this search type
            if (searchType == 2 || searchType == 1002) {
              // Both spinners start on the full height list. The selection index comes from
              // getSeletctedValuesForHeight, using the stored from-value: type 2 uses fromHeight
              // and 1002 uses keySearchFromHeight.
              CheckBoxItemAdapter adapter = new CheckBoxItemAdapter(getActivity(), fetchedOptions);
              firstSpinner.setAdapter(adapter);
              firstSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(fetchedOptions, (searchType == 2) ? Constants.fromHeight : Constants.keySearchFromHeight));

              // A stored from position of 0 leaves the to-spinner on the full list. Any other
              // value narrows it first.
              if (Constants.fromHeightSpinnerPos == 0) {
                CheckBoxItemAdapter adapter1 = new CheckBoxItemAdapter(getActivity(), fetchedOptions);
                secondSpinner.setAdapter(adapter1);
                secondSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(fetchedOptions, (searchType == 2) ? Constants.toHeight : Constants.keySearchToHeight));

              } else {
                // Has to run before the to-adapter is built, because that adapter is built from
                // degreeOptions, the list this call is relied on to fill.
                fillHeightItems(Constants.fromHeightSpinnerPos);

                CheckBoxItemAdapter adapter1 = new CheckBoxItemAdapter(getActivity(), degreeOptions);
                secondSpinner.setAdapter(adapter1);
                // The to-selection is looked up in the narrowed list, so the index matches
                // degreeOptions and not fetchedOptions.
                secondSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(degreeOptions, (searchType == 2) ? Constants.toHeight : Constants.keySearchToHeight));

              }
            } else if (searchType == 13 || searchType == 118 || searchType == 146) {

              // A new adapter is built on each response. If the parse above failed, displayItems
              // may still hold the rows from an earlier response.
              listAdapter = new FilterableListAdapter2(getActivity(), displayItems);
              optionsList.setAdapter(listAdapter);
            } else if (searchType == 131) {
              // This reads fromIncomeSpinnerPos as it was before this response. The position is
              // recomputed from Constants.fromIncome a few lines below.
              if (Constants.fromIncomeSpinnerPos > 2) {
                incomeSpinnerPosition = 2;
              }
              CheckBoxDropDownAdapter adapter = new CheckBoxDropDownAdapter(getActivity(), fetchedOptions);
              firstSpinner.setAdapter(adapter);
              // The from position is stored back into Constants before the test below, so the test
              // uses the position of the stored fromIncome inside this response's list.
              Constants.fromIncomeSpinnerPos = CommonUtilities.getInstance().getSeletctedValuesForHeight(fetchedOptions, Constants.fromIncome);
              firstSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(fetchedOptions, Constants.fromIncome));
              // Positions 0 and 1 bind the full list to the to-spinner and then hide it, so no
              // upper income bound is offered. For example, a from position of 1 hides
              // secondSpinner and sets firstLoad to false.
              if (Constants.fromIncomeSpinnerPos == 0 || Constants.fromIncomeSpinnerPos == 1) {
                CheckBoxDropDownAdapter adapter1 = new CheckBoxDropDownAdapter(getActivity(), fetchedOptions);
                secondSpinner.setAdapter(adapter1);
                secondSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(fetchedOptions, Constants.toIncome));
                secondSpinner.setVisibility(View.GONE);
                firstLoad = false;
              } else {
                if (Constants.fromIncomeSpinnerPos > 1) {
                  fillIncomeItems(Constants.fromIncomeSpinnerPos);
                } else {
                  fillIncomeItems(Constants.fromIncomeSpinnerPos);
                }
                // Both branches above call fillIncomeItems with the same position, and the
                // to-spinner is then bound to incomeList.
                CheckBoxDropDownAdapter adapter1 = new CheckBoxDropDownAdapter(getActivity(), incomeList);
                secondSpinner.setAdapter(adapter1);
                // The to position is worked out against the narrowed incomeList and stored in
                // Constants as well as being used for the selection.
                Constants.toIncomeSpinnerPos = CommonUtilities.getInstance().getSeletctedValuesForHeight(incomeList, Constants.toIncome);
                secondSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(incomeList, Constants.toIncome));
              }
            } else {
              // This branch also catches types such as 149 that never set checkBoxItems in
              // this call, so it binds whatever checkBoxItems already holds.
              adapter = new RefineSearchAdapter(getActivity(), searchType, checkBoxItems);

              optionsList.setAdapter(adapter);
            }
          } else {
            // The service replied but marked its result invalid. The user sees the generic error,
            // the listener is reset and the hidden content is shown again.
            CommonUtilities.getInstance().displayToastMessage(getString(R.string.service_went_wrong), getActivity());
            if (listener != null) {
              listener.onReset();
            }

            contentLayout.setVisibility(View.VISIBLE);
          }
        } catch (JSONException exception) {
          // Only JSONException is caught here. It covers missing keys in the validity check and
          // any JSON errors from the parse calls that are not inside their own try block.
          ExceptionTrack.getInstance().TrackResponseCatch(exception, "" + requestCode, response);
        }
      }
    } else {
      // An empty or null body gets the same treatment as an invalid service response: the error
      // toast, onReset when a listener is set, and the content shown again.
      CommonUtilities.getInstance().displayToastMessage(getString(R.string.service_went_wrong), getActivity());
      if (listener != null) {
        listener.onReset();
      }

      contentLayout.setVisibility(View.VISIBLE);
    }
  }

}
