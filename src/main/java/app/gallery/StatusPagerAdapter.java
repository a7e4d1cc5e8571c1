package app.gallery;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public final class StatusPagerAdapter extends FragmentStateAdapter {
    public List<? extends Fragment> fragments;

    /**
     * The activity must be a FragmentActivity, or the cast throws.
     */
    public StatusPagerAdapter(List<? extends Fragment> list, Activity fa) {
        super((FragmentActivity) fa);
        this.fragments = list;
    }

    @Override
    public final Fragment createFragment(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }
}
