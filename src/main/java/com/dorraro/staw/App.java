package com.dorraro.staw;

import android.app.Application;

import f.j_2;

import java.lang.ref.WeakReference;

public final class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Set the default night mode to 1 and re-apply it to every live delegate
        if (j_2.h != 1) {
            j_2.h = 1;
            synchronized (j_2.j) {
                for (WeakReference<j_2> reference : j_2.i) {
                    j_2 delegate = reference.get();
                    // References are weak, so collected delegates come back null and are skipped.
                    if (delegate != null) {
                        delegate.d();
                    }
                }
            }
        }
    }
}
