package com.brinora.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brinora.R;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.database.SharedPreferenceDataNew;
import com.brinora.data.database.SharedPreferenceDataNewkt;
import com.brinora.data.model.ProfileInfoModel;
import com.brinora.helpers.DashListener;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ErrorHandler;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.Observable;
import java.util.Observer;

import app.callbacks.HomeInstallListener;
import app.callbacks.HomeNavListener;
import app.callbacks.HomePageChangeListener;
import app.callbacks.HomeRateUsRunnable;
import app.home.menu.HomeMenuFragment;
import app.listeners.DashboardFragment;
import app.profile.ProfileHandler;
import app.viewprofile.AppToolbarBinding;

/**
 * The home screen after log-in: the member's own profile (request 5) is loaded first, then the
 * home tabs (the dashboard and the matches lists) and the home menu (a drawer) are shown. It
 * also checks for an in-app update (request 1920) and asks for a rating when the backend names
 * this screen for it.
 */
public class HomeScreenActivity extends AppCompatActivity implements DashListener, HomeMenuFragment.MenuListener, Observer {
    /** The member's own profile, read by every screen. */
    public static ProfileInfoModel profileInfo;
    /** The soft keyboard's height, kept by the keyboard watcher. */
    public static int keyboardInset;

    public static final int UPDATE_REQUEST = 1920;

    public DrawerLayout drawerLayout;
    public AppBarLayout appBarLayout;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public View pageOverlayView;
    public BottomNavigationView bottomNavigation;
    public AppUpdateManager appUpdateManager;
    public int navTapCount;
    public boolean canShowInstallPopup;
    public boolean installPopupShown;
    public boolean updateDownloaded;

    private final ProfileHandler profileHandler = new ProfileHandler();
    private HomeInstallListener installListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_screen);
        drawerLayout = findViewById(R.id.homeDrawer);
        appBarLayout = findViewById(R.id.homeAppBar);
        tabLayout = findViewById(R.id.homeTabs);
        viewPager = findViewById(R.id.homePager);
        pageOverlayView = findViewById(R.id.homePageOverlay);
        bottomNavigation = findViewById(R.id.homeBottomNav);
        CommonUtilities.getInstance().navigationTab = bottomNavigation;
        bottomNavigation.setOnNavigationItemSelectedListener(new HomeNavListener(this));
        viewPager.addOnPageChangeListener(new HomePageChangeListener(this));

        appUpdateManager = AppUpdateManagerFactory.create(this);
        installListener = new HomeInstallListener(this);
        appUpdateManager.registerListener(installListener);

        Constants.IS_DASH_REFRESH = true;
        Constants.selectedTabName = getString(R.string.dTab);
        profileHandler.addObserver(this);
        profileHandler.fetchProfileInfo();
    }

    /** The profile has arrived (or failed): the pages come once, after the first profile. */
    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof ProfileInfoModel) {
            ProfileInfoModel profile = (ProfileInfoModel) data;
            if (!"200".equals(profile.RESPONSECODE) || profile.COOKIEINFO == null) {
                CommonUtilities.getInstance().displayToastMessage(getString(R.string.webServiceErr), this);
                return;
            }
            profileInfo = profile;
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(this, Constants.RATEUSPOPUPSCREEN,
                    profile.COOKIEINFO.RATEUSPOPUPSCREEN == null ? "" : profile.COOKIEINFO.RATEUSPOPUPSCREEN);
            // The assisted page and the help centre's page and logo: their readers keep them in
            // Constants, read from these settings when unset.
            SharedPreferenceDataNewkt settings = SharedPreferenceDataNew.sharedDataContextFile(this);
            settings.savePref_file_value("ASSISTEDEXPLORERURL", profile.ASSISTEDEXPLORERURL == null ? "" : profile.ASSISTEDEXPLORERURL);
            settings.savePref_file_value("CHATBOTAPIURL", profile.CHATBOTAPIURL == null ? "" : profile.CHATBOTAPIURL);
            settings.savePref_file_value("CHATBOTLOGOURL", profile.CHATBOTLOGOURL == null ? "" : profile.CHATBOTLOGOURL);
            Constants.ASSISTEDEXPLORERURL = Constants.CHATBOTAPIURL = Constants.CHATBOTLOGOURL = null;
            if (viewPager.getAdapter() == null) {
                showPages();
                viewPager.postDelayed(new HomeRateUsRunnable(this), 1500);
            }
        } else if (data instanceof ErrorHandler) {
            Object error = ((ErrorHandler) data).getError();
            CommonUtilities.getInstance().displayToastMessage(error instanceof Integer ? getString((Integer) error) : String.valueOf(error), this);
        }
    }

    /** The dashboard, then a matches list for each other home tab (its title names the list). */
    private void showPages() {
        String[] tabs = getResources().getStringArray(R.array.home_tabs);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new DashboardFragment();
                }
                Fragment matches = new AppToolbarBinding();
                Bundle args = new Bundle();
                args.putString("sourceType", tabs[position]);
                matches.setArguments(args);
                return matches;
            }

            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position];
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        getSupportFragmentManager().beginTransaction().replace(R.id.homeMenuContainer, new HomeMenuFragment()).commitNow();
    }

    /** A home tab was selected: the dashboard reloads its cards when it is shown again. */
    public void onTabPageSelected(int position) {
        Constants.selectedTabName = position == 0 ? getString(R.string.dTab) : String.valueOf(tabLayout.getTabAt(position).getText());
    }

    /** A bottom navigation item: home shows the dashboard, mailbox and menu open them. */
    public boolean onNavigationSelected(int itemId) {
        if (itemId == R.id.navMailbox) {
            startActivity(new Intent(this, MailBox.class));
            return false;
        }
        if (itemId == R.id.navMenu) {
            openDrawer();
            return false;
        }
        viewPager.setCurrentItem(0);
        return true;
    }

    @Override
    public void openDrawer() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    /** Asks the store for an update and starts its flexible flow when one is available. */
    public void startInAppUpdate() {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                try {
                    appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, this, UPDATE_REQUEST);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** An interest in the inbox was accepted or declined: the dashboard's counts are stale. */
    public void onInboxActionDone() {
        Constants.IS_DASH_REFRESH = true;
    }

    @Override
    public void onAction(int action, String label) {
        if (action == 6) {
            startActivity(new Intent(this, PaymentOffersActivityNew.class).putExtra("activity", "Dashboard").putExtra("paymentPack", 1));
        } else if (action == 4 || action == 11) {
            startActivity(new Intent(this, MailBox.class));
        }
    }

    @Override
    public void openLanding(String landing, String label) {
        onLandingClick(landing, label);
    }

    @Override
    public void onLandingClick(String landing, String from) {
        Constants.IS_DASH_REFRESH = true;
        startActivity(CommonServiceCodes.getInstance().CommonLanding(this, landing, Constants.MATRIID));
    }

    @Override
    protected void onResume() {
        super.onResume();
        canShowInstallPopup = true;
    }

    @Override
    protected void onPause() {
        canShowInstallPopup = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        appUpdateManager.unregisterListener(installListener);
        profileHandler.deleteObserver(this);
        super.onDestroy();
    }
}
