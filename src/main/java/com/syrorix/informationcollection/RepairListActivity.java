/*
 * Shows repair orders split into tabs, one RepairListFrg page per order state, inside a
 * NoScrollViewPager. Users for whom isRepairMan() is true get three tabs (states 2, 3, 5) and no
 * add button. Other users get five tabs (states 1, 2, 3, 5, 4). The tabs array and mFragments are
 * built in matching order, because tab clicks map a view id to a page index and page changes
 * repaint tab i for page i. The title bar closes the screen or opens the publish and search
 * screens.
 */
package com.syrorix.informationcollection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorix.informationcollection.beans.UserResult;
import com.syrorix.informationcollection.customviews.NoScrollViewPager;
import com.syrorix.informationcollection.fragments.RepairListFrg;

import java.util.ArrayList;
import java.util.List;

public class RepairListActivity extends BaseActivity {
    @BindView(R.id.title_left_image)
    ImageView titleLeftImage;
    @BindView(R.id.title_left_text)
    TextView titleLeftText;
    @BindView(R.id.title_left)
    RelativeLayout titleLeft;
    @BindView(R.id.title_center_text)
    TextView titleCenterText;
    @BindView(R.id.title_center_image)
    ImageView titleCenterImage;
    @BindView(R.id.title_center)
    RelativeLayout titleCenter;
    @BindView(R.id.add_repair)
    ImageView addRepair;
    @BindView(R.id.title_right_image)
    ImageView titleRightImage;
    @BindView(R.id.title_right)
    RelativeLayout titleRight;
    @BindView(R.id.title_sep)
    View titleSep;
    @BindView(R.id.title_content_container)
    LinearLayout titleContentContainer;
    @BindView(R.id.tab1)
    TextView tab1;
    @BindView(R.id.tab2)
    TextView tab2;
    @BindView(R.id.tab3)
    TextView tab3;
    @BindView(R.id.tab4)
    TextView tab4;
    @BindView(R.id.tab5)
    TextView tab5;
    @BindView(R.id.news_viewpager)
    NoScrollViewPager newsViewpager;
    /**
     * Serves the prebuilt fragments in mFragments by index; created once in onCreate.
     */
    FragmentPagerAdapter mAdapter;
    int filterSate=0;
    /**
     * Filled in onCreate in the same order as mFragments, so tabs[i] always labels page i;
     * onPageSelected depends on this pairing.
     */
    TextView[] tabs = null;
    /**
     * Each entry is created with setState, and its list position is its pager page; the order must
     * match tabs.
     */
    List<RepairListFrg> mFragments = new ArrayList<RepairListFrg>();

    public void call(View v,int position){

    }
    public void call(){

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_list);
        ButterKnife.bind(this);
        // The user role decides both which tabs are visible and how many pages exist, three or
        // five.
        if(UserResult.getInstance().getUser().isRepairMan()){
            tab4.setVisibility(View.GONE);
            tab1.setVisibility(View.GONE);
            // Order tab2, tab3, tab5 matches the states 2, 3, 5 added below, giving pages 0 to 2.
            tabs = new TextView[]{tab2,tab3,tab5};
            mFragments.add(new RepairListFrg().setState(2));
            mFragments.add(new RepairListFrg().setState(3));
            mFragments.add(new RepairListFrg().setState(5));
        }else {
            tab4.setVisibility(View.VISIBLE);
            tab1.setVisibility(View.VISIBLE);
            // tab5 comes before tab4 here, matching state 5 before state 4 below, so page 3 is
            // state 5 and page 4 is state 4.
            tabs = new TextView[]{tab1,tab2,tab3,tab5,tab4};
            mFragments.add(new RepairListFrg().setState(1));
            mFragments.add(new RepairListFrg().setState(2));
            mFragments.add(new RepairListFrg().setState(3));
            mFragments.add(new RepairListFrg().setState(5));
            mFragments.add(new RepairListFrg().setState(4));
        }
        // The page-change listener is added later and does not fire for the initial page 0, so the
        // first tab is highlighted by hand.
        tabs[0].setSelected(true);
        tabs[0].setBackgroundColor(getResources().getColor(R.color.visitor_regist_record_selected));
        tabs[0].setTextColor(getResources().getColor(R.color.mainthemecolor));
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int pos) {
                return mFragments.get(pos);
            }
            @Override
            public int getCount() {
                return mFragments.size();
            }
        };
        // Keeps up to three pages on each side alive: on page 0 of five, pages 0 to 3 stay loaded;
        // on page 2, all five do.
        newsViewpager.setOffscreenPageLimit(3);
        newsViewpager.setAdapter(mAdapter);
        newsViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // tabs.length equals mFragments.size(), so every pager position has a tab; the
                // selected one gets theme colours and the rest get normal colours.
                for(int i=0,size=tabs.length;i<size;i++){
                    if(position==i){
                        tabs[i].setSelected(true);
                        tabs[i].setTextColor(getResources().getColor(R.color.mainthemecolor));
                        tabs[i].setBackgroundColor(getResources().getColor(R.color.visitor_regist_record_selected));
                    }else {
                        tabs[i].setSelected(false);
                        tabs[i].setBackgroundColor(getResources().getColor(R.color.visitor_regist_record_normal));
                        tabs[i].setTextColor(getResources().getColor(R.color.new_font_color));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        addRepair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(RepairListActivity.this,PublishRepairActivity.class);
                startActivity(intent);
            }
        });
        titleRightImage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(RepairListActivity.this, RepairSearchActivity.class);
                        startActivity(intent);
                    }
                }
        );
        // Repair men cannot publish a new repair, so the add button is removed for them.
        if(UserResult.getInstance().getUser().isRepairMan()){
            addRepair.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4, R.id.tab5})
    public void onViewClicked(View view) {
        // An id not matched by the switch below leaves 0, which sends the pager to the first page.
        int position = 0;
        // For a repair man, tapping tab5 gives position 2, the third fragment, which has state 5;
        // tab1 and tab4 are gone in this mode.
        if (UserResult.getInstance().getUser().isRepairMan()) {
            switch (view.getId()) {
                case R.id.tab2:
                    position = 0;
                    break;
                case R.id.tab3:
                    position = 1;
                    break;
                case R.id.tab5:
                    position = 2;
                    break;
            }
        } else {
            // Five-tab order: tapping tab4 gives position 4, the last page, which has state 4.
            switch (view.getId()) {
                case R.id.tab1:
                    position = 0;
                    break;
                case R.id.tab2:
                    position = 1;
                    break;
                case R.id.tab3:
                    position = 2;
                    break;
                case R.id.tab5:
                    position = 3;
                    break;
                case R.id.tab4:
                    position = 4;
                    break;
            }
        }
        // Only moves the pager when the page differs; onPageSelected then repaints the tabs.
        if (newsViewpager.getCurrentItem() != position) {
            newsViewpager.setCurrentItem(position);
        }
    }
}
