/*
 * Shows repair confirmations in two tabs, pending and completed. Each tab is a
 * RepairConfirmListFragment in a ViewPager linked to a TabLayout. The soft keyboard closes when
 * the page changes, and the floating button is hidden.
 */
package com.syrorix.patrol.view.activity.weixiu;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.adapter.ViewPagerAdapter;
import com.syrorix.patrol.view.fragment.weixiu.RepairConfirmListFragment;
import com.syrorix.util.KeyBoardUtils;

public class RepairConfirmListActivity extends AppBaseActivity {

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);

        // The tabs are linked before the adapter is set, so they fill in once viewPager.setAdapter
        // runs.
        tabLayout.setupWithViewPager(viewPager);

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment("待处理", RepairConfirmListFragment.newInstance("pending"));
        adapter.addFragment("已处理", RepairConfirmListFragment.newInstance("completed"));
        viewPager.setAdapter(adapter);
        // A limit of 3 is above the two pages, so both fragments stay alive and keep their state
        // when switching tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // 切换页面时关闭软键盘
                KeyBoardUtils.closeKeyboard(RepairConfirmListActivity.this, viewPager);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        findViewById(R.id.fab).setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_repair_list);
        setTitle("维修");

        // The layout is set above, before initView looks up the tab, pager and button views.
        initView();
        initData();
    }
}
