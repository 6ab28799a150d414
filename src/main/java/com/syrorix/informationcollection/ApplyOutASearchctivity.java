/*
 * Searches material in/out orders by a typed name and shows them in a paged pull-to-refresh list.
 * Each text edit, pull-down or broadcast calls getdata with clear set, which resets the cursor and
 * raises a request counter. Scrolling to the end calls it with loadMore set, which sends the last
 * seen id and appends the reply. The intent's "type" extra picks which type codes are queried and
 * which of two request overloads is used. Replies that arrive after a newer reset are dropped by
 * comparing the captured counter, and tapping a row opens AddApplyOutActivity with that row
 * attached.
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

import com.syrorix.informationcollection.adapter.ApplyOutAdapter;
import com.syrorix.informationcollection.adapter.BuyInAdapter;
import com.syrorix.informationcollection.beans.MaterialInOutResultBean;
import com.syrorix.informationcollection.beans.RetrofitManager;
import com.syrorix.informationcollection.databinding.ActivityAppyOutSearchBinding;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplyOutASearchctivity extends ViewBindingBaseActivity<ActivityAppyOutSearchBinding> {
    ApplyOutAdapter adapter;
    MaterialInOutResultBean qiuZhuResultBean;
    MaterialInOutResultBean tempqiuZhuResultBean;
    /**
     * Paging cursor: the id of the last row of the most recent non-empty page, sent with the next
     * request; 0 means start from the first page.
     */
    int lastPageId = 0;
    /**
     * Generation counter raised on every reset; each getdata call captures it so replies that
     * belong to an older search are ignored.
     */
    int requestSeq = 0;

    /**
     * loadMore chooses append over replace when the reply lands, and clear resets paging before
     * the request; callers pass (false, true) for a fresh search and (true, false) for the next
     * page.
     */
    public void getdata(boolean loadMore, boolean clear,String searchName) {
        if (clear) {
            // Raising the counter before it is captured into seq makes every earlier in-flight
            // reply stale: typing "a" then "ab" gives seq 1 and 2, and a late reply for "a" is
            // discarded.
            requestSeq++;
            lastPageId = 0;
            binding.courtList.setLoadingMoreEnabled(true);
            binding.courtList.setNoMore(false);
            binding.courtList.reset();
        }
        final int seq = requestSeq;
        String type = "1,2,3,4";
        // Extra 1 queries "1", 2 queries "2", 3 queries "3,4", and a missing or other value
        // queries all four codes.
        if(getIntent().getIntExtra("type",0)==1){
            type = "1";
        }else if(getIntent().getIntExtra("type",0)==2){
            type = "2";
        }else if(getIntent().getIntExtra("type",0)==3){
            type = "3,4";
        }else{
            type = "1,2,3,4";
        }

        // Single-code filters ("1" or "2", length 1) use the overload that takes type first; the
        // comma lists "3,4" and "1,2,3,4" use the one that takes the search name first.
        if(type.length()>1){
            RetrofitManager.getInstance().getAllRequestInter().getMaterailInOutList(
                    searchName,
                    lastPageId,
                    type
            ).enqueue(new Callback<MaterialInOutResultBean>() {
                @Override
                public void onResponse(Call<MaterialInOutResultBean> call, Response<MaterialInOutResultBean> response) {
                    // A reset happened after this request was sent, so its rows would mix with the
                    // newer search; the list is left for the newer request to fill.
                    if (seq != requestSeq) {
                        return;
                    }
                    // A null body ends handling here with no list change. The toast shows the
                    // value of code() unless it is 401.
                    if (response.body() == null) {
                        if (response.code() != 401) {
                            Toast.makeText(ApplyOutASearchctivity.this, "网络请求异常" + response.code(), Toast.LENGTH_SHORT).show();
                        }
                        binding.courtList.refreshComplete();
                        binding.courtList.loadMoreComplete();
                        return;
                    }
                    tempqiuZhuResultBean = response.body();
                    // ret is compared as a string; on anything but "200" the server's message is
                    // shown and the list stays as it was, though the indicators below are still
                    // stopped.
                    if (!TextUtils.equals("200", tempqiuZhuResultBean.getRet())) {
                        Toast.makeText(ApplyOutASearchctivity.this, tempqiuZhuResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        // An empty page keeps the previous cursor, so the next load-more sends the
                        // same request again.
                        if (tempqiuZhuResultBean.getOrderList().size() >= 1) {
                            lastPageId = tempqiuZhuResultBean.getOrderList().get(tempqiuZhuResultBean.getOrderList().size() - 1).getId();
                        }
                        if (loadMore) {
                            // Appends to the list handed to the adapter when the first page
                            // arrived, so a first-page reply must have been handled before any
                            // load-more reply.
                            qiuZhuResultBean.getOrderList().addAll(tempqiuZhuResultBean.getOrderList());
                            adapter.notifyDataSetChanged();
                            // A short page, e.g. 30 rows against the page size of 50, is taken as
                            // the end of the results and turns off load-more until the next reset.
                            if (tempqiuZhuResultBean.getOrderList().size() < 50) {
                                binding.courtList.setLoadingMoreEnabled(false);
                            }

                        } else {
                            // A first page replaces the whole bean and builds a new adapter, so
                            // rows from an earlier search are dropped rather than merged.
                            qiuZhuResultBean = tempqiuZhuResultBean;
                            adapter = new ApplyOutAdapter(qiuZhuResultBean.getOrderList(), new MyItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    Intent intent = new Intent(ApplyOutASearchctivity.this, AddApplyOutActivity.class);
                                    // The row is looked up in the current list at click time, so
                                    // rows added by load-more can be opened too; the item is cast
                                    // to Serializable to travel in the intent.
                                    intent.putExtra("data", (Serializable) qiuZhuResultBean.getOrderList().get(position));
                                    startActivity(intent);
                                }
                            });
                            binding.courtList.setAdapter(adapter);
                        }
                    }

                    // Both stop calls run on every handled path, so neither the pull-down nor the
                    // load-more indicator keeps spinning, whichever one started the request.
                    binding.courtList.refreshComplete();
                    binding.courtList.loadMoreComplete();
                }

                @Override
                public void onFailure(Call<MaterialInOutResultBean> call, Throwable t) {
                    // A network failure leaves list and cursor unchanged; only the indicators are
                    // stopped, and no message is shown.
                    binding.courtList.refreshComplete();
                    binding.courtList.loadMoreComplete();
                }
            });
        }else {
            RetrofitManager.getInstance().getAllRequestInter().getMaterailInOutList(
                    type,
                    searchName,
                    lastPageId
            ).enqueue(new Callback<MaterialInOutResultBean>() {
                @Override
                public void onResponse(Call<MaterialInOutResultBean> call, Response<MaterialInOutResultBean> response) {
                    if (seq != requestSeq) {
                        return;
                    }
                    if (response.body() == null) {
                        if (response.code() != 401) {
                            Toast.makeText(ApplyOutASearchctivity.this, "网络请求异常" + response.code(), Toast.LENGTH_SHORT).show();
                        }
                        binding.courtList.refreshComplete();
                        binding.courtList.loadMoreComplete();
                        return;
                    }
                    tempqiuZhuResultBean = response.body();
                    if (!TextUtils.equals("200", tempqiuZhuResultBean.getRet())) {
                        Toast.makeText(ApplyOutASearchctivity.this, tempqiuZhuResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        if (tempqiuZhuResultBean.getOrderList().size() >= 1) {
                            lastPageId = tempqiuZhuResultBean.getOrderList().get(tempqiuZhuResultBean.getOrderList().size() - 1).getId();
                        }
                        if (loadMore) {
                            qiuZhuResultBean.getOrderList().addAll(tempqiuZhuResultBean.getOrderList());
                            adapter.notifyDataSetChanged();
                            if (tempqiuZhuResultBean.getOrderList().size() < 50) {
                                binding.courtList.setLoadingMoreEnabled(false);
                            }

                        } else {
                            qiuZhuResultBean = tempqiuZhuResultBean;
                            adapter = new ApplyOutAdapter(qiuZhuResultBean.getOrderList(), new MyItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    Intent intent = new Intent(ApplyOutASearchctivity.this, AddApplyOutActivity.class);
                                    intent.putExtra("data", (Serializable) qiuZhuResultBean.getOrderList().get(position));
                                    startActivity(intent);
                                }
                            });
                            binding.courtList.setAdapter(adapter);
                        }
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

    /**
     * Current search text, kept so refresh, load-more and broadcasts all reuse the term last
     * typed.
     */
    String searchName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAppyOutSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Every edit starts a new search from page one, so each keystroke sends a request and the
        // counter in getdata keeps only the latest one's replies.
        binding.titleCenterText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while there is text to clear.
                if (s.toString().length() > 0) {
                    binding.clearPhone.setVisibility(View.VISIBLE);
                } else {
                    binding.clearPhone.setVisibility(View.GONE);
                }
                searchName = s.toString();
                getdata(false, true,searchName);
            }
        });
        binding.clearPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which hides the button and searches
                // with an empty name.
                binding.titleCenterText.setText("");
            }
        });
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The receiver registered with this manager is removed through the same instance in
        // onDestroy.
        broadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ApplyOutASearchctivity.this);
        intentFilter = new IntentFilter();
        // Another screen can send these actions to reload the current search from the first page.
        intentFilter.addAction("android.intent.action.MATERIAL_IN_OUT_CHANGE");
        intentFilter.addAction("android.intent.action.APPLY_OUT_CHANGE");
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if ("android.intent.action.MATERIAL_IN_OUT_CHANGE".equals(intent.getAction()) || "android.intent.action.APPLY_OUT_CHANGE".equals(intent.getAction())) {
                    getdata(false, true,searchName);
                }
            }
        };
        broadcastManager.registerReceiver(mReceiver, intentFilter);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        binding.courtList.setLayoutManager(llm);
        binding.courtList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getdata(false, true,searchName);
            }

            @Override
            public void onLoadMore() {
                getdata(true, false,searchName);
            }
        });
        // Placeholder adapter with no list, so the view has an adapter before the first reply
        // installs an ApplyOutAdapter; its click handler does nothing.
        binding.courtList.setAdapter(new BuyInAdapter(null, new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        }));
        binding.courtList.setLoadingMoreEnabled(true);
        // Drives the loading listener's onRefresh, so the first page loads through the same
        // getdata(false, true, ...) path as a pull-down.
        binding.courtList.refresh();
    }


    IntentFilter intentFilter;
    BroadcastReceiver mReceiver;
    androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager;

    @Override
    protected void onDestroy() {
        // Unregisters the receiver added in onCreate so broadcasts stop reaching this finished
        // screen.
        broadcastManager.unregisterReceiver(mReceiver);
        super.onDestroy();
    }

}
