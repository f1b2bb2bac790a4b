package app.picker

import adapters.FilterableListAdapter
import viewmodels.HoroscopeRightMenuViewModel
import parsers.ResponseParser
import app.databinding.RightMenuBinding

import app.callbacks.MultiScreenClickListener

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.brinora.R
import com.brinora.data.api.RetrofitConnect
import com.brinora.data.model.HoroscopeGenerationModel
import com.brinora.data.model.RefineSearchCheckBox_ModelClass
import com.brinora.utils.CommonResult
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ExceptionTrack
import com.brinora.view.editprofile.HoroscopeGenerationNew

import java.util.ArrayList
import java.util.Observable
import java.util.Observer

import org.json.JSONObject

/**
 * A java.util.Observer that fills the right menu's searchable list with one kind of option, chosen
 * by callType. Options come either from data cached on HoroscopeGenerationNew or from a ViewModel
 * request whose result comes back through update(). The list is then shown through a
 * FilterableListAdapter.
 */
class HoroscopeRightMenuFragment : Fragment(), Observer {

    /**
     * Read from the arguments in onCreateView. Values 1 to 6 pick the list that fetchFilterData
     * loads. It stays 0 when no arguments are given, and fetchFilterData does nothing for 0.
     */
    internal var callType: Int = 0
    /**
     * Read from the "callFrom" argument. Bundle.getString gives null when the key is missing, and
     * toString() turns that into the text "null".
     */
    internal var callFrom: String = ""
    internal lateinit var horoscopeRightMenuFragmentBinding: RightMenuBinding
    internal lateinit var horoscopeRightMenuFragmentViewModel: HoroscopeRightMenuViewModel
    private lateinit var nameValueParms: ArrayList<String>
    /**
     * The list behind the adapter. It is set by a parse in fetchFilterData for call types 4 to 6,
     * or later in update(), and is rebuilt for each response.
     */
    internal lateinit var commonStatusResult: java.util.ArrayList<RefineSearchCheckBox_ModelClass>
    /**
     * Stays null until the first non-empty list is bound.
     */
    internal var adapter: FilterableListAdapter? = null

    /**
     * Shows a progress dialog, then either starts a request or binds cached data. Each deeper call
     * type sends one more key: type 1 sends MATRIID, COMMUNITYID and "1". Type 2 adds
     * regCountryKey after "2". Type 3 adds regStateKey as well. The third callService value (2039,
     * 2040 or 2041) is the reqType that update() parses for that list.
     */
    private fun fetchFilterData() {
        // Adds a new QueryTextWatcher on every call, which ties typing in the search box to this
        // fragment.
        horoscopeRightMenuFragmentBinding.rightMenu.searchInput.addTextChangedListener(QueryTextWatcher(horoscopeRightMenuFragmentBinding.rightMenu.searchInput, this))
        CommonUtilities.getInstance().showProgressDialog(context, resources.getString(R.string.please_wait_loading_searches))
        nameValueParms = ArrayList()
        nameValueParms.add(Constants.MATRIID)
        nameValueParms.add(Constants.COMMUNITYID)

        if (callType == 1) {
            nameValueParms.add("1")
            horoscopeRightMenuFragmentViewModel.callService(nameValueParms, 2038, 2039)
        } else if (callType == 2) {
            nameValueParms.add("2")
            nameValueParms.add(Constants.regCountryKey)
            horoscopeRightMenuFragmentViewModel.callService(nameValueParms, 2038, 2040)
        } else if (callType == 3) {
            nameValueParms.add("3")
            nameValueParms.add(Constants.regCountryKey)
            nameValueParms.add(Constants.regStateKey)
            horoscopeRightMenuFragmentViewModel.callService(nameValueParms, 2038, 2041)
        } else if (callType == 4) {
            // Types 4, 5 and 6 first parse data already held by HoroscopeGenerationNew. Each uses
            // its own parse code: 2042 for deity, 20144 for ragu and 20145 for bagan. The dialog
            // is closed here only when the parse yields items.
            commonStatusResult = ResponseParser(context).parseResponse(2042, HoroscopeGenerationNew.deityData) as java.util.ArrayList<RefineSearchCheckBox_ModelClass>
            if(commonStatusResult.size != 0) {
                adapter = FilterableListAdapter(context, commonStatusResult)
                horoscopeRightMenuFragmentBinding.rightMenu.listView.setAdapter(adapter)
                horoscopeRightMenuFragmentBinding.rightMenu.searchInput.hint = this.requireContext().resources.getString(R.string.type_in_the_name_of_the_desired_deity_here)
                CommonUtilities.getInstance().cancelProgressDialog(context)
            }
            else {
                // An empty cached list falls back to a request with memberID and regCommunityKey.
                // Its result arrives in update() as reqType 2037, where callType picks the parse
                // code again.
                val nameValueParams = ArrayList<String>()
                nameValueParams.add(Constants.memberID)
                nameValueParams.add(Constants.regCommunityKey)
                horoscopeRightMenuFragmentViewModel.callService(nameValueParams, 2043, 2037)
            }
        } else if (callType == 5) {
            commonStatusResult = ResponseParser(context).parseResponse(20144, HoroscopeGenerationNew.raguData) as java.util.ArrayList<RefineSearchCheckBox_ModelClass>
            if(commonStatusResult.size != 0) {
                adapter = FilterableListAdapter(context, commonStatusResult)
                horoscopeRightMenuFragmentBinding.rightMenu.listView.setAdapter(adapter)
                horoscopeRightMenuFragmentBinding.rightMenu.searchInput.hint = this.requireContext().resources.getString(R.string.type_in_the_zodiac_and_zodiac_features_here)
                CommonUtilities.getInstance().cancelProgressDialog(context)
            }
            else {
                val nameValueParams = ArrayList<String>()
                nameValueParams.add(Constants.memberID)
                nameValueParams.add(Constants.regCommunityKey)
                horoscopeRightMenuFragmentViewModel.callService(nameValueParams, 2043, 2037)
            }
        }else if (callType == 6) {
            commonStatusResult = ResponseParser(context).parseResponse(20145, HoroscopeGenerationNew.baganData) as java.util.ArrayList<RefineSearchCheckBox_ModelClass>
            if(commonStatusResult.size != 0) {
                adapter = FilterableListAdapter(context, commonStatusResult)
                horoscopeRightMenuFragmentBinding.rightMenu.listView.setAdapter(adapter)
                horoscopeRightMenuFragmentBinding.rightMenu.searchInput.hint = this.requireContext().resources.getString(R.string.type_in_the_bagan_here)
                CommonUtilities.getInstance().cancelProgressDialog(context)
            }
            else {
                val nameValueParams = ArrayList<String>()
                nameValueParams.add(Constants.memberID)
                nameValueParams.add(Constants.regCommunityKey)
                horoscopeRightMenuFragmentViewModel.callService(nameValueParams, 2043, 2037)
            }
        }
    }

    /**
     * Receives every ViewModel result. Anything that is not a CommonResult is ignored. The 2037
     * response is read through the Retrofit data converter; every other reqType is read from the
     * raw response body as JSON text. Any exception in here, including a host activity that is not
     * HoroscopeGenerationNew, ends in the outer catch.
     */
    override fun update(observable: Observable?, data: Any?) {
        try {
            if (data !is CommonResult) return
            // Runs for every CommonResult before any success check, so the keyboard opens even
            // when the request failed.
            CommonUtilities.getInstance().showSoftKeyboard(activity, horoscopeRightMenuFragmentBinding.rightMenu.searchInput)
            if (data.reqType == 2037) {
                val horo_generation = RetrofitConnect.getInstance()
                    .dataConvertor(data.response, HoroscopeGenerationModel::class.java)
                if (horo_generation.RESPONSECODE.equals("200", ignoreCase = true)) {
                    horoscopeRightMenuFragmentBinding.rightMenu.connectionTimeout.root.visibility = View.GONE
                    val jsonObject = JSONObject()
                    // LISTING is re-keyed by position ("0", "1", ...) into a JSONObject so the
                    // same parser used for this call type's cached data can read it.
                    for (i in horo_generation.VALUE.CHART.LISTING.indices) {
                        jsonObject.put("" + i, horo_generation.VALUE.CHART.LISTING[i])
                    }
                    // Uses the same callType-to-code mapping as fetchFilterData. For example,
                    // callType 5 parses with 20144 and gets the zodiac hint, callType 6 uses 20145
                    // and the bagan hint, and 4 or any other value uses 2042 and the deity hint.
                    commonStatusResult = ResponseParser(context).parseResponse(when (callType) { 5 -> 20144; 6 -> 20145; else -> 2042 }, jsonObject) as java.util.ArrayList<RefineSearchCheckBox_ModelClass>
                    horoscopeRightMenuFragmentBinding.rightMenu.searchInput.hint = this.requireContext().resources.getString(when (callType) { 5 -> R.string.type_in_the_zodiac_and_zodiac_features_here; 6 -> R.string.type_in_the_bagan_here; else -> R.string.type_in_the_name_of_the_desired_deity_here })
                    adapter = FilterableListAdapter(context, commonStatusResult)
                    horoscopeRightMenuFragmentBinding.rightMenu.listView.setAdapter(adapter)
                    CommonUtilities.getInstance().cancelProgressDialog(context)
                }else{
                    // On a non-200 code the progress dialog is closed and the error layout is
                    // shown.
                    CommonUtilities.getInstance().cancelProgressDialog(context)
                    horoscopeRightMenuFragmentBinding.rightMenu.connectionTimeout.root.visibility = View.VISIBLE
                }
                // Returns so the 2037 response never reaches the raw-body handling below.
                return
            }

            // If response is null, the safe call yields null, and toString() turns it into "null",
            // which is not empty.
            val result =data.response?.body().toString()
            // The dialog is closed before any check, so it closes on both success and failure from
            // here on.
            CommonUtilities.getInstance().cancelProgressDialog(context)
            if (result.isEmpty()){
                CommonUtilities.getInstance().displayToastMessage(resources.getString(R.string.try_again_lter),context)
                (context as HoroscopeGenerationNew).updateMenuState(0)
                horoscopeRightMenuFragmentBinding.rightMenu.connectionTimeout.root.visibility = View.VISIBLE
                return
            }
            // A body that contains "ExceptionBlock" is treated as a server-side failure and is
            // never parsed.
            if (!result.contains("ExceptionBlock")) {
                val jsonObject = CommonUtilities.getInstance().convertToJsonObject(result)
                val responseParser = ResponseParser(context)

                // getString throws if RESPONSECODE or ERRORDESC is missing, and the outer catch
                // ends the method.
                if (CommonUtilities.getInstance().isServiceResponseValidOrNot(jsonObject.getString("RESPONSECODE"), jsonObject.getString("ERRORDESC"))) {
                    horoscopeRightMenuFragmentBinding.rightMenu.connectionTimeout.root.visibility = View.GONE
                    // For any reqType other than these three, commonStatusResult is not
                    // reassigned, so the adapter below is built from the last list held.
                    if(data.reqType == 2039) {
                        commonStatusResult = responseParser.parseResponse(2039, jsonObject) as java.util.ArrayList<RefineSearchCheckBox_ModelClass>
                        horoscopeRightMenuFragmentBinding.rightMenu.searchInput.hint = this.requireContext().resources.getString(R.string.type_in_the_name_of_the_star_here)
                    } else if(data.reqType == 2040){
                        commonStatusResult = responseParser.parseResponse(2040, jsonObject) as java.util.ArrayList<RefineSearchCheckBox_ModelClass>
                        horoscopeRightMenuFragmentBinding.rightMenu.searchInput.hint = this.requireContext().resources.getString(R.string.type_in_the_name_of_the_country_here)
                    } else if(data.reqType == 2041){
                        commonStatusResult = responseParser.parseResponse(2041, jsonObject) as java.util.ArrayList<RefineSearchCheckBox_ModelClass>
                        horoscopeRightMenuFragmentBinding.rightMenu.searchInput.hint = this.requireContext().resources.getString(R.string.type_in_the_name_of_the_state)
                    }
                    adapter = FilterableListAdapter(context, commonStatusResult)
                    horoscopeRightMenuFragmentBinding.rightMenu.listView.setAdapter(adapter)
                } else {
                    CommonUtilities.getInstance().displayToastMessage(resources.getString(R.string.try_again_lter),context)
                    (context as HoroscopeGenerationNew).updateMenuState(0)
                    horoscopeRightMenuFragmentBinding.rightMenu.connectionTimeout.root.visibility = View.VISIBLE
                }
            } else {
                try {
                    (context as HoroscopeGenerationNew).updateMenuState(0)
                    // an exception response is always reported to the tracker
                    throw NullPointerException()
                } catch (e: Exception) {
                    // The thrown exception exists only so the tracker receives it, together with
                    // the request type as text and the raw response.
                    ExceptionTrack.getInstance().TrackResponseCatch(e, data.reqType.toString() + "", data.response)
                }

            }
        } catch (e: Exception) {
            // Errors are only printed. The progress dialog and error layout are left as they were
            // at the point of failure.
            e.printStackTrace()
        }

    }

    /**
     * Runs after onCreateView, so the binding and ViewModel already exist when fetchFilterData
     * uses them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // When offline, only a toast is shown. Nothing is fetched and the error layout's
        // visibility is left unchanged.
        if (CommonUtilities.getInstance().isNetAvailable(context)) {
            fetchFilterData()
            horoscopeRightMenuFragmentBinding.rightMenu.connectionTimeout.root.visibility = View.GONE
        } else
            CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View  {
        //Bind the layout
        horoscopeRightMenuFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.right_menu, container, false, null)
        // The observer is registered before any request is made, so no result is sent out before
        // update() is attached.
        horoscopeRightMenuFragmentViewModel = HoroscopeRightMenuViewModel()
        horoscopeRightMenuFragmentViewModel.addObserver(this)
        val bundle = this.arguments
        if (bundle != null) {
            // The argument key comes from a string resource, and callType is 0 when that key is
            // absent.
            callType = bundle.getInt(getString(R.string.call_type))
            callFrom = bundle.getString("callFrom").toString()
        }
        // Item taps and the image button are sent to handlers that receive this fragment.
        horoscopeRightMenuFragmentBinding.rightMenu.listView.onItemClickListener = OptionItemClickListener(this)
        horoscopeRightMenuFragmentBinding.rightMenu.imageView.setOnClickListener(MultiScreenClickListener(2, this))
        return horoscopeRightMenuFragmentBinding.root
    }
}
