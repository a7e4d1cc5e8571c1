/*
 * Shows one stored image full screen with back, bookmark, share, delete and repeat buttons and a
 * banner ad. The image and the bookmark state come from StatusFiles static values, so those must
 * be set before this activity starts. onCreate binds the views through initViews, picks the
 * bookmark icon, loads the image as a bitmap from documentImgFile's uri, and hands clicks to
 * listeners built with this activity and 0. All of this setup sits in one try block, so a failure
 * is only printed and the later steps are skipped.
 */
package com.dorraro.staw.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.billing.StatusFiles
import app.database.BookmarkDatabase
import app.listeners.ImageShareOrBackListener
import app.listeners.ImageBackOrSaveListener
import app.listeners.ImageBookmarkOrShareListener
import app.listeners.ImageDeleteOrVideoDialogListener
import app.listeners.ImageShareOrVideoBookmarkListener
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.dorraro.staw.R

class ViewDownloadedImage11Activity : AppCompatActivity() {
    lateinit var btnBack: ImageView
    lateinit var iv_status: ImageView
    lateinit var iv_repeat: ImageView
    lateinit var iv_share:ImageView
    lateinit var iv_delete:ImageView
    lateinit var bookmarkDb: BookmarkDatabase
    lateinit var iv_bookmark:ImageView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_view_downloaded_image)
            // initViews must run before any listener is attached, because the lateinit view fields
            // stay unassigned until then.
            initViews()
            btnBack.setOnClickListener(ImageBackOrSaveListener(this, 0))
            // The bookmark icon reflects StatusFiles.isBookmarked as read at creation. It is not
            // refreshed on resume.
            if (StatusFiles.isBookmarked)
                Glide.get(this)
                    .requestManagerRetriever
                    .get(this)
                    .load(R.drawable.ic_bookmark_active)
                    .into(iv_bookmark)
            else
                Glide.get(this)
                    .requestManagerRetriever
                    .get(this)
                    .load(R.drawable.ic_bookmark)
                    .into(iv_bookmark)

            iv_bookmark.setOnClickListener(ImageBookmarkOrShareListener(this, 0))
            // asBitmap decodes the source into a single Bitmap, so an animated image shows only
            // one frame.
            Glide.get(this)
                .requestManagerRetriever
                .get(this)
                .asBitmap()
                .load(StatusFiles.documentImgFile.uri)
                .into(iv_status)
            iv_share.setOnClickListener(ImageShareOrBackListener(this, 0))
            iv_delete.setOnClickListener(ImageDeleteOrVideoDialogListener(this, 0))
            iv_repeat.setOnClickListener(ImageShareOrVideoBookmarkListener(this, 0))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same banner flow as the other screens, with the admob_banner_4 unit. The old AdView is
     * destroyed before removal, the new one is added, and the size is set before loadAd.
     */
    override fun onResume() {
        if (!StatusFiles.Companion.isInAppPurchased(this)) {
            val bannerContainer = findViewById<LinearLayout>(R.id.banner_contaniner)
            val adView = AdView(this)
            adView.adUnitId = resources.getString(R.string.admob_banner_4)
            (bannerContainer.getChildAt(0) as? AdView)?.destroy()
            bannerContainer.removeAllViews()
            bannerContainer.addView(adView)
            val adRequestBuilder = AdRequest.Builder()
            val adRequest = adRequestBuilder.build()
            adView.setAdSize(StatusFiles.Companion.getBannerAdSize(this))
            adView.loadAd(adRequest)
        } else {
            findViewById<LinearLayout>(R.id.banner_contaniner).visibility = View.GONE
        }
        super.onResume()
    }


    /**
     * All six views are looked up first and the bookmark database last. If getInstance returns
     * null, the !! throws only after every view field is assigned, and the exception reaches the
     * catch in onCreate.
     */
    fun initViews() {
        btnBack = findViewById(R.id.btnBack)
        iv_status = findViewById(R.id.iv_status)
        iv_share = findViewById(R.id.iv_share)
        iv_delete = findViewById(R.id.iv_delete)
        iv_repeat = findViewById(R.id.iv_repeat)
        iv_bookmark = findViewById(R.id.iv_bookmark)
        bookmarkDb = BookmarkDatabase.getInstance(this)!!
    }
}
