package com.dorraro.staw;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

public final class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Set the default night mode to MODE_NIGHT_NO and re-apply it to every live delegate
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
}
