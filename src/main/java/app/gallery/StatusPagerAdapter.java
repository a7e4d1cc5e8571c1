package app.gallery;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public final class StatusPagerAdapter extends FragmentStateAdapter {
    public List<? extends Fragment> fragments;
    public final FragmentActivity activity;

    /**
     * The activity must be a FragmentActivity, or the cast throws.
     */
    public StatusPagerAdapter(List<? extends Fragment> fragments, Activity activity) {
        super((FragmentActivity) activity);
        this.fragments = fragments;
        this.activity = (FragmentActivity) activity;
    }

    /**
     * The pager asks for a page again after removing its fragment, so each call builds a new
     * fragment of the listed one's class.
     */
    @Override
    public final Fragment createFragment(int position) {
        return this.activity.getSupportFragmentManager().getFragmentFactory().instantiate(this.activity.getClassLoader(), this.fragments.get(position).getClass().getName());
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }
}
