/*
 * Shows visitor registration records in three pages, one VisitorsRegistListFrg each with catid 1,
 * 2 and 3, behind a row of three tab labels. Tab clicks move the pager to the matching page. Every
 * page change restyles all three tabs so that only the current one looks selected. The tabs array
 * and mFragments share the same index order, which both the click handler and the page listener
 * depend on.
 */
package com.syrorix.informationcollection;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.customviews.NoScrollViewPager;
import com.syrorix.informationcollection.fragments.VisitorsRegistListFrg;

import java.util.ArrayList;
import java.util.List;

public class VisitorsRegistRecordActivity extends BaseActivity {
    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.tab1)
    TextView tab1;
    @BindView(R.id.tab2)
    TextView tab2;
    @BindView(R.id.tab3)
    TextView tab3;
    @BindView(R.id.news_viewpager)
    NoScrollViewPager newsViewpager;

    /**
     * Filled once in onCreate; the adapter reads it by position, so index i is page i and matches
     * tab i.
     */
    List<VisitorsRegistListFrg> mFragments = new ArrayList<>();
    TextView[] tabs = null;
    FragmentPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitors_record);
        ButterKnife.bind(this);
        title.setLeftImage(R.drawable.cancel);
        title.setCenterText("访客登记记录");
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VisitorsRegistRecordActivity.this.finish();
            }
        });
        // Built after ButterKnife.bind so that the array holds the bound views rather than nulls.
        tabs = new TextView[]{tab1, tab2, tab3};

        mFragments.add(new VisitorsRegistListFrg().setCatid(1));
        mFragments.add(new VisitorsRegistListFrg().setCatid(2));
        mFragments.add(new VisitorsRegistListFrg().setCatid(3));

        // Page 0 is styled by hand because the page listener is not called for the pager's initial
        // page.
        tabs[0].setSelected(true);
        tabs[0].setBackgroundColor(getResources().getColor(R.color.visitor_regist_record_selected));
        tabs[0].setTextColor(getResources().getColor(R.color.mainthemecolor));
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        };

        // A limit of 3 is more than the neighbours any of the three pages can have, so created
        // fragments are kept rather than torn down while paging.
        newsViewpager.setOffscreenPageLimit(3);
        newsViewpager.setAdapter(mAdapter);
        newsViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int positin, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: selecting position 1 marks tab2 selected with the theme text color and
                // the selected background. tab1 and tab3 are reset to the normal background and
                // font color.
                int size = tabs.length;
                for (int i = 0; i < size; i++) {
                    if (position == i) {
                        tabs[i].setSelected(true);
                        tabs[i].setTextColor(getResources().getColor(R.color.mainthemecolor));
                        tabs[i].setBackgroundColor(getResources().getColor(R.color.visitor_regist_record_selected));
                    } else {
                        tabs[i].setSelected(false);
                        tabs[i].setBackgroundColor(getResources().getColor(R.color.visitor_regist_record_normal));
                        tabs[i].setTextColor(getResources().getColor(R.color.new_font_color));
                    }
                }
            }
        });
    }

    @OnClick({R.id.tab1, R.id.tab2, R.id.tab3})
    public void onViewClicked(View view) {
        // Any id other than the three tabs would fall through with position 0, but only these
        // three are bound to this method.
        int position = 0;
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
        }
        // The call is skipped when the pager is already on that page.
        if (newsViewpager.getCurrentItem() != position) {
            newsViewpager.setCurrentItem(position);
        }
    }
}
