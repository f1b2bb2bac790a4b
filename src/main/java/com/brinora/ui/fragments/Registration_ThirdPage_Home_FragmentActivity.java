package com.brinora.ui.fragments;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.brinora.R;

/**
 * Registration, third step (height, physical status, family): hosts the form, and the option
 * picker in the right drawer. After a pick the form shows the values kept in Constants.
 */
public class Registration_ThirdPage_Home_FragmentActivity extends AppCompatActivity
        implements ThirdPageFormFragment.PageNavigator, ProfileFilterFragment.FilterListener {
    public DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_home);
        drawerLayout = findViewById(R.id.registration_drawer);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.registration_content, new ThirdPageFormFragment()).commit();
        }
    }

    /** Opens the picker for the page (the picker's filter type). */
    @Override
    public void navigateToPage(int step) {
        Bundle args = new Bundle();
        args.putInt(getString(R.string.refine_search_key), step);
        Fragment picker = new ProfileFilterFragment();
        picker.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.registration_right_menu, picker).commit();
        drawerLayout.openDrawer(GravityCompat.END, false);
    }

    /** A pick (or "close"); "0" with no value is a list that failed to load, which stays open to retry. */
    @Override
    public void onFilterChanged(int key, String id, String value) {
        if ("0".equals(id) && value.isEmpty()) {
            return;
        }
        drawerLayout.closeDrawer(GravityCompat.END, false);
        if (!"close".equals(id)) {
            ((ThirdPageFormFragment) getSupportFragmentManager().findFragmentById(R.id.registration_content)).showValues();
        }
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END, false);
        } else {
            super.onBackPressed();
        }
    }
}
