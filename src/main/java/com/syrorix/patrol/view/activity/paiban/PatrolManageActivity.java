/*
 * Hosts two swipeable tabs of scheduling lists, one for lines and one for points, each shown by
 * its own fragment in a ViewPager. Unlike PMListActivity, onCreate calls initData before initView.
 * The keyboard is closed whenever another page is selected, and any dialog button that reaches
 * onClick finishes the activity.
 */
package com.syrorix.patrol.view.activity.paiban;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.adapter.ViewPagerAdapter;
import com.syrorix.patrol.view.fragment.paiban.PMLineFragment;
import com.syrorix.patrol.view.fragment.paiban.PMPointFragment;
import com.syrorix.util.KeyBoardUtils;

public class PatrolManageActivity extends AppBaseActivity implements DialogInterface.OnClickListener {


    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // The tab bar takes its tabs and titles from the adapter set on the pager below.
        tabLayout.setupWithViewPager(viewPager);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment("线路", PMLineFragment.newInstance());
        viewPagerAdapter.addFragment("点位", PMPointFragment.newInstance());
        viewPager.setAdapter(viewPagerAdapter);
        // A limit of 3 covers both pages, so neither fragment is destroyed when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(3);
        // With the two pages added above the count is 2, so the tab bar stays visible; it is
        // hidden only when fewer pages are added.
        if (viewPagerAdapter.getCount() < 2) {
            tabLayout.setVisibility(View.GONE);
        }
        // 切换页面时、关闭键盘
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                KeyBoardUtils.closeKeyboard(PatrolManageActivity.this, viewPager);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Every button of a dialog using this listener closes the screen, whichever index is
        // passed.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_patrol_manage);
        setTitle("排班管理");

        initData();
        initView();
    }

}
