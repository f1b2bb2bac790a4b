package com.brinora.ui.fragments;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.brinora.R;

import app.picker.HoroscopeRightMenuFragment;

/**
 * Registration, fourth step: the horoscope details. Birth place and chart style (steps 1 to 4)
 * are picked in the horoscope picker, the doshams (128, several at once) in the refine list, the
 * other lists in the option picker, all in the right drawer; after each pick the form shows the
 * values again and opens the next empty step.
 */
public class Registration_ForthPage_Home_FragmentActivity extends AppCompatActivity
        implements HoroscopeDetailsFragment.HoroscopeStepListener, ProfileFilterFragment.FilterListener,
        RefineSearchFragment.FilterChangeListener {
    public DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_home);
        drawerLayout = findViewById(R.id.registration_drawer);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.registration_content, new HoroscopeDetailsFragment()).commit();
        }
    }

    @Override
    public void openStep(int stepId) {
        Bundle args = new Bundle();
        Fragment picker;
        if (stepId >= 1 && stepId <= 4) {
            args.putInt(getString(R.string.call_type), stepId);
            args.putString("callFrom", "RegistrationForthPage");
            picker = new HoroscopeRightMenuFragment();
        } else if (stepId == 128) {
            args.putInt(getString(R.string.arg_category_id), stepId);
            picker = new RefineSearchFragment();
        } else {
            args.putInt(getString(R.string.refine_search_key), stepId);
            picker = new ProfileFilterFragment();
        }
        picker.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.registration_right_menu, picker).commit();
        drawerLayout.openDrawer(GravityCompat.END, false);
    }

    /** Told by the horoscope picker once it has stored the pick of its call type. */
    public void y(int callType) {
        drawerLayout.closeDrawer(GravityCompat.END, false);
        form().restoreFormState();
    }

    private HoroscopeDetailsFragment form() {
        return (HoroscopeDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.registration_content);
    }

    @Override
    public void onFilterChanged(int key, String id, String value) {
        if ("0".equals(id) && value.isEmpty()) {
            return;
        }
        drawerLayout.closeDrawer(GravityCompat.END, false);
        if (!"close".equals(id)) {
            form().restoreFormState();
        }
    }

    /** The doshams were applied (RefineSearchFragment has put them in Constants). */
    @Override
    public void onValueSelected(int position, String key, String value) {
        drawerLayout.closeDrawer(GravityCompat.END, false);
        form().restoreFormState();
    }

    /** The refine list was left without applying. */
    @Override
    public void onCategoryChanged(int category) {
        drawerLayout.closeDrawer(GravityCompat.END, false);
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
