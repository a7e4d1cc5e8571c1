/*
 * Shows one status image full screen: the document from StatusFiles.Companion.getDocumentImgFile()
 * is loaded as a bitmap with Glide, and the bookmark icon is chosen from StatusFiles.isBookmarked.
 * initViews binds the views and the bookmark database first. onCreate then attaches back,
 * bookmark, share, download and repeat listeners, several of them shared classes built with 1.
 * onResume rebuilds the banner ad each time unless StatusFiles reports the in-app purchase, in
 * which case the banner container is hidden.
 */
package com.dorraro.staw.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.billing.StatusFiles;

import app.database.BookmarkDatabase;

import app.listeners.ContactOrImageShareListener;
import app.listeners.RatingDialogOrBackListener;
import app.listeners.PrivacyPolicyOrImageBookmarkListener;
import app.listeners.CancelOrImageSaveListener;
import app.listeners.DocumentImageShareClickListener;

import com.bumptech.glide.Glide;
import com.dorraro.staw.R;


import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import kotlin.jvm.internal.Intrinsics;

public final class ViewImage11Activity extends AppCompatActivity {

    /**
     * Set in initViews from BookmarkDatabase.getInstance; checkNotNull throws there if that call
     * returns null.
     */
    public BookmarkDatabase bookmarkDb;
    public ImageView btnBack;
    public ImageView ivStatus;
    public ImageView ivShare;
    public ImageView ivDownload;
    public ImageView ivRepeat;
    public ImageView ivBookmark;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is only printed, so the screen stays open with whatever was
        // bound before the failure.
        try {
            setContentView(R.layout.activity_view_image);
            // Must run before the listener wiring below, which reads the fields it sets.
            initViews();
            ImageView backButton = this.btnBack;
            if (backButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnBack");
                backButton = null;
            }
            backButton.setOnClickListener(new RatingDialogOrBackListener(this, 1));
            // asBitmap decodes the document's content URI into a Bitmap before display, and the
            // request is tied to this activity's lifecycle.
            com.bumptech.glide.RequestBuilder<Bitmap> load = Glide.get(this).getRequestManagerRetriever().get(this).asBitmap().load(StatusFiles.Companion.getDocumentImgFile().getUri());
            ImageView statusView = this.ivStatus;
            if (statusView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("iv_status");
                statusView = null;
            }
            load.into(statusView);

            // The icon reflects StatusFiles.isBookmarked at creation only; it is not re-read on
            // resume.
            if (StatusFiles.isBookmarked) {
                Glide.get(this).getRequestManagerRetriever().get(this).load(R.drawable.ic_bookmark_active).into(getBookmarkView());
            } else {
                Glide.get(this).getRequestManagerRetriever().get(this).load(R.drawable.ic_bookmark).into(getBookmarkView());
            }
            // getBookmarkView throws if initViews did not set ivBookmark, and the surrounding try
            // then catches it.
            getBookmarkView().setOnClickListener(new PrivacyPolicyOrImageBookmarkListener(this, 1));


            ImageView shareButton = this.ivShare;
            if (shareButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("iv_share");
                shareButton = null;
            }
            shareButton.setOnClickListener(new ContactOrImageShareListener(this, 1));
            ImageView downloadButton = this.ivDownload;
            if (downloadButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("iv_download");
                downloadButton = null;
            }
            downloadButton.setOnClickListener(new CancelOrImageSaveListener(this, 1));
            ImageView repeatButton = this.ivRepeat;
            if (repeatButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("iv_repeat");
                repeatButton = null;
            }
            repeatButton.setOnClickListener(new DocumentImageShareClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // The purchase check runs on every resume, not once at creation.
        if (!StatusFiles.Companion.isInAppPurchased(this)) {
            LinearLayout bannerContainer = (LinearLayout) findViewById(R.id.banner_contaniner);
            AdView adView = new AdView(this);
            adView.setAdUnitId(getResources().getString(R.string.admob_banner_2));
            // A new AdView is made on each resume; the previous one, if it is the container's
            // first child, is destroyed before removal so its resources are released.
            if (bannerContainer.getChildAt(0) instanceof AdView) {
                ((AdView) bannerContainer.getChildAt(0)).destroy();
            }
            bannerContainer.removeAllViews();
            bannerContainer.addView(adView);
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            // The Mobile Ads SDK needs the ad size and unit id set before loadAd; the size comes
            // from StatusFiles for this activity.
            adView.setAdSize(StatusFiles.Companion.getBannerAdSize(this));
            adView.loadAd(adRequest);
        } else {
            LinearLayout bannerContainer = (LinearLayout) findViewById(R.id.banner_contaniner);
            // GONE also removes the container's layout space, so the image area can use it.
            bannerContainer.setVisibility(View.GONE);
        }
        super.onResume();
    }

    public final void initViews() {
        View btnBackView = findViewById(R.id.btnBack);
        Intrinsics.checkNotNullExpressionValue(btnBackView, "findViewById(R.id.btnBack)");
        this.btnBack = (ImageView) btnBackView;
        View ivStatusView = findViewById(R.id.iv_status);
        Intrinsics.checkNotNullExpressionValue(ivStatusView, "findViewById(R.id.iv_status)");
        this.ivStatus = (ImageView) ivStatusView;
        View ivShareView = findViewById(R.id.iv_share);
        Intrinsics.checkNotNullExpressionValue(ivShareView, "findViewById(R.id.iv_share)");
        this.ivShare = (ImageView) ivShareView;
        View ivDownloadView = findViewById(R.id.iv_download);
        Intrinsics.checkNotNullExpressionValue(ivDownloadView, "findViewById(R.id.iv_download)");
        this.ivDownload = (ImageView) ivDownloadView;
        View ivRepeatView = findViewById(R.id.iv_repeat);
        Intrinsics.checkNotNullExpressionValue(ivRepeatView, "findViewById(R.id.iv_repeat)");
        this.ivRepeat = (ImageView) ivRepeatView;
        View ivBookmarkView = findViewById(R.id.iv_bookmark);
        Intrinsics.checkNotNullExpressionValue(ivBookmarkView, "findViewById(R.id.iv_bookmark)");
        ivBookmark = (ImageView) ivBookmarkView;
        BookmarkDatabase database = BookmarkDatabase.getInstance(this);
        Intrinsics.checkNotNull(database);
        bookmarkDb = database;
    }

    /**
     * Returns ivBookmark, or throws UninitializedPropertyAccessException if initViews has not run;
     * the null return is never reached.
     */
    public final ImageView getBookmarkView() {
        ImageView bookmarkView = this.ivBookmark;
        if (bookmarkView != null) {
            return bookmarkView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("iv_bookmark");
        return null;
    }
}
