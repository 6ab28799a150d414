/*
 * Shows a paged list of material in/out applications of type "3" in an XRecyclerView, loaded
 * through Retrofit, with pull-to-refresh and load-more. Paging is cursor based: lastPageId holds
 * the id of the last item received, is sent with each request, and is reset to 0 on refresh.
 * qiuZhuResultBean owns the list the adapter displays; a refresh replaces it and a load-more
 * appends to it. A local broadcast with the action REPAIRMAN_APPLY_OUT_CHANGE forces a refresh. It
 * is registered in onCreate and must be unregistered in onDestroy.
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

import com.syrorix.informationcollection.adapter.BuyInAdapter;
import com.syrorix.informationcollection.adapter.InventoryApplyAdapter;
import com.syrorix.informationcollection.beans.MaterialInOutResultBean;
import com.syrorix.informationcollection.beans.RetrofitManager;
import com.syrorix.informationcollection.databinding.ActivityRepairmanApplyOutBinding;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RepairManApplyOutActivity extends ViewBindingBaseActivity<ActivityRepairmanApplyOutBinding> {
    InventoryApplyAdapter adapter;
    IntentFilter intentFilter;
    BroadcastReceiver mReceiver;
    androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager;
    /**
     * With isRefresh the cursor and the end-of-list flags are reset first. Without isLoadMore the
     * response replaces the list and gets a new adapter; with isLoadMore it is appended to the
     * current list. The status argument is not read here.
     */
    public void getdata(boolean isLoadMore,boolean isRefresh,int status) {
        // Load-more is enabled again and the no-more state cleared, so a list that earlier hit its
        // last page can page again after a refresh.
        if(isRefresh) {
            lastPageId = 0;
            binding.courtList.setLoadingMoreEnabled(true);
            binding.courtList.setNoMore(false);
            binding.courtList.reset();
        }

        // The second argument is the cursor: 0 asks for the first page; any other value is the id
        // of the last item already shown.
        RetrofitManager.getInstance().getAllRequestInter().getMaterailInOutList("",lastPageId,"3").enqueue(new Callback<MaterialInOutResultBean>() {
            @Override
            public void onResponse(Call<MaterialInOutResultBean> call, Response<MaterialInOutResultBean> response) {
                // A null body means nothing was parsed. A 401 status gets no toast, but both
                // spinners are still stopped before returning.
                if (response.body() == null) {//没有取得数据
                    if (response.code() != 401)
                        Toast.makeText(RepairManApplyOutActivity.this, "网络请求异常" + response.code(), Toast.LENGTH_SHORT).show();
                    binding.courtList.refreshComplete();
                    binding.courtList.loadMoreComplete();
                    return;
                }
                tempqiuZhuResultBean = response.body();
                // Only a ret of "200" counts as success; any other value shows the server's msg
                // and leaves the list unchanged.
                if (!TextUtils.equals("200", tempqiuZhuResultBean.getRet())) {
                    Toast.makeText(RepairManApplyOutActivity.this, tempqiuZhuResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                } else {


                    // The cursor advances only on a non-empty page. Example: a page whose last
                    // item has id 120 makes the next load-more send 120. An empty page keeps the
                    // old cursor.
                    if(tempqiuZhuResultBean.getOrderList().size()>=1) {
                        lastPageId = tempqiuZhuResultBean.getOrderList().get(tempqiuZhuResultBean.getOrderList().size() - 1).getId();
                    }

                    // Appending assumes an earlier non-load-more call already set qiuZhuResultBean
                    // and adapter. The adapter was built over that same list, so
                    // notifyDataSetChanged shows the new rows.
                    if (isLoadMore) {
                        qiuZhuResultBean.getOrderList().addAll(tempqiuZhuResultBean.getOrderList());
                        adapter.notifyDataSetChanged();
                        // A page with fewer than 50 items is taken as the last one. Example: 30
                        // items disable load-more. Exactly 50 leave it on, so the next load may
                        // come back empty.
                        if(tempqiuZhuResultBean.getOrderList().size()<50 ){
                            binding.courtList.setLoadingMoreEnabled(false);
                        }
                    } else {
                        // The new adapter is bound to the new bean's list, which later load-more
                        // calls append to.
                        qiuZhuResultBean = tempqiuZhuResultBean;
                        adapter = new InventoryApplyAdapter(qiuZhuResultBean.getOrderList(), new MyItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent = new Intent(RepairManApplyOutActivity.this, InventoryApplyDetailActivity.class);
                                // The item is read from qiuZhuResultBean when the click happens,
                                // so rows appended after the adapter was built resolve correctly.
                                intent.putExtra("data", (Serializable) qiuZhuResultBean.getOrderList().get(position));
                                startActivity(intent);
                            }
                        });
                        binding.courtList.setAdapter(adapter);
                    }
                }
                // Both run after either branch of the ret check, the same as in onFailure. The
                // path where response.body() is null calls them itself before returning.
                binding.courtList.refreshComplete();
                binding.courtList.loadMoreComplete();
            }

            @Override
            public void onFailure(Call<MaterialInOutResultBean> call, Throwable t) {
                binding.courtList.refreshComplete();
                binding.courtList.loadMoreComplete();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRepairmanApplyOutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.addRepair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent  intent = new Intent(RepairManApplyOutActivity.this, AddRepairmanApplyOutActivity.class);
                startActivity(intent);


            }
        });
        binding.titleRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent  intent = new Intent(RepairManApplyOutActivity.this, InventoryApplySearchActivity.class);
                intent.putExtra("type","3");
                startActivity(intent);


            }
        });
        broadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this);
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.REPAIRMAN_APPLY_OUT_CHANGE");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //更新
                if ("android.intent.action.REPAIRMAN_APPLY_OUT_CHANGE".equals(intent.getAction())) {

                    getdata(false,true,0);
                }
            }
        };
        // The receiver stays registered for the activity's whole life and is removed in onDestroy.
        broadcastManager.registerReceiver(mReceiver, intentFilter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        binding.courtList.setLayoutManager(manager);
        binding.courtList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getdata(false, true, 0);

            }

            @Override
            public void onLoadMore() {
                getdata(true, false, 0);

            }
        });
        // A placeholder adapter with no data fills the list until the first successful response
        // installs an InventoryApplyAdapter.
        binding.courtList.setAdapter(new BuyInAdapter(null, new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        }));

        binding.courtList.setLoadingMoreEnabled(true);
        // This starts the first load through the refresh path of the loading listener,
        // getdata(false, true, 0).
        binding.courtList.refresh();

    }
    /**
     * qiuZhuResultBean holds the accumulated list behind the adapter; tempqiuZhuResultBean holds
     * only the latest response.
     */
    MaterialInOutResultBean qiuZhuResultBean,tempqiuZhuResultBean;
    /**
     * The paging cursor: 0 before any data, otherwise the id of the last item of the most recent
     * non-empty page.
     */
    int lastPageId = 0;

    @Override
    protected void onDestroy() {
        broadcastManager.unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
