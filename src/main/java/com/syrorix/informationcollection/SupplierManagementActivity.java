/*
 * Lists suppliers in a pull-to-refresh list that loads further pages by cursor, and either returns
 * a picked supplier to its caller or opens that supplier. onCreate wires the title buttons, a
 * local broadcast receiver and the list's loading listener, then starts a refresh. Each refresh or
 * load-more goes through getdata, whose callback replaces or extends the shared qiuZhuResultBean
 * and adapter. The "channel" extra selects pick mode: when it is 1, item taps and picks coming
 * back from the search screen end this activity with RESULT_OK and the chosen supplier. The
 * receiver is registered in onCreate and removed in onDestroy.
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

import com.syrorix.informationcollection.adapter.SupplierManagementAdapter;
import com.syrorix.informationcollection.beans.RetrofitManager;
import com.syrorix.informationcollection.beans.SupplierListResultBean;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SupplierManagementActivity extends BaseActivity {
    @BindView(R.id.court_list)
    XRecyclerView neighberList;
    /**
     * Rebuilt on every refresh around qiuZhuResultBean's list. Load-more appends to that same list
     * and notifies this adapter, so both must come from the same refresh.
     */
    SupplierManagementAdapter adapter;
    @BindView(R.id.add_repair)
    ImageView addRepair;

    /**
     * Holds the list shown now; item taps read their positions from it.
     */
    SupplierListResultBean qiuZhuResultBean;
    //临时存储
    SupplierListResultBean tempqiuZhuResultBean;
    /**
     * Paging cursor: the id of the last supplier received, or 0 to request the first page.
     */
    int lastPageId = 0;

    /**
     * Fetches one page. A refresh first resets the cursor and the list's load-more state, and its
     * result replaces the data; a load-more sends the current cursor and appends. The result
     * arrives asynchronously, and every path in the callback ends both the refresh and load-more
     * indicators.
     */
    public void getdata(boolean isLoadingMore, boolean isRefresh, int dataType) {

        if (isRefresh) {
            lastPageId = 0;
            neighberList.setLoadingMoreEnabled(true);
            neighberList.setNoMore(false);
            neighberList.reset();
        }
        // The empty string sends no name filter, and lastPageId is the cursor. For example, after
        // a page whose last supplier has id 130, the next load-more passes 130.
        RetrofitManager.getInstance().getAllRequestInter().getSupplierList("", lastPageId)
                .enqueue(new Callback<SupplierListResultBean>() {

                    @Override
                    public void onFailure(Call<SupplierListResultBean> call, Throwable t) {
                        // Both indicators are stopped because a failure may belong to either a
                        // refresh or a load-more.
                        neighberList.refreshComplete();
                        neighberList.loadMoreComplete();
                    }

                    @Override
                    public void onResponse(Call<SupplierListResultBean> call, Response<SupplierListResultBean> response) {
                        // When response.body() is null, a toast shows response.code() unless it is 401,
                        // and the method ends the refresh and load-more before returning.
                        if (response.body() == null) {
                            if (response.code() != 401) {
                                Toast.makeText(SupplierManagementActivity.this, "网络请求异常" + response.code(), Toast.LENGTH_SHORT).show();
                            }
                            neighberList.refreshComplete();
                            neighberList.loadMoreComplete();
                            return;
                        }
                        tempqiuZhuResultBean = response.body();
                        // ret is compared as the string "200"; any other value shows the server's
                        // msg and leaves the list untouched.
                        if (TextUtils.equals("200", tempqiuZhuResultBean.getRet())) {
                            if (tempqiuZhuResultBean.getSupplierList().size() >= 1) {
                                // An empty page leaves the cursor unchanged.
                                lastPageId = tempqiuZhuResultBean.getSupplierList().get(tempqiuZhuResultBean.getSupplierList().size() - 1).getId();
                            }
                            // This append path relies on qiuZhuResultBean and adapter having been
                            // set by an earlier refresh.
                            if (isLoadingMore) {
                                qiuZhuResultBean.getSupplierList().addAll(tempqiuZhuResultBean.getSupplierList());
                                adapter.notifyDataSetChanged();
                                // A short page, under 50 items, is taken as the end of the list,
                                // so load-more is switched off until the next refresh turns it
                                // back on; for example, 50 items keep it enabled and 37 disable
                                // it.
                                if (tempqiuZhuResultBean.getSupplierList().size() < 50) {
                                    neighberList.setLoadingMoreEnabled(false);
                                }
                            } else {
                                // A refresh swaps in the new result object and a new adapter
                                // rather than clearing the old list.
                                qiuZhuResultBean = tempqiuZhuResultBean;
                                adapter = new SupplierManagementAdapter(qiuZhuResultBean.getSupplierList(), new MyItemClickListener() {
                                    @Override
                                    public void onItemClick(View v, int position) {
                                        // channel is read from the launching intent at tap time. A
                                        // value of 1 means the tapped supplier is returned as
                                        // "data" and this screen closes.
                                        if (getIntent().getIntExtra("channel", 0) == 1) {
                                            Intent intent = new Intent();
                                            intent.putExtra("data", qiuZhuResultBean.getSupplierList().get(position));
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        } else {
                                            // In any other mode the tap starts AddSupplierActivity
                                            // with the tapped supplier as its "data" extra.
                                            Intent intent = new Intent(v.getContext(), AddSupplierActivity.class);
                                            intent.putExtra("data", qiuZhuResultBean.getSupplierList().get(position));
                                            startActivity(intent);
                                        }

                                    }
                                });
                                neighberList.setAdapter(adapter);
                            }
                        } else {
                            Toast.makeText(SupplierManagementActivity.this, tempqiuZhuResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        neighberList.refreshComplete();
                        neighberList.loadMoreComplete();
                    }
                });
    }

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
    @BindView(R.id.title_right)
    RelativeLayout titleRight;
    @BindView(R.id.title_sep)
    View titleSep;
    @BindView(R.id.title_content_container)
    LinearLayout titleContentContainer;

    /**
     * Delivers in-process SUPPLIER_LIST_CHANGE broadcasts, each of which makes the list reload
     * from its first page.
     */
    androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager;
    //意图过滤器
    IntentFilter intentFilter;
    //自定义广播接收者
    BroadcastReceiver mReceiver;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the search screen started from titleRight. When it returns a pick,
        // that supplier is forwarded to this screen's own caller and this screen closes as well,
        // so one pick made in search ends both screens.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            // The extra is cast to SupplierListBean, the item type the search screen puts under
            // "data".
            intent.putExtra("data", (SupplierListResultBean.SupplierListBean) data.getSerializableExtra("data"));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_management);
        // Binding must follow setContentView, because it looks up the views in the layout just
        // set.
        ButterKnife.bind(this);
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addRepair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SupplierManagementActivity.this, AddSupplierActivity.class);
                startActivity(intent);
            }
        });

        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SupplierManagementActivity.this, SupplierManagementSearchActivity.class);
                // The pick mode is passed on so the search screen responds to taps the same way.
                intent.putExtra("channel", getIntent().getIntExtra("channel", 0));
                startActivityForResult(intent, 1);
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
                    // A change notice reloads from the first page and discards any pages already
                    // loaded.
                    getdata(false, true, 0);
                }
            }
        };
        //动态注册
        broadcastManager.registerReceiver(mReceiver, intentFilter);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        neighberList.setLayoutManager(layoutManager);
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
        // A placeholder adapter with no data and a no-op listener stands in until the first
        // response arrives.
        neighberList.setAdapter(new SupplierManagementAdapter(null, new MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        }));
        neighberList.setLoadingMoreEnabled(true);
        // refresh() starts the pull-to-refresh, which reaches onRefresh and so makes the first
        // getdata call.
        neighberList.refresh();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here balances the registration in onCreate, so the receiver does not
        // outlive the activity.
        broadcastManager.unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
