package com.brinora.ui.fragments;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.brinora.R;

/**
 * Registration, second step (marital status and where the member lives): hosts the form, and the
 * option picker in the right drawer. The picker's key for a pick is the page the form shows next.
 */
public class Registration_SecondPage_Home_FragmentActivity extends AppCompatActivity
        implements RegistrationSecondFragment.PageNavigator, ProfileFilterFragment.FilterListener {
    public DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_home);
        drawerLayout = findViewById(R.id.registration_drawer);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putInt("firstPage", getIntent().getIntExtra("firstPage", 0));
            Fragment form = new RegistrationSecondFragment();
            form.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.registration_content, form).commit();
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
            ((RegistrationSecondFragment) getSupportFragmentManager().findFragmentById(R.id.registration_content)).showPage(key);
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
