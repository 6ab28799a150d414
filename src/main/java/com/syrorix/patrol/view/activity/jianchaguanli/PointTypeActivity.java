/*
 * Edits one point type: a name plus two user lists, managers and ordinary users, chosen in
 * DeptTreeActivity. When an existing type is edited, initData rebuilds both lists from its
 * combined users list by each user's manager flag. Each picker is opened with its own tag, and the
 * picked users come back through an RxBus ACTION_SELECT event with that tag; the event replaces
 * the matching list and refreshes the summary texts. submit flattens both lists into one
 * PointTypeDTO users list and sends an add or an update depending on whether the type has an id.
 * Delete removes the type by id after confirmation.
 */
package com.syrorix.patrol.view.activity.jianchaguanli;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.syrorix.base.manager.RxBus;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.Extra;
import com.syrorix.patrol.core.model.PointTypeDTO;
import com.syrorix.patrol.core.model.PointTypeInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.core.model.TreeInfo;
import com.syrorix.patrol.view.activity.paiban.DeptTreeActivity;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import com.annimon.stream.Stream;

import io.reactivex.Observer;

import java.util.Collection;
import java.util.Locale;

public class PointTypeActivity extends AppBaseActivity<Object> {
    /**
     * Marks which picker a selection event belongs to: TAG1 for managers, TAG2 for ordinary users.
     */
    private final String TAG1 = TAG + "1";
    private final String TAG2 = TAG + "2";

    private EditText editText1;
    private TextView textView1, textView2;
    private PointTypeInfo typeInfo;
    private MaterialButton delButton;


    /**
     * Sorts one user into the manager list or the ordinary list by its manager flag.
     */
    private void addUser(TreeInfo info) {
        if (info.isManager()) {
            typeInfo.getManUsers().add(info);
        } else {
            typeInfo.getOrdUsers().add(info);
        }
    }

    private void onManagerClick(View view) {
        if (DoubleClickUtils.isDoubleClick()) return;
        // The current manager list is passed as the "users" extra; the selection comes back only
        // through an RxBus event tagged TAG1, handled in onCreate.
        startActivityEx(DeptTreeActivity.class, TAG1, new Extra("users", typeInfo.getManUsers()));
    }

    private void onOrdinaryUserClick(View view) {
        if (DoubleClickUtils.isDoubleClick()) return;
        startActivityEx(DeptTreeActivity.class, TAG2, new Extra("users", typeInfo.getOrdUsers()));
    }

    @Override
    public void showError(String e) {
        SnackBarUtils.errorShort(editText1, e);
    }

    private void onSubmitClick(View view) {
        submit();
    }

    /**
     * Nothing is sent until the user confirms; the positive button calls confirmDelete.
     */
    private void delete() {
        if (DoubleClickUtils.isDoubleClick()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认删除?");
        builder.setPositiveButton("是", this::confirmDelete);
        builder.setNegativeButton("否", null);
        builder.show();
    }

    private void onDeleteClick(View view) {
        delete();
    }

    /**
     * Each text shows at most four names joined by commas, plus a count suffix whenever the list
     * has more than one user. For example, six managers A to F give "A,B,C,D" and then the suffix
     * with 6; two give "A,B" with the suffix and 2; one gives just that name.
     */
    private void refreshUserTextView() {
        // An empty list clears the text so no stale names remain.
        if (typeInfo.getManUsers().size() == 0) {
            textView1.setText("");
        } else {
            String str = Stream.of(typeInfo.getManUsers())
                    .limit(4)
                    .map(TreeInfo::getName)
                    .collect(com.annimon.stream.Collectors.joining(",",
                            "",
                            typeInfo.getManUsers().size() == 1 ? "" : String.format(Locale.CHINA, "等%d人", typeInfo.getManUsers().size())
                    ));
            textView1.setText(str);
        }
        if (typeInfo.getOrdUsers().size() == 0) {
            textView2.setText("");
        } else {
            String str = Stream.of(typeInfo.getOrdUsers())
                    .limit(4)
                    .map(TreeInfo::getName)
                    .collect(com.annimon.stream.Collectors.joining(",",
                            "",
                            typeInfo.getOrdUsers().size() == 1 ? "" : String.format(Locale.CHINA, "等%d人", typeInfo.getOrdUsers().size())
                    ));
            textView2.setText(str);
        }
    }

    /**
     * Ordinary users are added with only their id set, while managers also get the manager flag;
     * both go into the same users list.
     */
    private static void addOrdinaryUser(PointTypeDTO dto, TreeInfo info) {
        dto.getUsers().add(new PointTypeDTO.PointTypeUser().setId(info.getId()));
    }

    private static void addManagerUser(PointTypeDTO dto, TreeInfo info) {
        dto.getUsers().add(new PointTypeDTO.PointTypeUser().setId(info.getId()).setManager(true));
    }

    /**
     * Checks run in order: the trimmed name must not be empty, then at least one manager must be
     * chosen. The ordinary user list may be empty.
     */
    private void submit() {
        if (DoubleClickUtils.isDoubleClick()) return;
        PointTypeDTO dto = new PointTypeDTO();
        dto.setId(typeInfo.getId());
        dto.setName(editText1.getText().toString().trim());
        dto.setOrganizationId(this.organizationId);
        if (TextUtils.isEmpty(dto.getName())) {
            showError("请输入巡检类型名称");
            return;
        }
        if (typeInfo.getManUsers().size() == 0) {
            showError("请选择负责人");
            return;
        }
        // Managers are appended before ordinary users, each converted by the matching static
        // helper.
        Stream.of(typeInfo.getManUsers()).forEach(info -> addManagerUser(dto, info));
        Stream.of(typeInfo.getOrdUsers()).forEach(info -> addOrdinaryUser(dto, info));


        // A null or empty id marks a new type, sent as an add with createBy; otherwise it is sent
        // as an update with modifyBy.
        if (TextUtils.isEmpty(dto.getId())) {
            dto.setCreateBy(this.userId);
            subSubscribe(
                    RetrofitClient.getInstance()
                            .create(PatrolApiService.class)
                            .addPointTypes(dto),
                    false
            );
        } else {
            dto.setModifyBy(this.userId);
            subSubscribe(
                    RetrofitClient.getInstance()
                            .create(PatrolApiService.class)
                            .updatePointTypes(dto),
                    false
            );
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing "data" extra means a new type with empty user lists, so the delete button is
        // hidden and the summary texts stay blank.
        typeInfo = (PointTypeInfo) getIntent().getSerializableExtra("data");
        if (typeInfo == null) {
            setTitle("新增巡检类型");
            typeInfo = new PointTypeInfo();
            delButton.setVisibility(View.GONE);
        } else {
            setTitle("修改巡检类型");
            editText1.setText(typeInfo.getName());
            delButton.setVisibility(View.VISIBLE);
            // Both lists are cleared before being rebuilt from getUsers, so entries the extra
            // already carried are not added twice.
            typeInfo.getManUsers().clear();
            typeInfo.getOrdUsers().clear();
            Stream.of(typeInfo.getUsers()).forEach(this::addUser);
            refreshUserTextView();
        }
    }

    @Override
    protected void initView() {
        editText1 = findViewById(R.id.editText1);
        textView1 = findViewById(R.id.textView1);
        textView2 = findViewById(R.id.textView2);
        delButton = findViewById(R.id.delButton);
        // Tapping either summary text opens the picker for that list.
        textView1.setOnClickListener(this::onManagerClick);
        textView2.setOnClickListener(this::onOrdinaryUserClick);
        findViewById(R.id.subButton).setOnClickListener(this::onSubmitClick);
        delButton.setOnClickListener(this::onDeleteClick);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_point_type);
        initView();
        initData();
        // Subscribes after initView and initData, so typeInfo is already set when a selection
        // event is handled.
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo info) {
                        try {
                            // Only ACTION_SELECT events tagged TAG1 or TAG2 change anything; all
                            // other events are ignored.
                            if ("ACTION_SELECT".equalsIgnoreCase(info.action)) {
                                // A user picked for one list is taken out of the other list
                                if (TAG1.equalsIgnoreCase(info.tag)) {
                                    typeInfo.getManUsers().clear();
                                    // The event data is cast to a TreeInfo collection; any
                                    // exception raised here is caught below and only printed.
                                    typeInfo.getManUsers().addAll((Collection<TreeInfo>) info.getData());
                                    Stream.of(typeInfo.getManUsers()).forEach(this::removeOrdinaryUser);
                                    refreshUserTextView();
                                } else if (TAG2.equalsIgnoreCase(info.tag)) {
                                    typeInfo.getOrdUsers().clear();
                                    typeInfo.getOrdUsers().addAll((Collection<TreeInfo>) info.getData());
                                    Stream.of(typeInfo.getOrdUsers()).forEach(this::removeManUser);
                                    refreshUserTextView();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Removal finds the picked user in the other list by TreeInfo equality.
                    private void removeManUser(TreeInfo info) {
                        typeInfo.getManUsers().remove(info);
                    }

                    private void removeOrdinaryUser(TreeInfo info) {
                        typeInfo.getOrdUsers().remove(info);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Positive-button callback of the delete dialog; it sends the delete request for the current
     * type id.
     */
    private void confirmDelete(DialogInterface dialog, int which) {
        subSubscribe(RetrofitClient.getInstance()
                .create(PatrolApiService.class)
                .deletePointTypes(typeInfo.getId()), true);
    }
}
