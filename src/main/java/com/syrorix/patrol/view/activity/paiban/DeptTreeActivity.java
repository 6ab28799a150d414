/*
 * Shows the organization's departments and people as an expandable tree for picking staff, and
 * hands the picked people back over RxBus. loadDeptTreeData fetches a flat node list, getTreeInfo
 * links it into a tree under a root carrying organizationId, and the top-level nodes go into the
 * root adapter. loadView builds one adapter per level, and each bound department row builds the
 * adapter for its children, so nesting is produced during binding. Selected people live in check2,
 * views remembers each bound row so search can scroll to it, and filterUsers records matches
 * already visited so repeated searches step through them.
 */
package com.syrorix.patrol.view.activity.paiban;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.SearchView;
import androidx.collection.ArraySet;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.core.model.TreeInfo;
import com.syrorix.patrol.core.util.AppUtil;
import com.syrorix.util.DensityUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 巡更排班：部门树
 */

public class DeptTreeActivity extends AppBaseActivity<TreeInfo> {
    private NestedScrollView nestedScrollView;
    private RecyclerView recyclerView;
    /**
     * Base indent unit, 8dp in pixels, set in initView; rows indent by twice this per level.
     */
    private int padding;
    /**
     * Selected people, filled from the "users" extra and by the checkbox listeners, and posted
     * whole by the done action; as a set it holds each equal TreeInfo once.
     */
    private ArraySet<TreeInfo> check2 = new ArraySet<>();
    /**
     * Last row view bound for each node, written by convert and read by scrollToView; an entry
     * stays after its holder is reused for another node.
     */
    private Map<TreeInfo, View> views = new HashMap<>();
    /**
     * Search matches already jumped to for the current query, so findFilterUser skips them and
     * returns the next one; cleared when the query text changes or when the matches run out.
     */
    private List<TreeInfo> filterUsers = new ArrayList<>();

    private void scrollToView(TreeInfo user) {
        View view = views.get(user);
        // A node whose row has never been bound has no view to scroll to, so nothing happens.
        if (view == null) {
            return;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Example: scrolled by 200, a row at window y 1500, toolbar 168 px and 100dp = 300 px at
        // density 3 give 1232.
        int scrollY = toolbar.getHeight() + DensityUtils.dp2px(this, 100);
        // Scrolls so the row's top lands the toolbar height plus 100dp below the window top:
        // current scroll plus the row's window y minus that target.
        nestedScrollView.smoothScrollTo(0, nestedScrollView.getScrollY() + location[1] - scrollY);
    }

    /**
     * Depth-first search in list order for the first person whose name contains filter and who is
     * not in filterUsers; department nodes are only searched through their children, never matched
     * by name.
     */
    private TreeInfo findFilterUser(ArrayList<TreeInfo> trees) {
        for (TreeInfo t : trees) {
            if (!t.isParent()) {
                if (t.getName().contains(filter)&&!filterUsers.contains(t)) {
                    return t;
                }
            } else {
                TreeInfo result = findFilterUser(t.getTrees());
                if (result != null) {
                    // 当前树结构中存在相关用户
                    t.setOpen(true);
                    return result;
                }
            }
        }
        return null;
    }

    // 按树结构将二维转为多维
    private void getTreeInfo(TreeInfo parent, ArrayList<TreeInfo> depts) {
        // Links nodes from the flat list by id: each node whose parentId equals the parent's id,
        // ignoring case, is appended to the parent's children, and department nodes are descended
        // into. For root org with nodes A (parent org, a department) and B (parent A), the root
        // gets A and A gets B. Each level scans the whole list, and nodes whose parent chain does
        // not reach the root are left out. Calling it twice on the same parent appends the
        // children again.
        if (parent.isParent() && depts != null) {
            for (TreeInfo tree : depts) {
                if (parent.getId().equalsIgnoreCase(tree.getParentId())) {
                    parent.getTrees().add(tree);
                    if (tree.isParent()) {
                        getTreeInfo(tree, depts);
                    }
                }
            }
        }
    }

    private void loadDeptTreeData() {
        // Each call sends a fresh request; the retry actions on the empty and error layouts call
        // this method again.
        RetrofitClient.getInstance()
                .create(PatrolApiService.class)
                .deptTree(organizationId, true, true, "teacher", "staff", "patrol")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<TreeInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the base class before the progress
                        // display appears.
                        markDisposable(d);
                        showProgress();
                    }

                    @Override
                    public void onNext(Result<ArrayList<TreeInfo>> value) {
                        TreeInfo parent = new TreeInfo();
                        // Only ret 200 builds the tree; 500 shows the server message with a retry,
                        // and any other code leaves the root childless so the empty layout is
                        // shown.
                        if (value.getRet() == 200) {
                            parent.setId(organizationId);
                            parent.setParent(true);
                            getTreeInfo(parent, value.getData());
                        } else if (value.getRet() == 500) {
                            showProgressLayoutError(value.getMsg(), () -> retryAfterServerError());
                            return;
                        }
                        if (parent.getTrees().size() == 0) {
                            showProgressLayoutEmpty("未检索到人员", () -> retryAfterEmpty());
                            return;
                        }
                        showContent();
                        // Only top-level nodes go into the root adapter; deeper levels are reached
                        // through each department's own children list when its row is bound.
                        Stream.of(parent.getTrees()).forEach(t -> mAdapter.add(t));
                    }

                    @Override
                    public void onError(Throwable e) {
                        showProgressLayoutError(e, () -> retryAfterError());
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void retryAfterEmpty() {
                        loadDeptTreeData();
                    }

                    private void retryAfterError() {
                        loadDeptTreeData();
                    }

                    private void retryAfterServerError() {
                        loadDeptTreeData();
                    }
                });
    }

    /**
     * Builds and attaches an adapter for one tree level. level is 1 for the top list and grows by
     * one per nesting, driving indentation: with padding 24px, a level 2 row gets 96px on the
     * left. The first adapter created becomes mAdapter, so the inner adapters made later during
     * binding never replace the root one.
     */
    private CommonRVAdapter<TreeInfo> loadView(RecyclerView rv, ArrayList<TreeInfo> trees, int level) {
        CommonRVAdapter<TreeInfo> adapter = new CommonRVAdapter<TreeInfo>(this, trees, R.layout.patrol_activity_dept_tree_item) {
            private void setUserChecked(TreeInfo user, CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    check2.add(user);
                } else {
                    check2.remove(user);
                }
            }

            // A row tap only flips the checkbox; its listener then changes check2, so check2 is
            // written in one place.
            private void toggleUserCheck(TreeInfo user, CheckBox checkBox2, View v) {
                // 首先判断当前用户是否已被选择
                if (check2.contains(user)) {
                    checkBox2.setChecked(false);
                } else {
                    checkBox2.setChecked(true);
                }
            }

            private void toggleDeptOpen(TreeInfo dept, CommonRVViewHolder holder, RecyclerView recyclerView, View v) {
                // Open state lives on the node, so expanding or collapsing survives rebinding, and
                // convert sets the arrow and child list from it again.
                dept.setOpen(!dept.isOpen());
                if (dept.isOpen()) {
                    holder.setImageResource(R.id.imageView1, R.drawable.patrol_ic_keyboard_arrow_down_black_24dp);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    holder.setImageResource(R.id.imageView1, R.drawable.patrol_ic_keyboard_arrow_right_gray_24dp);
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void convert(int position, CommonRVViewHolder holder, TreeInfo tree) {
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
                // Gives the inner RecyclerView an adapter for this node's children, one level
                // deeper, on every bind; the inner list then binds its own rows, building the tree
                // downward.
                loadView(recyclerView, tree.getTrees(), level + 1);
                if (tree.isOpen()) {
                    holder.setImageResource(R.id.imageView1, R.drawable.patrol_ic_keyboard_arrow_down_black_24dp);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    holder.setImageResource(R.id.imageView1, R.drawable.patrol_ic_keyboard_arrow_right_gray_24dp);
                    recyclerView.setVisibility(View.GONE);
                }
                // 设置分组名称
                if (tree.isParent()) {
                    ViewSwitcher viewSwitcher = (ViewSwitcher) holder.getView(R.id.viewSwitcher);
                    viewSwitcher.setDisplayedChild(0);
                    holder.getView(R.id.deptLinearLayout).setPadding(level * padding * 2, padding, padding * 2, padding);
                    holder.setVisibility(R.id.deptLinearLayout, View.VISIBLE);
                    holder.setVisibility(R.id.userLinearLayout, View.GONE);
                    holder.setText(R.id.name1, tree.getName());
                    holder.setOnClickListener(R.id.deptLinearLayout, v -> toggleDeptOpen(tree, holder, recyclerView, v));
                } else {
                    // 设置人员内容
                    holder.getView(R.id.userLinearLayout).setPadding(level * padding * 2, padding, padding * 2, padding);
                    holder.setVisibility(R.id.deptLinearLayout, View.GONE);
                    holder.setVisibility(R.id.userLinearLayout, View.VISIBLE);
                    // The avatar shows the default picture while loading and when loading fails.
                    RequestBuilder<Drawable> glideRequest = Glide.with(DeptTreeActivity.this).load(tree.getPhotoUrl());
                    RequestOptions requestOptions = (RequestOptions) RequestOptions.centerCropTransform().error(R.drawable.patrol_ic_default_male).placeholder(R.drawable.patrol_ic_default_male).priority(Priority.NORMAL);
                    glideRequest.apply(requestOptions).transition(DrawableTransitionOptions.withCrossFade()).into((ImageView) holder.getView(R.id.imageView2));
                    // The name text is built by AppUtil from the current filter, which is why a
                    // query change refreshes the adapter.
                    holder.setText(R.id.name2, AppUtil.getCharSequenceStr(DeptTreeActivity.this, tree.getName(), filter));
                    CheckBox checkBox2 = (CheckBox) holder.getView(R.id.checkbox2);
                    // Since check2 is a set, the listener firing during the state restore below
                    // adds or removes a person already in that state without changing the set.
                    checkBox2.setOnCheckedChangeListener((buttonView, isChecked) -> setUserChecked(tree, buttonView, isChecked));
                    // 首先判断当前用户是否已被选择
                    if (check2.contains(tree)) {
                        checkBox2.setChecked(true);
                    } else {
                        checkBox2.setChecked(false);
                    }
                    holder.setOnClickListener(R.id.userLinearLayout, v -> toggleUserCheck(tree, checkBox2, v));
                }
                // Records the row for scrollToView; for a nested node this is the view inside its
                // parent's inner list.
                views.put(tree, holder.itemView);
            }
        };
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        if (mAdapter == null) {
            mAdapter = adapter;
        }
        return adapter;
    }

    /**
     * Jumps to the next search match. With matches X then Y, successive calls reach X, then Y,
     * then find none left, clear filterUsers and recurse to reach X again. When nothing matches at
     * all, filterUsers is empty, so the recursion stops.
     */
    private void moveToUser() {
        if (TextUtils.isEmpty(filter)) {
            return;
        }
        TreeInfo findUser = findFilterUser(data);
        if (findUser != null) {
            // Refreshes the root adapter so departments opened by findFilterUser appear expanded
            // before scrolling.
            mAdapter.notifyDataSetChanged();
            filterUsers.add(findUser);
            // 将用户移到显示范围内
            recyclerView.post(() -> scrollToView(findUser));
        } else {
            if (filterUsers.size() > 0) {
                filterUsers.clear();
                moveToUser();
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Preselected people are stored as new TreeInfo objects with only id and name, so they
        // show as checked in the tree only as far as TreeInfo equality matches them to server
        // nodes.
        ArrayList<TreeInfo> users = (ArrayList<TreeInfo>) getIntent().getSerializableExtra("users");
        if (users != null) {
            for (TreeInfo user : users) {
                check2.add(new TreeInfo().setId(user.getId()).setName(user.getName()));
            }
        }
        loadDeptTreeData();
    }

    @Override
    protected void initView() {
        nestedScrollView = findViewById(R.id.nestedScrollView);
        recyclerView = findViewById(R.id.recyclerView);
        padding = DensityUtils.dp2px(this, 8);
        // Passes the base-class data list as the top-level list; moveToUser later searches this
        // same list.
        mAdapter = loadView(recyclerView, data, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_dept_tree);
        setTitle("选择人员");
        // initView must come first, because it sets padding and mAdapter, which loading and
        // binding use.
        initView();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.patrol_pms_menu_cx_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_done) {
            // Posts the check2 set itself under this activity's tag with ACTION_SELECT, then
            // closes.
            RxBus.get().post(new RxBusPostInfo().setTag(tag).setAction("ACTION_SELECT").setData(check2));
            finish();
        } else if (itemId == R.id.action_search) {
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setQueryHint("请输入");
            searchView.setInputType(InputType.TYPE_CLASS_TEXT);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    // A changed query restarts the walk through matches, refreshes rows so name
                    // highlighting follows the new filter, then jumps to the first match; null
                    // text becomes an empty filter, which moveToUser ignores.
                    filterUsers.clear();
                    filter = Optional.ofNullable(newText).orElse("");
                    mAdapter.notifyDataSetChanged();
                    moveToUser();
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting the same query steps on to the next match.
                    moveToUser();
                    return true;
                }
            });
        } else {
            return false;
        }
        return true;
    }
}
