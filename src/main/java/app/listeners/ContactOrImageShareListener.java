/*
 * Handles a click in one of two modes picked by action. Mode 0 opens an email compose screen from
 * SettingActivity, addressed to the app's contactEmail string. Any other mode shares the document
 * image held by StatusFiles from ViewImage11Activity.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.billing.StatusFiles;
import com.dorraro.staw.R;
import com.dorraro.staw.activity.SettingActivity;
import com.dorraro.staw.activity.ViewImage11Activity;

/***
 * The ContactOrImageShareListener is an OnClickListener implementation for handling click events in the SettingActivity and
 * ViewImage11Activity activities, respectively. In the SettingActivity class, it opens an email client to contact the makers, and in the ViewImage11Activity
 * class, it shares the current image.
 */
public final class ContactOrImageShareListener implements View.OnClickListener {
    /**
     * 0 expects a SettingActivity target and any other value a ViewImage11Activity; a mismatched
     * pair fails with ClassCastException.
     */
    public final int action;
    /**
     * Held as Object and cast in onClick to the class that the action expects.
     */
    public final Object target;

    /**
     * Accepting AppCompatActivity lets both host activities be passed, and the cast in onClick
     * narrows it to one.
     */
    public ContactOrImageShareListener(AppCompatActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action){
            case 0:
                SettingActivity settingActivity = (SettingActivity) target;
                // Throws, naming the parameter, if the target is null, before any intent is built.
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                try {
                    // SENDTO with a bare mailto: URI limits handlers to email apps. EXTRA_EMAIL
                    // takes the address as a String array.
                    Intent emailIntent = new Intent("android.intent.action.SENDTO");
                    emailIntent.setData(Uri.parse("mailto:"));
                    // The address comes from resources, so changing the contact address means
                    // editing the contactEmail string, not this code.
                    emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{settingActivity.getResources().getString(R.string.contactEmail)});
                    emailIntent.putExtra("android.intent.extra.SUBJECT", "Contact Us");
                    Intent intent = emailIntent;
                    settingActivity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(settingActivity, "There are no email client installed on your device.", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                ViewImage11Activity viewImage11Activity =(ViewImage11Activity) target;
                Intrinsics.checkNotNullParameter(viewImage11Activity, "this$0");
                    // Shares the document's content URI directly; no file copy is made.
                    Uri uri = StatusFiles.Companion.getDocumentImgFile().getUri();
                    Intrinsics.checkNotNullExpressionValue(uri, "Utils.documentImgFile.uri");
                    // StatusFiles builds and launches the share, and the activity supplies the
                    // context for it.
                    StatusFiles.Companion.shareImageUri(viewImage11Activity, uri);
                return;
        }
    }
}
