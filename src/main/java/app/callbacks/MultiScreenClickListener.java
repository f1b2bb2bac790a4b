package app.callbacks;

import android.content.Intent;
import com.brinora.view.webview.WebViewActivity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.ui.activities.ManagePhotosActivity;
import com.brinora.view.editprofile.HoroscopeGenerationNew;

import app.home.menu.PrimeAlertAdapter;
import app.listeners.DashboardAdapter;

/**
 * Clicks of several screens; kind says which: 1 the dashboard's help-centre card opens the chatbot
 * page, 2 closes the horoscope form's option list once a choice is made, 4 the photos screen's
 * upload tile offers the ways to add a photo.
 */
public final class MultiScreenClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiScreenClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            Context context = ((DashboardAdapter) target).getContext();
            context.startActivity(new Intent(context, WebViewActivity.class).putExtra("pageURL", Constants.CHATBOTAPIURL));
        } else if (kind == 2) {
            ((HoroscopeGenerationNew) ((Fragment) target).requireContext()).updateMenuState(0);
        } else if (kind == 4) {
            ((ManagePhotosActivity) ((PrimeAlertAdapter) target).getListener()).showAddPhotoOptions();
        }
    }
}
