// Stand-in for com.nabinbhandari.android.permissions.PermissionHandler of the Android Permissions
// library (com.nabinbhandari.android:permissions), which no registry here serves. Only the members
// this app calls.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

public abstract class PermissionHandler {
    /** Called when every asked permission is granted. */
    public abstract void onGranted();

    /** Called with the permissions still denied after the system's answer. */
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
        Log.d("Permissions", "Denied: " + deniedPermissions);
    }
}
