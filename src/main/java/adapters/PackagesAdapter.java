/*
 * Binds a list of payment package cards and starts the payment screen for the package the user
 * picks. Each row's TEMPLATE value picks one of three layouts: 0 is a normal card that expands and
 * collapses, 1 is a card with a three-month or six-month choice, and 2 is a combo card that lists
 * every package as a month option, with optional copied-domain buttons. Every buy path builds a
 * map of the chosen package's fields, wraps it in a Bundle with the currency, sets the static
 * Constants.PAY_PRODUCT_ID and Constants.flagPaymentFragment, and starts PaymentCardsActivity. The
 * holders, selectedKey, copiedDomain, radioIndex and benefitLines are shared instance fields that
 * each bind overwrites, so the combo helpers act on the most recently bound combo card. Exceptions
 * are caught and passed to ExceptionTrack instead of being thrown.
 */
package adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brinora.R;
import com.brinora.data.model.PaymentPackagesType;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomRadioButton;
import com.brinora.helpers.RecursiveRadioGroup;
import com.brinora.ui.activities.PaymentCardsActivity;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.TimeElapseUtils;

import compat.ColorHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

/**
 * Lint warnings for inflating without a view holder and for passing resource ids as colours are
 * suppressed for the whole adapter.
 */
@SuppressLint({"ViewHolder", "ResourceAsColor"})
public final class PackagesAdapter extends BaseAdapter {

    public final Activity activity;
    // One map of string fields per package. The benefits click listener writes the ISENABLED key
    // into these maps, and the next bind reads it back.
    public final ArrayList<HashMap<String, String>> packages;
    public final PaymentPackagesType paymentPackages;
    public final LayoutInflater inflater;
    public final Button buyButton;
    // Row count reported to the list, fixed at construction. It is not derived from
    // packages.size(), and rows are looked up by position, so it must not exceed packages.size().
    public final int count;
    // Rebuilt on every buy click and then serialised into payBundle under the key "HashMap".
    public HashMap<String, String> selectedPackage = null;
    public Bundle payBundle = null;
    // Scratch array holding the "~"-separated parts of the last split field. It is overwritten by
    // each bind and by showBenefits.
    public String[] benefitLines;
    public StringBuilder benefitsBuilder;
    // Display value for the checked copied-domain button. showBenefits puts it in place of the
    // literal "combodomain" in the benefit text.
    public String copiedDomain = "";
    // The three holder fields always point at the holder of the most recent bind of each template.
    // They are not tied to any particular position.
    public PackageViewHolder packageHolder;
    public RadioPackageViewHolder radioHolder;
    public ComboViewHolder comboHolder;
    // Tag of the checked copied-domain button, which is a key in the copied-domain map.
    // openPayment sends it as CbsComboShadowId.
    public String selectedKey = "";
    // Last text built by showBenefits. It is kept unchanged when neither domain field is set.
    public String domainText = "";
    // Counter reused as the view id of generated radio buttons. The combo bind resets it to 0
    // before each of its two loops, so ids in each group start at 0.
    public int radioIndex = 0;

    // The raw ArrayList is stored as a list of string maps without any check. The caller must pass
    // maps with String keys and values.
    public PackagesAdapter(FragmentActivity activity, ArrayList packages, PaymentPackagesType paymentPackages, Button buyButton, int count) {
        this.activity = activity;
        this.packages = packages;
        this.count = count;
        this.buyButton = buyButton;
        this.paymentPackages = paymentPackages;
        // The inflater comes from the activity, so inflated rows use the activity's theme.
        this.inflater = LayoutInflater.from(this.activity);
    }

    // Copies nine fields of packages.get(i), plus the current selectedKey, into a fresh
    // selectedPackage and launches the payment screen. For the combo card, i is the checked month
    // button's id, which equals the package's list position. For example, checking the third month
    // option passes i = 2.
    public static void openPayment(PackagesAdapter packagesAdapter, int i) {
        Activity context = packagesAdapter.activity;
        ArrayList<HashMap<String, String>> items = packagesAdapter.packages;
        try {
            packagesAdapter.selectedPackage = new HashMap<>();
            packagesAdapter.payBundle = new Bundle();
            // Set to 1 before the activity starts, the same as in the three-month/six-month buy
            // listener.
            Constants.flagPaymentFragment = 1;
            packagesAdapter.selectedPackage.put("NAME", items.get(i).get("NAME"));
            packagesAdapter.selectedPackage.put("VALIDMONTHS", items.get(i).get("VALIDMONTHS"));
            packagesAdapter.selectedPackage.put("VALIDDAYS", items.get(i).get("VALIDDAYS"));
            packagesAdapter.selectedPackage.put("OFFERAVAILABLE", items.get(i).get("OFFERAVAILABLE"));
            packagesAdapter.selectedPackage.put("PHONECOUNT", items.get(i).get("PHONECOUNT"));
            packagesAdapter.selectedPackage.put("SMSCOUNT", items.get(i).get("SMSCOUNT"));
            packagesAdapter.selectedPackage.put("RATE", items.get(i).get("RATE"));
            packagesAdapter.selectedPackage.put("OFFERRATE", items.get(i).get("OFFERRATE"));
            packagesAdapter.selectedPackage.put("PRODUCTID", items.get(i).get("PRODUCTID"));
            // selectedKey is the copied-domain key of the checked domain button, or "" when the
            // card has no combo domain (the buy listeners clear it then).
            packagesAdapter.selectedPackage.put("CbsComboShadowId", packagesAdapter.selectedKey);
            // Uses the same two Bundle keys, "HashMap" and "currency", as the template-1 buy
            // listener.
            packagesAdapter.payBundle.putSerializable("HashMap", packagesAdapter.selectedPackage);
            packagesAdapter.payBundle.putSerializable("currency", packagesAdapter.paymentPackages.getCURRENCY());
            // This static product id is set just before the launch, so it holds the package being
            // paid for.
            Constants.PAY_PRODUCT_ID = items.get(i).get("PRODUCTID");
            context.startActivity(new Intent(context, PaymentCardsActivity.class)
                    .putExtra("payBundle", packagesAdapter.payBundle));
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    // Sends a payment lead for the three-month or six-month product of packages.get(i). The
    // checked option is read from the adapter's radioHolder field, which is the holder of the most
    // recently bound template-1 row. Any id other than rb_3month, including -1 when nothing is
    // checked, takes the six-month branch.
    public static void leadForRadioSelection(PackagesAdapter packagesAdapter, int i) {
        int selectedId;
        try {
            // If no template-1 row has been bound yet, radioHolder is null. The exception is
            // logged and no lead is sent.
            selectedId = packagesAdapter.radioHolder.optionGroup.getCheckedRadioButtonId();
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
            return;
        }

        ArrayList<HashMap<String, String>> items = packagesAdapter.packages;
        try {
            if (selectedId == R.id.rb_3month) {
                Constants.PAY_PRODUCT_ID = items.get(i).get("3PRODUCTID");
                // Same lead arguments ("1", product id, "", "0") as the benefits click on normal
                // cards. Only the product id changes.
                CommonServiceCodes.getInstance().callPaymentLeadAPI("1",
                        items.get(i).get("3PRODUCTID"), "", "0");
            } else {
                Constants.PAY_PRODUCT_ID = items.get(i).get("6PRODUCTID");
                CommonServiceCodes.getInstance().callPaymentLeadAPI("1",
                        items.get(i).get("6PRODUCTID"), "", "0");
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    // Builds the benefit text for packages.get(selectionId) and writes it to the last bound combo
    // holder. Each "~"-separated part is trimmed, given a fixed HTML character-reference prefix
    // and followed by two <br> tags. For example, "A~ B" becomes two entries, "A" and "B". When
    // neither domain field is set, the text view gets the previous domainText again.
    public final void showBenefits(int selectionId) {
        PaymentPackagesType pkg = paymentPackages;
        try {
            benefitLines = null;
            benefitsBuilder = new StringBuilder();
            String cleanedBenefits = packages.get(selectionId).get("PACKAGEBENEFITS");
            // The escaped tilde is a regex for a literal "~". String.split drops trailing empty
            // parts, so "A~B~" gives two lines.
            benefitLines = cleanedBenefits.split("\\~");

            for (String line : benefitLines) {
                benefitsBuilder.append("&#9658;    ").append(line.trim()).append("<br><br>");
            }

            // The twin domain is checked first, so when both domain fields are set the text is
            // used without the "combodomain" replacement.
            if (pkg.getTWINCBSDOMAIN() != null) {
                domainText = "" + CommonUtilities.getInstance().setFromHtml(benefitsBuilder.toString());
            } else if (pkg.getCOMBOCBSDOMAIN() != null) {
                domainText = "" + CommonUtilities.getInstance().setFromHtml(
                        benefitsBuilder.toString().replaceAll("combodomain", copiedDomain));
            }

            // Writes to comboHolder. Before any combo row is bound this field is null, and the
            // resulting exception is caught below.
            comboHolder.benefitsText.setText(domainText);
        } catch (Exception ex) {
            ExceptionTrack.getInstance().TrackLog(ex);
        }
    }

    // Called with the checked button's id. findViewById searches only inside radioGroup, so id 0
    // finds the first domain button even though month buttons also start at id 0 in their own
    // group. The button's tag becomes selectedKey, and its value in the copied-domain map becomes
    // copiedDomain.
    public final void onComboChanged(RecursiveRadioGroup radioGroup, int position) {
        PaymentPackagesType pkg = paymentPackages;
        try {
            selectedKey = radioGroup.findViewById(position).getTag() + "";
            // Appending "" turns the looked-up value into a String before it is stored.
            copiedDomain = pkg.getCOMBOCBSCOPIEDDOMAIN().get(selectedKey) + "";

            // Fills the twin_domain format string with the combo domain and the copied domain,
            // after removing a fixed word from the copied domain.
            comboHolder.domainInfoText.setText(CommonUtilities.getInstance().setFromHtml(
                    String.format(activity.getResources().getString(R.string.twin_domain),
                            pkg.getCOMBOCBSDOMAIN(), copiedDomain.replaceAll("Matrimony", ""))));

            // Rebuilds the benefit text so that "combodomain" shows the newly chosen copied
            // domain. The package group's checked value is used as the package index.
            showBenefits(comboHolder.packageGroup.getCheckedItemId());
        } catch (Exception ex) {
            ExceptionTrack.getInstance().TrackLog(ex);
        }
    }

    // Returns the count given to the constructor, not the size of the list.
    @Override
    public int getCount() {
        return count;
    }

    // Returns the position itself, autoboxed, rather than the package map.
    @Override
    public Object getItem(int item) {
        return item;
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    // The view type is the numeric TEMPLATE field. A missing or non-numeric value throws here, and
    // getView catches it.
    @Override
    public int getItemViewType(int position) {
        return Integer.parseInt(packages.get(position).get("TEMPLATE"));
    }

    // Binds one row by template. A recycled view is reused only when its tag is the holder class
    // of the same template; otherwise a new layout is inflated. Listeners are set again on every
    // bind because holders move between positions.
    @Override
    public View getView(int index, View view, ViewGroup container) {
        int viewType;
        Context context = activity;
        try {
            viewType = getItemViewType(index);
            LayoutInflater inflater1 = inflater;
            Activity activity1 = activity;
            PaymentPackagesType pkgType = paymentPackages;
            ArrayList<HashMap<String, String>> items = packages;
            switch (viewType) {
                case 1:
                    // The instanceof check also covers a recycled view that belongs to another
                    // template, which is then inflated anew.
                    if (null == view || !(view.getTag() instanceof RadioPackageViewHolder)) {
                        view = inflater1.inflate(R.layout.item_payment_package, container, false);
                        radioHolder = new RadioPackageViewHolder();
                        radioHolder.optionGroup = view.findViewById(R.id.rg_decide);
                        radioHolder.threeMonthButton = view.findViewById(R.id.rb_3month);
                        radioHolder.sixMonthButton = view.findViewById(R.id.rb_6month);
                        radioHolder.nameText = view.findViewById(R.id.tv_plan_name);
                        radioHolder.benefitsText = view.findViewById(R.id.tv_plan_benefits);
                        radioHolder.buyButton = view.findViewById(R.id.btn_pay);
                        radioHolder.threeRateText = view.findViewById(R.id.tv_3rate);
                        radioHolder.threeOfferRateText = view.findViewById(R.id.tv_3_offer_rate);
                        radioHolder.threeValidityText = view.findViewById(R.id.tv_3validity);
                        radioHolder.sixRateText = view.findViewById(R.id.tv_6rate);
                        radioHolder.sixOfferRateText = view.findViewById(R.id.tv_6_offer_rate);
                        radioHolder.sixValidityText = view.findViewById(R.id.tv_6validity);
                        view.setTag(radioHolder);
                    } else {
                        radioHolder = (RadioPackageViewHolder) view.getTag();
                    }

                    StringBuilder benefitBuilder = new StringBuilder();
                    radioHolder.nameText.setText(items.get(index).get("NAME").toUpperCase());

                    // Each benefit part becomes one line with its own prefix and two trailing <br>
                    // tags.
                    benefitLines = items.get(index).get("PACKAGEBENEFITS").split("\\~");
                    for (String line : benefitLines) {
                        benefitBuilder.append("&#9670;    ").append(line.trim()).append("<br><br>");
                    }

                    // Drop the trailing line break
                    if (benefitBuilder.length() > 5) {
                        // Removes the last four characters, which is one "<br>". For example,
                        // "…B<br><br>" becomes "…B<br>", so one break stays after the last
                        // benefit.
                        benefitBuilder = new StringBuilder(benefitBuilder.substring(0, benefitBuilder.length() - 4));
                    }

                    radioHolder.benefitsText.setText(CommonUtilities.getInstance().setFromHtml(benefitBuilder.toString()));

                    // Offer flag "1" (in any case) shows the struck-through regular rate beside
                    // the offer rate. Otherwise the regular rate goes in the offer slot and the
                    // strike view is hidden. The strike flag is only ever added; in the no-offer
                    // branch the view is hidden instead.
                    if (items.get(index).get("3OFFERAVAILABLE").equalsIgnoreCase("1")) {
                        radioHolder.threeRateText.setVisibility(View.VISIBLE);
                        radioHolder.threeRateText.setPaintFlags(radioHolder.threeRateText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        radioHolder.threeRateText.setText(pkgType.getCURRENCY() + " " + items.get(index).get("3RATE"));
                        radioHolder.threeOfferRateText.setText(pkgType.getCURRENCY() + " " + items.get(index).get("3OFFERRATE"));
                    } else {
                        radioHolder.threeRateText.setVisibility(View.GONE);
                        radioHolder.threeOfferRateText.setText(pkgType.getCURRENCY() + " " + items.get(index).get("3RATE"));
                    }

                    // Shows the number of months from the field followed by " months", for example
                    // "3 months".
                    radioHolder.threeValidityText.setText(items.get(index).get("3VALIDMONTHS") + " months");

                    // Same offer rule as the three-month block, applied to the six-month fields.
                    if (items.get(index).get("6OFFERAVAILABLE").equalsIgnoreCase("1")) {
                        radioHolder.sixRateText.setVisibility(View.VISIBLE);
                        radioHolder.sixRateText.setPaintFlags(radioHolder.sixRateText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        radioHolder.sixRateText.setText(pkgType.getCURRENCY() + " " + items.get(index).get("6RATE"));
                        radioHolder.sixOfferRateText.setText(pkgType.getCURRENCY() + " " + items.get(index).get("6OFFERRATE"));
                    } else {
                        radioHolder.sixRateText.setVisibility(View.GONE);
                        radioHolder.sixOfferRateText.setText(pkgType.getCURRENCY() + " " + items.get(index).get("6RATE"));
                    }

                    radioHolder.sixValidityText.setText(items.get(index).get("6VALIDMONTHS") + " months");

                    // Captured per bind so the click reads this row's own group. The radioHolder
                    // field is overwritten by later binds.
                    final RadioPackageViewHolder boundHolder = radioHolder;
                    // Builds selectedPackage from NAME, PHONECOUNT and SMSCOUNT plus the fields
                    // with the 3 or 6 prefix, stored under unprefixed keys. Unlike openPayment, no
                    // CbsComboShadowId key is added.
                    radioHolder.buyButton.setOnClickListener(clickedView -> {
                        Activity context2 = activity;
                        ArrayList<HashMap<String, String>> items2 = packages;
                        try {
                            selectedPackage = new HashMap<>();
                            selectedPackage.put("NAME", items2.get(index).get("NAME"));
                            selectedPackage.put("PHONECOUNT", items2.get(index).get("PHONECOUNT"));
                            selectedPackage.put("SMSCOUNT", items2.get(index).get("SMSCOUNT"));

                            // The option is read from the holder captured at this bind, which
                            // belongs to this row.
                            if (boundHolder.optionGroup.getCheckedRadioButtonId() == R.id.rb_3month) {
                                selectedPackage.put("VALIDMONTHS", items2.get(index).get("3VALIDMONTHS"));
                                selectedPackage.put("VALIDDAYS", items2.get(index).get("3VALIDDAYS"));
                                selectedPackage.put("OFFERAVAILABLE", items2.get(index).get("3OFFERAVAILABLE"));
                                selectedPackage.put("RATE", items2.get(index).get("3RATE"));
                                selectedPackage.put("OFFERRATE", items2.get(index).get("3OFFERRATE"));
                                selectedPackage.put("PRODUCTID", items2.get(index).get("3PRODUCTID"));
                                Constants.PAY_PRODUCT_ID = items2.get(index).get("3PRODUCTID");
                            } else {
                                // Reached for rb_6month and also when nothing is checked, so a row
                                // with no option checked pays for the six-month product.
                                selectedPackage.put("VALIDMONTHS", items2.get(index).get("6VALIDMONTHS"));
                                selectedPackage.put("VALIDDAYS", items2.get(index).get("6VALIDDAYS"));
                                selectedPackage.put("OFFERAVAILABLE", items2.get(index).get("6OFFERAVAILABLE"));
                                selectedPackage.put("RATE", items2.get(index).get("6RATE"));
                                selectedPackage.put("OFFERRATE", items2.get(index).get("6OFFERRATE"));
                                selectedPackage.put("PRODUCTID", items2.get(index).get("6PRODUCTID"));
                                Constants.PAY_PRODUCT_ID = items2.get(index).get("6PRODUCTID");
                            }
                            // A new Bundle is built for each click, so an earlier bundle is never
                            // reused.
                            payBundle = new Bundle();
                            payBundle.putSerializable("HashMap", selectedPackage);
                            payBundle.putSerializable("currency", paymentPackages.getCURRENCY());
                            Constants.flagPaymentFragment = 1;
                            Intent intent = new Intent(context2, PaymentCardsActivity.class);
                            intent.putExtra("payBundle", payBundle);
                            context2.startActivity(intent);
                        } catch (Exception e) {
                            ExceptionTrack.getInstance().TrackLog(e);
                        }
                    });

                    // Each change to the three-month or six-month option checks that button again
                    // and sends a lead for this row's index. Other ids are ignored.
                    radioHolder.optionGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
                        if (checkedId == R.id.rb_3month) {
                            radioHolder.threeMonthButton.setChecked(true);
                            leadForRadioSelection(this, index);
                        } else if (checkedId == R.id.rb_6month) {
                            radioHolder.sixMonthButton.setChecked(true);
                            leadForRadioSelection(this, index);
                        }
                    });
                    break;

                case 2:
                    if (null == view || !(view.getTag() instanceof ComboViewHolder)) {
                        // A new layout is inflated when there is no recycled view or when the
                        // recycled view belongs to another template.
                        view = inflater1.inflate(R.layout.item_payment_combo_package, container, false);
                        comboHolder = new ComboViewHolder();
                        // Only reset when a new combo layout is inflated. showBenefits creates its
                        // own builder anyway.
                        benefitsBuilder = new StringBuilder();
                        comboHolder.benefitsText = view.findViewById(R.id.tv_combo_benefits);
                        comboHolder.domainInfoText = view.findViewById(R.id.tv_domain);
                        comboHolder.packageGroup = view.findViewById(R.id.rg_month);
                        comboHolder.domainGroup = view.findViewById(R.id.rg_domain);
                        comboHolder.comboLayout = view.findViewById(R.id.cv_combo);
                        view.setTag(comboHolder);
                    } else {
                        comboHolder = (ComboViewHolder) view.getTag();
                    }

                    // The checked month button's id equals the package's list position, so it is
                    // passed straight to showBenefits as the package index.
                    comboHolder.packageGroup.setOnCheckedChangeListener(
                            (radioGroup, position) -> showBenefits(position));

                    // Domain buttons get ids 0, 1, 2 and so on, which matches the
                    // onComboChanged(…, 0) call below.
                    radioIndex = 0;

                    // With a twin domain the copied-domain buttons are hidden and not built. The
                    // text shows the twin domain and the twin BM domain instead.
                    if (pkgType.getTWINCBSDOMAIN() != null) {
                        comboHolder.comboLayout.setVisibility(View.GONE);
                        comboHolder.domainInfoText.setText(CommonUtilities.getInstance().setFromHtml(
                                String.format(activity1.getResources().getString(R.string.twin_domain),
                                        pkgType.getTWINCBSDOMAIN(), pkgType.getTWINBMDOMAIN())));
                    } else if (pkgType.getCOMBOCBSDOMAIN() != null) {
                        // Cleared first. Each generated button then overwrites it, so after the
                        // loop it holds the last key until onComboChanged sets it to the first
                        // button's tag.
                        selectedKey = "";
                        // A new TableLayout is created on every bind. It replaces the previous one
                        // in domainGroup below.
                        TableLayout tableLayout = new TableLayout(activity1);
                        comboHolder.comboLayout.setVisibility(View.VISIBLE);
                        // The key order from this iterator decides both the button order and which
                        // key gets id 0, the checked one.
                        Iterator<String> iterator = pkgType.getCOMBOCBSCOPIEDDOMAIN().keys();

                        // Copied domains are shown as radio buttons, two per row
                        for (int i = 0; i < pkgType.getCOMBOCBSCOPIEDDOMAIN().length() &&
                                pkgType.getCOMBOCBSCOPIEDDOMAIN().length() > tableLayout.getChildCount(); i++) {

                            // The inner loop takes up to two keys per row. The outer loop can run
                            // once per key, so rows made after the iterator runs out have no
                            // buttons. For example, three keys give rows of two, one and zero
                            // buttons.
                            TableRow tableRow = new TableRow(activity1);

                            for (int j = 1; iterator.hasNext() && j <= 2; j++) {
                                selectedKey = iterator.next();
                                RadioButton radioButton = new CustomRadioButton(activity1);
                                // The view id is the running index (0, 1, 2…), and the tag is the
                                // map key, which onComboChanged reads back.
                                radioButton.setId(radioIndex);
                                radioButton.setTag(selectedKey);
                                radioButton.setTextColor(ColorHelper.getColor(activity1, R.color.hintedittext));
                                radioButton.setPadding(0, 0, 20, 20);
                                // Shows the key's display value, then a line break, then the key
                                // in parentheses.
                                radioButton.setText(CommonUtilities.getInstance().setFromHtml(
                                        pkgType.getCOMBOCBSCOPIEDDOMAIN().get(selectedKey) + "<br>(" + selectedKey + ")"));
                                tableRow.addView(radioButton, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);

                                // The first button generated is checked by default.
                                if (radioIndex == 0) {
                                    radioButton.setChecked(true);
                                }
                                radioIndex += 1;
                            }
                            tableLayout.addView(tableRow);
                        }

                        // Clears the previous bind's table before the new one is added, so buttons
                        // do not pile up when the holder is reused.
                        comboHolder.domainGroup.removeAllViews();
                        comboHolder.domainGroup.addView(tableLayout);
                        // Directly sets selectedKey, copiedDomain and the domain text for the
                        // button with id 0 before the change listener is attached.
                        onComboChanged(comboHolder.domainGroup, 0);
                        comboHolder.domainGroup.setOnCheckedChangeListener(
                                (radioGroup, position) -> onComboChanged(radioGroup, position));
                    }

                    // Reset so that month button ids again start at 0 and match package positions.
                    radioIndex = 0;

                    // The month options are rebuilt from scratch on every combo bind.
                    comboHolder.packageGroup.removeAllViews();

                    // Adds one month option for every entry in packages, not only this row's
                    // entry. Each option's id is its list position. For example, three packages
                    // give ids 0, 1 and 2, and id 0 is checked.
                    while (items.size() > radioIndex) {
                        // The setters point the holder's option fields at the option being built.
                        // After the loop they refer to the last option.
                        comboHolder.setContainerView(inflater1.inflate(R.layout.item_combo_month, comboHolder.packageGroup, false));
                        comboHolder.setMonthRadioButton(comboHolder.containerView.findViewById(R.id.rb_item_month));
                        comboHolder.setStrikeRateText(comboHolder.containerView.findViewById(R.id.tv_strike_rate));
                        comboHolder.setOfferRateText(comboHolder.containerView.findViewById(R.id.tv_plan_rate));
                        comboHolder.setRatePerMonthText(comboHolder.containerView.findViewById(R.id.tv_combo_rate));
                        comboHolder.monthRadioButton.setId(radioIndex);
                        comboHolder.monthRadioButton.setText(items.get(radioIndex).get("VALIDMONTHS") + " months");
                        comboHolder.getOfferRateText().setText(pkgType.getCURRENCY() + " " + items.get(radioIndex).get("OFFERRATE"));
                        comboHolder.getRatePerMonthText().setText("(" + items.get(radioIndex).get("RATEPERMONTH") + ")");

                        String offerAvailable = items.get(radioIndex).get("OFFERAVAILABLE");

                        // Offer flag "1" shows the struck-through regular rate. Otherwise the
                        // strike view is hidden. The offer rate is always shown, whatever the
                        // flag.
                        if (offerAvailable.equalsIgnoreCase("1")) {
                            comboHolder.strikeRateText.setVisibility(View.VISIBLE);
                            comboHolder.strikeRateText.setPaintFlags(comboHolder.strikeRateText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            comboHolder.strikeRateText.setText(pkgType.getCURRENCY() + " " + items.get(radioIndex).get("RATE"));
                        } else {
                            comboHolder.strikeRateText.setVisibility(View.GONE);
                        }

                        comboHolder.packageGroup.addView(comboHolder.containerView);

                        if (radioIndex == 0) {
                            comboHolder.monthRadioButton.setChecked(true);
                        }

                        radioIndex += 1;
                    }

                    // This is the adapter-level button passed to the constructor, not a view
                    // inside the row, so each combo bind replaces its listener. selectedKey is
                    // cleared when there is no combo domain, then the checked month id is used as
                    // the package index.
                    buyButton.setOnClickListener(clickedView -> {
                        if (paymentPackages.getCOMBOCBSDOMAIN() == null) {
                            selectedKey = "";
                        }
                        openPayment(this, comboHolder.packageGroup.getCheckedItemId());
                    });
                    break;

                case 0:
                    if (null == view || !(view.getTag() instanceof PackageViewHolder)) {
                        // Inflated with no parent, so the root layout's params from XML are not
                        // applied against the list.
                        view = inflater1.inflate(R.layout.item_payment_normal_package, null);
                        packageHolder = new PackageViewHolder();
                        packageHolder.headerLayout = view.findViewById(R.id.ll_header);
                        packageHolder.benefitsLayout = view.findViewById(R.id.ll_benefits);
                        packageHolder.footerLayout = view.findViewById(R.id.ll_tncwrapper);
                        packageHolder.titleText = view.findViewById(R.id.tv_pkg_title);
                        packageHolder.rateText = view.findViewById(R.id.tv_normal_price);
                        packageHolder.offerPriceText = view.findViewById(R.id.tv_offer_price);
                        packageHolder.phoneText = view.findViewById(R.id.tv_pkg_rate);
                        packageHolder.smsText = view.findViewById(R.id.tv_item_sms);
                        packageHolder.astroText = view.findViewById(R.id.tv_item_astro);
                        packageHolder.buyButton = view.findViewById(R.id.btn_buy);
                        packageHolder.newTag = view.findViewById(R.id.tv_new);
                        packageHolder.arrowImage = view.findViewById(R.id.iv_arrow);
                        packageHolder.renewalAmountText = view.findViewById(R.id.tv_regular_amount);
                        packageHolder.ratePerMonthText = view.findViewById(R.id.tv_regular_till);
                        packageHolder.renewalTillText = view.findViewById(R.id.tv_regular_note);
                        packageHolder.noteText = view.findViewById(R.id.tv_item_phone);
                        view.setTag(packageHolder);
                    } else {
                        packageHolder = (PackageViewHolder) view.getTag();
                    }
                    // A missing field or a parse error stops binding for the rest of this row. The
                    // view is still returned, partly updated.
                    try {
                        // A VALIDMONTHS of 0 hides the per-month text. The RATEPERMONTH check
                        // below sets this view's visibility again.
                        if (Integer.parseInt(items.get(index).get("VALIDMONTHS")) == 0) {
                            packageHolder.getRatePerMonthText().setVisibility(View.GONE);
                        } else {
                            packageHolder.getRatePerMonthText().setVisibility(View.VISIBLE);
                        }

                        packageHolder.titleText.setText(items.get(index).get("NAME").toUpperCase() + " PACK");
                        packageHolder.getRateText().setText(pkgType.getCURRENCY() + " " + items.get(index).get("RATE"));

                        // An empty or null RATEPERMONTH hides the per-month text. Otherwise the
                        // value is shown in parentheses.
                        if (TextUtils.isEmpty(items.get(index).get("RATEPERMONTH"))) {
                            packageHolder.getRatePerMonthText().setVisibility(View.GONE);
                        } else {
                            packageHolder.getRatePerMonthText().setVisibility(View.VISIBLE);
                            packageHolder.getRatePerMonthText().setText("(" + items.get(index).get("RATEPERMONTH") + ")");
                        }

                        // ISENABLED "1" means expanded: the header is shown and the title and
                        // offer price use the highlight colour. With more than one package the
                        // arrow is turned 180 degrees; with a single package it is hidden.
                        if (items.get(index).get("ISENABLED").equalsIgnoreCase("1")) {
                            packageHolder.headerLayout.setVisibility(View.VISIBLE);

                            if (items.size() > 1) {
                                packageHolder.arrowImage.setRotation(180);
                            } else {
                                packageHolder.arrowImage.setVisibility(View.GONE);
                                packageHolder.getRateText().setTextColor(ColorHelper.getColor(context, R.color.offer_black));
                                packageHolder.getRatePerMonthText().setTextColor(ColorHelper.getColor(context, R.color.grey));
                            }

                            packageHolder.titleText.setTextColor(ColorHelper.getColor(context, R.color.offer_price_blue));
                            packageHolder.getOfferPriceText().setTextColor(ColorHelper.getColor(context, R.color.offer_price_blue));
                        } else {
                            packageHolder.headerLayout.setVisibility(View.GONE);

                            if (items.size() > 1) {
                                packageHolder.arrowImage.setRotation(360);
                            } else {
                                packageHolder.arrowImage.setVisibility(View.GONE);
                            }

                            packageHolder.getRateText().setTextColor(ColorHelper.getColor(context, R.color.offer_black));
                            packageHolder.getOfferPriceText().setTextColor(ColorHelper.getColor(context, R.color.offer_black));
                            packageHolder.titleText.setTextColor(ColorHelper.getColor(context, R.color.offer_black));
                            packageHolder.getRatePerMonthText().setTextColor(ColorHelper.getColor(context, R.color.grey));
                        }

                        // When there is an offer, the regular rate is greyed, struck through and
                        // set in a normal-weight style beside the offer price. Without an offer
                        // the regular rate is shown in the offer slot and the separate rate view
                        // is hidden.
                        if (items.get(index).get("OFFERAVAILABLE").equalsIgnoreCase("1")) {
                            packageHolder.getRateText().setTextColor(ColorHelper.getColor(context, R.color.grey));
                            packageHolder.getRateText().setPaintFlags(packageHolder.getRateText().getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            // Takes the offer price's typeface family but forces normal weight.
                            packageHolder.getRateText().setTypeface(packageHolder.getOfferPriceText().getTypeface(), Typeface.NORMAL);
                            packageHolder.getOfferPriceText().setVisibility(View.VISIBLE);
                            packageHolder.getRateText().setVisibility(View.VISIBLE);
                            packageHolder.getOfferPriceText().setText(pkgType.getCURRENCY() + " " + items.get(index).get("OFFERRATE"));
                        } else {
                            packageHolder.getRateText().setVisibility(View.GONE);
                            packageHolder.getOfferPriceText().setVisibility(View.VISIBLE);
                            packageHolder.getOfferPriceText().setText(pkgType.getCURRENCY() + " " + items.get(index).get("RATE"));
                        }

                        // PACKAGEBENEFITS must have at least three "~" parts: part 0 fills the
                        // phone line, part 1 the SMS line and part 2 the third line. With fewer
                        // parts the index throws and the inner catch stops the bind.
                        String cleanedBenefits1 = items.get(index).get("PACKAGEBENEFITS");
                        benefitLines = cleanedBenefits1.split("\\~");

                        // An empty PHONECOUNT hides the phone line, even though its text comes
                        // from benefit part 0.
                        if (items.get(index).get("PHONECOUNT").isEmpty()) {
                            packageHolder.phoneText.setVisibility(View.GONE);
                        } else {
                            packageHolder.phoneText.setVisibility(View.VISIBLE);
                            packageHolder.phoneText.setText(benefitLines[0]);
                        }

                        if (items.get(index).get("SMSCOUNT").isEmpty()) {
                            packageHolder.smsText.setVisibility(View.GONE);
                        } else {
                            packageHolder.smsText.setVisibility(View.VISIBLE);
                            packageHolder.smsText.setText(benefitLines[1]);
                        }

                        packageHolder.astroText.setText(benefitLines[2]);

                        // The icon depends on whether part 2 contains "astro", ignoring case.
                        if (benefitLines[2].toLowerCase().contains("astro")) {
                            packageHolder.astroText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_astro_green, 0, 0);
                        } else {
                            packageHolder.astroText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_astro_orange, 0, 0);
                        }

                        // When the product id string is "400", the button text, footer padding and
                        // all three line icons change. This overrides the icon chosen just above.
                        if (items.get(index).get("PRODUCTID").equalsIgnoreCase("400")) {
                            packageHolder.buyButton.setText(context.getResources().getString(R.string.buy_now));
                            packageHolder.getFooterLayout().setPadding(0, 10, 0, 0);
                            packageHolder.phoneText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_inter_call, 0, 0);
                            packageHolder.smsText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_unlimited_smsandprofile, 0, 0);
                            packageHolder.astroText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_unlimited_view, 0, 0);
                        }

                        // A NOTE that is null or empty hides the note. Otherwise its first "~"
                        // part is shown in bold and the second on the next line, so a non-empty
                        // NOTE needs at least two parts.
                        if (items.get(index).get("NOTE") == null || items.get(index).get("NOTE").length() == 0) {
                            packageHolder.noteText.setVisibility(View.GONE);
                        } else {
                            packageHolder.noteText.setVisibility(View.VISIBLE);
                            String cleanedBenefits2 = items.get(index).get("NOTE");
                            benefitLines = cleanedBenefits2.split("\\~");
                            packageHolder.noteText.setText(CommonUtilities.getInstance().setFromHtml("<b>" + benefitLines[0] + "</b><br>" + benefitLines[1]));
                        }

                        // NEWTAG wins when both tags are "1". INVISIBLE rather than GONE keeps the
                        // tag's space in the layout.
                        if (items.get(index).get("NEWTAG").equalsIgnoreCase("1") ||
                                items.get(index).get("RECOMMENDTAG").equalsIgnoreCase("1")) {
                            packageHolder.newTag.setVisibility(View.VISIBLE);

                            if (items.get(index).get("NEWTAG").equalsIgnoreCase("1")) {
                                packageHolder.newTag.setText("NEW");
                            } else {
                                packageHolder.newTag.setText("RECOMMENDED");
                            }
                        } else {
                            packageHolder.newTag.setVisibility(View.INVISIBLE);
                        }

                        // Renewal views are shown when the package has renewal content and hidden
                        // otherwise.
                        if (!items.get(index).get("RENEWALAMOUNT").equalsIgnoreCase("0")) {
                            // Visibility depends on RENEWALAMOUNT, where "0" hides the view, but
                            // the text shown comes from RENEWALCONTENT.
                            packageHolder.renewalAmountText.setVisibility(View.VISIBLE);
                            packageHolder.renewalAmountText.setText(items.get(index).get("RENEWALCONTENT"));
                        } else {
                            packageHolder.renewalAmountText.setVisibility(View.GONE);
                        }

                        // Text that is blank after trimming hides the view.
                        if (items.get(index).get("RENEWALTILLUCONTENT").trim().length() != 0) {
                            packageHolder.renewalTillText.setVisibility(View.VISIBLE);
                            packageHolder.renewalTillText.setText(items.get(index).get("RENEWALTILLUCONTENT"));
                        } else {
                            packageHolder.renewalTillText.setVisibility(View.GONE);
                        }

                        packageHolder.buyButton.setOnClickListener(clickedView -> {
                            try {
                                // A timing record is started before the payment screen opens. It
                                // is keyed by the Binding string resource and labelled with the
                                // Payment, Binding and Buy_Now strings, in milliseconds.
                                TimeElapseUtils.getInstance(activity).trackStart(activity.getString(R.string.Binding),
                                        new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS,
                                                activity.getString(R.string.Payment),
                                                activity.getString(R.string.Binding),
                                                activity.getString(R.string.Buy_Now)));
                                // A normal package carries no combo domain; the combo row's key
                                // stays for that row's own buy button.
                                String comboKey = selectedKey;
                                selectedKey = "";
                                // openPayment reads selectedKey while it runs. For example, with a
                                // combo key "k" set, this call sends "" as CbsComboShadowId and
                                // selectedKey is then "k" again.
                                openPayment(this, index);
                                selectedKey = comboKey;
                            } catch (Exception e) {
                                ExceptionTrack.getInstance().TrackLog(e);
                            }
                        });

                        // Expand the tapped package and collapse all others
                        packageHolder.getBenefitsLayout().setOnClickListener(clickedView -> {
                            // Marks only the tapped position with ISENABLED "1". The flag lives in
                            // the shared maps, so it stays through later binds until another card
                            // is tapped.
                            for (int i = 0; i < packages.size(); i++) {
                                if (i == index) {
                                    packages.get(i).put("ISENABLED", "1");
                                } else {
                                    packages.get(i).put("ISENABLED", "0");
                                }
                            }
                            // Sends a tracking event with the package name and currency before the
                            // lead call.
                            CommonServiceCodes.getInstance().callPaymentTrackAPI(Constants.trkReferrer,
                                    "MembershipPackages", "", packages.get(index).get("NAME"), "",
                                    paymentPackages.getCURRENCY(), "", "");
                            Constants.PAY_PRODUCT_ID = packages.get(index).get("PRODUCTID");
                            CommonServiceCodes.getInstance().callPaymentLeadAPI("1", packages.get(index).get("PRODUCTID"), "", "0");
                            // Rebinds every row so that each card's header, arrow and colours
                            // follow the new ISENABLED values.
                            notifyDataSetChanged();
                        });
                    } catch (Exception e) {
                        ExceptionTrack.getInstance().TrackLog(e);
                    }
                    break;

                // Any other template leaves the view it was given unchanged.
                default:
            }
        } catch (Exception ex) {
            // Errors from the view-type lookup or the template-1 and template-2 binds end here.
            // Whatever view has been reached so far is returned.
            ExceptionTrack.getInstance().TrackLog(ex);
        }
        return view;
    }

    // Views of a combo card. The option fields are reassigned for every month option built, so
    // after a bind they refer to the last option.
    public final class ComboViewHolder {
        public LinearLayout comboLayout;
        public TextView benefitsText;
        public TextView domainInfoText;
        public RecursiveRadioGroup packageGroup;
        public RecursiveRadioGroup domainGroup;
        /**
         * Root of the most recently inflated month option layout.
         */
        public View containerView;
        public RadioButton monthRadioButton;
        public TextView offerRateText;
        public TextView ratePerMonthText;
        public TextView strikeRateText;

        public TextView getRatePerMonthText() {
            return ratePerMonthText;
        }

        public void setRatePerMonthText(TextView ratePerMonthText) {
            this.ratePerMonthText = ratePerMonthText;
        }

        public TextView getOfferRateText() {
            return offerRateText;
        }

        public void setStrikeRateText(TextView strikeRateText) {
            this.strikeRateText = strikeRateText;
        }

        public void setOfferRateText(TextView offerRateText) {
            this.offerRateText = offerRateText;
        }

        public void setMonthRadioButton(RadioButton monthRadioButton) {
            this.monthRadioButton = monthRadioButton;
        }

        public void setContainerView(View containerView) {
            this.containerView = containerView;
        }
    }

    // Views of a template-1 card. optionGroup holds the three-month and six-month buttons that
    // decide which prefixed fields are paid for.
    public final class RadioPackageViewHolder {
        public RadioGroup optionGroup;
        public TextView nameText;
        public TextView benefitsText;
        public RadioButton threeMonthButton;
        public RadioButton sixMonthButton;
        public CustomButton buyButton;
        public TextView threeValidityText;
        public TextView threeOfferRateText;
        public TextView threeRateText;
        public TextView sixValidityText;
        public TextView sixOfferRateText;
        public TextView sixRateText;

        public TextView getSixValidityText() {
            return sixValidityText;
        }

        public TextView getThreeValidityText() {
            return threeValidityText;
        }
    }

    // Views of a template-0 card. headerLayout and the arrow show whether the card is expanded,
    // and benefitsLayout takes the tap that expands it.
    public final class PackageViewHolder {
        public CustomButton buyButton;
        public ImageView arrowImage;
        public LinearLayout footerLayout;
        public LinearLayout headerLayout;
        public LinearLayout benefitsLayout;
        public TextView rateText;
        public TextView ratePerMonthText;
        public TextView titleText;
        public TextView newTag;
        public TextView offerPriceText;
        public TextView renewalAmountText;
        public TextView renewalTillText;
        public TextView noteText;
        public TextView phoneText;
        public TextView smsText;
        public TextView astroText;

        public LinearLayout getBenefitsLayout() {
            return benefitsLayout;
        }

        public LinearLayout getFooterLayout() {
            return footerLayout;
        }

        public TextView getOfferPriceText() {
            return offerPriceText;
        }

        public TextView getRateText() {
            return rateText;
        }

        public TextView getRatePerMonthText() {
            return ratePerMonthText;
        }

    }
}
