/*
 * Lets the user filter one week of personnel schedule entries by name, typed into a search box
 * above a week picker and list. Every text edit and every refresh calls getdata with the current
 * searchName and the bounds of the week held in currentWeek; the previous and next buttons shift
 * that week by seven days and refresh. getdata tags each request with an increasing sequence
 * number so that only the newest reply can replace the list. A local broadcast receiver lives from
 * onCreate to onDestroy, and the cancel button closes the screen.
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
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.adapter.PersonSchedualAdapter;
import com.syrorix.informationcollection.beans.PersonScheduleListResultBean;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;
import com.syrorix.informationcollection.utils.XilinUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;

import org.json.JSONException;

public class PersonSchedualSearchActivity extends BaseActivity {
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
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.title_center_text)
    EditText titleCenterText;
    long currentWeek;
    LocalBroadcastManager broadcastManager;
    BroadcastReceiver mReceiver;
    IntentFilter intentFilter;
    PersonSchedualAdapter adapter;
    int lastPageId = 0;
    /**
     * Counter of requests sent; it only increases, and the value each handler captured tells a
     * reply whether it is still the newest.
     */
    int requestSeq = 0;

    PersonScheduleListResultBean personScheduleListResultBean;
    @BindView(R.id.clear_phone)
    ImageView clearPhone;

    /**
     * Empty or null strings and an id of 0 are left out of the query, so an empty searchName sends
     * no name filter at all.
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
        // Captured as final so the callback can compare its own number against the field when the
        // reply arrives.
        final int seq = ++requestSeq;
        SyrorixHttpClient syrorixHttpClient = new SyrorixHttpClient();
        syrorixHttpClient.get(this, "https://api.propertyhub.example/property/api/schedule/schedulingList", requestParams, 0, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("nfnf", responseString);
                // Typing "a" then "ab" sends requests 1 and 2; if reply 1 arrives after requestSeq
                // reached 2 it is dropped, so the list cannot fall back to the shorter name's
                // results. The dropped reply skips refreshComplete, which the newer request's
                // handler still calls.
                if (seq != requestSeq) {
                    return;
                }
                try {
                    // Parsing happens in the constructor, so malformed JSON goes to the catch
                    // below.
                    personScheduleListResultBean = new PersonScheduleListResultBean(responseString);
                    // Any ret other than the string "200" shows the server message and keeps the
                    // rows already shown.
                    if (!TextUtils.equals("200", personScheduleListResultBean.getRet())) {
                        Toast.makeText(PersonSchedualSearchActivity.this, personScheduleListResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        adapter = new PersonSchedualAdapter(personScheduleListResultBean.getDatalist(), new MyItemClickListener() {
                            @Override
                            public void onItemClick(View view, int postion) {

                            }
                        });
                        neighberList.setAdapter(adapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(PersonSchedualSearchActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }
                // Reached on success, non-200 and parse error alike, ending the loading state for
                // the newest reply.
                neighberList.refreshComplete();
                neighberList.loadMoreComplete();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(PersonSchedualSearchActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                neighberList.refreshComplete();
                neighberList.loadMoreComplete();
            }
        });
    }

    /**
     * Kept as a field so a week change, which goes through onRefresh, reuses the last typed name;
     * it starts empty, so the first load has no name filter.
     */
    String searchName = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_schedual_search);
        ButterKnife.bind(this);

        titleCenterText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The clear icon is visible only while the box holds text.
                if (s.toString().length() > 0) clearPhone.setVisibility(View.VISIBLE);
                else clearPhone.setVisibility(View.GONE);
                searchName = s.toString();
                // Runs on every edit, so each keystroke sends its own request; the sequence check
                // in getdata keeps only the last one's result.
                getdata(searchName, XilinUtil.generalTimeFormat(XilinUtil.getZhou1(currentWeek)), XilinUtil.generalTimeFormat(XilinUtil.getZhou7(currentWeek)), 0);
            }
        });
        clearPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which hides this icon and reloads the
                // week with no name filter.
                titleCenterText.setText("");
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts at the current time so the first load shows the week containing now; the
        // TextWatcher and onRefresh both read it to build each request's bounds.
        currentWeek = System.currentTimeMillis();
        updateDate(currentWeek);
        preMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 604,800,000 ms, one week, within int range. currentWeek changes before refresh()
                // because onRefresh and afterTextChanged both read it.
                currentWeek -= 7 * 24 * 60 * 60 * 1000;
                updateDate(currentWeek);
                neighberList.refresh();
            }
        });
        nextMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One week forward, mirroring the previous-week step above.
                currentWeek += 7 * 24 * 60 * 60 * 1000;
                updateDate(currentWeek);
                neighberList.refresh();
            }
        });
        // Registered for this activity's lifetime; onDestroy unregisters it.
        broadcastManager = LocalBroadcastManager.getInstance(PersonSchedualSearchActivity.this);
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
                // Passes the bounds exactly as generalTimeFormat returns them, with no time suffix
                // appended, together with the current searchName.
                getdata(searchName, XilinUtil.generalTimeFormat(XilinUtil.getZhou1(currentWeek)), XilinUtil.generalTimeFormat(XilinUtil.getZhou7(currentWeek)), 0);
            }

            @Override
            public void onLoadMore() {

            }
        });
        // Adapter with null data until the first successful reply replaces it.
        neighberList.setAdapter(new PersonSchedualAdapter(null, new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {

            }
        }));
        // Load-more is off and onLoadMore is empty, so only refresh and text edits fetch data.
        neighberList.setLoadingMoreEnabled(false);
        // Comes after setLoadingListener because refresh() is what invokes onRefresh and sends the
        // first, unfiltered request.
        neighberList.refresh();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        broadcastManager.unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * Relabels the header range and the seven day cells for the week containing longweek; callers
     * trigger the reload themselves.
     */
    public void updateDate(long longweek) {
        //显示周次
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        // yyyy.MM.dd renders the first and seventh day as dotted dates joined by a hyphen, using
        // the default locale and time zone.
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
