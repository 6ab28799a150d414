/*
 * Edits one inspection schedule and sends it to PatrolApiService as an add, update or delete.
 * onCreate must run initView before initData, because initData writes into the views and into
 * mAdapter, which initView creates. It then listens on RxBus for selections (a CycleInfo, a
 * PointInfo list, a LineInfo or an ArraySet of users) that replace the cycle, target or personnel
 * state. That state lives in fields shared by the handlers: points or line as the target, day or
 * days as the cycle, the two type strings, taskInfo for id, times and remark, and the inherited
 * data list of users. addOrUpdate validates these fields and copies them into a ScheduleDTO.
 */
package com.syrorix.patrol.view.activity.paiban;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.syrorix.patrol.core.model.CycleInfo;
import com.syrorix.patrol.core.model.DayInfo;
import com.syrorix.patrol.core.model.Extra;
import com.syrorix.patrol.core.model.LineInfo;
import com.syrorix.patrol.core.model.PointInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.core.model.ScheduleDTO;
import com.syrorix.patrol.core.model.TaskInfo;
import com.syrorix.patrol.core.model.TreeInfo;
import com.syrorix.patrol.core.view.NameImageView;
import com.syrorix.patrol.core.view.TimeIntervalPickerDialog;
import com.syrorix.patrol.view.activity.PickLineOrPointActivity;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import com.annimon.stream.Stream;

import io.reactivex.Observer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * The type argument TreeInfo is the element type of the inherited data list. That list holds the
 * chosen users followed by one blank TreeInfo, which the adapter draws as the add button.
 */
public class PublishTaskActivity extends AppBaseActivity<TreeInfo> {

    /**
     * Shows the chosen line name or the comma-joined point names; tapping it opens
     * PickLineOrPointActivity with the current points and line as extras.
     */
    private TextView target;

    /**
     * Shows the cycle, either as a yyyy-MM-dd date in day mode or as weekday names in week mode.
     */
    private TextView cycle;

    /**
     * Show the time window as HH:mm; openTimePikerDialog reads these texts back as the dialog's
     * starting values, so they must stay in that format.
     */
    private TextView startTime, endTime;

    /**
     * Allocation choices; the selected one shows the checkbox drawable at its end and the other
     * shows none.
     */
    private TextView group, single;

    private EditText remark;

    /**
     * Holds the task id, start and end times and remark between edits. It is null until initData
     * runs, and a TaskInfo with an empty id means a new task.
     */
    private TaskInfo taskInfo;

    private RecyclerView personnel;

    /**
     * Points chosen as the target. Choosing a line clears this list, and choosing points resets
     * line to a new LineInfo, so only one kind of target is held after a selection.
     */
    private ArrayList<PointInfo> points = new ArrayList<>();

    private LineInfo line = new LineInfo();

    /**
     * Single date for a day cycle; set to null when a week cycle is chosen.
     */
    private Date day;

    /**
     * Weekday numbers for a week cycle, 0 for Monday through 6 for Sunday as setCycleTextView maps
     * them; cleared when a single day is chosen.
     */
    private ArrayList<Integer> days = new ArrayList<>();

    /**
     * Either "day" or "week", taken from a CycleInfo or from the edited task. addOrUpdate does not
     * check it; it checks only day and days.
     */
    private String dispatchType = "";

    /**
     * Holds "group" or "single"; submit is refused while it is empty.
     */
    private String allocateType = "";

    /**
     * Hidden for a new task and shown when editing, so deletion is offered only for a task opened
     * with an id.
     */
    private MaterialButton delButton;

    // 更新时间范围
    private void updateTimeRange(int startH, int startM, int endH, int endM) {
        // The picker values are formatted without padding, e.g. 8 and 5 give "8:5".
        // SimpleDateFormat ignores the pattern width when parsing numbers, so this still reads as
        // 08:05, stored as a Date holding only that time of day.
        try {
            taskInfo.setStartTime(new SimpleDateFormat("HH:mm", Locale.CHINA).parse(String.format(Locale.CHINA, "%d:%d", startH, startM)));
            taskInfo.setEndTime(new SimpleDateFormat("HH:mm", Locale.CHINA).parse(String.format(Locale.CHINA, "%d:%d", endH, endM)));
            // The labels are filled from taskInfo rather than from the ints, so the text matches
            // what is stored, e.g. "08:05".
            startTime.setText(DateFormat.format("HH:mm", taskInfo.getStartTime()));
            endTime.setText(DateFormat.format("HH:mm", taskInfo.getEndTime()));
        } catch (Exception error) {

        }
    }

    // 添加或更新
    private void addOrUpdate() {
        // Returns early on a repeated tap as judged by DoubleClickUtils, so one tap sends at most
        // one request.
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        // A target exists when points were picked or line has an id.
        if (points.size() == 0 && TextUtils.isEmpty(line.getId())) {
            showError("请选择巡检目标");
            return;
        }
        // day is set for a day cycle and days is filled for a week cycle, so one of them must be
        // present.
        if (day == null && days.size() == 0) {
            showError("请选择巡检周期");
            return;
        }
        // data ends with the blank add-button entry, so a size of 1 means no real user has been
        // chosen.
        if (data.size() == 1) {
            showError("请选择巡检人员");
            return;
        }
        if (TextUtils.isEmpty(allocateType)) {
            showError("请选择分配类型");
            return;
        }

        // Times and remark come from taskInfo, which updateTimeRange and the remark watcher keep
        // current.
        ScheduleDTO scheduleDTO = new ScheduleDTO();
        scheduleDTO.setId(taskInfo.getId());
        scheduleDTO.setStartTime(taskInfo.getStartTime());
        scheduleDTO.setEndTime(taskInfo.getEndTime());
        scheduleDTO.setRemark(taskInfo.getRemark());
        scheduleDTO.setOrganizationId(organizationId);
        scheduleDTO.setAllocateType(allocateType);
        scheduleDTO.setDispatchType(dispatchType);
        scheduleDTO.setLineId(line.getId());
        // Only ids are sent. When a line is the target, points is empty and this adds nothing;
        // when points are the target, line holds no id.
        Stream.of(points)
                .map(PointInfo::getId)
                .forEach(scheduleDTO.getPointIds()::add);
        // Both day and days are sent; after a cycle selection, one of them is null or empty
        // depending on dispatchType.
        scheduleDTO.setDate(day);
        scheduleDTO.getDays().addAll(days);
        // The blank add-button entry is dropped by its empty id before the ids are collected.
        Stream.of(data)
                .filterNot(PublishTaskActivity::isUserIdEmpty)
                .map(TreeInfo::getId)
                .forEach(scheduleDTO.getUserIds()::add);
        // An empty id marks a new task, which is created with createBy. An existing task is
        // updated with modifyBy instead; both take userId.
        if (TextUtils.isEmpty(scheduleDTO.getId())) {
            scheduleDTO.setCreateBy(userId);
            subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class).addTask(scheduleDTO), false);
        } else {
            scheduleDTO.setModifyBy(userId);
            subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class).updateTask(scheduleDTO), false);
        }
    }

    /**
     * 选择分组巡检的事件
     *
     * @param view
     */
    private void selectGroupType(View view) {
        // Stores the choice that addOrUpdate sends as allocateType, and moves the checkbox
        // drawable to the group label.
        allocateType = "group";
        group.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.photo_ic_done_checkbox, 0);
        single.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * 选择单人巡检的事件
     *
     * @param view
     */
    private void selectSingleType(View view) {
        // Mirrors selectGroupType for the single choice.
        allocateType = "single";
        group.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        single.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.photo_ic_done_checkbox, 0);
    }

    /**
     * 设置巡检时间
     *
     * @param view
     */
    private void onTimeClick(View view) {
        openTimePikerDialog();
    }

    /**
     * Runs only from the dialog's positive button and deletes by the current task id.
     */
    private void onDeleteConfirmed(DialogInterface dialogInterface, int i) {
        subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class)
                .deleteTask(taskInfo.getId()), true);
    }

    private void delete() {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        // The null negative listener lets the 否 button just close the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认删除?");
        builder.setPositiveButton("是", this::onDeleteConfirmed);
        builder.setNegativeButton("否", null);
        builder.show();
    }

    /**
     * 提交的事件
     *
     * @param view
     */
    private void onSubmitClick(View view) {
        addOrUpdate();
    }

    /**
     * 设置周期
     *
     * @param view
     */
    private void onCycleClick(View view) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        // The current day and days are passed as extras to the cycle screen.
        startActivityEx(CycleActivity.class, new Extra("day", day),
                new Extra("days", days));
    }

    private void onDeleteClick(View view) {
        delete();
    }

    /**
     * 打开时间选择器
     */
    private void openTimePikerDialog() {
        // The dialog starts from the HH:mm label texts and reports its start and end hour and
        // minute to updateTimeRange.
        TimeIntervalPickerDialog.getInstance(this)
                .setOnTimeIntervalChangedListener(this::updateTimeRange)
                .show(startTime.getText().toString(), endTime.getText().toString());
    }

    /**
     * 添加到星期的文本框中
     *
     * @param days
     */
    private void setCycleTextView(ArrayList<Integer> days) {
        // Builds the label in fixed Monday-to-Sunday order whatever the list order, e.g. [6, 0, 2]
        // gives 星期一,星期三,星期日. Numbers outside 0 to 6 are ignored, and null or empty input leaves
        // the label blank.
        String cycle = "";
        if (days != null) {
            if (days.contains(0)) {
                cycle += "星期一,";
            }
            if (days.contains(1)) {
                cycle += "星期二,";
            }
            if (days.contains(2)) {
                cycle += "星期三,";
            }
            if (days.contains(3)) {
                cycle += "星期四,";
            }
            if (days.contains(4)) {
                cycle += "星期五,";
            }
            if (days.contains(5)) {
                cycle += "星期六,";
            }
            if (days.contains(6)) {
                cycle += "星期日,";
            }

            // Drops the trailing comma left by the last appended day.
            if (!TextUtils.isEmpty(cycle)) {
                cycle = cycle.substring(0, cycle.length() - 1);
            }
        }
        this.cycle.setText(cycle);
    }

    /**
     * Stores the given action string as the task id and returns whatever TaskInfo.setId returns.
     */
    @Override
    public Object getRxBusData(String action) {
        return taskInfo.setId(action);
    }

    @Override
    protected void initData() {
        super.initData();

        // A missing extra, or one without an id, starts a new task; otherwise the screen edits the
        // given task.
        taskInfo = (TaskInfo) getIntent().getSerializableExtra("data");

        if (taskInfo == null || TextUtils.isEmpty(taskInfo.getId())) {
            taskInfo = new TaskInfo();
            setTitle("排班");

            LineInfo lineInfo = (LineInfo) getIntent().getSerializableExtra("lineData");

            PointInfo pointInfo = (PointInfo) getIntent().getSerializableExtra("pointData");

            // A new task needs a preset target, and a line wins over a point. With neither, the
            // screen finishes and returns early, so nothing below touches the views or the
            // adapter.
            if (lineInfo != null) {
                line = lineInfo;
                target.setText(lineInfo.getName());
            } else if (pointInfo != null) {
                points.clear();
                points.add(pointInfo);
                target.setText(pointInfo.getName());
            } else {
                finish();
                return;
            }
            taskInfo.setOrganizationId(organizationId);

            // New tasks default to an 08:30 to 17:30 window, stored the same way updateTimeRange
            // stores times.
            try {
                taskInfo.setStartTime(new SimpleDateFormat("HH:mm", Locale.CHINA).parse("08:30"));
                taskInfo.setEndTime(new SimpleDateFormat("HH:mm", Locale.CHINA).parse("17:30"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            delButton.setVisibility(View.GONE);

            startTime.setText(DateFormat.format("HH:mm", taskInfo.getStartTime()));
            endTime.setText(DateFormat.format("HH:mm", taskInfo.getEndTime()));
        } else {

            setTitle("修改排班");

            // The target is treated as a line when the task has a line name, otherwise as its
            // points joined by commas, e.g. A and B give "A,B". With neither, the target label
            // stays blank.
            if (!TextUtils.isEmpty(taskInfo.getLineName())) {
                line = new LineInfo();
                line.setId(taskInfo.getLineId());
                line.setName(taskInfo.getLineName());
                target.setText(taskInfo.getLineName());
            } else if (taskInfo.getPoints() != null && taskInfo.getPoints().size() > 0) {
                points.clear();
                points.addAll(taskInfo.getPoints());
                String pointStr = "";
                for (PointInfo point : points) {
                    pointStr = pointStr + point.getName() + ",";
                }
                if (!TextUtils.isEmpty(pointStr)) {
                    pointStr = pointStr.substring(0, pointStr.length() - 1);
                }
                target.setText(pointStr);
            }
            // The stored cycle is restored to day or days according to dispatchType, so
            // addOrUpdate sends back the same cycle unless the user changes it.
            dispatchType = taskInfo.getDispatchType();
            allocateType = taskInfo.getAllocateType();
            if ("day".equalsIgnoreCase(taskInfo.getDispatchType())) {
                if (taskInfo.getDate() != null) {
                    day = taskInfo.getDate();
                    cycle.setText(DateFormat.format("yyyy-MM-dd", day));
                }
            } else if ("week".equalsIgnoreCase(taskInfo.getDispatchType())) {
                if (taskInfo.getDays() != null) {
                    this.days.clear();
                    this.days.addAll(taskInfo.getDays());
                    Collections.sort(days);
                    setCycleTextView(days);
                }
            }

            // initView has already attached the remark watcher, so this setText also writes the
            // trimmed remark back into taskInfo. setSelection then puts the cursor after the text.
            remark.setText(taskInfo.getRemark());
            remark.setSelection(remark.length());

            startTime.setText(DateFormat.format("HH:mm", taskInfo.getStartTime()));
            endTime.setText(DateFormat.format("HH:mm", taskInfo.getEndTime()));

            delButton.setVisibility(View.VISIBLE);

        }

        // Shows the checkbox for an edited task's allocation type. A new task has an empty type,
        // and any value other than group or single leaves both labels clear.
        if ("group".equalsIgnoreCase(allocateType)) {
            group.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.photo_ic_done_checkbox, 0);
            single.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        } else if ("single".equalsIgnoreCase(allocateType)) {
            group.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            single.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.photo_ic_done_checkbox, 0);
        }

        // Existing users go first and the blank TreeInfo goes last; the adapter draws it as the
        // add button, and addOrUpdate's size check relies on it.
        for (TreeInfo user : taskInfo.getUsers()) {
            mAdapter.add(user);
        }

        // 设置添加按钮
        mAdapter.add(new TreeInfo());

    }

    /**
     * Looks up the views, wires the click handlers and builds the user adapter. This runs before
     * initData, so taskInfo may still be null here.
     */
    @Override
    protected void initView() {
        super.initView();
        target = findViewById(R.id.target);
        cycle = findViewById(R.id.cycle);
        startTime = findViewById(R.id.startTime);
        endTime = findViewById(R.id.endTime);
        personnel = findViewById(R.id.personnel);

        remark = findViewById(R.id.remark);

        group = findViewById(R.id.group);
        single = findViewById(R.id.single);


        group.setOnClickListener(this::selectGroupType);
        single.setOnClickListener(this::selectSingleType);

        remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // taskInfo is null until initData runs, so text changes before then are not
                // stored.
                if (taskInfo != null) {
                    taskInfo.setRemark(s.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });

        // Tapping the time row opens the interval picker.
        findViewById(R.id.linearLayout).setOnClickListener(this::onTimeClick);

        findViewById(R.id.subButton).setOnClickListener(this::onSubmitClick);

        cycle.setOnClickListener(this::onCycleClick);

        target.setOnClickListener(v -> startActivityEx(PickLineOrPointActivity.class, new Extra("pointList", points), new Extra("lineData", line)));

        mAdapter = new CommonRVAdapter<TreeInfo>(this, data, R.layout.patrol_activity_addtask_userlist_item) {

            @Override
            public void convert(int position, CommonRVViewHolder holderCommonRVViewHolder, TreeInfo item) {
                NameImageView imageView = holderCommonRVViewHolder.getView(R.id.imageView);
                // An entry with an empty id is the add-button placeholder.
                if (TextUtils.isEmpty(item.getId())) {
                    imageView.setText("");
                    imageView.setPhotoUrl("");
                    holderCommonRVViewHolder.setImageResource(R.id.imageView, R.drawable.patrol_ic_add);
                    holderCommonRVViewHolder.setText(R.id.textView1, "");
                    holderCommonRVViewHolder.setVisibility(R.id.deleteImageView, View.GONE);
                    // Both listeners are set in each branch because a recycled holder can be
                    // rebound to the other kind of entry and would otherwise keep a stale handler.
                    holderCommonRVViewHolder.setOnClickListener(R.id.deleteImageView, null);
                    holderCommonRVViewHolder.setOnClickListener(R.id.imageView, this::onAddUserClick);
                } else {
                    imageView.setText(item.getName());
                    imageView.setPhotoUrl(item.getPhotoUrl());
                    holderCommonRVViewHolder.setText(R.id.textView1, item.getName());
                    holderCommonRVViewHolder.setVisibility(R.id.deleteImageView, View.VISIBLE);
                    holderCommonRVViewHolder.setOnClickListener(R.id.imageView, null);
                    holderCommonRVViewHolder.setOnClickListener(R.id.deleteImageView, v -> {
                        onRemoveUser(holderCommonRVViewHolder, v);
                    });
                }
            }

            private void onAddUserClick(View view) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Passes the whole data list, placeholder included, to the department tree screen.
                PublishTaskActivity.this.startActivityEx(DeptTreeActivity.class, new Extra("users", PublishTaskActivity.this.data));
            }

            private void onRemoveUser(CommonRVViewHolder holderCommonRVViewHolder, View v) {
                // The position is read at tap time, not bind time, because earlier removals shift
                // the positions of later entries.
                RecyclerView.ViewHolder holder = holderCommonRVViewHolder;
                PublishTaskActivity.this.mAdapter.remove(holder.getAdapterPosition());
            }
        };
        // Users are laid out in one horizontal row.
        personnel.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        personnel.setAdapter(mAdapter);

        delButton = findViewById(R.id.delButton);
        delButton.setOnClickListener(this::onDeleteClick);

    }

    /**
     * initView must run before initData, since initData fills the views and adds to mAdapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_publish_task);
        initView();
        initData();

        // Events are observed on the main thread because the handler writes to views and the
        // adapter; the Disposable is handed to markDisposable.
        RxBus.get().toObservable(RxBusPostInfo.class).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo info) {
                        // Only posts whose tag matches TAG and whose action is ACTION_SELECT are
                        // handled, both compared case-insensitively. The runtime type of the data
                        // decides which state is replaced.
                        if (TAG.equalsIgnoreCase(info.tag)) {

                            if ("ACTION_SELECT".equalsIgnoreCase(info.action)) {

                                if (info.getData() != null) {
                                    if (info.getData() instanceof CycleInfo) {
                                        CycleInfo cycle = (CycleInfo) info.getData();
                                        // A day cycle keeps day and clears days. A week cycle
                                        // clears day and fills sorted days, e.g. DayInfo numbers 4
                                        // and 0 give [0, 4] and the label 星期一,星期五. Any other type
                                        // changes only dispatchType.
                                        dispatchType = cycle.getType();
                                        if ("day".equalsIgnoreCase(cycle.getType())) {
                                            day = cycle.getDay();
                                            days.clear();
                                            PublishTaskActivity.this.cycle.setText(DateFormat.format("yyyy-MM-dd", day));
                                        } else if ("week".equalsIgnoreCase(cycle.getType())) {
                                            day = null;
                                            days.clear();
                                            for (DayInfo day : cycle.getDays()) {
                                                days.add(day.getNumber());
                                            }
                                            Collections.sort(days);
                                            setCycleTextView(days);
                                        }
                                    } else if (info.getData() instanceof ArrayList) {
                                        // An empty list leaves the target unchanged, and a list
                                        // whose first item is not a PointInfo is ignored.
                                        if (((ArrayList) info.getData()).size() == 0) {

                                        } else {
                                            if (((ArrayList) info.getData()).get(0) instanceof PointInfo) {
                                                // Choosing points discards any line, so only one
                                                // kind of target is held.
                                                line = new LineInfo();
                                                points.clear();
                                                points.addAll((Collection<? extends PointInfo>) info.getData());
                                                String pointStr = "";
                                                for (PointInfo point : points) {
                                                    pointStr = pointStr + point.getName() + ",";
                                                }
                                                if (!TextUtils.isEmpty(pointStr)) {
                                                    pointStr = pointStr.substring(0, pointStr.length() - 1);
                                                }
                                                target.setText(pointStr);
                                            }
                                        }
                                    } else if (info.getData() instanceof LineInfo) {
                                        // Choosing a line discards any points.
                                        line = (LineInfo) info.getData();
                                        points.clear();
                                        target.setText(line.getName());
                                    } else if (info.getData() instanceof androidx.collection.ArraySet) {
                                        androidx.collection.ArraySet<TreeInfo> users = (androidx.collection.ArraySet<TreeInfo>) info.getData();
                                        // Rebuilds the user list: blank-id entries are skipped,
                                        // each kept user is copied with its id, name and photo,
                                        // and a fresh placeholder is appended last.
                                        mAdapter.clear();
                                        for (TreeInfo user : users) {
                                            if (TextUtils.isEmpty(user.getId())) {
                                                continue;
                                            }
                                            mAdapter.add(new TreeInfo().setId(user.getId()).setName(user.getName()).setPhotoUrl(user.getPhotoUrl()));
                                        }
                                        mAdapter.add(new TreeInfo());
                                        // Scrolls toward the end of the row, where the add button
                                        // sits.
                                        personnel.smoothScrollToPosition(data.size());
                                    }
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

    /**
     * Validation errors from addOrUpdate appear as a short snackbar anchored to the remark field.
     */
    @Override
    public void showError(String info) {
        SnackBarUtils.errorShort(remark, info);
    }

    /**
     * True for the blank add-button entry, which addOrUpdate must not send as a user id.
     */
    private static boolean isUserIdEmpty(TreeInfo info) {
        return TextUtils.isEmpty(info.getId());
    }
}
