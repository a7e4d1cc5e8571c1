// Stand-in for com.nabinbhandari.android.permissions.PermissionsActivity of the Android Permissions
// library (com.nabinbhandari.android:permissions), which no registry here serves: a transparent
// activity that asks the system for the permissions and reports the answer to the handler.
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;

public class PermissionsActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "permissions";
    static PermissionHandler handler;
    static Context caller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> permissions = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
        requestPermissions(permissions.toArray(new String[0]), 6739);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        PermissionHandler answer = handler;
        Context context = caller;
        handler = null;
        caller = null;
        finish();
        if (answer == null) {
            return;
        }
        if (denied.isEmpty()) {
            answer.onGranted();
        } else {
            // Every refused permission, including one the user has blocked for good, reaches
            // onDenied in this stub; the library also offers a rationale and a settings prompt.
            answer.onDenied(context, denied);
        }
    }
}
