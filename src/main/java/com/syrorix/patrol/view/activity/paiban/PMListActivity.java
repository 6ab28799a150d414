/*
 * Shows a searchable, pageable list of scheduled patrol tasks, optionally limited to one line
 * and/or point passed in the launching intent. onCreate sets up the layout, the presenter and an
 * RxBus refresh subscription, then builds the list in initView before initData starts the first
 * load. The search box, the refresh and load-more gestures and bus refresh events all call the
 * presenter with the same four arguments: organizationId, the current filter text and the line and
 * point ids. Tapping a row opens PublishTaskActivity for that task; the floating button opens it
 * with the current line and point.
 */
package com.syrorix.patrol.view.activity.paiban;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.LoadMoreOrRefreshRecyclerView;
import com.syrorix.base.view.progress.ProgressLayoutHelper;
import com.syrorix.edumodel.EduExtra;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.model.LineInfo;
import com.syrorix.patrol.core.model.PointInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.core.model.TaskInfo;
import com.syrorix.patrol.core.model.TreeInfo;
import com.syrorix.patrol.core.util.AppUtil;
import com.syrorix.patrol.core.view.NameImageView;
import com.syrorix.patrol.presenter.compl.paiban.PatrolManagePresenterCompl;
import com.syrorix.util.SnackBarUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class PMListActivity extends AppBaseActivity implements LoadMoreOrRefreshRecyclerView.OnLoadMoreOrRefreshListener {

    /**
     * Read from the "lineData" and "pointData" intent extras in initData; either may be null, in
     * which case its id is sent to the presenter as null.
     */
    private LineInfo lineInfo;
    private PointInfo pointInfo;
    /**
     * Current search text, never null; it is sent with every load and passed to
     * AppUtil.getCharSequenceStr when names are shown.
     */
    private String filter = "";
    private LoadMoreOrRefreshRecyclerView recyclerView;

    private void startPublishTaskFromLineAndPoint(View view) {
        // Both extras are passed even when null, so the publish screen receives whatever line and
        // point scoped this list.
        startActivityNoDoubleCLick(PublishTaskActivity.class, new EduExtra("lineData", lineInfo), new EduExtra("pointData", pointInfo));
    }

    /**
     * Builds a comma-separated weekday label from day indices, 0 for 星期一 up to 6 for 星期日. Output
     * follows the fixed order of the checks, not the list order, and repeated indices appear once:
     * [6, 0, 2] gives "星期一,星期三,星期日". Indices outside 0..6 are ignored, and null or empty input
     * gives "".
     */
    private String getCycleTextView(ArrayList<Integer> days) {
        String cycleText = "";
        if (days != null) {
            if (days.contains(0)) cycleText += "星期一,";
            if (days.contains(1)) cycleText += "星期二,";
            if (days.contains(2)) cycleText += "星期三,";
            if (days.contains(3)) cycleText += "星期四,";
            if (days.contains(4)) cycleText += "星期五,";
            if (days.contains(5)) cycleText += "星期六,";
            if (days.contains(6)) cycleText += "星期日,";
            if (!TextUtils.isEmpty(cycleText)) {
                // Drops the trailing comma left by the last appended day.
                cycleText = cycleText.substring(0, cycleText.length() - 1);
            }
        }
        return cycleText;
    }


    public static PMListActivity newInstance() {
        return new PMListActivity();
    }

    @Override
    public void initData() {
        super.initData();
        lineInfo = (LineInfo) getIntent().getSerializableExtra("lineData");
        pointInfo = (PointInfo) getIntent().getSerializableExtra("pointData");
        showProgress();
        // The progress view is shown before the first load is started.
        loadDataPresenter.loadData(organizationId, filter, lineInfo == null ? null : lineInfo.getId(), pointInfo == null ? null : pointInfo.getId());
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.getRecyclerView().setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        // Each row is bound from one TaskInfo in the shared data list.
        mAdapter = new CommonRVAdapter<TaskInfo>(this, data, R.layout.patrol_fragment_task_list_item) {


            private void openPublishTask(TaskInfo data, View view) {
                startActivityNoDoubleCLick(PublishTaskActivity.class, new EduExtra("data", data));
            }

            @Override
            public void convert(int position, CommonRVViewHolder viewHolder, TaskInfo dataInfo) {
                // The target label uses the line name when present, otherwise the point names
                // joined with commas, otherwise it is hidden. Each branch sets visibility
                // explicitly because recycled view holders keep the previous row's state.
                if (!TextUtils.isEmpty(dataInfo.getLineName())) {
                    viewHolder.setVisibility(R.id.target, View.VISIBLE);
                    viewHolder.setText(R.id.target, AppUtil.getCharSequenceStr(PMListActivity.this, dataInfo.getLineName(), filter));
                } else {
                    if (dataInfo.getPoints() != null && dataInfo.getPoints().size() > 0) {
                        viewHolder.setVisibility(R.id.target, View.VISIBLE);
                        String name = "";
                        for (PointInfo point : dataInfo.getPoints()) {
                            name += point.getName() + ",";
                        }
                        if (!TextUtils.isEmpty(name)) {
                            name = name.substring(0, name.length() - 1);
                        }
                        viewHolder.setText(R.id.target, AppUtil.getCharSequenceStr(PMListActivity.this, name, filter));
                    } else {
                        viewHolder.setVisibility(R.id.target, View.GONE);
                    }
                }
                // "week" tasks show their weekday list, "day" tasks show one yyyy-MM-dd date, and
                // any other or null dispatch type hides the date view.
                if ("week".equalsIgnoreCase(dataInfo.getDispatchType())) {
                    if (dataInfo.getDays() != null) {
                        // Sorts the task's own day list in place.
                        Collections.sort(dataInfo.getDays());
                        viewHolder.setText(R.id.date, getCycleTextView(dataInfo.getDays()));
                        viewHolder.setVisibility(R.id.date, View.VISIBLE);
                    } else {
                        viewHolder.setVisibility(R.id.date, View.GONE);
                    }
                } else if ("day".equalsIgnoreCase(dataInfo.getDispatchType())) {
                    if (dataInfo.getDate() != null) {
                        viewHolder.setText(R.id.date, DateFormat.format("yyyy-MM-dd", dataInfo.getDate()));
                        viewHolder.setVisibility(R.id.date, View.VISIBLE);
                    } else {
                        viewHolder.setVisibility(R.id.date, View.GONE);
                    }
                } else {
                    viewHolder.setVisibility(R.id.date, View.GONE);
                }
                viewHolder.setText(R.id.time, String.format(Locale.CHINA, "%s - %s", DateFormat.format("HH:mm", dataInfo.getStartTime()), DateFormat.format("HH:mm", dataInfo.getEndTime())));
                // Creation time is shown as AppUtil's date text followed by the HH:mm time.
                viewHolder.setText(R.id.completeTime, AppUtil.getDateStr(dataInfo.getCreateTime()) + " " + DateFormat.format("HH:mm", dataInfo.getCreateTime()));
                final RecyclerView lvUser = viewHolder.getView(R.id.recyclerView);
                // A new horizontal adapter over the task's users is built on every bind, so the
                // inner list always reflects the row's current task.
                CommonRVAdapter userAdapter = new CommonRVAdapter<TreeInfo>(PMListActivity.this, dataInfo.getUsers(), R.layout.patrol_activity_patrol_userlist_item) {
                    @Override
                    public void convert(int position, CommonRVViewHolder viewHolder, TreeInfo dataHean) {
                        NameImageView imageView = viewHolder.getView(R.id.imageView);
                        imageView.setText(dataHean.getName());
                        imageView.setPhotoUrl(dataHean.getPhotoUrl());
                        viewHolder.setText(R.id.textView1, dataHean.getName());
                    }
                };
                lvUser.setLayoutManager(new LinearLayoutManager(PMListActivity.this, LinearLayoutManager.HORIZONTAL, false));
                lvUser.setAdapter(userAdapter);

                // Clears any click listener on the inner user list; the row's own listener opens
                // the task.
                lvUser.setOnClickListener(null);
                viewHolder.setOnClickListener(view -> openPublishTask(dataInfo, view));
            }
        };
        // The adapter is attached before initData starts loading, and this activity is registered
        // for refresh and load-more gestures.
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(mAdapter);
        recyclerView.setOnLoadMoreOrRefreshListener(this);
        findViewById(R.id.fab).setOnClickListener(this::startPublishTaskFromLineAndPoint);
    }

    @Override
    public void loadDateCommit() {
        System.out.println(data);
    }

    @Override
    public void onCompleted() {
        // Ends the list's refresh or load-more indicator when the presenter finishes.
        recyclerView.onCompleted();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_fragment_patrol_manage);
        setTitle("排班管理");
        progressLayoutHelper = new ProgressLayoutHelper(findViewById(R.id.frameLayout));
        loadDataPresenter = new PatrolManagePresenterCompl(this);
        // Bus events are handled on the main thread, and only those whose tag matches TAG and
        // whose action is ACTION_REFRESH, both compared case-insensitively, reload the list. The
        // subscription is handed to markDisposable.
        RxBus.get().toObservable(RxBusPostInfo.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RxBusPostInfo>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSubscribe(Disposable d) {
                markDisposable(d);
            }

            @Override
            public void onNext(RxBusPostInfo busInfo) {
                // Exceptions thrown while handling an event are caught and printed, so they never
                // reach the observer's onError.
                try {
                    if (TAG.equalsIgnoreCase(busInfo.tag)) {
                        if ("ACTION_REFRESH".equalsIgnoreCase(busInfo.action)) {
                            onRefresh();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // initView must come first so the list and adapter exist before initData starts the first
        // load.
        initView();
        initData();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.patrol_pms_menu_cx,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onLoadMore() {
        loadDataPresenter.onLoadMore(organizationId, filter, lineInfo == null ? null : lineInfo.getId(), pointInfo == null ? null : pointInfo.getId());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A new query listener is attached each time the search item is selected; any other item
        // returns false and is left unhandled.
        if (item.getItemId() == R.id.action_search) {
            //打开搜索界面
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setQueryHint("请输入");
            searchView.setInputType(InputType.TYPE_CLASS_TEXT);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submit does nothing more, since every text change has already refreshed the
                    // list.
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    /**如果recycleView没有准备好、就不进行搜索*/
                    if (recyclerView == null) {
                        return true;
                    }
                    // Every keystroke refreshes the list with the new filter; null text is stored
                    // as an empty string.
                    filter = newText;
                    if (filter == null) {
                        filter = "";
                    }
                    onRefresh();
                    return true;
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public void onRefresh() {
        loadDataPresenter.onRefresh(organizationId, filter, lineInfo == null ? null : lineInfo.getId(), pointInfo == null ? null : pointInfo.getId());

    }

    @Override
    public void showError(String msg) {
        // The error snackbar is anchored to the list view.
        SnackBarUtils.errorShort(recyclerView, msg);
    }
}
