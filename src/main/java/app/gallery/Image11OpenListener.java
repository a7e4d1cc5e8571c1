/*
 * Opens a tapped status in a viewer. It publishes the document and its bookmark state on static
 * StatusFiles fields. It then picks the downloaded-image viewer or the plain viewer by asking
 * StatusFiles whether a file of that name already exists in the folder it checks. Finally it
 * starts the chosen activity with an Intent that carries no extras.
 */
package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorraro.staw.activity.ViewDownloadedImage11Activity;
import com.dorraro.staw.activity.ViewImage11Activity;

import app.billing.StatusFiles;
import kotlin.jvm.internal.Intrinsics;
import androidx.documentfile.provider.DocumentFile;

/**
 * Opens the status at the position captured at bind time. ViewDownloadedImage11Activity is used
 * when fileExistsInStawDir reports the file name, otherwise ViewImage11Activity.
 */
public final class Image11OpenListener implements View.OnClickListener {
    public final Image11Adapter adapter;
    public final int position;

    public Image11OpenListener(Image11Adapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Image11Adapter statusAdapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(statusAdapter, "this$0");
        // Any failure, such as a stale position or a null file name, is printed and the click is
        // ignored.
        try {
            StatusFiles.Companion companion = StatusFiles.Companion;
            DocumentFile documentImage = statusAdapter.items.get(position);
            Intrinsics.checkNotNullParameter(documentImage, "<set-?>");
            // The document is handed over through a static field before the activity starts.
            StatusFiles.documentImgFile = documentImage;
            Context context = statusAdapter.context;
            String fileName = statusAdapter.items.get(position).getName();
            Intrinsics.checkNotNull(fileName);
            // Here isBookmarked takes the bookmarkExists result rather than always true.
            StatusFiles.isBookmarked = companion.bookmarkExists(context, fileName);
            Context downloadContext = statusAdapter.context;
            // The name is read from the list a second time instead of reusing fileName; both reads
            // come from the same item.
            String downloadFileName = statusAdapter.items.get(position).getName();
            Intrinsics.checkNotNull(downloadFileName);
            Context launchContext;
            Intent intent;

            // For example, a status already saved under the same name opens in
            // ViewDownloadedImage11Activity, and any other status opens in ViewImage11Activity.
            if (companion.fileExistsInStawDir(downloadContext, downloadFileName)) {
                launchContext = statusAdapter.context;
                intent = new Intent(statusAdapter.context, ViewDownloadedImage11Activity.class);
            }else{
                launchContext = statusAdapter.context;
                intent = new Intent(statusAdapter.context, ViewImage11Activity.class);
            }

            // The adapter's context starts the viewer, so it must be a context that can start
            // activities without FLAG_ACTIVITY_NEW_TASK, as an Activity can.
            launchContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
