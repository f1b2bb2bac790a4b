/*
 * Turns a tap on a registration option into static Constants writes: the view's tag becomes the
 * key field and the label after the first comma becomes the display field. On the third page the
 * target field is picked by a marker entry found in the adapter's items, and the family-status
 * choice also shows or hides the family-type input. Every tap then ends with the adapter's
 * selection callback, the selected background on the tapped view and a full adapter refresh.
 */
package adapters;

import android.content.Context;
import android.view.View;

import com.brinora.R;
import com.brinora.ui.fragments.Registration_FirstPage_Home_FragmentActivity;
import com.brinora.ui.fragments.Registration_SecondPage_Home_FragmentActivity;
import com.brinora.ui.fragments.Registration_ThirdPage_Home_FragmentActivity;
import com.brinora.ui.fragments.ThirdPageFormFragment;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.Constants;

import java.util.Arrays;

/**
 * Handles taps on registration option buttons. Each option string is "key,label", and the tapped
 * view's id indexes adapter.items. The hosting page type decides which registration field is
 * written.
 */
public final class RegistrationOptionClickListener implements View.OnClickListener {

    /**
     * Read only for family status: 2 shows the family-type input, any other value clears and hides
     * it.
     */
    public final int pageNumber;
    public final FeatureOptionsAdapter adapter;

    public RegistrationOptionClickListener(FeatureOptionsAdapter adapter, int pageNumber) {
        this.pageNumber = pageNumber;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        FeatureOptionsAdapter adapter = this.adapter;

        if (adapter.context instanceof Registration_FirstPage_Home_FragmentActivity) {
            Context context = adapter.context;
            CommonServiceCodes.getInstance().trackNavigationDrawer(context, 1, 201);
            Constants.regProfileCreatedByKey = v.getTag() + "";
            // Example: an entry of "5,Label" gives the label "Label". The view id must be a valid
            // index into items and the entry must contain a comma, or this throws.
            Constants.regProfileCreatedBy =
                    adapter.items[v.getId()].split(",")[1];
        } else if (adapter.context instanceof Registration_SecondPage_Home_FragmentActivity) {
            Context context = adapter.context;
            CommonServiceCodes.getInstance().trackNavigationDrawer(context, 2, 204);
            Constants.regMaritalStatusKey = v.getTag() + "";
            Constants.regMaritalStatus =
                    adapter.items[v.getId()].split(",")[1];

            // A new marital status clears the children answers.
            Constants.regNoofChildrens = "";
            Constants.regNoofChildrensKey = "";
            Constants.regChildrenLivingStatus = "";
            Constants.regChildrenLivingStatusKey = "";
        } else if (adapter.context instanceof Registration_ThirdPage_Home_FragmentActivity) {
            // Markers are tested in this order and the first one found wins; items matching none
            // write nothing but still reach the callback below.
            if (Arrays.asList(adapter.items).contains("0,Normal")) {
                Context context = adapter.context;
                CommonServiceCodes.getInstance().trackNavigationDrawer(context, 3, 205);
                Constants.regPhysicalStatusKey = v.getTag() + "";
                Constants.regPhysicalStatus =
                        adapter.items[v.getId()].split(",")[1];
            } else if (Arrays.asList(adapter.items).contains("1,Middle Class")) {
                Context context = adapter.context;
                CommonServiceCodes.getInstance().trackNavigationDrawer(context, 3, 212);
                Constants.regFamilyStatusKey = v.getTag() + "";
                Constants.regFamilyStatus =
                        adapter.items[v.getId()].split(",")[1];

                // adapter.fragment must be a ThirdPageFormFragment whenever family-status options
                // are shown.
                ThirdPageFormFragment thirdPageFragment = (ThirdPageFormFragment) adapter.fragment;
                if (pageNumber == 2) {
                    thirdPageFragment.familyTypeLayout.setVisibility(View.VISIBLE);
                    thirdPageFragment.familyTypeField.setFocusable(false);
                    Constants.isFamilyType = true;
                } else {
                    thirdPageFragment.familyTypeField.setText("");
                    thirdPageFragment.familyTypeField.setFocusable(false);
                    thirdPageFragment.familyTypeLayout.setVisibility(View.GONE);
                    Constants.isFamilyType = false;
                }
            } else if (Arrays.asList(adapter.items).contains("1,Joint family")) {
                Context context = adapter.context;
                CommonServiceCodes.getInstance().trackNavigationDrawer(context, 3, 206);
                Constants.regFamilyTypeKey = v.getTag() + "";
                Constants.regFamilyType =
                        adapter.items[v.getId()].split(",")[1];
            } else if (Arrays.asList(adapter.items).contains("1,Orthodox")) {
                // Unlike the other branches, family values are stored without a
                // trackNavigationDrawer call.
                Constants.regFamilyValuesKey = v.getTag() + "";
                Constants.regFamilyValues =
                        adapter.items[v.getId()].split(",")[1];
            }
        }

        // Runs for every tap, including hosts matched by no branch; notifyDataSetChanged then
        // rebinds every row.
        adapter.selectionCallback.onOptionSelected();
        v.setBackgroundResource(R.drawable.oval_bg_reg);
        adapter.notifyDataSetChanged();
    }
}
