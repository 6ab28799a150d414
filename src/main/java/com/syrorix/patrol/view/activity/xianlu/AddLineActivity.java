/*
 * Creates or edits a patrol line made of a name, a remark and an ordered list of points. initView
 * must run before initData, which reads the "data" extra. With no extra it switches to new-line
 * mode and hides the delete button; otherwise it fills the fields and the inherited data list from
 * the existing LineInfo. Points arrive from PickLineOrPointActivity through an ACTION_SELECT bus
 * event, are reordered by dragging a handle and are removed per row, and the order of data at save
 * time is the order of point ids sent. Saving calls addLine or updateLine depending on whether the
 * line has an id, and delete calls deleteLine, both through subSubscribe.
 */
package com.syrorix.patrol.view.activity.xianlu;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.Extra;
import com.syrorix.patrol.core.model.LineInfo;
import com.syrorix.patrol.core.model.PointInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.core.util.AppUtil;
import com.syrorix.patrol.view.activity.PickLineOrPointActivity;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import com.annimon.stream.Stream;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * 新增或修改线路
 */

public class AddLineActivity extends AppBaseActivity<PointInfo> {
    private EditText editText1;
    private EditText editText2;
    private TextView pointTv;
    private RecyclerView recyclerView;
    private TextView addPoint;
    /**
     * The line being edited, or a fresh LineInfo in new-line mode, so it is non-null after
     * initData; its id decides add versus update.
     */
    private LineInfo lineInfo;
    private MaterialButton delButton;
    /**
     * Created in initView and used by the row drag handles to start a drag on touch.
     */
    private ItemTouchHelper mItemTouchHelper;


    /**
     * Appends one point id to the list returned by getPointIds on the line being saved; it is
     * called once per point, in data order.
     */
    private static void addPointId(LineInfo parent, PointInfo child) {
        parent.getPointIds().add(child.getId());
    }

    /**
     * Deletes by lineInfo's id. This is reachable only when editing, since the delete button is
     * hidden for a new line.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class)
                .deleteLine(lineInfo.getId()), true);
    }

    /**
     * Builds a fresh LineInfo from the form instead of changing lineInfo, copying only the id.
     * Name and remark are trimmed, and an empty name or an empty point list shows an error and
     * sends nothing.
     */
    private void addOrUpdate() {
        LineInfo input = new LineInfo();
        input.setId(lineInfo.getId());
        input.setName(editText1.getText().toString().trim());
        input.setRemark(editText2.getText().toString().trim());
        if (TextUtils.isEmpty(input.getName())) {
            showError("请输入线路名称");
            return;
        }
        if (data.size() == 0) {
            showError("请选择点位");
            return;
        }

        // Point ids follow the current order of data, which drags in the list have already
        // rearranged, so the saved order matches what is on screen.
        Stream.of(data).forEach(pointInfo -> addPointId(input, pointInfo));

        input.setDepartmentId(deptId);
        input.setOrganizationId(organizationId);

        // An empty or null id means a new line. For example, opened from the fab, lineInfo is a
        // new LineInfo, so addLine is called with createBy set; opened from a list row, the id is
        // kept and updateLine is called with modifyBy set.
        if (TextUtils.isEmpty(input.getId())) {
            input.setCreateBy(userId);
            subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class)
                    .addLine(input), false);
        } else {
            input.setModifyBy(userId);
            subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class)
                    .updateLine(input), false);
        }
    }

    private void onSaveClick(View view) {
        addOrUpdate();
    }

    private void onDeleteClick(View view) {
        delete();
    }

    private void onAddPointClick(View view) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Sends the current points as "pointList"; the ACTION_SELECT handler in onCreate later
        // merges a returned selection into data.
        startActivityEx(PickLineOrPointActivity.class, new Extra("pointList", data));
    }

    private void delete() {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Asks for confirmation first: only the positive button leads to onDeleteConfirmed, and
        // the negative button just closes the dialog.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("确认删除?");
        dialog.setPositiveButton("是", (dialog1, which) -> onDeleteConfirmed(dialog1, which));
        dialog.setNegativeButton("否", null);
        dialog.show();
    }

    private void togglePointList(View v) {
        // Expands when the list is GONE, animating its height from 0 to its measured height and
        // pointing the arrow up; otherwise it collapses from the current height to 0 with a
        // right-pointing arrow.
        boolean isGone = recyclerView.getVisibility() == View.GONE;
        if (isGone) {
            pointTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.patrol_ic_keyboard_arrow_up_black_24dp, 0, 0, 0);
            AppUtil.startHeightAnimation(recyclerView, true, true, 0, AppUtil.getViewHeight(recyclerView));
        } else {
            pointTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.patrol_ic_keyboard_arrow_right_gray_24dp, 0, 0, 0);
            AppUtil.startHeightAnimation(recyclerView, false, false, AppUtil.getViewHeight(recyclerView), 0);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The "data" extra is present only when the screen is opened to edit an existing line. The
        // views and adapter used below come from initView, which must run first.
        lineInfo = (LineInfo) getIntent().getSerializableExtra("data");
        if (lineInfo == null) {
            setTitle("新增线路");
            lineInfo = new LineInfo();
            delButton.setVisibility(View.GONE);
        } else {
            setTitle("修改线路");
            editText1.setText(lineInfo.getName());
            editText2.setText(lineInfo.getRemark());
            for (PointInfo pointInfo : lineInfo.getPoints()) {
                mAdapter.add(pointInfo);
            }
            // The label shows the point count, so three points give 巡检点(3); Locale.CHINA fixes how
            // the number is formatted.
            pointTv.setText(String.format(Locale.CHINA, "巡检点(%d)", data.size()));
        }
    }

    @Override
    protected void initView() {
        editText1 = findViewById(R.id.editText1);
        editText2 = findViewById(R.id.editText2);
        pointTv = findViewById(R.id.pointTv);
        recyclerView = findViewById(R.id.recyclerView);
        addPoint = findViewById(R.id.addPoint);
        findViewById(R.id.subButton).setOnClickListener(v -> onSaveClick(v));
        delButton = findViewById(R.id.delButton);
        delButton.setOnClickListener(v -> onDeleteClick(v));
        addPoint.setOnClickListener(v -> onAddPointClick(v));
        pointTv.setOnClickListener(v -> togglePointList(v));


        mAdapter = new CommonRVAdapter<PointInfo>(this, data, R.layout.patrol_activity_line_point_list_item) {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void convert(int position, CommonRVViewHolder holder, PointInfo data) {
                holder.setText(R.id.name, data.getName());
                // Delete and drag listeners are set on every bind so that a recycled holder acts
                // on its new row.
                holder.setOnClickListener(R.id.delImg, v -> onDeleteItem(holder, v));
                holder.getView(R.id.moveImg).setOnTouchListener((v, event) -> onMoveTouch(holder, v, event));
            }

            // Starting the drag on ACTION_DOWN of the handle makes the move icon drag at once,
            // without a long press; returning true consumes the touch, while other actions pass
            // through.
            private boolean onMoveTouch(CommonRVViewHolder holder, View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    AddLineActivity.this.mItemTouchHelper.startDrag(holder);
                    return true;
                }
                return false;
            }

            private void onDeleteItem(CommonRVViewHolder holder, View v) {
                AddLineActivity.this.recyclerView.requestFocus();
                // Uses getAdapterPosition rather than the bind-time position, because dragging
                // changes positions without rebinding, so the bind-time value can point at the
                // wrong row.
                AddLineActivity.this.mAdapter.remove(holder.getAdapterPosition());
                AddLineActivity.this.pointTv.setText(String.format(Locale.CHINA, "巡检点(%d)",
                        AddLineActivity.this.data.size()));
            }
        };

        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Draws one-pixel #dddddd dividers inset by 16dp, including one after the last row.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(1)
                .color(Color.parseColor("#dddddd"))
                .margin(DensityUtils.dp2px(this, 16))
                .showLastDivider()
                .build());

        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                //首先回调的方法 返回int表示是否监听该方向
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;// 拖拽
                int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public float getMoveThreshold(RecyclerView.ViewHolder viewHolder) {
                // A row counts as moved once it is dragged past 10% of its size, lower than the
                // framework default of half.
                return 0.1F;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                //滑动或者拖拽的View
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    // The dragged row turns white while the drag is active; clearView resets it to
                    // #FAFAFC when the drag ends.
                    viewHolder.itemView.setBackgroundColor(Color.WHITE);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setBackgroundColor(Color.parseColor("#FAFAFC"));
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                final int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
                final int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position
                // Adjacent swaps shift every row in between by one, which equals removing the row
                // and inserting it at the target. For example, with [A,B,C,D] and a move from 1 to
                // 3, swap(1,2) gives [A,C,B,D] and swap(2,3) gives [A,C,D,B]; notifyItemMoved then
                // reports the same move to the adapter.
                if (fromPosition < toPosition) {
                    //分别把中间所有的item的位置重新交换
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(data, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(data, i, i - 1);
                    }
                }
                mAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }
        });
        mItemTouchHelper.attachToRecyclerView(recyclerView);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_add_line);

        // initView runs before initData because initData writes to the edit fields, delete button,
        // adapter and count label that initView looks up.
        initView();
        initData();

        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo info) {
                        try {
                            // Reacts only to ACTION_SELECT events addressed to this TAG that carry
                            // an ArrayList holding the selection.
                            if (TAG.equalsIgnoreCase(info.tag)
                                    && "ACTION_SELECT".equalsIgnoreCase(info.action)
                                    && info.getData() != null && info.getData() instanceof ArrayList) {
                                ArrayList datas = (ArrayList) info.getData();

                                // Merges the selection in two passes using contains, so matching
                                // follows PointInfo.equals. Removal walks from the end so that
                                // removing index i never shifts an index not yet checked, and new
                                // points are then appended. For example, data [A,B,C] with
                                // selection [C,D,A] gives [A,C] after removal and [A,C,D] after
                                // appending, keeping the existing order of retained points.
                                for (int i = AddLineActivity.this.data.size() - 1; i >= 0; i--) {
                                    if (!datas.contains(AddLineActivity.this.data.get(i))) {
                                        mAdapter.remove(i);
                                    }
                                }
                                for (PointInfo pointInfo : (ArrayList<PointInfo>) datas) {
                                    if (!AddLineActivity.this.data.contains(pointInfo)) {
                                        mAdapter.add(pointInfo);
                                    }
                                }

                                pointTv.setText(String.format(Locale.CHINA, "巡检点(%d)", data.size()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void showError(String s) {
        // Errors are shown as a short snackbar anchored to the name field.
        SnackBarUtils.errorShort(editText1, s);
    }
}
