/*
 * Shows message summaries in an XRecyclerView, using the PushMessageManager singleton's data as
 * the adapter list. Pull-to-refresh calls loadXiaoXiData(true), which fetches per-type message
 * statistics, clears the manager, and passes each statistic to processData. It then broadcasts
 * PUSH_MESSAGE_DATA_CHANGED with the total unread count. This fragment's own receiver for that
 * action redraws the adapter, so new data reaches the screen through the broadcast rather than
 * directly from the response handler. Tapping a row opens CommitMessageListActivity with that
 * row's type.
 */
package com.syrorix.informationcollection.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.CommitMessageListActivity;
import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.adapter.PushMessageAdapter;
import com.syrorix.informationcollection.beans.PushMessageListResult;
import com.syrorix.informationcollection.beans.PushMessageManager;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;
import com.syrorix.informationcollection.utils.XilinUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONException;

public class XiaoxiNewFrg extends Fragment {
    @BindView(R.id.court_name)
    TextView courtName;
    @BindView(R.id.titlebar_container)
    RelativeLayout titlebarContainer;
    @BindView(R.id.xiaoxi_list)
    XRecyclerView xiaoxiList;
    PushMessageListResult pushMessageListResult;
    androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager;
    PushMessageAdapter adapter;
    BroadcastReceiver mReceiver;
    IntentFilter intentFilter;
    @BindView(R.id.outer_container)
    LinearLayout outerContainer;
    String titles[] = {"", "赞和评论", "回复和评论", "售出订单", "买入订单", "我的求助", "我的响应", "业委会通知", "", "系统通知", "", "物业答复", "民警答复"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.frg_xiaoxi_new, container, false);
        ButterKnife.bind(this, v);
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        // On API 23 and above, the content is shifted down by the status bar height.
        if (currentApiVersion >= Build.VERSION_CODES.M) {
            outerContainer.setPadding(0, XilinUtil.getStatusBarHeight(getActivity()), 0, 0);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        xiaoxiList.setLayoutManager(linearLayoutManager);
        // Only refresh does anything; load-more is left empty and is switched off below.
        xiaoxiList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadXiaoXiData(true);
            }

            @Override
            public void onLoadMore() {

            }
        });
        xiaoxiList.setLoadingMoreEnabled(false);
        // The click handler reads the type from PushMessageManager's data at the clicked position,
        // so it relies on the adapter's positions matching that list.
        adapter = new PushMessageAdapter(PushMessageManager.getInstance().getmData(), new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent intent = new Intent(getActivity(), CommitMessageListActivity.class);
                intent.putExtra("type", PushMessageManager.getInstance().getmData().get(position).getType());
                startActivity(intent);
            }
        },xiaoxiList);
        xiaoxiList.setAdapter(adapter);
        // trigger the first load
        xiaoxiList.refresh();
        broadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity());
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PUSH_MESSAGE_DATA_CHANGED");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("android.intent.action.PUSH_MESSAGE_DATA_CHANGED".equals(intent.getAction())) {
                    // The adapter field is checked before the redraw.
                    if(adapter!=null){
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        };
        broadcastManager.registerReceiver(mReceiver, intentFilter);
        return v;
    }

    /**
     * With isRefresh true, the manager's data is cleared before the new statistics are processed;
     * with false, they are added to what it already holds.
     */
    public void loadXiaoXiData(final boolean isRefresh) {
        RequestParams params = new RequestParams();
        SyrorixHttpClient httpClient = new SyrorixHttpClient();
        httpClient.get(getActivity(), "https://api.visitorapp.example/property/message/count/list/", params,
                new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString) {
                        Log.d("nfnf:getpushmessage", responseString);
                        try {
                            pushMessageListResult = new PushMessageListResult(responseString);
                            // A ret other than "200" is ignored: no toast, no data change and no
                            // broadcast.
                            if (TextUtils.equals("200", pushMessageListResult.getRet())) {
                                if(isRefresh){
                                    PushMessageManager.getInstance().clearData();
                                }
                                for(int i=0,iLen =pushMessageListResult.getMessageStatistics().size();i<iLen;i++){
                                    PushMessageManager.getInstance().processData(pushMessageListResult.getMessageStatistics().get(i), getActivity());
                                }
                                // This broadcast reaches this fragment's receiver, which redraws
                                // the list, and any other receiver of the action; the unreadCount
                                // extra carries the manager's total.
                                Intent intent1 = new Intent("android.intent.action.PUSH_MESSAGE_DATA_CHANGED");
                                intent1.putExtra("unreadCount",PushMessageManager.getInstance().getTotalUnreadCount());
                                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent1);

                            }

                        } catch (JSONException e) {
                            // A parse error is only logged; the list keeps its previous data.
                            e.printStackTrace();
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
                        // onFinish runs after both success and failure, so the refresh indicator
                        // always stops.
                        super.onFinish();
                        // end the refresh indicator
                        xiaoxiList.refreshComplete();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView, so the receiver stops touching the adapter
        // once the view is gone.
        broadcastManager.unregisterReceiver(mReceiver);
        super.onDestroyView();
    }
}
