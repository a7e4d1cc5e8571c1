package app.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.dorraro.staw.activity.MainActivity;

/***
 * The MainPageChangeListener class is a ViewPager2 page change callback used to listen for page changes in the MainActivity. It
 * calls the appropriate function in the MainActivity depending on the position of the page selected.
 */
public final class MainPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final MainActivity activity;

    public MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 and 1 are handled; any other page index leaves the tabs unchanged.
        switch (position){
            case 0:
                MainActivity mainActivity = this.activity;
                mainActivity.showImagesTab();
                return;
            case 1:
                MainActivity activity = this.activity;
                activity.showVideosTab();
                return;
        }
    }


}
