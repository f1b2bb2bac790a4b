package com.brinora.view.login

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.login.LoginFragment
import com.brinora.R

/**
 * The launcher: an action-bar screen whose rootView hosts the login fragment and the screens
 * that the log-in flow puts over it (forgot password, the several-accounts list).
 */
class LoginMainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_main)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.rootView, LoginFragment()).commit()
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
