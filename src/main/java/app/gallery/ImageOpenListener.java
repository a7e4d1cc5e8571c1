/*
 * Opens the tapped image in a viewer screen. The file and its bookmark state go into static fields
 * on StatusFiles, since the intents carry no extras. The screen is ViewDownloadedImageActivity
 * when a file of that name exists in the staw directory, else ViewImageActivity.
 */
package app.gallery;

import android.content.Intent;
import android.view.View;

import app.billing.StatusFiles;
import com.dorraro.staw.activity.ViewDownloadedImageActivity;
import com.dorraro.staw.activity.ViewImageActivity;

public final class ImageOpenListener implements View.OnClickListener {
    public final ImageAdapter adapter;
    public final int position;

    public ImageOpenListener(ImageAdapter imageAdapter, int position) {
        this.adapter = imageAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        try {
            StatusFiles.imgFile = this.adapter.files.get(this.position);
            StatusFiles.isBookmarked = StatusFiles.Companion.bookmarkExists(this.adapter.context, this.adapter.files.get(this.position).getName());
            if (StatusFiles.Companion.fileExistsInStawDir(this.adapter.context, this.adapter.files.get(this.position).getName())) {
                this.adapter.context.startActivity(new Intent(this.adapter.context, ViewDownloadedImageActivity.class));
            } else {
                this.adapter.context.startActivity(new Intent(this.adapter.context, ViewImageActivity.class));
            }
        } catch (Exception e) {
            // Any failure is printed and no screen is opened.
            e.printStackTrace();
        }
    }
}
