/*
 * Shared no-op scan-completion callback, usable wherever MediaScannerConnection requires a
 * listener but the scanned path and URI are not needed.
 */
package app.billing;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class EmptyMediaScanListener implements MediaScannerConnection.OnScanCompletedListener
{
    public static final EmptyMediaScanListener INSTANCE = new EmptyMediaScanListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {}
}
