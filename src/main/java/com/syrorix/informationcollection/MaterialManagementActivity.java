/*
 * Lists materials with pull-to-refresh and cursor paging. A row tap either returns the material to
 * the caller or opens AddMaterialActivity with it, depending on the "channel" extra. getdata
 * resets the cursor on refresh, takes lastPageId from the last row of each page, and appends on
 * load-more. The search button forwards channel and starts the search screen with request code 1.
 * A RESULT_OK from that screen is passed straight back to this screen's caller. A local
 * MATERIAL_LIST_CHANGE broadcast reloads from the first page, and the add button is visible only
 * to admin users.
 */
package com.syrorix.informationcollection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.adapter.MaterialManagementAdapter;
import com.syrorix.informationcollection.beans.MaterailListResultBean;
import com.syrorix.informationcollection.beans.RetrofitManager;
import com.syrorix.informationcollection.beans.UserResult;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MaterialManagementActivity extends BaseActivity {


    @BindView(R.id.title_left_image)
    ImageView titleLeftImage;
    @BindView(R.id.title_left_text)
    TextView titleLeftText;
    @BindView(R.id.title_left)
    RelativeLayout titleLeft;
    @BindView(R.id.title_center_image)
    ImageView titleCenterImage;
    @BindView(R.id.title_center_text)
    TextView titleCenterText;
    @BindView(R.id.title_center)
    RelativeLayout titleCenter;
    @BindView(R.id.title_right_image)
    ImageView titleRightImage;
    @BindView(R.id.title_right)
    RelativeLayout titleRight;
    @BindView(R.id.title_sep)
    View titleSep;
    @BindView(R.id.title_content_container)

    LinearLayout titleContentContainer;


    @BindView(R.id.court_list)
    XRecyclerView neighberList;
    MaterialManagementAdapter adapter;
    MaterailListResultBean qiuZhuResultBean;
    MaterailListResultBean tempqiuZhuResultBean;
    /**
     * Id of the last material received, sent as the paging cursor. A value of 0 asks for the first
     * page.
     */
    int lastPageId = 0;
    @BindView(R.id.add_repair)
    ImageView addRepair;

    /**
     * canloadmore selects append over replace. canloadless resets the cursor and re-enables
     * load-more before the request.
     */
    public void getdata(final boolean canloadmore, final boolean canloadless, final int pageid) {
        if (canloadless) {
            lastPageId = 0;
            neighberList.setLoadingMoreEnabled(true);
            neighberList.setNoMore(false);
            neighberList.reset();
        }
        // The first argument is always an empty string here, so only lastPageId changes between
        // calls.
        RetrofitManager.getInstance().getAllRequestInter().getMaterailList("", lastPageId).enqueue(new Callback<MaterailListResultBean>() {
            @Override
            public void onFailure(Call<MaterailListResultBean> call, Throwable t) {
                neighberList.refreshComplete();
                neighberList.loadMoreComplete();
            }

            @Override
            public void onResponse(Call<MaterailListResultBean> call, Response<MaterailListResultBean> response) {
                if (response.body() == null) {
                    if (response.code() != 401)
                        Toast.makeText(MaterialManagementActivity.this, "网络请求异常" + response.code(), Toast.LENGTH_SHORT).show();
                    neighberList.refreshComplete();
                    neighberList.loadMoreComplete();
                    return;
                }
                tempqiuZhuResultBean = response.body();
                if (TextUtils.equals("200", tempqiuZhuResultBean.getRet())) {
                    // An empty page leaves the cursor unchanged, so a repeated load-more asks for
                    // the same position.
                    if (tempqiuZhuResultBean.getMaterialList().size() >= 1)
                        lastPageId = tempqiuZhuResultBean.getMaterialList().get(tempqiuZhuResultBean.getMaterialList().size() - 1).getId();
                    if (!canloadmore) {
                        qiuZhuResultBean = tempqiuZhuResultBean;
                        adapter = new MaterialManagementAdapter(qiuZhuResultBean.getMaterialList(), new MyItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // channel 1 is selection mode: the tapped material goes back as
                                // "data" with RESULT_OK and the screen closes. Any other value,
                                // including a missing extra (default 0), opens AddMaterialActivity
                                // with the material in its "data" extra.
                                if (getIntent().getIntExtra("channel",0)==1) {
                                    Intent intent = new Intent();
                                    // Reads from qiuZhuResultBean, whose list also holds appended
                                    // pages, so a position past the first page still finds the
                                    // matching row.
                                    intent.putExtra("data", (Serializable) qiuZhuResultBean.getMaterialList().get(position));
                                    MaterialManagementActivity.this.setResult(RESULT_OK, intent);
                                    MaterialManagementActivity.this.finish();
                                } else {
                                    Intent intent = new Intent(view.getContext(), AddMaterialActivity.class);
                                    intent.putExtra("data", (Serializable) qiuZhuResultBean.getMaterialList().get(position));
                                    MaterialManagementActivity.this.startActivity(intent);
                                }
                            }
                        });
                        neighberList.setAdapter(adapter);
                    } else {
                        // Appends into the list the adapter already holds, so notifyDataSetChanged
                        // is enough to show the new rows.
                        qiuZhuResultBean.getMaterialList().addAll(tempqiuZhuResultBean.getMaterialList());
                        adapter.notifyDataSetChanged();
                        // Fewer than 50 rows marks the last page. For example, 7 rows switches
                        // load-more off, while exactly 50 keeps it on.
                        if (tempqiuZhuResultBean.getMaterialList().size() < 50) {
                            neighberList.setLoadingMoreEnabled(false);
                        }
                    }
                } else {
                    Toast.makeText(MaterialManagementActivity.this, tempqiuZhuResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                // Run on every callback path, so both the header and footer indicators stop.
                neighberList.refreshComplete();
                neighberList.loadMoreComplete();
            }
        });
    }

    BroadcastReceiver mReceiver;
    androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager;
    IntentFilter intentFilter;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used only by the search button. The material chosen there is
        // re-wrapped in a new intent and returned, so this screen's caller gets it as if it were
        // picked from this list.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            // The cast selects the Serializable putExtra overload. A RESULT_OK without a data
            // intent would throw here, so the search screen must always send one.
            intent.putExtra("data", (MaterailListResultBean.MaterialListBean) data.getSerializableExtra("data"));
            this.setResult(RESULT_OK, intent);
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_materail_management);
        ButterKnife.bind(this);

        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialManagementActivity.this.finish();
            }
        });
        // The add button's visibility follows the current user's admin flag, which UserResult must
        // already hold. Non-admins get GONE.
        if (UserResult.getInstance().getUser().isAdmin()) {
            addRepair.setVisibility(View.VISIBLE);
        } else {
            addRepair.setVisibility(View.GONE);
        }
        addRepair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add button opens AddMaterialActivity with no "data" extra, unlike a row tap,
                // which passes the material.
                Intent intent = new Intent(MaterialManagementActivity.this, AddMaterialActivity.class);
                MaterialManagementActivity.this.startActivity(intent);
            }
        });
        if (UserResult.getInstance().getUser().isAdmin()) {
            addRepair.setVisibility(View.VISIBLE);
        } else {
            addRepair.setVisibility(View.GONE);
        }


        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MaterialManagementActivity.this, MaterialManagementSearchActivity.class);
                // The search screen receives the same channel value, defaulting to 0 when this
                // screen got none.
                intent.putExtra("channel",getIntent().getIntExtra("channel",0));
                // Code 1 is matched in onActivityResult to pass a selection back up.
                startActivityForResult(intent, 1);
            }
        });

        broadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this);
        intentFilter = new IntentFilter();
        // Posting this action through LocalBroadcastManager reloads the list from the first page.
        intentFilter.addAction("android.intent.action.MATERIAL_LIST_CHANGE");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (("android.intent.action.MATERIAL_LIST_CHANGE").equals(action)) {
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
        // Placeholder adapter over null with an empty click handler. The first successful refresh
        // replaces it.
        neighberList.setAdapter(new MaterialManagementAdapter(null, new MyItemClickListener() {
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
        // Matches the registration in onCreate, so broadcasts stop reaching this screen after it
        // is destroyed.
        broadcastManager.unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
