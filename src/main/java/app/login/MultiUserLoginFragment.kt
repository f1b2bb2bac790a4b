/*
 * Shows the login entries of a LoginModel, passed in the fragment arguments, as a vertical
 * RecyclerView list built by MultiLoginHolder, together with a flag for logging in by OTP. Any
 * exception while building the view is logged through ExceptionTrack, and the binding root is
 * still returned. On destroy it asks the activity to trim memory as if its UI were hidden and
 * requests garbage collection.
 */
package app.login

import android.content.ComponentCallbacks2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.brinora.R
import app.databinding.ListBinding
import com.brinora.data.model.LoginModel
import com.brinora.utils.ExceptionTrack
import com.brinora.view.login.LoginMainActivity

class MultiUserLoginFragment : Fragment() {
   lateinit var databinding : ListBinding
    var loginModel :LoginModel? =  null
    var loginViaOtp=false
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            databinding = DataBindingUtil.inflate(
                inflater, R.layout.list, container, false
            )
            arguments?.let {
                loginModel = it.getParcelable("multiuserlogindetails")
                // loginViaOtp stays false unless the key is present.
                if(it.get("loginviaotp")!=null) {
                    loginViaOtp = it.getBoolean("loginviaotp")
                }
            }

            databinding.list.setHasFixedSize(true)
            val layoutManager =  LinearLayoutManager(context)
            databinding.list.layoutManager = layoutManager
            (activity as LoginMainActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)

            // With no model in the arguments, no adapter is set and the list stays empty.
            loginModel?.let { loginDate->
                databinding.list.adapter = MultiLoginHolder(loginDate,activity!!,loginViaOtp)
            }


        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
        return databinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        System.gc()
    }
}
