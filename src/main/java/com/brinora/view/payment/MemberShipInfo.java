package com.brinora.view.payment;

import android.os.Bundle;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.utils.BaseActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;

import listeners.ResponseListener;
import retrofit2.Call;
import retrofit2.Response;

/** A paid member's membership (request 2024): the package, until when it is valid, its benefits. */
public class MemberShipInfo extends BaseActivity implements ResponseListener {
    public static final int MEMBERSHIP = 2024;
    public TextView nameText;
    public TextView validityText;
    public TextView benefitsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mvvm_membership_info);
        nameText = findViewById(R.id.membershipName);
        validityText = findViewById(R.id.membershipValidity);
        benefitsText = findViewById(R.id.membershipBenefits);
        ArrayList<String> values = new ArrayList<>(Collections.singletonList(
                SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "UserMatriId")));
        Call<String> call = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(20049)).getStringData(
                UrlGenerator.getRetrofitRequestUrlForPost(MEMBERSHIP), WebServiceUrlParameters.getInstance().getRetroFitParameters(values, MEMBERSHIP));
        RetrofitConnect.getInstance().AddToEnqueue(call, this, MEMBERSHIP);
    }

    @Override
    public void onReceiveResult(int requestCode, Response response) {
        JSONObject reply = CommonUtilities.getInstance().convertToJsonObject(String.valueOf(response.body()));
        if (!CommonUtilities.getInstance().isServiceResponseValidOrNot(reply.optString("RESPONSECODE"), reply.optString("ERRORDESC"))) {
            nameText.setText(reply.optString("ERRORDESC"));
            return;
        }
        nameText.setText(reply.optString("MEMBERSHIPNAME") + " - " + reply.optString("VALIDMONTHS") + " months");
        validityText.setText(getString(R.string.membership_valid_till, reply.optString("VALIDTILL")));
        benefitsText.setText(reply.optString("PACKAGEBENEFITS").replace("~", "\n"));
    }

    @Override
    public void onReceiveError(int requestCode, String error) {
        nameText.setText(R.string.Network_Error);
    }
}
