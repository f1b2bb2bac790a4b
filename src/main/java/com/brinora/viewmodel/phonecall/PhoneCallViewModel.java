package com.brinora.viewmodel.phonecall;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.PhoneDetailModel;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.ProgressHandler;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.Observable;

import listeners.ResponseListener;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Texts of the phone popups (make a call, view the number) and their clicks, which go to the
 * observing dialog as the clicked view. requestPhoneDetail asks the backend for a member's number
 * (request 304): the observer gets a ProgressHandler around the request, then the PhoneDetailModel.
 */
public class PhoneCallViewModel extends Observable implements ResponseListener, DefaultLifecycleObserver {
    public static final int PHONE_DETAIL = 304;

    public final ObservableField<String> primaryContactText = new ObservableField<>();
    public final ObservableField<String> secondaryContactText = new ObservableField<>();
    public final ObservableField<String> callQuestionText = new ObservableField<>();
    public final ObservableField<String> titleText = new ObservableField<>();
    public final ObservableField<String> phoneLeftText = new ObservableField<>();
    public final ObservableField<String> phoneViewedText = new ObservableField<>();
    public final ObservableField<String> refreshText = new ObservableField<>();
    public final ObservableBoolean refreshInfoVisible = new ObservableBoolean();
    private PhoneDetailModel phoneDetail;
    private Call<String> call;

    public void handleClick(View view) {
        setChanged();
        notifyObservers(view);
    }

    public PhoneDetailModel getPhoneDetail() {
        return phoneDetail;
    }

    /** Values: the viewer's id, the member's id, the viewer's gender and publish status. */
    public void requestPhoneDetail(ArrayList<String> values) {
        notifyProgress(true);
        call = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(PHONE_DETAIL))
                .getStringData(UrlGenerator.getRetrofitRequestUrlForPost(PHONE_DETAIL),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(values, PHONE_DETAIL));
        RetrofitConnect.getInstance().AddToEnqueue(call, this, PHONE_DETAIL);
    }

    @Override
    public void onReceiveResult(int apiKey, Response response) {
        notifyProgress(false);
        try {
            phoneDetail = RetrofitConnect.getInstance().dataConvertor(response, PhoneDetailModel.class);
            setChanged();
            notifyObservers(phoneDetail);
        } catch (RuntimeException e) {
            ExceptionTrack.getInstance().TrackResponseCatch(e, String.valueOf(apiKey), response);
        }
    }

    @Override
    public void onReceiveError(int apiKey, String requestName) {
        notifyProgress(false);
        phoneDetail = new PhoneDetailModel();
        phoneDetail.RESPONSECODE = "";
        phoneDetail.ERRORDESC = requestName;
        setChanged();
        notifyObservers(phoneDetail);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (call != null) {
            call.cancel();
        }
        deleteObservers();
    }

    private void notifyProgress(boolean show) {
        setChanged();
        notifyObservers(new ProgressHandler(show));
    }
}
