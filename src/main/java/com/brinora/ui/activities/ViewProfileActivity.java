package com.brinora.ui.activities;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.brinora.R;
import com.brinora.data.model.CommunicationModel;
import com.brinora.data.model.SearchResultsModel;
import com.brinora.utils.BaseActivity;
import com.brinora.utils.Constants;

import java.util.ArrayList;

import adapters.SearchResultsPagerAdapter;

/**
 * Shows members' profiles, one page each: the search results ("from" listorgrid) or the mailbox
 * list ("communication"), opened on "selecteditem", or the one member named by "matriId" (with
 * "maskedMatriId" and "UserName").
 */
public class ViewProfileActivity extends BaseActivity {
    /** The list the profiles were opened from ("frompage"), and the screen ("from"). */
    public static String fromPage = "";
    public static String fromScreen = "";
    /** Set when a profile's shortlist state changed on this screen: "Y" shortlisted, else not. */
    public static boolean shortlistChanged = false;
    public static String shortlistFlag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_profile);
        Constants.viewProfileActivity = this;
        shortlistChanged = false;
        fromScreen = getIntent().getStringExtra("from");
        fromPage = getIntent().getStringExtra("frompage") == null ? "" : getIntent().getStringExtra("frompage");
        ArrayList<SearchResultsModel.PROFILE> profiles = new ArrayList<>();
        if ("listorgrid".equalsIgnoreCase(fromScreen)) {
            profiles.addAll(Constants.alllistdata);
        } else if ("communication".equalsIgnoreCase(fromScreen)) {
            for (CommunicationModel.PROFILEDETAIL detail : Constants.communicationList) {
                profiles.add(profile(detail.MATRIID, detail.MASKEDMATRIID, detail.NAME));
            }
        } else {
            profiles.add(profile(getIntent().getStringExtra("matriId"), getIntent().getStringExtra("maskedMatriId"),
                    getIntent().getStringExtra("UserName")));
        }
        ViewPager pager = findViewById(R.id.viewProfilePager);
        pager.setAdapter(new SearchResultsPagerAdapter(getSupportFragmentManager(), this, profiles, pager));
        pager.setCurrentItem(getIntent().getIntExtra("selecteditem", 0));
    }

    private static SearchResultsModel.PROFILE profile(String matriId, String maskedMatriId, String name) {
        SearchResultsModel.PROFILE profile = new SearchResultsModel.PROFILE();
        profile.MATRIID = matriId;
        profile.MASKEDMATRIID = maskedMatriId == null ? matriId : maskedMatriId;
        profile.NAME = name;
        return profile;
    }
}
