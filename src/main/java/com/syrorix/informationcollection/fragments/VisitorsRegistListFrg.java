/*
 * Shows a paged list of visitor registration records in an XRecyclerView, fetched over HTTP 30
 * records at a time. Pull-to-refresh calls getdata(false, true, 0), which resets the lastPageId
 * cursor to 0 and replaces the list. Load-more calls getdata(true, false, 0), which sends the id
 * of the last record already loaded and appends the new page to qiuZhuResultBean, the list the
 * adapter shows. A local broadcast receiver, registered in onCreateView and unregistered in
 * onDestroyView, updates the state of matching records in that same list.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.adapter.VisitorsRegistRecordListAdapter;
import com.syrorix.informationcollection.beans.GateRegistRecordResultBean;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONException;

public class VisitorsRegistListFrg extends Fragment {

    @BindView(R.id.message_list)
    XRecyclerView messageList;

    /**
     * The response currently on screen; its visitor list backs the adapter, so appending to it and
     * then calling notifyDataSetChanged shows the new rows. It stays null until the first
     * successful load.
     */
    GateRegistRecordResultBean qiuZhuResultBean;
    GateRegistRecordResultBean gateRegistRecordResultBean;
    VisitorsRegistRecordListAdapter adapter;
    VisitorsRegistRecordListAdapter visitorsRegistRecordListAdapter;
    public boolean isFinished = false;
    /**
     * The most recently parsed response, before it is merged into or replaces qiuZhuResultBean.
     */
    GateRegistRecordResultBean tempqiuZhuResultBean;
    androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager;
    BroadcastReceiver mReceiver;
    IntentFilter intentFilter;
    /**
     * Paging cursor sent as "id": 0 asks for the first page, and each non-empty successful page
     * moves it to the id of that page's last record.
     */
    int lastPageId = 0;
    int userid;
    private int flag = 0;
    /**
     * Sent as the "type" request parameter, so it must be set before the view is created, because
     * onCreateView starts the first load.
     */
    private int catid = 0;

    public int getUserid() {
        return userid;
    }

    public int getFlag() {
        return flag;
    }

    public int getCatid() {
        return catid;
    }

    /**
     * loadmore chooses append or replace, and pulltorefresh resets the cursor and the footer
     * state. common is passed to the HTTP client, and when it is 1 the parse-error toast is
     * suppressed.
     */
    public void getdata(final boolean loadmore, boolean pulltorefresh, int common) {
        // The reset happens before the parameters are built, so a refresh always requests id 0.
        if (pulltorefresh == true) {
            lastPageId = 0;
            messageList.setLoadingMoreEnabled(true);
            messageList.setNoMore(false);
            messageList.reset();
        }
        RequestParams params = new RequestParams();
        params.add("id", lastPageId + "");
        params.add("type", catid + "");
        params.add("pageSize", "30");
        SyrorixHttpClient httpClient = new SyrorixHttpClient();
        httpClient.get(getActivity(), "https://api.visitorapp.example/property/visitor/list", params, common, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString) {
                Log.d("nfnf", responseString);
                try {
                    tempqiuZhuResultBean = new GateRegistRecordResultBean(responseString);
                    // ret is compared as the string "200". Any other value only shows the server's
                    // msg, and only while the fragment is attached, because getActivity can be
                    // null once it is detached.
                    if (!TextUtils.equals("200", tempqiuZhuResultBean.getRet())) {
                        if (isAdded()) {
                            Toast.makeText(getActivity(), tempqiuZhuResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // An empty page leaves the cursor unchanged, so the next load-more repeats
                        // the same id.
                        if (tempqiuZhuResultBean.getVisitorList().size() >= 1) {
                            lastPageId = tempqiuZhuResultBean.getVisitorList().get(tempqiuZhuResultBean.getVisitorList().size() - 1).getId();
                        }
                        // Appending uses the qiuZhuResultBean and adapter set by an earlier
                        // replacing load; without one, the page replaces instead. Load-more is
                        // switched on only in the pulltorefresh branch.
                        if (loadmore == true && qiuZhuResultBean != null) {
                            qiuZhuResultBean.getVisitorList().addAll(tempqiuZhuResultBean.getVisitorList());
                            adapter.notifyDataSetChanged();
                            if (tempqiuZhuResultBean.getVisitorList().size() < 30) {
                                messageList.setLoadingMoreEnabled(false);
                            }
                        } else {
                            // Replacing builds a new adapter around the new list and swaps it into
                            // the view. That adapter is then the one the append branch and the
                            // broadcast receiver notify.
                            qiuZhuResultBean = tempqiuZhuResultBean;
                            adapter = new VisitorsRegistRecordListAdapter(qiuZhuResultBean.getVisitorList(), new MyItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {

                                }
                            });
                            adapter.setFinished(isFinished);
                            messageList.setAdapter(adapter);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse errors are only logged when common is 1.
                    if (common != 1 && isAdded()) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                    }

                }
                // end the refresh and load-more indicators
                messageList.refreshComplete();
                messageList.loadMoreComplete();
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable throwable) {

                if (isAdded()) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                }

                messageList.refreshComplete();
                messageList.loadMoreComplete();
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.frg_linli_qiuzhu_list, container, false);
        ButterKnife.bind(this, v);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        messageList.setLayoutManager(linearLayoutManager);
        messageList.setPullRefreshEnabled(true);
        messageList.setLoadingMoreEnabled(false);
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
        // Placeholder adapter with no data until the first response replaces it.
        messageList.setAdapter(new VisitorsRegistRecordListAdapter(null, null));
        // trigger the first load
        messageList.refresh();

        broadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity());
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.TEMP_VISITOR_CHANGE_NOTIFICATION");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("android.intent.action.TEMP_VISITOR_CHANGE_NOTIFICATION".equals(intent.getAction())) {
                    // Both extras default to 0 when absent.
                    int id = intent.getIntExtra("id", 0);
                    int state = intent.getIntExtra("state", 0);
                    if (qiuZhuResultBean != null) {
                        // Scans the whole list, so every record with the given id gets the new
                        // state, and each match triggers a redraw.
                        for (int i = 0, iLen = qiuZhuResultBean.getVisitorList().size(); i < iLen; i++) {
                            if (id == qiuZhuResultBean.getVisitorList().get(i).getId()) {
                                qiuZhuResultBean.getVisitorList().get(i).setState(state);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                }
            }
        };
        broadcastManager.registerReceiver(mReceiver, intentFilter);

        return v;
    }

    @Override
    public void onDestroyView() {
        broadcastManager.unregisterReceiver(mReceiver);
        super.onDestroyView();
    }

    /**
     * The setters return this so they can be chained when the fragment is created.
     */
    public VisitorsRegistListFrg setUserid(int userid) {
        this.userid = userid;
        return this;
    }

    public VisitorsRegistListFrg setFlag(int flag) {
        this.flag = flag;
        return this;
    }

    public VisitorsRegistListFrg setCatid(int catid) {
        this.catid = catid;
        return this;
    }
}
