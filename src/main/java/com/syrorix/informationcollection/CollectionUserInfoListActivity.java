/*
 * Shows a pull-to-refresh list of personnel records fetched from the server. onCreate sets up the
 * title bar, a placeholder adapter and the refresh listener, then triggers a refresh. Each refresh
 * calls loadData, which sends a GET with no parameters, parses the text reply and binds a new
 * adapter on success. Load-more is off, so every refresh reloads the whole list.
 */
package com.syrorix.informationcollection;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.adapter.RecgnizedUserInfoListAdapter;
import com.syrorix.informationcollection.beans.RecgnizedUserInfoList;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;

public class CollectionUserInfoListActivity extends BaseActivity {

    @BindView(R.id.recgnized_user_list)
    XRecyclerView recgnizedUserList;
    @BindView(R.id.title)
    CustTitle title;

    /**
     * Last parsed reply, replaced on each load.
     */
    RecgnizedUserInfoList recgnizedUserInfoList;

    /**
     * Errors are shown as toasts and leave the current list in place.
     */
    public void loadData() {

        RequestParams params = new RequestParams();
        SyrorixHttpClient client = new SyrorixHttpClient();
        client.get(CollectionUserInfoListActivity.this, "https://api.community-service.example/property/personnelInformation/list", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                // Runs after success or failure, so the refresh indicator always stops.
                recgnizedUserList.refreshComplete();
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Logs the full response body at debug level.
                Log.d("nfnf", responseString);

                try {
                    // The constructor parses the JSON text and throws JSONException on malformed
                    // input, which the catch below turns into a data-error toast.
                    recgnizedUserInfoList = new RecgnizedUserInfoList(responseString);
                    // Only ret "200" is success; otherwise the server's msg is toasted.
                    if (TextUtils.equals("200", recgnizedUserInfoList.getRet())) {

                        // Item clicks do nothing on this screen.
                        recgnizedUserList.setAdapter(new RecgnizedUserInfoListAdapter(recgnizedUserInfoList.getPersonnelInformationList(), new MyItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {

                            }
                        }));

                    } else {
                        Toast.makeText(CollectionUserInfoListActivity.this, recgnizedUserInfoList.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(CollectionUserInfoListActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A network or HTTP failure shows a network-error toast and leaves the list
                // unchanged.
                Toast.makeText(CollectionUserInfoListActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_user_info_list);

        ButterKnife.bind(this);

        title.setLeftImage(R.drawable.cancel);

        title.setCenterText("安居物业端");

        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CollectionUserInfoListActivity.this);
        recgnizedUserList.setLayoutManager(linearLayoutManager);
        // Load-more off and pull-to-refresh on, matching a request that carries no paging
        // parameters.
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

        // Empty placeholder adapter shown until the first reply.
        recgnizedUserList.setAdapter(new RecgnizedUserInfoListAdapter(null, null));

        // Starts the first load through onRefresh.
        recgnizedUserList.refresh();
    }
}
