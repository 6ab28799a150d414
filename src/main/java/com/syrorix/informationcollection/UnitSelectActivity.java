/*
 * Shows a pull-to-refresh list of units fetched from the server and returns the tapped one to the
 * caller. onCreate installs an empty adapter and starts a refresh, whose listener calls getdata. A
 * successful response swaps in a new adapter over the response's unit list and keeps the response
 * in baseInfoListResultBean, which the item click handler reads to pick the result. Loading more
 * is turned off, so only a refresh triggers a fetch.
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
import com.syrorix.informationcollection.adapter.UnitSelectAdapter;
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

public class UnitSelectActivity extends BaseActivity {
    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.court_list)
    RecyclerView courtList;
    @BindView(R.id.refreshLayout)
    NFRefreshLayout refreshLayout;
    MaterialDialog inputDialog;
    ArrayList<BaseInfoListResultBean.BrandListBean> data = new ArrayList<>();
    BaseInfoListResultBean baseInfoListResultBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_select);
        // Binding must come after setContentView so the three bound views exist for the setup that
        // follows.
        ButterKnife.bind(this);
        title.setLeftImage(R.drawable.cancel);
        title.setCenterText("请选择单位");
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        courtList.setLayoutManager(linearLayoutManager);
        refreshLayout.setEnableLoadmore(false);
        // Placeholder adapter with null data until the first fetch succeeds; its click handler
        // finishes without setting a result, so the caller sees RESULT_CANCELED.
        courtList.setAdapter(unitSelectAdapter = new UnitSelectAdapter(null, new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                finish();
            }
        }));
        refreshLayout.setOnRefreshListener(new com.lcodecore.tkrefreshlayout.RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getdata();
            }
        });
        // Starts the refresh animation and fires onRefresh, which is what triggers the first
        // getdata call.
        refreshLayout.startRefresh();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //获取单位列表
    public void getdata() {
        // Every path ends the refresh indicator: a null body(), a non-200 ret, success and
        // onFailure.
        RetrofitManager.getInstance().getAllRequestInter().getBaseInfoList(0).enqueue(new retrofit2.Callback<BaseInfoListResultBean>() {
            @Override
            public void onResponse(Call<BaseInfoListResultBean> call, Response<BaseInfoListResultBean> response) {
                // On Android, Retrofit delivers these callbacks on the main thread, so the toasts
                // and view updates here are made directly.
                if (response.body() == null) {
                    // The error toast appends code() and is skipped when code() is 401.
                    if (response.code() != 401) {
                        Toast.makeText(UnitSelectActivity.this, "网络请求异常" + response.code(), Toast.LENGTH_SHORT).show();
                    }
                    refreshLayout.finishRefreshing();
                    return;
                }
                BaseInfoListResultBean resultBean = response.body();
                if (!TextUtils.equals("200", resultBean.getRet())) {
                    Toast.makeText(UnitSelectActivity.this, resultBean.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    // The bean and the adapter are replaced together, so a position tapped later
                    // indexes the same unit list the adapter shows.
                    baseInfoListResultBean = resultBean;
                    courtList.setAdapter(unitSelectAdapter = new UnitSelectAdapter(baseInfoListResultBean.getUnitList(), new MyItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent data = new Intent();
                            // The unit element must be Serializable for this cast; the caller
                            // receives it under the "data" key with RESULT_OK.
                            data.putExtra("data", (Serializable) (UnitSelectActivity.this.baseInfoListResultBean.getUnitList().get(position)));
                            setResult(RESULT_OK, data);
                            finish();
                        }
                    }));
                }
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onFailure(Call<BaseInfoListResultBean> call, Throwable t) {
                // Reached on transport errors or when the response cannot be converted, with no
                // HTTP code to report.
                Toast.makeText(UnitSelectActivity.this, "网络请求异常", Toast.LENGTH_SHORT).show();
                refreshLayout.finishRefreshing();
            }
        });
    }

    /**
     * Most recent adapter set on courtList; it is reassigned at creation and on each successful
     * fetch.
     */
    UnitSelectAdapter unitSelectAdapter;
}
