/*
 * Shows, for one selected day, how many patrol tasks are finished at each area and at each point,
 * as a collapsible nested list. initView binds the root adapter to the shared patrolTaskTree list.
 * initData then loads the areas into it: each area becomes a parent node and its points become
 * leaves. Once the tree exists, loadData fetches that day's tasks, attaches them to leaves by
 * point id, adds up finished/total counts through the parents, sorts the tree and refreshes the
 * list. Calendar changes rerun loadData, search opens and scrolls to the first matching point, and
 * export turns the leaves into spreadsheet rows that are shared as a file.
 */
package com.syrorix.patrol.view.fragment.tongji;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.fragment.AppBaseFragment;
import com.syrorix.patrol.core.model.AreaInfo;
import com.syrorix.patrol.core.model.ExcelTasklnfo;
import com.syrorix.patrol.core.model.PatrolTaskInfo;
import com.syrorix.patrol.core.model.PatrolTreeInfo;
import com.syrorix.patrol.core.model.PointInfo;
import com.syrorix.patrol.core.util.AppUtil;
import com.syrorix.patrol.core.util.ExcelUtil;
import com.syrorix.patrol.core.view.PmsCalendar;
import com.syrorix.patrol.view.activity.tongji.PatrolDailyTaskActivity;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;
import com.necer.calendar.BaseCalendar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.joda.time.LocalDate;

/**
 * 巡检点日统计Fragment
 * 按日查看各区域、巡检点任务的完成情况
 */
public class PointDailyFragment extends AppBaseFragment {

    private PmsCalendar nCalendar;
    private TextView monthText;
    private RecyclerView recyclerView;
    /**
     * Base spacing in pixels (8dp, or 16 without an activity), multiplied by the nesting level to
     * indent rows.
     */
    private int padding;
    /**
     * The selected day; loadData's responses are applied only while it still equals the day they
     * were requested for.
     */
    private LocalDate localDate = LocalDate.now();
    /**
     * Roots are areas (parent nodes) and their children are points (leaves); the root adapter,
     * loadData, search and export all read this same list instance.
     */
    private ArrayList<PatrolTreeInfo> patrolTaskTree = new ArrayList<>();
    /**
     * Holds the row view most recently bound for each node, filled in convert and read by
     * scrollToItem to find where a matched point sits on screen.
     */
    private Map<PatrolTreeInfo, View> views = new HashMap<>();

    /**
     * Switches the calendar to week mode when the search box gains focus; scrollToItem takes this
     * mode into account when it estimates the calendar's height.
     */
    private void onSearchFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            nCalendar.toWeek();
        }
    }

    // 递归排序树形结构
    private void collections(ArrayList<PatrolTreeInfo> patrolTrees) {
        // Sorts in place by the nodes' own ordering, then repeats on every child list, so each
        // level ends up ordered.
        Collections.sort(patrolTrees);
        for (PatrolTreeInfo info : patrolTrees) {
            collections(info.getTrees());
        }
    }

    /**
     * For every leaf under root, adds one row whose department is the leaf's direct parent,
     * because the recursion passes each parent down as root.
     */
    private void getDatas(PatrolTreeInfo root, ArrayList<ExcelTasklnfo> excelTasklnfos) {
        for (PatrolTreeInfo info : root.getTrees()) {
            if (info.isParent()) {
                getDatas(info, excelTasklnfos);
            } else {
                // 找到所有名字并去重
                ArrayList<String> unames = new ArrayList<>();
                for (PatrolTaskInfo task : info.getTasks()) {
                    for (PatrolTaskInfo.User user : task.getUsers()) {
                        // Keeps each user name once, in the order it first appears across the
                        // point's tasks.
                        if (!unames.contains(user.getName())) {
                            unames.add(user.getName());
                        }
                    }
                }
                // A list prints as "[a, b]", so removing the brackets leaves "a, b"; a point with
                // no users gets an empty string.
                String users = unames.toString().replace("[", "").replace("]", "");
                ExcelTasklnfo excelTasklnfo = new ExcelTasklnfo();
                // The counts are those paresProgress wrote during the last loadData.
                excelTasklnfo.setDeptName(root.getName()).setName(info.getName()).setFinishCount(info.getFinishCount()).setTotal(info.getTotal())
                        .setUsers(users);
                excelTasklnfos.add(excelTasklnfo);
            }
        }
    }

    private void initCalendarView() {
        nCalendar.setOnCalendarChangedListener(this::onCalendarDateChanged);
    }

    /**
     * Requests all areas with their points and turns them into the tree; loadData is started only
     * after the tree exists, because tasks can only be attached to leaves that are already there.
     */
    private void loadPointTreeData() {
        RetrofitClient.getInstance().create(PatrolApiService.class)
                .areas(organizationId, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<AreaInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        showProgress();
                    }

                    @Override
                    public void onNext(Result<ArrayList<AreaInfo>> listResult) {
                        ArrayList<PatrolTreeInfo> trees = new ArrayList<>();
                        // A non-200 result is handled like an empty list, so it leads to the empty
                        // state with a reload action.
                        if (listResult.getRet() == 200) {
                            com.annimon.stream.Stream.of(listResult.getData())
                                    .forEach(l -> addAreaNode(trees, l));
                        }
                        if (trees.size() == 0) {
                            showProgressLayoutEmpty("未统计到巡检信息", this::reloadTree);
                            return;
                        }
                        showContent();
                        // Appends to the list the root adapter already holds, so the refresh at
                        // the end of loadData shows it.
                        patrolTaskTree.addAll(trees);
                        loadData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showProgressLayoutError(e, this::retry);
                    }

                    @Override
                    public void onComplete() {

                    }

                    // 加载失败后点击刷新重试
                    private void retry() {
                        loadPointTreeData();
                    }

                    // 点击刷新
                    private void reloadTree() {
                        loadPointTreeData();
                    }
                });
    }

    /**
     * Turns one area into a parent node and its points into leaves, keeping the server's order
     * until the tree is sorted.
     */
    private static void addAreaNode(ArrayList<PatrolTreeInfo> trees, AreaInfo poi) {
        PatrolTreeInfo treeInfo = new PatrolTreeInfo();
        treeInfo.setId(poi.getId());
        treeInfo.setName(poi.getName());
        treeInfo.setParent(true);
        com.annimon.stream.Stream.of(poi.getPoints())
                .forEach(p -> addPointNode(treeInfo, p));
        trees.add(treeInfo);
    }

    private static void addPointNode(PatrolTreeInfo branch, PointInfo point) {
        PatrolTreeInfo treeInfo = new PatrolTreeInfo();
        treeInfo.setId(point.getId());
        treeInfo.setName(point.getName());
        treeInfo.setParent(false);
        branch.getTrees().add(treeInfo);
    }

    /**
     * Builds the adapter for one tree level; binding a row builds the adapter for that row's
     * children at level + 1, so the whole tree is rendered by nested lists.
     */
    private CommonRVAdapter loadView(RecyclerView recyclerView, ArrayList<PatrolTreeInfo> patrolTrees, int level) {
        CommonRVAdapter adapter = new CommonRVAdapter<PatrolTreeInfo>(
                getContext(),
                patrolTrees,
                R.layout.patrol_activity_point_daily_tree_item) {

            @Override
            public void convert(int position, CommonRVViewHolder holder, PatrolTreeInfo tree) {
                RecyclerView recyclerView1 = (RecyclerView) holder.getView(R.id.recyclerView);
                // The child list gets a new adapter every time its row is bound, so it always
                // shows the node's current children and counts.
                loadView(recyclerView1, tree.getTrees(), level + 1);
                // The open/closed state is stored on the node, so it survives rebinding and the
                // refreshes that moveToUser triggers.
                if (tree.isOpen()) {
                    holder.setImageResource(R.id.imageView1, R.drawable.patrol_ic_keyboard_arrow_down_black_24dp);
                    recyclerView1.setVisibility(View.VISIBLE);
                } else {
                    holder.setImageResource(R.id.imageView1, R.drawable.patrol_ic_keyboard_arrow_right_gray_24dp);
                    recyclerView1.setVisibility(View.GONE);
                }
                if (tree.isParent()) {
                    // Indentation grows with depth, for example padding 16px at level 2 gives a
                    // left padding of 64px.
                    holder.getView(R.id.deptLinearLayout).setPadding(level * padding * 2, padding, padding * 2, padding);
                    holder.setVisibility(R.id.deptLinearLayout, View.VISIBLE);
                    holder.setVisibility(R.id.userLinearLayout, View.GONE);
                    holder.setText(R.id.name1, tree.getName());
                    holder.setOnClickListener(R.id.deptLinearLayout, v -> toggleNode(tree, holder, recyclerView1, v));
                    holder.setText(R.id.deptCount, String.format(Locale.CHINA, "%d/%d", tree.getFinishCount(), tree.getTotal()));
                } else {
                    holder.getView(R.id.userLinearLayout).setPadding(level * padding * 2, padding, padding * 2, padding);
                    holder.setVisibility(R.id.deptLinearLayout, View.GONE);
                    holder.setVisibility(R.id.userLinearLayout, View.VISIBLE);
                    holder.setText(R.id.userCount, String.format(Locale.CHINA, "%d/%d", tree.getFinishCount(), tree.getTotal()));
                    // The name is styled by AppUtil using the current search filter.
                    holder.setText(R.id.name2, AppUtil.getCharSequenceStr(getContext(), tree.getName(), filter));
                    holder.setOnClickListener(v -> openTaskDetail(tree, v));
                }
                views.put(tree, holder.itemView);
            }

            // Ignores rapid repeat taps, then opens the point's task list for the day selected
            // when the tap happens.
            private void openTaskDetail(PatrolTreeInfo tree, View v) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(getContext(), PatrolDailyTaskActivity.class);
                intent.putExtra("pointId", tree.getId());
                intent.putExtra("uname", tree.getName());
                intent.putExtra("date", localDate);
                startActivity(intent);
            }

            // 打开或折叠分支
            private void toggleNode(PatrolTreeInfo tree, CommonRVViewHolder holder, RecyclerView recyclerView1, View v) {
                tree.setOpen(!tree.isOpen());
                if (tree.isOpen()) {
                    holder.setImageResource(R.id.imageView1, R.drawable.patrol_ic_keyboard_arrow_down_black_24dp);
                    recyclerView1.setVisibility(View.VISIBLE);
                } else {
                    holder.setImageResource(R.id.imageView1, R.drawable.patrol_ic_keyboard_arrow_right_gray_24dp);
                    recyclerView1.setVisibility(View.GONE);
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The nested calls made during binding leave mAdapter alone, so it stays the root adapter
        // that later refreshes act on.
        if (mAdapter == null) {
            mAdapter = adapter;
        }
        return adapter;
    }

    public static PointDailyFragment newInstance() {
        PointDailyFragment fragment = new PointDailyFragment();

        return fragment;
    }

    /**
     * Returns {finished, total} for the whole list and writes the same counts onto every node. A
     * leaf counts tasks whose rate equals 1, and a parent sums its children. Example: an area
     * whose points have task rates [1, 0.5] and [1] gets 1/2 and 1/1, and the area gets 2/3.
     */
    private int[] paresProgress(ArrayList<PatrolTreeInfo> trees) {
        int[] progress = new int[]{0, 0};
        for (PatrolTreeInfo tree : trees) {
            if (tree.isParent()) {
                // 父节点汇总子节点进度
                int[] dept = paresProgress(tree.getTrees());
                progress[0] += dept[0];
                progress[1] += dept[1];
                tree.setFinishCount(dept[0]);
                tree.setTotal(dept[1]);
            } else {
                int finishCount = 0;
                for (PatrolTaskInfo taskInfo : tree.getTasks()) {
                    if (taskInfo.getRate() == 1) {
                        finishCount++;
                    }
                }
                progress[0] += finishCount;
                progress[1] += tree.getTasks().size();
                tree.setFinishCount(finishCount);
                tree.setTotal(tree.getTasks().size());
            }
        }
        return progress;
    }

    /**
     * Empties each leaf's tasks, then adds every task whose point list contains the leaf's id
     * (ignoring case). A task that names several points is attached to each of them.
     */
    private void parseTaskInfo(ArrayList<PatrolTreeInfo> patrolTrees, ArrayList<PatrolTaskInfo> taskInfos) {
        for (PatrolTreeInfo tree : patrolTrees) {
            if (tree.isParent()) {
                parseTaskInfo(tree.getTrees(), taskInfos);
            } else {
                tree.getTasks().clear();
                // Walking backwards means each leaf holds its tasks in the reverse of the response
                // order.
                for (int i = taskInfos.size() - 1; i >= 0; i--) {
                    PatrolTaskInfo info = taskInfos.get(i);
                    for (PatrolTaskInfo.Point point : info.getPoints()) {
                        if (tree.getId().equalsIgnoreCase(point.getId())) {
                            tree.getTasks().add(taskInfos.get(i));
                            // Stops after the first match, so a task that lists the same point
                            // twice is still added once.
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.patrol_fragment_daily_statistics_detail;
    }

    @Override
    public void initView() {
        // The views are looked up in progressLayout, the content layout provided by the base
        // fragment.
        recyclerView = progressLayout.findViewById(R.id.recyclerView);
        nCalendar = progressLayout.findViewById(R.id.ncalendar);
        monthText = progressLayout.findViewById(R.id.show_month_view);
        if (getActivity() != null) {
            padding = DensityUtils.dp2px(getActivity(), 8);
        } else {
            padding = 16;
        }

        initCalendarView();
        // The root level starts at 1, so even top-level rows are indented by two padding units.
        mAdapter = loadView(recyclerView, patrolTaskTree, 1);
    }

    @Override
    public void initData() {
        super.initData();
        loadPointTreeData();
    }

    /**
     * Builds start and end strings covering the whole selected day and fetches its tasks.
     */
    public void loadData() {
        if (localDate == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, localDate.getYear());
        // Joda months run 1–12 and Calendar months run 0–11, so March (3) is set as 2.
        calendar.set(Calendar.MONTH, localDate.getMonthOfYear() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, localDate.getDayOfMonth());
        // Only the date comes from the calendar; the times in both patterns are fixed text, so the
        // range is always midnight to 23:59:59.
        String from = DateFormat.format("yyyy-MM-dd 00:00:00", calendar.getTime()).toString();
        String to = DateFormat.format("yyyy-MM-dd 23:59:59", calendar.getTime()).toString();
        // Captures the requested day so the callbacks can tell whether the user has since picked
        // another one.
        final LocalDate requestDate = localDate;
        RetrofitClient.getInstance().create(PatrolApiService.class)
                .patrolTasksByUserId(organizationId, "", "", from, to)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<PatrolTaskInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(Result<ArrayList<PatrolTaskInfo>> listResult) {
                        // A response for a day that is no longer selected is ignored.
                        if (!requestDate.equals(localDate)) {
                            return;
                        }
                        ArrayList<PatrolTaskInfo> taskInfos = new ArrayList<>();
                        // A non-200 result counts as no tasks, so every point drops to 0/0 rather
                        // than keeping the previous day's counts.
                        if (listResult.getRet() == 200) {
                            taskInfos.addAll(listResult.getData());
                        }
                        parseTaskInfo(patrolTaskTree, taskInfos);
                        paresProgress(patrolTaskTree);
                        // Sorting comes after counting, so the order reflects the counts this
                        // response produced.
                        collections(patrolTaskTree);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The progress is always dismissed, but the tree is cleared and the error
                        // shown only if the failed day is still the one selected.
                        loadingProgressDismiss();
                        if (requestDate.equals(localDate)) {
                            parseTaskInfo(patrolTaskTree, new ArrayList<>());
                            paresProgress(patrolTaskTree);
                            mAdapter.notifyDataSetChanged();
                            showError("加载失败");
                        }
                    }

                    @Override
                    public void onComplete() {
                        loadingProgressDismiss();
                    }
                });
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.patrol_pms_menu_cx_white_daochu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The query listeners are attached each time the search item is selected.
        if (id == R.id.action_search) {
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setQueryHint("请输入");
            searchView.setInputType(InputType.TYPE_CLASS_TEXT);
            searchView.setOnFocusChangeListener(this::onSearchFocusChanged);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    if (recyclerView == null) {
                        return true;
                    }
                    // filter is shared with the row binding, which styles names with it, and with
                    // moveToUser, which matches against it.
                    filter = newText;
                    if (filter == null) {
                        filter = "";
                    }
                    // An empty query only refreshes the list, so names are drawn with the empty
                    // filter again.
                    if (TextUtils.isEmpty(filter)) {
                        mAdapter.notifyDataSetChanged();
                        return true;
                    }
                    moveToUser(patrolTaskTree);
                    return true;
                }
            });
            return true;
        }
        if (id == R.id.action_daochu) {
            if (DoubleClickUtils.isDoubleClick()) {
                return true;
            }
            if (getContext() == null) {
                return true;
            }
            // Stops if the area tree has not been loaded yet.
            if (patrolTaskTree.size() == 0) {
                showError("暂无数据");
                return true;
            }
            ArrayList<ExcelTasklnfo> excelTasklnfos = new ArrayList<>();
            for (PatrolTreeInfo root : patrolTaskTree) {
                getDatas(root, excelTasklnfos);
            }
            // Rows are ordered by ExcelTasklnfo's own comparison before they are written.
            Collections.sort(excelTasklnfos);
            File excelFile = ExcelUtil.writePointTaskExcel(excelTasklnfos,
                    getContext().getExternalFilesDir("patrol/daily").getAbsolutePath(), "daily.xls");
            if (excelFile == null) {
                showError("导出Excel文件失败");
                return true;
            }
            Uri uri;
            if (Build.VERSION.SDK_INT < 24) {
                uri = Uri.fromFile(excelFile);
            } else {//provider authorities
                uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", excelFile);
            }
            ExcelUtil.shareFile(getContext(), uri);
            return true;
        }
        return false;
    }

    @Override
    public void showError(String err) {
        // Errors appear as a short snackbar anchored to the list.
        SnackBarUtils.errorShort(recyclerView, err);
    }

    /**
     * Searches depth-first and returns the first leaf whose name contains filter. Each parent on
     * the path to that leaf is opened and the list refreshed. Scrolling is posted so it runs after
     * the refreshed rows are laid out and views holds them. Returns null when nothing matches,
     * leaving the tree unchanged.
     */
    private PatrolTreeInfo moveToUser(ArrayList<PatrolTreeInfo> patrolTrees) {
        for (PatrolTreeInfo tree : patrolTrees) {
            if (tree.isParent()) {
                // 父节点：展开并滚动到子节点中找到的巡检点
                PatrolTreeInfo found = moveToUser(tree.getTrees());
                if (found != null) {
                    tree.setOpen(true);
                    mAdapter.notifyDataSetChanged();
                    recyclerView.post(() -> scrollToItem(found));
                    return found;
                }
            } else {
                if (tree.getName().contains(filter)) {
                    // 找到了滚动到指定位置
                    return tree;
                }
            }
        }
        return null;
    }

    /**
     * Scrolls so the row lands roughly at the top of the list. It takes the row's y-position in
     * the window and subtracts an estimate of what sits above the list: the month label, the
     * calendar (250dp, or a fifth of that in week mode), the toolbar and another 100dp. For
     * example, at density 2 in month mode the estimate is the label height + 500 + toolbar + 200
     * px.
     */
    private void scrollToItem(PatrolTreeInfo tree) {
        View view = views.get(tree);
        // A node whose row has never been bound has no view recorded, so nothing scrolls.
        if (view == null) {
            return;
        }
        int[] position = new int[2];
        view.getLocationInWindow(position);
        int offset = 0;
        offset += monthText.getHeight();
        if (getActivity() != null) {
            Activity activity = getActivity();
            // The host activity must be an AppBaseActivity, because its toolbar height is read
            // through this cast.
            offset += DensityUtils.dp2px(activity, 250) / (com.necer.enumeration.CalendarState.WEEK == nCalendar.getCalendarState() ? 5 : 1) + ((AppBaseActivity) activity).toolbar.getHeight() +
                    DensityUtils.dp2px(activity, 100);
        } else {
            offset += 200;
        }
        recyclerView.scrollBy(0, position[1] - offset);
    }

    /**
     * Stores the new day, reloads its tasks and shows year and month in the header, with the month
     * padded to two digits (3 becomes 03).
     */
    private void onCalendarDateChanged(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, com.necer.enumeration.DateChangeBehavior selectedWay) {
        this.localDate = localDate;
        loadData();
        monthText.setText(String.format(Locale.CHINA, "%d年%02d月", localDate.getYear(), localDate.getMonthOfYear()));
    }
}
