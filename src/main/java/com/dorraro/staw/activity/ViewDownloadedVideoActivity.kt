/*
 * Displays one video read from StatusFiles.getVideoFile() as a Glide thumbnail, next to a bookmark
 * icon set from StatusFiles.isBookmarked and image buttons wired to listeners from app.listeners.
 * onCreate inflates the layout and runs initViews to bind the lateinit views and BookmarkDatabase;
 * only then does it register listeners and load images, all inside one try. Each onResume either
 * rebuilds the banner ad or, once StatusFiles reports the in-app purchase, hides the banner
 * container.
 */
package com.dorraro.staw.activity

import android.net.Uri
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
import java.io.File
import app.listeners.MainBackOrDownloadedVideoListener
import app.listeners.ImagesTabOrVideoShareListener
import app.listeners.VideosTabOrVideoDeleteListener
import app.listeners.SettingsOrVideoBookmarkListener
import app.listeners.ShareVideoClickListener
import app.listeners.MainHomeOrVideoDialogListener
import app.billing.StatusFiles

class ViewDownloadedVideoActivity : AppCompatActivity() {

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
    lateinit var bookmarkDb: BookmarkDatabase
    lateinit var iv_bookmark: ImageView


    companion object{
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate (savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)

        // Any exception here is printed and swallowed, so every step after the failing one never
        // runs; one example is a null database instance in initViews.
        try
        {
            setContentView(R.layout.activity_view_downloaded_video)
            initViews()
            btnBack.setOnClickListener(MainBackOrDownloadedVideoListener(this, 1))
            iv_play.setOnClickListener(MainHomeOrVideoDialogListener(this, 1))
            Glide.get(this).requestManagerRetriever.get(this).asBitmap().load(Uri.fromFile(File(StatusFiles.Companion.getVideoFile().absolutePath))).into(iv_status)

            // The icon reflects isBookmarked only as read at creation; nothing here refreshes it.
            if(StatusFiles.isBookmarked)
                Glide.get(this).requestManagerRetriever.get(this).load(R.drawable.ic_bookmark_active).into(getBookmarkView())
            else
                Glide.get(this).requestManagerRetriever.get(this).load(R.drawable.ic_bookmark).into(getBookmarkView())

            Glide.get(this).requestManagerRetriever.get(this).asBitmap().load(Uri.fromFile(File(StatusFiles.Companion.getVideoFile().absolutePath))).into(iv_status)

            getBookmarkView().setOnClickListener(SettingsOrVideoBookmarkListener(this, 1))
            iv_share.setOnClickListener(ImagesTabOrVideoShareListener(this, 1))
            iv_delete.setOnClickListener(VideosTabOrVideoDeleteListener(this, 1))
            iv_repeat.setOnClickListener(ShareVideoClickListener(this))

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
            // Size and unit id are both set before loadAd, the order AdView requires.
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
        // Runs before iv_bookmark is bound, so when getInstance returns null the !! throws here
        // and iv_bookmark stays unassigned; getBookmarkView would then throw as well.
        bookmarkDb = BookmarkDatabase.getInstance(this)!!
        iv_bookmark = findViewById(R.id.iv_bookmark)
    }
    fun getBookmarkView() : ImageView {
        return iv_bookmark
    }

}
