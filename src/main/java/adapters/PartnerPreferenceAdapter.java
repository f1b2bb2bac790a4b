/*
 * Binds partner-preference rows, all taken from the first RegisterPPmodel's member info list, into
 * RecyclerView rows whose visibility, text and input mode are chosen by each model's db field,
 * feature flag, display type and request type. Taps on a row's value field or range text go to the
 * hosting RegisterPPActivity, which is given the row position and asked for an options request
 * code. Rows for four status fields render a FlowLayout of check boxes;
 * StatusCheckedChangeListener reacts to each check and calls saveSelectedOptions, which writes the
 * joined labels and keys into Constants and reports them through the callback. Binding reads and
 * writes static state in Constants and RegisterPPActivity.partnerDescription, so one row's result
 * can depend on values left by rows bound before it.
 */
package adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinora.R;
import com.brinora.data.model.MemberPartnerInfoModel;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.data.model.RegisterPPmodel;
import com.brinora.data.model.StatusModel;
import com.brinora.helpers.FlowLayout;
import com.brinora.ui.activities.RegisterPPActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;

import java.util.ArrayList;

import compat.ColorHelper;
import lists.TaggedLists;
import views.ViewTags;

public final class PartnerPreferenceAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows, resolve colors and dimensions, and cast to RegisterPPActivity on
     * clicks, so it must be set before the first onCreateViewHolder.
     */
    public Context context;
    /**
     * Only the element at index 0 is ever read; its member info list supplies one model per row,
     * and its age and height range strings fill the range rows.
     */
    public ArrayList<RegisterPPmodel> pageModels;
    /**
     * May be null for status and income updates, which check it, but the description watcher calls
     * onTextEntered without a check, so it must be set before the user types a description.
     */
    public OnPartnerActionListener callback;
    /**
     * One shared instance: each visible Chevvai_Dosham row gets its side margins set from
     * R.dimen.pp_left and then receives this same object as its layout params, so it must be
     * non-null before such a row binds.
     */
    public LinearLayout.LayoutParams marginParams;

    /**
     * Receives row changes: non-blank description text, a new status selection with its "~"-joined
     * keys and display text, and a forced end-income value.
     */
    public interface OnPartnerActionListener {
        void onTextEntered();

        void onStatusChanged(int position, String serverValue, String displayValue, ArrayList list);

        void onIncomeChanged(int position, String serverValue, String displayValue);
    }

    /**
     * Holds one pp_row's views; clicks on its value field and range text are routed to the hosting
     * activity by onClick.
     */
    public final class PartnerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final LinearLayout rowLayout;
        public final EditText valueEdit;
        public final EditText inputEdit;
        public final LinearLayout containerLayout;
        public final TextView sectionTitle;
        public final TextView labelView;
        public final FlowLayout optionsLayout;
        public final TextView rangeView;
        public final TextView statusLabel;

        public PartnerViewHolder(View itemView) {
            super(itemView);

            rowLayout = (LinearLayout) itemView.findViewById(R.id.other_increment_layout);
            containerLayout = (LinearLayout) itemView.findViewById(R.id.other_pp_increment_layout);
            valueEdit = (EditText) itemView.findViewById(R.id.other_edit);
            inputEdit = (EditText) itemView.findViewById(R.id.Partnerdescription);
            sectionTitle = (TextView) itemView.findViewById(R.id.other_pp_lable);
            labelView = (TextView) itemView.findViewById(R.id.other_pppext);
            optionsLayout = (FlowLayout) itemView.findViewById(R.id.other_grid_status);
            rangeView = (TextView) itemView.findViewById(R.id.rangePP);
            statusLabel = (TextView) itemView.findViewById(R.id.pplable_status);

            // Defaults for a fresh holder; onBindViewHolder changes these per field, and because
            // each position has its own view type a holder is only ever bound to one position.
            sectionTitle.setVisibility(View.GONE);
            optionsLayout.setVisibility(View.VISIBLE);
            containerLayout.setVisibility(View.VISIBLE);

            valueEdit.setOnClickListener(this);
            rangeView.setOnClickListener(this);
            inputEdit.addTextChangedListener(new TextWatcher() {

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {

                }

                // Every edit is stored in the static partnerDescription, which onBindViewHolder
                // puts back into this field; since setText also fires the watcher, a rebind stores
                // the same text again and, when it is non-blank, calls onTextEntered once more.
                public void afterTextChanged(Editable s) {
                    RegisterPPActivity.partnerDescription = s.toString();
                    // Whitespace-only text is stored but not reported.
                    if (s.toString().trim().length() > 0) {
                        callback.onTextEntered();
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            // The instanceof test also rejects a null context, so taps in any other host do
            // nothing.
            if ((v.getId() == R.id.rangePP || v.getId() == R.id.other_edit)
                    && context != null && context instanceof RegisterPPActivity) {

                MemberPartnerInfoModel model = (MemberPartnerInfoModel) TaggedLists.getItemForView(v,
                        pageModels.get(0).getmMemberPartnerInfoModel());

                // Rows with request type "93" skip the field-to-request map and always ask for
                // request 132; in both branches selectionMode is set to 0 and the tapped row's
                // position is stored on the activity before the request.
                if (model.getReqType().equalsIgnoreCase("93")) {
                    ((RegisterPPActivity) context).selectionMode = 0;
                    ((RegisterPPActivity) context).selectedPosition = ViewTags.getPosition(v);
                    ((RegisterPPActivity) context).requestOptions(132);
                } else {
                    RegisterPPActivity activity = (RegisterPPActivity) context;
                    int position = ViewTags.getPosition(v);

                    activity.selectionMode = 0;
                    activity.selectedPosition = position;

                    androidx.collection.SimpleArrayMap<String, String> keyMap = activity.dbFieldRequestTypes;
                    ArrayList pages = activity.partnerModels;

                    // The row's dbField is looked up in activity.dbFieldRequestTypes, and any
                    // mapped value other than "Partner_Description" is parsed as the request code,
                    // so a field mapped to "45" calls requestOptions(45). The map must hold every
                    // field reached here and each such value must be numeric, or the lookup or the
                    // parse throws.
                    if (!((String) keyMap.get(
                            ((MemberPartnerInfoModel) ((RegisterPPmodel) pages.get(0))
                                    .getmMemberPartnerInfoModel().get(position)).getDbField()))
                            .equalsIgnoreCase("Partner_Description")) {

                        activity.requestOptions(Integer.parseInt(
                                (String) keyMap.get(
                                        ((MemberPartnerInfoModel) ((RegisterPPmodel) pages.get(0))
                                                .getmMemberPartnerInfoModel().get(position)).getDbField())));
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached; RecyclerView
        // attaches it.
        View rowView = LayoutInflater.from(context)
                .inflate(R.layout.pp_row, parent, false);
        return new PartnerViewHolder(rowView);
    }

    // Builds the display text and the "~"-joined server keys from the checked boxes
    public static void saveSelectedOptions(FlowLayout layout,
                                           PartnerPreferenceAdapter adapter,
                                           ArrayList list) {
        // Read before the try so the finally block can report whatever values Constants holds,
        // even when building them failed.
        OnPartnerActionListener callback = adapter.callback;
        try {
            try {
                ArrayList selectedList = new ArrayList();

                StringBuffer statusBuffer = new StringBuffer();
                StringBuffer keyBuffer = new StringBuffer();

                // Child i must be the CheckBox itself and list.get(i) its StatusModel; this holds
                // because renderStatusOptions adds one row per list entry in list order, and
                // status_row's root has to be the status_box for the cast to work.
                for (int i = 0; i < layout.getChildCount(); i++) {
                    final View child = layout.getChildAt(i);
                    final CheckBox checkBox = (CheckBox) child;

                    // Every StatusModel's selected flag is rewritten to match its box, so the next
                    // renderStatusOptions restores exactly these checks.
                    if (checkBox.isChecked()) {
                        statusBuffer.append(checkBox.getText().toString());
                        statusBuffer.append(", ");

                        keyBuffer.append("~");
                        keyBuffer.append(((StatusModel) list.get(i)).getKey());

                        RefineSearchCheckBox_ModelClass model = new RefineSearchCheckBox_ModelClass();
                        model.position = ((StatusModel) list.get(i)).getKey();
                        model.value = ((StatusModel) list.get(i)).getVal();
                        model.selected = true;

                        selectedList.add(model.addAllValues(model));
                        ((StatusModel) list.get(i)).setSelected(true);
                    } else {
                        ((StatusModel) list.get(i)).setSelected(false);
                    }
                }

                String statusText;
                // Example: boxes "A" and "B" checked with keys 3 and 5 give "A, B, " and "~3~5";
                // the trailing ", " is cut to show "A, B" and the leading "~" dropped to send
                // "3~5". With no box checked the display becomes ",Any" and the server value "0".
                if (statusBuffer.toString().length() > 1) {
                    String raw = statusBuffer.toString();
                    if (raw.length() > 0 && raw.charAt(raw.length() - 2) == ',') {
                        statusText = raw.substring(0, raw.length() - 2);
                    } else {
                        statusText = raw;
                    }

                    Constants.partnerLookingStatus = statusText;

                    // Keys and labels are appended together, so the key buffer starts with "~"
                    // whenever a label was added.
                    if (keyBuffer.toString().startsWith("~")) {
                        Constants.partnerServerLookingStatus = keyBuffer.toString().trim().substring(1);
                    }
                } else {
                    Constants.partnerLookingStatus = ",Any";
                    Constants.partnerServerLookingStatus = "0";
                }
            } catch (Exception ex) {
                ExceptionTrack.getInstance().TrackLog(ex);
            }
        } finally {
            // The layout's tag is the row position set during binding, turned back into an int
            // here; an untagged layout makes parseInt throw from the finally block.
            if (callback != null) {
                callback.onStatusChanged(Integer.parseInt(String.valueOf(layout.getTag())),
                        Constants.partnerServerLookingStatus,
                        Constants.partnerLookingStatus,
                        list);
            }
        }
    }

    /**
     * Rebuilds the grid from scratch each time: one box per StatusModel, with index i as both tag
     * and id, so child order matches list order as saveSelectedOptions and
     * StatusCheckedChangeListener require. All boxes share a single FlowLayoutParams with 30
     * horizontal and 20 vertical spacing.
     */
    public synchronized void renderStatusOptions(FlowLayout layout, ArrayList<StatusModel> list) {
        try {
            layout.removeAllViews();

            FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.horizontalSpacing = 30;
            params.verticalSpacing = 20;

            for (int i = 0; i < list.size(); i++) {
                View row = LayoutInflater.from(context).inflate(R.layout.status_row, null);
                CheckBox checkBox = (CheckBox) row.findViewById(R.id.status_box);

                checkBox.setTag(Integer.valueOf(i));
                checkBox.setId(i);
                checkBox.setText(list.get(i).getVal());
                checkBox.setLayoutParams(params);

                layout.addView(row);

                // The saved state is applied before the listener is attached, so restoring checks
                // does not call saveSelectedOptions or the callback.
                if (list.get(i).isSelected()) {
                    checkBox.setChecked(true);
                    checkBox.setTextColor(ColorHelper.getColor(context, R.color.black));
                } else {
                    checkBox.setChecked(false);
                    checkBox.setTextColor(ColorHelper.getColor(context, R.color.textcolorgray));
                }

                // Each box gets its own listener, all holding the same layout and list.
                checkBox.setOnCheckedChangeListener(new StatusCheckedChangeListener(layout, this, list));
            }
        } catch (Exception ex) {
            ExceptionTrack.getInstance().TrackLog(ex);
        }
    }

    @Override
    public long getItemId(int position) {
        // Item ids are positions, matching getItemViewType below.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The whole bind holds the adapter's lock, the same one renderStatusOptions takes; Java
        // locks are reentrant, so calling it from here does not block.
        PartnerViewHolder viewHolder = (PartnerViewHolder) holder;
        synchronized (this) {

            MemberPartnerInfoModel model = (MemberPartnerInfoModel) pageModels.get(0)
                    .getmMemberPartnerInfoModel().get(position);

            // Only rows with feature "1" are shown, and the two resident-state fields also need
            // partnerCountryKey to contain "98" or "222" respectively. Hidden rows are collapsed
            // with 0 by 0 layout params rather than made GONE, and shown state rows get
            // MATCH_PARENT by WRAP_CONTENT back.
            if (pageModels != null && pageModels.size() > 0) {
                if (model.getFeature().equalsIgnoreCase("1")) {
                    if (model.getDbField().equalsIgnoreCase("Resident_India_State") ||
                            model.getDbField().equalsIgnoreCase("Resident_USA_State")) {

                        if ((model.getDbField().equalsIgnoreCase("Resident_India_State") &&
                                Constants.partnerCountryKey.contains("98")) ||
                                (model.getDbField().equalsIgnoreCase("Resident_USA_State") &&
                                        Constants.partnerCountryKey.contains("222"))) {

                            viewHolder.rowLayout.setVisibility(View.VISIBLE);
                            viewHolder.rowLayout.setLayoutParams(
                                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        } else {
                            viewHolder.rowLayout.setLayoutParams(
                                    new ViewGroup.LayoutParams(0, 0));
                        }
                    } else {
                        viewHolder.rowLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.rowLayout.setLayoutParams(
                            new ViewGroup.LayoutParams(0, 0));
                }
            }

            // An empty value shows "Any", except Chevvai_Dosham which stays blank; Education is
            // the only field whose stored value is shown without addCommaSeparate.
            if (model.getValue().equalsIgnoreCase("")) {
                viewHolder.valueEdit.setText(
                        model.getDbField().equalsIgnoreCase("Chevvai_Dosham") ? "" : "Any");
            } else {
                if (model.getDbField().equals("Education")) {
                    viewHolder.valueEdit.setText(model.getValue());
                } else {
                    viewHolder.valueEdit.setText(
                            CommonUtilities.getInstance().addCommaSeparate(model.getValue()));
                }
            }

            viewHolder.labelView.setText(model.getLabel());
            viewHolder.inputEdit.setText(RegisterPPActivity.partnerDescription);
            // These tags carry the position to onClick, through ViewTags.getPosition, and to
            // saveSelectedOptions, through the layout tag.
            viewHolder.valueEdit.setTag(position);
            viewHolder.rangeView.setTag(position);
            viewHolder.optionsLayout.setTag(position);

            // The Suthajatakam key is kept in Constants so the Chevvai_Dosham rows bound after it
            // can read it; if a dosham row binds first it sees whatever key was stored earlier.
            if (model.getDbField().equalsIgnoreCase("Suthajatakam")) {
                Constants.partnerSuthajatakamKey = model.getKey();
            }

            // Two linked rows: the request-type "98" dosham row is hidden, and every dosham
            // constant cleared, when the Suthajatakam key is "1"; otherwise it is shown with side
            // margins and stores its own key. The request-type "93" row then shows only when that
            // stored key is "1", so a Suthajatakam key of "1" clears the key and hides both rows.
            if (model.getDbField().equalsIgnoreCase("Chevvai_Dosham") &&
                    model.getReqType().equalsIgnoreCase("98")) {

                if (Constants.partnerSuthajatakamKey.trim().equalsIgnoreCase("1")) {
                    viewHolder.rowLayout.setVisibility(View.GONE);
                    viewHolder.rowLayout.setLayoutParams(
                            new ViewGroup.LayoutParams(0, 0));
                    Constants.partnerDoshamKey = "";
                    Constants.partnerDoshamVal = "";
                    Constants.partnerDoshamCATVal = "";
                    Constants.partnerDoshamCATKey = "";
                    Constants.partnerDoshamCATServerKey = "";
                } else {
                    viewHolder.rowLayout.setVisibility(View.VISIBLE);
                    marginParams.setMargins(
                            (int) context.getResources().getDimension(R.dimen.pp_left),
                            0,
                            (int) context.getResources().getDimension(R.dimen.pp_left),
                            0);
                    viewHolder.rowLayout.setLayoutParams(marginParams);
                    Constants.partnerDoshamKey = model.getKey();
                }
            }

            // When this row is hidden, only the three CAT values are cleared; partnerDoshamKey
            // itself is left as is.
            if (model.getDbField().equalsIgnoreCase("Chevvai_Dosham") &&
                    model.getReqType().equalsIgnoreCase("93")) {

                if (Constants.partnerDoshamKey.trim().equalsIgnoreCase("1")) {
                    marginParams.setMargins(
                            (int) context.getResources().getDimension(R.dimen.pp_left),
                            0,
                            (int) context.getResources().getDimension(R.dimen.pp_left),
                            0);
                    viewHolder.rowLayout.setLayoutParams(marginParams);
                    viewHolder.rowLayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.rowLayout.setVisibility(View.GONE);
                    viewHolder.rowLayout.setLayoutParams(
                            new ViewGroup.LayoutParams(0, 0));
                    Constants.partnerDoshamCATVal = "";
                    Constants.partnerDoshamCATKey = "";
                    Constants.partnerDoshamCATServerKey = "";
                }
            }

            // These four fields are the check-box rows; their grid is rebuilt on every bind from
            // the model's status list.
            if (model.getDbField().equalsIgnoreCase("Looking_Status") ||
                    model.getDbField().equalsIgnoreCase("Physical_Status") ||
                    model.getDbField().equalsIgnoreCase("Drinking_Habits") ||
                    model.getDbField().equalsIgnoreCase("Smoking_Habits")) {

                ArrayList<StatusModel> statusList = model.getStatusList();
                renderStatusOptions(viewHolder.optionsLayout, statusList);
            }

            // Each range is shown on its From row, which takes the page's combined from-to text
            // and a shorter label; the matching To row is collapsed to 0 by 0 so the range appears
            // once.
            if (model.getDbField().equalsIgnoreCase("Age_From") ||
                    model.getDbField().equalsIgnoreCase("Age_To") ||
                    model.getDbField().equalsIgnoreCase("Height_From") ||
                    model.getDbField().equalsIgnoreCase("Height_To")) {

                viewHolder.rangeView.setVisibility(View.VISIBLE);

                if (model.getDbField().equalsIgnoreCase("Age_From")) {
                    viewHolder.rangeView.setText(pageModels.get(0).getAgeFrmTo());
                    viewHolder.labelView.setText("Age");
                    viewHolder.valueEdit.setVisibility(View.GONE);
                    viewHolder.rangeView.setVisibility(View.VISIBLE);
                }

                if (model.getDbField().equalsIgnoreCase("Height_From")) {
                    viewHolder.rangeView.setText(pageModels.get(0).getHghtFrmTo());
                    viewHolder.labelView.setText("Height");
                    viewHolder.valueEdit.setVisibility(View.GONE);
                    viewHolder.rangeView.setVisibility(View.VISIBLE);
                }

                if (model.getDbField().equalsIgnoreCase("Age_To") |
                        model.getDbField().equalsIgnoreCase("Height_To")) {

                    viewHolder.rowLayout.setLayoutParams(
                            new ViewGroup.LayoutParams(0, 0));
                }

                viewHolder.containerLayout.setBackground(null);
            } else {
                viewHolder.rangeView.setVisibility(View.GONE);
                viewHolder.containerLayout.setVisibility(View.VISIBLE);
            }

            // Status rows show the grid and a separate status label in place of the value
            // container.
            if (model.getDbField().equalsIgnoreCase("Looking_Status") ||
                    model.getDbField().equalsIgnoreCase("Physical_Status") ||
                    model.getDbField().equalsIgnoreCase("Drinking_Habits") ||
                    model.getDbField().equalsIgnoreCase("Smoking_Habits")) {

                viewHolder.containerLayout.setVisibility(View.GONE);
                viewHolder.optionsLayout.setVisibility(View.VISIBLE);
                viewHolder.statusLabel.setVisibility(View.VISIBLE);
                viewHolder.statusLabel.setText(model.getLabel());
            } else if (model.getDbField().equalsIgnoreCase("EndIncome")) {
                if (Constants.partnerAnnualIncomeFromKey.equalsIgnoreCase("1") ||
                        Constants.partnerAnnualIncomeFromKey.equalsIgnoreCase("29") ||
                        Constants.partnerAnnualIncomeFromKey.equalsIgnoreCase("0")) {

                    viewHolder.containerLayout.setVisibility(View.GONE);
                    Constants.partnerAnnualIncomeToKey = "0";
                    Constants.partnerAnnualIncomeToVal = "Any";
                    viewHolder.valueEdit.setText("Any");

                    if (callback != null) {
                        callback.onIncomeChanged(position,
                                Constants.partnerAnnualIncomeToKey,
                                Constants.partnerAnnualIncomeToVal);
                    }
                } else {
                    viewHolder.containerLayout.setVisibility(View.VISIBLE);
                    viewHolder.optionsLayout.setVisibility(View.GONE);
                    viewHolder.statusLabel.setVisibility(View.GONE);
                }
            } else {
                viewHolder.containerLayout.setVisibility(View.VISIBLE);
                viewHolder.optionsLayout.setVisibility(View.GONE);
                viewHolder.statusLabel.setVisibility(View.GONE);
            }

            // No else is needed: the holder starts with the title GONE and is never reused for
            // another position.
            if (!model.getSecName().equalsIgnoreCase("")) {
                viewHolder.sectionTitle.setVisibility(View.VISIBLE);
                viewHolder.sectionTitle.setText(model.getSecName());
            }

            // Display type "3" rows take input: Partner_Description uses the free-text field, any
            // other such field a clickable, focusable value field. Rows of other display types
            // show their value read-only.
            if (model.getDispType().equalsIgnoreCase("3")) {
                if (model.getDbField().equalsIgnoreCase("Partner_Description")) {
                    viewHolder.inputEdit.setVisibility(View.VISIBLE);
                    viewHolder.valueEdit.setVisibility(View.GONE);
                    viewHolder.optionsLayout.setVisibility(View.GONE);
                    viewHolder.valueEdit.setClickable(false);
                    viewHolder.valueEdit.setFocusable(false);
                } else {
                    viewHolder.valueEdit.setVisibility(View.VISIBLE);
                    viewHolder.inputEdit.setVisibility(View.GONE);
                    viewHolder.valueEdit.setClickable(true);
                    viewHolder.valueEdit.setFocusable(true);
                }
            } else {
                if (!model.getDbField().equalsIgnoreCase("Looking_Status") ||
                        !model.getDbField().equalsIgnoreCase("Physical_Status") ||
                        !model.getDbField().equalsIgnoreCase("Drinking_Habits") ||
                        !model.getDbField().equalsIgnoreCase("Smoking_Habits")) {

                    // Range rows keep the value field hidden, since rangeView carries their text.
                    if (model.getDbField().equalsIgnoreCase("Age_From") ||
                            model.getDbField().equalsIgnoreCase("Age_To") ||
                            model.getDbField().equalsIgnoreCase("Height_From") ||
                            model.getDbField().equalsIgnoreCase("Height_To")) {

                        viewHolder.valueEdit.setVisibility(View.GONE);
                    } else {
                        viewHolder.valueEdit.setVisibility(View.VISIBLE);
                    }
                }

                viewHolder.inputEdit.setVisibility(View.GONE);
                viewHolder.valueEdit.setClickable(false);
                viewHolder.valueEdit.setFocusable(false);
            }

            // Have_Children is collapsed when the row directly above it has the value "Unmarried",
            // so it relies on that row order; at position 0 the get(-1) throws and is only logged,
            // leaving the layout params unchanged.
            if (model.getDbField().equalsIgnoreCase("Have_Children")) {
                try {
                    MemberPartnerInfoModel previousModel = (MemberPartnerInfoModel) pageModels.get(0)
                            .getmMemberPartnerInfoModel().get(position - 1);

                    if (previousModel.getValue().equalsIgnoreCase("Unmarried")) {
                        viewHolder.rowLayout.setLayoutParams(
                                new ViewGroup.LayoutParams(0, 0));
                    } else {
                        viewHolder.rowLayout.setLayoutParams(
                                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                } catch (Exception ex) {
                    ExceptionTrack.getInstance().TrackLog(ex);
                }
            }
        }
    }

    /**
     * A distinct view type per position means RecyclerView never hands a holder bound to one row
     * to another, so the visibility and size changes made in onBindViewHolder stay with that row's
     * holder.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the first page's member list; a null or empty pageModels
        // gives no rows.
        if (pageModels != null && pageModels.size() > 0) {
            return pageModels.get(0).getmMemberPartnerInfoModel().size();
        }
        return 0;
    }

}
