/*
 * Shares the current document video from ViewVideo11Activity when clicked. It reads the video's
 * content Uri from StatusFiles and passes it to StatusFiles.shareVideoUri.
 */
package app.listeners;

import android.net.Uri;
import android.view.View;

import app.billing.StatusFiles;
import kotlin.jvm.internal.Intrinsics;

import com.dorraro.staw.activity.ViewVideo11Activity;

/**
 * Shares the current document video by its Uri, the same action as ImagesTabOrVideoShareOrSaveListener case
 * 1.
 */
public final class DocumentVideoShareClickListener implements View.OnClickListener {

    public DocumentVideoShareClickListener(ViewVideo11Activity activity) {
        this.activity = activity;
    }

    public final ViewVideo11Activity activity;
    @Override
    public final void onClick(View view) {
        // Copied to a local so the null check and the share use the same reference.
        ViewVideo11Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Uri uri = StatusFiles.Companion.getDocumentVideoFile().getUri();
        // Throws on a null Uri before sharing.
        Intrinsics.checkNotNullExpressionValue(uri, "Utils.documentVideoFile.uri");
        // The Uri is handed on as it is, and no copy of the video file is made before sharing.
        StatusFiles.Companion.shareVideoUri(activity, uri);
    }


}
