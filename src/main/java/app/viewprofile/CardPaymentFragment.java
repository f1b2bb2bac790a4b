/*
 * Runs a card-payment form that collects a card number, an expiry typed as MM/YY (plus month and
 * year spinners), a CVV and an optional recurring-payment choice, then hands the payment to a
 * gateway activity. While the card number is typed, a watcher classifies the card through
 * Cardvalidation and sets the brand icon and length limits. It also sends a request whose reply,
 * handled in onReceiveResult under code 20087, shows or hides the recurring checkbox. In upselling
 * mode onCreateView pre-fills and locks the card fields and requests order details under code
 * 2018; the reply fills orderDetails and gatewayMode, which submitPayment reads later.
 * submitPayment checks the fields in a fixed order, stops at the first failure with a field error,
 * and otherwise builds a positional parameter list and starts JuspayGateway or Gateway.
 */
package app.viewprofile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.appsflyer.AppsFlyerLib;
import com.brinora.R;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomCheckBox;
import com.brinora.ui.activities.Gateway;
import com.brinora.ui.activities.JuspayGateway;
import com.brinora.ui.activities.UpsellingPayment;
import com.brinora.utils.Cardvalidation;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.TimeElapseUtils;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.brinora.view.registration.RegistrationPayementActivity;
import com.brinora.view.webview.WebViewActivity;
import com.gamooga.livechat.client.LiveChatActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import listeners.ResponseListener;
import app.font.FontLoader;
import ViewTagHelper.ErrorReporter;

/**
 * Registered as the click listener for the form's clickable views and passed as the
 * ResponseListener for every request it enqueues, so all network replies come back through
 * onReceiveResult keyed by request code.
 */
public class CardPaymentFragment extends Fragment implements View.OnClickListener, ResponseListener {

    public EditText cardNumberField;
    public EditText cvvField;
    public Spinner yearSpinner;
    public Spinner monthSpinner;
    public ImageView cardIcon;
    public CustomButton payButton;
    /**
     * Holds the placeholder "Expiry Year" at index 0 followed by 21 years starting at the current
     * one. If the current year is Y, the list is the placeholder, then Y through Y+20, which is 22
     * items in all.
     */
    public ArrayList<String> expiryYears;
    public TextView assistanceText;
    public TextView amountDueText;
    public String matriId;
    public String userName;
    public Bundle arguments;
    public String payOption;
    /**
     * Taken from Calendar.MONTH, which counts from 0 for January. The expiry checks compare it
     * directly with the two-digit month the user enters.
     */
    public int currentMonth;
    public HashMap<String, String> paymentOptionMap;
    /**
     * Stays null until a successful 2018 reply builds it in onReceiveResult. The upselling paths
     * in the card watcher and in submitPayment read it.
     */
    public HashMap<String, String> orderDetails;
    public int currentYear;
    /**
     * Set to -1 when Cardvalidation rejects the number and reset to 0 when the number drops to 10
     * or fewer digits. Otherwise it keeps the code Cardvalidation returned, which submitPayment
     * checks for -1.
     */
    public int cardType;
    /**
     * Used only in the Visa branch of the card watcher, where it becomes the CVV field's length
     * cap.
     */
    public int maxCardLength;
    /**
     * A single-slot array that is reused. Each brand branch puts a new LengthFilter in slot 0 and
     * reapplies the array to the card-number field.
     */
    public InputFilter[] inputFilters;
    /**
     * Holds the drawable for the last recognised brand, or the error drawable. It is passed to
     * every clearValidation call so the card field keeps the matching icon when its error is
     * cleared.
     */
    public Drawable errorIcon;
    public TextView helpText;

    public TextView upsellTitle;
    public TextView policyLink;
    public CustomCheckBox recurringCheckBox;
    /**
     * Read from the HIGHERPACKENABLE argument and sent unchanged in both payment parameter lists.
     */
    public String higherPackEnable = "";
    /**
     * Index 0 is a placeholder, so for a real month the spinner position equals the month number.
     * For example, position 3 is "03".
     */
    public final String[] monthNames = new String[]{"Expiry Month", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
    public final String trueValue = "true";
    //intializing variable for Retrofit
    public final ApiServices apiService = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(20049));
    /**
     * Alias of this, passed as the callback when requests are enqueued.
     */
    public final CardPaymentFragment responder = this;
    /**
     * Each Call enqueued in this class is added here when it is created.
     */
    public final ArrayList pendingCalls = new ArrayList();
    /**
     * Decides the gateway only on the upselling path: "1" starts JuspayGateway and any other value
     * starts Gateway. A 2018 reply overwrites it with the server's ENABLEJUSTPAYBROWSER value.
     */
    public String gatewayMode = "1";

    public TextInputLayout cardNumberLayout;
    public TextInputLayout expiryLayout;
    public TextInputLayout cvvLayout;
    public EditText expiryInput;
    /**
     * Used both as the placeholder position of the spinners and as the empty-length check on
     * replies.
     */
    public static final int ZERO_INDEX = 0;

    public Activity activity;

    @Override
    public void onAttach(Activity attachedActivity) {
        super.onAttach(attachedActivity);
        activity = attachedActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Uses the token of the fragment's root view, so it must be called only after onCreateView has
     * returned a view. Otherwise getView() returns null.
     */
    public final void hideKeyboard() {

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(),InputMethodManager.RESULT_UNCHANGED_SHOWN);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Stays null if inflation itself throws, and in that case null is returned to the fragment
        // manager.
        View cardPayLayout = null;
        try {
            cardPayLayout = layoutInflater.inflate(R.layout.profile_view_card_pay_layout, container, false);
            expiryYears = new ArrayList<>();
            inputFilters = new InputFilter[1];
            // The member id and user name are read once here and later sent with the recurring
            // check, the upselling order request and the payment parameters.
            matriId = SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(), "UserMatriId");
            userName = SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(), "User_Name");
            arguments = getArguments();
            // When no arguments are supplied, payOption, paymentOptionMap and higherPackEnable
            // keep their defaults: null, null and "".
            if (arguments != null) {
                arguments.getBoolean("isnriflag");
                payOption = arguments.getString("pay_option");
                // Cast from a Serializable argument. The amount text and the regular payment path
                // both read TOTAL_AMOUNT, ORDERID, PRODUCT_ID and other keys from this map.
                paymentOptionMap = (HashMap<String, String>) arguments.getSerializable("payment_option_map");
                higherPackEnable = arguments.getString("HIGHERPACKENABLE");
            }

            Calendar calendar = Calendar.getInstance();
            currentYear = calendar.get(Calendar.YEAR);
            currentMonth = calendar.get(Calendar.MONTH);
            expiryYears.add("Expiry Year");
            // The upper bound is exclusive, so exactly 21 years are added after the placeholder.
            for (int year = this.currentYear; year <  this.currentYear + 21; ++year) {
                this.expiryYears.add(Integer.toString(year));
            }

            cardNumberField = cardPayLayout.findViewById(R.id.card_number);
            cvvField = cardPayLayout.findViewById(R.id.cvv);
            cardIcon = cardPayLayout.findViewById(R.id.cardStatImg);
            payButton = cardPayLayout.findViewById(R.id.debit_pay_now);
            assistanceText = cardPayLayout.findViewById(R.id.payment_no);
            amountDueText = cardPayLayout.findViewById(R.id.amountDue);
            helpText = cardPayLayout.findViewById(R.id.helpNeed);
            monthSpinner = cardPayLayout.findViewById(R.id.expiry_month);
            yearSpinner = cardPayLayout.findViewById(R.id.expiry_year);

            upsellTitle = cardPayLayout.findViewById(R.id.upselling);
            policyLink = cardPayLayout.findViewById(R.id.policy_link);
            recurringCheckBox = cardPayLayout.findViewById(R.id.chkRecurringCard);

            expiryInput = cardPayLayout.findViewById(R.id.txtExpiryDate);
            cardNumberLayout = cardPayLayout.findViewById(R.id.input_layout_card_num);
            expiryLayout = cardPayLayout.findViewById(R.id.input_layout_text_expiry);
            cvvLayout = cardPayLayout.findViewById(R.id.card_cvv_layout);
            // Applies the light font to both the CVV layout and its text field so the floating
            // hint and the typed digits match.
            cvvLayout.setTypeface(FontLoader.loadFont(getActivity(), R.font.font_light));
            cvvField.setTypeface(FontLoader.loadFont(getActivity(), R.font.font_light));

            // These seven views all route to onClick, which switches on the view id.
            assistanceText.setOnClickListener(this);
            cardNumberField.setOnClickListener(this);
            cvvField.setOnClickListener(this);
            helpText.setOnClickListener(this);
            payButton.setOnClickListener(this);
            upsellTitle.setOnClickListener(this);
            policyLink.setOnClickListener(this);
            assistanceText.setText(Constants.payment_assistance_no);
            // Reads TOTAL_AMOUNT from the argument map. If that map is null, the exception ends
            // setup here and the outer catch logs it.
            amountDueText.setText("Amount Due " + paymentOptionMap.get("TOTAL_AMOUNT"));
            assistanceText.setText(Constants.payment_assistance_no);
            // The help link is hidden on global builds, so its live-chat action in onClick cannot
            // be reached there.
            if (CommonUtilities.isGlobalMatrimony()) {
                helpText.setVisibility(View.GONE);
            }
            // Hides the keyboard from both text fields before the spinner opens. Returning false
            // leaves the touch unconsumed, so the spinner still shows its drop-down.
            monthSpinner.setOnTouchListener(new View.OnTouchListener() {

                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(cardNumberField.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(cvvField.getWindowToken(), 0);
                    return false;
                }
            });
            // Same keyboard handling as the month spinner, applied to the year spinner.
            yearSpinner.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(cardNumberField.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(cvvField.getWindowToken(), 0);
                    return false;
                }
            });

            // The adapter shows monthNames as given, so the selected position maps straight to the
            // month number.
            this.monthSpinner.setAdapter(new ArrayAdapter(getActivity(), R.layout.profile_spinner_item, monthNames));
            this.monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Choosing a real month opens the year spinner straight away. In upselling
                    // mode this is skipped because both spinners are preset and disabled.
                    if (CardPaymentFragment.this.monthSpinner.getSelectedItemPosition() != 0 ) {
                        if (arguments.getString("from_upselling") == null) {
                            CardPaymentFragment.this.yearSpinner.performClick();
                        }
                    }

                    Object item = parent.getItemAtPosition(position);
                    String selectItem = item.toString();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // The adapter uses expiryYears, so position 0 is the placeholder and position n is the
            // current year plus n minus 1.
            this.yearSpinner.setAdapter(new ArrayAdapter(getActivity(), R.layout.profile_spinner_item, expiryYears));
            this.yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    Object item = parent.getItemAtPosition(position);
                    String selectedItem = item.toString();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Clears the CVV error once exactly three characters are present. A four-character CVV
            // does not clear it here; submitPayment clears it when validation passes.
            cvvField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The length is taken after trimming, so surrounding spaces do not count
                    // toward the three characters.
                    if (cvvField.getText().toString().trim().length() == 3) {
                        CommonUtilities.getInstance().removeError(cvvLayout, cvvField, getActivity());
                    }
                }
            });
            // Keeps editing at the end of the expiry text. If the cursor is anywhere else, it is
            // moved to the end and the key is consumed, so the formatter below only ever sees
            // characters appended or removed at the end.
            expiryInput.setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if ((expiryInput.getSelectionStart() == expiryInput.getText().toString().length()))
                        return false;
                    expiryInput.setSelection(expiryInput.getText().toString().length());
                    return true;
                }
            });
            expiryInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Pushes the cursor to the end after every change, including the changes made
                    // by setText inside afterTextChanged.
                    expiryInput.setSelection(expiryInput.getText().toString().length());

                }

                // Formats the text as MM/YY while typing. Each setText call here runs this watcher
                // again on the new text, so the branches are written to settle after one extra
                // pass.
                @Override
                public void afterTextChanged(Editable s) {


                    // A leading digit from 2 to 9 cannot start a valid month, so it gets a zero in
                    // front. For example, typing "5" becomes "05", and the re-entered pass sees
                    // two digits no greater than 12 and leaves it alone.
                    if (s.toString().trim().length() == 1 &&
                            Integer.parseInt(s.toString().trim()) > 1) {
                        expiryInput.setText("0" + s.toString().trim());
                        expiryInput.setSelection(expiryInput.getText().toString().length());

                    }
                    // Two digits above 12 are cut back to the first digit. For example, "13"
                    // becomes "1", and the user can then type a valid second digit.
                    if (s.toString().trim().length() == 2) {
                        if (Integer.parseInt(s.toString().trim()) > 12) {
                            expiryInput.setText("" + s.toString().charAt(0));
                        }
                    } else if (s.length() == 3) {
                        if (s.toString().contains("/")) {
                            expiryInput.setText(s.toString().replace("/", ""));
                            expiryInput.setSelection(expiryInput.getText().toString().length());
                        } else {
                            expiryInput.setText(s.subSequence(0, 2) + "/" + s.toString().charAt(2));
                            expiryInput.setSelection(expiryInput.getText().toString().length());
                        }
                    } else if (s.length() == 5) {

                        if (expiryInput.getText().toString().split("/").length == 2) {


                            int length = expiryInput.getText().toString().split("/").length;
                            String Zero = expiryInput.getText().toString().split("/")[0];
                            String One = "20" + expiryInput.getText().toString().split("/")[1];

                            // Re-validate only while an expiry error is shown
                            if (expiryLayout.getError() != null && expiryLayout.getError().toString().trim().length() > 0) {
                                // The year must have four digits and not be earlier than the
                                // current year. In the current year, the month must be greater
                                // than currentMonth; anything else sets "Enter a valid date".
                                if (One.length() == 4 &&
                                        !One.equalsIgnoreCase("") &&
                                        Integer.parseInt(One) >= currentYear) {
                                    if (Integer.parseInt(One) == currentYear &&
                                            Integer.parseInt(Zero) <= currentMonth) {
                                        CommonUtilities.getInstance().clearValidation(cardNumberLayout, cardNumberField, "", errorIcon);
                                        CommonUtilities.getInstance().setError(expiryLayout, expiryInput, "Enter a valid date", getActivity());
                                    } else {
                                        CommonUtilities.getInstance().removeError(expiryLayout, expiryInput, getActivity());
                                    }
                                } else {
                                    CommonUtilities.getInstance().setError(expiryLayout, expiryInput, "Please enter the correct year", getActivity());

                                    CommonUtilities.getInstance().clearValidation(cardNumberLayout, cardNumberField, "", errorIcon);
                                }

                            }
                        }
                        // Focus moves to the CVV as soon as five characters are present, whether
                        // or not the date passed the checks above.
                        cvvField.requestFocus();

                    }
                }
            });
            // Sets the starting icon for the card field, used by clearValidation if the expiry is
            // validated before any brand is recognised.
            errorIcon = getResources().getDrawable(R.drawable.error);
            cardNumberField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Spaces are removed before the digits are counted and classified, so a
                    // formatted number like "4111 1111 111" counts as 11 digits.
                    String cardNumber = charSequence.toString().replaceAll(" ", "");
                    // Classification, icon updates and the recurring request all run only after
                    // more than 10 digits have been entered, and they run again on every further
                    // change.
                    if (cardNumber.toString().length() > 10) {
                        cardType = Cardvalidation.checkCreditCardRINRI(cardNumber);
                        // A rejected number shows the error icon and hides and unchecks the
                        // recurring option. No recurring request is sent for it.
                        if (cardType == -1) {
                            cardIcon.setImageResource(R.drawable.error);
                            cardNumberField.setCompoundDrawablesWithIntrinsicBounds(
                                    0, 0, R.drawable.error, 0);
                            errorIcon = getResources().getDrawable(R.drawable.error);
                            recurringCheckBox.setChecked(false);
                            recurringCheckBox.setVisibility(View.GONE);
                        } else {
                            switch (cardType) {
                                // Visa changes only the CVV cap, set to four characters from
                                // maxCardLength, and leaves the card-number field's length filter
                                // unchanged.
                                case 1:
                                maxCardLength = 4;
                                InputFilter[] inputFilterArray = new InputFilter[1];
                                inputFilterArray[0] = new InputFilter.LengthFilter(maxCardLength);
                                cvvField.setFilters(inputFilterArray);
                                    cardIcon.setImageResource(R.drawable.visa);
                                    cardNumberField.setCompoundDrawablesWithIntrinsicBounds(
                                            0, 0, R.drawable.visa, 0);
                                    errorIcon = getResources().getDrawable(R.drawable.visa);
                                    CommonUtilities.getInstance().clearValidation(cardNumberLayout, cardNumberField, " ", errorIcon);

                                    break;
                                case 4:
                                    // Limits the card field to 16 characters. The filter counts
                                    // every character in the field, spaces included.
                                    inputFilters[0] = new InputFilter.LengthFilter(16);
                                    cardNumberField.setFilters(inputFilters);
                                    cardIcon.setImageResource(R.drawable.maestro);
                                    cardNumberField.setCompoundDrawablesWithIntrinsicBounds(
                                            0, 0, R.drawable.maestro, 0);
                                    errorIcon = getResources().getDrawable(R.drawable.maestro);

                                    CommonUtilities.getInstance().clearValidation(cardNumberLayout, cardNumberField, " ", errorIcon);
                                    break;
                                case 11:
                                    inputFilters[0] = new InputFilter.LengthFilter(16);
                                    cardNumberField.setFilters(inputFilters);
                                    cardIcon.setImageResource(R.drawable.diners);
                                    cardNumberField.setCompoundDrawablesWithIntrinsicBounds(
                                            0, 0, R.drawable.diners, 0);

                                    errorIcon = getResources().getDrawable(R.drawable.diners);
                                    CommonUtilities.getInstance().clearValidation(cardNumberLayout, cardNumberField, " ", errorIcon);

                                    break;
                                case 7:
                                    // Once the stripped number reaches 19 digits, the expiry
                                    // spinners and the CVV field are hidden. Unlike most other
                                    // brands, no length filter is applied to the card field here.
                                    if (cardNumber.length() == 19) {
                                        monthSpinner.setVisibility(View.GONE);
                                        yearSpinner.setVisibility(View.GONE);
                                        cvvField.setVisibility(View.GONE);

                                    }
                                    cardIcon.setImageResource(R.drawable.amex);
                                    cardNumberField.setCompoundDrawablesWithIntrinsicBounds(
                                            0, 0, R.drawable.amex, 0);

                                    errorIcon = getResources().getDrawable(R.drawable.amex);
                                    CommonUtilities.getInstance().clearValidation(cardNumberLayout, cardNumberField, " ", errorIcon);


                                    break;
                                case 15:
                                    inputFilters[0] = new InputFilter.LengthFilter(16);
                                    cardNumberField.setFilters(inputFilters);
                                    cardIcon.setImageResource(R.drawable.rupay_noborder);
                                    cardNumberField.setCompoundDrawablesWithIntrinsicBounds(
                                            0, 0, R.drawable.rupay_noborder, 0);
                                    errorIcon = getResources().getDrawable(R.drawable.rupay_noborder);
                                    CommonUtilities.getInstance().clearValidation(cardNumberLayout, cardNumberField, " ", errorIcon);

                                    break;
                                case 8:
                                    inputFilters[0] = new InputFilter.LengthFilter(16);
                                    cardNumberField.setFilters(inputFilters);
                                    cardIcon.setImageResource(R.drawable.jcb_noborder);
                                    cardNumberField.setCompoundDrawablesWithIntrinsicBounds(
                                            0, 0, R.drawable.jcb_noborder, 0);
                                    errorIcon = getResources().getDrawable(R.drawable.jcb_noborder);
                                    CommonUtilities.getInstance().clearValidation(cardNumberLayout, cardNumberField, " ", errorIcon);

                                    break;
                                // An unhandled code shows the error icon but leaves cardType as
                                // returned and does not clear the field error. The recurring
                                // request below is still sent.
                                default:
                                    cardIcon.setImageResource(R.drawable.error);
                                    cardNumberField.setCompoundDrawablesWithIntrinsicBounds(
                                            0, 0, R.drawable.error, 0);
                                    errorIcon = getResources().getDrawable(R.drawable.error);
                                    break;
                            }
                            // Ask the server whether this card supports recurring payments
                            try {
                                // The request is sent only when the network is available, and one
                                // request goes out per qualifying text change. Whichever reply is
                                // processed last decides how the recurring checkbox is shown.
                                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                                    ArrayList<String> paramList1 = new ArrayList();
                                    paramList1.add(matriId);
                                    // Sends the current digits with spaces removed, not the value
                                    // captured at the start of this callback, though both come
                                    // from the same text.
                                    paramList1.add("" + cardNumberField.getText().toString().replaceAll(" ", ""));
                                    paramList1.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "Country_Code"));
                                    // In upselling mode the product id comes from the 2018 order
                                    // details. If orderDetails is still null, the get throws and
                                    // the catch below only logs it.
                                    if (arguments.getString("from_upselling") != null && orderDetails.get("PRODUCT_ID") != null) {
                                        paramList1.add(orderDetails.get("PRODUCT_ID"));
                                    }else {
                                        paramList1.add(paymentOptionMap.get("PRODUCT_ID"));
                                    }
                                    Call<String> mCaller1 = apiService.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(20087), WebServiceUrlParameters.getInstance().getRetroFitParameters(paramList1, 20087));
                                    pendingCalls.add(mCaller1);
                                    // The reply comes back to onReceiveResult under request code
                                    // 20087.
                                    RetrofitConnect.getInstance().AddToEnqueue(mCaller1, responder, 20087);
                                }
                            } catch (Exception e) {
                                ExceptionTrack.getInstance().TrackLog(e);
                            }
                        }
                    } else if(cardNumber.length()<= 11) {
                        // Only 10 or fewer digits reach this branch, because longer input took the
                        // branch above. The card type returns to 0 and the recurring option is
                        // hidden and unchecked.
                        cardType = 0;
                        recurringCheckBox.setChecked(false);
                        recurringCheckBox.setVisibility(View.GONE);
                    }

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Once the field is emptied, its cap goes back to 19 characters. This lifts
                    // any 16-character limit left by a previously recognised brand.
                    if (editable.length() == 0) {
                        inputFilters[0] = new InputFilter.LengthFilter(19);
                        cardNumberField.setFilters(inputFilters);
                    }

                }
            });

            if (arguments.getString("CallFrom") != null) {
                // In the registration and payment flows, the amount-due text and the help row are
                // hidden and the pay-now card loses its margins.
                if (arguments.getString("CallFrom").equalsIgnoreCase("FromRegistration") || arguments.getString("CallFrom").equalsIgnoreCase("FromPayment")) {
                    amountDueText.setVisibility(View.GONE);
                    LinearLayout ehelpLinearLayout = (LinearLayout) cardPayLayout.findViewById(R.id.help_layout);
                    ehelpLinearLayout.setVisibility(View.GONE);

                    if (arguments.getString("CallFrom").equalsIgnoreCase("FromRegistration")) {
                        // Sets a static flag that submitPayment reads later to choose the
                        // analytics labels for free or paid customers.
                        RegistrationPayementActivity.fromRegistration = true;
                        payButton.setText(activity.getResources().getString(R.string.Registration_payment_button_name));
                    }
                    CardView cardview = (CardView) cardPayLayout.findViewById(R.id.ll_pay_now);
                    ViewGroup.MarginLayoutParams cardviewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    cardviewLayoutParams.setMargins(0, 0, 0, 0);
                    cardview.setLayoutParams(cardviewLayoutParams);
                }
            }

            if (arguments.getString("from_upselling") != null) {

                // Upselling mode hides the billing, coupon and divider views, shows the upsell
                // title, and pre-fills and locks the card details passed in the arguments.
                if (arguments.getString("from_upselling").equalsIgnoreCase("upselling")) {

                    upsellTitle.setVisibility(View.VISIBLE);
                    amountDueText.setVisibility(View.GONE);
                    TextView billingAddress = (TextView) cardPayLayout.findViewById(R.id.billing_address);
                    billingAddress.setVisibility(View.GONE);

                    View imageUpselling = cardPayLayout.findViewById(R.id.cardimage_upselling_line);
                    imageUpselling.setVisibility(View.GONE);

                    LinearLayout linearUpselling = (LinearLayout) cardPayLayout.findViewById(R.id.ll_coupon_code);
                    linearUpselling.setVisibility(View.GONE);

                    // Setting the text runs the card-number watcher, so the card type, icon and
                    // recurring request are derived exactly as if the number had been typed.
                    cardNumberField.setText(arguments.getString("upselling_card_num"));

                    // Locking focus and clicks stops edits. Clicking the upsell title in onClick
                    // reverses this and clears the fields.
                    cardNumberField.setFocusable(false);
                    cardNumberField.setFocusableInTouchMode(false);
                    cardNumberField.setClickable(false);


                    String upselllingMonth = monthNames[Integer.parseInt(arguments.getString("upselling_spinner_month_value"))];
                    String upsellingyear = arguments.getString("upselling_spinner_year_value");

                    // The month argument indexes monthNames, and parsing that entry back gives the
                    // same number. For example, "3" picks "03", which parses to 3, the spinner
                    // position for March.
                    monthSpinner.setSelection(Integer.parseInt(monthNames[Integer.parseInt(arguments.getString("upselling_spinner_month_value"))]));
                    monthSpinner.setEnabled(false);
                    // indexOf returns -1 when the year argument is not among the 21 listed years.
                    yearSpinner.setSelection(expiryYears.indexOf(arguments.getString("upselling_spinner_year_value")));
                    yearSpinner.setEnabled(false);

                    if (CommonUtilities.getInstance().isNetAvailable(activity)) {
                        // The list is positional: its order and its count of 18 entries must match
                        // what getRetroFitParameters expects for code 2018. The blank strings hold
                        // their places.
                        ArrayList<String> paramList = new ArrayList();
                        paramList.add(matriId);
                        paramList.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "Country_Code"));
                        paramList.add(arguments.getString("upselling_product_id"));
                        paramList.add(trueValue);
                        paramList.add(arguments.getString("upselling_option_selected"));
                        paramList.add("501");
                        paramList.add("app");
                        paramList.add("");

                        paramList.add("");
                        // Writes a shared static tracking referrer that is visible to other
                        // screens reading Constants.trkReferrer.
                        Constants.trkReferrer = activity.getResources().getString(R.string.Tracking_Referrer_Upselling);
                        paramList.add(activity.getResources().getString(R.string.Tracking_mod_Gamooga_Upselling));
                        paramList.add(activity.getResources().getString(R.string.pay_mode_card));
                        paramList.add("");
                        paramList.add("");
                        paramList.add("");
                        paramList.add("");
                        paramList.add("");
                        paramList.add("");
                        paramList.add("");
                        paramList.add("");
                        Call<String> mCaller = apiService.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2018), WebServiceUrlParameters.getInstance().getRetroFitParameters(paramList, 2018));
                        pendingCalls.add(mCaller);
                        // The reply is handled in onReceiveResult under 2018 and fills
                        // orderDetails and gatewayMode before any upselling payment can use them.
                        RetrofitConnect.getInstance().AddToEnqueue(mCaller, responder, 2018);
                    } else {
                        CommonUtilities.getInstance().showNetworkErrorDialog(activity);
                    }
                }
            }
            // getString needs an attached context, so the elapsed-time tracking stops only while
            // the fragment is still added.
            if (isAdded()) {
                TimeElapseUtils.getInstance(getActivity()).trackStop(getString(R.string.Reg_Paymt_Screen));
            }

        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }

        return cardPayLayout;
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.debit_pay_now:
                    submitPayment();
                    break;
                case R.id.payment_no:
                    // Places a phone call to the same assistance number shown in the text.
                    CommonUtilities.getInstance().callPhoneIntent(activity, Constants.payment_assistance_no);
                    break;
                case R.id.helpNeed:
                    // Records the help click and then hands the member id, domain, payment count
                    // and tag from preferences to the live-chat client library.
                    CommonServiceCodes.getInstance().GamoogaApiCall(activity, "Payment_CN");
                    com.gamooga.livechat.client.a_2.i.c(Constants.MATRIID, 1, Constants.LOGIN_DOMAIN_NAME, SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, Constants.NUMBEROFPAYMENTS), SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, Constants.GAMOOGATAG));
                    break;
                case R.id.upselling:
                    // Unlocks the card field and spinners that upselling mode locked, and clears
                    // the number and both selections back to their placeholders.
                    cardNumberField.setText("");
                    cardNumberField.setFocusable(true);
                    cardNumberField.setFocusableInTouchMode(true);
                    cardNumberField.setClickable(true);

                    monthSpinner.setSelection(ZERO_INDEX);
                    monthSpinner.setEnabled(true);
                    yearSpinner.setSelection(ZERO_INDEX);
                    yearSpinner.setEnabled(true);
                    break;
                case R.id.card_number:
                    // Both text fields route through showKeyboardFor, which only shows the
                    // keyboard inside its live-chat check.
                    showKeyboardFor(cardNumberField);
                    break;
                case R.id.cvv:
                    showKeyboardFor(cvvField);
                    break;
                case R.id.policy_link:
                    // Opens the policy page with policyId 1 when online. When offline, it shows
                    // the connection-failure text through the progress dialog helper.
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                        startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("policyId", 1));
                    } else {
                        CommonUtilities.getInstance().showProgressDialog(getActivity(), activity.getResources().getString(R.string.internet_connection_failed));
                    }
                    break;
            }
        } catch (NumberFormatException nfe) {
            ExceptionTrack.getInstance().TrackLog(nfe);
        } catch (Resources.NotFoundException nfe) {
            ExceptionTrack.getInstance().TrackLog(nfe);
        }
    }

    /**
     * Validates in a fixed order: card number present, type not -1, more than 11 characters,
     * expiry exactly five characters, month 01 to 12, year and month not in the past, then CVV of
     * three or four characters. The first failure sets one field error and ends the method. A
     * runtime error anywhere is logged by the outer catch and shows nothing.
     */
    public final void submitPayment() {
        try {
            String cardNum = cardNumberField.getText().toString().replaceAll(" ", "");
            String cardMonth = "";
            String cardYear = "";
            // The expiry text "05/27" yields month "05" and year "2027". Text without exactly one
            // slash leaves both empty, and the five-character and month checks below then reject
            // it.
            if (expiryInput.getText().toString().split("/").length == 2) {
                int length = expiryInput.getText().toString().split("/").length;
                cardMonth = expiryInput.getText().toString().split("/")[0];
                cardYear = "20" + expiryInput.getText().toString().split("/")[1];
            }

            // The keyboard is hidden before any error is shown, so the error messages are not
            // covered.
            hideKeyboard();
            // Validations
            if (cardNum.length() == 0) {
                CommonUtilities.getInstance().setError(cardNumberLayout, cardNumberField, "Enter a valid card number", getActivity());
            } else if (cardType == -1) {
                CommonUtilities.getInstance().setError(cardNumberLayout, cardNumberField, "Invalid card", getActivity());
            } else if (cardNumberField.length() <= 11) {
                CommonUtilities.getInstance().setError(cardNumberLayout, cardNumberField, "Enter a valid card number", getActivity());
            } else if (expiryInput.getText().toString().length() != 5) {
                CommonUtilities.getInstance().clearValidation(cardNumberLayout, cardNumberField, " ", errorIcon);
                CommonUtilities.getInstance().setError(expiryLayout, expiryInput, "Enter a valid date", getActivity());
            } else if (cardMonth.length() == 2 && !cardMonth.equalsIgnoreCase("") && Integer.parseInt(cardMonth) != 0 && Integer.parseInt(cardMonth) <= 12) {
                if (cardYear.length() == 4 && !cardYear.equalsIgnoreCase("") && Integer.parseInt(cardYear) >= currentYear) {
                    // A card expiring in the current year passes only if its month is greater than
                    // currentMonth, the zero-based value from Calendar.
                    if (Integer.parseInt(cardYear) == currentYear && Integer.parseInt(cardMonth) <= currentMonth) {
                        CommonUtilities.getInstance().clearValidation(cardNumberLayout, cardNumberField, "", errorIcon);
                        CommonUtilities.getInstance().setError(expiryLayout, expiryInput, "Enter a valid date", getActivity());
                    } else {
                        if (cvvField.getText().length() == 0) {
                            CommonUtilities.getInstance().clearValidation(cardNumberLayout, cardNumberField, "", errorIcon);
                            CommonUtilities.getInstance().removeError(expiryLayout, expiryInput, getActivity());
                            CommonUtilities.getInstance().setError(cvvLayout, cvvField, "Enter valid CVV", getActivity());
                        } else if (cvvField.getText().length() == 3 || cvvField.getText().length() == 4) {
                            // Without the argument map there is no order data, so a toast is shown
                            // and no gateway is started.
                            if (paymentOptionMap == null) {
                                CommonUtilities.getInstance().displayToastMessage(this.activity.getResources().getString(R.string.payment_page_error_message), getActivity());
                            } else {
                                CommonUtilities.getInstance().clearValidation(cardNumberLayout, cardNumberField, "", errorIcon);
                                CommonUtilities.getInstance().removeError(expiryLayout, expiryInput, getActivity());
                                CommonUtilities.getInstance().removeError(cvvLayout, cvvField, getActivity());
                                if (CommonUtilities.getInstance().isNetAvailable(activity)) {

                                    String subCatLabel;
                                    String recurringKey;
                                    // Maps the checkbox state to the recurring flag sent last in
                                    // the parameters: hidden gives "0", shown and unchecked gives
                                    // "0", shown and checked gives "1". An INVISIBLE checkbox
                                    // falls through to empty strings.
                                    if (recurringCheckBox.getVisibility() == View.GONE) {
                                        subCatLabel = activity.getResources().getString(R.string.recurring_card_gone);
                                        recurringKey = "0";
                                    } else if (recurringCheckBox.getVisibility() == View.VISIBLE && !recurringCheckBox.isChecked()) {
                                        subCatLabel = activity.getResources().getString(R.string.recurring_card_not_checked);
                                        recurringKey = "0";
                                    } else if (recurringCheckBox.getVisibility() == View.VISIBLE && recurringCheckBox.isChecked()) {
                                        subCatLabel = activity.getResources().getString(R.string.recurring_card_checked);
                                        recurringKey = "1";
                                    } else {
                                        subCatLabel = "";
                                        recurringKey = "";
                                    }
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(activity, activity.getResources().getString(R.string.lead_action_card_clicks), activity.getResources().getString(R.string.lead_pay_pay_now), subCatLabel, 1L);
                                    // The upselling branch reads order data from orderDetails,
                                    // which a 2018 reply must already have filled. If it is still
                                    // null, the first get throws and the outer catch logs it
                                    // without starting a gateway.
                                    if (arguments.getString("from_upselling") != null) {
                                        if (arguments.getString("from_upselling").equalsIgnoreCase("upselling")) {

                                            if (orderDetails.get("PRODUCTID") != null && arguments.getString("upselling_option_selected") != null) {
                                                CommonServiceCodes.getInstance().callPaymentLeadAPI("4", orderDetails.get("PRODUCTID"), arguments.getString("upselling_option_selected"), "0");
                                            }

                                            // Both payment lists have 24 positional entries in the
                                            // same order, matched to code 2020 in
                                            // getRetroFitParameters. They differ only in the
                                            // twelfth entry: a session id here, the add-on packs
                                            // on the regular path.
                                            ArrayList<String> paramList = new ArrayList();
                                            paramList.add(matriId);
                                            paramList.add(orderDetails.get("ORDERID"));
                                            paramList.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "Country_Code"));

                                            paramList.add(arguments.getString("upselling_option_selected"));
                                            paramList.add(orderDetails.get("ACTUALAMOUNT"));
                                            paramList.add(cardNum);
                                            paramList.add(orderDetails.get("PRODUCT_ID"));
                                            paramList.add(userName);
                                            paramList.add(cardMonth);
                                            paramList.add(cardYear);
                                            paramList.add(cvvField.getText().toString());
                                            new UpsellingPayment();
                                            // The session id comes from a static getter on
                                            // UpsellingPayment.
                                            paramList.add(UpsellingPayment.getSessionId());
                                            paramList.add(higherPackEnable);
                                            Constants.trkReferrer = activity.getResources().getString(R.string.Tracking_Referrer_Upselling);
                                            paramList.add(activity.getResources().getString(R.string.Tracking_mod_Gamooga_Upselling));
                                            paramList.add(activity.getResources().getString(R.string.pay_mode_card));
                                            paramList.add(payButton.getText().toString());
                                            paramList.add("");
                                            paramList.add("");
                                            paramList.add("");
                                            paramList.add(orderDetails.get("package_CURRENCY"));
                                            paramList.add(orderDetails.get("TOTAL_AMOUNT"));
                                            paramList.add("");
                                            paramList.add("");
                                            paramList.add(recurringKey);

                                            androidx.collection.ArrayMap<String, String> params = WebServiceUrlParameters.getInstance().getRetroFitParameters(paramList, 2020);
                                            Intent intent;
                                            // The upselling path chooses the gateway from the
                                            // per-fragment gatewayMode set by the 2018 reply,
                                            // while the regular path below reads the shared
                                            // Constants.GatewayMode.
                                            if (gatewayMode.equalsIgnoreCase("1")) {
                                                intent = new Intent(getActivity(), JuspayGateway.class);
                                            } else {
                                                intent = new Intent(getActivity(), Gateway.class);
                                            }
                                            // The parameter map is flattened into a single string
                                            // extra for the gateway activity. Product id and
                                            // option are also passed separately.
                                            intent.putExtra("params", Constants.convertMaptoString(params));
                                            intent.putExtra("product_id", orderDetails.get("PRODUCT_ID"));
                                            intent.putExtra("option_selected", arguments.getString("upselling_option_selected"));
                                            startActivity(intent);
                                        }
                                    } else {
                                        // The lead call is made only when the map has a product
                                        // id. The payment parameters are built and sent either
                                        // way.
                                        if (paymentOptionMap.get("PRODUCT_ID") != null) {
                                            CommonServiceCodes.getInstance().callPaymentLeadAPI("4", paymentOptionMap.get("PRODUCT_ID"), payOption, "0");
                                        }

                                        ArrayList<String> paramList = new ArrayList();
                                        paramList.add(matriId);
                                        paramList.add(paymentOptionMap.get("ORDERID"));
                                        paramList.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "Country_Code"));
                                        paramList.add(payOption);
                                        paramList.add(paymentOptionMap.get("ACTUALAMOUNT"));
                                        paramList.add(cardNum);
                                        paramList.add(paymentOptionMap.get("PRODUCT_ID"));
                                        paramList.add(userName);
                                        paramList.add(cardMonth);
                                        paramList.add(cardYear);
                                        paramList.add(cvvField.getText().toString());
                                        paramList.add(paymentOptionMap.get("AddonPacks"));
                                        paramList.add(higherPackEnable);
                                        // Sets the shared referrer to the payment value, replacing
                                        // any upselling value left by an earlier screen.
                                        Constants.trkReferrer = activity.getResources().getString(R.string.Tracking_Referrer_Payment);
                                        paramList.add(activity.getResources().getString(R.string.Tracking_mod_Gamooga_Payment));
                                        paramList.add(activity.getResources().getString(R.string.pay_mode_card));
                                        paramList.add(payButton.getText().toString());
                                        paramList.add("");
                                        paramList.add("");
                                        paramList.add("");
                                        paramList.add(paymentOptionMap.get("package_CURRENCY"));
                                        paramList.add(paymentOptionMap.get("TOTAL_AMOUNT"));
                                        paramList.add("");
                                        paramList.add("");
                                        paramList.add(recurringKey);

                                        androidx.collection.ArrayMap<String, String> params = WebServiceUrlParameters.getInstance().getRetroFitParameters(paramList, 2020);
                                        Intent intent;
                                        if (Constants.GatewayMode.equalsIgnoreCase("1")) {
                                            intent = new Intent(getActivity(), JuspayGateway.class);
                                        } else {
                                            intent = new Intent(getActivity(), Gateway.class);
                                        }

                                        intent.putExtra("params", Constants.convertMaptoString(params));
                                        intent.putExtra("product_id", paymentOptionMap.get("PRODUCT_ID"));
                                        intent.putExtra("option_selected", payOption);
                                        startActivity(intent);
                                        // Reads the static flag set when this screen was opened
                                        // from registration. Once set, that flag stays true for
                                        // later payments too, because nothing in this class resets
                                        // it.
                                        if(RegistrationPayementActivity.fromRegistration){
                                            CommonServiceCodes.getInstance().sendFATrack(activity, R.string.GA_DATA_DETAIL_FREE_CUSTOMER, R.string.GA_DATA_DETAIL_PAY_CLICK, R.string.GA_DATA_DETAIL_FREE_CUSTOMER);

                                        }else{
                                            CommonServiceCodes.getInstance().sendFATrack(activity, R.string.GA_DATA_DETAIL_PAID_CUSTOMER, R.string.GA_DATA_DETAIL_PAY_CLICK, R.string.GA_DATA_DETAIL_PAID_CUSTOMER);

                                        }
                                    }
                                    // Logged after every attempt that passes validation and the
                                    // network check, before any gateway result, with a fixed
                                    // currency of INR and revenue of "0".
                                    HashMap<String, Object> eventValue = new HashMap<>();
                                    eventValue.put("CURRENCY", "INR");
                                    eventValue.put("REVENUE", "0");
                                    AppsFlyerLib.getInstance().logEvent(activity, "af_purchase", eventValue);
                                } else {
                                    // When offline, the parameters are not built and no gateway
                                    // starts; only the network error dialog is shown.
                                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                                }
                            }
                        } else {
                            // CVV lengths of 1, 2 or 5 and more land here. The field is capped at
                            // four characters only after a Visa card has been recognised.
                            CommonUtilities.getInstance().clearValidation(cardNumberLayout, cardNumberField, "", errorIcon);
                            CommonUtilities.getInstance().removeError(expiryLayout, expiryInput, getActivity());
                            CommonUtilities.getInstance().setError(cvvLayout, cvvField, "Enter valid CVV", getActivity());
                        }
                    }
                } else {
                    // A year shorter than four digits or earlier than the current year ends here.
                    // For example, "05/2" never gets this far, because it fails the five-character
                    // check first.
                    CommonUtilities.getInstance().setError(expiryLayout, expiryInput, "Please enter the correct year", getActivity());
                    CommonUtilities.getInstance().clearValidation(cardNumberLayout, cardNumberField, "", errorIcon);
                }
            } else {
                CommonUtilities.getInstance().clearValidation(cardNumberLayout, cardNumberField, "", errorIcon);
                CommonUtilities.getInstance().setError(expiryLayout, expiryInput, "Please enter the correct month", getActivity());
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The keyboard is requested only inside the non-null check on LiveChatActivity.w. When that is
     * null, the click does nothing.
     */
    public final void showKeyboardFor(final EditText editText) {
        try {
            if (LiveChatActivity.w != null) {
                if (LiveChatActivity.w.b) {
                    LiveChatActivity.w.finish();
                }
                final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override
    public void onReceiveResult(int requestCode, Response result) {
        String response = (String) result.body();
        JSONObject PACKAGERATEDESC;
        JSONObject SELECTEDPACKAGEDESC;
        switch (requestCode) {
            // Upselling package and order details
            case 2018:
                // Error replies carry the marker text and a message after a "~". If no "~"
                // follows, the split index throws and ErrorReporter records it with the raw
                // response.
                if (response.contains("ExceptionBlock")) {
                    try {
                        String errorMessage = response.split("~")[1];
                    } catch (Exception e) {
                        ErrorReporter.report("", requestCode, ExceptionTrack.getInstance(), e, result);
                    }
                } else {
                    // An empty body shows the generic payment error toast and leaves orderDetails
                    // unchanged.
                    if (response.isEmpty()) {
                        CommonUtilities.getInstance().displayToastMessage(activity.getResources().getString(R.string.payment_page_error_message), activity);
                    } else {
                        try {
                            JSONObject jobj = new JSONObject(response);
                            // The map is replaced before the status is checked, so a reply that is
                            // not a success leaves orderDetails empty. Later gets then return null
                            // instead of the previous order's values.
                            orderDetails = new HashMap<>();
                            if (jobj.getString("RESPONSECODE").equalsIgnoreCase("200") && jobj.getString("ERRORDESC").equalsIgnoreCase("Success")) {
                                PACKAGERATEDESC = jobj.getJSONObject("PAYMENTREDIRECT").getJSONObject("PACKAGERATEDESC");
                                orderDetails.put("ORDERID", PACKAGERATEDESC.getString("ORDERID"));
                                // Also writes the order id to shared preferences under an empty
                                // key.
                                SharedPreferenceData.getInstance().updateDataInSharedPreferences(activity, "", PACKAGERATEDESC.getString("ORDERID"));
                                orderDetails.put("package_CURRENCY", PACKAGERATEDESC.getString("CURRENCY"));
                                orderDetails.put("ACTUALAMOUNT", PACKAGERATEDESC.getString("ACTUALAMOUNT"));
                                orderDetails.put("DISPLAYTOTAMOUNTPAID", PACKAGERATEDESC.getString("DISPLAYTOTAMOUNTPAID"));
                                String amount = orderDetails.get("DISPLAYTOTAMOUNTPAID");
                                SELECTEDPACKAGEDESC = jobj.getJSONObject("PAYMENTREDIRECT").getJSONObject("SELECTEDPACKAGE").getJSONObject("SELECTEDPACKAGEDESC");
                                orderDetails.put("NAME", SELECTEDPACKAGEDESC.getString("NAME"));
                                orderDetails.put("VALIDMONTHS", SELECTEDPACKAGEDESC.getString("VALIDMONTHS"));
                                orderDetails.put("VALIDDAYS", SELECTEDPACKAGEDESC.getString("VALIDDAYS"));
                                orderDetails.put("PHONECOUNT", SELECTEDPACKAGEDESC.getString("PHONECOUNT"));
                                orderDetails.put("SMSCOUNT", SELECTEDPACKAGEDESC.getString("SMSCOUNT"));
                                orderDetails.put("PROFILEHIGHLIGHTERDAYS", SELECTEDPACKAGEDESC.getString("PROFILEHIGHLIGHTERDAYS"));
                                orderDetails.put("RATE", SELECTEDPACKAGEDESC.getString("RATE"));
                                // PRODUCT_ID stored here is what the card watcher and
                                // submitPayment read on the upselling path.
                                orderDetails.put("PRODUCT_ID", SELECTEDPACKAGEDESC.getString("PRODUCT_ID"));
                                orderDetails.put("selected_CURRENCY", SELECTEDPACKAGEDESC.getString("CURRENCY"));
                                // Replaces the default "1" with the server's value, which decides
                                // between JuspayGateway and Gateway for the upselling payment.
                                gatewayMode = jobj.getString("ENABLEJUSTPAYBROWSER");
                            }
                        } catch (Exception e) {
                            ErrorReporter.report("", requestCode, ExceptionTrack.getInstance(), e, result);
                        }
                    }
                }
                break;
            // Recurring card status of the entered card number
            case 20087:
                // Null, empty and error-marked bodies are ignored, and the checkbox keeps whatever
                // state the card watcher last gave it.
                if (response != null && response.length() != ZERO_INDEX) {
                    if (!response.contains("ExceptionBlock")) {
                        try {
                            JSONObject recurringResponse = new JSONObject(response);
                            String recurringCard = recurringResponse.getString("RIRECURRINGCARDTYPE");
                            // A value of "1" shows the recurring option already ticked. Any other
                            // value hides and unticks it, so submitPayment then sends "0".
                            if (recurringCard.equalsIgnoreCase("1")) {
                                recurringCheckBox.setChecked(true);
                                recurringCheckBox.setVisibility(View.VISIBLE);
                            } else {
                                recurringCheckBox.setChecked(false);
                                recurringCheckBox.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            // A reply without RIRECURRINGCARDTYPE throws JSONException, which is
                            // logged with the response. The checkbox state is left as it was.
                            ExceptionTrack.getInstance().TrackResponseCatch(e, requestCode + "", result);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onReceiveError(int requestCode, String error) {

    }
}
