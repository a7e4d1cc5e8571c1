/*
 * Sends the current document image from ViewImage11Activity to WhatsApp through StatusFiles when
 * the bound view is clicked.
 */
package app.listeners;

import android.net.Uri;
import android.view.View;

import com.dorraro.staw.activity.ViewImage11Activity;

import app.billing.StatusFiles;

public final class DocumentImageShareClickListener implements View.OnClickListener {
    /**
     * Supplies the context for the WhatsApp share and is fixed at construction.
     */
    public final ViewImage11Activity activity;

    public DocumentImageShareClickListener(ViewImage11Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The image is shared by its document Uri directly, with no copy made first, unlike the
        // video share.
        Uri uri = StatusFiles.Companion.getDocumentImgFile().getUri();
        StatusFiles.Companion.shareImageUriToWhatsApp(this.activity, uri);
    }
}
