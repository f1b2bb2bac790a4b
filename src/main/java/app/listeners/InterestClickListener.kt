/*
 * Handles a click on a row's interest control, with the action code choosing the behaviour. Code 0
 * treats the adapter as a CommunicationAdapter and posts a send-interest request through Retrofit.
 * Any other code treats it as a SearchResultsAdapter and either passes the click to onItemClick or
 * shows a promo. Both branches do nothing useful offline, and they pass any Exception thrown
 * inside their try blocks to ExceptionTrack. The adapter casts sit outside those blocks, so a
 * mismatched adapter still throws.
 */
package app.listeners

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brinora.R
import com.brinora.data.api.RetrofitConnect
import com.brinora.data.model.EI_PM_OperationModel
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.GAAnalyticsOperations
import com.brinora.utils.UrlGenerator
import com.brinora.utils.WebServiceUrlParameters

import java.util.ArrayList

import retrofit2.Call

class InterestClickListener(holder: RecyclerView.Adapter<*>,private val position:Int,private val action:Int): View.OnClickListener {
    private val holder:RecyclerView.Adapter<*>
    init {
        this.holder=holder
    }

    override fun onClick(view: View) {
        when(action){
            0->{
                val comHolder= holder as CommunicationAdapter
                try {
                    // The !! on context throws inside the try, so a null context is logged rather
                    // than crashing the click.
                    if (CommonUtilities.getInstance().isNetAvailable(comHolder.context!!)) {
                        // The loading dialog is shown only when the network is available, before
                        // the list copy and the request.
                        CommonUtilities.getInstance().showProgressDialog(comHolder.context, comHolder.context.resources.getString(R.string.loading_text))
                        if (Constants.communicationList != null && Constants.communicationList.size > 0) {
                            Constants.communicationList.clear()
                        }
                        Constants.communicationList = ArrayList(comHolder.profileList)
                        // The row's thumbnail and name are stored on the adapter before the
                        // request is sent.
                        comHolder.oppImage = Constants.communicationList[position].THUMBNAME
                        comHolder.oppName = Constants.communicationList[position].NAME
                        // Seven values in a fixed order: own id, partner id, message id, "2",
                        // PUBLISH twice, then "wsme". They are built into parameters with code
                        // 305, the same code used for the URL and the enqueue, so the order has to
                        // stay aligned with that request.
                        val params = ArrayList<String?>()
                        params.add(Constants.MATRIID)
                        params.add(Constants.communicationList[position].MATRIID)
                        params.add(Constants.communicationList[position].COMMUNICATION.MSGID)
                        params.add("2")
                        params.add(Constants.communicationList[position].PUBLISH)
                        params.add(Constants.communicationList[position].PUBLISH)
                        params.add("wsme")
                        val serviceCallProtocol: Call<EI_PM_OperationModel?>? = comHolder.apiServices.doSendInterest(UrlGenerator.getRetrofitRequestUrlForPost(305), WebServiceUrlParameters.getInstance().getRetroFitParameters(params, 305))
                        // The call is added to pendingCalls before it is enqueued. The !! throws
                        // if doSendInterest returned null, and the catch then logs it.
                        comHolder.pendingCalls.add(serviceCallProtocol!!)
                        // selfCopy receives the result, and 305 tags which request it belongs to.
                        RetrofitConnect.getInstance().AddToEnqueue(serviceCallProtocol, comHolder.selfCopy, 305)
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(comHolder.context.resources.getString(R.string.common_error_msg_str), comHolder.context)
                    }
                }catch (e:Exception){
                    ExceptionTrack.getInstance().TrackLog(e)
                }
            }
            else->{
                val searchResult=holder as SearchResultsAdapter
                try {
                    if (CommonUtilities.getInstance().isNetAvailable(searchResult.context)) {
                        // Non-null items with ISMASK "0" at this position go to onItemClick. Null
                        // items, or any other mask value, send the analytics event and show the
                        // promo. Unlike branch 0, being offline shows no toast.
                        if (searchResult.items != null && searchResult.items!![position].ISMASK == "0") {
                            searchResult.onItemClick(position)
                        } else {
                            val gaAnalyticsOp = GAAnalyticsOperations.getInstance()
                            gaAnalyticsOp.sendAnalyticsEvent(searchResult.context!!, searchResult.context!!.resources.getString(R.string.ga_sub_category), searchResult.context!!.resources.getString(R.string.chat_chat_label_str) + " - " + searchResult.context!!.resources.getString(R.string.chat_screen_msg_str), searchResult.context!!.resources.getString(R.string.ga_matches_send_interest_label), 1)
                            CommonUtilities.getInstance().showPromoPopup(searchResult.context,searchResult.context!!.resources.getString(R.string.chat_chat_label_str) + " - " + searchResult.context!!.resources.getString(R.string.chat_screen_msg_str))
                        }
                    }
                }catch (e:Exception){
                    ExceptionTrack.getInstance().TrackLog(e)
                }
            }
        }
    }
}
