/*
 * Lets the user pick a brand from a server list and hands it back to the caller, and lets the user
 * add a new brand. onCreate binds the views, sets up the title bar, installs an adapter with null
 * data and starts a refresh. The refresh listener calls getdata, which fetches the base info and
 * swaps in an adapter whose item click returns the chosen brand. The right title button opens a
 * name dialog. Its confirm button posts the name with brandAdd, and a "200" reply starts the
 * refresh again so the list reloads.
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
import com.syrorix.informationcollection.adapter.BrandSelectAdapter;
import com.syrorix.informationcollection.beans.BaseInfoListResultBean;
import com.syrorix.informationcollection.beans.GeneralResultBean;
import com.syrorix.informationcollection.beans.RetrofitManager;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.customviews.NFRefreshLayout;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class BrandSelectActivity extends BaseActivity {

    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.court_list)
    RecyclerView courtList;
    @BindView(R.id.refreshLayout)
    NFRefreshLayout refreshLayout;
    /**
     * This field is replaced on each successful load, and the first adapter holds null data.
     */
    BrandSelectAdapter brandSelectAdapter;

    MaterialDialog inputDialog;
    ArrayList<BaseInfoListResultBean.BrandListBean> data = new ArrayList<>();
    /**
     * Holds the last successful response. Item clicks read the brand list from it, so a click
     * indexes into the list as of that load.
     */
    BaseInfoListResultBean baseInfoListResultBean;

    public void getdata() {

        // Only the brand list of the reply is used. Retrofit delivers these callbacks on the main
        // thread on Android, so views are touched directly.
        RetrofitManager.getInstance().getAllRequestInter().getBaseInfoList(0).enqueue(new retrofit2.Callback<BaseInfoListResultBean>() {
            @Override
            public void onResponse(Call<BaseInfoListResultBean> call, Response<BaseInfoListResultBean> response) {
                if (response.body() == null) {
                    // Status 401 produces no toast here. Any other value of response.code() is
                    // appended to the message.
                    if (response.code() != 401) {
                        Toast.makeText(BrandSelectActivity.this, "网络请求异常" + response.code(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    BaseInfoListResultBean resultBean = response.body();
                    // Success means ret equals "200". TextUtils.equals treats a null ret as not
                    // equal, so a null ret falls to the message toast.
                    if (TextUtils.equals("200", resultBean.getRet())) {
                        baseInfoListResultBean = resultBean;
                        // Each load builds a new adapter, and the same expression assigns it to
                        // brandSelectAdapter, so the field matches what the list shows.
                        courtList.setAdapter(brandSelectAdapter = new BrandSelectAdapter(baseInfoListResultBean.getBrandList(), new MyItemClickListener() {
                            @Override
                            public void onItemClick(View view, int postion) {
                                Intent intent = new Intent();
                                // postion is the clicked row, so tapping the third row returns
                                // getBrandList().get(2). The cast requires the bean to be
                                // Serializable, or the click throws ClassCastException. The caller
                                // reads the bean under the "data" key with RESULT_OK.
                                intent.putExtra("data", (Serializable) baseInfoListResultBean.getBrandList().get(postion));
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }));
                    } else {
                        Toast.makeText(BrandSelectActivity.this, resultBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                // This call sits after both branches, so the spinner stops for null bodies, error
                // replies and successes alike.
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onFailure(Call<BaseInfoListResultBean> call, Throwable t) {
                Toast.makeText(BrandSelectActivity.this, "网络请求异常", Toast.LENGTH_SHORT).show();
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
        title.setCenterText("请选择品牌");
        title.setRightImage(R.drawable.add_repair_icon);
        title.setOnClickRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrandSelectActivity context = BrandSelectActivity.this;
                MaterialDialog.Builder builder = new MaterialDialog.Builder(BrandSelectActivity.this);
                // The input callback is empty. The name is read in the callback passed to
                // builder.onPositive below.
                builder.input("请输入品牌名称", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {

                    }
                });

                builder.cancelable(false);
                builder.positiveText("确定");
                builder.negativeText("取消");
                builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                        BaseInfoListResultBean.BrandListBean brandListBean = new BaseInfoListResultBean.BrandListBean();
                        // The text is sent exactly as typed, without trimming.
                        brandListBean.setName(dialog.getInputEditText().getText().toString());
                        RetrofitManager.getInstance().getAllRequestInter().brandAdd(brandListBean).enqueue(new retrofit2.Callback<GeneralResultBean>() {
                            @Override
                            public void onResponse(Call<GeneralResultBean> call, Response<GeneralResultBean> response) {
                                if (response.body() == null) {
                                    if (response.code() != 401) {
                                        Toast.makeText(BrandSelectActivity.this, "网络请求异常" + response.code(), Toast.LENGTH_SHORT).show();

                                    }
                                } else {
                                    // The server message is shown whatever ret holds. Only "200"
                                    // triggers a reload, which goes through onRefresh and getdata.
                                    Toast.makeText(BrandSelectActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                    if (TextUtils.equals("200", response.body().getRet())) {
                                        refreshLayout.startRefresh();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<GeneralResultBean> call, Throwable t) {
                                Toast.makeText(BrandSelectActivity.this, "网络请求异常", Toast.LENGTH_SHORT).show();
                            }
                        });

                        // This runs right after enqueue, before the add reply arrives, so it
                        // redraws the current adapter. The new brand appears only after the
                        // refresh started on success.
                        brandSelectAdapter.notifyDataSetChanged();
                    }
                });
                builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                        dialog.dismiss();
                    }
                });
                builder.title("新建品牌");
                // The built dialog is kept in inputDialog and shown. Because it is not cancelable,
                // only its buttons close it.
                context.inputDialog = builder.build();
                inputDialog.show();
            }
        });
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(BrandSelectActivity.this);
        courtList.setLayoutManager(mLayoutManager);

        // Load-more is turned off, so the list is loaded whole, by refresh only.
        refreshLayout.setEnableLoadmore(false);
        // This adapter starts with null data until the first load. A click on it finishes without
        // calling setResult, so the caller gets RESULT_CANCELED.
        courtList.setAdapter(brandSelectAdapter = new BrandSelectAdapter(null, new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                finish();
            }
        }));

        refreshLayout.setOnRefreshListener(new com.lcodecore.tkrefreshlayout.RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Every refresh goes through getdata: the first one started below and each one
                // after a successful add.
                getdata();
            }
        });
        // Starts the first load from code, which fires onRefresh and so getdata.
        refreshLayout.startRefresh();
    }

}
