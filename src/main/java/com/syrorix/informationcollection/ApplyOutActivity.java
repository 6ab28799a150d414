/*
 * Lists material in/out orders without a search term in a paged pull-to-refresh list, filtered by
 * the "type" extra in the same way as the search screen. getdata either resets and fetches the
 * first page, or sends the last seen id to fetch and append the next page of up to 50 rows. The
 * title's right button opens the search screen with type 2, the add button opens
 * AddApplyOutActivity with no row, and tapping a row opens it with that row. An APPLY_OUT_CHANGE
 * local broadcast reloads from page one, and the receiver stays registered from onCreate to
 * onDestroy.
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

import com.syrorix.informationcollection.adapter.ApplyOutAdapter;
import com.syrorix.informationcollection.adapter.BuyInAdapter;
import com.syrorix.informationcollection.beans.MaterialInOutResultBean;
import com.syrorix.informationcollection.beans.RetrofitManager;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplyOutActivity extends BaseActivity {
    /**
     * Views filled by ButterKnife.bind in onCreate; they are null before that call.
     */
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
    @BindView(R.id.title_right_image)
    ImageView titleRightImage;
    @BindView(R.id.title_right)
    RelativeLayout titleRight;
    @BindView(R.id.title_content_container)
    LinearLayout titleContentContainer;
    @BindView(R.id.title_sep)
    View titleSep;
    /**
     * The paged list that getdata fills and whose indicators every callback stops.
     */
    @BindView(R.id.court_list)
    XRecyclerView neighberList;
    @BindView(R.id.add_repair)
    ImageView addRepair;


    ApplyOutAdapter adapter;
    MaterialInOutResultBean qiuZhuResultBean;
    MaterialInOutResultBean tempqiuZhuResultBean;
    /**
     * Paging cursor: the id of the last row of the latest non-empty page, reset to 0 on every
     * clear.
     */
    int lastPageId = 0;

    /**
     * loadMore picks append over replace when the reply lands, and clear resets paging first;
     * callers use (false, true) for a reload and (true, false) for the next page, always with 0 as
     * the third argument.
     */
    public void getdata(boolean loadMore, boolean clear, int type) {
        if (clear) {
            // Resetting also turns load-more back on and clears the no-more state that a short
            // page may have set.
            lastPageId = 0;
            neighberList.setLoadingMoreEnabled(true);
            neighberList.setNoMore(false);
            neighberList.reset();
        }
        String type222 = "1,2,3,4";
        // Extra 1 maps to "1", 2 to "2", 3 to "3,4", and anything else, including a missing extra,
        // to "1,2,3,4".
        if(getIntent().getIntExtra("type",0)==1){
            type222 = "1";
        }else if(getIntent().getIntExtra("type",0)==2){
            type222 = "2";
        }else if(getIntent().getIntExtra("type",0)==3){
            type222 = "3,4";
        }else{
            type222 = "1,2,3,4";
        }
        // "1" and "2" have length 1 and go to the overload that takes type first; "3,4" and
        // "1,2,3,4" go to the one that takes the empty search name first.
        if(type222.length()>1){
            RetrofitManager.getInstance().getAllRequestInter().getMaterailInOutList(
                    "",
                    lastPageId,
                    type222
            ).enqueue(new Callback<MaterialInOutResultBean>() {
                @Override
                public void onResponse(Call<MaterialInOutResultBean> call, Response<MaterialInOutResultBean> response) {
                    // A null body ends handling with the list untouched. The toast shows code()
                    // unless it is 401.
                    if (response.body() == null) {
                        if (response.code() != 401) {
                            Toast.makeText(ApplyOutActivity.this, "网络请求异常" + response.code(), Toast.LENGTH_SHORT).show();
                        }
                        neighberList.refreshComplete();
                        neighberList.loadMoreComplete();
                        return;
                    }
                    tempqiuZhuResultBean = response.body();
                    // Only a ret of "200" updates the list; otherwise the server's msg is shown
                    // and the current rows stay.
                    if (!TextUtils.equals("200", tempqiuZhuResultBean.getRet())) {
                        Toast.makeText(ApplyOutActivity.this, tempqiuZhuResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        // If the page is empty, the cursor is not moved.
                        if (tempqiuZhuResultBean.getOrderList().size() >= 1) {
                            lastPageId = tempqiuZhuResultBean.getOrderList().get(tempqiuZhuResultBean.getOrderList().size() - 1).getId();
                        }
                        if (loadMore) {
                            // Appends into the list behind the adapter built for the last first
                            // page, so a first-page reply must have been handled already.
                            qiuZhuResultBean.getOrderList().addAll(tempqiuZhuResultBean.getOrderList());
                            adapter.notifyDataSetChanged();
                            // Fewer than 50 rows, e.g. 12, marks the last page and stops further
                            // load-more until a reset.
                            if (tempqiuZhuResultBean.getOrderList().size() < 50) {
                                neighberList.setLoadingMoreEnabled(false);
                            }

                        } else {
                            // A first page swaps in the new bean and builds a fresh adapter,
                            // discarding the old rows.
                            qiuZhuResultBean = tempqiuZhuResultBean;
                            adapter = new ApplyOutAdapter(qiuZhuResultBean.getOrderList(), new MyItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    Intent intent = new Intent(ApplyOutActivity.this, AddApplyOutActivity.class);
                                    // The row is read from the current list when tapped, so
                                    // appended rows open as well; the item is cast to Serializable
                                    // to travel in the intent.
                                    intent.putExtra("data", (Serializable) qiuZhuResultBean.getOrderList().get(position));
                                    startActivity(intent);
                                }
                            });
                            neighberList.setAdapter(adapter);
                        }
                    }

                    // Both indicators are stopped after any handled reply, whichever of refresh or
                    // load-more started it.
                    neighberList.refreshComplete();
                    neighberList.loadMoreComplete();
                }

                @Override
                public void onFailure(Call<MaterialInOutResultBean> call, Throwable t) {
                    // On failure only the indicators change; the cursor stays, so the next
                    // load-more asks for the same page again.
                    neighberList.refreshComplete();
                    neighberList.loadMoreComplete();
                }
            });
        }else {
            RetrofitManager.getInstance().getAllRequestInter().getMaterailInOutList(
                    type222,
                    "",
                    lastPageId
            ).enqueue(new Callback<MaterialInOutResultBean>() {
                @Override
                public void onResponse(Call<MaterialInOutResultBean> call, Response<MaterialInOutResultBean> response) {
                    if (response.body() == null) {
                        if (response.code() != 401) {
                            Toast.makeText(ApplyOutActivity.this, "网络请求异常" + response.code(), Toast.LENGTH_SHORT).show();
                        }
                        neighberList.refreshComplete();
                        neighberList.loadMoreComplete();
                        return;
                    }
                    tempqiuZhuResultBean = response.body();
                    if (!TextUtils.equals("200", tempqiuZhuResultBean.getRet())) {
                        Toast.makeText(ApplyOutActivity.this, tempqiuZhuResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        if (tempqiuZhuResultBean.getOrderList().size() >= 1) {
                            lastPageId = tempqiuZhuResultBean.getOrderList().get(tempqiuZhuResultBean.getOrderList().size() - 1).getId();
                        }
                        if (loadMore) {
                            qiuZhuResultBean.getOrderList().addAll(tempqiuZhuResultBean.getOrderList());
                            adapter.notifyDataSetChanged();
                            if (tempqiuZhuResultBean.getOrderList().size() < 50) {
                                neighberList.setLoadingMoreEnabled(false);
                            }

                        } else {
                            qiuZhuResultBean = tempqiuZhuResultBean;
                            adapter = new ApplyOutAdapter(qiuZhuResultBean.getOrderList(), new MyItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    Intent intent = new Intent(ApplyOutActivity.this, AddApplyOutActivity.class);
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
                public void onFailure(Call<MaterialInOutResultBean> call, Throwable t) {
                    neighberList.refreshComplete();
                    neighberList.loadMoreComplete();
                }
            });
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appy_out);
        // Must come after setContentView so the annotated fields find their views in the inflated
        // layout.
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
                // No "data" extra is added, unlike a row tap, so the target screen opens without
                // an existing order.
                Intent intent = new Intent(ApplyOutActivity.this, AddApplyOutActivity.class);
                startActivity(intent);
            }
        });
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ApplyOutActivity.this, ApplyOutASearchctivity.class);
                // The search screen reads this as its filter, and 2 maps to type code "2" there.
                intent.putExtra("type",2);
                startActivity(intent);
            }
        });

        broadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ApplyOutActivity.this);
        intentFilter = new IntentFilter();
        // Only this action is listened for; the search screen also listens for
        // MATERIAL_IN_OUT_CHANGE.
        intentFilter.addAction("android.intent.action.APPLY_OUT_CHANGE");
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if ("android.intent.action.APPLY_OUT_CHANGE".equals(intent.getAction())) {
                    // Reloads from page one with the paging state cleared.
                    getdata(false, true, 0);
                }
            }
        };
        broadcastManager.registerReceiver(mReceiver, intentFilter);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        neighberList.setLayoutManager(llm);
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
        // Placeholder adapter with no list until the first reply installs an ApplyOutAdapter; taps
        // on it do nothing.
        neighberList.setAdapter(new BuyInAdapter(null, new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        }));
        neighberList.setLoadingMoreEnabled(true);
        // Starts the first load through the listener's onRefresh, the same path a pull-down takes.
        neighberList.refresh();


    }

    IntentFilter intentFilter;
    BroadcastReceiver mReceiver;
    androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager;

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate so the receiver stops getting broadcasts once
        // the screen is destroyed.
        broadcastManager.unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
