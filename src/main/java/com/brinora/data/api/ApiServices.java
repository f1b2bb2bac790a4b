package com.brinora.data.api;

import com.brinora.data.model.CommonParser;
import com.brinora.data.model.CommunicationModel;
import com.brinora.data.model.EI_PM_OperationModel;
import com.brinora.data.model.EditprofileSaveModel;
import com.brinora.data.model.HoroscopeModel;
import com.brinora.data.model.LoginModel;
import com.brinora.data.model.PaymentDoorstepModel;
import com.brinora.data.model.ProfileInfoModel;
import com.brinora.data.model.SearchResultsModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The backend's requests: each posts its named form fields (WebServiceUrlParameters) to the path
 * UrlGenerator gives, and reads the JSON reply as the model the caller needs, or as the raw text.
 */
public interface ApiServices {
    @FormUrlEncoded
    @POST
    Call<LoginModel> getLogin(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<CommonParser> getCommonAPI(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<String> getStringData(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<ProfileInfoModel> getProfileInfo(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<CommunicationModel> getCommunicationProfiles(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<EI_PM_OperationModel> doSendInterest(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<EditprofileSaveModel> doSaveEditProfile(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<HoroscopeModel> getHoroscopeData(@Url String url, @FieldMap Map<String, String> params);

    /** The search (api/53): the refine values and the page wanted, as two sets of fields. */
    @FormUrlEncoded
    @POST("api/53")
    Call<SearchResultsModel> getMatches(@FieldMap Map<String, String> searchParams, @FieldMap Map<String, String> pageParams);

    @FormUrlEncoded
    @POST
    Call<PaymentDoorstepModel> doDoorStepPayment(@Url String url, @FieldMap Map<String, String> params);
}
