package app.listeners;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.Toast;

import com.dorraro.staw.activity.MainActivity;

/***
 * This is a class that implements the androidx.activity.result.b_2 interface, which is used to handle the result of an activity call. Specifically, it overrides
 * the a() method to handle the result of picking a profile photo.
 * The code checks if the result was successful, and if so, it retrieves the image URI and loads it into an ImageView using Glide. If there's an error, it prints
 * the stack trace.
 */
public final class PickProfilePhotoResultCallback implements androidx.activity.result.b_2 {
    public final MainActivity activity;

    public PickProfilePhotoResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.activity.result.b_2
    public final void a(Object obj) {
        MainActivity this_0 = this.activity;
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
        int i = MainActivity.tabIndex;
        l3.y_2.d(this_0, "this$0");
        l3.y_2.d(result, "result");
        try {
            // Continues only for -1, the value of the platform's RESULT_OK; any other result
            // leaves profileImage unchanged.
            if (result.h == -1) {
                Intent intent = result.i;
                ContentResolver contentResolver = this_0.getContentResolver();
                l3.y_2.b(intent);
                Uri data = intent.getData();
                l3.y_2.b(data);
                Cursor returnCursor = contentResolver.query(data, null, null, null, null);
                l3.y_2.b(returnCursor);
                // "_size" is the size column of an openable document, read from its first row.
                int sizeIndex = returnCursor.getColumnIndex("_size");
                returnCursor.moveToFirst();
                // Integer division into KB: 512,000 bytes gives 500 and is accepted, while 513,024
                // bytes gives 501 and is rejected.
                if (returnCursor.getLong(sizeIndex) / 1024 > 500) {
                    Toast.makeText(this_0, "Please select Photo less then 500KB.", 0).show();
                } else {
                    Uri data2 = intent.getData();
                    l3.y_2.b(data2);
                    String imageUri = data2.toString();
                    l3.y_2.c(imageUri, "intent.data!!.toString()");
                    this_0.profileImage = imageUri;
                    // Keeps only the read (1) and write (2) grant bits, for example flags 0x41
                    // give 1, as takePersistableUriPermission accepts only these.
                    int takeFlags = intent.getFlags() & 3;
                    ContentResolver contentResolver2 = this_0.getContentResolver();
                    Uri uri = Uri.parse(this_0.profileImage);
                    l3.y_2.c(uri, "parse(this)");
                    // profileImage stores the URI, not a copy of the file. Persisting the grant
                    // keeps it readable after the app process ends.
                    contentResolver2.takePersistableUriPermission(uri, takeFlags);
                    com.bumptech.glide.h_2<Drawable> request = com.bumptech.glide.b_2.e(this_0).l().y(this_0.profileImage);
                    ImageView imageView = this_0.ivProfile;
                    if (imageView != null) {
                        request.x(imageView);
                    } else {
                        // The thrown NullPointerException is caught below and only printed.
                        l3.y_2.h("ivProfile");
                        throw null;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
