package app.viewmodel;

import android.content.Context;
import android.view.View;

import com.brinora.R;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommonParser;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.LoginModel;
import com.brinora.utils.Constants;
import com.brinora.utils.ErrorHandler;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Observable;

import listeners.ResponseListener;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The log-in form's model: sends the id (member id, e-mail or phone) and password to the backend
 * and hands its observers the LoginModel reply, an ErrorHandler when the backend can't be reached
 * or the reply can't be read, and the form's clicked views. The one-time code and password
 * requests (send a code, forgot and set password) reply with a CommonParser.
 */
public class LoginHandler extends Observable implements ResponseListener {
    public static final int LOGIN = 1;
    public static final int SEND_CODE = 3;
    public static final int CODE_LOGIN = 4;
    public static final int FORGOT_PASSWORD = 6;
    public static final int SET_PASSWORD = 7;
    public final Context context;

    public LoginHandler(Context context) {
        this.context = context;
    }

    public void onClick(View view) {
        notifyObserver(view);
    }

    public void notifyObserver(Object value) {
        setChanged();
        notifyObservers(value);
    }

    public void login(String id, String password) {
        ArrayList<String> values = new ArrayList<>();
        values.add(id.trim());
        values.add(password);
        values.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "userType"));
        values.add(context.getString(R.string.application_code));
        values.add(context.getString(R.string.version_code));
        ApiServices services = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(LOGIN));
        Call<LoginModel> call = services.getLogin(UrlGenerator.getRetrofitRequestUrlForPost(LOGIN),
                WebServiceUrlParameters.getInstance().getRetroFitParameters(values, LOGIN));
        RetrofitConnect.getInstance().AddToEnqueue(call, this, LOGIN);
    }

    /** The password form of an account already picked (Constants.MATRIID). */
    public void submitLogin(String password) {
        login(Constants.MATRIID, password);
    }

    /** A request of code SEND_CODE, CODE_LOGIN, FORGOT_PASSWORD or SET_PASSWORD with its values. */
    public void request(int code, String... values) {
        ApiServices services = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(code));
        String url = UrlGenerator.getRetrofitRequestUrlForPost(code);
        Map<String, String> params = WebServiceUrlParameters.getInstance().getRetroFitParameters(Arrays.asList(values), code);
        Call<?> call = code == CODE_LOGIN ? services.getLogin(url, params) : services.getCommonAPI(url, params);
        RetrofitConnect.getInstance().AddToEnqueue(call, this, code);
    }

    @Override
    public void onReceiveResult(int apiKey, Response response) {
        Class<?> type = apiKey == LOGIN || apiKey == CODE_LOGIN ? LoginModel.class : CommonParser.class;
        Object reply = RetrofitConnect.getInstance().dataConvertor(response, type);
        notifyObserver(reply != null ? reply : new ErrorHandler(apiKey, R.string.webServiceErr));
    }

    @Override
    public void onReceiveError(int apiKey, String requestName) {
        notifyObserver(new ErrorHandler(apiKey, R.string.webServiceErr));
    }
}
