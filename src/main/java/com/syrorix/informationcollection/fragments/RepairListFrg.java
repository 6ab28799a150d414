/*
 * Shows repair records in an XRecyclerView, fetched page by page from a remote list endpoint, and
 * opens RepairDetailActivity for a tapped record. Every load goes through getdata:
 * pull-to-refresh, load-more, a local REPAIR_NOTIFICATION broadcast, setOrderNum and view creation
 * all call it. getdata keeps a two-part cursor, lastPageId and lastState, taken from the last
 * record of the latest non-empty page. A refresh resets that cursor and builds a new adapter,
 * while a load-more appends to the held list. The host sets state, orderNum and flag, and the
 * receiver registered in onCreateView is unregistered in onDestroyView.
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
import com.syrorix.informationcollection.RepairDetailActivity;
import com.syrorix.informationcollection.adapter.RepairListAdapter;
import com.syrorix.informationcollection.adapter.VisitorsRegistRecordListAdapter;
import com.syrorix.informationcollection.beans.GateRegistRecordResultBean;
import com.syrorix.informationcollection.beans.RepairListResultBean;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.Serializable;

import org.json.JSONException;

public class RepairListFrg extends Fragment {

    /**
     * Set by ButterKnife.bind in onCreateView, and every getdata callback uses it, so getdata must
     * not run before the view exists.
     */
    @BindView(R.id.message_list)
    XRecyclerView neighberList;


    /**
     * The list on screen: replaced wholesale by refresh-type loads and extended in place by
     * load-more.
     */
    RepairListResultBean repairListResultBean;
    /**
     * The page parsed from the most recent response; it is copied into or becomes
     * repairListResultBean only when ret is "200".
     */
    RepairListResultBean tempRepairListResultBean;

    /**
     * Starts as an empty placeholder set in onCreateView and is rebuilt on each successful
     * non-append load.
     */
    RepairListAdapter adapter;


    /**
     * Paging cursor, sent as "id" and "currentState"; both reset to 0 on refresh, and an empty
     * page leaves them unchanged.
     */
    int lastPageId = 0;
    int lastState = 0;
    private int state;
    GateRegistRecordResultBean gateRegistRecordResultBean;
    VisitorsRegistRecordListAdapter visitorsRegistRecordListAdapter;

    BroadcastReceiver mReceiver;
    IntentFilter intentFilter;
    androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager;

    /**
     * Read only in onCreateView: 0 starts the first load through the list's refresh(), any other
     * value calls getdata directly, so it must be set before the view is created.
     */
    int flag = 0;

    public int getFlag() {
        return flag;
    }

    public int getState() {
        return state;
    }

    /**
     * isLoadingMore selects the append path, isRefresh resets the cursor and restores the list's
     * loading state in onFinish, and mode is passed through to the client untouched. Example: a
     * refresh returns 30 records whose last has id 812 and state 2, so the next load-more sends
     * id=812 and currentState=2.
     */
    public void getdata(final boolean isLoadingMore, final boolean isRefresh, int mode, int state, String orderNum) {
        if (isRefresh) {
            lastPageId = 0;
            lastState = 0;
        }
        final RequestParams params = new RequestParams();
        params.add("id", "" + lastPageId);
        params.add("currentState", "" + lastState);
        params.add("state", "" + state);
        params.add("orderNumber", orderNum);

        Log.d("nfnf", params.toString());

        SyrorixHttpClient client = new SyrorixHttpClient();
        // The request is asynchronous, so the callbacks may run after the fragment is detached;
        // that is why the toasts check isAdded first.
        client.get(getActivity(), "https://api.community.example/property/repair/list", params, mode, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString) {
                Log.d("nfnf", responseString);
                try {
                    tempRepairListResultBean = new RepairListResultBean(responseString);
                    if (TextUtils.equals("200", tempRepairListResultBean.getRet())) {
                        // An empty page skips the cursor update, so a following load-more repeats
                        // the same cursor.
                        if (tempRepairListResultBean.getRepairList().size() >= 1) {
                            lastPageId = tempRepairListResultBean.getRepairList().get(tempRepairListResultBean.getRepairList().size() - 1).getId();
                            lastState = tempRepairListResultBean.getRepairList().get(tempRepairListResultBean.getRepairList().size() - 1).getState();

                        }
                        if (isLoadingMore && repairListResultBean != null) {
                            // Appending needs a list from an earlier load that was not load-more,
                            // since repairListResultBean is only assigned in the else branch;
                            // without one, the page replaces instead.
                            repairListResultBean.getRepairList().addAll(tempRepairListResultBean.getRepairList());
                            adapter.notifyDataSetChanged();
                            // A page shorter than 30 counts as the last one. With 12 records
                            // load-more turns off; with exactly 30 it stays on, and the next page,
                            // possibly empty, turns it off.
                            if(tempRepairListResultBean.getRepairList().size()<30){
                                neighberList.setLoadingMoreEnabled(false);
                            }
                        } else {
                            // Reached by refreshes and also by a load-more that has no held list
                            // yet.
                            repairListResultBean = tempRepairListResultBean;

                            adapter = new RepairListAdapter(repairListResultBean.getRepairList(), new MyItemClickListener() {
                                @Override
                                public void onItemClick(View itemView, int pos) {
                                    Intent intent = new Intent(getActivity(), RepairDetailActivity.class);
                                    // Reads repairListResultBean when the click happens, so pos
                                    // indexes whatever list is current then; the cast throws
                                    // unless the record class is Serializable.
                                    intent.putExtra("data", (Serializable) repairListResultBean.getRepairList().get(pos));
                                    startActivity(intent);
                                }
                            });
                            neighberList.setAdapter(adapter);
                        }
                    } else if (isAdded()) {
                        // A non-"200" ret shows the server's own message and leaves the list and
                        // adapter as they were.
                        Toast.makeText(getActivity(), tempRepairListResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed body leaves the list unchanged; the cursor may still be at its
                    // old value since parsing failed before the update.
                    if (isAdded()) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable throwable) {
                if (isAdded()) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs whether the request succeeded or failed, so a refresh always lifts the
                // end-of-list state set by an earlier short page, and a load-more always ends.
                if (isRefresh) {
                    neighberList.setLoadingMoreEnabled(true);
                    neighberList.setNoMore(false);
                    neighberList.reset();
                }
                // Also called after refreshes, so the footer state is cleared on every request.
                neighberList.loadMoreComplete();

            }
        });

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers the notification receiver before configuring the list, then sets a placeholder
        // adapter and starts the first load according to flag.
        View parent = LayoutInflater.from(getActivity()).inflate(R.layout.frg_linli_qiuzhu_list, container, false);
        ButterKnife.bind(this, parent);


        broadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity());
        intentFilter = new IntentFilter();

        intentFilter.addAction("android.intent.action.REPAIR_NOTIFICATION");

        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // A notification reloads from the start with the current state and orderNum rather
                // than appending.
                if ("android.intent.action.REPAIR_NOTIFICATION".equals(action)) {
                    //刷新
                    getdata(false, true, 0, state, orderNum);
                }
            }
        };

        broadcastManager.registerReceiver(mReceiver, intentFilter);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        neighberList.setLayoutManager(linearLayoutManager);
        neighberList.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {

                getdata(false, true, 0, state, orderNum);
            }

            @Override
            public void onLoadMore() {

                getdata(true, false, 0, state, orderNum);
            }
        });

        // Load-more is enabled before any data arrives; a short page later disables it until the
        // next refresh.
        neighberList.setLoadingMoreEnabled(true);

        // Placeholder with no data so the list has an adapter before the first response replaces
        // it.
        adapter = new RepairListAdapter(null, null);
        neighberList.setAdapter(adapter);
        if(flag==0){
            neighberList.refresh();
        }else{
            //刷新
            getdata(false, true, 0, state, orderNum);
        }
        return parent;
    }



    /**
     * Read at each getdata call; null until setOrderNum is called.
     */
    public String orderNum;

    /**
     * Stores the filter and reloads from the start at once, so it needs the view to have been
     * created.
     */
    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
        getdata(false,true,0,state, orderNum);
    }

    @Override
    public void onDestroyView() {
        // Matches the registration in onCreateView; without it, later broadcasts would call
        // getdata for a fragment with no list view.
        broadcastManager.unregisterReceiver(mReceiver);
        super.onDestroyView();
    }

    /**
     * Returns this for chaining. The new state only affects later getdata calls and does not
     * reload by itself.
     */
    public RepairListFrg setState(int state) {
        this.state = state;
        return this;

    }

    /**
     * Has effect only if called before onCreateView, the sole reader of flag.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }



}
