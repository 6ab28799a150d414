/*
 * Shows a department and user tree with daily patrol task completion counts for the day picked in
 * a calendar, and lets the user search it and export it. initData fetches the department tree and
 * links the flat node list into parent–child form under a root keyed by organizationId. Once the
 * tree exists, loadData fetches that day's tasks, hands each task to its users, adds up finished
 * and total counts up the tree, sorts it, and refreshes the list. Each row holds its own nested
 * RecyclerView, built by loadView one level deeper. The search and export menu actions work on the
 * shared patrolTaskTree, filter, views and filterUsers state.
 */
package com.syrorix.patrol.view.fragment.tongji;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.fragment.AppBaseFragment;
import com.syrorix.patrol.core.model.ExcelTasklnfo;
import com.syrorix.patrol.core.model.PatrolTaskInfo;
import com.syrorix.patrol.core.model.PatrolTreeInfo;
import com.syrorix.patrol.core.model.TreeInfo;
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
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.LocalDate;

/**
 * Rows are bound from the shared patrolTaskTree, which is changed in place by the parsing,
 * counting and sorting helpers rather than rebuilt.
 */
public class PatrolDailyFragment extends AppBaseFragment<PatrolTreeInfo> {

    private RecyclerView recyclerView;
    /**
     * Starts at today and is replaced on every calendar change; loadData captures it so late
     * replies for an older day can be dropped.
     */
    private LocalDate localDate = (LocalDate.now());
    /**
     * Top-level nodes, the direct children of the organization root; stays empty until the
     * department tree loads with at least one child.
     */
    private ArrayList<PatrolTreeInfo> patrolTaskTree = new ArrayList<>();
    /**
     * Maps each user node to the row view it was last bound to, so scrollToUser can find where
     * that user is on screen; a rebind overwrites the entry.
     */
    private Map<PatrolTreeInfo, View> views = new HashMap<>();
    /**
     * Search matches already jumped to, so pressing submit again moves on to the next match
     * instead of the same one.
     */
    private List<PatrolTreeInfo> filterUsers = new ArrayList<>();
    private PmsCalendar nCalendar;
    private TextView monthText;
    private NestedScrollView nestedScrollView;
    /**
     * Base indent unit in pixels: 8dp converted for the device, or 16 raw pixels when no activity
     * is attached.
     */
    private int padding;

    /**
     * Folding the calendar to a single week leaves more room for the list while the user types a
     * search.
     */
    private void onSearchFocusChanged(View view, boolean b) {
        if (b) nCalendar.toWeek();
    }

    public PatrolDailyFragment() {
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.patrol_fragment_daily_statistics_detail;
    }

    @Override
    public void initData() {
        super.initData();
        loadDeptTreeData();
    }

    @Override
    public void initView() {
        nestedScrollView = progressLayout.findViewById(R.id.nestedScrollView);
        recyclerView = progressLayout.findViewById(R.id.recyclerView);
        nCalendar = progressLayout.findViewById(R.id.ncalendar);
        monthText = progressLayout.findViewById(R.id.show_month_view);
        if (getActivity() != null) padding = DensityUtils.dp2px(getActivity(), 8);
        else padding = 16;
        initCalendarView();
        // Builds the top level at depth 1; deeper levels are built from inside each row's bind.
        mAdapter = loadView(recyclerView, patrolTaskTree, 1);
    }

    /**
     * Copies only the id, name, parent flag, parent id and photo URL; tasks, children and counts
     * start at the new node's defaults.
     */
    private PatrolTreeInfo cloneInfo(TreeInfo info) {
        return new PatrolTreeInfo()
                .setId(info.getId())
                .setName(info.getName())
                .setParent(info.isParent())
                .setParentId(info.getParentId())
                .setPhotoUrl(info.getPhotoUrl());
    }

    /**
     * Sorts every level of the tree recursively, not just the top list, using the node type's own
     * ordering.
     */
    private void collections(ArrayList<PatrolTreeInfo> list) {
        Collections.sort(list);
        for (PatrolTreeInfo info : list) collections(info.getTrees());
    }

    /**
     * Depth-first search for the first leaf whose name contains the filter and has not been
     * visited yet. On the way back out it opens every department on the path to that leaf, so the
     * leaf's row becomes visible after a refresh. Departments on paths with no match keep their
     * open state.
     */
    private PatrolTreeInfo findFilterUser(ArrayList<PatrolTreeInfo> list) {
        for (PatrolTreeInfo info : list) {
            if (info.isParent()) {
                PatrolTreeInfo info2 = findFilterUser(info.getTrees());
                if (info2 != null) {
                    info.setOpen(true);
                    return info2;
                }
            } else if (info.getName().contains(filter) && !filterUsers.contains(info)) return info;
        }
        return null;
    }

    /**
     * Turns each leaf into one export row and recurses into sub-departments, so the department
     * name is always the leaf's direct parent's name.
     */
    private void getDatas(PatrolTreeInfo info, ArrayList<ExcelTasklnfo> list) {
        for (PatrolTreeInfo patrolTreeInfo : info.getTrees()) {
            if (!patrolTreeInfo.isParent()) {
                ExcelTasklnfo tasklnfo = new ExcelTasklnfo();
                tasklnfo.setDeptName(info.getName())
                        .setName(patrolTreeInfo.getName())
                        .setFinishCount(patrolTreeInfo.getFinishCount())
                        .setTotal(patrolTreeInfo.getTotal());
                list.add(tasklnfo);
            } else getDatas(patrolTreeInfo, list);
        }
    }

    /**
     * Links children to info by scanning the whole flat list for entries whose parentId matches
     * info's id, ignoring case, and then recursing into child departments. Children are appended,
     * so each node should be linked only once. Leaves return at once, and a null list leaves info
     * unchanged.
     */
    private void getTreeInfo(PatrolTreeInfo info, ArrayList<PatrolTreeInfo> list) {
        if (!info.isParent()) return;
        if (list == null) return;
        for (PatrolTreeInfo info1 : list) {
            if (info.getId().equalsIgnoreCase(info1.getParentId())) {
                info.getTrees().add(info1);
                if (info1.isParent()) getTreeInfo(info1, list);
            }
        }
    }

    private void initCalendarView() {
        nCalendar.setOnCalendarChangedListener((baseCalendar, i, i1, localDate, dateChangeBehavior) -> onCalendarChanged(baseCalendar, i, i1, localDate, dateChangeBehavior));
    }

    /**
     * The tree is only requested here; task counts are fetched by loadData after this reply
     * arrives, because loadData walks the tree this builds.
     */
    private void loadDeptTreeData() {
        RetrofitClient.getInstance().create(PatrolApiService.class)
                .deptTree(organizationId, true, true, "teacher", "staff", "patrol")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<TreeInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        showProgress();
                    }

                    @Override
                    public void onNext(Result<ArrayList<TreeInfo>> arrayListResult) {
                        // A fresh root whose id is the organization; nodes whose parentId equals
                        // it become the top level.
                        PatrolTreeInfo info = new PatrolTreeInfo();
                        if (arrayListResult.getRet() == 200) {
                            ArrayList<PatrolTreeInfo> list = new ArrayList<>();
                            for (TreeInfo treeInfo : arrayListResult.getData())
                                list.add(cloneInfo(treeInfo));
                            info.setId(organizationId).setParent(true);
                            getTreeInfo(info, list);
                        }
                        // Ends up empty either when the result code is not 200 or when no node
                        // hangs directly under the organization; both cases show the empty state
                        // with a retry.
                        if (info.getTrees().size() == 0) {
                            if (getActivity() != null)
                                showProgressLayoutEmpty("未统计到巡检信息", () -> retryEmpty());
                        } else {
                            showContent();
                            patrolTaskTree.addAll(info.getTrees());
                            // Task data can only be attached now that patrolTaskTree holds the
                            // nodes.
                            loadData();
                        }
                    }

                    private void retryEmpty() {
                        loadDeptTreeData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showProgressLayoutError(e, () -> retry());
                    }

                    private void retry() {
                        loadDeptTreeData();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Creates the adapter for one tree level and attaches it to the given RecyclerView. index is
     * the depth and sets the left indent: depth 3 with an 8dp unit gives 3 × 8 × 2 = 48dp. Each
     * bind builds a fresh adapter for the row's children, so the nested levels are rebuilt
     * whenever a parent row is rebound.
     */
    private CommonRVAdapter<PatrolTreeInfo> loadView(RecyclerView recyclerView, ArrayList<PatrolTreeInfo> patrolTreeInfos, final int index) {
        CommonRVAdapter<PatrolTreeInfo> adapter = new CommonRVAdapter<PatrolTreeInfo>(getContext(),
                patrolTreeInfos, R.layout.patrol_activity_daily_tree_item) {
            @Override
            public void convert(int position, final CommonRVViewHolder holder, final PatrolTreeInfo itemData) {
                RecyclerView view1 = (RecyclerView) holder.getView(R.id.recyclerView);
                // The child list is bound for every row, leaves included, and is shown only when
                // the node is open.
                loadView(view1, itemData.getTrees(), index + 1);
                if (itemData.isOpen()) {
                    holder.setImageResource(R.id.imageView1, R.drawable.patrol_ic_keyboard_arrow_down_black_24dp);
                    view1.setVisibility(View.VISIBLE);
                } else {
                    holder.setImageResource(R.id.imageView1, R.drawable.patrol_ic_keyboard_arrow_right_gray_24dp);
                    view1.setVisibility(View.GONE);
                }

                if (itemData.isParent()) {
                    // Departments and users share one item layout; only one of the two sections is
                    // visible per row.
                    holder.getView(R.id.deptLinearLayout).setPadding(index * padding * 2, padding, padding * 2, padding);
                    holder.setVisibility(R.id.deptLinearLayout, View.VISIBLE);
                    holder.setVisibility(R.id.userLinearLayout, View.GONE);
                    holder.setText(R.id.name1, itemData.getName());
                    holder.setOnClickListener(R.id.deptLinearLayout, view -> toggleDept(itemData, holder, view1, view));
                    // Counts come from paresProgress, so they reflect the last task load.
                    holder.setText(R.id.deptCount, String.format(Locale.CHINA, "%d/%d", itemData.getFinishCount(), itemData.getTotal()));
                } else {
                    holder.getView(R.id.userLinearLayout).setPadding(index * padding * 2, padding, padding * 2, padding);
                    holder.setVisibility(R.id.deptLinearLayout, View.GONE);
                    holder.setVisibility(R.id.userLinearLayout, View.VISIBLE);
                    holder.setText(R.id.userCount, String.format(Locale.CHINA, "%d/%d", itemData.getFinishCount(), itemData.getTotal()));
                    RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(PatrolDailyFragment.this)
                            .load(itemData.getPhotoUrl());
                    drawableRequestBuilder
                            .apply(RequestOptions
                                    .centerCropTransform()
                                    .error(R.drawable.patrol_ic_default_male)
                                    .placeholder(R.drawable.patrol_ic_default_male)
                                    .priority(Priority.NORMAL))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into((ImageView) holder.getView(R.id.imageView2));
                    // The current filter is passed in so the name is shown with the search text
                    // applied.
                    holder.setText(R.id.name2, AppUtil.getCharSequenceStr(PatrolDailyFragment.this.getContext(),
                            itemData.getName(), filter));
                    holder.setOnClickListener(view -> openUserTask(itemData, view));
                    // Stored only for user rows, because search and scroll target only users.
                    views.put(itemData, holder.itemView);
                }
            }

            private void openUserTask(PatrolTreeInfo itemData, View view) {
                // Ignores a quick second tap so two task screens are not started.
                if (DoubleClickUtils.isDoubleClick()) return;
                Intent intent = new Intent(PatrolDailyFragment.this.getContext(), PatrolDailyTaskActivity.class);
                intent.putExtra("uid", itemData.getId());
                intent.putExtra("uname", itemData.getName());
                // The selected day goes with the intent so the task screen shows the same date.
                intent.putExtra("date", localDate);
                startActivity(intent);
            }

            // Flips the open flag and updates the arrow and child visibility right away, with no
            // adapter refresh; later binds read the stored flag, so the state survives recycling.
            private void toggleDept(PatrolTreeInfo itemData, CommonRVViewHolder holder,
                                    RecyclerView view1, View v) {
                itemData.setOpen(!itemData.isOpen());
                if (itemData.isOpen()) {
                    holder.setImageResource(R.id.imageView1, R.drawable.patrol_ic_keyboard_arrow_down_black_24dp);
                    view1.setVisibility(View.VISIBLE);
                } else {
                    holder.setImageResource(R.id.imageView1, R.drawable.patrol_ic_keyboard_arrow_right_gray_24dp);
                    view1.setVisibility(View.GONE);
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Only the first adapter created, the top level, becomes mAdapter; nested adapters never
        // replace it.
        if (mAdapter == null) mAdapter = adapter;
        return adapter;
    }

    /**
     * Goes to the next search match. A new match triggers a refresh, since ancestors may have just
     * been opened, and the scroll is posted so it runs after layout. When no unvisited match is
     * left but some were visited, the visited set is cleared and the search starts again, wrapping
     * around: with matches A and B, submits go A, B, A. With no match at all, it stops.
     */
    private void moveToUser() {
        if (TextUtils.isEmpty(filter)) return;
        PatrolTreeInfo info = findFilterUser(patrolTaskTree);
        if (info != null) {
            mAdapter.notifyDataSetChanged();
            filterUsers.add(info);
            recyclerView.post(() -> scrollToUser(info));
        } else if (filterUsers.size() > 0) {
            filterUsers.clear();
            moveToUser();
        }
    }

    public static PatrolDailyFragment newInstance() {
        return new PatrolDailyFragment();
    }

    /**
     * Asks for every task in the selected day, from 00:00:00 to 23:59:59, for the organization.
     */
    public void loadData() {
        if (localDate == null) return;
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, localDate.getYear());
        // Joda months run from 1 to 12 but Calendar months from 0 to 11, so month 3 becomes
        // Calendar value 2.
        calendar.set(Calendar.MONTH, localDate.getMonthOfYear() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, localDate.getDayOfMonth());
        String start = DateFormat.format("yyyy-MM-dd 00:00:00", calendar.getTime()).toString();
        String end = DateFormat.format("yyyy-MM-dd 23:59:59", calendar.getTime()).toString();
        // Holds the day this request is for; replies are compared against the day selected when
        // they arrive.
        final LocalDate requestDate = localDate;
        RetrofitClient.getInstance().create(PatrolApiService.class)
                .patrolTasksByUserId(organizationId, "", "", start, end)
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
                        // The user has moved to another day, so this reply is dropped and the
                        // newer request fills the tree.
                        if (!requestDate.equals(localDate)) return;
                        ArrayList<PatrolTaskInfo> taskInfos = new ArrayList<>();
                        // A non-200 result counts as no tasks, so every count drops to zero.
                        if (listResult.getRet() == 200) taskInfos.addAll(listResult.getData());
                        // The order matters: tasks are attached first, then the counts are added
                        // up from them, then each level is sorted before the refresh.
                        parseTaskInfo(patrolTaskTree, taskInfos);
                        paresProgress(patrolTaskTree);
                        collections(patrolTaskTree);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingProgressDismiss();
                        // On failure the old day's tasks are cleared, so its counts are not shown
                        // under the new date.
                        if (!requestDate.equals(localDate)) return;
                        parseTaskInfo(patrolTaskTree, new ArrayList<>());
                        paresProgress(patrolTaskTree);
                        mAdapter.notifyDataSetChanged();
                        showError("加载失败");
                    }

                    @Override
                    public void onComplete() {
                        loadingProgressDismiss();
                    }
                });

    }

    /**
     * Adds up counts from the leaves upward and returns {finished, total} for the list, storing
     * the sums on each node along the way. A task counts as finished only when its rate equals 1.
     * A user with 3 tasks, 2 of them at rate 1, and another user with 1 unfinished task give their
     * department 2/4.
     */
    private int[] paresProgress(ArrayList<PatrolTreeInfo> list) {
        int fs[] = new int[]{0, 0};
        for (PatrolTreeInfo info : list) {
            if (info.isParent()) {
                int[] ints = paresProgress(info.getTrees());
                fs[0] += ints[0];
                fs[1] += ints[1];
                info.setFinishCount(ints[0]);
                info.setTotal(ints[1]);
            } else {
                int count = 0;
                for (PatrolTaskInfo taskInfo : info.getTasks())
                    if (taskInfo.getRate() == 1) count++;
                fs[0] += count;
                fs[1] += info.getTasks().size();
                info.setFinishCount(count);
                info.setTotal(info.getTasks().size());
            }
        }
        return fs;
    }

    /**
     * For each leaf, empties its task list and adds every task whose user list contains that
     * leaf's id, ignoring case. The break adds a task only once per user even if that user is
     * listed twice. A task shared by several users goes to each of them, so it counts once per
     * user in the department totals. Tasks are scanned from last to first, so each user gets them
     * in reverse reply order.
     */
    private void parseTaskInfo(ArrayList<PatrolTreeInfo> list, ArrayList<PatrolTaskInfo> tasklnfos) {
        for (PatrolTreeInfo info : list) {
            if (info.isParent())
                parseTaskInfo(info.getTrees(), tasklnfos);
            else {
                info.getTasks().clear();
                for (int i = tasklnfos.size() - 1; i >= 0; i--) {
                    for (PatrolTaskInfo.User user : tasklnfos.get(i).getUsers()) {
                        if (info.getId().equalsIgnoreCase(user.getId())) {
                            info.getTasks().add(tasklnfos.get(i));
                            break;
                        }
                    }
                }

            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.patrol_pms_menu_cx_white_daochu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            // The search view is set up again each time the search item is selected.
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setQueryHint("请输入");
            searchView.setInputType(InputType.TYPE_CLASS_TEXT);
            searchView.setOnFocusChangeListener((v, hasFocus) -> onSearchFocusChanged(v, hasFocus));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    moveToUser();
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    // A new query resets the visited matches, stores the filter with null turned
                    // into an empty string, rebinds the rows so the names show the new filter, and
                    // jumps to the first match.
                    filterUsers.clear();
                    filter = (String) com.annimon.stream.Optional.ofNullable(s).orElse("");
                    mAdapter.notifyDataSetChanged();
                    moveToUser();
                    return true;
                }
            });
            return true;
        } else if (id == R.id.action_daochu) {
            if (DoubleClickUtils.isDoubleClick()) return true;
            if (getContext() == null) return true;
            // Nothing to export until the department tree has loaded.
            if (patrolTaskTree.size() == 0) {
                showError("暂无数据");
                return true;
            }
            ArrayList<ExcelTasklnfo> list = new ArrayList<>();
            PatrolTreeInfo root = new PatrolTreeInfo();
            root.setName("");
            // A temporary root with an empty name lets getDatas walk the top level; any top-level
            // user ends up with an empty department name.
            root.getTrees().addAll(patrolTaskTree);
            getDatas(root, list);
            Collections.sort(list);
            // Writes daily.xls into the app's external files folder under patrol/daily; a null
            // result means writing failed.
            File file = ExcelUtil.writeTaskExcel(list,
                    getContext().getExternalFilesDir("patrol/daily").getAbsolutePath(), "daily.xls");
            if (file == null) {
                showError("导出Excel文件失败");
                return true;
            }
            Uri uri = Build.VERSION.SDK_INT < 24 ? Uri.fromFile(file) :
                    FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", file);
            ExcelUtil.shareFile(getContext(), uri);
            return true;

        }
        // Items not handled here fall through so other handlers can process them.
        return false;
    }

    @Override
    public void showError(String msg) {
        SnackBarUtils.errorShort(recyclerView, msg);
    }

    /**
     * Scrolls so the user's row lands just below the fixed header area. The offset is 50dp plus
     * the toolbar height plus 160dp, or 200 pixels with no activity attached. With scrollY 400,
     * the row at window y 900 and an offset of 500, the target is 400 + 900 − 500 = 800.
     */
    private void scrollToUser(PatrolTreeInfo info) {
        View view = views.get(info);
        if (view == null) return;
        int[] ints = new int[2];
        view.getLocationInWindow(ints);
        int height = 200;
        if (getActivity() != null)
            height = DensityUtils.dp2px(getActivity(), 50) +
                    ((AppBaseActivity) getActivity()).toolbar.getHeight() +
                    DensityUtils.dp2px(getActivity(), 160) + 0;
        nestedScrollView.smoothScrollTo(0, nestedScrollView.getScrollY() + ints[1] - height);
    }

    /**
     * Stores the new day, reloads its tasks, and updates the month label, with the month
     * zero-padded so month 3 reads "03".
     */
    private void onCalendarChanged(BaseCalendar baseCalendar, int i, int i1,
                                   LocalDate date, com.necer.enumeration.DateChangeBehavior dateChangeBehavior) {
        localDate = date;
        loadData();
        monthText.setText(String.format(Locale.CHINA, "%d年%02d月", localDate.getYear(), localDate.getMonthOfYear()));
    }
}
