/*
 * When the dialog button is clicked, every registration value held in Constants is reset to an
 * empty string or zero. The user is then sent to the home screen, the login activity finishes, and
 * the process exits.
 */
package app.login

import android.content.DialogInterface
import android.content.Intent

import com.brinora.utils.Constants
import com.brinora.view.login.LoginMainActivity

class RestartAppClickListener(val activity: LoginMainActivity) : DialogInterface.OnClickListener{

    override fun onClick(dialog: DialogInterface, id: Int) {

        // Constants are process-wide, so these values would otherwise carry into any code that
        // still runs before the exit below.
        Constants.regName=""
        Constants.regDOB=""
        Constants.regGender=""
        Constants.regCommunity=""
        Constants.regCommunityKey=""
        Constants.regCountry=""
        Constants.regCountryCode=""
        Constants.regCountryKey=""
        Constants.regMobileNumber=""
        Constants.regEmail=""
        Constants.regPasscode=""
        Constants.castVisiblility = 0
        Constants.denominationVisiblility = 0
        Constants.apperanceVisiblility = 0
        Constants.religiousVisiblility = 0
        Constants.ethinicityVisiblility = 0
        Constants.regCasteLabel=""
        Constants.denominationLabel=""
        Constants.regReligiousLabel=""
        Constants.regEthinicityLabel=""
        Constants.regCaste=""
        Constants.regDenomination=""
        Constants.regReligious=""
        Constants.regEthinicity=""
        Constants.regCasteMandatory=""
        Constants.regDenominationMandatory=""
        Constants.subcastVisiblility=0
        Constants.regSubCasteLabel=""
        Constants.regSubCaste=""
        Constants.regSubCasteMandatory=""
        Constants.motherTongueVisiblility=0
        Constants.regMotherTongueMandatory=""
        Constants.regMotherTongue=""
        Constants.motherLabel=""
        Constants.religionVisiblility=0
        Constants.regReligionLabel=""
        Constants.regReligion=""
        Constants.regReligionMandatory=""
        Constants.scrollPosition=0
        // A HOME intent brings the launcher forward, so the user sees it instead of another screen
        // of this app.
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivity(intent)
        activity.finish()
        // The process ends right after finish is requested, so the next launch starts the app from
        // scratch.
        System.exit(0)
    }
}
