package app.listeners;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import kotlin.text.StringsKt;

import com.dorraro.staw.R;
import com.dorraro.staw.activity.MainActivity;

/***
 * The SaveProfileClickListener class is an OnClickListener implementation for handling click events on the "Save Profile" button in the MainActivity.
 * When the button is clicked, the code saves the user's profile information (name and image) to shared preferences. It also displays a success toast to inform
 * the user.
 */
public final class SaveProfileClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SaveProfileClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // An empty result blocks saving, and neither preference is written.
        if (Intrinsics.areEqual(StringsKt.trim((CharSequence) activity.etName.getText().toString()).toString(), "")) {
            Toast.makeText(activity, "Please enter Name!", Toast.LENGTH_SHORT).show();
        } else {
            String name = StringsKt.trim((CharSequence) activity.etName.getText().toString()).toString();
            Intrinsics.checkNotNullParameter(name, "name");
            // Both values go to the same preferences file named by the app_name string.
            SharedPreferences preferences = activity.getSharedPreferences(activity.getString(R.string.app_name), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("userName", name);
            // apply writes asynchronously, so the toast and back navigation do not wait for the
            // disk.
            editor.apply();
            // An empty profileImage is stored as "ic_user", so userIcon is not saved as an empty
            // string.
            if (Intrinsics.areEqual(activity.profileImage, "")) {
                activity.profileImage = "ic_user";
            }
            String icon = activity.profileImage;
            Intrinsics.checkNotNullParameter(icon, "icon");
            SharedPreferences iconPreferences = activity.getSharedPreferences(activity.getString(R.string.app_name), Context.MODE_PRIVATE);
            SharedPreferences.Editor iconEditor = iconPreferences.edit();
            iconEditor.putString("userIcon", icon);
            iconEditor.apply();
            Toast.makeText(activity, "Profile Saved!", Toast.LENGTH_SHORT).show();
            activity.onBackPressed();
        }
    }
}
