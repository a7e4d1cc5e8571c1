/*
 * Shows one saved image full screen with back, bookmark, share, delete and repeat controls and a
 * banner ad. What to show comes from StatusFiles statics: isBookmarked picks the bookmark icon
 * once, and imgFile is handed to Glide. onCreate binds the views through initViews and attaches
 * the listeners. Back and bookmark get listener objects built with this activity and 0, and the
 * other three get listeners built with the activity alone. The whole setup sits in one try block,
 * so an exception is printed and the remaining steps are skipped.
 */
package com.dorraro.staw.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.billing.StatusFiles
import app.database.BookmarkDatabase
import app.listeners.DeletePhotoClickListener
import app.listeners.ImageBookmarkOrVideoShareListener
import app.listeners.ShareImageChooserClickListener
import app.listeners.BackOrVideoSaveListener
import app.listeners.ShareImageClickListener
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.dorraro.staw.R

class ViewDownloadedImageActivity : AppCompatActivity() {
    /**
     * The view fields and bookmarkDb are lateinit and are set only by initViews.
     */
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

            // initViews depends on this layout being set first; without it the lookups find no
            // views.
            setContentView(R.layout.activity_view_downloaded_image)
            initViews()
            btnBack.setOnClickListener(BackOrVideoSaveListener(this, 0))
            // The bookmark icon is chosen once from StatusFiles.isBookmarked at creation.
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

            iv_bookmark.setOnClickListener(ImageBookmarkOrVideoShareListener(this, 0))
            // asDrawable lets Glide choose the drawable type for the decoded source, so an
            // animated image can play, unlike a bitmap-only load. imgFile is resolved by its
            // runtime type.
            Glide.get(this)
                .requestManagerRetriever
                .get(this)
                .asDrawable()
                .load(StatusFiles.imgFile)
                .into(iv_status)
            // Share, delete and repeat each take only this activity, unlike the two listeners
            // above that also take 0.
            iv_share.setOnClickListener(ShareImageChooserClickListener(this))
            iv_delete.setOnClickListener(DeletePhotoClickListener(this))
            iv_repeat.setOnClickListener(ShareImageClickListener(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilt on every resume with the admob_banner_4 unit. The old AdView is destroyed before
     * removal, and the ad size is set before loadAd. When the purchase flag is set, the container
     * is hidden instead.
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
     * bookmarkDb is fetched before iv_bookmark. If getInstance returns null, the !! throws with
     * iv_bookmark still unassigned, and onCreate's catch skips the remaining setup.
     */
    fun initViews() {
        btnBack = findViewById(R.id.btnBack)
        iv_status = findViewById(R.id.iv_status)
        iv_share = findViewById(R.id.iv_share)
        iv_delete = findViewById(R.id.iv_delete)
        iv_repeat = findViewById(R.id.iv_repeat)
        bookmarkDb = BookmarkDatabase.getInstance(this)!!
        iv_bookmark = findViewById(R.id.iv_bookmark)
    }

}
