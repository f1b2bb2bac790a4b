/*
 * Receives network responses and errors and forwards each outcome to its java.util.Observable
 * observers as a parsed model, an ErrorHandler or a DialogHandler. Every notification is preceded
 * by setChanged, without which Observable delivers nothing.
 */
package app.report

import com.brinora.R
import com.brinora.data.api.ApiServices
import com.brinora.data.api.RetrofitConnect
import com.brinora.data.model.CommonParser
import com.brinora.data.model.ReportAbuseModel
import com.brinora.utils.DialogHandler
import com.brinora.utils.ErrorHandler
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.UrlGenerator
import listeners.ResponseListener
import java.util.Observable
import retrofit2.Response

class ReportAbuseObserver: Observable(), ResponseListener {
      val apiServices: ApiServices =
        RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000))

    override fun onReceiveError(RequestCode: Int, errorCode: String?) {
        try {
            // An errorCode of "1" yields the no-internet message and any other code the second
            // message; a null errorCode fails the !! check and lands in the catch, which tells
            // observers to close the dialog.
            if(errorCode!! == "1"){
                setChanged()
                notifyObservers(ErrorHandler(0,R.string.no_internet))
            }else{
                setChanged()
                notifyObservers(ErrorHandler(0,2131889575))
            }
        }catch (e: Exception){
            ExceptionTrack.getInstance().TrackLog(e)
            setChanged()
            notifyObservers(DialogHandler(false, ""))
        }
    }

    override fun onReceiveResult(RequestCode: Int, result: Response<*>?) {
        try {

            // Request code 20030 is parsed as ReportAbuseModel and every other code as
            // CommonParser; a conversion error falls to the catch, which logs it with the request
            // code and sends a DialogHandler instead.
            when(RequestCode){
                20030 -> {
                    val reportAbuseModel = RetrofitConnect.getInstance().dataConvertor(result,ReportAbuseModel::class.java)
                    setChanged()
                    notifyObservers(reportAbuseModel)
                }
                else -> {
                    val commonParser = RetrofitConnect.getInstance().dataConvertor(result,CommonParser::class.java)
                    setChanged()
                    notifyObservers(commonParser) }
            }

        }catch (e: java.lang.Exception){
            ExceptionTrack.getInstance().TrackResponseCatch(
                e, "" + RequestCode, result
            )
            setChanged()
            notifyObservers(DialogHandler(false, ""))
        }
    }
}
