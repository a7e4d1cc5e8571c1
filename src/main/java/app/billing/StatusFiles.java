/*
 * Collects static helpers for a purchase flag and a user icon kept in shared preferences, copies
 * of files into a public download folder or an app-private bookmark folder, share intents for
 * images and videos, and an ad banner size. Every method lives in the nested Companion, while the
 * outer class keeps mutable static fields that other code sets before calling in. The four getters
 * for those fields throw until the fields are assigned, so callers must set them first. The copy
 * helpers stream 1024-byte chunks, and copyFile passes its target to the share helpers when asked.
 */
package app.billing;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;

import com.dorraro.staw.R;

import com.google.android.gms.ads.AdSize;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class StatusFiles {

    public static final Companion companion = null;
    public static final Companion Companion = new Companion();
    /**
     * Holds the image file in use; other code assigns it, and getImgFile throws while it is still
     * null.
     */
    public static File imgFile;
    public static boolean isInAppPurchase;
    /**
     * Document counterparts of the file fields, read through getDocumentImgFile and
     * getDocumentVideoFile, which throw while unset.
     */
    public static DocumentFile documentImgFile;
    public static DocumentFile documentVideoFile;
    public static File videoFile;
    /**
     * Starts as the tree URI parsed in the static block below; it is public and mutable, so any
     * caller may replace it.
     */
    public static Uri uri;
    // Set by the openers before a viewer starts: the viewed file is already bookmarked.
    public static boolean isBookmarked;

    static {
        Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp");
        uri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses");
    }

    public static final class Companion {

        /**
         * Reads the flag from the private StawPro preferences, defaulting to false when it was
         * never written; the value is read twice, once for the debug log and once for the result.
         */
        public static final boolean isInAppPurchased(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            SharedPreferences preferences = context.getSharedPreferences("StawPro", 0);
            Log.d("BillingPurchase", "inapppurchase  " + preferences.getBoolean("inAppPurchase", false));
            return preferences.getBoolean("inAppPurchase", false);
        }

        /**
         * apply updates the in-memory preferences at once and writes to disk in the background, so
         * a following isInAppPurchased call already sees the new value.
         */
        public static final void setInAppPurchased(Context context, boolean purchased) {
            Intrinsics.checkNotNullParameter(context, "context");
            SharedPreferences.Editor editor = context.getSharedPreferences("StawPro", 0).edit();
            editor.putBoolean("inAppPurchase", purchased);
            editor.apply();
        }

        /**
         * The positive button is handled by OpenProClickListener for the same context; Cancel has
         * no listener, so it only dismisses the dialog.
         */
        public static final void showUpgradeDialog(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            AlertDialog.Builder dialogBuilder = builder;
            dialogBuilder.setTitle("Upgrade");
            dialogBuilder.setMessage("Please Upgrade to Pro to Access Bookmark.");
            OpenProClickListener listener = new OpenProClickListener(context);
            dialogBuilder.setPositiveButton("Upgrade", listener);
            dialogBuilder.setNegativeButton("Cancel", null);
            dialogBuilder.setIcon(R.drawable.ic_pro);
            builder.show();
        }

        public static final File getImgFile() {
            // Throws an uninitialized-property exception instead of returning null, so a missing
            // assignment fails here rather than later.
            if (StatusFiles.imgFile == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imgFile");
                throw null;
            }
            return StatusFiles.imgFile;
        }

        public static final File getVideoFile() {
            if (StatusFiles.videoFile == null) {
                Intrinsics.throwUninitializedPropertyAccessException("videoFile");
                throw null;
            }
            return StatusFiles.videoFile;
        }

        public static final DocumentFile getDocumentImgFile() {
            if (StatusFiles.documentImgFile == null) {
                Intrinsics.throwUninitializedPropertyAccessException("documentImgFile");
                throw null;
            }
            return StatusFiles.documentImgFile;
        }

        public static final DocumentFile getDocumentVideoFile() {
            if (StatusFiles.documentVideoFile == null) {
                Intrinsics.throwUninitializedPropertyAccessException("documentVideoFile");
                throw null;
            }
            return StatusFiles.documentVideoFile;
        }

        /**
         * Returns the absolute path of a StaW folder in the public Downloads directory, creating
         * it if needed; the result of mkdirs is ignored, so the path is returned even if creation
         * failed. The context argument is not read.
         */
        public static final String getStawDir(Context context) {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            Intrinsics.checkNotNull(dir);
            File file = new File(dir.getAbsolutePath() + "/StaW");
            if (!file.exists()) {
                file.mkdirs();
            }
            String absolutePath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
            return absolutePath;
        }

        /**
         * Checks existence by name only; because it goes through getStawDir, calling it also
         * creates the folder when absent.
         */
        public static final boolean fileExistsInStawDir(Context context, String fileName) {
            Intrinsics.checkNotNullParameter(context, "context");
            File file = new File(getStawDir(context) + "/" + fileName);
            return file.exists();
        }

        /**
         * Returns false when the file is missing or can't be deleted.
         */
        public static final boolean deleteDownloadedFile(Context context, String fileName) {
            File file = new File(getStawDir(context) + "/" + fileName);
            return file.delete();
        }

        /**
         * Builds nine random decimal digits and prefixes a 1, so the result is always a ten-digit
         * number from 1000000000 to 1999999999, below the int maximum of 2147483647. For example,
         * digits 042817395 give 1042817395; the prefix keeps leading zeros from shortening the
         * number. A new Random is made per call and repeats are possible.
         */
        public static final int generateRandomId() {
            Random random = new Random();
            StringBuilder digits = new StringBuilder(9);
            for (int index = 0; index < 9; index++) {
                digits.append("0123456789".charAt(random.nextInt(10)));
            }
            return Integer.parseInt("1" + digits);
        }

        /**
         * Reads userIcon from preferences named after the app_name string, falling back to ic_user
         * when unset.
         */
        public static final String getUserIcon(Context context) {
            String icon = context.getSharedPreferences(context.getString(R.string.app_name), 0)
                    .getString("userIcon", "ic_user");
            Intrinsics.checkNotNull(icon);
            return icon;
        }

        /**
         * Copies sourceFile over targetFile, replacing its content, asks the media scanner to
         * index it, and optionally opens a share chooser. It returns true once the copy and scan
         * request succeed, even if sharing fails, because the share helpers catch their own
         * errors; any exception from opening, reading or writing returns false.
         */
        public static final boolean copyFile(Context context, File sourceFile, File targetFile, boolean share, boolean isImage) {
            Intrinsics.checkNotNullParameter(context, "context");
            try {
                // Both streams are closed when the copy ends, also when reading or writing throws.
                try (InputStream fileInputStream = new FileInputStream(sourceFile);
                     OutputStream fileOutputStream = new FileOutputStream(targetFile)) {
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = fileInputStream.read(buffer);
                        // read returns -1 at the end of the stream; a zero-length read also ends
                        // the loop.
                        if (read <= 0) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                }
                // The scan runs only after both streams are closed, so the scanner sees the
                // complete file. Any exception skips both the scan and the share, and is printed.
                MediaScannerConnection.scanFile(context, new String[]{targetFile.getAbsolutePath()}, null, EmptyMediaScanListener.INSTANCE);
                // The share helpers rebuild the path as the StaW folder plus targetFile's name, so
                // the share points at the copied file only when targetFile sits in that folder.
                if (share) {
                    if (isImage) {
                        shareImageFile(context, targetFile);
                    } else {
                        shareVideoFile(context, targetFile);
                    }
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        /**
         * Sends the file to the com.whatsapp package through a FileProvider URI whose authority is
         * the package name plus .provider; getUriForFile is outside the try, so a file outside the
         * provider's configured paths throws to the caller.
         */
        public static final void shareImageToWhatsApp(Context context, File file) {
            Uri parse = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setPackage("com.whatsapp");
            intent.putExtra("android.intent.extra.STREAM", parse);
            intent.setType("image/*");
            // The flag lets the receiver read the shared stream.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // When no activity in that package accepts the intent, the exception is caught and a
            // toast is shown instead.
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "No WhatsApp Found!", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Same flow as shareImageToWhatsApp, but the given URI is sent as is, so the caller must
         * supply one the receiver can read.
         */
        public static final void shareImageUriToWhatsApp(Context context, Uri uri) {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setPackage("com.whatsapp");
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "No WhatsApp Found!", Toast.LENGTH_SHORT).show();
            }
        }

        public static final void shareVideoToWhatsApp(Context context, File file) {
            Uri parse = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setPackage("com.whatsapp");
            intent.putExtra("android.intent.extra.STREAM", parse);
            intent.setType("video/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "No WhatsApp Found!", Toast.LENGTH_SHORT).show();
            }
        }

        public static final void shareVideoUriToWhatsApp(Context context, Uri uri) {
            // Throws if documentVideoFile was never set, even though only the uri argument is
            // shared.
            Intrinsics.checkNotNullExpressionValue(getDocumentVideoFile().getUri(), "documentVideoFile.uri");
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setPackage("com.whatsapp");
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.setType("video/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "No WhatsApp Found!", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Shares the StaW copy with the same name as file rather than file's own path, through a
         * chooser; failures are only printed.
         */
        public static final void shareVideoFile(Context context, File file) {
            String sharedPath = getStawDir(context) + File.separator + file.getName();
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("video/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(sharedPath)));
            try {
                context.startActivity(Intent.createChooser(intent, "Share ..."));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Shares the URI directly through a chooser; nothing is shown to the user if starting it
         * fails.
         */
        public static final void shareVideoUri(Context context, Uri uri) {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("video/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("android.intent.extra.STREAM", uri);
            try {
                context.startActivity(Intent.createChooser(intent, "Share ..."));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static final void shareImageUri(Context context, Uri uri) {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("android.intent.extra.STREAM", uri);
            try {
                context.startActivity(Intent.createChooser(intent, "Share ..."));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static final void shareImageFile(Context context, File file) {
            String sharedPath = getStawDir(context) + File.separator + file.getName();
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(sharedPath)));
            try {
                context.startActivity(Intent.createChooser(intent, "Share ..."));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Copies a document into the bookmark folder under the document's name, replacing any file
         * there with that name. Opening failures close the input and return; copy failures are
         * kept so the input can still be closed, then rethrown if they are Errors and printed
         * otherwise.
         */
        public static final void copyDocumentToBookmarks(Context context, DocumentFile fileToCopy) {
            Intrinsics.checkNotNullParameter(context, "context");
            InputStream input = null;
            OutputStream output;
            try {
                ContentResolver contentResolver = context.getContentResolver();
                // A null document fails here and is handled by the catch below like any other
                // opening error.
                Intrinsics.checkNotNull(fileToCopy);
                input = contentResolver.openInputStream(fileToCopy.getUri());
                Companion companion = StatusFiles.companion;
                File file = new File(getBookmarkDir(context) + "/" + fileToCopy.getName());
                output = new FileOutputStream(file);
            } catch (Exception ex) {
                ex.printStackTrace();
                // The input may already be open when creating the bookmark file fails.
                CloseableKt.closeFinally(input, ex);
                return;
            }
            Throwable failure = null;
            try {
                try {
                    byte[] buffer = new byte[1024];
                    while (true) {
                        Intrinsics.checkNotNull(input);
                        int length = input.read(buffer);
                        if (length <= 0) {
                            break;
                        }
                        output.write(buffer, 0, length);
                    }
                } finally {
                    // Closing the output in finally keeps the bookmark file from staying open when
                    // a read or write throws.
                    output.close();
                }
            } catch (Throwable thrown) {
                failure = thrown;
            }
            try {
                // Closes the input, attaching close errors to the copy failure if there was one.
                CloseableKt.closeFinally(input, failure);
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
            // Errors such as running out of memory reach the caller; ordinary exceptions are only
            // logged, so the method gives no sign of failure.
            if (failure instanceof Error) {
                throw (Error) failure;
            }
            if (failure != null) {
                failure.printStackTrace();
            }
        }

        /**
         * Returns a BookMark folder inside the app's private files directory, created on demand,
         * so bookmarks are kept apart from the public StaW folder.
         */
        public static final String getBookmarkDir(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            File file = new File(context.getFilesDir().getAbsolutePath() + "/BookMark");
            if (!file.exists()) {
                file.mkdirs();
            }
            String absolutePath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
            return absolutePath;
        }

        /**
         * Builds the same BookMark path directly, without creating the folder, so it returns false
         * when the folder is missing.
         */
        public static final boolean bookmarkExists(Context context, String fileName) {
            Intrinsics.checkNotNullParameter(context, "context");
            File file = new File(context.getFilesDir().getAbsolutePath() + "/BookMark/" + fileName);
            return file.exists();
        }

        /**
         * Returns false when no bookmark with that name exists or deletion fails.
         */
        public static final boolean deleteBookmark(Context context, String fileName) {
            Intrinsics.checkNotNullParameter(context, "context");
            File file = new File(context.getFilesDir().getAbsolutePath() + "/BookMark/" + fileName);
            return file.delete();
        }

        // Anchored adaptive banner size for the current screen width.
        public static final AdSize getBannerAdSize(Activity activity) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Intrinsics.checkNotNullExpressionValue(display, "activity.windowManager.defaultDisplay");
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            // Screen width in density-independent pixels; for example 1080 pixels at density 3.0
            // gives 360.
            int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
            Resources resources = (activity.getApplicationContext() != null ? activity.getApplicationContext()
                    : activity).getResources();
            DisplayMetrics displayMetrics;
            int screenHeightDp;
            // Height falls back to -1 when resources or their metrics are unavailable, which
            // selects the INVALID size below.
            if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                    && resources.getConfiguration() != null) {
                screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
            } else {
                screenHeightDp = -1;
            }
            AdSize adSize;
            if (screenHeightDp == -1) {
                adSize = AdSize.INVALID;
            } else {
                // Caps the height at 15 percent of the screen height and never above 90; a 780 dp
                // tall screen gives min(90, 117) = 90.
                int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
                int adHeight;
                // Scales from standard banner shapes by width band: 728x90 above 655, 468x60 from
                // 527 to 632, 320x50 up to 432, with fixed 81 and 68 in the gaps between. A width
                // of 360 gives round(360 / 320 * 50) = 56; 700 gives round(700 / 728 * 90) = 87.
                if (adWidth > 655) {
                    adHeight = Math.round((adWidth / 728.0F) * 90.0F);
                } else if (adWidth > 632) {
                    adHeight = 81;
                } else if (adWidth > 526) {
                    adHeight = Math.round((adWidth / 468.0F) * 60.0F);
                } else if (adWidth > 432) {
                    adHeight = 68;
                } else {
                    adHeight = Math.round((adWidth / 320.0F) * 50.0F);
                }
                // Clamps to the cap but never below 50, so on a 200 dp tall screen the cap is 30
                // and the height becomes 50; the 360-wide example ends as 360 by 56.
                adSize = new AdSize(adWidth, Math.max(Math.min(adHeight, maxHeight), 50));
            }
            // The anchored flag is set on every returned size, the INVALID one included.
            adSize.isAnchoredAdaptive = true;
            return adSize;
        }
    }
}
