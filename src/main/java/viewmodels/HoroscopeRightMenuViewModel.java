package viewmodels;

import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.utils.CommonResult;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.Observable;

import listeners.ResponseListener;
import retrofit2.Response;

/** Fetches the horoscope form's option lists; each reply (null when it failed) goes to the observers. */
public class HoroscopeRightMenuViewModel extends Observable implements ResponseListener {

    /** Posts the values to the service's path under the request code the reply is tagged with. */
    public void callService(ArrayList<String> values, int service, int requestCode) {
        ApiServices api = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(service));
        RetrofitConnect.getInstance().AddToEnqueue(api.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(service),
                WebServiceUrlParameters.getInstance().getRetroFitParameters(values, requestCode)), this, requestCode);
    }

    @Override
    public void onReceiveResult(int requestCode, Response response) {
        setChanged();
        notifyObservers(new CommonResult(requestCode, response));
    }

    @Override
    public void onReceiveError(int requestCode, String message) {
        setChanged();
        notifyObservers(new CommonResult(requestCode, null));
    }
}
