package com.brinora.ui.activities;

import android.os.Bundle;

import com.brinora.R;
import com.brinora.utils.BaseActivity;

import java.util.Timer;

import app.callbacks.PaymentAnalyticsTask;
import app.viewprofile.CardPaymentFragment;

/**
 * A higher package offered after a payment: the card form in its upselling mode, prefilled from
 * this screen's extras (upselling_product_id, upselling_card_num ...). The session id and add-on
 * packs of the offer go with the payment request.
 */
public class UpsellingPayment extends BaseActivity {
    public static String sessionId = "";
    public static String addonPacks = "";
    public Timer analyticsTimer;

    public static String getSessionId() {
        return sessionId;
    }

    public String getAddonPacks() {
        return addonPacks;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_cards);
        Bundle args = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        sessionId = args.getString("upselling_session_id", "");
        addonPacks = args.getString("upselling_addon_packs", "");
        args.putString("from_upselling", "upselling");
        CardPaymentFragment form = new CardPaymentFragment();
        form.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.paymentContainer, form).commit();
        analyticsTimer = new Timer(true);
        analyticsTimer.schedule(new PaymentAnalyticsTask(this), 60_000);
    }

    @Override
    protected void onDestroy() {
        analyticsTimer.cancel();
        super.onDestroy();
    }
}
