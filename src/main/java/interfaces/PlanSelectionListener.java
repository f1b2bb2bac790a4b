package interfaces;

import com.brinora.data.model.PaymentMembershipPlans;

/** Told which membership plan the member picked, and how many plans the list holds. */
public interface PlanSelectionListener {
    void onPlanSelected(PaymentMembershipPlans plan, int count);
}
