package com.brinora.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.google.android.material.tabs.TabLayout;

import adapters.CommunicationAdapter;
import app.viewprofile.CommunicationFragment;

/**
 * The mailbox: the inbox or the sent list (box tabs), each by status tab (pending, accepted,
 * declined, replied), one CommunicationFragment a status tab. The fragments load their own page
 * when their tab is shown and tell this screen when the member's counts changed (refresh).
 */
public class MailBox extends AppCompatActivity implements CommunicationAdapter.RefreshListener {

    /** Receives the outcome of an action on a list entry: its request code and the entry. */
    public interface DataReturnListener {
        void returnData(int requestcode, int resultCode);
    }

    public interface AnimationListener {
        void slideUpAnimation(boolean animate, boolean slideUp);
    }

    public DataReturnListener dataReturnListener;
    public AnimationListener animationListener;
    private final CommunicationFragment[] pages = new CommunicationFragment[4];
    private TabLayout statusTabs;
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mailbox);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.mailbox_title);
        }
        CommunicationFragment.boxType = 0;
        CommunicationFragment.checkedItems = null;
        pager = findViewById(R.id.mailPager);
        // Every tab's fragment exists from the start: they share the mailbox list of Constants.
        pager.setOffscreenPageLimit(pages.length - 1);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                CommunicationFragment page = new CommunicationFragment();
                Bundle arguments = new Bundle();
                arguments.putString("from", CommunicationFragment.boxType == 0 ? "Comm_Receive" : "Comm_Sent");
                page.setArguments(arguments);
                page.viewPagerTabs = pager;
                page.selectedTab = position;
                page.currentTab = position;
                pages[position] = page;
                return page;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                Object page = super.instantiateItem(container, position);
                pages[position] = (CommunicationFragment) page;
                return page;
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getResources().getStringArray(R.array.mail_status_tabs)[position];
            }
        });
        statusTabs = findViewById(R.id.statusTabs);
        statusTabs.setupWithViewPager(pager);

        TabLayout boxTabs = findViewById(R.id.boxTabs);
        boxTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showBox(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /** Inbox (0) or sent list (1): every tab switches, the one shown loads again. */
    private void showBox(int box) {
        CommunicationFragment.clearSelectedItems();
        Constants.communicationList.clear();
        for (CommunicationFragment page : pages) {
            if (page != null && page.recyclerView != null) {
                page.switchBox(box);
                page.noDataLayout.setVisibility(View.GONE);
            }
        }
        CommunicationFragment shown = pages[pager.getCurrentItem()];
        if (shown != null && shown.recyclerView != null) {
            shown.refreshIfOnline();
        }
    }

    /** The member's counts changed: the pending tab shows how many are waiting. */
    @Override
    public void refresh() {
        TabLayout.Tab pending = statusTabs.getTabAt(0);
        if (pending != null) {
            String title = getResources().getStringArray(R.array.mail_status_tabs)[0];
            pending.setText(Constants.COMM_PENDING_COUNT > 0 ? title + " (" + Constants.COMM_PENDING_COUNT + ")" : title);
        }
    }
}
