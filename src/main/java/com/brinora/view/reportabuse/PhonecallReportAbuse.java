package com.brinora.view.reportabuse;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.brinora.R;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommonParser;
import com.brinora.data.model.ReportAbuseModel;
import com.brinora.utils.BaseActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.ErrorHandler;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import app.databinding.DrawerActivityBinding;
import app.report.ReportAbuseObserver;
import app.viewprofile.ClickListener;

/**
 * Reporting a member ("oppositematriid"): the member id, a reason from the backend's list
 * (request 20030) and a comment; ClickListener sends the report (request 20115), and a report the
 * backend keeps closes the screen.
 */
public class PhonecallReportAbuse extends BaseActivity implements Observer {
    public static final int REPORT_REASONS = 20030;
    public DrawerActivityBinding mBinding;
    public ReportAbuseObserver reportViewModel;
    public String sOppMatriId = "";
    public String reportType = "";
    public String reasonKey = "";
    private Map<String, String> reasons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.phonecall_report_abuse);
        sOppMatriId = getIntent().getStringExtra("oppositematriid") == null ? "" : getIntent().getStringExtra("oppositematriid");
        reportType = getIntent().getStringExtra("reportType") == null ? "" : getIntent().getStringExtra("reportType");
        setTitle(R.string.report_member);
        mBinding.firstEdit.setText(sOppMatriId);
        mBinding.secondEdit.setOnClickListener(view -> chooseReason());
        mBinding.footerText.setOnClickListener(new ClickListener(2, this));
        reportViewModel = new ReportAbuseObserver();
        reportViewModel.addObserver(this);
        RetrofitConnect.getInstance().AddToEnqueue(reportViewModel.getApiServices().getStringData(
                UrlGenerator.getRetrofitRequestUrlForPost(REPORT_REASONS),
                WebServiceUrlParameters.getInstance().getRetroFitParameters(new ArrayList<String>(), REPORT_REASONS)),
                reportViewModel, REPORT_REASONS);
    }

    private void chooseReason() {
        if (reasons == null || reasons.isEmpty()) {
            return;
        }
        String[] keys = reasons.keySet().toArray(new String[0]);
        String[] labels = reasons.values().toArray(new String[0]);
        new AlertDialog.Builder(this).setItems(labels, (dialog, which) -> {
            reasonKey = keys[which];
            mBinding.secondEdit.setText(labels[which]);
        }).show();
    }

    @Override
    public void update(Observable observable, Object data) {
        CommonUtilities.getInstance().cancelProgressDialog(this);
        if (data instanceof ReportAbuseModel) {
            reasons = ((ReportAbuseModel) data).REASONS;
        } else if (data instanceof CommonParser) {
            CommonParser reply = (CommonParser) data;
            CommonUtilities.getInstance().displayToastMessage(reply.ERRORDESC, this);
            if (CommonUtilities.getInstance().isServiceResponseValidOrNot(reply.RESPONSECODE, reply.ERRORDESC)) {
                finish();
            }
        } else if (data instanceof ErrorHandler) {
            CommonUtilities.getInstance().displayToastMessage(getString((Integer) ((ErrorHandler) data).getError()), this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        reportViewModel.deleteObserver(this);
    }
}
