/*
 * Lists repair-man return applications (request type "4") in an XRecyclerView that supports
 * pull-to-refresh and paging. getdata requests the page after lastPageId, the id of the last order
 * received. A refresh resets that cursor and replaces the adapter, and load more appends to the
 * shown list. A local broadcast with the change action triggers a refresh. The receiver is
 * registered in onCreate and unregistered in onDestroy. Tapping an item opens
 * InventoryApplyDetailActivity with that order.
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
import com.syrorix.informationcollection.databinding.ActivityRepairmanApplyBackBinding;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RepairManApplyBackActivity extends ViewBindingBaseActivity<ActivityRepairmanApplyBackBinding> {


    /**
     * Recreated on each successful non-append response, bound to the list inside qiuZhuResultBean.
     */
    InventoryApplyAdapter adapter;
    /**
     * Paging cursor: the id of the last order received, where 0 means start from the beginning.
     */
    int lastPageId = 0;
    /**
     * Holds the list currently shown; load more appends into its order list, so the adapter sees
     * new items.
     */
    MaterialInOutResultBean qiuZhuResultBean;
    /**
     * The latest response, kept separate so an append does not replace the shown list.
     */
    MaterialInOutResultBean tempqiuZhuResultBean;

    /**
     * loadmore chooses append over replace; refresh resets the cursor first. Example: a refresh
     * sends 0, the last order has id 120, and the next load more sends 120.
     */
    public void getdata(final boolean loadmore, boolean refresh, int searchType) {
        if (refresh) {
            lastPageId = 0;
            binding.courtList.setLoadingMoreEnabled(true);
            binding.courtList.setNoMore(false);
            binding.courtList.reset();
        }
        // Requests the page after lastPageId for type "4"; the callback runs on the main thread,
        // so it may touch views directly.
        RetrofitManager.getInstance().getAllRequestInter().getMaterailInOutList("", lastPageId, "4").enqueue(new Callback<MaterialInOutResultBean>() {
            @Override
            public void onResponse(Call<MaterialInOutResultBean> call, Response<MaterialInOutResultBean> response) {
                // A missing body means an HTTP error; a toast shows the status code, except for
                // 401.
                if (response.body() == null) {
                    if (response.code() != 401) {
                        Toast.makeText(RepairManApplyBackActivity.this, "网络请求异常" + response.code(), Toast.LENGTH_SHORT).show();
                    }
                    // Both indicators end here because the return skips the shared completion
                    // calls below.
                    binding.courtList.refreshComplete();
                    binding.courtList.loadMoreComplete();
                    return;
                } else {
                    tempqiuZhuResultBean = response.body();
                    // A ret other than "200" is a server-side failure; its message is shown and
                    // the list is left as it was.
                    if (!TextUtils.equals("200", tempqiuZhuResultBean.getRet())) {
                        Toast.makeText(RepairManApplyBackActivity.this, tempqiuZhuResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        // The cursor advances only when orders arrived, so an empty page leaves it
                        // unchanged.
                        if (tempqiuZhuResultBean.getOrderList().size() >= 1) {
                            lastPageId = tempqiuZhuResultBean.getOrderList().get(tempqiuZhuResultBean.getOrderList().size() - 1).getId();

                        }
                        if (loadmore) {
                            qiuZhuResultBean.getOrderList().addAll(tempqiuZhuResultBean.getOrderList());
                            adapter.notifyDataSetChanged();
                            // Fewer than 50 orders means no further page: with 30 returned, load
                            // more is turned off until the next refresh enables it again.
                            if (tempqiuZhuResultBean.getOrderList().size() < 50) {
                                binding.courtList.setLoadingMoreEnabled(false);
                            }
                        } else {
                            qiuZhuResultBean = tempqiuZhuResultBean;
                            // The click handler reads qiuZhuResultBean when the click happens, so
                            // positions include appended orders.
                            adapter = new InventoryApplyAdapter(qiuZhuResultBean.getOrderList(), new MyItemClickListener() {
                                @Override
                                public void onItemClick(View v, int position) {
                                    Intent intent = new Intent(RepairManApplyBackActivity.this, InventoryApplyDetailActivity.class);
                                    // The order is passed as Serializable, so the detail screen
                                    // reads it from the "data" extra.
                                    intent.putExtra("data", (Serializable) qiuZhuResultBean.getOrderList().get(position));
                                    startActivity(intent);
                                }
                            });

                            binding.courtList.setAdapter(adapter);
                        }

                    }
                }
                // Ends whichever indicator is active, on success and on a non-200 response alike.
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

    androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager;
    BroadcastReceiver mReceiver;
    IntentFilter intentFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRepairmanApplyBackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.addRepair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RepairManApplyBackActivity.this, AddRepairmanApplyBackActivity.class);
                startActivity(intent);
            }
        });
        binding.titleRightImage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(RepairManApplyBackActivity.this, InventoryApplySearchActivity.class);
                        intent.putExtra("type", "4");
                        startActivity(intent);
                    }
                }
        );
        // Local broadcasts stay inside this app; other screens send the action below when an
        // application changes.
        broadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this);
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.REPAIRMAN_APPLY_BACK_CHANGE");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("android.intent.action.REPAIRMAN_APPLY_BACK_CHANGE".equals(intent.getAction())) {
                    //刷新列表
                    getdata(false, true, 0);
                }
            }
        };
        // Registered before the first load so that changes made elsewhere while this screen is
        // open trigger a refresh.
        broadcastManager.registerReceiver(mReceiver, intentFilter);
        LinearLayoutManager mAllCourtManager = new LinearLayoutManager(this);
        binding.courtList.setLayoutManager(mAllCourtManager);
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
        // Set before any data arrives; the first successful refresh replaces it with an
        // InventoryApplyAdapter.
        binding.courtList.setAdapter(new BuyInAdapter(null, new MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }
        }));

        binding.courtList.setLoadingMoreEnabled(true);
        // Starts the first load through the onRefresh listener above, which calls getdata with
        // refresh set.
        binding.courtList.refresh();
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops broadcasts from calling getdata on a destroyed activity and lets the
        // manager release it.
        broadcastManager.unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
