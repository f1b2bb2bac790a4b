/*
 * Loads profile info through Retrofit and reports each outcome to Observable observers.
 * fetchProfileInfo builds the request and hands it to RetrofitConnect with this handler as the
 * ResponseListener, so the outcome returns through onReceiveResult or onReceiveError. Observers
 * receive a View from notifyViewClick, the converted ProfileInfoModel, or an ErrorHandler.
 * Exceptions are logged through ExceptionTrack instead of being thrown.
 */
package app.profile

import android.view.View
import listeners.ResponseListener
import com.brinora.CommunityApplication
import com.brinora.R
import com.brinora.data.api.ApiServices
import com.brinora.data.api.RetrofitConnect
import com.brinora.data.database.SharedPreferenceData
import com.brinora.data.model.ProfileInfoModel
import com.brinora.utils.Constants
import com.brinora.utils.ErrorHandler
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.UrlGenerator
import com.brinora.utils.WebServiceUrlParameters
import java.util.ArrayList
import java.util.Observable
import retrofit2.Call
import retrofit2.Response

class ProfileHandler : Observable(), ResponseListener {

    /**
     * Holds whatever dataConvertor last produced; stays null until a result arrives.
     */
    var profileInfo: ProfileInfoModel? = null

    val apiServices: ApiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000))

    fun notifyViewClick(view: View) {
        // Observable.notifyObservers does nothing unless the changed flag is set, so every notify
        // here is preceded by setChanged.
        setChanged()
        notifyObservers(view)
    }

    fun fetchProfileInfo() {
        try {
            val parametersList = ArrayList<String>()
            parametersList.add(Constants.MATRIID)
            // add country code
            parametersList.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(CommunityApplication.getInstance(), "Country_Code"))

            val profileInfoModelCall: Call<ProfileInfoModel> = apiServices.getProfileInfo(UrlGenerator.getRetrofitRequestUrlForPost(5), WebServiceUrlParameters.getInstance().getRetroFitParameters(parametersList, 5))
            // Action id 5 tags this request, and the same id comes back to the listener callbacks.
            RetrofitConnect.getInstance().AddToEnqueue(profileInfoModelCall, this, 5)
        } catch (e: Exception) {

            // A failure while building or enqueuing the call is only logged, so observers are
            // never notified in that case.
            ExceptionTrack.getInstance().TrackLog(e)
        }

    }

    override fun onReceiveError(actionId: Int, error: String?) {
        try {
            // An error equal to "1" maps to internetErr; any other value, including null, maps to
            // webServiceErr.
            if (error == "1") {
                setChanged()
                notifyObservers(ErrorHandler(0, R.string.internetErr))
            } else {
                setChanged()
                notifyObservers(ErrorHandler(0, R.string.webServiceErr))
            }

        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }

    }

    override fun onReceiveResult(actionId: Int, result: Response<*>?) {
        try {
            profileInfo = RetrofitConnect.getInstance().dataConvertor(result, ProfileInfoModel::class.java)

            setChanged()
            notifyObservers(profileInfo)

        } catch (e: Exception) {
            // If an observer throws, profileInfo has already been updated. The action id and the
            // raw response are logged along with the exception.
            ExceptionTrack.getInstance().TrackResponseCatch(e, actionId.toString() + "", result)
        }

    }
}
