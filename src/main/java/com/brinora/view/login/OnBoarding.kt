package com.brinora.view.login

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brinora.R

/** The first-run screen; its button (MiscClickListener kind 2) goes on to the log-in screen. */
class OnBoarding : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_boarding)
    }

    fun handleClick() {
        startActivity(Intent(this, LoginMainActivity::class.java))
        finish()
    }
}
