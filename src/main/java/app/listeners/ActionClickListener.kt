/*
 * Handles a click on a row's action control, choosing the behaviour from the action code passed in
 * at construction. Code 0 treats the adapter as a CommunicationAdapter and adds or undoes a
 * shortlist for the row's profile through CommonServiceCodes. Any other code treats it as a
 * SearchResultsAdapter and opens a content pop-up for the row. Both branches first replace a list
 * held in Constants with a fresh copy of the adapter's list, then read the entry at the stored
 * position from that copy.
 */
package app.listeners

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brinora.R
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants

import java.util.ArrayList

/**
 * The adapter's type must match the action code, because the casts in onClick throw
 * ClassCastException otherwise.
 */
class ActionClickListener (holder: RecyclerView.Adapter<*>, private val position:Int, private val action:Int): View.OnClickListener {
    private val holder:RecyclerView.Adapter<*>
    init {
        this.holder=holder
    }

    override fun onClick(view: View) {

        when(action) {
            0 -> {
                val commHeader= holder as CommunicationAdapter

                if(CommonUtilities.getInstance().isNetAvailable(commHeader.context!!)) {

                    // Clearing empties the old list object itself, so any other reference to it
                    // also sees an empty list. The null check covers the first click, before any
                    // list was stored.
                    if (Constants.communicationList != null && Constants.communicationList.size > 0) {
                        Constants.communicationList.clear()
                    }
                    // A shallow copy, so later changes to the adapter's list do not change what is
                    // stored in Constants.
                    Constants.communicationList = ArrayList(commHeader.profileList)
                    // The match ignores case, so "y" or "Y" means already shortlisted and takes
                    // the "SP_UNDO" path with an empty last argument. Any other value takes the
                    // add path with verify_text and the "new_home" tag.
                    if(Constants.communicationList[position].PROFILESHORTLISTED.equals("Y", true)) {
                        val cropUrl="SP_UNDO"
                        CommonServiceCodes.getInstance().shortlistListOrGrid(null, "dash_comm", commHeader.selfRef, commHeader.context, position, cropUrl, Constants.communicationList[position].MATRIID, "")
                    }else{
                        val cropUrl = commHeader.context.getString(R.string.verify_text)
                        CommonServiceCodes.getInstance().shortlistListOrGrid(null, "new_home", commHeader.selfRef, commHeader.context, position, cropUrl, Constants.communicationList[position].MATRIID, commHeader.context.resources.getString(R.string.add_to_shortlist_text) + " - ")
                    }
                }else{
                    // When offline, only the toast is shown and the shared list is left untouched.
                    CommonUtilities.getInstance().displayToastMessage(commHeader.context.resources.getString(R.string.common_error_msg_str),commHeader.context)
                }
            }
            else -> {
                val searchHeader= holder as SearchResultsAdapter

                // If items is null, the click does nothing, and updateTitle is not called either.
                if(searchHeader.items!=null) {
                    if (Constants.alllistdata != null && Constants.alllistdata.size > 0) {
                        Constants.alllistdata.clear()
                    }
                    Constants.alllistdata = ArrayList(searchHeader.items)
                    searchHeader.updateTitle()
                    CommonServiceCodes.getInstance().showContentPopUp(searchHeader.ownerAdapter, view, searchHeader.context, Constants.alllistdata[position].MATRIID, Constants.alllistdata[position].MASKEDMATRIID, position, 109, "dashboardRevamp", searchHeader.dashboardTitle, "", "", true)
                }
            }
        }
    }
}
