/*
 * Shows bank transfer details passed in as a JSON string under the "PaymentDetails" argument.
 * onCreateView inflates a layout with two included sections and shows only one of them, chosen by
 * CommonUtilities.isGlobalMatrimony(). It then parses the arguments, shows a progress dialog and
 * calls bindPaymentDetails, which fills the visible section and dismisses the dialog. Both the
 * section choice and the binding check the same flag, so the fields written are always in the
 * section left visible.
 */
package app.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.brinora.R
import app.databinding.IncludeContainerBinding
import com.brinora.utils.CommonUtilities
import com.brinora.utils.ExceptionTrack
import observers.PaymentObservable
import org.json.JSONObject
import java.util.Observable
import java.util.Observer

class PaymentDetailsFragment : Fragment(), Observer {

    /**
     * Assigned in onCreateView; any use before the view is created throws because it is lateinit.
     */
    lateinit var eefcFragmentNewBinding: IncludeContainerBinding
    /**
     * Stays null if argument parsing fails, in which case the safe calls below set texts to null.
     */
    var paymentDetails: JSONObject? = null

    /**
     * JSONObject.getString throws on a missing key, so any field after the first absent key keeps
     * its layout text; the catch still dismisses the dialog.
     */
    fun bindPaymentDetails() {
        try {
            // With the flag set, only the correspondent bank is shown, in the second section.
            if (CommonUtilities.isGlobalMatrimony()) {
                eefcFragmentNewBinding.secondInclude.container.text = paymentDetails?.getString("CORRESPONDENTBANK")
                CommonUtilities.getInstance().cancelProgressDialog(activity)
            } else {
                eefcFragmentNewBinding.firstInclude.contentLayout.text = paymentDetails?.getString("ACCOUNTNAME")
                eefcFragmentNewBinding.firstInclude.scrollView.text = paymentDetails?.getString("ACCOUNTNUMBER")
                eefcFragmentNewBinding.firstInclude.frameTwo.text = paymentDetails?.getString("TYPE")
                eefcFragmentNewBinding.firstInclude.layoutThree.text = paymentDetails?.getString("CURRENCY")

                eefcFragmentNewBinding.firstInclude.frameOne.text = paymentDetails?.getString("BANKNAME")
                eefcFragmentNewBinding.firstInclude.menuBinding.text = paymentDetails?.getString("BRANCHNAME")
                eefcFragmentNewBinding.firstInclude.layoutOne.text = paymentDetails?.getString("IFSCCODE")
                eefcFragmentNewBinding.firstInclude.drawerLayout.text = paymentDetails?.getString("SWIFTCODE")
                eefcFragmentNewBinding.firstInclude.layoutTwo.text = paymentDetails?.getString("CORRESPONDENTBANK")
                eefcFragmentNewBinding.firstInclude.sideMenuBinding.text = paymentDetails?.getString("CORRESPONDENTACCOUNTNUMBER")
                eefcFragmentNewBinding.firstInclude.frameFour.text = paymentDetails?.getString("ADDITIONALACCOUNTDETAILS")
                eefcFragmentNewBinding.firstInclude.frameThree.text = paymentDetails?.getString("CORRESPONDENTBANKSSWIFTCODE")
                CommonUtilities.getInstance().cancelProgressDialog(activity)
            }
        } catch (exe: Exception) {
            // Dismissing here as well keeps the dialog opened in onCreateView from staying up
            // after a failed bind.
            CommonUtilities.getInstance().cancelProgressDialog(activity)
            ExceptionTrack.getInstance().TrackLog(exe)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        eefcFragmentNewBinding = DataBindingUtil.inflate<IncludeContainerBinding>(inflater, R.layout.include_container, container, false)


        try {

            // Visibility is set before binding, so a failed parse still leaves the right empty
            // section showing.
            if (CommonUtilities.isGlobalMatrimony()) {
                eefcFragmentNewBinding.secondInclude.root.visibility = View.VISIBLE
                eefcFragmentNewBinding.firstInclude.root.visibility = View.GONE
            } else {
                eefcFragmentNewBinding.secondInclude.root.visibility = View.GONE
                eefcFragmentNewBinding.firstInclude.root.visibility = View.VISIBLE
            }

            // payment observer
            val paymentObservable = PaymentObservable()
            paymentObservable.addObserver(this)

            // requireArguments throws when no arguments were set, and a missing or malformed
            // string also throws; either way the catch below skips the dialog and the binding.
            paymentDetails = JSONObject(requireArguments().getString("PaymentDetails"))
            CommonUtilities.getInstance().showProgressDialog(
                activity,
                requireActivity().resources.getString(R.string.loading_content)
            )
            // The dialog must be shown before this call, because every path through
            // bindPaymentDetails dismisses it.
            bindPaymentDetails()

        } catch (exe: Exception) {
            ExceptionTrack.getInstance().TrackLog(exe)
        }

        // The root is returned even when setup failed, so the fragment still shows its unbound
        // layout.
        return eefcFragmentNewBinding.root
    }

    override fun update(observable: Observable?, data: Any?) {
        TODO("Not yet implemented")
    }


}
