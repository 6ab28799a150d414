/*
 * Fetches the full applier list from the server into a pull-to-refresh list and hands the row the
 * user taps back to the caller. onCreate binds the views, sets up the title bar and an empty list,
 * then starts a refresh. The refresh listener calls getdata, whose Retrofit callback swaps in an
 * adapter built over the fetched applicant list. A row tap puts that applicant in the result
 * intent under "data" with RESULT_OK and closes the screen. Every callback path ends with
 * finishRefreshing, so the spinner stops after any response or failure.
 */
package com.syrorix.informationcollection;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.syrorix.informationcollection.adapter.ApplierSelectAdapter;
import com.syrorix.informationcollection.beans.AllApplierListResultBean;
import com.syrorix.informationcollection.beans.BaseInfoListResultBean;
import com.syrorix.informationcollection.beans.RetrofitManager;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.customviews.NFRefreshLayout;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class MaterialApplierSelectActivity extends BaseActivity {
    @BindView(R.id.title)
    CustTitle title;

    @BindView(R.id.court_list)
    RecyclerView courtList;

    MaterialDialog inputDialog;


    @BindView(R.id.refreshLayout)
    NFRefreshLayout refreshLayout;
    ArrayList<BaseInfoListResultBean.BrandListBean> data = new ArrayList<BaseInfoListResultBean.BrandListBean>();
    ApplierSelectAdapter applierSelectAdapter;

    /**
     * Last successful response. The row click listener reads its applicant list, so a tap's
     * position is resolved against the same list the current adapter was built over.
     */
    AllApplierListResultBean allApplierListResultBean;


    /**
     * Loads the whole list in one request, with no cursor or paging. Its caller here is the
     * refresh listener, and the refresh indicator is cleared on the failure path, the empty-body
     * path and the normal path.
     */
    public void getdata() {
        RetrofitManager.getInstance().getAllRequestInter().getAllApllier().enqueue(new retrofit2.Callback<AllApplierListResultBean>() {
            @Override
            public void onFailure(Call<AllApplierListResultBean> call, Throwable t) {
                // Transport failure (no HTTP response at all): only a toast is shown, and the
                // previous list stays on screen.
                Toast.makeText(MaterialApplierSelectActivity.this, "网络请求异常", Toast.LENGTH_SHORT).show();
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onResponse(Call<AllApplierListResultBean> call, Response<AllApplierListResultBean> response) {
                // With a null body(), a toast shows code() unless it is 401, and the method returns
                // here.
                if (response.body() == null) {
                    if (response.code() != 401)
                        Toast.makeText(MaterialApplierSelectActivity.this, "网络请求异常" + response.code(), Toast.LENGTH_SHORT).show();
                    refreshLayout.finishRefreshing();
                    return;
                }
                AllApplierListResultBean resultBean = response.body();
                // ret is compared as a string, and only "200" counts as success. Any other value
                // shows the server's msg and keeps whatever adapter is already attached.
                if (TextUtils.equals("200", resultBean.getRet())) {
                    allApplierListResultBean = resultBean;
                    // Each successful load attaches a new adapter instead of updating the old one,
                    // so the list always shows exactly the latest response.
                    courtList.setAdapter(applierSelectAdapter = new ApplierSelectAdapter(allApplierListResultBean.getApplicantList(), new MyItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent();
                            // The applicant bean is cast to Serializable to pick the putExtra
                            // overload. The caller reads it back from the "data" extra in its
                            // onActivityResult.
                            intent.putExtra("data", (Serializable) allApplierListResultBean.getApplicantList().get(position));
                            MaterialApplierSelectActivity.this.setResult(RESULT_OK, intent);
                            MaterialApplierSelectActivity.this.finish();
                        }
                    }));
                } else {
                    Toast.makeText(MaterialApplierSelectActivity.this, resultBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                refreshLayout.finishRefreshing();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_select);
        ButterKnife.bind(this);
        title.setLeftImage(R.drawable.cancel);
        title.setCenterText("选择领料人");
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialApplierSelectActivity.this.finish();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        courtList.setLayoutManager(layoutManager);
        refreshLayout.setEnableLoadmore(false);


        // Until the first response arrives, the list gets an adapter over null so a RecyclerView
        // adapter is attached from the start. Its click listener only closes the screen.
        courtList.setAdapter(applierSelectAdapter = new ApplierSelectAdapter(null, new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MaterialApplierSelectActivity.this.finish();
            }
        }));


        refreshLayout.setOnRefreshListener(new com.lcodecore.tkrefreshlayout.RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);


                // Both a user pull and the startRefresh call below arrive here, and each reloads
                // the full list.
                getdata();


            }
        });


        // Fires the refresh listener from code, so the first fetch starts as soon as the screen is
        // built, with the spinner showing.
        refreshLayout.startRefresh();

    }


}
