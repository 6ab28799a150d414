/*
 * Searches suppliers by name as the user types, showing paged results in a pull-to-refresh list
 * with the same pick-or-open tap behavior as the supplier list. Each text change stores searchName
 * and starts a refresh through getdata; load-more and broadcast-triggered reloads reuse the stored
 * name. requestSeq tags each refresh so that a response from an older refresh is dropped, keeping
 * the list in step with the latest query. The local broadcast receiver is registered in onCreate
 * and removed in onDestroy.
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

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syrorix.informationcollection.adapter.SupplierManagementAdapter;
import com.syrorix.informationcollection.beans.RetrofitManager;
import com.syrorix.informationcollection.beans.SupplierListResultBean;
import com.syrorix.informationcollection.databinding.ActivitySupplierManagementSearchBinding;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SupplierManagementSearchActivity extends ViewBindingBaseActivity<ActivitySupplierManagementSearchBinding> {
    SupplierManagementAdapter adapter;

    SupplierListResultBean qiuZhuResultBean;
    //临时存储
    SupplierListResultBean tempqiuZhuResultBean;
    /**
     * Paging cursor: the id of the last supplier received for the current query, reset to 0 by
     * each refresh.
     */
    int lastPageId = 0;
    /**
     * The latest text in the search box; load-more and reloads read it so later pages match the
     * query on screen.
     */
    String searchName = "";
    /**
     * Counts refreshes. A callback whose captured seq no longer matches this value belongs to a
     * superseded request.
     */
    int requestSeq = 0;
    androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager;
    //意图过滤器
    IntentFilter intentFilter;
    //自定义广播接收者
    BroadcastReceiver mReceiver;

    /**
     * The searchName parameter is what gets sent; callers pass the field's current value.
     */
    public void getdata(boolean isLoadingMore, boolean isRefresh, String searchName) {
        if (isRefresh) {
            // Only a refresh bumps the counter, so a load-more stays valid until the next refresh.
            // For example, typing "a" then "ab" sends refreshes 1 and 2, and if the reply to 1
            // arrives last it is ignored.
            requestSeq++;
            lastPageId = 0;
            binding.courtList.setLoadingMoreEnabled(true);
            binding.courtList.setNoMore(false);
            binding.courtList.reset();
        }
        // Captured before the async call so the callback can compare it with whatever requestSeq
        // holds when it runs.
        final int seq = requestSeq;
        RetrofitManager.getInstance().getAllRequestInter().getSupplierList(searchName, lastPageId)
                .enqueue(new Callback<SupplierListResultBean>() {

                    @Override
                    public void onFailure(Call<SupplierListResultBean> call, Throwable t) {
                        // Failures are not checked against seq and always stop both indicators.
                        binding.courtList.refreshComplete();
                        binding.courtList.loadMoreComplete();
                    }

                    @Override
                    public void onResponse(Call<SupplierListResultBean> call, Response<SupplierListResultBean> response) {
                        // A stale response returns before touching the list or the indicators; the
                        // newer request's own callback ends them.
                        if (seq != requestSeq) {
                            return;
                        }
                        if (response.body() == null) {
                            if (response.code() != 401) {
                                Toast.makeText(SupplierManagementSearchActivity.this, "网络请求异常" + response.code(), Toast.LENGTH_SHORT).show();
                            }
                            binding.courtList.refreshComplete();
                            binding.courtList.loadMoreComplete();
                            return;
                        }
                        tempqiuZhuResultBean = response.body();
                        if (TextUtils.equals("200", tempqiuZhuResultBean.getRet())) {
                            if (tempqiuZhuResultBean.getSupplierList().size() >= 1) {
                                // An empty result leaves the cursor where it was.
                                lastPageId = tempqiuZhuResultBean.getSupplierList().get(tempqiuZhuResultBean.getSupplierList().size() - 1).getId();
                            }
                            if (isLoadingMore) {
                                qiuZhuResultBean.getSupplierList().addAll(tempqiuZhuResultBean.getSupplierList());
                                adapter.notifyDataSetChanged();
                                // A load-more page with fewer than 50 items ends paging until the
                                // next refresh; for example, 50 items keep it on and 12 turn it
                                // off.
                                if (tempqiuZhuResultBean.getSupplierList().size() < 50) {
                                    binding.courtList.setLoadingMoreEnabled(false);
                                }
                            } else {
                                // A refresh swaps in a new result and adapter, so the list shows
                                // only matches for the current query.
                                qiuZhuResultBean = tempqiuZhuResultBean;
                                adapter = new SupplierManagementAdapter(qiuZhuResultBean.getSupplierList(), new MyItemClickListener() {
                                    @Override
                                    public void onItemClick(View v, int position) {
                                        // channel comes from the launching intent, which the
                                        // supplier list fills from its own. A value of 1 returns
                                        // the tapped supplier to that screen, which passes it on
                                        // to its caller.
                                        if (getIntent().getIntExtra("channel", 0) == 1) {
                                            Intent intent = new Intent();
                                            intent.putExtra("data", qiuZhuResultBean.getSupplierList().get(position));
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        } else {
                                            Intent intent = new Intent(v.getContext(), AddSupplierActivity.class);
                                            intent.putExtra("data", qiuZhuResultBean.getSupplierList().get(position));
                                            startActivity(intent);
                                        }
                                    }
                                });
                                binding.courtList.setAdapter(adapter);
                            }
                        } else {
                            Toast.makeText(SupplierManagementSearchActivity.this, tempqiuZhuResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        binding.courtList.refreshComplete();
                        binding.courtList.loadMoreComplete();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is assigned before any listener below reads it.
        binding = ActivitySupplierManagementSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleCenterText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the box holds text.
                if (s.toString().length() > 0) {
                    binding.clearPhone.setVisibility(View.VISIBLE);
                } else {
                    binding.clearPhone.setVisibility(View.GONE);
                }
                searchName = s.toString();
                // Every edit, including clearing, starts a fresh query from the first page;
                // clearing sends an empty name.
                getdata(false, true, searchName);
            }
        });
        binding.clearPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which hides this button and reloads
                // with no name.
                binding.titleCenterText.setText("");
            }
        });
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //获取广播实例
        broadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this);
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SUPPLIER_LIST_CHANGE");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("android.intent.action.SUPPLIER_LIST_CHANGE".equals(intent.getAction())) {
                    // Reloads use the current searchName, so the refreshed list still matches the
                    // box.
                    getdata(false, true, searchName);
                }
            }
        };
        //动态注册
        broadcastManager.registerReceiver(mReceiver, intentFilter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.courtList.setLayoutManager(layoutManager);
        binding.courtList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getdata(false, true, searchName);
            }

            @Override
            public void onLoadMore() {
                getdata(true, false, searchName);
            }

        });

        // A placeholder adapter with no data stays until the first response replaces it.
        binding.courtList.setAdapter(new SupplierManagementAdapter(null,new MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        }));
        binding.courtList.setLoadingMoreEnabled(true);
        // Triggers onRefresh and so the first query, which sends searchName while it still holds
        // its initial empty value.
        binding.courtList.refresh();
    }


    @Override
    protected void onDestroy() {
        // Balances the registration made in onCreate.
        broadcastManager.unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
