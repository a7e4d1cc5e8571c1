/*
 * Shows bookmarked items on two swipeable pages, with two tab labels above them and a banner ad
 * below. onCreate binds the views and gives the pager a fragment list whose order fixes the page
 * positions. A page-change callback then keeps the tab styling in step with swipes. Taps on the
 * back button and on both tab labels go to listener objects built with this activity and 0.
 * onResume either rebuilds the banner or hides it, depending on the purchase flag read from
 * StatusFiles.
 */
package com.dorraro.staw.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.billing.StatusFiles
import app.gallery.StatusPagerAdapter
import app.listeners.BackOrVideoBookmarkOrShareListener
import app.listeners.ImagesTabOrVideoShareOrSaveListener
import app.listeners.VideosTabOrVideoDeleteOrShareListener
import app.status.BookmarkFragment
import app.status.BookmarkVideosFragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.dorraro.staw.R

class BookmarkActivity : AppCompatActivity() {

    /**
     * The four view fields are lateinit and assigned only in onCreate, so reading one before that
     * throws.
     */
    lateinit var btnBack:ImageView
    lateinit var layoutImages:TextView
    lateinit var layoutVideos:TextView
    lateinit var viewPager: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bookmark)
        btnBack = findViewById(R.id.btnBack)
        layoutImages = findViewById(R.id.layoutImages)
        layoutVideos = findViewById(R.id.layoutVideos)
        viewPager = findViewById(R.id.viewPager)

        // Page 0 is the image list and page 1 the video list; the callback below depends on this
        // order.
        val list: ArrayList<Fragment> = ArrayList()
        list.add(BookmarkFragment())
        list.add(BookmarkVideosFragment())
        viewPager.adapter = StatusPagerAdapter(list, this)
        viewPager.registerOnPageChangeCallback(object:ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                // Only positions 0 and 1 exist, so a third fragment added to the list would get no
                // tab update.
                when (position) {
                    0 -> showImagesTab()
                    1 -> showVideosTab()
                }
            }
        })

        btnBack.setOnClickListener(BackOrVideoBookmarkOrShareListener(this, 0))
        layoutImages.setOnClickListener(ImagesTabOrVideoShareOrSaveListener(this, 0))
        layoutVideos.setOnClickListener(VideosTabOrVideoDeleteOrShareListener(this, 0))
    }

    /**
     * Marks the image tab as selected by swapping the two background drawables. Both labels get
     * the same white text, so the background alone tells the tabs apart. showVideosTab mirrors
     * this.
     */
    fun showImagesTab() {
        layoutImages.setBackground(resources.getDrawable(R.drawable.ic_round_tab_bg, null))
        layoutVideos.setBackground(resources.getDrawable(R.drawable.ic_round_tab_bg_non, null))
        layoutImages.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
        layoutVideos.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
    }

    fun showVideosTab() {
        layoutVideos.setBackground(resources.getDrawable(R.drawable.ic_round_tab_bg, null))
        layoutImages.setBackground(resources.getDrawable(R.drawable.ic_round_tab_bg_non, null))
        layoutVideos.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
        layoutImages.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
    }

    override fun onResume() {
        // A fresh AdView is built on every resume. An AdView left from the last resume is
        // destroyed before removeAllViews so it stops its work. The ad size has to be set before
        // loadAd is called.
        if (!StatusFiles.Companion.isInAppPurchased(this)) {
            val bannerContainer = findViewById<LinearLayout>(R.id.banner_contaniner)
            val adView = AdView(this)
            adView.adUnitId = resources.getString(R.string.admob_banner_1)
            (bannerContainer.getChildAt(0) as? AdView)?.destroy()
            bannerContainer.removeAllViews()
            bannerContainer.addView(adView)
            val adRequestBuilder = AdRequest.Builder()
            val adRequest = adRequestBuilder.build()
            adView.setAdSize(StatusFiles.Companion.getBannerAdSize(this))
            adView.loadAd(adRequest)
        } else {
            // After a purchase the banner container is hidden instead of filled.
            findViewById<LinearLayout>(R.id.banner_contaniner).visibility = View.GONE
        }
        super.onResume()
    }
}
