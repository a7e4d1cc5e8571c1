/*
 * onCreate binds the views, loads the file from StatusFiles into iv_status, picks the bookmark
 * icon and gives each button a listener built with this activity and an int selector. onResume
 * rebuilds or hides the banner on every resume. StatusFiles is the shared state that tells this
 * screen which file to show and whether it is bookmarked.
 */
package com.dorraro.staw.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import app.billing.StatusFiles
import app.database.BookmarkDatabase
import app.listeners.BackOrVideoBookmarkOrShareListener
import app.listeners.ImagesTabOrVideoShareOrSaveListener
import app.listeners.VideosTabOrVideoDeleteOrShareListener
import app.listeners.BackOrVideoDialogListener
import app.listeners.VideoCloseListener
import app.listeners.BackOrVideoDialogOrBookmarkListener
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.dorraro.staw.R

/**
 * Shows a still of the video file StatusFiles.videoFile with play, bookmark, share, download and
 * repeat buttons, and a banner unless the in-app purchase is active. The twin of
 * ViewVideo11Activity for a file on disk.
 */
class ViewVideoActivity : AppCompatActivity() {

    lateinit var btnBack: ImageView
    lateinit var iv_status: ImageView
    lateinit var iv_play: ImageView
    lateinit var iv_share: ImageView
    lateinit var iv_download: ImageView
    lateinit var iv_repeat: ImageView
    lateinit var ivBookmark: ImageView
    lateinit var iv_play_video: ImageView
    lateinit var videoView: VideoView
    @JvmField
    var isPaused = false
    @JvmField
    var savedPosition = DEFAULT_VALUE
    lateinit var bookmarkDb: BookmarkDatabase

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A failure at any step, such as the !! below on a null database, is only printed, and
        // every view bound after it is left without a listener.
        try {
            setContentView(R.layout.activity_view_video)
            btnBack = findViewById(R.id.btnBack)
            iv_status = findViewById(R.id.iv_status)
            iv_play = findViewById(R.id.iv_play)
            iv_share = findViewById(R.id.iv_share)
            iv_download = findViewById(R.id.iv_download)
            iv_repeat = findViewById(R.id.iv_repeat)
            ivBookmark = findViewById(R.id.iv_bookmark)
            bookmarkDb = BookmarkDatabase.getInstance(this)!!

            btnBack.setOnClickListener(VideoCloseListener(this))
            iv_play.setOnClickListener(BackOrVideoDialogListener(this, 1))
            // asBitmap makes Glide decode one frame of the video file for the still, instead of
            // playing it.
            Glide.get(this).requestManagerRetriever.get(this).asBitmap().load(Uri.fromFile(StatusFiles.Companion.getVideoFile())).into(iv_status)

            // The icon reflects isBookmarked as it stands when the screen opens; nothing in this
            // class redraws it later.
            if (StatusFiles.isBookmarked)
                Glide.get(this).requestManagerRetriever.get(this).load(R.drawable.ic_bookmark_active).into(ivBookmark)
            else
                Glide.get(this).requestManagerRetriever.get(this).load(R.drawable.ic_bookmark).into(ivBookmark)

            ivBookmark.setOnClickListener(BackOrVideoDialogOrBookmarkListener(this, 2))
            iv_share.setOnClickListener(BackOrVideoBookmarkOrShareListener(this, 2))
            iv_download.setOnClickListener(ImagesTabOrVideoShareOrSaveListener(this, 2))
            iv_repeat.setOnClickListener(VideosTabOrVideoDeleteOrShareListener(this, 2))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        // Checked on every resume, so a purchase made while this screen was away hides the banner
        // on return.
        if (!StatusFiles.Companion.isInAppPurchased(this)) {
            val adContainerView: LinearLayout = findViewById(R.id.banner_contaniner)
            val adView = AdView(this)
            adView.adUnitId = resources.getString(R.string.admob_banner_3)
            (adContainerView.getChildAt(0) as? AdView)?.destroy()
            adContainerView.removeAllViews()
            adContainerView.addView(adView)
            adView.setAdSize(StatusFiles.Companion.getBannerAdSize(this))
            // loadAd needs the ad unit id and the ad size to be set first, which the lines above
            // do.
            adView.loadAd(AdRequest.Builder().build())
        } else {
            findViewById<LinearLayout>(R.id.banner_contaniner).setVisibility(View.GONE)
        }
        super.onResume()
    }
}
