/*
 * Shows the fire alarm list as three SmokeSensorListFrg pages, created with category ids 1, 2 and
 * 3, in a pager with three tab labels above it. Opening the screen resets the stored alarmCount to
 * 0 and sends a local ALARM_COUNT_CHANGE broadcast. A tab click only moves the pager through
 * onViewClicked. The page change listener then does all the tab highlighting, for clicks and
 * swipes alike. Only the first page's fragment gets this activity as its StateChangeListener, and
 * that callback jumps to the second tab.
 */
package com.syrorix.informationcollection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.customviews.NoScrollViewPager;
import com.syrorix.informationcollection.fragments.SmokeSensorListFrg;
import com.syrorix.informationcollection.inter.StateChangeListener;
import com.syrorix.informationcollection.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class SmokeSensorListActivity extends BaseActivity implements StateChangeListener{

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
     * The position in this list is both the pager page and the tab index, and getItem hands out
     * these same instances instead of creating new ones.
     */
    List<SmokeSensorListFrg> mFragments = new ArrayList<>();
    FragmentPagerAdapter mAdapter; // 自定义的 FragmentAdapter对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smoke_sensor_list);
        ButterKnife.bind(this);
        title.setCenterText("消防报警");
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setLeftImage(R.drawable.cancel);

        // The count is written before the broadcast goes out, so a receiver that reads alarmCount
        // already sees 0.
        SharedPreferencesUtil.saveData(this, "alarmCount", 0);
        Intent intent = new Intent("android.intent.action.ALARM_COUNT_CHANGE");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        // This must come after ButterKnife.bind, because tab1 to tab3 are null before it. The page
        // listener and onViewClicked both index into this array by page position.
        tabs = new TextView[]{tab1, tab2, tab3};
        mFragments.add(new SmokeSensorListFrg().setCatid(1).setStateChangeListenter(this));
        mFragments.add(new SmokeSensorListFrg().setCatid(2));
        mFragments.add(new SmokeSensorListFrg().setCatid(3));
        // Page 0 is highlighted by hand because the page change listener is added only after the
        // adapter is set.
        tabs[0].setSelected(true);
        tabs[0].setBackgroundColor(getResources().getColor(R.color.visitor_regist_record_selected));
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };
        // A limit of 3 with three pages keeps every fragment alive, so moving between tabs does
        // not rebuild their views.
        newsViewpager.setOffscreenPageLimit(3);

        newsViewpager.setAdapter(mAdapter);
        // 设置ViewPager的页面切换监听事件
        newsViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The selected page's tab gets the selected state and colour, and every other tab
                // gets the normal ones. For example, position 1 highlights tab2 and resets tab1
                // and tab3.
                for (int i = 0, len = tabs.length; i < len; i++) {
                    if (position == i) {
                        tabs[i].setSelected(true);
                        tabs[i].setBackgroundColor(getResources().getColor(R.color.visitor_regist_record_selected));
                    } else {
                        tabs[i].setSelected(false);
                        tabs[i].setBackgroundColor(getResources().getColor(R.color.visitor_regist_record_normal));
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    TextView[] tabs = null;
    @OnClick({R.id.tab1, R.id.tab2, R.id.tab3})
    public void onViewClicked(View view) {

        // Maps the clicked tab to a page index. An id matching no case keeps 0 and so goes to the
        // first page.
        int item = 0;
        switch (view.getId()) {
            case R.id.tab1:
                item = 0;
                break;
            case R.id.tab2:
                item = 1;
                break;
            case R.id.tab3:
                item = 2;
                break;
        }
        // Returns early when that page is already showing, so clicking the current tab does
        // nothing.
        if (newsViewpager.getCurrentItem() == item) {
            return;
        }
        newsViewpager.setCurrentItem(item);
    }

    @Override
    public void sateChange(int state) {
        onViewClicked(tab2);
    }
}
