/*
 * Lists repair reports in two tabs, pending and completed, each a RepairListFragment built with
 * that status, and offers a floating button that opens RepairActivity for a new report. Switching
 * tabs closes the keyboard.
 */
package com.syrorix.patrol.view.activity.shangbao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.adapter.ViewPagerAdapter;
import com.syrorix.patrol.view.fragment.shangbao.RepairListFragment;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.KeyBoardUtils;

public class RepairListActivity extends AppBaseActivity {

    /**
     * No "DATA" extra is passed, so RepairActivity opens in new-report mode; the "TAG" extra names
     * the list fragment class.
     */
    private void onAddClick(View v) {
        // Fast repeat taps are ignored so only one form opens.
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent i = new Intent(RepairListActivity.this, RepairActivity.class);
        i.putExtra("TAG", RepairListFragment.class.getSimpleName());
        startActivity(i);
    }

    @Override
    protected void initView() {
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        tabLayout.setupWithViewPager(viewPager);

        ViewPagerAdapter adapter = new ViewPagerAdapter(this.getSupportFragmentManager());
        adapter.addFragment("待处理", RepairListFragment.newInstance("pending"));
        adapter.addFragment("已处理", RepairListFragment.newInstance("completed"));

        viewPager.setAdapter(adapter);
        // A limit of 3 covers both pages, so neither fragment is torn down when switching tabs.
        viewPager.setOffscreenPageLimit(3);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Hides the soft keyboard whenever another tab becomes selected.
                KeyBoardUtils.closeKeyboard(RepairListActivity.this, viewPager);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        findViewById(R.id.fab).setOnClickListener(v -> onAddClick(v));
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up the tabs, pager and button.
        setContentView(R.layout.patrol_activity_repair_list);
        setTitle("上报");
        initView();
        initData();
    }
}
