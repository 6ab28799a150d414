/*
 * Shows a paged list of records for the id that the launching intent passes under "id", with
 * pull-to-refresh and load-more. Refresh, load-more and a local SHIFT_LIST_CHANGE broadcast all
 * lead to getdata. On a refresh, getdata resets the cursor, then requests the rows after
 * lastPageId. A refresh replaces the adapter. A load-more appends to the list held by
 * qiuZhuResultBean and notifies the adapter. The receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.syrorix.informationcollection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.adapter.MaterailInOutRecordAdapter;
import com.syrorix.informationcollection.beans.MaterialInOutRecordResultBean;
import com.syrorix.informationcollection.beans.RetrofitManager;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MaterialInOutRecordActivity extends BaseActivity {
    @BindView(R.id.court_list)
    XRecyclerView neighberList;
    @BindView(R.id.title)
    CustTitle title;
    MaterailInOutRecordAdapter adapter;
    MaterialInOutRecordResultBean qiuZhuResultBean;
    MaterialInOutRecordResultBean tempqiuZhuResultBean;
    /**
     * Paging cursor: the id of the last record received, sent with each request. A value of 0 asks
     * for the first page.
     */
    int lastPageId = 0;

    /**
     * canloadmore chooses between appending and replacing. canloadless first resets the cursor and
     * the list's load-more state.
     */
    public void getdata(final boolean canloadmore, final boolean canloadless, final int pageid) {
        // A refresh restarts at 0 and turns load-more back on, undoing an earlier short page that
        // switched it off.
        if (canloadless) {
            lastPageId = 0;
            neighberList.setLoadingMoreEnabled(true);
            neighberList.setNoMore(false);
            neighberList.reset();
        }
        // The id extra defaults to 0 when absent and is sent as a string, e.g. 0 becomes "0".
        RetrofitManager.getInstance().getAllRequestInter().getMaterialRecord(getIntent().getIntExtra("id", 0) + "", lastPageId).enqueue(new Callback<MaterialInOutRecordResultBean>() {
            @Override
            public void onFailure(Call<MaterialInOutRecordResultBean> call, Throwable t) {
                neighberList.refreshComplete();
                neighberList.loadMoreComplete();
            }

            @Override
            public void onResponse(Call<MaterialInOutRecordResultBean> call, Response<MaterialInOutRecordResultBean> response) {
                if (response.body() == null) {
                    if (response.code() != 401)
                        Toast.makeText(MaterialInOutRecordActivity.this, "网络请求异常" + response.code(), Toast.LENGTH_SHORT).show();
                    neighberList.refreshComplete();
                    neighberList.loadMoreComplete();
                    return;
                }
                tempqiuZhuResultBean = response.body();
                if (TextUtils.equals("200", tempqiuZhuResultBean.getRet())) {
                    // The cursor moves only when the page has rows. An empty page leaves it
                    // unchanged, so the next load-more asks for the same position again.
                    if (tempqiuZhuResultBean.getRecordList().size() >= 1)
                        lastPageId = tempqiuZhuResultBean.getRecordList().get(tempqiuZhuResultBean.getRecordList().size() - 1).getId();
                    // Refresh path: this response becomes the backing data of a new adapter, and
                    // later appends go into this same list.
                    if (!canloadmore) {
                        qiuZhuResultBean = tempqiuZhuResultBean;
                        adapter = new MaterailInOutRecordAdapter(qiuZhuResultBean.getRecordList(), new MyItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {

                            }
                        });
                        neighberList.setAdapter(adapter);
                    } else {
                        // Appends into the list object the adapter was built over, then redraws.
                        // This requires that a refresh has already filled qiuZhuResultBean.
                        qiuZhuResultBean.getRecordList().addAll(tempqiuZhuResultBean.getRecordList());
                        adapter.notifyDataSetChanged();
                        // A page shorter than 50 rows is treated as the last one. For example, 12
                        // rows switches load-more off, while exactly 50 leaves it on, and the next
                        // load may come back empty.
                        if (tempqiuZhuResultBean.getRecordList().size() < 50) {
                            neighberList.setLoadingMoreEnabled(false);
                        }
                    }
                } else {
                    Toast.makeText(MaterialInOutRecordActivity.this, tempqiuZhuResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                // Both completions run on every callback path, so neither the refresh header nor
                // the load-more footer stays spinning.
                neighberList.refreshComplete();
                neighberList.loadMoreComplete();
            }
        });
    }

    BroadcastReceiver mReceiver;
    androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager;
    IntentFilter intentFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_materail_in_out_record);
        ButterKnife.bind(this);
        title.setLeftImage(R.drawable.cancel);
        title.setCenterText("出入记录");
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialInOutRecordActivity.this.finish();
            }
        });

        broadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this);
        intentFilter = new IntentFilter();
        // Another component can post this action through LocalBroadcastManager to force a reload
        // from the first page.
        intentFilter.addAction("android.intent.action.SHIFT_LIST_CHANGE");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (("android.intent.action.SHIFT_LIST_CHANGE").equals(action)) {
                    getdata(false, true, 0);
                }
            }
        };
        broadcastManager.registerReceiver(mReceiver, intentFilter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        neighberList.setLayoutManager(manager);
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
        // Placeholder adapter over null, attached before any data arrives. The first successful
        // refresh replaces it.
        neighberList.setAdapter(new MaterailInOutRecordAdapter(null, new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        }));
        neighberList.setLoadingMoreEnabled(true);
        // refresh() invokes onRefresh, so the first page loads through the same path as a user
        // pull.
        neighberList.refresh();
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate. Without it, the receiver would outlive the screen
        // and could still call getdata.
        broadcastManager.unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
