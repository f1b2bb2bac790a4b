package com.brinora.viewmodel.dashboard

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.brinora.R
import com.brinora.data.api.ApiServices
import com.brinora.data.api.RetrofitConnect
import com.brinora.data.model.CommunicationModel
import com.brinora.data.model.DashboardModel
import com.brinora.data.model.ExploreServiceModel
import com.brinora.data.model.PCSModel
import com.brinora.data.model.SearchResultsModel
import com.brinora.data.model.WeddingServiceModel
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ErrorHandler
import com.brinora.utils.UrlGenerator
import com.brinora.utils.WebServiceUrlParameters
import com.google.gson.Gson
import listeners.ResponseListener
import org.json.JSONArray
import retrofit2.Call
import retrofit2.Response
import java.util.Observable

/**
 * The dashboard's rows. Request 204 page 1 gives the member's own cards (rows 1 to 4) and the
 * number of pages; each later page is one row. Requests 200 to 203 save the occupation, education,
 * father's and mother's occupation typed into the prompt cards. Observers get each row as a
 * DashboardModel, always in row order (a row's view type is its place in the list), an
 * ErrorHandler (request code, message) on failure, and pcsViewType when the prompts changed.
 */
class DashboardViewmodel : Observable(), ResponseListener, DefaultLifecycleObserver {

    companion object {
        const val DASH_MEMBERSHIP_VALIDITY = 1
        const val DASH_MEMBERSHIP = 2
        const val VIEW_TYPE_QUICK = 3
        const val VIEW_TYPE_PCS = 4
        const val MY_MATCHES_LIST = VIEW_TYPE_PCS
        const val DASH_PREFERENCE_HEADER = 5
        const val VIEW_TYPE_DISCOVER = 6
        const val MATCHES_INFO_LIST = VIEW_TYPE_DISCOVER
        const val ACCEPTED_REQUEST_LIST = 7
        const val ERF_REQUEST_LIST = 8
        const val NOT_INTERESTED_RECEIVED_LIST = 9
        const val ACCEPT_REQUEST_SENT_LIST = 10
        const val MY_SETS_LIST = 11
        const val ERS_REQUEST_LIST = 12
        const val MESSAGES_SENT_LIST = 13
        const val NOT_INTERESTED_SENT_LIST = 14
        const val MESSAGES_RECEIVED_LIST = 15
        const val CAL_TRACK_LIST = 16
        const val VIEW_TYPE_SERVICES = 17
        const val VIEW_TYPE_EXPLORE = 18
        const val DASH_ASSISTED_BANNER = 19
        const val DASH_CHATBOT = 20

        /** The kinds of the profile lists, as the list adapters tell them apart. */
        const val TYPE_MY_MATCHES = ACCEPTED_REQUEST_LIST
        const val TYPE_INVITE = ERF_REQUEST_LIST
        const val TYPE_REJECTED = NOT_INTERESTED_RECEIVED_LIST
        const val TYPE_REQUESTED_INTEREST = ACCEPT_REQUEST_SENT_LIST
        const val TYPE_RECOMMENDED = MY_SETS_LIST
        const val TYPE_INVITED = ERS_REQUEST_LIST
        const val TYPE_YET_TO_REPLY = MESSAGES_SENT_LIST
        const val primaryType = ACCEPTED_REQUEST_LIST
        const val secondaryType = ERF_REQUEST_LIST
        const val revampListType = MY_SETS_LIST
        const val revampAltListType = CAL_TRACK_LIST

        /** The row of the prompt cards; 0 once they are all answered. */
        @JvmField
        var pcsViewType = VIEW_TYPE_PCS

        /** 105 when a profile opened from a list may have changed the shared lists. */
        @JvmField
        var pendingRequest = 0

        /** What each prompt card saves (0: it opens a screen instead, see DashboardFragment), and its text. */
        private val PROMPTS = mapOf(
            "OCCU" to intArrayOf(200, R.string.dash_prompt_occupation),
            "EDU" to intArrayOf(201, R.string.dash_prompt_education),
            "OCCUF" to intArrayOf(202, R.string.dash_prompt_father_occupation),
            "OCCUM" to intArrayOf(203, R.string.dash_prompt_mother_occupation),
            "AF" to intArrayOf(0, R.string.dash_prompt_about_family),
            "AP" to intArrayOf(0, R.string.dash_prompt_about_partner),
            "HORO" to intArrayOf(0, R.string.dash_prompt_horoscope))
    }

    val apiServices: ApiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(204))
    val pendingCalls = ArrayList<Call<*>>()
    var totalPages = 0

    /** Rows received, by view type; rows are handed on only once every row before them is. */
    private val rows = sortedMapOf<Int, DashboardModel>()
    private var nextRow = 1
    private val pcsList = ArrayList<PCSModel>()

    fun getPcsList(): ArrayList<PCSModel> = pcsList

    /** Forgets the rows, so the next load starts from the first. */
    fun clearConstant() {
        pendingCalls.forEach { it.cancel() }
        pendingCalls.clear()
        rows.clear()
        nextRow = 1
        totalPages = 0
        pcsViewType = VIEW_TYPE_PCS
    }

    /** 204 loads the dashboard; 200 to 203 save value for that prompt card. */
    fun request(requestCode: Int, value: String) {
        val values = ArrayList<String>()
        values.add(Constants.MATRIID)
        values.add(if (requestCode == 204) "1" else value.trim())
        send(requestCode, values)
    }

    fun requestPage(page: Int) {
        if (page > totalPages || rows.containsKey(page)) return
        send(204, arrayListOf(Constants.MATRIID, page.toString()))
    }

    /** Hands the rows already loaded to the observers again. */
    fun loadData() {
        rows.values.filter { it.viewType < nextRow }.forEach { notify(it) }
    }

    private fun send(requestCode: Int, values: ArrayList<String>) {
        val call = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(requestCode),
            WebServiceUrlParameters.getInstance().getRetroFitParameters(values, requestCode))
        pendingCalls.add(call)
        RetrofitConnect.getInstance().AddToEnqueue(call, this, requestCode)
    }

    override fun onReceiveResult(requestCode: Int, response: Response<*>?) {
        val reply = CommonUtilities.getInstance().convertToJsonObject(response?.body().toString())
        if (!CommonUtilities.getInstance().isServiceResponseValidOrNot(reply.optString("RESPONSECODE"), reply.optString("ERRORDESC"))) {
            val message = reply.optString("ERRORDESC")
            notify(ErrorHandler(requestCode, if (message.isEmpty()) R.string.webServiceErr else message))
            return
        }
        if (requestCode != 204) {
            pcsList.removeAll { PROMPTS[it.viewType]?.get(0) == requestCode }
            notify(pcsViewType)
            return
        }
        if (reply.has("TOTALPAGES")) totalPages = reply.optInt("TOTALPAGES")
        val received = reply.optJSONArray("ROWS") ?: JSONArray()
        for (i in 0 until received.length()) {
            val row = received.getJSONObject(i)
            val viewType = row.optInt("VIEWTYPE")
            val model = DashboardModel(viewType, items(viewType, row.optJSONArray("ITEMS") ?: JSONArray()),
                viewType >= VIEW_TYPE_QUICK, title(viewType))
            model.profileCount = row.optString("COUNT")
            rows[viewType] = model
        }
        while (rows.containsKey(nextRow)) {
            notify(rows[nextRow])
            nextRow++
        }
    }

    override fun onReceiveError(requestCode: Int, error: String?) {
        notify(ErrorHandler(requestCode, if (error == "1") R.string.internetErr else R.string.webServiceErr))
    }

    override fun onDestroy(owner: LifecycleOwner) {
        pendingCalls.forEach { it.cancel() }
        pendingCalls.clear()
    }

    private fun notify(arg: Any?) {
        setChanged()
        notifyObservers(arg)
    }

    /** The row's cards, as the card kind of its view type. */
    private fun items(viewType: Int, items: JSONArray): ArrayList<Any> {
        val list = ArrayList<Any>()
        val gson = Gson()
        for (i in 0 until items.length()) {
            val item = items.getJSONObject(i)
            when (viewType) {
                VIEW_TYPE_PCS -> PROMPTS[item.optString("TYPE")]?.let {
                    list.add(PCSModel(item.optString("TYPE"), i, it[1], R.string.dash_prompt_hint,
                        if (it[0] == 0) R.string.dash_prompt_add else R.string.dash_prompt_save, it[0] != 0, item.optString("VALUE"),
                        R.drawable.ic_icon_tagging))
                }
                NOT_INTERESTED_RECEIVED_LIST, NOT_INTERESTED_SENT_LIST, MESSAGES_RECEIVED_LIST ->
                    list.add(gson.fromJson(item.toString(), CommunicationModel.PROFILEDETAIL::class.java))
                VIEW_TYPE_SERVICES -> list.add(gson.fromJson(item.toString(), WeddingServiceModel.Services::class.java))
                VIEW_TYPE_EXPLORE -> list.add(gson.fromJson(item.toString(), ExploreServiceModel.Explore::class.java))
                in ACCEPTED_REQUEST_LIST..CAL_TRACK_LIST -> list.add(gson.fromJson(item.toString(), SearchResultsModel.PROFILE::class.java))
                else -> list.add(item.toString())
            }
        }
        if (viewType == VIEW_TYPE_PCS) {
            pcsList.clear()
            list.forEach { pcsList.add(it as PCSModel) }
        }
        return list
    }

    private fun title(viewType: Int): Int = when (viewType) {
        VIEW_TYPE_PCS -> R.string.personalized_care
        VIEW_TYPE_SERVICES -> R.string.wedding_services_title
        VIEW_TYPE_EXPLORE -> R.string.explore_title
        in ACCEPTED_REQUEST_LIST..CAL_TRACK_LIST -> R.string.dash_list_title
        else -> R.string.onetoonetapforban
    }
}
