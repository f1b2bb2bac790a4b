/*
 * Pages through search result profiles, building one ViewProfileFragment per position from a
 * private copy of the profile list. Because getItemPosition returns POSITION_NONE, each
 * notifyDataSetChanged, such as the one from setProfiles, makes the pager drop and rebuild every
 * page. destroyItem also unbinds the drawables of a page's image view when the page is removed.
 */
package adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brinora.R;
import com.brinora.data.model.SearchResultsModel;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.ExceptionTrack;

import app.viewprofile.ViewProfileFragment;

import java.util.ArrayList;

public final class SearchResultsPagerAdapter extends FragmentStatePagerAdapter {
    public final Context context;
    public ViewGroup currentView;
    public ViewPager pager;
    /**
     * A copy of the list: changes to the caller's list show up only through setProfiles.
     */
    public final ArrayList<SearchResultsModel.PROFILE> profiles = new ArrayList<>();

    public SearchResultsPagerAdapter(FragmentManager fragmentManager, Context context2, ArrayList<SearchResultsModel.PROFILE> profileItems, ViewPager viewPager) {
        super(fragmentManager);
        this.profiles.addAll(profileItems);
        this.context = context2;
        this.pager = viewPager;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        this.currentView = container;
        // A fragment whose view is already gone has nothing to unbind, so the lookup yields null.
        ImageView unfinishedImage = ((Fragment) object).getView() != null ? ((Fragment) object).getView().findViewById(R.id.image_storage) : null;
        if (unfinishedImage != null) {
            CommonUtilities.getInstance().unbindDrawables(unfinishedImage);
        }
        container.removeView(this.currentView);
        ((ViewPager) this.currentView).removeView(this.currentView);
    }

    @Override
    public final int getCount() {
        return this.profiles != null ? this.profiles.size() : 0;
    }

    @Override
    public final int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, which makes the pager treat every existing page as
        // gone whenever the data changes.
        return -2;
    }

    @Override
    public final Fragment getItem(int position) {
        if (this.profiles != null) {
            try {
                // A position beyond the list gives null instead of a fragment.
                if (position < this.profiles.size()) {
                    SearchResultsModel.PROFILE profile = this.profiles.get(position);
                    // The ids and position also go in the arguments, which a fragment that the
                    // system recreates gets back.
                    ViewProfileFragment fragment = new ViewProfileFragment();
                    // The fragment gets matriId, maskedMatriId and position in both its arguments
                    // and its fields, but profile, context and viewPager only as fields.
                    Bundle arguments = new Bundle();
                    arguments.putString("matriId", profile.MATRIID);
                    arguments.putString("maskedMatriId", profile.MASKEDMATRIID);
                    arguments.putInt("position", position);
                    fragment.setArguments(arguments);
                    fragment.profile = profile;
                    fragment.matriId = profile.MATRIID;
                    fragment.maskedMatriId = profile.MASKEDMATRIID;
                    fragment.context = this.context;
                    fragment.position = position;
                    fragment.viewPager = this.pager;
                    return fragment;
                }
            } catch (Exception e) {
                ExceptionTrack.getInstance().TrackLog(e);
            }
        }
        return null;
    }

    public final void setProfiles(ArrayList<SearchResultsModel.PROFILE> profileItems) {
        // A null list is ignored and the current profiles stay. Otherwise the contents are
        // replaced and all pages are rebuilt.
        if (profileItems != null) {
            this.profiles.clear();
            this.profiles.addAll(profileItems);
            notifyDataSetChanged();
        }
    }
}
