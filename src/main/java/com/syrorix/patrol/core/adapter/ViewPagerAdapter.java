package com.syrorix.patrol.core.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo module's pager of fragments, with a title for each page; the titles feed TabLayout.
 */
public class ViewPagerAdapter extends com.syrorix.photo.adapter.ViewPagerAdapter {
    private final List<String> titles = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(String title, Fragment fragment) {
        titles.add(title);
        addFragment(fragment);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
