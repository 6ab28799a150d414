/*
 * Hosts the order list as two tabbed pages, each an OrderListFragment created with the flag true
 * for the first tab and false for the second, and closes the soft keyboard whenever the user
 * switches tabs.
 */
package com.syrorix.patrol.view.activity.order;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.adapter.ViewPagerAdapter;
import com.syrorix.patrol.view.fragment.order.OrderListFragment;
import com.syrorix.util.KeyBoardUtils;

public class OrderListActivity extends AppBaseActivity {

    @Override
    protected void initView() {
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        tabLayout.setupWithViewPager(viewPager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment("待办", OrderListFragment.newInstance(true));
        adapter.addFragment("经办", OrderListFragment.newInstance(false));
        viewPager.setAdapter(adapter);
        // A limit of 3 exceeds the two pages, so both fragments stay alive and keep their state
        // across tab switches.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Hides any keyboard left open by the page being left.
                KeyBoardUtils.closeKeyboard(OrderListActivity.this, viewPager);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_order_list);
        setTitle("工单");
        // Called after setContentView, because the tabs and pager must exist first.
        initView();
    }
}
