/*
 * Opens a dialog that describes one add-on when its info icon is tapped. The checkbox's tag
 * selects the offer entry in offerJson. The first element of that entry's ADDONDESC array becomes
 * the dialog text, and its ADDONREFID picks the icon. The OK button only dismisses the dialog.
 */
package app.viewprofile;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.helpers.CustomCheckBox;
import com.brinora.utils.ExceptionTrack;

import org.json.JSONObject;

/**
 * AddOnFragment - Info icon click listener showing add-on description dialog
 *
 */
public final class AddonDescriptionClickListener implements View.OnClickListener {
    public final JSONObject offerJson;
    public final CustomCheckBox checkBox;
    public final AddOnFragment owner;

    public AddonDescriptionClickListener(CustomCheckBox cbx, AddOnFragment f, JSONObject json) {
        this.offerJson = json;
        this.checkBox = cbx;
        this.owner = f;
    }

    @Override
    public void onClick(View v) {
        CustomCheckBox cbx = checkBox;
        JSONObject json = offerJson;
        try {
            final Dialog dialog = new Dialog(owner.activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.addon_description_dialog);
            // A transparent decor background means only the inflated layout's own drawing shows,
            // not the default dialog frame.
            dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            ImageView iconImage = dialog.findViewById(R.id.promotio_icon);
            TextView desc = dialog.findViewById(R.id.promotion_str);
            // Only index 0 of ADDONDESC is shown; an empty array throws before the dialog is
            // displayed.
            desc.setText(json.getJSONObject(cbx.getTag().toString()).getJSONArray("ADDONDESC").getString(0));

            // ADDONREFID "1" and "2", compared case-insensitively as strings, each pick a
            // drawable. Any other value leaves the layout's default image.
            if (json.getJSONObject(cbx.getTag().toString()).getString("ADDONREFID").equalsIgnoreCase("1")){
                iconImage.setImageResource(R.drawable.ic_profilehighlighter);
            }else if (json.getJSONObject(cbx.getTag().toString()).getString("ADDONREFID").equalsIgnoreCase("2")){
                iconImage.setImageResource(R.drawable.ic_continuepackage);
            }

            Button ok = dialog.findViewById(R.id.promotion_ok_btn);
            ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            // Any missing key throws before show(), so no dialog appears and the error is only
            // logged.
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }
}
