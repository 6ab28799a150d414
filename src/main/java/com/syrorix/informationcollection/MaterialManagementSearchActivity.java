/*
 * Searches a paged list of materials by name and shows the results in a pull-to-refresh list.
 * Every change to the search box, a pull-down, and a local MATERIAL_LIST_CHANGE broadcast all
 * restart from the first page through getdata, while scrolling to the end appends the next page.
 * Paging is keyed by the id of the last item received rather than by page number, and a sequence
 * counter drops replies to requests that a newer refresh has replaced. Tapping an item either
 * returns it to the caller as the activity result or opens it for editing, depending on the
 * "channel" extra.
 */
package com.syrorix.informationcollection;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syrorix.informationcollection.adapter.MaterialManagementAdapter;
import com.syrorix.informationcollection.beans.MaterailListResultBean;
import com.syrorix.informationcollection.beans.RetrofitManager;
import com.syrorix.informationcollection.databinding.ActivityMaterailManagementSearchBinding;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MaterialManagementSearchActivity extends ViewBindingBaseActivity<ActivityMaterailManagementSearchBinding> {
    /**
     * Cursor sent with each request: 0 asks for the first page, otherwise it holds the id of the
     * last item received.
     */
    int lastPageId = 0;
    /**
     * List shown by the current adapter; appended pages are added to its material list.
     */
    MaterailListResultBean qiuZhuResultBean;
    /**
     * Latest response body, kept only until it is merged into or replaces the shown list.
     */
    MaterailListResultBean tempqiuZhuResultBean;
    MaterialManagementAdapter adapter;
    LinearLayout titleContentContainer;
    androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager;
    BroadcastReceiver mReceiver;
    IntentFilter intentFilter;
    /**
     * Current text of the search box, reused by pull-to-refresh, load-more and the broadcast
     * receiver.
     */
    String searchName = "";
    /**
     * Incremented only on refresh, so replies to any request sent before the latest refresh are
     * ignored.
     */
    int requestSeq = 0;
    /**
     * With isfresh true the cursor and the list's footer state are reset before the request; with
     * append true the reply is added to the shown list, otherwise it replaces the list and its
     * adapter.
     */
    public void getdata(boolean append, boolean isfresh, String name) {
        if (isfresh) {
            lastPageId = 0;
            // A load-more in flight when a refresh starts carries the old number and is discarded
            // on arrival.
            requestSeq++;
            // Re-enabled here because an earlier short page may have turned load-more off.
            binding.courtList.setLoadingMoreEnabled(true);
            binding.courtList.setNoMore(false);
            binding.courtList.reset();
        }
        Call<MaterailListResultBean> requestCall = RetrofitManager.getInstance().getAllRequestInter().getMaterailList(name, lastPageId);
        // Captured after any increment above, so this request carries the number of the refresh it
        // belongs to.
        final int seq = requestSeq;
        requestCall.enqueue(new Callback<MaterailListResultBean>() {
            @Override
            public void onResponse(Call<MaterailListResultBean> call, Response<MaterailListResultBean> response) {
                // A stale reply returns before touching the list, and also skips the
                // refreshComplete calls below.
                if (seq != requestSeq) {
                    return;
                }
                tempqiuZhuResultBean = response.body();
                // A null body means the reply could not be read as the expected bean; a 401 gets
                // no toast, any other code is shown in one.
                if (tempqiuZhuResultBean == null) {
                    if (response.code() != 401)
                        Toast.makeText(MaterialManagementSearchActivity.this, "网络请求异常" + response.code(), Toast.LENGTH_SHORT).show();
                    // Both spinners are stopped on every exit path, since the same method serves
                    // refresh and load-more.
                    binding.courtList.refreshComplete();
                    binding.courtList.loadMoreComplete();
                    return;
                }
                // The status field is compared as the text "200", so a missing status falls
                // through to the message toast.
                if (TextUtils.equals("200", tempqiuZhuResultBean.getRet())) {
                    if (tempqiuZhuResultBean.getMaterialList().size() >= 1) {
                        // Example: a page whose last item has id 120 makes the next load-more
                        // request start after 120. An empty page leaves the cursor unchanged.
                        lastPageId = tempqiuZhuResultBean.getMaterialList().get(tempqiuZhuResultBean.getMaterialList().size() - 1).getId();
                    }
                    if (append) {
                        // Requires an earlier non-append reply to have set qiuZhuResultBean and
                        // adapter.
                        qiuZhuResultBean.getMaterialList().addAll(tempqiuZhuResultBean.getMaterialList());
                        adapter.notifyDataSetChanged();
                        // 50 is the full page size, so a shorter page is taken as the end.
                        // Example: a load-more returning 30 items turns load-more off until the
                        // next refresh.
                        if (tempqiuZhuResultBean.getMaterialList().size() < 50) {
                            binding.courtList.setLoadingMoreEnabled(false);
                        }
                    } else {
                        qiuZhuResultBean = tempqiuZhuResultBean;
                        // A new adapter is built on each refresh, and its click handler reads from
                        // the list held at the time of the click.
                        adapter = new MaterialManagementAdapter(qiuZhuResultBean.getMaterialList(), new MyItemClickListener() {
                            @Override
                            public void onItemClick(View v, int pos) {
                                // A channel of 1 makes this screen a picker: the tapped item is
                                // returned in the "data" extra and the screen closes. Without the
                                // extra the value defaults to 0.
                                if (getIntent().getIntExtra("channel", 0) == 1) {
                                    Intent data = new Intent();
                                    data.putExtra("data", (Serializable) qiuZhuResultBean.getMaterialList().get(pos));
                                    setResult(Activity.RESULT_OK, data);
                                    finish();
                                } else {
                                    // Any other channel opens the tapped item in
                                    // AddMaterialActivity, and this screen stays open.
                                    Intent intent = new Intent(v.getContext(), AddMaterialActivity.class);
                                    intent.putExtra("data", (Serializable) qiuZhuResultBean.getMaterialList().get(pos));
                                    startActivity(intent);
                                }

                            }
                        });
                        // 2. 设置适配器
                        binding.courtList.setAdapter(adapter);

                    }
                } else {
                    // A non-"200" status leaves the shown list and cursor as they were.
                    Toast.makeText(MaterialManagementSearchActivity.this, tempqiuZhuResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                binding.courtList.refreshComplete();
                binding.courtList.loadMoreComplete();
            }

            @Override
            public void onFailure(Call<MaterailListResultBean> call, Throwable t) {
                // A failed request changes no data, so a later refresh or load-more resends it
                // with the same cursor.
                binding.courtList.refreshComplete();
                binding.courtList.loadMoreComplete();
            }
        });
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is the field declared by ViewBindingBaseActivity, so it is assigned before any
        // listener below can use it.
        binding = ActivityMaterailManagementSearchBinding.inflate(getLayoutInflater());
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
                if(s.toString().length()>0){
                    binding.clearPhone.setVisibility(View.VISIBLE);
                }else{
                    binding.clearPhone.setVisibility(View.GONE);
                }
                searchName=s.toString();
                // Every edit, including clearing the box, starts a fresh first-page request.
                // Earlier requests are dropped by the sequence check.
                getdata(false,true,searchName);
            }
        });
        binding.clearPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which hides this button and reloads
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
        broadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this);
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.MATERIAL_LIST_CHANGE");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The action is checked again even though the filter admits only this action.
                if ("android.intent.action.MATERIAL_LIST_CHANGE".equals(intent.getAction())) {
                    getdata(false, true, searchName);
                }
            }
        };
        // Registered on the local manager, so only broadcasts sent inside this app through
        // LocalBroadcastManager reach it.
        broadcastManager.registerReceiver(mReceiver, intentFilter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // 1. 设置布局管理器
        binding.courtList.setLayoutManager(linearLayoutManager);
        // 3. 设置监听器
        binding.courtList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getdata(false, true, searchName);
            }

            @Override
            public void onLoadMore() {
                // Load-more keeps the current cursor and search text and appends to the shown
                // list.
                getdata(true, false, searchName);
            }
        });
        // Placeholder adapter with no data and a no-op click handler, shown until the first reply
        // arrives.
        binding.courtList.setAdapter(new MaterialManagementAdapter(null, new MyItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {

            }
        }));
        binding.courtList.setLoadingMoreEnabled(true);
        // Runs after the loading listener is set, so this first refresh reaches onRefresh and
        // loads page one.
        binding.courtList.refresh();
    }

    @Override
    protected void onDestroy() {
        // Receives the same receiver object that was passed to broadcastManager.registerReceiver in onCreate.
        broadcastManager.unregisterReceiver(mReceiver);
        // Unregistering before the base teardown keeps broadcasts from calling getdata on a
        // destroyed activity.
        super.onDestroy();
    }
}
