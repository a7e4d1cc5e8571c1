package app.listeners;

import android.app.Activity;
import kotlin.jvm.internal.Intrinsics;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.Toast;

import com.dorraro.staw.activity.MainActivity;

/***
 * This is a class that implements the androidx.activity.result.ActivityResultCallback interface, which is used to handle the result of an activity call. Specifically, it overrides
 * the onActivityResult() method to handle the result of picking a profile photo.
 * The code checks if the result was successful, and if so, it retrieves the image URI and loads it into an ImageView using Glide. If there's an error, it prints
 * the stack trace.
 */
public final class PickProfilePhotoResultCallback implements androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult> {
    public final MainActivity activity;

    public PickProfilePhotoResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(androidx.activity.result.ActivityResult activityResult) {
        MainActivity activity = this.activity;
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) activityResult;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(result, "result");
        try {
            // Continues only for -1, the value of the platform's RESULT_OK; any other result
            // leaves profileImage unchanged.
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent intent = result.getData();
                ContentResolver contentResolver = activity.getContentResolver();
                Intrinsics.checkNotNull(intent);
                Uri data = intent.getData();
                Intrinsics.checkNotNull(data);
                Cursor returnCursor = contentResolver.query(data, null, null, null, null);
                Intrinsics.checkNotNull(returnCursor);
                // "_size" is the size column of an openable document, read from its first row.
                int sizeIndex = returnCursor.getColumnIndex("_size");
                returnCursor.moveToFirst();
                long size = returnCursor.getLong(sizeIndex);
                returnCursor.close();
                // Integer division into KB: 512,000 bytes gives 500 and is accepted, while 513,024
                // bytes gives 501 and is rejected.
                if (size / 1024 > 500) {
                    Toast.makeText(activity, "Please select Photo less then 500KB.", Toast.LENGTH_SHORT).show();
                } else {
                    Uri selectedUri = intent.getData();
                    Intrinsics.checkNotNull(selectedUri);
                    String imageUri = selectedUri.toString();
                    Intrinsics.checkNotNullExpressionValue(imageUri, "intent.data!!.toString()");
                    activity.profileImage = imageUri;
                    // Keeps only the read (1) and write (2) grant bits, for example flags 0x41
                    // give 1, as takePersistableUriPermission accepts only these.
                    int takeFlags = intent.getFlags() & 3;
                    ContentResolver permissionResolver = activity.getContentResolver();
                    Uri uri = Uri.parse(activity.profileImage);
                    Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
                    // profileImage stores the URI, not a copy of the file. Persisting the grant
                    // keeps it readable after the app process ends.
                    permissionResolver.takePersistableUriPermission(uri, takeFlags);
                    com.bumptech.glide.RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(activity).asDrawable().load(activity.profileImage);
                    ImageView imageView = activity.ivProfile;
                    if (imageView != null) {
                        request.into(imageView);
                    } else {
                        // The thrown NullPointerException is caught below and only printed.
                        Intrinsics.throwUninitializedPropertyAccessException("ivProfile");
                        throw null;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
