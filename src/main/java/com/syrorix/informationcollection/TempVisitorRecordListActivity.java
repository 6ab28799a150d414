package com.syrorix.informationcollection;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.adapter.CommitMessageListAdapter;
import com.syrorix.informationcollection.beans.PushMessageManager;
import com.syrorix.informationcollection.beans.PushMessageSubResultBean;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;

/**
 * Lists visitor registration records for the message type in the "type" extra. Records are fetched
 * 30 per page, keyed by the id of the last record received.
 */
public class TempVisitorRecordListActivity extends BaseActivity {
    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.recommand_list)
    XRecyclerView recommandList;

    PushMessageSubResultBean tempPushMessageSubResultBean;
    PushMessageSubResultBean pushMessageSubResultBean;
    /**
     * Id of the last record of the latest page. 0 means the next request starts from the first
     * page.
     */
    int lastPageId = 0;

    CommitMessageListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_messaeg_list);
        ButterKnife.bind(this);
        title.setLeftImage(R.drawable.cancel);
        title.setCenterText("访客登记记录");
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recommandList.setLayoutManager(new LinearLayoutManager(this));
        // The list starts with an adapter built from null data. The first successful refresh
        // installs the real adapter.
        recommandList.setAdapter(new CommitMessageListAdapter(null, null));
        // A refresh restarts paging from the first page. Load-more appends the next page after
        // lastPageId.
        recommandList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getdata(false, true);
            }

            @Override
            public void onLoadMore() {
                getdata(true, false);
            }
        });
        recommandList.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * isNew resets paging and re-enables load-more before the request. isLoadMore decides whether
     * the response is appended to the kept list or replaces it.
     */
    public void getdata(final boolean isLoadMore, final boolean isNew) {
        if (isNew) {
            lastPageId = 0;
            recommandList.setLoadingMoreEnabled(true);
            recommandList.setNoMore(false);
            recommandList.reset();
        }
        RequestParams params = new RequestParams();
        // The first page is requested with id 0 and direction 2. Later pages pass the last id with
        // direction 1.
        if (lastPageId == 0) {
            params.add("id", "0");
            params.add("direction", "2");
        } else {
            params.add("id", lastPageId + "");
            params.add("direction", "1");
        }

        params.add("pageSize", "30");
        Log.d("nfnf", params.toString());
        SyrorixHttpClient client = new SyrorixHttpClient();
        // The intent's type fills the {type} segment and defaults to 0. For example, type 3
        // requests /property/message/3/list/.
        client.get(this, "https://api.service.example" + "/property/message/{type}/list/".replace("{type}", getIntent().getIntExtra("type",0) + ""), params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(TempVisitorRecordListActivity.this, TempVisitorRecordListActivity.this.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                recommandList.refreshComplete();
                recommandList.loadMoreComplete();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("nfnf", responseString);
                try {
                    tempPushMessageSubResultBean = new PushMessageSubResultBean(responseString);
                    if (!TextUtils.equals("200", tempPushMessageSubResultBean.getRet())) {
                        Toast.makeText(TempVisitorRecordListActivity.this, tempPushMessageSubResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        // Any successful load clears this type's unread count and broadcasts the
                        // new total as "unreadCount".
                        int type = getIntent().getIntExtra("type",0);
                        PushMessageManager.getInstance().resetUnreadCount(type);
                        Intent i = new Intent("android.intent.action.PUSH_MESSAGE_DATA_CHANGED");
                        i.putExtra("unreadCount",PushMessageManager.getInstance().getTotalUnreadCount());
                        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(TempVisitorRecordListActivity.this).sendBroadcast(i);
                        // An empty page leaves lastPageId unchanged, so the next load-more repeats
                        // the same id.
                        if (tempPushMessageSubResultBean.getMessages().size() >= 1) {
                            lastPageId = ((PushMessageSubResultBean.PushMessageSubBean) tempPushMessageSubResultBean.getMessages().get(tempPushMessageSubResultBean.getMessages().size() - 1)).getId();
                        }
                        if (isLoadMore) {
                            pushMessageSubResultBean.getMessages().addAll(tempPushMessageSubResultBean.getMessages());
                            adapter.notifyDataSetChanged();
                            // A page shorter than the 30 requested is treated as the last one.
                            // Load-more stays off until a refresh turns it back on.
                            if (tempPushMessageSubResultBean.getMessages().size()<30){
                                recommandList.setLoadingMoreEnabled(false);
                            }
                        } else {
                            // A refresh replaces both the kept result and the adapter. Later pages
                            // are appended to this same list.
                            pushMessageSubResultBean = tempPushMessageSubResultBean;
                            recommandList.setAdapter(adapter = new CommitMessageListAdapter(pushMessageSubResultBean.getMessages(), new MyItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {

                                }
                            }));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(TempVisitorRecordListActivity.this, TempVisitorRecordListActivity.this.getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }
                // These run after every success outcome, including a non-200 ret or a parse error,
                // matching onFailure.
                recommandList.refreshComplete();
                recommandList.loadMoreComplete();
            }
        });
    }
}
