package com.brinora.viewmodel.editprofile;

import com.brinora.data.api.RetrofitConnect;
import com.brinora.utils.Constants;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.brinora.view.editprofile.HoroscopeGenerationNew;

import java.util.ArrayList;

/** What the horoscope screen starts with: the member's own horoscope, or the offer to request another's. */
public class HoroscopeGenerationViewModel {
    private final HoroscopeGenerationNew screen;

    public HoroscopeGenerationViewModel(HoroscopeGenerationNew screen) {
        this.screen = screen;
    }

    /** Own profile: the horoscope generated so far (301 for oneself). Another's: asks whether to request it. */
    public void showDefaultHoroscopeData() {
        if (!Constants.isSelfProfile) {
            screen.showRequestDialog();
            return;
        }
        screen.paramValues = new ArrayList<>();
        screen.paramValues.add(Constants.MATRIID);
        screen.paramValues.add(Constants.MATRIID);
        RetrofitConnect.getInstance().AddToEnqueue(screen.apiService.getHoroscopeData(UrlGenerator.getRetrofitRequestUrlForPost(301),
                WebServiceUrlParameters.getInstance().getRetroFitParameters(screen.paramValues, 301)), screen, 301);
    }
}
