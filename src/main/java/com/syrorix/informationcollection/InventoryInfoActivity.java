/*
 * Shows the stock list in a pull-to-refresh list backed by a Retrofit request. The request runs on
 * first display, on every pull-down, and whenever a local broadcast with the SHIFT_LIST_CHANGE
 * action arrives. On success a synthetic totals row is put at the top of the list and a new
 * adapter is built over it. Tapping a row opens its in/out record screen, but only for rows with a
 * nonzero id and only for admin users. The title bar's left side closes the screen and its right
 * side opens the search screen.
 */
package com.syrorix.informationcollection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.adapter.InventoryInfoAdapter;
import com.syrorix.informationcollection.beans.RetrofitManager;
import com.syrorix.informationcollection.beans.StockListResultBean;
import com.syrorix.informationcollection.beans.UserResult;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InventoryInfoActivity extends BaseActivity {
    @BindView(R.id.court_list)
    XRecyclerView neighberList;
    InventoryInfoAdapter adapter;
    int lastPageId = 0;
    @BindView(R.id.title_left_image)
    ImageView titleLeftImage;
    @BindView(R.id.title_left_text)
    TextView titleLeftText;
    @BindView(R.id.title_left)
    RelativeLayout titleLeft;
    @BindView(R.id.title_center_text)
    TextView titleCenterText;
    @BindView(R.id.title_center_image)
    ImageView titleCenterImage;
    @BindView(R.id.title_center)
    RelativeLayout titleCenter;
    @BindView(R.id.title_right_image)
    ImageView titleRightImage;
    @BindView(R.id.add_repair)
    ImageView addRepair;
    @BindView(R.id.title_right)
    RelativeLayout titleRight;
    @BindView(R.id.title_sep)
    View titleSep;
    @BindView(R.id.title_content_container)
    LinearLayout titleContentContainer;
    /**
     * Holds the last successful response, including the inserted totals row at index 0. The row
     * click listener indexes this same list, so its positions line up with what the adapter shows.
     */
    StockListResultBean stockListResultBean;
    /**
     * Together with mReceiver and broadcastManager, this is set up in onCreate and released in
     * onDestroy through the same manager instance.
     */
    IntentFilter intentFilter;
    BroadcastReceiver mReceiver;
    androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager;
    /**
     * With the no-argument constructor the default locale's pattern is used, so under a US locale
     * a sum of 12345.5 formats as "12,345.5".
     */
    DecimalFormat doubleFormat = new DecimalFormat();

    /**
     * Fetches the stock list and rebuilds the adapter on success. Every path ends the refresh.
     */
    public void getdata() {
        // The call runs asynchronously, and Retrofit on Android delivers the callback on the main
        // thread, so views can be touched directly inside it.
        RetrofitManager.getInstance().getAllRequestInter().getStockList().enqueue(new Callback<StockListResultBean>() {
            @Override
            public void onResponse(Call<StockListResultBean> call, Response<StockListResultBean> response) {
                // With a null body() only code() is reported, a 401 gets no toast, and
                // refreshComplete is called before the return.
                if (response.body() == null) {
                    if (response.code() != 401)
                        Toast.makeText(InventoryInfoActivity.this, "网络请求异常" + response.code(), Toast.LENGTH_SHORT).show();
                    neighberList.refreshComplete();
                    return;
                }
                StockListResultBean result = response.body();
                // TextUtils.equals is null-safe, so a missing ret also counts as failure. In that
                // case the message is shown and the previous adapter stays in place.
                if (!TextUtils.equals("200", result.getRet())) {
                    Toast.makeText(InventoryInfoActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    stockListResultBean = result;
                    // This row carries only the formatted total fee, the total count and type 1.
                    // It is a local object, not part of the server data.
                    StockListResultBean.StockListBean stockListBean = new StockListResultBean.StockListBean();
                    stockListBean.setStockTotalFee("" + doubleFormat.format(stockListResultBean.getTotalData().getSumStockTotalFee()));
                    stockListBean.setNum(stockListResultBean.getTotalData().getSumStock());
                    stockListBean.setType(1);
                    // The insert changes the list held inside the response bean, so every server
                    // row moves down one position behind the totals row.
                    stockListResultBean.getStockList().add(0, stockListBean);
                    // A fresh adapter is built on each successful load instead of updating the old
                    // one.
                    neighberList.setAdapter(adapter = new InventoryInfoAdapter(stockListResultBean.getStockList(), new MyItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Both conditions must hold. Non-admin users and rows whose id is 0
                            // get no reaction to a tap.
                            if (stockListResultBean.getStockList().get(position).getId() != 0 && UserResult.getInstance().getUser().isAdmin()) {
                                Intent intent = new Intent(InventoryInfoActivity.this, MaterialInOutRecordActivity.class);
                                intent.putExtra("id", stockListResultBean.getStockList().get(position).getId());
                                startActivity(intent);
                            }
                        }
                    }));
                }
                // This runs after both the error-message branch and the success branch, so the
                // refresh indicator always stops.
                neighberList.refreshComplete();
            }

            @Override
            public void onFailure(Call<StockListResultBean> call, Throwable t) {
                // A network failure only stops the refresh indicator and leaves the current list
                // as it is. No message is shown.
                neighberList.refreshComplete();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_info);
        ButterKnife.bind(this);
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InventoryInfoActivity.this, InventoryInfoSearchActivity.class);
                startActivity(intent);
            }
        });
        broadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this);
        intentFilter = new IntentFilter();
        // The same action string is checked again in onReceive, so only this action triggers a
        // reload.
        intentFilter.addAction("android.intent.action.SHIFT_LIST_CHANGE");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("android.intent.action.SHIFT_LIST_CHANGE".equals(intent.getAction())) {
                    getdata();
                }
            }
        };
        // A LocalBroadcastManager registration only receives intents sent through the same manager
        // inside this app process.
        broadcastManager.registerReceiver(mReceiver, intentFilter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        neighberList.setLayoutManager(linearLayoutManager);
        neighberList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getdata();
            }

            @Override
            public void onLoadMore() {

            }
        });
        // This placeholder adapter has no data and ignores taps. It is replaced when the first
        // successful response arrives.
        neighberList.setAdapter(new InventoryInfoAdapter(null, new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        }));
        // onLoadMore is empty, so paging is switched off and the whole list comes from one
        // request.
        neighberList.setLoadingMoreEnabled(false);
        // refresh() runs only after the layout manager, the loading listener and the adapter are set.
        neighberList.refresh();
    }


    @Override
    protected void onDestroy() {
        // Unregistering here matches the registration in onCreate. Without it the receiver would
        // keep calling getdata after the screen is gone.
        broadcastManager.unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
