/*
 * Searches material in/out orders by keyword and shows them in a paged pull-to-refresh list.
 * Tapping an order opens AddBuyInActivity. getdata is the single loader: a refresh first resets
 * the id cursor and bumps a sequence number. It then picks the request from the "type" extra, and
 * the reply either replaces the list and adapter or appends a page. onCreate sends keyword edits,
 * pull-to-refresh, load-more and two local broadcasts into getdata, and onDestroy removes the
 * receiver registered there.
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

import com.syrorix.informationcollection.adapter.BuyInAdapter;
import com.syrorix.informationcollection.beans.MaterialInOutResultBean;
import com.syrorix.informationcollection.beans.RetrofitManager;
import com.syrorix.informationcollection.databinding.ActivityBuyInSearchBinding;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Search screen over material in/out orders. The list reloads from the first page on every keyword
 * edit, on pull-to-refresh and on a MATERIAL_IN_OUT_CHANGE or BUY_IN_LIST_CHANGE broadcast.
 */
public class BuyInSearchActivity extends ViewBindingBaseActivity<ActivityBuyInSearchBinding> {

    /**
     * qiuZhuResultBean holds the result on screen, whose order list the adapter reads and
     * load-more appends to; tempqiuZhuResultBean holds the latest reply body.
     */
    MaterialInOutResultBean qiuZhuResultBean, tempqiuZhuResultBean;
    BroadcastReceiver mReceiver;
    LocalBroadcastManager broadcastManager;
    IntentFilter intentFilter;
    /**
     * Paging cursor: the id of the last order received, sent with the next request; 0 restarts
     * from the first page.
     */
    int lastPageId = 0;
    /**
     * Last keyword typed, reused by refresh, load-more and broadcast reloads.
     */
    String searchName = "";
    /**
     * Bumped on each refresh; callbacks compare it with the value captured when their request was
     * sent, and drop replies that a newer refresh has overtaken.
     */
    int requestSeq = 0;
    BuyInAdapter adapter;

    /**
     * loadMore true appends the page to the shown list, false replaces the list and builds a new
     * adapter; isPullToRefresh true restarts paging first. onCreate passes (false, true) for
     * reloads and (true, false) for paging.
     */
    public void getdata(boolean loadMore, boolean isPullToRefresh, String keyWord) {
        // The new sequence number invalidates any reply still in flight, including a pending
        // load-more, and the list's no-more state is reset so paging can resume.
        if (isPullToRefresh) {
            requestSeq++;
            lastPageId = 0;
            binding.courtList.setLoadingMoreEnabled(true);
            binding.courtList.setNoMore(false);
            binding.courtList.reset();
        }

        String type;
        // Maps the "type" extra to the server filter: 1 gives "1", 2 gives "2", 3 gives "3,4", and
        // a missing or other value gives "1,2,3,4".
        if (getIntent().getIntExtra("type", 0) == 1) {
            type = "1";
        } else if (getIntent().getIntExtra("type", 0) == 2) {
            type = "2";
        } else if (getIntent().getIntExtra("type", 0) == 3) {
            type = "3,4";
        } else {
            type = "1,2,3,4";
        }

        // Example: refresh A takes seq 5, a keyword edit starts refresh B with seq 6, and A's late
        // reply is then ignored.
        final int seq = requestSeq;
        // Multi-value filters such as "3,4" use the overload taking keyword, cursor, type; a
        // single type such as "1" uses the one taking type first. Both callbacks handle the reply
        // identically.
        if (type.length() > 1) {
            RetrofitManager.getInstance().getAllRequestInter().getMaterailInOutList(keyWord, lastPageId, type).enqueue(new Callback<MaterialInOutResultBean>() {
                @Override
                public void onResponse(Call<MaterialInOutResultBean> call, Response<MaterialInOutResultBean> response) {
                    // A stale reply returns before touching the list or the indicators; the newer
                    // request's callback ends them.
                    if (seq != requestSeq) {
                        return;
                    }
                    if (null != response.body()) {
                        tempqiuZhuResultBean = response.body();
                        // Only ret "200" is success; any other ret toasts the server's msg and
                        // leaves the list as it was.
                        if (TextUtils.equals("200", tempqiuZhuResultBean.getRet())) {

                            // An empty page leaves the cursor where it was.
                            if (tempqiuZhuResultBean.getOrderList().size() >= 1) {
                                lastPageId = tempqiuZhuResultBean.getOrderList().get(tempqiuZhuResultBean.getOrderList().size() - 1).getId();
                            }

                            //判断是否加载还是刷新
                            if (loadMore) {
                                // Appending to the list the adapter already holds keeps the scroll
                                // position. A page with fewer than 50 orders is taken as the last:
                                // 50 keeps load-more on, while 12 turns it off.
                                qiuZhuResultBean.getOrderList().addAll(tempqiuZhuResultBean.getOrderList());
                                adapter.notifyDataSetChanged();
                                if (tempqiuZhuResultBean.getOrderList().size() < 50) {
                                    binding.courtList.setLoadingMoreEnabled(false);
                                }

                            } else {
                                // The click listener reads qiuZhuResultBean at click time, so it
                                // also sees orders appended later.
                                qiuZhuResultBean = tempqiuZhuResultBean;
                                adapter = new BuyInAdapter(qiuZhuResultBean.getOrderList(), new MyItemClickListener() {
                                    @Override
                                    public void onItemClick(final View v, int position) {
                                        Intent intent = new Intent(BuyInSearchActivity.this, AddBuyInActivity.class);
                                        // The order must be Serializable for this cast to succeed.
                                        intent.putExtra("data", (Serializable) qiuZhuResultBean.getOrderList().get(position));
                                        startActivity(intent);
                                    }
                                });
                                binding.courtList.setAdapter(adapter);
                            }
                        } else {
                            Toast.makeText(BuyInSearchActivity.this, tempqiuZhuResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // With no body, HTTP 401 is passed over silently; any other code is
                        // toasted with the code appended.
                        if (response.code() != 401) {
                            Toast.makeText(BuyInSearchActivity.this, "网络请求异常" + response.code(), Toast.LENGTH_SHORT).show();
                        }
                        // Both indicators are ended because the same callback serves refresh and
                        // load-more requests.
                        binding.courtList.refreshComplete();
                        binding.courtList.loadMoreComplete();
                        return;
                    }
                    binding.courtList.refreshComplete();
                    binding.courtList.loadMoreComplete();
                }

                @Override
                public void onFailure(Call<MaterialInOutResultBean> call, Throwable t) {

                    // On transport failure only the indicators are cleared; the list and cursor
                    // are kept.
                    binding.courtList.refreshComplete();
                    binding.courtList.loadMoreComplete();
                }
            });
        } else {
            RetrofitManager.getInstance().getAllRequestInter().getMaterailInOutList(type, keyWord, lastPageId).enqueue(new Callback<MaterialInOutResultBean>() {
                @Override
                public void onResponse(Call<MaterialInOutResultBean> call, Response<MaterialInOutResultBean> response) {
                    if (seq != requestSeq) {
                        return;
                    }
                    if (null != response.body()) {
                        tempqiuZhuResultBean = response.body();
                        if (TextUtils.equals("200", tempqiuZhuResultBean.getRet())) {

                            if (tempqiuZhuResultBean.getOrderList().size() >= 1) {
                                // Same cursor, append and replace rules as the multi-type branch.
                                lastPageId = tempqiuZhuResultBean.getOrderList().get(tempqiuZhuResultBean.getOrderList().size() - 1).getId();
                            }

                            //判断是否加载还是刷新
                            if (loadMore) {
                                qiuZhuResultBean.getOrderList().addAll(tempqiuZhuResultBean.getOrderList());
                                adapter.notifyDataSetChanged();
                                if (tempqiuZhuResultBean.getOrderList().size() < 50) {
                                    binding.courtList.setLoadingMoreEnabled(false);
                                }

                            } else {
                                qiuZhuResultBean = tempqiuZhuResultBean;
                                adapter = new BuyInAdapter(qiuZhuResultBean.getOrderList(), new MyItemClickListener() {
                                    @Override
                                    public void onItemClick(final View v, int position) {
                                        Intent intent = new Intent(BuyInSearchActivity.this, AddBuyInActivity.class);
                                        intent.putExtra("data", (Serializable) qiuZhuResultBean.getOrderList().get(position));
                                        startActivity(intent);
                                    }
                                });
                                binding.courtList.setAdapter(adapter);
                            }
                        } else {
                            Toast.makeText(BuyInSearchActivity.this, tempqiuZhuResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        if (response.code() != 401) {
                            Toast.makeText(BuyInSearchActivity.this, "网络请求异常" + response.code(), Toast.LENGTH_SHORT).show();
                        }
                        binding.courtList.refreshComplete();
                        binding.courtList.loadMoreComplete();
                        return;
                    }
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
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityBuyInSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.titleCenterText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    binding.clearPhone.setVisibility(View.VISIBLE);
                } else {
                    binding.clearPhone.setVisibility(View.GONE);

                }
                searchName = editable.toString();
                // Every edit, including clearing, restarts from the first page; rapid typing sends
                // several requests, and the sequence check keeps only the newest reply.
                getdata(false, true, searchName);
            }
        });

        binding.clearPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the text fires afterTextChanged, which reloads with an empty keyword.
                binding.titleCenterText.setText("");
            }
        });

        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        broadcastManager = LocalBroadcastManager.getInstance(this);
        intentFilter = new IntentFilter();
         intentFilter.addAction("android.intent.action.MATERIAL_IN_OUT_CHANGE");
         intentFilter.addAction("android.intent.action.BUY_IN_LIST_CHANGE");
      mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Either broadcast reloads from the first page with the current keyword.
                if("android.intent.action.MATERIAL_IN_OUT_CHANGE".equals(intent.getAction()) || "android.intent.action.BUY_IN_LIST_CHANGE".equals(intent.getAction())){
                    getdata(false, true,searchName);
                }
            }
        };

        // Paired with the unregister call in onDestroy.
        broadcastManager.registerReceiver(mReceiver, intentFilter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.courtList.setLayoutManager(linearLayoutManager);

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
        // Empty placeholder adapter with a no-op click, replaced by the first successful reply.
        binding.courtList.setAdapter(new BuyInAdapter(null, new MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        }));
        binding.courtList.setLoadingMoreEnabled(true);
        // Starts the first load through the refresh listener above.
        binding.courtList.refresh();
    }

    @Override
    protected void onDestroy() {
        // Stops broadcasts from triggering loads once the screen is gone.
        broadcastManager.unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
