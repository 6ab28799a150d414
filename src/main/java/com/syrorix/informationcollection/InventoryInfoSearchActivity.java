/*
 * Searches the stock list on the device by name, model or brand. It loads the same list as the
 * main inventory screen, keeps the full result, and rebuilds a filtered list on every text change.
 * Tapping a result with a nonzero id opens its in/out record screen, with no admin check. The list
 * reloads on first display, on pull-down, and on the SHIFT_LIST_CHANGE local broadcast, and a
 * reload shows the unfiltered list. The clear button empties the query, and the cancel button
 * closes the screen.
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

import com.syrorix.informationcollection.adapter.InventoryInfoAdapter;
import com.syrorix.informationcollection.beans.RetrofitManager;
import com.syrorix.informationcollection.beans.StockListResultBean;
import com.syrorix.informationcollection.databinding.ActivityInventoryInfoSearchBinding;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InventoryInfoSearchActivity extends ViewBindingBaseActivity<ActivityInventoryInfoSearchBinding> {
    InventoryInfoAdapter adapter;
    int lastPageId = 0;
    /**
     * Holds the most recent query text, written only by the text watcher.
     */
    String searchName = "";
    /**
     * This one list object is cleared and refilled on every text change. The current adapter holds
     * it, and the click listener indexes it.
     */
    List<StockListResultBean.StockListBean> searchData = new ArrayList<>();
    /**
     * Holds the full unfiltered result of the last successful load. It stays null until a load
     * succeeds, and the filter skips it until then.
     */
    StockListResultBean stockListResultBean;
    IntentFilter intentFilter;
    BroadcastReceiver mReceiver;
    androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager;

    /**
     * Same fetch as InventoryInfoActivity but with no totals row. On success the adapter shows the
     * full list and replaces any filtered view. A null body() ends the refresh and returns.
     */
    public void getdata() {
        RetrofitManager.getInstance().getAllRequestInter().getStockList().enqueue(new Callback<StockListResultBean>() {
            @Override
            public void onResponse(Call<StockListResultBean> call, Response<StockListResultBean> response) {
                if (response.body() == null) {
                    if (response.code() != 401)
                        Toast.makeText(InventoryInfoSearchActivity.this, "网络请求异常" + response.code(), Toast.LENGTH_SHORT).show();
                    binding.courtList.refreshComplete();
                    return;
                }
                StockListResultBean result = response.body();
                // A missing or non-"200" ret shows the server message and leaves whatever list is
                // currently displayed.
                if (!TextUtils.equals("200", result.getRet())) {
                    Toast.makeText(InventoryInfoSearchActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    // Storing the result here is what lets later keystrokes filter the new data.
                    // The list on screen becomes the full list, even if a query is still typed.
                    stockListResultBean = result;
                    binding.courtList.setAdapter(adapter = new InventoryInfoAdapter(stockListResultBean.getStockList(), new MyItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Unlike the main inventory screen, any user can open a row here, as
                            // long as its id is nonzero.
                            if (stockListResultBean.getStockList().get(position).getId() != 0) {
                                Intent intent = new Intent(InventoryInfoSearchActivity.this, MaterialInOutRecordActivity.class);
                                intent.putExtra("id", stockListResultBean.getStockList().get(position).getId());
                                startActivity(intent);
                            }
                        }
                    }));
                }
                // This runs on both the error and success branches, so the refresh indicator stops
                // either way.
                binding.courtList.refreshComplete();
            }

            @Override
            public void onFailure(Call<StockListResultBean> call, Throwable t) {
                // A failed request stops the indicator and leaves the current list shown.
                binding.courtList.refreshComplete();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is assigned inside this expression before the root view is set. All later view
        // access goes through it.
        setContentView((binding = ActivityInventoryInfoSearchBinding.inflate(getLayoutInflater())).getRoot());

        binding.titleCenterText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the query holds at least one character.
                if (s.toString().length() > 0) {
                    binding.clearPhone.setVisibility(View.VISIBLE);
                } else {
                    binding.clearPhone.setVisibility(View.GONE);
                }
                searchName = s.toString();
                searchData.clear();
                // the stock list may not have been loaded yet
                if (stockListResultBean != null && stockListResultBean.getStockList() != null) {
                    for (int i = 0; i < stockListResultBean.getStockList().size(); i++) {
                        // Matching is a case-sensitive substring test, and each field is checked
                        // only when it is non-empty. For example, brand "Acme" matches "cm" but
                        // not "AC". An empty query matches every row with at least one non-empty
                        // field, because contains("") is true.
                        if ((!TextUtils.isEmpty(stockListResultBean.getStockList().get(i).getName()) && stockListResultBean.getStockList().get(i).getName().contains(searchName)) ||
                                (!TextUtils.isEmpty(stockListResultBean.getStockList().get(i).getModel()) && stockListResultBean.getStockList().get(i).getModel().contains(searchName)) ||
                                (!TextUtils.isEmpty(stockListResultBean.getStockList().get(i).getBrand()) && stockListResultBean.getStockList().get(i).getBrand().contains(searchName))) {
                            searchData.add(stockListResultBean.getStockList().get(i));
                        }
                    }
                }
                // A new adapter is set even when nothing matches or no data has loaded yet, so the
                // screen then shows an empty list.
                binding.courtList.setAdapter(adapter = new InventoryInfoAdapter(searchData, new MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // position indexes searchData, the filtered list, not the full stock list.
                        if (searchData.get(position).getId() != 0) {
                            Intent intent = new Intent(InventoryInfoSearchActivity.this, MaterialInOutRecordActivity.class);
                            intent.putExtra("id", searchData.get(position).getId());
                            startActivity(intent);
                        }
                    }
                }));
            }
        });
        binding.clearPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which hides this button and rebuilds
                // the list for the empty query.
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
        intentFilter.addAction("android.intent.action.SHIFT_LIST_CHANGE");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only this action reloads the list, even though the filter registers nothing
                // else.
                if ("android.intent.action.SHIFT_LIST_CHANGE".equals(intent.getAction())) {
                    getdata();
                }
            }
        };
        // This local registration is matched by the unregister in onDestroy.
        broadcastManager.registerReceiver(mReceiver, intentFilter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.courtList.setLayoutManager(linearLayoutManager);
        binding.courtList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getdata();
            }

            @Override
            public void onLoadMore() {

            }
        });
        // Placeholder until data arrives. refresh() runs only after the listener and this adapter are
        // set.
        binding.courtList.setAdapter(new InventoryInfoAdapter(null, new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        }));
        // onLoadMore does nothing, so paging is off and one request returns the whole list.
        binding.courtList.setLoadingMoreEnabled(false);
        binding.courtList.refresh();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops broadcasts from calling getdata on a destroyed screen.
        broadcastManager.unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
