/*
 * Builds the logo view in code rather than from a layout. It then posts SplashNavigator through a
 * Handler on the main looper, so the navigator runs on the UI thread two seconds after onCreate.
 */
package com.dorraro.staw.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.listeners.SplashNavigator
import com.dorraro.staw.R

/**
 * The launcher: shows the logo and, after a short delay, leaves through SplashNavigator.
 */
class SplashScreenActivity : AppCompatActivity() {

    companion object {
        const val DELAY_MS = 2000L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val logo = ImageView(this)
        logo.setImageResource(R.drawable.app_logo)
        setContentView(logo)
        Handler(Looper.getMainLooper()).postDelayed(SplashNavigator(this), DELAY_MS)
    }
}
