/*
 * Lists smoke sensor alarms in an XRecyclerView, loaded in pages of 30 from a remote list endpoint
 * and filtered by catid. Tapping an alarm opens its detail, and its buttons confirm it by POST or
 * open a processing screen. getdata serves refresh and load-more, keeping the id of the last alarm
 * of the latest non-empty page as the cursor. A successful confirm sends a local
 * SENSOR_REPORT_STATE_CHANGE broadcast, and this fragment's own receiver answers that broadcast by
 * refreshing, so the confirming instance reloads too. catid is read on every request and
 * isFinished only when a new adapter is built.
 */
package com.syrorix.informationcollection.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.BaseActivity;
import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.SmokeSensorReportDetailActivity;
import com.syrorix.informationcollection.SmokeSensorReportProcessActivity;
import com.syrorix.informationcollection.adapter.SmokeSensorListAdapter;
import com.syrorix.informationcollection.beans.GeneralResultBean;
import com.syrorix.informationcollection.beans.SmokeSensorReportListResultBean;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.syrorix.informationcollection.inter.MySmokeSensorBtnClickListener;
import com.syrorix.informationcollection.inter.StateChangeListener;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SmokeSensorListFrg extends Fragment {

    @BindView(R.id.message_list)
    XRecyclerView messageList;
    /**
     * Optional callback told 2 after a confirm succeeds; when null the notification is skipped.
     */
    StateChangeListener stateChangeListener;

    /**
     * The list on screen; a refresh replaces it and a load-more appends the next page to it.
     */
    SmokeSensorReportListResultBean qiuZhuResultBean;
    /**
     * Latest parsed page, merged into or promoted to qiuZhuResultBean only when ret is "200".
     */
    SmokeSensorReportListResultBean tempqiuZhuResultBean;

    SmokeSensorListAdapter adapter;
    /**
     * Copied into each newly built adapter through setFinished; changing it does not touch the
     * current adapter until the next refresh builds one.
     */
    public boolean isFinished = false;


    /**
     * Cursor sent as "id": 0 after a refresh, then the id of the last alarm in the latest
     * non-empty page.
     */
    int lastPageId = 0;

    private int flag = 0;
    int userid;


    public int getFlag() {
        return flag;
    }

    public int getUserid() {
        return userid;
    }

    BroadcastReceiver mReceiver;
    IntentFilter intentFilter;
    LocalBroadcastManager broadcastManager;


    /**
     * A refresh resets the cursor and the list's loading state before sending the request. mode is
     * forwarded to the client, and mode 1 also silences the parse-error toast. Example: after a
     * 30-alarm page ending at id 4410, a load-more sends id=4410, state=catid, pageSize=30.
     */
    public void getdata(final boolean isLoadingMore, final boolean isRefresh, int mode) {
        if (isRefresh) {
            lastPageId = 0;

            // Done before the request so a refresh re-enables the load-more that an earlier short
            // page turned off.
            messageList.setLoadingMoreEnabled(true);
            messageList.setNoMore(false);
            messageList.reset();
        }
        final RequestParams params = new RequestParams();
        params.add("id", "" + lastPageId);
        // The "state" parameter carries catid.
        params.add("state", "" + catid);
        // Matches the under-30 check below: a page smaller than the requested size ends load-more.
        params.add("pageSize", "30");

        final SyrorixHttpClient client = new SyrorixHttpClient();
        client.get(getActivity(), "https://api.community.example/property/smokeSensor/alarm/list", params, mode, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString) {
                Log.d("nfnf", responseString);
                try {
                    tempqiuZhuResultBean = new SmokeSensorReportListResultBean(responseString);
                    if (TextUtils.equals("200", tempqiuZhuResultBean.getRet())) {
                        if (tempqiuZhuResultBean.getAlarms().size() >= 1) {
                            // An empty page leaves the cursor where it was.
                            lastPageId = tempqiuZhuResultBean.getAlarms().get(tempqiuZhuResultBean.getAlarms().size() - 1).getId();
                        }
                        if (isLoadingMore && qiuZhuResultBean != null) {
                            qiuZhuResultBean.getAlarms().addAll(tempqiuZhuResultBean.getAlarms());
                            adapter.notifyDataSetChanged();
                            // With pages of 30, a short page means no more data, e.g. 7 alarms
                            // disables load-more until the next refresh.
                            if (tempqiuZhuResultBean.getAlarms().size() < 30) {
                                messageList.setLoadingMoreEnabled(false);
                            }
                        } else {
                            // Reached by refreshes and also by a load-more that has no held list
                            // yet.
                            qiuZhuResultBean = tempqiuZhuResultBean;

                            adapter = new SmokeSensorListAdapter(qiuZhuResultBean.getAlarms(), new MyItemClickListener() {
                                @Override
                                public void onItemClick(View itemView, int pos) {
                                    Intent intent = new Intent(getActivity(), SmokeSensorReportDetailActivity.class);
                                    // Reads qiuZhuResultBean at click time, so pos indexes the
                                    // list current when tapped.
                                    intent.putExtra("alarm", (Serializable) qiuZhuResultBean.getAlarms().get(pos));
                                    startActivity(intent);
                                }
                            }, new MySmokeSensorBtnClickListener() {
                                @Override
                                public void onItemClick(View v, int position, String type) {
                                    // Type "1" confirms the alarm by id and type "2" opens the
                                    // processing screen with the alarm; any other type does
                                    // nothing.
                                    if (TextUtils.equals("1", type)) {//标记确认
                                        confirm(qiuZhuResultBean.getAlarms().get(position).getId());
                                    } else if (TextUtils.equals("2", type)) {//处置
                                        SmokeSensorReportListResultBean.AlarmsBean alarmsBean = qiuZhuResultBean.getAlarms().get(position);
                                        Intent intent = new Intent(getActivity(), SmokeSensorReportProcessActivity.class);
                                        intent.putExtra("alarm", alarmsBean);
                                        startActivity(intent);
                                    }
                                }
                            });
                            // Applied before the adapter is attached, so the first draw already
                            // uses the current isFinished value.
                            adapter.setFinished(isFinished);
                            messageList.setAdapter(adapter);
                        }
                    } else if (isAdded()) {
                        Toast.makeText(getActivity(), tempqiuZhuResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Only this parse-error toast depends on mode; the server-message and
                    // network-error toasts show for every mode.
                    if (mode != 1 && isAdded()) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                    }
                }
                // Called after both the refresh and the load-more paths, so whichever indicator is
                // running stops.
                messageList.refreshComplete();
                messageList.loadMoreComplete();
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable throwable) {
                if (isAdded()) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                }
                // Failure also ends both indicators, leaving the list data and cursor unchanged.
                messageList.refreshComplete();
                messageList.loadMoreComplete();
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets up the list, shows an empty placeholder adapter and starts the first load before
        // registering the state-change receiver.
        View parent = LayoutInflater.from(getActivity()).inflate(R.layout.frg_linli_qiuzhu_list, container, false);
        ButterKnife.bind(this, parent);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        messageList.setLayoutManager(linearLayoutManager);
        messageList.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {

                getdata(false, true, 0);
            }

            @Override
            public void onLoadMore() {

                getdata(true, false, 0);
            }
        });

        // Placeholder with null data, click listener and button listener; the first successful
        // load replaces it.
        messageList.setAdapter(new SmokeSensorListAdapter(null, null, null));
        // The initial load goes through the list's refresh rather than a direct getdata call.
        messageList.refresh();


        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        intentFilter = new IntentFilter();

        intentFilter.addAction("android.intent.action.SENSOR_REPORT_STATE_CHANGE");

        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // A state change reloads the whole list from the first page.
                if ("android.intent.action.SENSOR_REPORT_STATE_CHANGE".equals(action)) {
                    //刷新
                    messageList.refresh();
                }
            }
        };

        broadcastManager.registerReceiver(mReceiver, intentFilter);
        return parent;
    }

    /**
     * Builder-style setter returning this.
     */
    public SmokeSensorListFrg setFlag(int flag) {
        this.flag = flag;
        return this;
    }

    public SmokeSensorListFrg setUserid(int userid) {
        this.userid = userid;
        return this;
    }

    private int catid = 0;

    /**
     * The index is sent as "state" on the next getdata; setting it does not reload by itself.
     */
    public SmokeSensorListFrg setCatid(int index) {
        catid = index;
        return this;
    }

    public int getCatid() {
        return catid;
    }

    /**
     * POSTs an empty JSON object to the confirm path with the id filled in, so id 57 gives
     * "/property/smokeSensor/alarm/57/confirm". A "200" ret broadcasts the state change and
     * notifies stateChangeListener; any other ret shows the server message.
     */
    public void confirm(int id) {
        JSONObject jsonObject = new JSONObject();

        final SyrorixHttpClient client = new SyrorixHttpClient();
        client.post(getActivity(), "/property/smokeSensor/alarm/{id}/confirm".replace("{id}", "" + id), jsonObject, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString) {
                try {
                    GeneralResultBean resultBean = new GeneralResultBean(responseString);

                    if (TextUtils.equals("200", resultBean.getRet())) {
                        Intent intent = new Intent("android.intent.action.SENSOR_REPORT_STATE_CHANGE");
                        // This fragment's own receiver gets this broadcast too, so it refreshes
                        // and shows the alarm's new state.
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                        if (stateChangeListener != null) {
                            stateChangeListener.sateChange(2);
                        }
                    } else {
                        Toast.makeText(getActivity(), resultBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                ((BaseActivity) getActivity()).showDialog("正在处理...");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                ((BaseActivity) getActivity()).hideDialog();
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable throwable) {
                // The status code is appended to the message, so a 500 reply shows the
                // network-error text followed by 500.
                Toast.makeText(getActivity(), getResources().getString(R.string.network_error) + statusCode, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builder-style setter; pass null to stop state-change notifications.
     */
    public SmokeSensorListFrg setStateChangeListenter(StateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
        return this;
    }

    @Override
    public void onDestroyView() {
        // Balances the registration in onCreateView, so broadcasts stop reaching a fragment whose
        // list view is gone.
        broadcastManager.unregisterReceiver(mReceiver);
        super.onDestroyView();
    }
}
