/*
 * Shows a read-only list of operation log entries handed over in the "oplogs" intent extra. No
 * request is made; the list is built once in onCreate, and pull-to-refresh and load-more are both
 * turned off. It reuses the repair category list layout, binds its views with ButterKnife, and
 * gives the title a close button and a fixed caption.
 */
package com.syrorix.informationcollection;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.adapter.OpLogListAdapter;
import com.syrorix.informationcollection.beans.RepairListResultBean;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class OpLogListActivity extends BaseActivity {
    OpLogListAdapter adapter = null;
    List<RepairListResultBean.OperationLogsBean> operationLogsBeanList = null;
    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.recgnized_user_list)
    XRecyclerView recgnizedUserList;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_category_list);
        ButterKnife.bind(this);
        // The extra is cast without a check. If it is missing, the adapter below receives null.
        operationLogsBeanList = (List<RepairListResultBean.OperationLogsBean>) getIntent().getSerializableExtra("oplogs");
        title.setLeftImage(R.drawable.cancel);
        title.setCenterText("操作日志");
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // 1. 设置布局管理器
        recgnizedUserList.setLayoutManager(linearLayoutManager);
        // Both loading gestures are turned off, so the empty listener methods below are never
        // needed for data.
        recgnizedUserList.setLoadingMoreEnabled(false);
        recgnizedUserList.setPullRefreshEnabled(false);
        // 3. 设置监听器
        recgnizedUserList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }
        });

        // A null click listener is passed, so tapping a log entry has no handler from this screen.
        recgnizedUserList.setAdapter(new OpLogListAdapter(operationLogsBeanList, null));
    }
}
