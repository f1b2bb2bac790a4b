/*
 * Supplies upper-cased tab titles for a pager of membership plan tabs. The titles are built once
 * in the constructor from the values of tabTitles in insertion order, and the plans and package
 * type are stored as given. e returns the title at a position, and c returns how many titles there
 * are.
 */
package adapters;

import androidx.fragment.app.E_2;
import androidx.fragment.app.J_2;

import com.brinora.data.model.PaymentMembershipPlans;
import com.brinora.data.model.PaymentPackagesType;
import com.brinora.utils.ExceptionTrack;

import java.util.LinkedHashMap;
import java.util.List;

public final class PlanTabPagerAdapter extends J_2 {

    public int index = 0;
    public String[] titles = null;
    public List<PaymentMembershipPlans> plans;
    public PaymentPackagesType packageType;
    public LinkedHashMap<Integer, String> tabTitles;

    public PlanTabPagerAdapter(E_2 supportFragmentManager, List<PaymentMembershipPlans> planslist, LinkedHashMap<Integer, String> tabtiles, PaymentPackagesType packages) {
        super(supportFragmentManager);
        try {
            this.plans = planslist;
            this.packageType = packages;
            this.tabTitles = tabtiles;
            titles = new String[tabtiles.size()];

            // index is a field, so it ends equal to the number of titles. For example, values
            // {1:"Gold", 2:"Silver"} give titles ["GOLD", "SILVER"].
            while (index < tabTitles.size()) {
                titles[index] = tabTitles.values().toArray()[index].toString().toUpperCase();
                index++;
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override
    public CharSequence e(int position) {
        return titles[position];
    }

    @Override
    public int c() {
        return titles.length;
    }

}
