/*
 * Shows one repair order in a list header and offers the action that fits the order's state and
 * the user's role. The order comes from the serialized "data" extra when present, or else from a
 * detail request keyed by the "id" extra. Both paths end in updateUIData, which fills the header
 * and makes it visible. Pull-to-refresh and a local REPAIR_NOTIFICATION broadcast both reload the
 * same order. Any follow-up screen started for result with codes 1 to 4 closes this screen when it
 * returns RESULT_OK. Every click handler reads the shared repairListBean when it is clicked, not
 * when it is set up.
 */
package com.syrorix.informationcollection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.codyy.photoview.ImagePagerActivity;
import com.syrorix.informationcollection.adapter.LinliQiuzhuDetailAdapter;
import com.syrorix.informationcollection.beans.RepairDetailResultBean;
import com.syrorix.informationcollection.beans.RepairListResultBean;
import com.syrorix.informationcollection.beans.UserResult;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.customviews.NFNineGridView;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;
import com.syrorix.informationcollection.utils.ImageLoader;
import com.syrorix.informationcollection.utils.XilinUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * BaseActivity supplies showDialog and hideDialog, which open and close around every detail
 * request in loadData.
 */
public class RepairDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.detail_content)
    XRecyclerView detailContent;

    /**
     * The order on screen. It is set from the intent extra or replaced by each successful load,
     * and listeners read it at click time, so they act on the most recently loaded order.
     */
    RepairListResultBean.RepairListBean repairListBean;
    /**
     * Inflated once in onCreate and holding every detail view below; it stays GONE until
     * updateUIData has filled it.
     */
    View header;
    LinliQiuzhuDetailAdapter adapter;
    LinearLayoutManager layoutManager;

    /**
     * Grid for the order's own images; processResultImgs below shows the handling result's images
     * with the same sizing.
     */
    NFNineGridView nineGridImageView;
    NFNineGridView processResultImgs;
    TextView contentText;
    TextView time;
    ImageView userHeader;
    TextView close;
    TextView state;
    TextView handleNow;
    TextView phoneCall;
    TextView repairType;
    TextView processResult;
    TextView feedbackRemarks;
    TextView orderNum;
    TextView feedbackTime;
    TextView customerSuggestion;
    TextView customDegree;
    LinearLayout resultContainer;
    LinearLayout feedbackContainer;
    TextView resultTips;
    TextView operateTime;
    TextView operator;
    TextView feeType;
    TextView feeCount;
    TextView userInfo;
    RelativeLayout feeTypeContainer;
    RelativeLayout feeCountContainer;
    View feeSep;
    /**
     * Satisfaction labels indexed by satisfaction minus one, so satisfaction 1 reads entry 0 and 4
     * reads entry 3; the list is filled in onCreate before any updateUIData call.
     */
    List<String> degreedata = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            finish();
        } else if (resultCode == RESULT_OK && requestCode == 2) {
            finish();
        } else if (resultCode == RESULT_OK && requestCode == 3) {
            finish();
        } else if (resultCode == RESULT_OK && requestCode == 4) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_detail);
        ButterKnife.bind(this);
        // The order matters: position 0 must be the label for satisfaction 1, and so on through 4.
        degreedata.add("非常满意");
        degreedata.add("满意");
        degreedata.add("不满意");
        degreedata.add("非常不满意");
        title.setLeftImage(R.drawable.cancel);
        title.setCenterText("报修详情");
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        layoutManager = new LinearLayoutManager(this);
        detailContent.setLayoutManager(layoutManager);

        // Inflated against the list but not attached, so its layout params fit the list;
        // addHeaderView attaches it a few lines later.
        header = LayoutInflater.from(this).inflate(R.layout.item_repair_detail_header, detailContent, false);
        nineGridImageView = header.findViewById(R.id.img_grid);
        contentText = header.findViewById(R.id.content_text);
        time = header.findViewById(R.id.time);
        userHeader = header.findViewById(R.id.user_header);
        close = (TextView) header.findViewById(R.id.close);
        feeCount = (TextView) header.findViewById(R.id.fee_count);
        resultTips = (TextView) header.findViewById(R.id.result_tips);
        operateTime = (TextView) header.findViewById(R.id.operate_time);
        feeType = (TextView) header.findViewById(R.id.fee_type);
        operator = (TextView) header.findViewById(R.id.operator);
        feeTypeContainer = (RelativeLayout) header.findViewById(R.id.fee_container);
        feeCountContainer = (RelativeLayout) header.findViewById(R.id.fee_count_container);
        feeSep = header.findViewById(R.id.fee_sep);
        userInfo = (TextView) header.findViewById(R.id.user_info);
        processResult = (TextView) header.findViewById(R.id.process_result);
        processResultImgs = header.findViewById(R.id.process_result_imgs);
        resultContainer = (LinearLayout) header.findViewById(R.id.result_container);
        handleNow = (TextView) header.findViewById(R.id.handle_now);
        phoneCall = (TextView) header.findViewById(R.id.phone_call);
        orderNum = (TextView) header.findViewById(R.id.order_num);
        repairType = (TextView) header.findViewById(R.id.repair_type);
        customDegree = (TextView) header.findViewById(R.id.custom_degree);
        customerSuggestion = (TextView) header.findViewById(R.id.customer_suggestion);
        feedbackTime = (TextView) header.findViewById(R.id.feedback_time);
        feedbackRemarks = header.findViewById(R.id.feedback_remarks);
        feedbackContainer = (LinearLayout) header.findViewById(R.id.feedback_container);
        state = (TextView) header.findViewById(R.id.state);

        // Hidden so that empty views never show while the first load is still running.
        header.setVisibility(View.GONE);
        detailContent.addHeaderView(header);
        // The whole detail fits in the header, so load-more is off and onLoadMore is left empty.
        detailContent.setLoadingMoreEnabled(false);
        detailContent.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // An id extra of 0 means the screen was opened with a bean, so the refresh uses
                // that bean's id. Example: opened with id 42, every refresh requests order 42 even
                // after a bean has been loaded.
                if (getIntent().getIntExtra("id", 0) == 0) {
                    loadData(repairListBean.getId());
                } else {
                    loadData(getIntent().getIntExtra("id", 0));
                }
            }

            @Override
            public void onLoadMore() {

            }
        });
        // Given null for both arguments; the content lives in the header, and the list supplies
        // scrolling and pull-to-refresh.
        detailContent.setAdapter(new LinliQiuzhuDetailAdapter(null, null));
        // A bean from the caller is shown at once without a request. Without one, the id extra is
        // loaded, and it is 0 when the extra is missing.
        repairListBean = (RepairListResultBean.RepairListBean) getIntent().getSerializableExtra("data");
        if (repairListBean == null) {
            loadData(getIntent().getIntExtra("id", 0));
        } else {
            updateUIData();
        }

        // A local broadcast manager, so only broadcasts sent inside this app reach the receiver
        // below.
        broadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this);
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.REPAIR_NOTIFICATION");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("android.intent.action.REPAIR_NOTIFICATION".equals(action)) {
                    // Uses the same id rule as pull-to-refresh, so a notification reloads
                    // whichever order this screen was opened for.
                    if (getIntent().getIntExtra("id", 0) == 0) {
                        loadData(repairListBean.getId());
                    } else {
                        loadData(getIntent().getIntExtra("id", 0));
                    }
                }
            }
        };
        // Paired with unregisterReceiver in onDestroy, using the same receiver instance.
        broadcastManager.registerReceiver(mReceiver, intentFilter);

        // Only users who are not repair staff get the operation-log title action. It passes the
        // current bean's log list and does nothing while no bean has arrived yet.
        if (!UserResult.getInstance().getUser().isRepairMan()) {
            title.setRightText("操作日志");
            title.setOnClickRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (repairListBean != null) {
                        Intent intent = new Intent(RepairDetailActivity.this, OpLogListActivity.class);
                        intent.putExtra("oplogs", (Serializable) repairListBean.getOperationLogs());
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Declared after onCreate but assigned there before onDestroy reads them.
     */
    androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager;
    BroadcastReceiver mReceiver;
    IntentFilter intentFilter;
    @Override
    public void onDestroy() {
        broadcastManager.unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * Fills the {id} placeholder in the path, so id 42 gives /property/repair/42/detail, and sends
     * a GET with empty params. A reply with ret "200" and a repair replaces repairListBean and
     * redraws the header. Any other outcome only shows a toast and keeps the previous order on
     * screen.
     */
    public void loadData(int id) {
        RequestParams requestParams = new RequestParams();
        new SyrorixHttpClient().get(this, "https://api.repairs.example" + "/property/repair/{id}/detail".replace("{id}", "" + id), requestParams, new TextHttpResponseHandler() {

            @Override
            public void onFinish() {
                // onFinish follows both success and failure, so the progress dialog and the
                // refresh spinner close either way.
                super.onFinish();
                hideDialog();
                detailContent.refreshComplete();
            }

            @Override
            public void onStart() {
                // The dialog opens before the request goes out; onFinish closes it.
                showDialog("查询中");
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                Log.d("nfnf", response);
                try {
                    RepairDetailResultBean repairDetailResultBean = new RepairDetailResultBean(response);
                    // ret is compared as text; any value other than "200" shows the server's msg
                    // instead.
                    if (TextUtils.equals("200", repairDetailResultBean.getRet())) {
                        repairListBean = repairDetailResultBean.getRepair();
                        // A "200" reply with no repair leaves the old bean and the header
                        // unchanged.
                        if (repairListBean == null) {
                            Toast.makeText(RepairDetailActivity.this, "数据不存在", Toast.LENGTH_SHORT).show();
                        } else {
                            updateUIData();
                        }
                    } else {
                        Toast.makeText(RepairDetailActivity.this, repairDetailResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A body that fails to parse shows the data-error toast and also leaves the
                    // current order in place.
                    e.printStackTrace();
                    Toast.makeText(RepairDetailActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable e) {
                // A transport or HTTP failure shows a generic network toast; repairListBean is not
                // touched.
                Toast.makeText(RepairDetailActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Needs a non-null repairListBean. Rewrites the header's texts, visibilities and button
     * listeners from it, so a later reload redraws the same views for the new order. The state
     * switch picks the badge, the shown blocks and the handleNow action: 1 is pending with
     * dispatch, 2 is dispatched with handle or charge, 3 is handled with return visit, and 5 is
     * either visited or marked not handled.
     */
    public void updateUIData() {
        phoneCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the dialer and places no call. The catch shows a toast
                // when no app can take the intent.
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + repairListBean.getPhoneNumber()));
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(RepairDetailActivity.this, "未找到拨号程序", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Cleared when there is no operate detail, so a reload does not keep the previous order's
        // result text.
        if (repairListBean.getOperateDetail() != null) {
            processResult.setText(repairListBean.getOperateDetail().getRemarks());
            operateTime.setText(repairListBean.getOperateDetail().getOperationTime());
            operator.setText(repairListBean.getOperateDetail().getOperator());
        } else {
            processResult.setText("");
            operateTime.setText("");
            operator.setText("");
        }
        time.setText(repairListBean.getCreateTime());
        contentText.setText(repairListBean.getContent());
        repairType.setText(repairListBean.getCategoryName());
        orderNum.setText("订单编号：" + repairListBean.getOrderNumber());
        // Without a user, the name from any earlier fill stays as it was.
        if (repairListBean.getUser() != null) {
            userInfo.setText(repairListBean.getUser().getName());
        }

        // A charge counts only when it is present with a non-zero id. Example: a charge with id 0
        // hides the fee amount, fee type and separator, just like a missing charge.
        if (repairListBean.getCharge() != null && repairListBean.getCharge().getId() != 0) {
            feeCount.setText(repairListBean.getCharge().getTotalFee());
            feeType.setText(repairListBean.getCharge().getDetail());
            feeCountContainer.setVisibility(View.VISIBLE);
            feeTypeContainer.setVisibility(View.VISIBLE);
            feeSep.setVisibility(View.VISIBLE);
        } else {
            feeCountContainer.setVisibility(View.GONE);
            feeTypeContainer.setVisibility(View.GONE);
            feeSep.setVisibility(View.GONE);
        }

        ImageLoader.displayHeaderImg(this, "", userHeader);
        // Default close action, started for result with code 1. State 2 can replace it with the
        // payment listener further down.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RepairDetailActivity.this, TipsInputActivity.class);
                intent.putExtra("id", repairListBean.getId());
                startActivityForResult(intent, 1);
            }
        });
        switch (repairListBean.getState()) {
            // Pending: the result and feedback blocks are hidden, and handleNow dispatches the
            // order with request code 2.
            case 1:
                state.setText("待处理");
                state.setBackgroundColor(Color.parseColor("#FEAC33"));
                resultContainer.setVisibility(View.GONE);
                feedbackContainer.setVisibility(View.GONE);
                close.setText("关闭");
                close.setVisibility(View.GONE);
                handleNow.setText("派单");
                handleNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(RepairDetailActivity.this, DispatchOrderActivity.class);
                        intent.putExtra("id", repairListBean.getId());
                        startActivityForResult(intent, 2);
                    }
                });
                break;
            // Dispatched: the result block shows under the "备注" caption. The close button stays
            // hidden unless a repair worker has no charge yet.
            case 2:
                state.setText("已派单");
                resultTips.setText("备注");
                state.setBackgroundColor(Color.parseColor("#4BC66B"));
                resultContainer.setVisibility(View.VISIBLE);
                feedbackContainer.setVisibility(View.GONE);
                close.setText("收费");
                close.setVisibility(View.GONE);
                // For repair staff with a real charge, handleNow hides when the charge state is 1
                // and shows otherwise. With no charge, handleNow and a charge button both show.
                // The charge button opens RepairPayActivity without expecting a result.
                if (UserResult.getInstance().getUser().isRepairMan()) {
                    if (repairListBean.getCharge() != null && repairListBean.getCharge().getId() != 0) {
                        if (repairListBean.getCharge().getState() == 1) {
                            handleNow.setVisibility(View.GONE);
                        } else {
                            handleNow.setVisibility(View.VISIBLE);
                        }
                    } else {
                        handleNow.setVisibility(View.VISIBLE);
                        close.setVisibility(View.VISIBLE);
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(RepairDetailActivity.this, RepairPayActivity.class);
                                intent.putExtra("id", repairListBean.getId());
                                startActivity(intent);
                            }
                        });
                    }
                }
                // Runs after the repair-staff check, so a user flagged as admin never sees
                // handleNow here, even if also flagged as repair staff.
                if (UserResult.getInstance().getUser().isAdmin()) {
                    handleNow.setVisibility(View.GONE);
                }
                // The text and listener are set even when the button is hidden, so only visibility
                // decides whether it can be used.
                handleNow.setText("立即处理");
                handleNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(RepairDetailActivity.this, HandleRepairActivity.class);
                        intent.putExtra("id", repairListBean.getId());
                        startActivityForResult(intent, 3);
                    }
                });
                break;
            case 3:
                // Handled but not yet visited: the result block shows, and handleNow starts the
                // return visit with request code 4. Repair staff see neither button.
                if (!repairListBean.isFeedback()) {
                    state.setText("已处理");
                    resultTips.setText("处理结果");
                    state.setBackgroundColor(Color.parseColor("#5C8BD5"));
                    resultContainer.setVisibility(View.VISIBLE);
                    feedbackContainer.setVisibility(View.GONE);
                    close.setText("关闭");
                    close.setVisibility(View.GONE);
                    handleNow.setText("回访");
                    handleNow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(RepairDetailActivity.this, FeedBackActivity.class);
                            intent.putExtra("id", repairListBean.getId());
                            startActivityForResult(intent, 4);
                        }
                    });
                    if (UserResult.getInstance().getUser().isRepairMan()) {
                        close.setVisibility(View.GONE);
                        handleNow.setVisibility(View.GONE);
                    }
                    break;
                }
                state.setText("已回访");
                state.setBackgroundColor(Color.parseColor("#5C8BD5"));
                resultContainer.setVisibility(View.GONE);
                // Expects satisfaction from 1 to 4; for example, 2 selects the second label.
                customDegree.setText(degreedata.get(repairListBean.getSatisfaction() - 1));
                customerSuggestion.setText(repairListBean.getReturnVisitIdea());
                feedbackTime.setText(repairListBean.getReturnVisitTime());
                feedbackRemarks.setText(repairListBean.getReturnVisitRemark());
                close.setText("关闭");
                close.setVisibility(View.GONE);
                feedbackContainer.setVisibility(View.VISIBLE);
                handleNow.setVisibility(View.GONE);
                // a visited state 3 order continues into the state 5 handling
            case 5:
                // Reached directly for state 5. A visited order shows the feedback block with no
                // buttons. An unvisited one is shown as "不处理" with the result block, and handleNow
                // offers a return visit with code 4 that repair staff cannot see.
                if (repairListBean.isFeedback()) {
                    state.setText("已回访");
                    state.setBackgroundColor(Color.parseColor("#5C8BD5"));
                    resultContainer.setVisibility(View.GONE);
                    customDegree.setText(degreedata.get(repairListBean.getSatisfaction() - 1));
                    customerSuggestion.setText(repairListBean.getReturnVisitIdea());
                    feedbackTime.setText(repairListBean.getReturnVisitTime());
                    feedbackRemarks.setText(repairListBean.getReturnVisitRemark());
                    close.setText("关闭");
                    close.setVisibility(View.GONE);
                    feedbackContainer.setVisibility(View.VISIBLE);
                    handleNow.setVisibility(View.GONE);
                    if (UserResult.getInstance().getUser().isRepairMan()) {
                        close.setVisibility(View.GONE);
                    }
                } else {
                    state.setText("不处理");
                    state.setBackgroundColor(Color.parseColor("#5C8BD5"));
                    resultContainer.setVisibility(View.VISIBLE);
                    resultTips.setText("处理结果");
                    feedbackContainer.setVisibility(View.GONE);
                    handleNow.setText("回访");
                    close.setVisibility(View.GONE);
                    handleNow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(RepairDetailActivity.this, FeedBackActivity.class);
                            intent.putExtra("id", repairListBean.getId());
                            startActivityForResult(intent, 4);
                        }
                    });
                    if (UserResult.getInstance().getUser().isRepairMan()) {
                        handleNow.setVisibility(View.GONE);
                    }
                }
                // States other than 1, 2, 3 and 5 match no case, so the badge, blocks and buttons
                // keep whatever values they had before.
                break;
        }

        // imageUrls collects each image's b() value and is the only list handed to the grid. A tap
        // passes the tapped index and the whole imgs list to ImagePagerActivity.
        List<String> imageUrls = new ArrayList<>();
        List<String> previewImageUrls = new ArrayList<>();
        int size = repairListBean.getImgs().size();
        for (int index = 0; index < size; index++) {
            imageUrls.add(repairListBean.getImgs().get(index).b());
            previewImageUrls.add(repairListBean.getImgs().get(index).a());
        }
        // The grid is sized from the screen width less 20 dp, with 6 dp spacing, both converted by
        // XilinUtil; 100 is passed through as is.
        nineGridImageView.init(XilinUtil.getScreenWidth(this) - XilinUtil.dip2px(this, 20), XilinUtil.dip2px(this, 6), 100, imageUrls, new NFNineGridView.NFNineGridInterface() {
            @Override
            public void OnItemClick(ImageView imageView, int idx) {
                Intent intent = new Intent(RepairDetailActivity.this, ImagePagerActivity.class);
                intent.putExtra("image_index", idx);
                intent.putExtra("images", (Serializable) repairListBean.getImgs());
                startActivity(intent);

            }
        });

        List<String> imageUrls1 = new ArrayList<>();
        List<String> previewImageUrls1 = new ArrayList<>();
        // Without an operate detail, both lists stay empty and the result grid gets no images.
        if (repairListBean.getOperateDetail() != null) {
            int size1 = repairListBean.getOperateDetail().getImgs().size();
            for (int index = 0; index < size1; index++) {
                imageUrls1.add(repairListBean.getOperateDetail().getImgs().get(index).b());
                previewImageUrls1.add(repairListBean.getOperateDetail().getImgs().get(index).a());
            }
        }
        processResultImgs.init(XilinUtil.getScreenWidth(this) - XilinUtil.dip2px(this, 20), XilinUtil.dip2px(this, 6), 100, imageUrls1, new NFNineGridView.NFNineGridInterface() {
            @Override
            public void OnItemClick(ImageView imageView, int idx) {
                Intent intent = new Intent(RepairDetailActivity.this, ImagePagerActivity.class);
                intent.putExtra("image_index", idx);
                // Reads the operate detail at click time, so a tap uses the images of the most
                // recently loaded order.
                intent.putExtra("images", (Serializable) repairListBean.getOperateDetail().getImgs());
                startActivity(intent);
            }
        });
        // Shown at the end of the first fill; later calls leave it visible.
        header.setVisibility(View.VISIBLE);
    }

}
