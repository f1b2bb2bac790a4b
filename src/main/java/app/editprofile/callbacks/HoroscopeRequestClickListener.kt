package app.editprofile.callbacks

import android.app.Dialog
import android.view.View

import com.brinora.data.api.RetrofitConnect
import com.brinora.data.model.HoroscopeModel
import com.brinora.utils.Constants
import com.brinora.utils.UrlGenerator
import com.brinora.utils.WebServiceUrlParameters
import com.brinora.view.editprofile.HoroscopeGenerationNew

import java.util.ArrayList

import retrofit2.Call

/**
 * the listener is implemented for handling the horoscope request dialog button
 *
 * @param dialog dialog box
 * @param sendRequest when false, the horoscope request is sent on click
 * @param screen horoscope screen that sends the request
 * @param closeOnDone leaves the screen after the click
 */
class HoroscopeRequestClickListener(private val dialog: Dialog, private val sendRequest: Boolean, private val screen: HoroscopeGenerationNew, private val closeOnDone: Boolean) : View.OnClickListener {
    override fun onClick(clickedView: View?) {
        // The dialog closes on every click, whether or not a request follows.
        dialog.dismiss()
        // The request is sent only when sendRequest is false.
        if (!sendRequest) {
            // paramValues is replaced on each click: own MATRIID first, then the target id. On
            // one's own profile both entries are MATRIID.
            screen.paramValues = ArrayList()
            screen.paramValues!!.add(Constants.MATRIID)
            val profileToId = if (Constants.isSelfProfile) Constants.MATRIID else screen.profileMatriId.toString()
            screen.paramValues!!.add(profileToId)
            // The same code 301 picks the URL and the parameters, and routes the response back to
            // screen.
            val retroFitUrl = UrlGenerator.getRetrofitRequestUrlForPost(301)
            val parameters = WebServiceUrlParameters.getInstance().getRetroFitParameters(screen.paramValues, 301)
            val call: Call<HoroscopeModel> = screen.apiService.getHoroscopeData(retroFitUrl, parameters)
            RetrofitConnect.getInstance().AddToEnqueue(call, screen, 301)
        }
        if (closeOnDone) screen.onBackPressed()
    }
}
