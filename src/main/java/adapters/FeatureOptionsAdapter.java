/*
 * Renders each "key,label" string in items as a button, with the key as its tag, the label as its
 * text and the position as its view id. On bind, each button's tag is compared with the selection
 * key that Constants holds for the registration page the context belongs to. A matching button is
 * highlighted, and its label is written back into the matching Constants field. On the third page,
 * the key to use is picked by a marker entry in items. Clicks are handled by a
 * RegistrationOptionClickListener built with this adapter and the position.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.R;
import com.brinora.ui.fragments.Registration_FirstPage_Home_FragmentActivity;
import com.brinora.ui.fragments.Registration_SecondPage_Home_FragmentActivity;
import com.brinora.ui.fragments.Registration_ThirdPage_Home_FragmentActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;

import compat.ColorHelper;

import java.util.Arrays;

public final class FeatureOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate rows and resolve colors, and also tested with instanceof to tell which
     * registration page is showing.
     */
    public Context context;
    /**
     * Every entry needs a comma: "0,Normal" gives tag "0" and text "Normal", while an entry with
     * no comma makes split(",")[1] throw ArrayIndexOutOfBoundsException.
     */
    public String[] items;
    public OptionSelectListener selectionCallback;
    /** The form holding the list, when the page needs it (the third page). */
    public Fragment fragment;
    public ButtonAdapterHost itemCallbackHost;

    /**
     * Leaves items and context null, so both must be assigned before the adapter is attached, or
     * getItemCount throws.
     */
    public FeatureOptionsAdapter() {

    }
    public FeatureOptionsAdapter(String[] items, Context context,OptionSelectListener selectionCallback) {
        this.items = items;
        this.context = context;
        this.selectionCallback = selectionCallback;
    }

    public interface OptionSelectListener {
        void onOptionSelected();
    }
    @Override
    public final int getItemCount() {
        return items.length;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ButtonViewHolder buttonViewHolder = (ButtonViewHolder) holder;
        // The id equals the position, so the branches below can read the label back with
        // items[getId()].
        buttonViewHolder.button.setId(position);
        buttonViewHolder.button.setTag(items[position].split(",")[0]);
        buttonViewHolder.button.setText(items[position].split(",")[1]);
        // Color and background are reset on every bind because a recycled holder may still carry
        // the highlight from another position.
        buttonViewHolder.button.setTextColor(ColorHelper.getColor(context,R.color.black_text));
        buttonViewHolder.button.setBackgroundResource(R.drawable.register_features_button_background);
        // A new listener is created per bind so that it captures this row's position.
        buttonViewHolder.button.setOnClickListener(new RegistrationOptionClickListener(FeatureOptionsAdapter.this,position));
        /*
         * Highlights the option whose tag matches the stored selection key
         * of the current registration page and saves its label.
         * */
        if (context instanceof Registration_FirstPage_Home_FragmentActivity && buttonViewHolder.button.getTag().toString().equalsIgnoreCase(Constants.regProfileCreatedByKey)) {
            // The key comparison ignores case and is false when the stored key is null, so with
            // nothing selected no button is highlighted.
            Constants.regProfileCreatedBy = items[buttonViewHolder.button.getId()].split(",")[1];
            buttonViewHolder.button.setBackgroundResource(R.drawable.yellow_onselection_oval);
            buttonViewHolder.button.setTextColor(ColorHelper.getColor(context,R.color.corner_textcolor));
        } else if ((context instanceof Registration_SecondPage_Home_FragmentActivity ) && buttonViewHolder.button.getTag().toString().equalsIgnoreCase(Constants.regMaritalStatusKey)) {
            Constants.regMaritalStatus = items[buttonViewHolder.button.getId()].split(",")[1];
            buttonViewHolder.button.setBackgroundResource(R.drawable.yellow_onselection_oval);
            buttonViewHolder.button.setTextColor(ColorHelper.getColor(context,R.color.corner_textcolor));
        } else if ((context instanceof Registration_ThirdPage_Home_FragmentActivity )) {
            // The third page shows several lists, so a marker entry tells them apart: items
            // containing "1,Middle Class" are matched against the family status key. An earlier
            // branch is tried first, and if its tag test fails, the next marker is checked.
            if (Arrays.asList(items).contains("0,Normal") && buttonViewHolder.button.getTag().toString().equalsIgnoreCase(Constants.regPhysicalStatusKey)) {
                Constants.regPhysicalStatus = items[buttonViewHolder.button.getId()].split(",")[1];
                buttonViewHolder.button.setBackgroundResource(R.drawable.yellow_onselection_oval);
                buttonViewHolder.button.setTextColor(ColorHelper.getColor(context,R.color.corner_textcolor));
            } else if (Arrays.asList(items).contains("1,Middle Class") && buttonViewHolder.button.getTag().toString().equalsIgnoreCase(Constants.regFamilyStatusKey)) {
                Constants.regFamilyStatus = items[buttonViewHolder.button.getId()].split(",")[1];
                buttonViewHolder.button.setBackgroundResource(R.drawable.yellow_onselection_oval);
                buttonViewHolder.button.setTextColor(ColorHelper.getColor(context,R.color.corner_textcolor));
            } else if (Arrays.asList(items).contains("1,Joint family") && buttonViewHolder.button.getTag().toString().equalsIgnoreCase(Constants.regFamilyTypeKey)) {
                Constants.regFamilyType = items[buttonViewHolder.button.getId()].split(",")[1];
                buttonViewHolder.button.setBackgroundResource(R.drawable.yellow_onselection_oval);
                buttonViewHolder.button.setTextColor(ColorHelper.getColor(context,R.color.corner_textcolor));
            } else if (Arrays.asList(items).contains("1,Orthodox") && buttonViewHolder.button.getTag().toString().equalsIgnoreCase(Constants.regFamilyValuesKey)) {
                Constants.regFamilyValues = items[buttonViewHolder.button.getId()].split(",")[1];
                buttonViewHolder.button.setBackgroundResource(R.drawable.yellow_onselection_oval);
                buttonViewHolder.button.setTextColor(ColorHelper.getColor(context,R.color.corner_textcolor));
            }
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row the RecyclerView's layout params without
        // attaching it twice.
        View itemView = LayoutInflater.from(context).inflate(R.layout.register_features_listitem, parent, false);
        ButtonViewHolder buttonViewHolder =  new ButtonViewHolder (itemView);
        // Fonts are overridden once per created row, not on each bind.
        CommonUtilities.getInstance().overrideFonts(context, itemView);
        buttonViewHolder.button =  itemView.findViewById(R.id.feature_items_row_button);
        return buttonViewHolder;
    }

    /*
     * This is our adapter item's ViewHolder class to hold and display the items in recycler view.
     * */
    public final class ButtonViewHolder extends RecyclerView.ViewHolder {
        /**
         * Assigned in onCreateViewHolder after construction, not in the constructor.
         */
        public Button button;

        public ButtonViewHolder(View itemView) {
            super(itemView);

        }
    }

    public interface ButtonAdapterHost {
    }
}
