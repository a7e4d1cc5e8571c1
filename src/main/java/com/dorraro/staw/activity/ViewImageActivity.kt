/*
 * Shows one image from StatusFiles.getImgFile() with a bookmark icon chosen from
 * StatusFiles.isBookmarked and four other image buttons, each wired to an app.listeners class.
 * onCreate binds views through initViews before touching them. onResume swaps in a new banner ad
 * each time unless the in-app purchase is active, in which case the banner container is hidden.
 */
package com.dorraro.staw.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.dorraro.staw.R
import app.database.BookmarkDatabase
import androidx.appcompat.app.AppCompatActivity
import app.listeners.BackPressClickListener
import app.listeners.BackOrImageBookmarkListener
import app.listeners.ImageBackOrSaveListener
import app.listeners.ImageBookmarkOrShareListener
import app.listeners.PurchaseOrImageShareListener
import app.billing.StatusFiles

class ViewImageActivity : AppCompatActivity() {

    lateinit var btnBack: ImageView
    lateinit var iv_status: ImageView
    lateinit var iv_share: ImageView
    lateinit var iv_download: ImageView
    lateinit var iv_repeat: ImageView
    lateinit var iv_bookmark: ImageView
    lateinit var bookmarkDb: BookmarkDatabase


    companion object{
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate (savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)

        // Setup is one try block, so the first throw cancels everything after it and only prints
        // the trace; one such throw is a NullPointerException from initViews when
        // BookmarkDatabase.getInstance returns null.
        try
        {
            setContentView(R.layout.activity_view_image)
            initViews()
            btnBack.setOnClickListener(BackPressClickListener(this))

            // The icon reflects isBookmarked only as read at creation; nothing here refreshes it.
            if(StatusFiles.isBookmarked)
                Glide.get(this).requestManagerRetriever.get(this).load(R.drawable.ic_bookmark_active).into(getBookmarkView())
            else
                Glide.get(this).requestManagerRetriever.get(this).load(R.drawable.ic_bookmark).into(getBookmarkView())

            getBookmarkView().setOnClickListener(BackOrImageBookmarkListener(this, 1))

            // asDrawable lets Glide return whatever Drawable the file decodes to, including an
            // animated one for a GIF, rather than forcing a Bitmap as the video screens do.
            Glide.get(this).requestManagerRetriever.get(this).asDrawable().load(StatusFiles.Companion.getImgFile()).into(iv_status)

            iv_share.setOnClickListener(PurchaseOrImageShareListener(this, 1))
            iv_download.setOnClickListener(ImageBackOrSaveListener(this, 1))
            iv_repeat.setOnClickListener(ImageBookmarkOrShareListener(this, 1))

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
            adView.adUnitId =resources.getString(R.string.admob_banner_2)
            (adContainerView.getChildAt(0) as? AdView)?.destroy()
            adContainerView.removeAllViews()
            adContainerView.addView(adView)
            val adRequest = AdRequest.Builder().build()
            // The unit id and the size are both set before loadAd, which AdView needs.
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
        iv_bookmark = findViewById(R.id.iv_bookmark)
        iv_status = findViewById(R.id.iv_status)
        iv_share= findViewById(R.id.iv_share)
        iv_download = findViewById(R.id.iv_download)
        iv_repeat = findViewById(R.id.iv_repeat)
        // A null instance makes !! throw after all views are bound, and the catch in onCreate then
        // skips the whole listener setup.
        bookmarkDb = BookmarkDatabase.getInstance(this)!!
    }
    fun getBookmarkView() : ImageView{
        return iv_bookmark
    }

}
