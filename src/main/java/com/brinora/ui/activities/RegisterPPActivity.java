package com.brinora.ui.activities;

import com.brinora.view.login.LoginMainActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.R;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.MemberPartnerInfoModel;
import com.brinora.data.model.RegisterPPmodel;
import com.brinora.data.model.StatusModel;
import com.brinora.ui.fragments.ProfileFilterFragment;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import adapters.PartnerPreferenceAdapter;
import listeners.ResponseListener;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Registration's last step: what the member looks for in a partner. The rows come from the
 * backend (request 515); a row's value is picked in the option picker (right drawer) whose filter
 * type dbFieldRequestTypes gives for the row's field, or ticked, or typed; save sends them (513),
 * and the member then logs in.
 */
public class RegisterPPActivity extends AppCompatActivity implements ResponseListener, ProfileFilterFragment.FilterListener, PartnerPreferenceAdapter.OnPartnerActionListener {
    private static final int LOAD = 515;
    private static final int SAVE = 513;

    public static String partnerDescription = "";
    /** 0: a single pick for the row at selectedPosition. */
    public int selectionMode;
    public int selectedPosition;
    /** The picker's filter type for each field (Partner_Description is typed in the row). */
    public final ArrayMap<String, String> dbFieldRequestTypes = new ArrayMap<>();
    public final ArrayList<RegisterPPmodel> partnerModels = new ArrayList<>();
    public PartnerPreferenceAdapter adapter;
    public DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_pp);
        drawerLayout = findViewById(R.id.registration_drawer);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        dbFieldRequestTypes.put("Age_From", "49");
        dbFieldRequestTypes.put("Age_To", "50");
        dbFieldRequestTypes.put("Mother_Tongue", "67");
        dbFieldRequestTypes.put("Religion", "68");
        dbFieldRequestTypes.put("Partner_Description", "Partner_Description");
        adapter = new PartnerPreferenceAdapter();
        adapter.context = this;
        adapter.callback = this;
        adapter.pageModels = partnerModels;
        adapter.marginParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        RecyclerView list = findViewById(R.id.pp_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.pp_save).setOnClickListener(v -> save());
        ArrayList<String> values = new ArrayList<>();
        values.add(Constants.memberID);
        send(values, LOAD);
    }

    private void send(ArrayList<String> values, int code) {
        CommonUtilities.getInstance().showProgressDialog(this, getString(R.string.Please_wait));
        Call<String> call = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(code))
                .getStringData(UrlGenerator.getRetrofitRequestUrlForPost(code), WebServiceUrlParameters.getInstance().getRetroFitParameters(values, code));
        RetrofitConnect.getInstance().AddToEnqueue(call, this, code);
    }

    private MemberPartnerInfoModel row(int position) {
        return partnerModels.get(0).getmMemberPartnerInfoModel().get(position);
    }

    /** Opens the option picker of the given filter type for the selected row. */
    public void requestOptions(int filterType) {
        Bundle args = new Bundle();
        args.putInt(getString(R.string.refine_search_key), filterType);
        Fragment picker = new ProfileFilterFragment();
        picker.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.registration_right_menu, picker).commit();
        drawerLayout.openDrawer(GravityCompat.END, false);
    }

    @Override
    public void onFilterChanged(int key, String id, String value) {
        if ("0".equals(id) && value.isEmpty()) {
            return;
        }
        drawerLayout.closeDrawer(GravityCompat.END, false);
        if ("close".equals(id)) {
            return;
        }
        MemberPartnerInfoModel model = row(selectedPosition);
        model.key = id;
        model.value = value;
        if (model.getDbField().equals("Age_From")) {
            // The range is picked from, then to, in the row that follows.
            selectedPosition++;
            requestOptions(Integer.parseInt(dbFieldRequestTypes.get("Age_To")));
        } else if (model.getDbField().equals("Age_To")) {
            partnerModels.get(0).ageFrmTo = row(selectedPosition - 1).value + " - " + value;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTextEntered() {
    }

    @Override
    public void onStatusChanged(int position, String serverValue, String displayValue, ArrayList list) {
        row(position).key = serverValue;
        row(position).value = displayValue;
    }

    @Override
    public void onIncomeChanged(int position, String serverValue, String displayValue) {
        row(position).key = serverValue;
        row(position).value = displayValue;
    }

    public void save() {
        try {
            JSONObject details = new JSONObject();
            for (MemberPartnerInfoModel model : partnerModels.get(0).getmMemberPartnerInfoModel()) {
                details.put(model.getDbField(), model.getDbField().equals("Partner_Description") ? partnerDescription : model.getKey());
            }
            ArrayList<String> values = new ArrayList<>();
            values.add(Constants.memberID);
            values.add(details.toString());
            send(values, SAVE);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override
    public void onReceiveResult(int code, Response response) {
        CommonUtilities.getInstance().cancelProgressDialog(this);
        JSONObject reply = CommonUtilities.getInstance().convertToJsonObject(String.valueOf(response.body()));
        if (!"200".equals(reply.optString("RESPONSECODE"))) {
            CommonUtilities.getInstance().showErrorDialog(this, "Alert", reply.optString("ERRORDESC"));
        } else if (code == LOAD) {
            partnerModels.clear();
            partnerModels.add(parse(reply.optJSONObject("PARTNERINFO")));
            adapter.notifyDataSetChanged();
        } else {
            CommonUtilities.getInstance().displayToastMessage(reply.optString("ERRORDESC"), this);
            startActivity(new Intent(this, LoginMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
    }

    /** PARTNERINFO: AGEFROMTO, HEIGHTFROMTO and FIELDS, each row with its ticked options in STATUS. */
    private static RegisterPPmodel parse(JSONObject info) {
        RegisterPPmodel page = new RegisterPPmodel();
        page.ageFrmTo = info.optString("AGEFROMTO");
        page.hghtFrmTo = info.optString("HEIGHTFROMTO");
        page.mMemberPartnerInfoModel = new ArrayList<>();
        JSONArray fields = info.optJSONArray("FIELDS");
        for (int i = 0; fields != null && i < fields.length(); i++) {
            JSONObject field = fields.optJSONObject(i);
            MemberPartnerInfoModel model = new MemberPartnerInfoModel();
            model.feature = field.optString("FEATURE");
            model.dbField = field.optString("DBFIELD");
            model.dispType = field.optString("DISPTYPE");
            model.secName = field.optString("SECNAME");
            model.label = field.optString("LABEL");
            model.key = field.optString("KEY");
            model.value = field.optString("VALUE");
            model.reqType = field.optString("REQTYPE");
            model.statusList = new ArrayList<>();
            JSONArray options = field.optJSONArray("STATUS");
            for (int j = 0; options != null && j < options.length(); j++) {
                StatusModel option = new StatusModel();
                option.key = options.optJSONObject(j).optString("KEY");
                option.val = options.optJSONObject(j).optString("VAL");
                option.selected = "1".equals(options.optJSONObject(j).optString("SELECTED"));
                model.statusList.add(option);
            }
            page.mMemberPartnerInfoModel.add(model);
        }
        return page;
    }

    @Override
    public void onReceiveError(int code, String error) {
        CommonUtilities.getInstance().cancelProgressDialog(this);
        CommonUtilities.getInstance().showErrorDialog(this, "Alert", getString(R.string.http_error));
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END, false);
        } else {
            super.onBackPressed();
        }
    }
}
