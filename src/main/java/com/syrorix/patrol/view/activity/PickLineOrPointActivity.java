/*
 * Lets the user pick from a point list or a line passed in the launching Intent, with one tab page
 * for each of the two that is present. onCreate calls initData to read the extras before initView
 * builds the pager from them, so that order must be kept. The keyboard is closed on every page
 * change.
 */
package com.syrorix.patrol.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.adapter.ViewPagerAdapter;
import com.syrorix.patrol.core.model.LineInfo;
import com.syrorix.patrol.core.model.PointInfo;
import com.syrorix.patrol.view.fragment.line.PickLineFragment;
import com.syrorix.patrol.view.fragment.point.PickPointFragment;
import com.syrorix.util.KeyBoardUtils;

import java.util.ArrayList;

public class PickLineOrPointActivity extends AppBaseActivity {

    /**
     * Deserialized from the pointList and lineData extras. Either may be null, which leaves out
     * its page.
     */
    private ArrayList<PointInfo> points;
    private LineInfo line;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_pick_point_or_line);

        setTitle("请选择");

        initData();
        initView();
    }

    @Override
    protected void initData() {
        super.initData();
        points = (ArrayList<PointInfo>) getIntent().getSerializableExtra("pointList");
        line = (LineInfo) getIntent().getSerializableExtra("lineData");
    }

    @Override
    protected void initView() {
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);

        tabLayout.setupWithViewPager(viewPager);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Each page receives this activity's tag, taken from the base class.
        if (points != null) viewPagerAdapter.addFragment("点位", PickPointFragment.newInstance(points, tag));
        if (line != null) viewPagerAdapter.addFragment("线路", PickLineFragment.newInstance(line, tag));
        viewPager.setAdapter(viewPagerAdapter);
        // With at most two pages, a limit of 3 keeps both fragments alive while switching.
        viewPager.setOffscreenPageLimit(3);
        // A single page, or none, needs no tab strip.
        if (viewPagerAdapter.getCount() < 2) tabLayout.setVisibility(View.GONE);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Closes the keyboard whenever another page is selected.
                KeyBoardUtils.closeKeyboard(PickLineOrPointActivity.this, viewPager);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
