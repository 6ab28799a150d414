/*
 * Shows a three-column grid of six shortcut tiles, each pairing a Chinese label and an icon with a
 * click listener that starts another activity. onCreate inflates the layout, binds the title bar
 * and list through ButterKnife, fills tabListBeanList in display order, and then hands the
 * finished list to HomeTabListAdapter.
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

public class WlglActivity extends BaseActivity {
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
        // Binding searches the window's decor view, so it must come after setContentView. Called
        // earlier, the required title and tab_list views would be absent and binding would throw.
        ButterKnife.bind(this);
        title.setLeftImage(R.drawable.cancel);
        title.setCenterText("物料管理");
        // The left title button only closes this screen; it does not start any other activity.
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Three spans per row, so the six tiles added below form two rows of three in the order
        // they are added.
        tabList.setLayoutManager(new GridLayoutManager(this, 3));

        // Each listener ignores the view and position it receives and always opens one fixed
        // activity, so a tile's behaviour does not depend on where it sits in the grid.
        tabListBeanList.add(new HomeTabListBean("供应商管理", R.drawable.gysgl_icon, new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(WlglActivity.this, SupplierManagementActivity.class);
                startActivity(intent);
            }
        }));
        tabListBeanList.add(new HomeTabListBean("物料信息", R.drawable.wlxx_icon, new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(WlglActivity.this, MaterialManagementActivity.class);
                startActivity(intent);
            }
        }));
        tabListBeanList.add(new HomeTabListBean("采购入库", R.drawable.cgrk_icon, new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(WlglActivity.this, BuyInActivity.class);
                // This tile and the next are the only ones that send an int extra under the key
                // "type" (1 here, 2 below); the other tiles start their screens with no extras.
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        }));
        tabListBeanList.add(new HomeTabListBean("领料出库", R.drawable.llck_icon, new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(WlglActivity.this, ApplyOutActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        }));
        tabListBeanList.add(new HomeTabListBean("库存信息", R.drawable.kcxx_icon_admin, new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(WlglActivity.this, InventoryInfoActivity.class);
                startActivity(intent);
            }
        }));
        tabListBeanList.add(new HomeTabListBean("物料申请", R.drawable.wlsl_icon, new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(WlglActivity.this, InventoryApplyActivity.class);
                startActivity(intent);
            }
        }));

        // The adapter is built only after all six beans are added, so it needs no change
        // notification. Tiles added to tabListBeanList later would not appear unless
        // homeTabListAdapter is notified.
        tabList.setAdapter(homeTabListAdapter = new HomeTabListAdapter(tabListBeanList));
    }
}
