/*
 * Lets the user pick a repair category from a tree that is loaded from the server and shown as a
 * collapsible list, and returns the chosen leaf to the caller. A pull-to-refresh triggers
 * loadData, which parses the reply into repairCategoryResultBean. processData then flattens the
 * nodes that are currently visible into processedData. Clicking a parent toggles its open flag and
 * rebuilds the flat list from the root. Clicking a leaf returns its id and name with RESULT_OK and
 * finishes.
 */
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

import com.syrorix.informationcollection.adapter.RepairCategoryListAdapter;
import com.syrorix.informationcollection.beans.RepairCategoryResultBean;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class RepairCategoryListActivity extends BaseActivity {

    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.recgnized_user_list)
    XRecyclerView recgnizedUserList;

    /**
     * Replaced on each successful load. The click listener calls notifyDataSetChanged on this
     * field, so it must point to the adapter that is currently attached.
     */
    RepairCategoryListAdapter adapter = null;

    /**
     * Kept as a field so that each click can rebuild the flat list from the same root nodes. Their
     * open flags live on these bean objects.
     */
    RepairCategoryResultBean repairCategoryResultBean;

    /**
     * The flat rows that are shown, in depth-first order. The list is cleared and refilled in
     * place, never replaced, so the adapter keeps seeing the same instance.
     */
    List<RepairCategoryResultBean.NodesBean> processedData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_category_list);

        ButterKnife.bind(this);

        title.setLeftImage(R.drawable.cancel);
        title.setCenterText("报修类型");
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recgnizedUserList.setLayoutManager(layoutManager);
        // Loading more is switched off, so only onRefresh is ever used and onLoadMore stays empty.
        recgnizedUserList.setLoadingMoreEnabled(false);
        recgnizedUserList.setPullRefreshEnabled(true);
        recgnizedUserList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadMore() {

            }
        });

        // Attaches an empty adapter so the list has one before the first reply arrives.
        recgnizedUserList.setAdapter(new RepairCategoryListAdapter(null, null));
        // Starts the first load through the refresh listener, which calls loadData.
        recgnizedUserList.refresh();
    }

    public void loadData() {
        RequestParams params = new RequestParams();

        SyrorixHttpClient client = new SyrorixHttpClient();
        client.get(this, "https://api.property-service.example/property/repair/category/list", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                // Runs after both success and failure, so the refresh header always stops.
                recgnizedUserList.refreshComplete();
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                Log.d("nfnf", response);
                try {
                    // A refresh parses a new result bean, so open flags set on the previous beans
                    // do not carry over to it.
                    repairCategoryResultBean = new RepairCategoryResultBean(response);
                    if (TextUtils.equals("200", repairCategoryResultBean.getRet())) {
                        processedData.clear();
                        processData(repairCategoryResultBean.getNodes());
                        adapter = new RepairCategoryListAdapter(processedData, new MyItemClickListener() {
                            @Override
                            public void onItemClick(View view, int postion) {
                                // The clicked position indexes processedData directly, so the
                                // adapter's rows must stay in the same order as that list.
                                RepairCategoryResultBean.NodesBean nodesBean = processedData.get(postion);
                                // Only nodes with children toggle. The whole flat list is rebuilt
                                // from the root instead of inserting or removing rows, and because
                                // the rebuild clears the list it never duplicates rows.
                                if(nodesBean.getNodes().size() > 0) {
                                    if(nodesBean.isOpen()){
                                        nodesBean.setOpen(false);
                                    }else{
                                        nodesBean.setOpen(true);
                                    }

                                    processedData.clear();
                                    processData(repairCategoryResultBean.getNodes());
                                    adapter.notifyDataSetChanged();
                                }else {
                                    // A node without children is a selectable category, so its id
                                    // and name are returned to the calling activity.
                                    Intent resultIntent = new Intent();
                                    resultIntent.putExtra("categoryId", nodesBean.getId());
                                    resultIntent.putExtra("categoryName", nodesBean.getName());
                                    setResult(RESULT_OK, resultIntent);
                                    finish();
                                }
                            }
                        });
                        recgnizedUserList.setAdapter(adapter);
                    } else {
                        Toast.makeText(RepairCategoryListActivity.this, repairCategoryResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(RepairCategoryListActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(RepairCategoryListActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Appends each node in order and descends into a node only when it is open, which gives a
     * pre-order walk of the visible nodes. With roots A (open, children A1 and A2) and B (closed,
     * child B1), the result is [A, A1, A2, B]. Opening B gives [A, A1, A2, B, B1]. Callers must
     * clear processedData first, because this method only appends.
     */
    public void processData(List<RepairCategoryResultBean.NodesBean> data){
        int count = data.size();

        for(int i = 0; i < count; i++){
            RepairCategoryResultBean.NodesBean nodesBean = data.get(i);
            processedData.add(nodesBean);
            if(nodesBean.isOpen()){
                processData(nodesBean.getNodes());
            }
        }
    }
}
