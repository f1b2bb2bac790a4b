package com.brinora.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.R;
import com.brinora.testing.AppFlow;
import com.brinora.testing.BackendRule;
import com.brinora.utils.Constants;
import com.brinora.view.payment.MemberShipInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.viewprofile.BankListFragment;
import app.viewprofile.CardPaymentFragment;
import app.viewprofile.DoorstepPaymentFragment;
import app.viewprofile.PaymentFragment;
import app.viewprofile.PaymentOptionsFragment;

/**
 * Packages and payment from a logged-in session: the plans screen as the home menu opens it, the
 * payment options of the picked plan, their forms, the gateway's answer and doorstep collection.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentFlowTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private HomeScreenActivity home;

    @Before
    public void logIn() {
        home = AppFlow.logIn("priya@example.com", "priya123");
    }

    /** The plans screen as the home menu's upgrade entry opens it. */
    private PaymentOffersActivityNew openPlans() {
        PaymentOffersActivityNew offers = (PaymentOffersActivityNew) AppFlow.fromMenu(home, "becomePremium");
        BackendRule.idleUntil(() -> offers.amountText.getText().length() > 0);
        layOut(offers);
        return offers;
    }

    private static void layOut(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 5000);
    }

    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Diamond's 3-month plan picked and paid for: the payment options of its order. */
    private PaymentCardsActivity openOrder() {
        PaymentOffersActivityNew offers = openPlans();
        offers.tabLayout.getTabAt(1).select();
        layOut(offers);
        ((RecyclerView) offers.findViewById(R.id.planList)).getChildAt(0).performClick();
        offers.payButton.performClick();
        PaymentCardsActivity order = follow(offers, PaymentCardsActivity.class);
        BackendRule.idleUntil(() -> order.optionList.getAdapter() != null);
        return order;
    }

    private static <T extends Fragment> T openOption(PaymentCardsActivity order, String label, Class<T> form) {
        ListView options = order.optionList;
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (order.paymentOptions.get(i).get("LABEL").equals(label)) {
                options.performItemClick(options.getAdapter().getView(i, null, options), i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return form.cast(order.getSupportFragmentManager().findFragmentById(R.id.paymentContainer));
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** From the home menu: the packages, Gold's 3-month plan picked, paid by card at the gateway. */
    private Gateway payByCardFromTheMenu() {
        PaymentOffersActivityNew offers = openPlans();
        assertEquals(3, offers.tabLayout.getTabCount());
        // Gold opens with its recommended plan picked
        assertEquals("Rs. 5,000", offers.amountText.getText().toString());
        AppFlow.tap(offers, "3 Months");
        assertEquals("Rs. 2,400", offers.amountText.getText().toString());
        PaymentCardsActivity order = (PaymentCardsActivity) AppFlow.tap(offers, "payButton");
        BackendRule.idleUntil(() -> order.optionList.getAdapter() != null);
        assertEquals("Gold - 3 months\nAmount Due Rs. 2,400", order.summaryText.getText().toString());
        AppFlow.tap(order, "Credit / Debit Card");
        AppFlow.type(order, "card_number", "4111111111111111");
        AppFlow.type(order, "txtExpiryDate", "12/35");
        AppFlow.type(order, "cvv", "123");
        Gateway gateway = (Gateway) AppFlow.tap(order, "debit_pay_now");
        BackendRule.idleUntil(() -> gateway.messageText.getText().length() > 0);
        return gateway;
    }

    @Test
    public void fromTheMenuAPlanIsPaidByCardAndTheGatewayAnswersUnpaid() {
        String paidStatus = Constants.SESSPAIDSTATUS;
        Gateway gateway = payByCardFromTheMenu();
        assertEquals("Payment not completed", gateway.statusText.getText().toString());
        assertEquals("Try Again", gateway.actionButton.getText().toString());
        assertFalse(backend.server().store().member("BR1000001").paid);
        assertEquals(paidStatus, Constants.SESSPAIDSTATUS);
        AppFlow.tap(gateway, "gatewayAction");
        assertTrue(gateway.isFinishing());
    }

    @Test
    public void packagesFromTheMenuAsCardsLeadToTheirOrder() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentOffersActivityNew.class)
                .putExtra("activity", "Left_Panel").putExtra("paymentPack", 5).putExtra("isFromMenu", true);
        PaymentOffersActivityNew offers = Robolectric.buildActivity(PaymentOffersActivityNew.class, intent).setup().get();
        BackendRule.idleUntil(() -> offers.packageList.getAdapter() != null);
        ListView cards = offers.packageList;
        assertEquals(6, cards.getAdapter().getCount());
        View gold = cards.getAdapter().getView(0, null, cards);
        assertEquals("GOLD 3 MONTHS PACK", text(gold, R.id.tv_pkg_title));
        assertEquals("Rs. 2400", text(gold, R.id.tv_offer_price));
        gold.findViewById(R.id.btn_buy).performClick();
        PaymentCardsActivity order = follow(offers, PaymentCardsActivity.class);
        BackendRule.idleUntil(() -> order.optionList.getAdapter() != null);
        assertEquals("Gold - 3 months\nAmount Due Rs. 2,400", order.summaryText.getText().toString());
    }

    @Test
    public void eachPaymentOptionOpensItsForm() {
        PaymentCardsActivity order = openOrder();
        assertTrue(openOption(order, "Credit / Debit Card", CardPaymentFragment.class).cardNumberField.isShown());
        order.getSupportFragmentManager().popBackStackImmediate();

        // net banking: the bank field opens the stand-in's bank list, a pick fills the field
        PaymentFragment netBanking = openOption(order, "Net Banking", PaymentFragment.class);
        PaymentFragment.bank_input.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BankListFragment banks = (BankListFragment) order.getSupportFragmentManager().findFragmentById(R.id.paymentContainer);
        ListView bankList = banks.bankListView;
        assertEquals(6, bankList.getAdapter().getCount());
        assertEquals("AXIS Bank", ((com.brinora.data.model.Banklist) bankList.getAdapter().getItem(0)).getbank());
        bankList.performItemClick(bankList.getAdapter().getView(4, null, bankList), 4, 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(netBanking, order.getSupportFragmentManager().findFragmentById(R.id.paymentContainer));
        assertEquals("ICICI Bank", PaymentFragment.bank_input.getText().toString());
        order.getSupportFragmentManager().popBackStackImmediate();

        assertTrue(openOption(order, "Free Doorstep Collection", DoorstepPaymentFragment.class).tryNowBt.isShown());
        order.getSupportFragmentManager().popBackStackImmediate();

        PaymentOptionsFragment transfer = openOption(order, "RTGS / NEFT", PaymentOptionsFragment.class);
        BackendRule.idleUntil(() -> !transfer.branches.isEmpty());
        assertEquals(3, transfer.branches.size());
        assertEquals("HDFC0000123", transfer.branches.get(0).getIFSCCODE());
        // the transfer details show: account number and IFSC rows
        layOut(order);
        assertTrue(transfer.requireView().findViewById(R.id.accountNumberRL).isShown());
        assertTrue(transfer.requireView().findViewById(R.id.ifscNumberRL).isShown());
        order.getSupportFragmentManager().popBackStackImmediate();

        // the branches are those in the member's state
        PaymentOptionsFragment branches = openOption(order, "Pay at a Bank Branch", PaymentOptionsFragment.class);
        BackendRule.idleUntil(() -> !branches.branches.isEmpty());
        assertEquals(1, branches.branches.size());
        assertEquals("HDFC Bank, MG Road, Bangalore", branches.branches.get(0).getMESSAGE());
    }

    private static void fillCard(CardPaymentFragment card, String number, String expiry, String cvv) {
        card.cardNumberField.setText(number);
        card.expiryInput.setText(expiry);
        card.cvvField.setText(cvv);
        card.payButton.performClick();
    }

    @Test
    public void theCardFormRefusesAnInvalidNumberOrAPastExpiry() {
        PaymentCardsActivity order = openOrder();
        CardPaymentFragment card = openOption(order, "Credit / Debit Card", CardPaymentFragment.class);
        fillCard(card, "9999888877776666", "12/35", "123");
        assertEquals("Invalid card", String.valueOf(card.cardNumberLayout.getError()));
        fillCard(card, "4111111111111111", "01/20", "123");
        assertEquals("Please enter the correct year", String.valueOf(card.expiryLayout.getError()));
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    /** Turning the device keeps the gateway screen, its one payment and the result it shows. */
    @Test
    public void turningTheDeviceAtTheGatewayKeepsItsResult() {
        Gateway gateway = payByCardFromTheMenu();
        ActivityController<Gateway> again = Robolectric.buildActivity(Gateway.class, gateway.getIntent()).setup();
        BackendRule.idleUntil(() -> again.get().messageText.getText().length() > 0);
        Gateway shown = again.get();
        Configuration turned = new Configuration(shown.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        again.configurationChange(turned);
        assertSame(shown, again.get());
        assertEquals("Payment not completed", shown.statusText.getText().toString());
    }

    @Test
    public void aPaymentGoesThroughOnlyWhenTheTestLetsTheGatewayTakeIt() {
        backend.server().store().letPaymentsThrough();
        Gateway gateway = payByCardFromTheMenu();
        assertEquals("Payment successful", gateway.statusText.getText().toString());
        assertTrue(backend.server().store().member("BR1000001").paid);
        assertEquals("1", Constants.SESSPAIDSTATUS);
        HomeScreenActivity again = (HomeScreenActivity) AppFlow.tap(gateway, "gatewayAction");

        // the home menu's plan details, open to a paid member, show the plan bought
        MemberShipInfo membership = (MemberShipInfo) AppFlow.fromMenu(again, "valuesView");
        BackendRule.idleUntil(() -> membership.validityText.getText().length() > 0);
        assertEquals("Gold - 3 months", membership.nameText.getText().toString());
    }

    @Test
    public void aDoorstepRequestWithAnAddOnIsStoredAndConfirmed() {
        PaymentCardsActivity order = openOrder();
        shadowOf(Looper.getMainLooper()).idle();
        View highlighter = order.addOns.getView().findViewWithTag("1");
        assertEquals("Profile Highlighter Rs. 499", ((TextView) highlighter).getText().toString());
        highlighter.performClick();
        assertEquals("Rs. 4099", order.addOns.totalText.getText().toString());
        DoorstepPaymentFragment doorstep = openOption(order, "Free Doorstep Collection", DoorstepPaymentFragment.class);
        doorstep.tryNowBt.performClick();
        BackendRule.idleUntil(() -> doorstep.btnPay.getText().toString().equals("Thanks!"));
        assertEquals(1, backend.server().store().doorstepRequests().size());
        assertEquals("BR1000001", backend.server().store().doorstepRequests().get(0)[0]);
        assertEquals("201", backend.server().store().doorstepRequests().get(0)[1]);
        assertEquals("1", backend.server().store().doorstepRequests().get(0)[2]);
        assertEquals("Thank you. Our executive will call you on +91 9876543210 to collect Rs. 4,099 for Diamond 3 Months.",
                doorstep.errorTV.getText().toString());
        assertEquals("Go to Home", doorstep.tryNowBt.getText().toString());
    }

    @Test
    public void leavingThePlansOnceOffersACallBack() {
        PaymentOffersActivityNew offers = openPlans();
        offers.onBackPressed();
        offers.exitPopup.findViewById(R.id.exitCallBack).performClick();
        BackendRule.idleUntil(offers::isFinishing);
        assertEquals("Thank you. Our team will call you back shortly.", ShadowToast.getTextOfLatestToast());
        assertEquals("BR1000001", backend.server().store().callBackRequests().get(0));

        PaymentOffersActivityNew again = openPlans();
        again.onBackPressed();
        assertNull(again.exitPopup);
        assertTrue(again.isFinishing());
    }
}
