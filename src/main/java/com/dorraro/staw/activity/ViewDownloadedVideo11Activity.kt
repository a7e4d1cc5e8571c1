/*
 * Displays one video from StatusFiles.getDocumentVideoFile() as a Glide thumbnail, with a bookmark
 * icon chosen by StatusFiles.isBookmarked and image buttons that each get an app.listeners
 * listener built with this activity. onCreate inflates the layout and lets initViews bind the
 * lateinit views and BookmarkDatabase; only then does it attach listeners and start image loads.
 * onResume rebuilds the banner ad on each resume unless StatusFiles reports the in-app purchase,
 * in which case the banner container is hidden.
 */
package com.dorraro.staw.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.VideoView
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.dorraro.staw.R
import app.database.BookmarkDatabase
import androidx.appcompat.app.AppCompatActivity
import app.listeners.PermissionOrVideoShareListener
import app.listeners.BackOrVideoBookmarkOrShareListener
import app.listeners.ImagesTabOrVideoShareOrSaveListener
import app.listeners.VideosTabOrVideoDeleteOrShareListener
import app.listeners.BackOrVideoDialogListener
import app.listeners.BackOrVideoDialogOrBookmarkListener
import app.billing.StatusFiles

class ViewDownloadedVideo11Activity : AppCompatActivity() {

    lateinit var btnBack: ImageView
    lateinit var iv_status: ImageView
    lateinit var iv_play: ImageView
    lateinit var iv_share: ImageView
    lateinit var iv_delete: ImageView
    lateinit var iv_repeat: ImageView
    lateinit var iv_play_video: ImageView
    lateinit var videoView: VideoView
    @JvmField
    var isPaused = false
    @JvmField
    var savedPosition = DEFAULT_VALUE
    lateinit var iv_bookmark: ImageView
    lateinit var bookmarkDb: BookmarkDatabase


    companion object{
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate (savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)

        // All setup shares one try block, so the first exception skips every later listener and
        // load, for example the NullPointerException from a null BookmarkDatabase instance. The
        // stack trace is printed and the screen stays open.
        try
        {
            setContentView(R.layout.activity_view_downloaded_video)
            // Must come before the listener and Glide calls below, because reading any lateinit
            // view before initViews assigns it throws UninitializedPropertyAccessException.
            initViews()
            btnBack.setOnClickListener(BackOrVideoDialogListener(this, 0))
            iv_play.setOnClickListener(BackOrVideoDialogOrBookmarkListener(this, 1))
            // asBitmap has Glide decode a single frame of the video at that uri as a still image
            // for iv_status.
            Glide.get(this).requestManagerRetriever.get(this).asBitmap().load(StatusFiles.Companion.getDocumentVideoFile().uri).into(iv_status)

            // The icon reflects isBookmarked only as read at creation; nothing here refreshes it.
            if(StatusFiles.isBookmarked)
                Glide.get(this).requestManagerRetriever.get(this).load(R.drawable.ic_bookmark_active).into(getBookmarkView())
            else
                Glide.get(this).requestManagerRetriever.get(this).load(R.drawable.ic_bookmark).into(getBookmarkView())

            getBookmarkView().setOnClickListener(BackOrVideoBookmarkOrShareListener(this, 1))
            iv_share.setOnClickListener(ImagesTabOrVideoShareOrSaveListener(this, 1))
            iv_delete.setOnClickListener(VideosTabOrVideoDeleteOrShareListener(this, 1))
            iv_repeat.setOnClickListener(PermissionOrVideoShareListener(this, 1))

        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }

    }
    override  fun onResume(){
        // Banner ad only while the in-app purchase is not active
        if(!StatusFiles.Companion.isInAppPurchased(this))
        {
            val adContainerView: LinearLayout = findViewById(R.id.banner_contaniner)

            val adView = AdView(this)
            adView.adUnitId =resources.getString(R.string.admob_banner_5)
            (adContainerView.getChildAt(0) as? AdView)?.destroy()
            adContainerView.removeAllViews()
            adContainerView.addView(adView)
            val adRequest = AdRequest.Builder().build()
            adView.setAdSize(StatusFiles.Companion.getBannerAdSize(this))
            adView.loadAd(adRequest)

        }
        else
        {
            findViewById<LinearLayout>(R.id.banner_contaniner).setVisibility(View.GONE)
        }
        super.onResume()
    }

    fun initViews(){
        btnBack = findViewById(R.id.btnBack)
        iv_status = findViewById(R.id.iv_status)
        iv_play = findViewById(R.id.iv_play)
        iv_share = findViewById(R.id.iv_share)
        iv_delete = findViewById(R.id.iv_delete)
        iv_repeat = findViewById(R.id.iv_repeat)
        iv_bookmark = findViewById(R.id.iv_bookmark)
        // !! turns a null instance into a NullPointerException, which reaches the catch in
        // onCreate.
        bookmarkDb = BookmarkDatabase.getInstance(this)!!

    }
    fun getBookmarkView() : ImageView {
        return iv_bookmark
    }

}
