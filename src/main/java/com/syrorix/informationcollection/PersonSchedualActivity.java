/*
 * Shows one week of personnel schedule entries in a pull-to-refresh list. The field currentWeek
 * holds a millisecond timestamp inside the displayed week. The previous and next buttons move it
 * by seven days, relabel the header through updateDate, then call refresh(), whose onRefresh
 * listener passes that week's bounds to getdata. getdata sends a GET request and, on a "200"
 * result, swaps in a new adapter built from the parsed list. The title's right icon opens
 * PersonSchedualSearchActivity, and the local broadcast receiver registered in onCreate is removed
 * in onDestroy.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.adapter.PersonSchedualAdapter;
import com.syrorix.informationcollection.beans.PersonScheduleListResultBean;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;
import com.syrorix.informationcollection.utils.XilinUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;

import org.json.JSONException;

public class PersonSchedualActivity extends BaseActivity {
    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.court_list)
    XRecyclerView neighberList;
    @BindView(R.id.pre_month)
    ImageView preMonth;
    @BindView(R.id.now_month)
    TextView nowMonth;
    @BindView(R.id.next_month)
    ImageView nextMonth;
    @BindView(R.id.date1)
    TextView date1;
    @BindView(R.id.date2)
    TextView date2;
    @BindView(R.id.date3)
    TextView date3;
    @BindView(R.id.date4)
    TextView date4;
    @BindView(R.id.date5)
    TextView date5;
    @BindView(R.id.date6)
    TextView date6;
    @BindView(R.id.date7)
    TextView date7;
    /**
     * Millisecond timestamp that only needs to fall inside the shown week; getZhou1 and getZhou7
     * derive the week's first and last days from it each time they are needed.
     */
    long currentWeek;
    LocalBroadcastManager broadcastManager;
    BroadcastReceiver mReceiver;
    IntentFilter intentFilter;
    PersonSchedualAdapter adapter;
    int lastPageId = 0;

    PersonScheduleListResultBean personScheduleListResultBean;

    /**
     * Builds the query from only the arguments that carry a value: null or empty strings and a
     * personnelId of 0 are left out, so the call from onRefresh (null name, id 0) sends just
     * startTime and endTime.
     */
    public void getdata(String personnelName, String startTime, String endTime, int personnelId) {
        RequestParams requestParams = new RequestParams();
        if (!TextUtils.isEmpty(personnelName)) {
            requestParams.put("personnelName", personnelName);
        }
        if (!TextUtils.isEmpty(startTime)) {
            requestParams.put("startTime", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            requestParams.put("endTime", endTime);
        }
        if (personnelId != 0) {
            requestParams.put("personnelId", personnelId);
        }
        Log.d("nfnf", requestParams.toString());
        SyrorixHttpClient syrorixHttpClient = new SyrorixHttpClient();
        syrorixHttpClient.get(this, "https://api.propertyhub.example/property/api/schedule/schedulingList", requestParams, 0, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("nfnf", responseString);
                try {
                    // Parsing happens in the bean's constructor, so malformed JSON lands in the
                    // catch below rather than reaching the adapter.
                    personScheduleListResultBean = new PersonScheduleListResultBean(responseString);
                    // ret is compared as a string; any value other than "200" shows the server's
                    // msg and leaves the current adapter and rows in place.
                    if (!TextUtils.equals("200", personScheduleListResultBean.getRet())) {
                        Toast.makeText(PersonSchedualActivity.this, personScheduleListResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        // Each successful response installs a fresh adapter instead of updating
                        // the old one; item clicks are accepted but do nothing.
                        adapter = new PersonSchedualAdapter(personScheduleListResultBean.getDatalist(), new MyItemClickListener() {
                            @Override
                            public void onItemClick(View view, int postion) {

                            }
                        });
                        neighberList.setAdapter(adapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(PersonSchedualActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }
                // Runs after the try/catch so the list's loading state ends on success, on a
                // non-200 result and on a parse error alike; onFailure ends it the same way.
                neighberList.refreshComplete();
                neighberList.loadMoreComplete();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(PersonSchedualActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                neighberList.refreshComplete();
                neighberList.loadMoreComplete();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_schedual);
        ButterKnife.bind(this);
        title.setLeftImage(R.drawable.cancel);
        title.setCenterText("人员排班");
        title.setRightImage(R.drawable.neighbour_search_icon);
        title.setOnClickRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonSchedualActivity.this, PersonSchedualSearchActivity.class);
                startActivity(intent);
            }
        });
        // Starts at the current time, so the first screen is the week containing now.
        currentWeek = System.currentTimeMillis();
        updateDate(currentWeek);
        preMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, one week. That is below the int limit
                // of 2,147,483,647, so the int product does not overflow before it widens to long.
                // currentWeek changes before refresh() because onRefresh reads it.
                currentWeek -= 7 * 24 * 60 * 60 * 1000;
                updateDate(currentWeek);
                neighberList.refresh();
            }
        });
        nextMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the previous-week step: one week forward, header relabelled, then
                // refresh() reloads with the new bounds.
                currentWeek += 7 * 24 * 60 * 60 * 1000;
                updateDate(currentWeek);
                neighberList.refresh();
            }
        });
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The receiver is registered with the local manager for this activity's lifetime and is
        // unregistered in onDestroy.
        broadcastManager = LocalBroadcastManager.getInstance(PersonSchedualActivity.this);
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PUBLISHED_YEWEIHUI_NOTIFICATION");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("android.intent.action.PUBLISHED_YEWEIHUI_NOTIFICATION".equals(intent.getAction())) {

                }
            }
        };
        broadcastManager.registerReceiver(mReceiver, intentFilter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        neighberList.setLayoutManager(linearLayoutManager);
        neighberList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The bounds are plain concatenations with nothing inserted between date and time,
                // so any separator has to come from personScheduleTimeFormat's own output;
                // "00:00:00" on the first day and "23:59:59" on the last make the range cover both
                // whole days.
                getdata(null, XilinUtil.personScheduleTimeFormat(XilinUtil.getZhou1(currentWeek))+"00:00:00", XilinUtil.personScheduleTimeFormat(XilinUtil.getZhou7(currentWeek))+"23:59:59", 0);
            }

            @Override
            public void onLoadMore() {

            }
        });
        // An adapter with null data is set before the first request so the list has one while
        // loading; the first successful response replaces it.
        neighberList.setAdapter(new PersonSchedualAdapter(null, new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {

            }
        }));
        // Load-more is turned off and onLoadMore is empty, so data only arrives through refresh.
        neighberList.setLoadingMoreEnabled(false);
        // Must follow setLoadingListener, since refresh() is what calls onRefresh and so sends the
        // first request.
        neighberList.refresh();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate so the local manager drops this activity's
        // receiver.
        broadcastManager.unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * Relabels the header and the seven day cells for the week containing longweek; it only
     * touches views, and callers trigger the data reload separately.
     */
    public void updateDate(long longweek) {
        //显示周次
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        // The yyyy.MM.dd pattern gives a four-digit year and two-digit month and day joined by
        // dots, with the first and seventh day separated by a hyphen; formatting uses the device's
        // default locale and time zone.
        nowMonth.setText(sdf.format(XilinUtil.getZhou1(longweek).getTime()) + "-" + sdf.format(XilinUtil.getZhou7(longweek).getTime()));
        date1.setText(XilinUtil.weekTimeFormat(XilinUtil.getZhou1(longweek)));
        date2.setText(XilinUtil.weekTimeFormat(XilinUtil.getZhou2(longweek)));
        date3.setText(XilinUtil.weekTimeFormat(XilinUtil.getZhou3(longweek)));
        date4.setText(XilinUtil.weekTimeFormat(XilinUtil.getZhou4(longweek)));
        date5.setText(XilinUtil.weekTimeFormat(XilinUtil.getZhou5(longweek)));
        date6.setText(XilinUtil.weekTimeFormat(XilinUtil.getZhou6(longweek)));
        date7.setText(XilinUtil.weekTimeFormat(XilinUtil.getZhou7(longweek)));
    }
}
