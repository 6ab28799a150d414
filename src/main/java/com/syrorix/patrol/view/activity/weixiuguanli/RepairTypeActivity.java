/*
 * Shows the form for creating or editing one repair type: name, remark, and a horizontal list of
 * assigned personnel. The list keeps an entry with no id at its end, which is drawn as an add
 * button and opens DeptTreeActivity with the current list. The chosen users come back over RxBus
 * as an ArraySet and replace the list. On submit the list is compared with the "data" extra's
 * original users, and only users added or removed are sent, marked "a" or "d", to the add or
 * update call.
 */
package com.syrorix.patrol.view.activity.weixiuguanli;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.Extra;
import com.syrorix.patrol.core.model.RepairType;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.core.model.TreeInfo;
import com.syrorix.patrol.core.view.NameImageView;
import com.syrorix.patrol.view.activity.paiban.DeptTreeActivity;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 维修类型详情界面
 */

public class RepairTypeActivity extends AppBaseActivity {
    /**
     * Repair type being edited, or an empty one in create mode; its user list is the baseline for
     * submit().
     */
    private RepairType repairType;
    private EditText editText1;
    private EditText editText2;
    /**
     * Horizontal list of assigned users; it shares the base activity's data list with mAdapter.
     */
    private RecyclerView personnel;
    private MaterialButton delButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_repair_type);

        initView();
        // initView() must run first, because initData() adds entries to mAdapter, which initView()
        // creates.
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
                    public void onNext(RxBusPostInfo t) {
                        // Only a message with this activity's TAG and the ACTION_SELECT action is
                        // handled; anything else is ignored.
                        if (RepairTypeActivity.this.TAG.equalsIgnoreCase(t.tag)) {
                            if ("ACTION_SELECT".equalsIgnoreCase(t.action)) {
                                // The instanceof check guards the cast; the element type TreeInfo
                                // is assumed, not checked.
                                if (t.getData() instanceof androidx.collection.ArraySet) {
                                    androidx.collection.ArraySet<TreeInfo> users = (androidx.collection.ArraySet<TreeInfo>) t.getData();
                                    // Replaces the whole list with the selection, copying only the
                                    // id, name and photo of each entry that has an id.
                                    mAdapter.clear();
                                    for (TreeInfo user : users) {
                                        if (!TextUtils.isEmpty(user.getId()))
                                            mAdapter.add(new TreeInfo()
                                                    .setId(user.getId())
                                                    .setName(user.getName())
                                                    .setPhotoUrl(user.getPhotoUrl()));
                                    }
                                    // Adds the empty entry again so the add button stays at the
                                    // end after the list is rebuilt.
                                    mAdapter.add(new TreeInfo());
                                    personnel.smoothScrollToPosition(data.size());
                                }
                            }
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
    protected void initView() {
        editText1 = findViewById(R.id.editText1);
        editText2 = findViewById(R.id.editText2);
        personnel = findViewById(R.id.personnel);
        delButton = findViewById(R.id.delButton);

        findViewById(R.id.subButton).setOnClickListener(this::onSubmitClick);

        delButton.setOnClickListener(this::onDeleteClick);

        mAdapter = new CommonRVAdapter<TreeInfo>(this, data, R.layout.patrol_activity_addtask_userlist_item) {

            @Override
            public void convert(int position, CommonRVViewHolder holder, TreeInfo treeInfo) {

                NameImageView imageView = (NameImageView) holder.getView(R.id.imageView);
                // An entry without an id is the add placeholder: name and photo are cleared, the
                // add icon is shown, and only the image reacts to taps.
                if (TextUtils.isEmpty(treeInfo.getId())) {
                    imageView.setText("");
                    imageView.setPhotoUrl("");

                    holder.setImageResource(R.id.imageView, R.drawable.patrol_ic_add);
                    holder.setText(R.id.textView1, "");
                    holder.setVisibility(R.id.deleteImageView, View.GONE);

                    // Listeners are reset in both branches because a recycled holder may have been
                    // bound to the other kind of row before.
                    holder.setOnClickListener(R.id.deleteImageView, null);
                    holder.setOnClickListener(R.id.imageView, this::onAddUserClick);
                } else {
                    imageView.setText(treeInfo.getName());
                    imageView.setPhotoUrl(treeInfo.getPhotoUrl());

                    holder.setText(R.id.textView1, treeInfo.getName());
                    holder.setVisibility(R.id.deleteImageView, View.VISIBLE);

                    holder.setOnClickListener(R.id.imageView, null);
                    // The holder, not the bound position, is passed so the row is found at its
                    // current place after earlier removals.
                    holder.setOnClickListener(R.id.deleteImageView, v -> onDeleteUserClick(holder, v));
                }
            }

            private void onDeleteUserClick(CommonRVViewHolder holder, View v) {
                // Reads the adapter position at tap time, since positions shift after other rows
                // are removed.
                mAdapter.remove(holder.getAdapterPosition());
            }

            private void onAddUserClick(View view) {
                if (DoubleClickUtils.isDoubleClick()) return;
                // Sends the current list, including the trailing placeholder, to the user picker
                // as "users".
                startActivityEx(DeptTreeActivity.class, new Extra("users", RepairTypeActivity.this.data));
            }
        };
        personnel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        personnel.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();

        repairType = (RepairType) getIntent().getSerializableExtra("data");
        if (repairType == null) {
            repairType = new RepairType();
            setTitle("新增维修类型");
            delButton.setVisibility(View.GONE);
        } else {
            setTitle("修改维修类型");
            delButton.setVisibility(View.VISIBLE);
            editText1.setText(repairType.getName());
            editText2.setText(repairType.getRemark());
        }

        // Starts with the original users, then appends the add placeholder as the last entry.
        for (TreeInfo mUser : repairType.getUsers()) {
            mAdapter.add(mUser);
        }
        mAdapter.add(new TreeInfo());
    }


    private void onSubmitClick(View view) {
        submit();
    }

    private void onDeleteClick(View view) {
        delete();
    }

    private void delete() {
        if (DoubleClickUtils.isDoubleClick()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认删除?");
        builder.setPositiveButton("是", this::onDeleteConfirmed);
        builder.setNegativeButton("否", null);
        builder.show();
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        PatrolApiService apiService = RetrofitClient.getInstance().create(PatrolApiService.class);
        // Only reachable in edit mode, because the delete button is hidden when no repair type was
        // passed in.
        subSubscribe(apiService.deleteRepairType(repairType.getId()), true);
    }

    private void submit() {
        if (DoubleClickUtils.isDoubleClick()) return;
        // Builds a new request object so that repairType's user list stays unchanged as the
        // comparison baseline.
        RepairType data = new RepairType();
        data.setId(repairType.getId());
        data.setName(editText1.getText().toString().trim());
        data.setRemark(editText2.getText().toString().trim());
        data.setOrganizationId(organizationId);
        // A name that is empty after trimming stops submission; the remark may stay empty.
        if (TextUtils.isEmpty(data.getName())) {
            showError("请输入维修类型名称");
            return;
        }

        // This is the adapter's live list; the placeholder has no id, so the id checks below skip
        // it.
        ArrayList<TreeInfo> users = this.data;
        for (TreeInfo user : users) {
            if (!TextUtils.isEmpty(user.getId())) {
                // Users in the list but not in the baseline are sent as "a". For example, with
                // baseline {U1, U2} and list {U2, U3, placeholder}, U3 is sent as "a", U1 as "d",
                // and U2 is not sent. Membership uses TreeInfo's equals.
                if (!repairType.getUsers().contains(user)) {
                    data.getUsers().add(user.setAction("a"));
                }
            }
        }

        // Baseline users with an id that are no longer in the list are sent with action "d".
        for (TreeInfo user : repairType.getUsers()) {
            if (!TextUtils.isEmpty(user.getId())) {
                if (!users.contains(user)) {
                    data.getUsers().add(user.setAction("d"));
                }
            }
        }

        PatrolApiService apiService = RetrofitClient.getInstance().create(PatrolApiService.class);
        // A repair type with no id is created and stamped with createBy; one with an id is updated
        // and stamped with modifyBy.
        if (TextUtils.isEmpty(data.getId())) {
            data.setCreateBy(userId);
            subSubscribe(apiService.addRepairType(data), false);
        } else {
            data.setModifyBy(userId);
            subSubscribe(apiService.updateRepairType(data), false);
        }
    }

    @Override
    public void showError(String msg) {
        // Error snackbars are anchored to the name field.
        SnackBarUtils.errorShort(editText1, msg);
    }

}
