/*
 * Shows the people an order can be assigned to as a collapsible tree of departments and their
 * users, lets the user pick one person, and submits the assignment to that person. initData reads
 * the order and any preselected users from the intent, then loadDeptTreeData fetches the
 * departments and appends one open node per department to the root adapter. On each bind, loadView
 * recursively builds a nested adapter for the row's children, so one notifyDataSetChanged on the
 * root rebuilds every level. Tapping a user row stores the department and user in checkGroup and
 * checkUser, which submit reads. The toolbar search walks the tree, opens the branch holding the
 * first match and scrolls to it.
 */
package com.syrorix.patrol.view.activity.order;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.OrderAssignDTO;
import com.syrorix.patrol.core.model.OrderInfo;
import com.syrorix.patrol.core.model.PointTypeInfo;
import com.syrorix.patrol.core.model.TreeInfo;
import com.syrorix.patrol.core.util.AppUtil;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;

import com.annimon.stream.Stream;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OrderAssignActivity extends AppBaseActivity<TreeInfo> {
    /**
     * Users shown as checked in each row's hidden checkbox. initData seeds it with copies holding
     * only id and name, so whether contains finds a node depends on how TreeInfo compares
     * instances. submit reads checkUser, not this set.
     */
    private final androidx.collection.ArraySet<TreeInfo> check2 = new androidx.collection.ArraySet<>();
    /**
     * Last item view bound for each node, filled in convert and read by scrollToInfo to find where
     * a node sits on screen.
     */
    private final Map<TreeInfo, View> views = new HashMap<>();
    /**
     * Base spacing in pixels (8dp). Rows are indented by their depth times twice this value.
     */
    private int padding;
    private EditText remark;

    @Override
    protected void initView() {
        remark = findViewById(R.id.remark);
        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.subButton).setOnClickListener(this::onSubButtonClick);
        padding = DensityUtils.dp2px(this, 8);
        // Depth 1 is the top level. loadView also sets mAdapter itself while it is still null, so
        // mAdapter ends up as this root adapter and not a nested one.
        mAdapter = loadView(recyclerView, data, null, 1);
    }

    private void onSubButtonClick(View v) {
        submit();
    }

    private void loadDeptTreeData() {
        // Requests the department and user groups for the current organization, user and order on
        // the io scheduler, and handles the answer on the main thread.
        RetrofitClient.getInstance().create(PatrolApiService.class)
                .pointTypes(organizationId, userId, orderInfo.getId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<PointTypeInfo>>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Registered with the base activity so the request can be disposed along
                        // with it.
                        markDisposable(d);
                        showProgress();
                    }

                    @Override
                    public void onNext(Result<ArrayList<PointTypeInfo>> result) {
                        // Only ret 200 counts as success. Any other code shows the empty state,
                        // whose retry repeats the whole request.
                        if (result.getRet() == 200) {
                            showContent();
                            // Appends one node per department to the adapter's existing list.
                            Stream.of(result.getData()).forEach(pointTypeInfo -> addDeptNode(pointTypeInfo));
                        } else
                            showProgressLayoutEmpty("未检索到人员", () -> reloadDeptTree());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures show the error state, whose retry also
                        // re-runs loadDeptTreeData.
                        showProgressLayoutError(e, () -> retryLoad());
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Copies only the name, id and photo URL into a fresh child node of the
                    // department.
                    private void addUserToDept(TreeInfo dept, TreeInfo user) {
                        dept.getTrees().add(new TreeInfo()
                                .setName(user.getName())
                                .setId(user.getId())
                                .setPhotoUrl(user.getPhotoUrl()));
                    }

                    private void reloadDeptTree() {
                        loadDeptTreeData();
                    }

                    private void retryLoad() {
                        loadDeptTreeData();
                    }

                    private void addDeptNode(PointTypeInfo department) {
                        // Departments start open, so their users are visible as soon as the list
                        // loads.
                        TreeInfo deptNode = new TreeInfo()
                                .setParent(true)
                                .setId(department.getId())
                                .setOpen(true)
                                .setName(department.getName());
                        Stream.of(department.getUsers()).forEach(user -> addUserToDept(deptNode, user));
                        mAdapter.add(deptNode);
                    }
                });
    }

    /**
     * Creates and attaches an adapter for one level. index is the depth (1 for departments, 2 for
     * their users), and parent is the node that owns list, which is null at the top level.
     */
    private CommonRVAdapter<TreeInfo> loadView(RecyclerView recyclerView, ArrayList<TreeInfo> list, TreeInfo parent, int index) {
        CommonRVAdapter<TreeInfo> adapter = new CommonRVAdapter<TreeInfo>(this, list, R.layout.patrol_activity_order_assign_user_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, TreeInfo info) {
                RecyclerView recyclerView1 = (RecyclerView) holder.getView(R.id.recyclerView);
                // Rebuilds the child level on every bind, so changes to a node's children or open
                // state appear whenever the root adapter is refreshed.
                loadView(recyclerView1, info.getTrees(), info, index + 1);
                // The arrow and the child list follow the stored open flag, so a collapsed state
                // survives rebinding.
                if (info.isOpen()) {
                    holder.setImageResource(R.id.imageView1, R.drawable.patrol_ic_keyboard_arrow_down_black_24dp);
                    recyclerView1.setVisibility(View.VISIBLE);
                } else {
                    holder.setImageResource(R.id.imageView1, R.drawable.patrol_ic_keyboard_arrow_right_gray_24dp);
                    recyclerView1.setVisibility(View.GONE);
                }
                if (info.isParent()) {
                    ViewSwitcher viewSwitcher = (ViewSwitcher) holder.getView(R.id.viewSwitcher);
                    viewSwitcher.setDisplayedChild(0);
                    // The indent grows with depth. With padding at 8dp, a department at index 1
                    // starts 16dp in and its users at index 2 start 32dp in.
                    holder.getView(R.id.deptLinearLayout).setPadding(index * padding * 2, padding, padding * 2, padding);
                    holder.setVisibility(R.id.deptLinearLayout, View.VISIBLE);
                    holder.setVisibility(R.id.userLinearLayout, View.GONE);
                    holder.setText(R.id.name1, info.getName());
                    // Toggles only the model flag and this row's views. No adapter refresh is
                    // needed, because the nested list is already bound.
                    holder.setOnClickListener(R.id.deptLinearLayout, v -> {
                        info.setOpen(!info.isOpen());
                        if (info.isOpen()) {
                            holder.setImageResource(R.id.imageView1, R.drawable.patrol_ic_keyboard_arrow_down_black_24dp);
                            recyclerView1.setVisibility(View.VISIBLE);
                        } else {
                            holder.setImageResource(R.id.imageView1, R.drawable.patrol_ic_keyboard_arrow_right_gray_24dp);
                            recyclerView1.setVisibility(View.GONE);
                        }

                    });
                } else {
                    holder.getView(R.id.userLinearLayout).setPadding(index * padding * 2, padding, padding * 2, padding);
                    holder.setVisibility(R.id.deptLinearLayout, View.GONE);
                    holder.setVisibility(R.id.userLinearLayout, View.VISIBLE);
                    Glide.with(OrderAssignActivity.this)
                            .load(info.getPhotoUrl())
                            .apply(RequestOptions.centerCropTransform().error(R.drawable.patrol_ic_default_male).placeholder(R.drawable.patrol_ic_default_male).priority(Priority.NORMAL))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into((ImageView) holder.getView(R.id.imageView2));
                    // The current search text is passed along with the name, so each rebind
                    // reflects the filter in force.
                    holder.setText(R.id.name2, AppUtil.getCharSequenceStr(OrderAssignActivity.this, info.getName(), filter));
                    CheckBox checkBox1 = (CheckBox) holder.getView(R.id.checkbox2);
                    checkBox1.setVisibility(View.GONE);
                    // The listener is attached before setChecked, so restoring the state from
                    // check2 goes through it and keeps the set consistent.
                    checkBox1.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        if (isChecked) {
                            check2.add(info);
                        } else {
                            check2.remove(info);
                        }
                    });
                    checkBox1.setChecked(check2.contains(info));
                    // parent is non-null here, because top-level rows come only from addDeptNode
                    // and are all departments. The tick appears only when both the department and
                    // the user match, so a user listed under two departments is ticked in just the
                    // one that was tapped.
                    if (parent.equals(checkGroup) && info.equals(checkUser)) {
                        holder.setVisibility(R.id.checkImg, View.VISIBLE);
                    } else {
                        holder.setVisibility(R.id.checkImg, View.GONE);
                    }
                    // A tap replaces any earlier choice. The root refresh rebinds every level, so
                    // the old tick disappears and the new one appears.
                    holder.setOnClickListener(R.id.userLinearLayout, v -> {
                        checkBox1.setChecked(!check2.contains(info));
                        checkGroup = parent;
                        checkUser = info;
                        mAdapter.notifyDataSetChanged();
                    });
                }
                views.put(info, holder.itemView);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        if (mAdapter == null) {
            mAdapter = adapter;
        }
        return adapter;
    }

    /**
     * Depth-first search for the first user whose name contains filter. On the way back out, each
     * enclosing department is opened, the root is refreshed and a scroll to the match is posted,
     * once per ancestor level. Returns null and changes nothing when no user matches.
     */
    private TreeInfo moveToUser(ArrayList<TreeInfo> list) {
        for (TreeInfo info : list) {
            if (!info.isParent()) {
                if (info.getName().contains(filter)) {
                    return info;
                }
            } else {
                TreeInfo user = moveToUser(info.getTrees());
                if (user != null) {
                    info.setOpen(true);
                    mAdapter.notifyDataSetChanged();
                    // Posting defers the scroll until after the pending layout, so the opened rows
                    // can be bound before views is consulted.
                    recyclerView.post(() -> {
                        scrollToInfo(user);
                    });
                    return user;
                }
            }
        }
        return null;
    }

    /**
     * Department and user chosen by the last tap on a user row. Both are null until the first tap.
     */
    private TreeInfo checkGroup;
    private TreeInfo checkUser;

    /**
     * Scrolls so the node's view lands 100dp below the toolbar. For example, with the view top at
     * 900px in the window, a 168px toolbar and 100dp equal to 300px, dy is 432 and the list
     * scrolls down by 432px. A negative dy scrolls up. Nothing happens if the node was never
     * bound.
     */
    private void scrollToInfo(TreeInfo info) {
        View view = views.get(info);
        if (view == null) return;
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int y = location[1];
        int dy = y - (toolbar.getHeight() + DensityUtils.dp2px(this, 100));
        recyclerView.scrollBy(0, dy);
    }

    private OrderInfo orderInfo;
    private RecyclerView recyclerView;

    private void submit() {
        // Repeated taps caught by the guard are dropped before any validation.
        if (DoubleClickUtils.isDoubleClick()) return;
        OrderAssignDTO dto = new OrderAssignDTO();
        dto.setOrderId(orderInfo.getId());

        // Assignment needs a tapped user. The checkbox set is not consulted.
        if (checkUser == null) {
            showError("请选择人员");
            return;
        }
        dto.setUserId(userId);
        dto.getAssigneeIds().add(checkUser.getId());
        dto.setComment(remark.getText().toString());
        // Uses the order's first task. With an empty task list, findFirst().get() throws.
        dto.setTaskId(Stream.of(orderInfo.getTasks()).findFirst().get().getId());
        subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class).assign(dto), false);
    }


    @Override
    protected void initData() {
        super.initData();
        // Optional list of users already assigned. Each is copied into check2 with only its id and
        // name.
        ArrayList<TreeInfo> users = (ArrayList<TreeInfo>) getIntent().getSerializableExtra("users");
        if (users != null) {
            for (TreeInfo info : users) {
                check2.add(new TreeInfo().setId(info.getId()).setName(info.getName()));
            }
        }
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("data");
        // Without an order there is nothing to assign, so the screen closes before any request is
        // made.
        if (orderInfo == null) {
            finish();
            return;
        }
        loadDeptTreeData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_order_assign);
        setTitle("分配人员");
        // initView runs before initData, so the adapter exists before loading starts.
        initView();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.patrol_pms_menu_cx, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            // The search view is set up each time the search item is selected, so typing has no
            // effect until the first selection.
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setQueryHint("请输入");
            searchView.setInputType(InputType.TYPE_CLASS_TEXT);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Ignores text changes that arrive before initView has run.
                    if (recyclerView == null) return true;
                    filter = newText;
                    if (filter == null) {
                        filter = "";
                    }
                    // An empty query only refreshes the rows so they rebind with no filter. It
                    // does not collapse departments that a search opened.
                    if (TextUtils.isEmpty(filter)) {
                        mAdapter.notifyDataSetChanged();
                        return true;
                    }
                    // Searches from the top-level list on every change and moves to the first
                    // match.
                    moveToUser(data);
                    return true;
                }
            });
            return true;
        }
        return false;
    }
}
