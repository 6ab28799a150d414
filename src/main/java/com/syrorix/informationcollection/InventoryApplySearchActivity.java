/*
 * getdata loads one page of orders, using lastPageId as a cursor. A clear reset sends the cursor
 * back to 0 and bumps requestSeq, so replies to older searches are ignored. A load-more appends to
 * the shown list; otherwise the reply replaces the list and the adapter. Loads start on typing,
 * pull-to-refresh, the first refresh and the change broadcast.
 */
package com.syrorix.informationcollection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.syrorix.informationcollection.adapter.InventoryApplyAdapter;
import com.syrorix.informationcollection.beans.MaterialInOutResultBean;
import com.syrorix.informationcollection.beans.RetrofitManager;
import com.syrorix.informationcollection.databinding.ActivityInventoryApplySearchBinding;
import com.syrorix.informationcollection.inter.MyItemClickListener;

import java.io.Serializable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Staff requests and returns searched by order number. The String extra "type" ("3" or "4") limits
 * the types; without it both are searched. Rows open InventoryApplyDetailActivity.
 */
public class InventoryApplySearchActivity extends ViewBindingBaseActivity<ActivityInventoryApplySearchBinding> {
    InventoryApplyAdapter adapter;
    MaterialInOutResultBean qiuZhuResultBean;
    /**
     * 0 asks for the first page. After each non-empty page it holds the id of that page's last
     * order.
     */
    int lastPageId = 0;
    String searchName = "";
    /**
     * Bumped on every clear. Each reply compares it with the value captured when its request was
     * sent.
     */
    int requestSeq = 0;
    LocalBroadcastManager broadcastManager;
    BroadcastReceiver mReceiver;

    public void getdata(final boolean loadMore, boolean clear) {
        if (clear) {
            requestSeq++;
            lastPageId = 0;
            binding.courtList.setLoadingMoreEnabled(true);
            binding.courtList.setNoMore(false);
            binding.courtList.reset();
        }
        // Typing "a" then "ab" sends requests with seq 1 and 2. If reply 1 arrives after that, it
        // fails the check and is dropped.
        final int seq = requestSeq;
        // Without the extra, both types 3 and 4 are searched.
        String type = getIntent().getStringExtra("type");
        RetrofitManager.getInstance().getAllRequestInter().getMaterailInOutList(searchName, lastPageId, type == null ? "3,4" : type).enqueue(new Callback<MaterialInOutResultBean>() {
            @Override
            public void onResponse(Call<MaterialInOutResultBean> call, Response<MaterialInOutResultBean> response) {
                // Replies after binding is gone, or for an older search, return here before the
                // indicators are stopped. The newer request stops them.
                if (binding == null || seq != requestSeq) {
                    return;
                }
                if (response.body() == null) {
                    if (response.code() != 401) {
                        Toast.makeText(InventoryApplySearchActivity.this, "网络请求异常" + response.code(), Toast.LENGTH_SHORT).show();
                    }
                } else if (!TextUtils.equals("200", response.body().getRet())) {
                    Toast.makeText(InventoryApplySearchActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    MaterialInOutResultBean result = response.body();
                    if (result.getOrderList().size() >= 1) {
                        // An empty page leaves the cursor where it was.
                        lastPageId = result.getOrderList().get(result.getOrderList().size() - 1).getId();
                    }
                    if (loadMore) {
                        // This appends to the same list the adapter shows, and it relies on an
                        // earlier replacing load having set both qiuZhuResultBean and adapter.
                        qiuZhuResultBean.getOrderList().addAll(result.getOrderList());
                        adapter.notifyDataSetChanged();
                        // A page of fewer than 50 rows ends paging. For example, 37 disables
                        // load-more while 50 keeps it. A first page is not checked, so load-more
                        // stays on until a load-more reply is short.
                        if (result.getOrderList().size() < 50) {
                            binding.courtList.setLoadingMoreEnabled(false);
                        }
                    } else {
                        qiuZhuResultBean = result;
                        adapter = new InventoryApplyAdapter(qiuZhuResultBean.getOrderList(), new MyItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent = new Intent(InventoryApplySearchActivity.this, InventoryApplyDetailActivity.class);
                                // The row is read from the current list at click time, so appended
                                // rows open correctly.
                                intent.putExtra("data", (Serializable) qiuZhuResultBean.getOrderList().get(position));
                                startActivity(intent);
                            }
                        });
                        binding.courtList.setAdapter(adapter);
                    }
                }
                // Both are called so the indicator stops whichever kind of load this was.
                binding.courtList.refreshComplete();
                binding.courtList.loadMoreComplete();
            }

            @Override
            public void onFailure(Call<MaterialInOutResultBean> call, Throwable t) {
                // This does not check requestSeq, so a late failure from an older search also
                // stops the indicators.
                if (binding != null) {
                    binding.courtList.refreshComplete();
                    binding.courtList.loadMoreComplete();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInventoryApplySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.clearPhone.setVisibility(View.GONE);
        binding.titleCenterText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a new search from the first page, with no delay between
                // keystrokes.
                binding.clearPhone.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                searchName = s.toString();
                getdata(false, true);
            }
        });
        binding.clearPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting "" runs afterTextChanged, which hides this button and searches with an
                // empty name.
                binding.titleCenterText.setText("");
            }
        });
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The detail screen sends this after an approval, a refusal or a delete.
        broadcastManager = LocalBroadcastManager.getInstance(this);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                getdata(false, true);
            }
        };
        // Only INVENTORY_APPLY_CHANGE is handled; InventoryApplyDetailActivity sends it after a
        // successful change.
        broadcastManager.registerReceiver(mReceiver, new IntentFilter("android.intent.action.INVENTORY_APPLY_CHANGE"));
        binding.courtList.setLayoutManager(new LinearLayoutManager(this));
        binding.courtList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getdata(false, true);
            }

            @Override
            public void onLoadMore() {
                getdata(true, false);
            }
        });
        binding.courtList.setLoadingMoreEnabled(true);
        // refresh() starts the first load through onRefresh, with the search name still "".
        binding.courtList.refresh();
    }

    @Override
    protected void onDestroy() {
        // This pairs with the registration in onCreate, so the receiver does not outlive the
        // activity.
        broadcastManager.unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
