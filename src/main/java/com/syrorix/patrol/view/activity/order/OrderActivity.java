/*
 * Shows the detail of one order, its photos and its list of task nodes, and offers action buttons
 * depending on the current node. onCreate sets the layout and calls initView, which binds views
 * and builds the photo and node adapters; it then calls initData, which reads the "id" extra and
 * starts loadOrderInfo. loadOrderInfo fetches the order, fills the views and adapters, and shows
 * buttons only when the first task is open and assigned to the current user. Each button opens
 * another screen and passes the current orderInfo. An RxBus subscription reloads the order when a
 * refresh post addressed to this screen's TAG arrives.
 */
package com.syrorix.patrol.view.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.itemdecoration.VerticalDividerItemDecoration;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.Extra;
import com.syrorix.patrol.core.model.OrderInfo;
import com.syrorix.patrol.core.model.OrderNodeInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.photo.activity.ImageActivity;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;

import com.annimon.stream.Stream;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends AppBaseActivity<OrderNodeInfo> {

    private TextView status;
    private TextView pointName;
    private TextView pointAddress;
    private TextView targetName;
    private TextView targetRemark;
    private TextView createBy;
    private TextView createTime;

    private LinearLayout fenpei;
    private LinearLayout bohui;
    private LinearLayout chuli;
    private LinearLayout queren;
    private LinearLayout buttonLayout;

    /**
     * Starts as an empty holder so initData can store the requested id; a successful load replaces
     * it with the server's object, whose id is then used by later reloads and passed by the
     * buttons.
     */
    private OrderInfo orderInfo = new OrderInfo();
    private CommonRVAdapter<String> photoAdapter;
    /**
     * Passed to photoAdapter as its data list, and read directly by openPhoto to build the
     * viewer's URL array.
     */
    private final List<String> photoData = new ArrayList<>();
    private CommonRVAdapter<OrderNodeInfo> nodeAdapter;
    private final List<OrderNodeInfo> nodeData = new ArrayList<>();

    @Override
    protected void initData() {
        super.initData();
        // A missing extra gives null, which TextUtils.isEmpty treats as empty, so the error branch
        // below covers both absent and blank ids.
        orderInfo.setId((String) getIntent().getSerializableExtra("id"));
        if (TextUtils.isEmpty(orderInfo.getId())) {
            // Retry is a no-op because without an id there is nothing to reload.
            showProgressLayoutError("缺少ID", OrderActivity::noOp);
            return;
        }
        // The progress layout stays until loadOrderInfo calls showContent or one of the empty or
        // error layouts.
        showProgress();
        loadOrderInfo();
    }

    @Override
    protected void initView() {
        // initView must run before initData, because loadOrderInfo touches these views and both
        // adapters as soon as it subscribes.
        status = findViewById(R.id.status);
        pointName = findViewById(R.id.pointName);
        pointAddress = findViewById(R.id.pointAddress);
        targetName = findViewById(R.id.targetName);
        targetRemark = findViewById(R.id.targetRemark);
        createBy = findViewById(R.id.createBy);
        createTime = findViewById(R.id.createTime);
        fenpei = findViewById(R.id.fenpei);
        bohui = findViewById(R.id.bohui);
        chuli = findViewById(R.id.chuli);
        queren = findViewById(R.id.queren);

        buttonLayout = findViewById(R.id.buttonLayout);

        fenpei.setOnClickListener(this::onAssignClick);
        bohui.setOnClickListener(this::onBohuiClick);
        chuli.setOnClickListener(this::onChuliClick);
        queren.setOnClickListener(this::onQuerenClick);

        RecyclerView photoRv = findViewById(R.id.photoRv);
        RecyclerView nodeRv = findViewById(R.id.nodeRv);

        // The adapter is assigned to its field inside this expression so that loadOrderInfo can
        // later clear and refill it.
        photoRv.setAdapter(
                photoAdapter = new CommonRVAdapter<String>(this, photoData, R.layout.patrol_activity_order_photo_item) {

                    private void openPhoto(int position, View v) {
                        // Ignores a rapid second tap so the viewer is not opened twice.
                        if (DoubleClickUtils.isDoubleClick()) return;
                        // Opens the viewer on the tapped position with every top-level photo, so
                        // the user can page through all of them.
                        ImageActivity.newInstance(OrderActivity.this, position, photoData.toArray(new String[0]));
                    }

                    @Override
                    public void convert(int position, @NonNull CommonRVViewHolder holder, @NonNull String item) {
                        // On a failed load Glide shows the shared error drawable instead of
                        // leaving the cell blank.
                        Glide.with(OrderActivity.this).load(item).apply(new RequestOptions().optionalCenterCrop())
                                .error(R.drawable.base_ic_img_load_error).into((ImageView) holder.getView(R.id.imageView));
                        holder.setOnClickListener(v -> openPhoto(position, v));
                    }
                });
        photoRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Gives 16dp white gaps between photos; showLastDivider also adds one after the last
        // photo.
        photoRv.addItemDecoration(new VerticalDividerItemDecoration.Builder(this)
                .size(DensityUtils.dp2px(this, 16.0F))
                .color(0xffffffff)
                .showLastDivider()
                .build());
        nodeRv.setAdapter(
                nodeAdapter = new CommonRVAdapter<OrderNodeInfo>(this, nodeData, R.layout.patrol_activity_order_node_item) {
                    @Override
                    public void convert(int position, @NonNull CommonRVViewHolder holder, @NonNull OrderNodeInfo item) {
                        holder.setText(R.id.nodeName, item.getActivityName());
                        // A node with no end time is still pending, so it shows the open icon, the
                        // assignee and activity, and the creation time; finished nodes show the
                        // end time instead.
                        if (item.getEndTime() == null) {//未处理
                            holder.setImageResource(R.id.circle, R.drawable.patrol_order_ic_queren_n);
                            holder.setText(R.id.name, "待" + item.getAssigneeName() + item.getActivityName());
                            holder.setText(R.id.time, DateFormat.format("yyyy-MM-dd HH:mm:ss", item.getCreateTime()));
                        } else {
                            holder.setImageResource(R.id.circle, R.drawable.patrol_order_ic_queren_y);
                            // A result of "N" marks a rejection and gets its own fixed wording,
                            // whatever the activity name; any other result reuses the activity
                            // name.
                            if ("N".equals(item.getResult())) {
                                holder.setText(R.id.name, item.getAssigneeName() + "已驳回");
                            } else {
                                holder.setText(R.id.name, item.getAssigneeName() + "已" + item.getActivityName());
                            }
                            holder.setText(R.id.time, DateFormat.format("yyyy-MM-dd HH:mm:ss", item.getEndTime()));
                        }
                        int pos = R.id.remark;
                        // Only the first comment is shown; with an empty list the stream yields ""
                        // and the view is then hidden.
                        holder.setText(pos, Stream.of(item.getComments()).findFirst().orElse(""));
                        if (item.getComments().size() == 0) {
                            holder.setVisibility(pos, View.GONE);
                        } else {
                            holder.setVisibility(pos, View.VISIBLE);
                        }

                        RecyclerView nodeRecycler = (RecyclerView) holder.getView(R.id.recyclerView);
                        // A new nested adapter is built on every bind, because recycled holders
                        // would otherwise keep showing another node's photos; the captured item
                        // makes taps open this node's photos.
                        nodeRecycler.setAdapter(new CommonRVAdapter<String>(OrderActivity.this, item.getPhotos(), R.layout.patrol_activity_order_photo_item) {

                            private void openNodePhoto(int position, OrderNodeInfo item, View v) {
                                if (DoubleClickUtils.isDoubleClick()) return;
                                ImageActivity.newInstance(OrderActivity.this, position, item.getPhotos().toArray(new String[0]));
                            }

                            @Override
                            public void convert(int position, @NonNull CommonRVViewHolder holder, @NonNull String s) {
                                Glide.with(OrderActivity.this).load(s).apply(new RequestOptions().optionalCenterCrop())
                                        .error(R.drawable.base_ic_img_load_error).into((ImageView) holder.getView(R.id.imageView));
                                holder.setOnClickListener(v -> openNodePhoto(position, item, v));
                            }

                        });
                        nodeRecycler.setLayoutManager(new LinearLayoutManager(OrderActivity.this, RecyclerView.HORIZONTAL, false));
                        // Holders are recycled and addItemDecoration adds to the existing
                        // decorations, so without this check each rebind would widen the gaps
                        // between nested photos.
                        if (nodeRecycler.getItemDecorationCount() == 0) {
                            nodeRecycler.addItemDecoration(new VerticalDividerItemDecoration.Builder(OrderActivity.this)
                                    .size(DensityUtils.dp2px(OrderActivity.this, 8.0F))
                                    .color(0x00000000)
                                    .build());
                        }
                    }
                }
        );
        // The default LinearLayoutManager is vertical, so the nodes stack as a timeline.
        nodeRv.setLayoutManager(new LinearLayoutManager(this));

    }

    /**
     * Opens the same screen with the same extra as onChuliClick.
     */
    private void onQuerenClick(View v) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        startActivityEx(OrderOperationActivity.class, new Extra("data", orderInfo));
    }

    private void onChuliClick(View v) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        startActivityEx(OrderOperationActivity.class, new Extra("data", orderInfo));
    }

    private void onBohuiClick(View v) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Same screen as chuli and queren, but the extra "bohui" = true tells
        // OrderOperationActivity to use its bohui mode.
        startActivityEx(OrderOperationActivity.class, new Extra("data", orderInfo), new Extra("bohui", true));
    }

    private void onAssignClick(View v) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        startActivityEx(OrderAssignActivity.class, new Extra("data", orderInfo));
    }

    /**
     * Runs for the first load, for every retry, and for each matching RxBus refresh; each run
     * hides all buttons first and then shows the ones for the current node.
     */
    private void loadOrderInfo() {
        RetrofitClient.getInstance().create(PatrolApiService.class)
                .orderDetail(orderInfo.getId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<OrderInfo>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registering the disposable lets the base activity dispose the request;
                        // hiding every button here stops a reload from leaving buttons for an
                        // earlier node visible.
                        markDisposable(d);
                        fenpei.setVisibility(View.GONE);
                        bohui.setVisibility(View.GONE);
                        chuli.setVisibility(View.GONE);
                        queren.setVisibility(View.GONE);
                        buttonLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(@NonNull Result<OrderInfo> result) {

                        if (result.getRet() == 200) {
                            showContent();

                            // Replaces the whole object, so the buttons pass the freshly loaded
                            // order, not the holder built in initData.
                            orderInfo = result.getData();

                            pointName.setText(orderInfo.getPointName());
                            pointAddress.setText(orderInfo.getPointAddress());
                            targetName.setText(orderInfo.getTargetName());
                            targetRemark.setText(orderInfo.getRemark());
                            createBy.setText(orderInfo.getCreateByName());
                            createTime.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", orderInfo.getCreateTime()));

                            // Clearing before adding keeps a reload from appending duplicates to
                            // the existing list.
                            photoAdapter.clear();
                            Stream.of(orderInfo.getPhotos()).forEach(photoAdapter::add);

                            nodeAdapter.clear();
                            Stream.of(orderInfo.getTasks()).forEach(nodeAdapter::add);

                            // The first task is treated as the current node; with no tasks an
                            // empty OrderNodeInfo stands in.
                            OrderNodeInfo node = Stream.of(orderInfo.getTasks()).findFirst().orElse(new OrderNodeInfo());
                            // Buttons appear only when that node is still open and its assignee id
                            // contains the current userId; otherwise all buttons stay hidden from
                            // onSubscribe.
                            if (node.getEndTime() != null || !node.getAssigneeId().contains(userId)) {
                                return;//已处理或者非待处理人
                            }

                            // assign shows fenpei, handle shows bohui and chuli, confirm shows
                            // bohui and queren; any other activity id shows none, and buttonLayout
                            // stays hidden too.
                            if ("assign".equals(node.getActivityId())) {
                                fenpei.setVisibility(View.VISIBLE);
                                buttonLayout.setVisibility(View.VISIBLE);
                            } else if ("handle".equals(node.getActivityId())) {
                                bohui.setVisibility(View.VISIBLE);
                                chuli.setVisibility(View.VISIBLE);
                                buttonLayout.setVisibility(View.VISIBLE);
                            } else if ("confirm".equals(node.getActivityId())) {
                                bohui.setVisibility(View.VISIBLE);
                                queren.setVisibility(View.VISIBLE);
                                buttonLayout.setVisibility(View.VISIBLE);
                            }

                        } else if (result.getRet() == 404) {
                            // A ret of 404 shows the empty layout rather than an error, still with
                            // a retry that reloads.
                            showProgressLayoutEmpty("该工单已被删除", () -> loadOrderInfo());
                        } else {
                            // Any other ret shows the server's message with a retry.
                            showProgressLayoutError(result.getMsg(), () -> loadOrderInfo());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        // Network and parsing failures arrive here rather than in onNext, and get
                        // the same retry.
                        showProgressLayoutError(e, () -> loadOrderInfo());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_order);
        setTitle("工单详情");
        initView();
        initData();
        // Subscribed once per activity; markDisposable lets the base activity end it along with
        // the load requests.
        RxBus
                .get()
                .toObservable(RxBusPostInfo.class)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull RxBusPostInfo postInfo) {
                        // Both tag and action are compared ignoring case; posts for other screens
                        // or other actions are ignored.
                        if (TAG.equalsIgnoreCase(postInfo.tag) && "ACTION_REFRESH".equalsIgnoreCase(postInfo.action)) {
                            loadOrderInfo();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Used as the retry callback when the id is missing, where reloading is impossible.
     */
    private static void noOp() {
        //no op
    }
}
