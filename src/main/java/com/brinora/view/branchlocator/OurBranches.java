package com.brinora.view.branchlocator;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.brinora.R;

import app.databinding.AppBarToolbarBinding;

/** The branch locator's screen: its toolbar above BranchLocatorFragment. */
public class OurBranches extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppBarToolbarBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_our_branches);
        setSupportActionBar(binding.appBarToolbar.toolbar);
        getSupportActionBar().setTitle(R.string.branch_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new BranchLocatorFragment()).commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
