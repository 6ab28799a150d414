package com.syrorix.informationcollection;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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
 * Paged list of push messages for the type given in the "type" extra. Paging is keyed on the id of
 * the last message received, not on a page number.
 */
public class CommitMessageListActivity extends BaseActivity {

    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.recommand_list)
    XRecyclerView recommandList;
    CommitMessageListAdapter adapter;
    PushMessageSubResultBean pushMessageSubResultBean;
    PushMessageSubResultBean tempPushMessageSubResultBean;
    int lastPageId = 0;

    /**
     * isLoadingMore appends to the current list instead of replacing it. cleanOld resets paging so
     * the request starts again from the first page.
     */
    public void getdata(boolean isLoadingMore,boolean cleanOld){
        if (cleanOld) {
            lastPageId =0;
            recommandList.setLoadingMoreEnabled(true);
            recommandList.setNoMore(false);
            recommandList.reset();
        }
        RequestParams params =new RequestParams();
        // lastPageId 0 means no page is loaded yet. The first request sends id 0 with direction 2,
        // and later ones send the last id with direction 1.
        if (lastPageId==0){
            params.add("id","0");
            params.add("direction","2");
        }else {
            params.add("id",lastPageId+"");
            params.add("direction","1");
        }
        // Must match the 30 checked below, where a shorter page is taken as the end of the list.
        params.add("pageSize","30");
        Log.d("nfnf",params.toString());
        SyrorixHttpClient httpClient=new SyrorixHttpClient();
        httpClient.get(this,
                "https://api.service.example"+"/property/message/{type}/list/".replace("{type}",getIntent().getIntExtra("type",0)+""),params,
                new TextHttpResponseHandler(){
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Log.d("nfnf",responseString);
                        try {
                            tempPushMessageSubResultBean=new PushMessageSubResultBean(responseString);
                            if (TextUtils.equals("200",tempPushMessageSubResultBean.getRet())){
                                // A successful load resets this type's unread count, then
                                // broadcasts the new total.
                                int type = getIntent().getIntExtra("type", 0);
                                PushMessageManager.getInstance().resetUnreadCount(type);
                                Intent intent = new Intent("android.intent.action.PUSH_MESSAGE_DATA_CHANGED");
                                intent.putExtra("unreadCount", PushMessageManager.getInstance().getTotalUnreadCount());
                                LocalBroadcastManager.getInstance(CommitMessageListActivity.this).sendBroadcast(intent);
                                // An empty page leaves lastPageId unchanged, so the next load-more
                                // sends the same id again.
                                if (tempPushMessageSubResultBean.getMessages().size()>=1){
                                    lastPageId=tempPushMessageSubResultBean.getMessages().get(tempPushMessageSubResultBean.getMessages().size()-1).getId();
                                }
                                if (isLoadingMore){
                                    pushMessageSubResultBean.getMessages().addAll(tempPushMessageSubResultBean.getMessages());
                                    adapter.notifyDataSetChanged();
                                    // Example: a page of 12 messages is under 30, so loading more
                                    // is switched off. A page of exactly 30 keeps it on, even if
                                    // nothing follows.
                                    if (tempPushMessageSubResultBean.getMessages().size()<30){
                                        recommandList.setLoadingMoreEnabled(false);
                                    }
                                }else {
                                    // The click listener reads pushMessageSubResultBean, so it
                                    // must be assigned before the adapter is built. Later pages
                                    // are appended to this same list.
                                    pushMessageSubResultBean=tempPushMessageSubResultBean;

                                    adapter=new CommitMessageListAdapter(pushMessageSubResultBean.getMessages(), new MyItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            Intent intent=null;
                                            // only type 15 opens the repair detail
                                            if (getIntent().getIntExtra("type", 0) == 15) {
                                                intent = new Intent(CommitMessageListActivity.this, RepairDetailActivity.class);
                                                intent.putExtra("id", pushMessageSubResultBean.getMessages().get(position).getSourceId());
                                            }
                                            if (intent!=null) {
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                    recommandList.setAdapter(adapter);
                                }
                            }else {
                                Toast.makeText(CommitMessageListActivity.this, tempPushMessageSubResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(CommitMessageListActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                        }
                        // Reached after success, a non-200 ret and a parse error alike.
                        recommandList.refreshComplete();
                        recommandList.loadMoreComplete();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        Toast.makeText(CommitMessageListActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                        recommandList.refreshComplete();
                        recommandList.loadMoreComplete();
                    }

                });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_messaeg_list);
        ButterKnife.bind(this);
        title.setLeftImage(R.drawable.cancel);
        title.setCenterText("报修通知");
        // When opened from a push message, closing first starts WelcomeActivity and then finishes.
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getIntent().getBooleanExtra("isPushMessage", false)) {
                    Intent intent = new Intent(CommitMessageListActivity.this, WelcomeActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        });
        recommandList.setLayoutManager(new LinearLayoutManager(this));
        // An empty adapter stands in until the first successful response replaces it.
        recommandList.setAdapter(new CommitMessageListAdapter(null,null));
        recommandList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getdata(false,true);//加载第一页
            }

            @Override
            public void onLoadMore() {
                getdata(true,false);//加载下一页
            }
        });
        //加载第一页的数据
        recommandList.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
