/*
 * Shows a three-column grid with two tiles, each opening its own activity when tapped. onCreate
 * inflates the activity_wlgl layout, binds the title bar and the tab_list RecyclerView, builds the
 * bean list and attaches a HomeTabListAdapter over it.
 */
package com.syrorix.informationcollection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.adapter.HomeTabListAdapter;
import com.syrorix.informationcollection.beans.HomeTabListBean;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.inter.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class WlslActivity extends BaseActivity {
    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.tab_list)
    RecyclerView tabList;
    List<HomeTabListBean> tabListBeanList = new ArrayList<>();
    HomeTabListAdapter homeTabListAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wlgl);
        // Must follow setContentView, because binding searches the window's view tree for views
        // that are required to exist.
        ButterKnife.bind(this);
        title.setLeftImage(R.drawable.cancel);
        title.setCenterText("物料管理");
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // With three spans and only two tiles, the single row leaves its third cell empty.
        tabList.setLayoutManager(new GridLayoutManager(this, 3));

        // Neither listener uses the view or position it receives, and neither passes extras to the
        // activity it starts.
        tabListBeanList.add(new HomeTabListBean("领料", R.drawable.ll_icon, new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(WlslActivity.this, RepairManApplyOutActivity.class);
                startActivity(intent);
            }
        }));
        tabListBeanList.add(new HomeTabListBean("退料", R.drawable.tl_icon, new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(WlslActivity.this, RepairManApplyBackActivity.class);
                startActivity(intent);
            }
        }));


        // The list is complete before the adapter is created, so no change notification is needed
        // afterwards.
        tabList.setAdapter(homeTabListAdapter = new HomeTabListAdapter(tabListBeanList));
    }
}
