/*
 * Shows a paged list of material in/out orders filtered by status "3,4", with pull-to-refresh,
 * load-more, a search screen and a detail screen for each item. getdata is the single loader: a
 * refresh resets the cursor lastPageId to 0, each page moves it to the id of its last item, and
 * load-more appends to the list held by qiuZhuResultBean. A local broadcast with the
 * INVENTORY_APPLY_CHANGE action triggers the same refresh, so other screens can make this list
 * reload; the receiver is registered in onCreate and removed in onDestroy.
 */
package com.syrorix.informationcollection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.adapter.BuyInAdapter;
import com.syrorix.informationcollection.adapter.InventoryApplyAdapter;
import com.syrorix.informationcollection.beans.MaterialInOutResultBean;
import com.syrorix.informationcollection.beans.RetrofitManager;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InventoryApplyActivity extends BaseActivity {
    @BindView(R.id.court_list)
    XRecyclerView neighberList;

    @BindView(R.id.title)
    CustTitle title;

    InventoryApplyAdapter adapter;
    /**
     * The list currently shown; the adapter holds its order list, so rows appended to it appear
     * after notifyDataSetChanged.
     */
    MaterialInOutResultBean qiuZhuResultBean;
    /**
     * The latest response only, appended to or swapped in for qiuZhuResultBean.
     */
    MaterialInOutResultBean tempqiuZhuResultBean;
    IntentFilter intentFilter;
    androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager;
    BroadcastReceiver mReceiver;


    /**
     * Paging cursor: the id of the last loaded order, with 0 asking for the first page.
     */
    int lastPageId = 0;

    /**
     * isLoadingMore picks append or replace; refresh resets the cursor and re-enables load-more
     * before the request is sent.
     */
    public void getdata(final boolean isLoadingMore, boolean refresh, int searchpagetoken) {
        if (refresh) {
            lastPageId = 0;
            neighberList.setLoadingMoreEnabled(true);
            neighberList.setNoMore(false);
            neighberList.reset();
        }
        String status = "3,4";
        RetrofitManager.getInstance().getAllRequestInter().getMaterailInOutList("", lastPageId, status).enqueue(new Callback<MaterialInOutResultBean>() {
            @Override
            public void onResponse(Call<MaterialInOutResultBean> call, Response<MaterialInOutResultBean> response) {
                // With no body, a toast shows the status code except for 401, and both loading
                // indicators are still stopped.
                if (response.body() == null) {
                    if (response.code() != 401) {
                        Toast.makeText(InventoryApplyActivity.this, "网络请求异常" + response.code(), Toast.LENGTH_SHORT).show();

                    }
                    neighberList.refreshComplete();
                    neighberList.loadMoreComplete();
                    return;
                }
                tempqiuZhuResultBean = response.body();

                if (!TextUtils.equals("200", tempqiuZhuResultBean.getRet())) {

                    Toast.makeText(InventoryApplyActivity.this, tempqiuZhuResultBean.getMsg(), Toast.LENGTH_SHORT).show();

                } else {
                    // An empty page leaves the cursor unchanged.
                    if (tempqiuZhuResultBean.getOrderList().size() >= 1) {
                        lastPageId = tempqiuZhuResultBean.getOrderList().get(tempqiuZhuResultBean.getOrderList().size() - 1).getId();
                    }
                    if (isLoadingMore) {
                        qiuZhuResultBean.getOrderList().addAll(tempqiuZhuResultBean.getOrderList());
                        adapter.notifyDataSetChanged();
                        // A page of 50 keeps load-more on, while a page of 20 turns it off. If the
                        // final page holds exactly 50, the next request returns 0 rows, and that
                        // turns it off.
                        if (tempqiuZhuResultBean.getOrderList().size() < 50)
                            neighberList.setLoadingMoreEnabled(false);
                    } else {
                        qiuZhuResultBean = tempqiuZhuResultBean;
                        // A new adapter replaces the old one on each refresh; the click handler
                        // reads qiuZhuResultBean when clicked, so it also sees appended rows.
                        adapter = new InventoryApplyAdapter(qiuZhuResultBean.getOrderList(), new MyItemClickListener() {
                            @Override
                            public void onItemClick(View itemView, int position) {
                                Intent intent = new Intent(InventoryApplyActivity.this, InventoryApplyDetailActivity.class);
                                intent.putExtra("data", (Serializable) qiuZhuResultBean.getOrderList().get(position));
                                startActivity(intent);
                            }
                        });

                        neighberList.setAdapter(adapter);
                    }
                }
                // Both complete calls run on every path, since the same method serves refresh and
                // load-more.
                neighberList.refreshComplete();
                neighberList.loadMoreComplete();
            }

            @Override
            public void onFailure(Call<MaterialInOutResultBean> call, Throwable t) {
                neighberList.refreshComplete();
                neighberList.loadMoreComplete();


            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_apply);
        ButterKnife.bind(this);

        title.setRightImage(R.drawable.neighbour_search_icon);
        title.setLeftImage(R.drawable.cancel);
        title.setCenterText("物料申请");
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setOnClickRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InventoryApplyActivity.this, InventoryApplySearchActivity.class);
                startActivity(intent);

            }
        });
        broadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this);
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.INVENTORY_APPLY_CHANGE");

        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("android.intent.action.INVENTORY_APPLY_CHANGE".equals(action)) {
                    // A change broadcast reloads from the first page.
                    getdata(false, true, 0);

                }
            }
        };
        broadcastManager.registerReceiver(mReceiver, intentFilter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        neighberList.setLayoutManager(linearLayoutManager);
        neighberList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                getdata(false, true, 0);
            }

            @Override
            public void onLoadMore() {
                getdata(true, false, 0);
            }
        });

        // Placeholder adapter with a null list until the first successful response installs an
        // InventoryApplyAdapter.
        neighberList.setAdapter(new BuyInAdapter(null, new MyItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {


            }
        }));
        neighberList.setLoadingMoreEnabled(true);
        // Starts the first load through the refresh path, which goes to getdata with refresh set.
        neighberList.refresh();

    }

    @Override
    protected void onDestroy() {
        // Removes the receiver registered in onCreate, so broadcasts no longer reach a destroyed
        // activity.
        broadcastManager.unregisterReceiver(mReceiver);
        super.onDestroy();

    }
}
