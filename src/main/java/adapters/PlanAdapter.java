/*
 * Shows membership plans as single-choice rows in a RecyclerView, each with a radio button, an
 * optional recommended tag and a price formatted with the currency. The selection is held in
 * selectedPosition. selectPlan and clicks on a row or its radio button all update it, report the
 * chosen plan and the plan count to the listener cast to PaymentOffersActivityNew, and redraw
 * every row so that one radio is checked. plans, currency and listener are public fields set from
 * outside, so they must be assigned before the list is first drawn.
 */
package adapters;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.R;
import com.brinora.data.model.PaymentMembershipPlans;
import com.brinora.ui.activities.PaymentOffersActivityNew;
import com.brinora.utils.CommonUtilities;

import interfaces.PlanSelectionListener;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class PlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Declared as the interface type but cast to PaymentOffersActivityNew at every use, so only
     * that activity can be assigned here.
     */
    public PlanSelectionListener listener;
    public ArrayList<PaymentMembershipPlans> plans;
    /**
     * Index into plans of the checked row. Each bound position is compared with it, so a value
     * outside the list checks no row.
     */
    public int selectedPosition;
    /**
     * Passed through setFromHtml before being placed in front of the price, so it may hold HTML
     * such as a character entity.
     */
    public String currency;

    /**
     * plans and selectedPosition are assigned before the listener call. An index outside mplanlist
     * therefore throws after both are updated, and the exception is caught and printed.
     */
    public final void selectPlan(int index, ArrayList<PaymentMembershipPlans> mplanlist) {
        try {
            this.plans = mplanlist;
            this.selectedPosition = index;
            ((PaymentOffersActivityNew) listener).onPlanSelected(mplanlist.get(index), mplanlist.size());
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PaymentMembershipPlans plan = plans.get(position);
        PlanViewHolder planViewHolder = (PlanViewHolder) holder;
        // The checked state is set on every bind, so recycled rows never keep a stale check.
        planViewHolder.radioButton.setChecked(selectedPosition == position);
        planViewHolder.radioButton.setText(plan.getNAME());
        if (plan.getRECOMMENDTAG().equals("1")) {
            planViewHolder.recommendedTag.setVisibility(View.VISIBLE);
        } else {
            planViewHolder.recommendedTag.setVisibility(View.GONE);
        }
        // RATE must be a whole-number string. For example, "12500" with currency "$" shows "$
        // 12,500", because the pattern inserts a comma every three digits.
        planViewHolder.rateView.setText(CommonUtilities.getInstance().setFromHtml(currency) + " " + new DecimalFormat("#,###,###").format(Integer.parseInt(plan.getRATE())));
        // With an offer, the main price is replaced by OFFERRATE and RATE moves to the
        // struck-through view. For example, RATE "1000" and OFFERRATE "800" show "800" with
        // "1,000" crossed out.
        if (plan.getOFFERAVAILABLE().equalsIgnoreCase("1")) {
            planViewHolder.originalRateView.setVisibility(View.VISIBLE);
            planViewHolder.rateView.setText(CommonUtilities.getInstance().setFromHtml(currency) + " " + new DecimalFormat("#,###,###").format(Integer.parseInt(plan.getOFFERRATE())));
            planViewHolder.originalRateView.setText(CommonUtilities.getInstance().setFromHtml(currency) + " " + new DecimalFormat("#,###,###").format(Integer.parseInt(plan.getRATE())));
            // OR-ing the strike flag into the current flags keeps the view's other paint flags.
            planViewHolder.originalRateView.setPaintFlags(planViewHolder.originalRateView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            planViewHolder.originalRateView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_plan, parent, false);
        return new PlanViewHolder(view);
    }

    public final class PlanViewHolder extends RecyclerView.ViewHolder {
        public final RadioButton radioButton;
        public final TextView recommendedTag;
        public final TextView originalRateView;
        public final TextView rateView;

        public PlanViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.plan_radio_button);
            recommendedTag = itemView.findViewById(R.id.recommended_tag);
            originalRateView = itemView.findViewById(R.id.original_rate);
            rateView = itemView.findViewById(R.id.rate);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the row's index at click time rather than the index
                    // it was bound with.
                    selectedPosition = getAdapterPosition();
                    ((PaymentOffersActivityNew) listener).onPlanSelected(plans.get(selectedPosition), plans.size());
                    notifyDataSetChanged();
                }
            });
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPosition = getAdapterPosition();
                    ((PaymentOffersActivityNew) listener).onPlanSelected(plans.get(selectedPosition), plans.size());
                    notifyDataSetChanged();
                }
            });
        }
    }


}
