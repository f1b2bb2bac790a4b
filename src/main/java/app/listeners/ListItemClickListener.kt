/*
 * Dispatches a list-item tap on kind, casting target to the adapter that kind expects: 0 a
 * SearchResultsAdapter, 1 a PrimeAlertAdapter, any other value a TabAdapter. Kind 0 refreshes the
 * shared Constants.alllistdata and then opens the tapped profile through CommonServiceCodes. Kind
 * 1 records the selection and then either opens a confirmation dialog, selects the prime option
 * directly, or opens a four-text trust dialog whose buttons get their own listeners. The last kind
 * switches tabs. A wrong pairing of kind and adapter throws a ClassCastException, since every cast
 * sits outside the try blocks.
 */
package app.listeners

import android.app.Dialog
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickListener
import app.databinding.FourTextBinding
import app.home.menu.ConfirmRequestClickListener
import app.home.menu.DismissDialogClickListener
import app.home.menu.PrimeAlertAdapter
import app.home.menu.TrustActionClickListener
import app.payment.TabAdapter
import com.brinora.R
import com.brinora.data.database.SharedPreferenceData
import com.brinora.ui.activities.HomeScreenActivity
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ExceptionTrack
import java.util.ArrayList

class ListItemClickListener: View.OnClickListener {
    val kind: Int
    val target: RecyclerView.Adapter<*>
    val position: Int

    constructor(target: RecyclerView.Adapter<*>, position: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.position = position
    }

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val adapter: SearchResultsAdapter = target as SearchResultsAdapter
                try {
                    // Without a network only a toast is shown, and the shared list is left as it
                    // was.
                    if (CommonUtilities.getInstance().isNetAvailable(adapter.context)) {
                        if (Constants.alllistdata != null && Constants.alllistdata!!.size > 0) {
                            Constants.alllistdata!!.clear()
                        }
                        Constants.alllistdata = ArrayList(adapter.items)
                        // A profile with PHOTOSTATUS "1" and PHOTOPROTECTED "N" sets
                        // IS_DASH_REFRESH before the profile opens; any other combination leaves
                        // the flag unchanged.
                        if (Constants.alllistdata!![position].PHOTOSTATUS.equals("1") && Constants.alllistdata!![position].PHOTOPROTECTED.equals("N")) {
                            Constants.IS_DASH_REFRESH = true
                        }
                        CommonServiceCodes.getInstance().profileImageListOrGrid(adapter.context!!, position,
                            "All", adapter.context!!.resources.getString(R.string.newsearch) + " - ")
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(adapter.context!!.resources.getString(R.string.no_internet),adapter.context)
                    }
                } catch (e: Exception) {
                    ExceptionTrack.getInstance().TrackLog(e)
                }
            }
            1 -> {
                val adapter: PrimeAlertAdapter = target as PrimeAlertAdapter
                // selectedPosition is stored before any branch, so it is updated on every path,
                // including those that only open a dialog.
                adapter.selectedPosition = position;
                // The meet-request confirmation is used only when the adapter holds exactly two
                // items and the profile's PROFILEBADGESTATUS equals "2", ignoring case. A null
                // profileInfo, COOKIEINFO or status falls through to the branch below.
                if (adapter.items.size==2 && HomeScreenActivity.profileInfo!= null && HomeScreenActivity.profileInfo?.COOKIEINFO?.PROFILEBADGESTATUS!= null && HomeScreenActivity.profileInfo?.COOKIEINFO?.PROFILEBADGESTATUS.equals("2",true)){
                    try {
                        // The layout's fbn and sbn buttons become the not-now and request-now
                        // buttons, wired to DismissDialogClickListener and
                        // ConfirmRequestClickListener with this dialog and adapter.
                        val dialog = Dialog(adapter.context)
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog.setContentView(R.layout.dialog_report_issue)
                        val message = dialog.findViewById(R.id.tv_reportmessage) as TextView
                        if (dialog.window != null) {
                            dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                            dialog.window!!.decorView.setBackgroundResource(android.R.color.transparent)
                            dialog.setCancelable(false)
                            dialog.show()
                        }
                        val but_negative = dialog.findViewById(R.id.fbn) as Button
                        val but_positive = dialog.findViewById(R.id.sbn) as Button
                        message.text = adapter.context.resources.getString(R.string.meet_request_confirm_msg)
                        but_negative.text = adapter.context.resources.getString(R.string.meet_not_now)
                        but_positive.text = adapter.context.resources.getString(R.string.request_now)
                        but_negative.setOnClickListener(DismissDialogClickListener(dialog,adapter))
                        but_positive.setOnClickListener(ConfirmRequestClickListener(dialog,adapter))
                        dialog.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }else{
                    val isPrime = SharedPreferenceData.getInstance().getDataInSharedPreferences(adapter.context, "ISPRIME")
                    // Tapping position 0 when the ISPRIME preference is "1" calls onPrimeSelected
                    // with no dialog. Position 1, or a missing ISPRIME, falls to the trust dialog.
                    if (position.equals(0) && isPrime!=null && isPrime.equals("1")){
                        adapter.onPrimeSelected()
                    }else{
                        try {
                            val dialog = Dialog(adapter.context)
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            // The binding is stored on the adapter rather than kept local, so it
                            // replaces any binding from an earlier dialog.
                            adapter.alertBinding = FourTextBinding.inflate(adapter.layoutInflater)
                            dialog.setContentView(adapter.alertBinding.root)

                            if (dialog.window != null) {
                                dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                                dialog.window!!.decorView.setBackgroundResource(android.R.color.transparent)
                                dialog.setCancelable(false)
                                dialog.show()
                            }

                            adapter.alertBinding.thirdText.text = adapter.context.resources.getString(R.string.health_title)
                            adapter.alertBinding.fourthText.text = adapter.context.resources.getString(R.string.health_desc)
                            adapter.alertBinding.firstText.text = adapter.context.resources.getString(R.string.confirm_trust)
                            adapter.alertBinding.secondText.text = adapter.context.resources.getString(R.string.not_now)
                            // secondText goes to ClickListener with kind 3, and firstText goes to
                            // TrustActionClickListener with index 0; both hold this dialog.
                            adapter.alertBinding.secondText.setOnClickListener(ClickListener(3,dialog));
                            adapter.alertBinding.firstText.setOnClickListener(TrustActionClickListener(adapter,0,dialog));
                        } catch (e: Exception) {
                            ExceptionTrack.getInstance().TrackLog(e)
                        }
                    }
                }
            }

            else -> {
                val adapter: TabAdapter = target as TabAdapter;
                // Tapping the already selected tab does nothing. Otherwise the listener is told
                // first, while selectedPosition still holds the old tab, and notifyDataSetChanged
                // then rebinds every tab so both the old and the new one redraw.
                if (adapter.selectedPosition!=(position)){
                    adapter.listener.onTabSelected(position,"")
                    adapter.selectedPosition = position
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
