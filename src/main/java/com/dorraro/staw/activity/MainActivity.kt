/*
 * Hosts the main screen, which has a media panel with image and video pages, a settings panel with
 * a profile photo and name, a bar that switches panels, and a banner ad. onCreate binds every view
 * to a public lateinit field, fills the pager and loads the saved profile photo and name. It then
 * hands each click to a listener object that receives this activity. onBackPressed closes the
 * settings panel before it lets the activity leave. onResume rebuilds or hides the banner on each
 * return.
 */
package com.dorraro.staw.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.billing.StatusFiles
import app.gallery.StatusPagerAdapter
import app.listeners.MainBackOrDownloadedVideoListener
import app.listeners.ImagesTabOrVideoShareListener
import app.listeners.MainHomeOrVideoDialogListener
import app.listeners.MainPageChangeListener
import app.listeners.VideosTabOrVideoDeleteListener
import app.listeners.SettingsOrVideoBookmarkListener
import app.listeners.OpenBookmarksClickListener
import app.listeners.OpenSettingsClickListener
import app.listeners.PickImageClickListener
import app.listeners.PickProfilePhotoResultCallback
import app.listeners.SaveProfileClickListener
import app.status.StatusImagesFragment
import app.status.StatusVideoFragment
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dorraro.staw.R

class MainActivity : AppCompatActivity() {
    /**
     * All view fields are lateinit and assigned in onCreate; reading any of them earlier throws.
     */
    lateinit var btnBack:ImageView
    lateinit var iv_media: ImageView
    lateinit var iv_setting: ImageView
    lateinit var ivSettings: ImageView
    lateinit var layout_media: ConstraintLayout
    lateinit var layout_settings:ConstraintLayout
    lateinit var viewPager: ViewPager2
    lateinit var layoutImages:TextView
    lateinit var layoutVideos:TextView
    lateinit var ivProfile: ImageView
    lateinit var btnCamera: ImageView
    lateinit var etName: EditText
    lateinit var btnSave: Button
    lateinit var btnBookmark: FloatingActionButton

    @JvmField
    var profileImage:String = ""
    /**
     * Registered while the activity is being constructed, because the Activity Result API only
     * accepts registration before the activity reaches STARTED; registering later, such as inside
     * a click handler, throws. Results go to a PickProfilePhotoResultCallback built with this
     * activity.
     */
    @JvmField
    val profilePhotoLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PickProfilePhotoResultCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        btnBookmark = findViewById(R.id.btnBookmark)
        btnBack = findViewById(R.id.btnBack)
        iv_media = findViewById(R.id.iv_media)
        iv_setting = findViewById(R.id.iv_setting)
        ivSettings = findViewById(R.id.ivSettings)
        ivProfile = findViewById(R.id.ivProfile)
        btnCamera = findViewById(R.id.btnCamera)
        etName = findViewById(R.id.etName)
        btnSave = findViewById(R.id.btnSave)
        layoutImages = findViewById(R.id.layoutImages)
        layoutVideos = findViewById(R.id.layoutVideos)
        layout_media = findViewById(R.id.layout_media)
        layout_settings = findViewById(R.id.layout_settings)
        viewPager = findViewById(R.id.viewPager)

        // Page 0 holds the status images and page 1 the videos, matching the two tab labels.
        val list: ArrayList<Fragment> = ArrayList()
        list.add(StatusImagesFragment())
        list.add(StatusVideoFragment())
        viewPager.adapter = StatusPagerAdapter(list, this)
        viewPager.registerOnPageChangeCallback(MainPageChangeListener(this))

        profileImage = StatusFiles.Companion.getUserIcon(this)
        // "ic_user" means no custom icon is stored, so the bundled avatar is shown
        val imgFile = if (StatusFiles.Companion.getUserIcon(this) != "ic_user"){
            StatusFiles.Companion.getUserIcon(this)
        } else {
            R.drawable.ic_user
        }
        // Glide's generic load takes either form of imgFile. error(ic_user) falls back to the
        // bundled avatar when a stored string cannot be loaded, for example a file that no longer
        // exists.
        Glide.get(this)
            .requestManagerRetriever
            .get(this)
            .asDrawable()
            .load(imgFile)
            .error(R.drawable.ic_user)
            .into(ivProfile)

        // Reads key userName from the private preferences file named by the app_name string. A
        // default is passed, so a missing key yields that default rather than null.
        etName.setText(getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE).getString("userName", "Loren")!!)
        btnCamera.setOnClickListener(PickImageClickListener(this))
        btnBookmark.setOnClickListener(OpenBookmarksClickListener(this))
        btnSave.setOnClickListener(SaveProfileClickListener(this))
        ivSettings.setOnClickListener(OpenSettingsClickListener(this))
        // These five listeners each take this activity plus 0.
        btnBack.setOnClickListener(MainBackOrDownloadedVideoListener(this, 0))
        iv_media.setOnClickListener(MainHomeOrVideoDialogListener(this, 0))
        iv_setting.setOnClickListener(SettingsOrVideoBookmarkListener(this, 0))
        layoutImages.setOnClickListener(ImagesTabOrVideoShareListener(this, 0))
        layoutVideos.setOnClickListener(VideosTabOrVideoDeleteListener(this, 0))
    }

    /**
     * Same styling as in the bookmarks screen: only the backgrounds differ between the selected
     * and unselected tab, and both texts stay white.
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

    /**
     * When the settings panel is open, Back returns to the media panel and resets both bar icons
     * instead of leaving. For example, if settings is open, one press shows the media panel and a
     * second press falls through to the default handling.
     */
    override fun onBackPressed() {
        if (layout_settings.visibility == View.VISIBLE) {
            layout_settings.visibility = View.GONE
            layout_media.visibility = View.VISIBLE
            iv_media.setImageDrawable(resources.getDrawable(R.drawable.ic_home, null))
            iv_setting.setImageDrawable(resources.getDrawable(R.drawable.ic_profile_non, null))
        } else
            super.onBackPressed()
    }

    /**
     * Rebuilt on every resume with the admob_banner_1 unit. The previous AdView is destroyed
     * before removal, and the size is set before loadAd. Purchased users get the container hidden
     * instead.
     */
    override fun onResume() {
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
            findViewById<LinearLayout>(R.id.banner_contaniner).visibility = View.GONE
        }
        super.onResume()
    }
}
