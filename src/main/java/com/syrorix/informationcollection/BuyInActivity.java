/*
 * Shows a paged list of material in/out orders in an XRecyclerView, fetched through the Retrofit
 * interface that RetrofitManager provides. onCreate wires the title buttons and registers a local
 * broadcast receiver. It also sets a pull-to-refresh and load-more listener and then starts a
 * refresh of the list. getdata picks a type filter from the launching intent's "type" extra and
 * sends the request with lastPageId as the cursor. On success it either replaces the list and
 * adapter or appends to the existing list. lastPageId, qiuZhuResultBean and adapter carry over
 * between calls, so a load-more relies on an earlier refresh having set them.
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

import com.syrorix.informationcollection.adapter.BuyInAdapter;
import com.syrorix.informationcollection.beans.MaterialInOutResultBean;
import com.syrorix.informationcollection.beans.RetrofitManager;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyInActivity extends BaseActivity {

    /**
     * Paging cursor: 0 asks for the first page, otherwise it holds the id of the last order
     * received and is sent with the next request.
     */
    int lastPageId = 0;

    @BindView(R.id.court_list)
    XRecyclerView neighberList;
    @BindView(R.id.add_repair)
    ImageView addRepair;

    /**
     * Result now on screen; its order list is the one handed to the adapter, and load-more appends
     * into that same list.
     */
    MaterialInOutResultBean qiuZhuResultBean;
    BuyInAdapter adapter;
    /**
     * Body of the latest response, held here before it is merged into or swapped for
     * qiuZhuResultBean.
     */
    MaterialInOutResultBean tempqiuZhuResultBean;
    @BindView(R.id.title_center_image)
    ImageView titleCenterImage;
    @BindView(R.id.title_center_text)
    TextView titleCenterText;
    @BindView(R.id.title_center)
    RelativeLayout titleCenter;
    @BindView(R.id.title_left_image)
    ImageView titleLeftImage;
    @BindView(R.id.title_left_text)
    TextView titleLeftText;
    @BindView(R.id.title_left)
    RelativeLayout titleLeft;
    @BindView(R.id.title_right)
    RelativeLayout titleRight;
    @BindView(R.id.title_right_image)
    ImageView titleRightImage;
    @BindView(R.id.title_sep)
    View titleSep;
    @BindView(R.id.title_content_container)
    LinearLayout titleContentContainer;

    /**
     * Listens for the list-change action so the list reloads when a change is signalled; the
     * receiver is unregistered in onDestroy.
     */
    androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager;
    IntentFilter intentFilter;
    BroadcastReceiver mReceiver;
    /**
     * Loads one page: isLoadingMore chooses between appending and replacing, and refresh resets
     * the cursor and the list's load-more state first.
     */
    public void getdata(boolean isLoadingMore,boolean refresh,int page) {
        // A refresh starts over from cursor 0 and turns load-more back on, since an earlier short
        // page may have switched it off.
        if (refresh){
            lastPageId = 0;
            neighberList.setLoadingMoreEnabled(true);
            neighberList.setNoMore(false);
            neighberList.reset();
        }

        String types;
        // Maps the type extra to a filter: 1 gives "1", 2 gives "2", 3 gives "3,4", and anything
        // else, including a missing extra read as 0, gives "1,2,3,4".
        if (getIntent().getIntExtra("type", 0) == 1) {
            types = "1";
        } else if (getIntent().getIntExtra("type", 0) == 2) {
            types = "2";
        } else if (getIntent().getIntExtra("type", 0) == 3) {
            types = "3,4";
        } else {
            types = "1,2,3,4";
        }
        // Multi-value filters such as "3,4" (length 3) take this branch and pass types as the
        // third argument; the single-character ones for types 1 and 2 use the other argument order
        // below.
        if (types.length() > 1) {
            RetrofitManager.getInstance().getAllRequestInter().getMaterailInOutList("", lastPageId, types).enqueue(new Callback<MaterialInOutResultBean>() {

                @Override
                public void onResponse(Call<MaterialInOutResultBean> call, Response<MaterialInOutResultBean> response) {

                    // When body() is null nothing more is read. Status 401 shows no toast, and any
                    // other status is shown with its code.
                    if (response.body() == null) {
                        if (response.code() == 401) {
                        } else {
                            Toast.makeText(BuyInActivity.this, "网络请求异常" + response.code(), Toast.LENGTH_SHORT).show();
                        }
                        neighberList.refreshComplete();
                        neighberList.loadMoreComplete();
                        return;
                    }
                    tempqiuZhuResultBean = response.body();

                    // Any ret other than "200" shows the server message and leaves the list and
                    // the cursor unchanged.
                    if (!TextUtils.equals("200", tempqiuZhuResultBean.getRet())) {
                        Toast.makeText(BuyInActivity.this, tempqiuZhuResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        // The last order's id becomes the next cursor; an empty page keeps the old
                        // cursor.
                        if (tempqiuZhuResultBean.getOrderList().size() >= 1) {
                            lastPageId = tempqiuZhuResultBean.getOrderList().get(tempqiuZhuResultBean.getOrderList().size() - 1).getId();
                        }
                        // A page shorter than 50 is treated as the end of data. For example, 37
                        // orders turn load-more off until the next refresh, while exactly 50 leave
                        // it on.
                        if (tempqiuZhuResultBean.getOrderList().size() < 50){
                            neighberList.setLoadingMoreEnabled(false);
                        }
                        // Load-more adds the new orders to the list that was passed to the
                        // adapter, then asks the adapter to redraw.
                        if (isLoadingMore) {
                            qiuZhuResultBean.getOrderList().addAll(tempqiuZhuResultBean.getOrderList());
                            adapter.notifyDataSetChanged();
                        } else {
                            // A fresh load replaces the held result and builds a new adapter. The
                            // click listener reads qiuZhuResultBean at click time, so it also sees
                            // orders appended later.
                            qiuZhuResultBean = tempqiuZhuResultBean;
                            adapter = new BuyInAdapter(qiuZhuResultBean.getOrderList(), new MyItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    Intent intent = new Intent(BuyInActivity.this, AddBuyInActivity.class);
                                    // The clicked order goes to AddBuyInActivity under "data"; the
                                    // cast needs the order object to be Serializable at run time.
                                    intent.putExtra("data", (Serializable) qiuZhuResultBean.getOrderList().get(position));
                                    startActivity(intent);

                                }
                            });
                            neighberList.setAdapter(adapter);
                        }
                    }
                    // Both completion calls run whichever action started the request, so the
                    // refresh or load-more indicator always stops.
                    neighberList.refreshComplete();
                    neighberList.loadMoreComplete();
                }

                @Override
                public void onFailure(Call<MaterialInOutResultBean> call, Throwable throwable) {
                    // On a transport failure the only effect is ending the indicators; no message
                    // is shown and the list stays as it was.
                    neighberList.refreshComplete();
                    neighberList.loadMoreComplete();
                }
            });
        } else {
            // Handled the same way as the branch above; only the request arguments differ, with
            // types first and the empty string second.
            RetrofitManager.getInstance().getAllRequestInter().getMaterailInOutList(types,"",lastPageId).enqueue(new Callback<MaterialInOutResultBean>() {

                @Override
                public void onResponse(Call<MaterialInOutResultBean> call, Response<MaterialInOutResultBean> response) {

                    if (response.body() == null) {
                        if (response.code() == 401) {
                        } else {
                            Toast.makeText(BuyInActivity.this, "网络请求异常" + response.code(), Toast.LENGTH_SHORT).show();
                        }
                        neighberList.refreshComplete();
                        neighberList.loadMoreComplete();
                        return;
                    }
                    tempqiuZhuResultBean = response.body();

                    if (!TextUtils.equals("200", tempqiuZhuResultBean.getRet())) {
                        Toast.makeText(BuyInActivity.this, tempqiuZhuResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        if (tempqiuZhuResultBean.getOrderList().size() >= 1) {
                            lastPageId = tempqiuZhuResultBean.getOrderList().get(tempqiuZhuResultBean.getOrderList().size() - 1).getId();
                        }
                        if (tempqiuZhuResultBean.getOrderList().size() < 50){
                            neighberList.setLoadingMoreEnabled(false);
                        }
                        if (isLoadingMore) {
                            qiuZhuResultBean.getOrderList().addAll(tempqiuZhuResultBean.getOrderList());
                            adapter.notifyDataSetChanged();
                        } else {
                            qiuZhuResultBean = tempqiuZhuResultBean;
                            adapter = new BuyInAdapter(qiuZhuResultBean.getOrderList(), new MyItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    Intent intent = new Intent(BuyInActivity.this, AddBuyInActivity.class);
                                    intent.putExtra("data", (Serializable) qiuZhuResultBean.getOrderList().get(position));
                                    startActivity(intent);

                                }
                            });
                            neighberList.setAdapter(adapter);
                        }
                    }
                    neighberList.refreshComplete();
                    neighberList.loadMoreComplete();
                }

                @Override
                public void onFailure(Call<MaterialInOutResultBean> call, Throwable throwable) {
                    neighberList.refreshComplete();
                    neighberList.loadMoreComplete();
                }
            });
        }
    }

    /**
     * ButterKnife.bind must run after setContentView and before any bound field is used below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_in);
        ButterKnife.bind(this);
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuyInActivity.this.finish();
            }
        });
        addRepair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BuyInActivity.this, AddBuyInActivity.class);
                startActivity(intent);
            }
        });
        // The search screen receives the same type extra this screen was opened with.
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BuyInActivity.this, BuyInSearchActivity.class);
                intent.putExtra("type", getIntent().getIntExtra("type", 0));
                startActivity(intent);
            }
        });
        broadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this);
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.BUY_IN_LIST_CHANGE");

        // A list-change broadcast triggers a full reload from cursor 0, as a pull-to-refresh
        // would.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("android.intent.action.BUY_IN_LIST_CHANGE".equals(intent.getAction())) {
                    getdata(false, true, 0);

                }
            }
        };
        broadcastManager.registerReceiver(mReceiver, intentFilter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        neighberList.setLayoutManager(layoutManager);
        // Pull-to-refresh reloads from the start, and load-more fetches the page after lastPageId;
        // the third argument is 0 in both.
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
        // Placeholder adapter with no list and a click that does nothing, so the list has an
        // adapter until the first successful response replaces it.
        neighberList.setAdapter(new BuyInAdapter(null, new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        }));
        neighberList.setLoadingMoreEnabled(true);
        // Starts the first load once the listener and adapter are in place.
        neighberList.refresh();

    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps later broadcasts from calling getdata on a
        // destroyed activity.
        broadcastManager.unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
