package com.brinora.view.login

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.login.LoginFragment
import app.login.MultiUserLoginFragment
import com.brinora.R

/**
 * The launcher: an action-bar screen whose rootView hosts the login fragment and the screens
 * that the log-in flow puts over it (forgot password, the several-accounts list). Started with
 * the reply of a log-in by one-time code that names several accounts, it hosts their list.
 */
class LoginMainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_main)
        if (savedInstanceState == null) {
            val chooser = intent.hasExtra("multiuserlogindetails")
            val first = if (chooser) MultiUserLoginFragment().apply { arguments = intent.extras } else LoginFragment()
            supportFragmentManager.beginTransaction().add(R.id.rootView, first).commit()
            if (chooser) supportActionBar?.title = getString(R.string.choose_your_account)
        }
        supportFragmentManager.addOnBackStackChangedListener {
            val onTop = supportFragmentManager.backStackEntryCount > 0
            supportActionBar?.setDisplayHomeAsUpEnabled(onTop)
            if (!onTop) supportActionBar?.title = getString(R.string.app_name)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
