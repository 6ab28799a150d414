/*
 * Wraps a RecyclerView inflated from a layout in a swipe-to-refresh container, adding pull-down
 * refresh and load-more on reaching the last item. A swipe or a scroll to the bottom sets
 * isRefresh or isLoadMore and calls the listener; the caller must then call onCompleted, which
 * clears both flags, stops the spinner and removes the footer added for load-more. While isRefresh
 * is set, touches on the list are consumed. A layout manager has to be set through one of the
 * set*Layout methods before any scrolling, because the scroll listener reads it without a null
 * check.
 */
package com.syrorix.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syrorix.base.R;
import com.syrorix.base.adapter.CommonRVAdapter;

/**
 * 加载更多和下拉刷新的布局
 */
public class LoadMoreOrRefreshRecyclerView extends SwipeRefreshLayout {

    private Context                  context;
    private RecyclerView             recyclerView;//主体RecyclerView

    /**
     * Starts true; once the caller sets it false, reaching the bottom no longer triggers
     * load-more, and loadMore itself does nothing.
     */
    private boolean                  hasMore = true;//是否有更多

    /**
     * Set by the swipe callback and cleared only by onCompleted or setIsRefresh; while true, it
     * blocks a second refresh, bottom loading and touches on the list.
     */
    private boolean                  isRefresh = false;//是否正在刷新

    /**
     * Set before loadMore runs so that later scroll events at the bottom do not fire it again
     * until onCompleted clears it.
     */
    private boolean                  isLoadMore          = false;//是否正在加载更多

    private CommonRVAdapter          adapter;

    private OnLoadMoreOrRefreshListener onLoadMoreOrRefreshListener;

    /**
     * The caller's choice for pull-down refresh; the scroll handler re-enables swiping at the top
     * only when this is true.
     */
    private boolean                  pullRefreshEnable   = true;

    /**
     * Checked on every scroll before load-more is considered.
     */
    private boolean                  pushRefreshEnable   = true;

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator itemAnimator) {
        recyclerView.setItemAnimator(itemAnimator);
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return this;
    }

    /**
     * Swipe availability is simply the enabled state of this layout, which the scroll handler
     * toggles as the list moves.
     */
    public boolean getSwipeRefreshEnable() {
        return isEnabled();
    }

    public void setSwipeRefreshEnable(boolean swipeEnable) {
        setEnabled(swipeEnable);
    }

    public void setOnLoadMoreOrRefreshListener(OnLoadMoreOrRefreshListener moreListener) {
        this.onLoadMoreOrRefreshListener = moreListener;
    }

    public interface OnLoadMoreOrRefreshListener {
        public void onLoadMore();

        public void onRefresh();
    }

    public LoadMoreOrRefreshRecyclerView(Context context) {
        super(context);
        initView(context);
    }

    public LoadMoreOrRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(final Context context) {

        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        // The view is inflated with attachToRoot true, so the returned root is this layout and the
        // RecyclerView is looked up among its own children.
        View root = inflater.inflate(R.layout.base_rv_loadmore_refresh, this, true);

        // 监听
        setColorSchemeResources(android.R.color.holo_blue_dark, android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_green_light);
        // The isRefresh check drops repeated swipe callbacks that arrive while a refresh is still
        // waiting for onCompleted.
        setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                if (!isRefresh()) {
                    setIsRefresh(true);
                    refresh();
                }
            }
        });

        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        recyclerView.setVerticalScrollBarEnabled(true);
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip a
        // full relayout on item updates.
        recyclerView.setHasFixedSize(true);

        // 设置默认动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int lastVisibleItem = 0;
                int firstVisibleItem = 0;

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The count comes from the adapter, so it includes a footer row once the adapter
                // has added one.
                int totalItemCount = layoutManager.getItemCount();

                // 对于不同的manager，获取不同的lastVisibleItem和firstVisibleItem
                if (layoutManager instanceof GridLayoutManager) {
                    // GridLayoutManager extends LinearLayoutManager, so it must be tested before
                    // the linear branch; both branches then read positions the same way.
                    LinearLayoutManager manager = ((GridLayoutManager) layoutManager);
                    firstVisibleItem = manager.findFirstCompletelyVisibleItemPosition();
                    lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    // -1 means no item is fully visible, for example one item taller than the
                    // list; falling back to the partly visible last item keeps bottom detection
                    // working.
                    if (lastVisibleItem == -1) {
                        lastVisibleItem = manager.findLastVisibleItemPosition();
                    }
                } else if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = ((LinearLayoutManager) layoutManager);
                    firstVisibleItem = manager.findFirstCompletelyVisibleItemPosition();
                    lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    if (lastVisibleItem == -1) {
                        lastVisibleItem = manager.findLastVisibleItemPosition();
                    }
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager manager = ((StaggeredGridLayoutManager) layoutManager);
                    // One slot per span; the same array is reused for first positions after the
                    // maximum of the last positions has been taken.
                    int[] lastVisiblePositions = new int[manager.getSpanCount()];
                    manager.findLastCompletelyVisibleItemPositions(lastVisiblePositions);
                    lastVisibleItem = findMax(lastVisiblePositions);
                    // Uses the first span's first visible position, which may be only partly
                    // visible, unlike the linear branches.
                    firstVisibleItem = manager.findFirstVisibleItemPositions(lastVisiblePositions)[0];
                }

                // Swiping is allowed only while the top item is fully visible or nothing is found
                // (-1); with item 3 at the top, swiping is turned off so a downward drag scrolls
                // the list instead.
                if (firstVisibleItem == 0 || firstVisibleItem == -1) {
                    // 判断是否已经第一个item
                    if (getPullRefreshEnable()) {
                        setSwipeRefreshEnable(true);
                    }
                } else {
                    setSwipeRefreshEnable(false);
                }

                // 判断是否滚动到底部
                if (getPushRefreshEnable() && !isRefresh()) {
                    // With 20 items and item 19 as the last visible one, 19 == 20 - 1 matches, and
                    // load-more may start if none is running.
                    if (isHasMore() && lastVisibleItem == totalItemCount - 1 && !isLoadMore()) {
                        // 手动上拉，向下滚动才会进来
                        if (dx > 0 || dy > 0) {
                            setIsLoadMore(true);
                            loadMore();
                        }
                    }
                }
            }
        });

        // 刷新中拦截触摸事件
        recyclerView.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so the list cannot be scrolled or tapped
                // until onCompleted clears isRefresh.
                if (isRefresh) {
                    return true;
                } else {
                    return false;
                }
            }
        });

    }

    /**
     * Expects a non-empty array; spans with no fully visible item report -1, so {4, 7, -1} gives
     * 7.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * 
     * @Description: 刷新
     */
    public void refresh() {
        // Only forwards to the listener; calling it directly neither sets isRefresh nor shows the
        // spinner.
        if (onLoadMoreOrRefreshListener != null) {
            onLoadMoreOrRefreshListener.onRefresh();
        }
    }

    /**
     * 
     * @Description: 加载更多
     */
    public void loadMore() {
        if (onLoadMoreOrRefreshListener != null && hasMore) {
            // The footer is added on a later pass because RecyclerView forbids changing the
            // adapter inside a scroll callback, which is where this method is normally reached.
            recyclerView.post(new Runnable() {
                public void run() {
                    if (adapter != null) {
                        adapter.addFooter();
                    }
                }
            });

            // The listener runs at once, before the posted footer has been added.
            onLoadMoreOrRefreshListener.onLoadMore();
        }
    }

    /**
     * 
     * @Description: 数据加载完的回调
     */
    public void onCompleted() {
        // Both refresh and load-more end here; the footer is removed only if a load-more was
        // running, since only that path added it.
        isRefresh = false;
        setRefreshing(false);

        if (isLoadMore) {
            if (adapter != null) {
                adapter.removeFooter();
            }

            isLoadMore = false;
        }
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setIsLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setIsRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * A null adapter is ignored and the previous one stays attached.
     */
    public void setAdapter(CommonRVAdapter adapter) {
        if (adapter != null) {
            this.adapter = adapter;

            recyclerView.setAdapter(this.adapter);
        }
    }

    public void setLinearLayout() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(manager);
    }

    /**
     * Vertical grid with SpanCount columns; the scroll handler takes its GridLayoutManager branch.
     */
    public void setGridLayout(int SpanCount) {
        LinearLayoutManager manager = new GridLayoutManager(context, SpanCount);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(manager);
    }

    public void setStaggeredGridLayout(int SpanCount) {
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(SpanCount, LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public boolean getPullRefreshEnable() {
        return pullRefreshEnable;
    }

    /**
     * Also changes swiping right away; the scroll handler will only re-enable it at the top while
     * this stays true.
     */
    public void setPullRefreshEnable(boolean pullRefreshEnable) {
        this.pullRefreshEnable = pullRefreshEnable;

        setSwipeRefreshEnable(this.pullRefreshEnable);
    }

    public boolean getPushRefreshEnable() {
        return pushRefreshEnable;
    }

    /**
     * Read only by the scroll handler, so turning it off does not stop a load-more already
     * running.
     */
    public void setPushRefreshEnable(boolean pushRefreshEnable) {
        this.pushRefreshEnable = pushRefreshEnable;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor, int index) {

        recyclerView.addItemDecoration(decor, index);

    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {

        recyclerView.addItemDecoration(decor);

    }
}
