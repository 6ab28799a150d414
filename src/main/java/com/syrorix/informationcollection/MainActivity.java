package com.syrorix.informationcollection;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.customviews.MaterialBadgeTextView;

/**
 * The tab host that Welcome and Login open: home, messages (with the unread badge) and me, switched
 * in main_fl_contentholder by hide/show as MainActivityOld does.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.main_fl_contentholder)
    FrameLayout mainFlContentholder;
    @BindView(R.id.main_view_tabsaperator)
    View mainViewTabsaperator;
    @BindView(R.id.main_rb_tab1_img)
    ImageView mainRbTab1Img;
    @BindView(R.id.main_rb_tab1)
    LinearLayout mainRbTab1;
    @BindView(R.id.main_rb_tab2_img)
    ImageView mainRbTab2Img;
    @BindView(R.id.main_rb_tab2)
    LinearLayout mainRbTab2;
    @BindView(R.id.main_rb_tab3)
    LinearLayout mainRbTab3;
    @BindView(R.id.main_rg_tabs)
    LinearLayout mainRgTabs;
    @BindView(R.id.content)
    RelativeLayout content;
    @BindView(R.id.xiaoxi_tips_dot)
    MaterialBadgeTextView xiaoxiTipsDot;

    /**
     * Home, messages and me. HomeFrg, XiaoxiNewFrg and MeFrg take these places when the tabs come
     * into the build.
     */
    private Fragment[] fragments = {new Fragment(), new Fragment(), new Fragment()};
    LinearLayout[] tabs = null;
    int lastIndex = 0;
    int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        tabs = new LinearLayout[]{mainRbTab1, mainRbTab2, mainRbTab3};
        mainRbTab1.setSelected(true);
        for (LinearLayout tab : tabs) {
            tab.setOnClickListener(this);
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.main_fl_contentholder, fragments[0]);
        fragmentTransaction.commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_rb_tab1:
                currentIndex = 0;
                break;
            case R.id.main_rb_tab2:
                currentIndex = 1;
                break;
            case R.id.main_rb_tab3:
                currentIndex = 2;
                break;
        }
        if (currentIndex != lastIndex) {
            for (int i = 0; i < tabs.length; i++) {
                tabs[i].setSelected(currentIndex == i);
                tabs[i].setBackgroundColor(getResources().getColor(currentIndex == i ? R.color.sepcolor : R.color.mainthemecolor));
            }
            Fragment currentFragment = fragments[currentIndex];
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (!getSupportFragmentManager().getFragments().contains(currentFragment)) {
                fragmentTransaction.add(R.id.main_fl_contentholder, currentFragment);
            }
            fragmentTransaction.hide(fragments[lastIndex]);
            fragmentTransaction.show(currentFragment);
            fragmentTransaction.commitAllowingStateLoss();
            lastIndex = currentIndex;
        }
    }
}
