/*
 * Shows a paged list of notice items in an XRecyclerView, loaded over HTTP through getdata.
 * Pull-to-refresh, load-more and a local broadcast all call getdata. A refresh reloads from the
 * first page, and load-more appends the next page. Paging uses lastPageId as a cursor: it starts
 * at 0 and is then moved to the id of the last item received. A refresh reply replaces the shown
 * data and the adapter, while a load-more reply is appended to the data shown before it. The
 * receiver registered in onCreate is removed in onDestroy.
 */
package com.syrorix.informationcollection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.adapter.YeweihuiNotificationListAdapter;
import com.syrorix.informationcollection.beans.YeweihuiNotificationListResultBean;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;

public class YeweihuiNotificationListActivity extends BaseActivity {
    
    /**
     * Both views are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.court_list)
    XRecyclerView neighberList;
    
    /**
     * Paging cursor: 0 asks for the first page, and any other value is the id of the last item
     * received so far.
     */
    int lastPageId = 0;

    /**
     * Data currently shown; the adapter is built from its notices list, and load-more appends to
     * that list before notifyDataSetChanged.
     */
    YeweihuiNotificationListResultBean neignberneighberListResultBean;
    /**
     * Each reply is parsed here first, so a non-200 reply does not replace the shown data.
     */
    YeweihuiNotificationListResultBean tempNeignberneighberListResultBean;



    /**
     * Rebuilt on every refresh reply and reused when a page is appended.
     */
    YeweihuiNotificationListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yeweihui_notification_list);
        ButterKnife.bind(this);
        title.setLeftImage(R.drawable.cancel);
        title.setCenterText("小区通知");
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Another screen can send this action through LocalBroadcastManager to make this list
        // reload from the first page.
        broadcastManager = LocalBroadcastManager.getInstance(this);
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PUBLISHED_YEWEIHUI_NOTIFICATION");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("android.intent.action.PUBLISHED_YEWEIHUI_NOTIFICATION".equals(intent.getAction())) {
                    getdata(false,true,0);
                }
            }
        };
        broadcastManager.registerReceiver(mReceiver, intentFilter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        neighberList.setLayoutManager(linearLayoutManager);
        neighberList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //刷新
                getdata(false,true,0);
            }

            @Override
            public void onLoadMore() {
                //加载更多
                getdata(true,false,0);
            }

        });
        neighberList.setLoadingMoreEnabled(true);
        neighberList.refresh();

        // Direct first load with visitbleTime 1, which the JSON error branch uses to skip the
        // data-error toast.
        getdata(false,true,1);
    }

    BroadcastReceiver mReceiver;
    LocalBroadcastManager broadcastManager;
    IntentFilter intentFilter;
    @Override
    protected void onDestroy() {
        // Removes the receiver registered in onCreate, so a later broadcast does not call getdata
        // on a finished activity.
        broadcastManager.unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * Loads a page of notices; a refresh starts again from the first page.
     */
    public void getdata(boolean isload, boolean isRefresh, int visitbleTime) {
        // Resetting the cursor and re-enabling load-more undoes the disable that a short appended
        // page causes.
        if (isRefresh) {
            lastPageId = 0;
            neighberList.setLoadingMoreEnabled(true);
            neighberList.setNoMore(false);
            neighberList.reset();
        }
        RequestParams params = new RequestParams();
        // The first page sends id 0 with direction 1; later pages send the last id with direction
        // 2. For example, after a page ending with id 57 the next call sends id=57, direction=2.
        if (lastPageId == 0) {
            params.add("id", "" + lastPageId);
            params.add("direction", "1");
        } else {
            params.add("id", "" + lastPageId);
            params.add("direction", "2");
        }
        // The launching intent's type extra is sent only when it is nonzero, and 0 is also the
        // default when the extra is absent.
        if (getIntent().getIntExtra("type",0) != 0) {
            params.add("type", ""+getIntent().getIntExtra("type",0));

        }
        

        // Must stay equal to the 30 in the short-page check in onSuccess.
        params.add("pageSize", "30");

        Log.d("nfnf", params.toString());


        SyrorixHttpClient clientnet = new SyrorixHttpClient();

        clientnet.get(this, "https://api.property.example/property/notice/list1", params, visitbleTime, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                Toast.makeText(YeweihuiNotificationListActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                // The handler does not know whether it served a refresh or a load, so it ends both
                // spinners.
                neighberList.refreshComplete();
                neighberList.loadMoreComplete();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {

                try {
                    Log.d("nfnf",s);
                    // Parsing can throw JSONException, which the catch below handles.
                    tempNeignberneighberListResultBean = new YeweihuiNotificationListResultBean(s);

                    // Any ret other than "200" shows the server's msg and leaves the cursor, data
                    // and adapter unchanged.
                    if (!TextUtils.equals("200", tempNeignberneighberListResultBean.getRet())) {
                        Toast.makeText(YeweihuiNotificationListActivity.this, tempNeignberneighberListResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        // An empty page leaves the cursor where it was.
                        if (tempNeignberneighberListResultBean.getNotices().size() >= 1) {
                            lastPageId =  tempNeignberneighberListResultBean.getNotices().get(tempNeignberneighberListResultBean.getNotices().size() - 1).getId();
                        }

                        if (isload) {

                            // Appending needs the data and adapter set by an earlier refresh
                            // reply.
                            neignberneighberListResultBean.getNotices().addAll(tempNeignberneighberListResultBean.getNotices());
                            adapter.notifyDataSetChanged();
                            // A page with fewer than 30 items, e.g. 12, is taken as the last one
                            // and turns load-more off until the next refresh. Only this append
                            // path makes the check.
                            if (tempNeignberneighberListResultBean.getNotices().size() < 30) {
                                neighberList.setLoadingMoreEnabled(false);
                            }

                        } else {
                            // A refresh reply replaces the shown data and gets a new adapter.
                            neignberneighberListResultBean = tempNeignberneighberListResultBean;
                            adapter = new YeweihuiNotificationListAdapter(neignberneighberListResultBean.getNotices(), new MyItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    Intent intent = new Intent(YeweihuiNotificationListActivity.this, YeweihuiNotificationDetailActivity.class);
                                    // Reads the row from the current data, so the detail screen
                                    // gets that item's id and the same type extra.
                                    intent.putExtra("id", neignberneighberListResultBean.getNotices().get(position).getId());
                                    intent.putExtra("type",getIntent().getIntExtra("type",0));
                                    startActivity(intent);
                                }
                            });
                            neighberList.setAdapter(adapter);

                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // visitbleTime 1 marks the initial load from onCreate. Any other value reports
                    // the parse error to the user.
                    if (visitbleTime != 1) {
                        Toast.makeText(YeweihuiNotificationListActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                    }
                }

                // Also reached after a server error or a parse error, so the spinners stop in
                // those cases too.
                neighberList.refreshComplete();
                neighberList.loadMoreComplete();
            }
        });

    }
}
