package app.viewmodel;

import android.content.Context;
import android.view.View;

import com.brinora.R;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.LoginModel;
import com.brinora.utils.Constants;
import com.brinora.utils.ErrorHandler;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.Observable;

import listeners.ResponseListener;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The log-in form's model: sends the id (member id, e-mail or phone) and password to the backend
 * and hands its observers the LoginModel reply, an ErrorHandler when the backend can't be reached
 * or the reply can't be read, and the form's clicked views.
 */
public class LoginHandler extends Observable implements ResponseListener {
    public static final int LOGIN = 1;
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

    @Override
    public void onReceiveResult(int apiKey, Response response) {
        LoginModel reply = RetrofitConnect.getInstance().dataConvertor(response, LoginModel.class);
        notifyObserver(reply != null ? reply : new ErrorHandler(apiKey, R.string.webServiceErr));
    }

    @Override
    public void onReceiveError(int apiKey, String requestName) {
        notifyObserver(new ErrorHandler(apiKey, R.string.webServiceErr));
    }
}
