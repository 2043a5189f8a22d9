/*
 * Supplies two pager pages: position 0 is a TikTokFragment and position 1 a LikeeFragment, each
 * given the activity passed to the constructor, with titles "Tab 1" and "Tab 2".
 */
package com.bradezo.likeboost;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    private Activity activity;

    ViewPagerAdapter(@NonNull FragmentManager fm, Activity activity) {
        super(fm);
        this.activity = activity;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new TikTokFragment(activity);
                break;

            case 1:
                fragment = new LikeeFragment(activity);
                break;

            // getCount returns 2, so the pager only asks for positions 0 and 1 and the null from
            // this branch is not reached.
            default:
                break;
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "Tab " + (position + 1);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
