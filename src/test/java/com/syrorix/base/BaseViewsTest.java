/*
 * Robolectric tests of the shared base widgets: ProgressLayoutHelper's overlay states,
 * LoadMoreOrRefreshRecyclerView's refresh and load-more callbacks, RxBus delivery by type, and the
 * item offsets of the divider decorations. Each view test builds a fresh AppCompatActivity, sets
 * the view under test as its content, and runs the main looper so that layout and posted work are
 * done before the asserts.
 */
package com.syrorix.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.LoadMoreOrRefreshRecyclerView;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.base.view.itemdecoration.VerticalDividerItemDecoration;
import com.syrorix.base.view.progress.ProgressLayout;
import com.syrorix.base.view.progress.ProgressLayoutHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class BaseViewsTest {
    private AppCompatActivity activity() {
        // visible() makes the window visible, so content gets laid out and RecyclerView rows exist
        // as children when the tests look them up.
        return Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
    }

    /** Lets the fades end: the messages are set when they do. */
    private static void settle() {
        // Moving the looper clock one second ahead runs every delayed task due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static ProgressLayout overlay(FrameLayout host) {
        // The helper places its ProgressLayout after the host's own child, so index 1 holds it
        // while it is shown. With only one child there is no overlay.
        return host.getChildCount() > 1 ? (ProgressLayout) host.getChildAt(1) : null;
    }

    @Test
    public void progressLayoutHelperSwitchesStatesAndRetries() {
        AppCompatActivity activity = activity();
        FrameLayout host = new FrameLayout(activity);
        // The host needs a child of its own, or the overlay would not sit at index 1.
        host.addView(new View(activity));
        activity.setContentView(host);
        ProgressLayoutHelper helper = new ProgressLayoutHelper(host);

        helper.showProgress();
        ProgressLayout layout = overlay(host);
        assertEquals(View.VISIBLE, layout.getProgressView().getVisibility());

        helper.showEmpty("没有记录");
        settle();
        // The empty state is the layout's third child and shows its message under
        // android.R.id.empty. Showing it also hides the progress view.
        assertEquals("没有记录", ((TextView) layout.getChildAt(2).findViewById(android.R.id.empty)).getText().toString());
        assertEquals(View.GONE, layout.getProgressView().getVisibility());

        int[] retries = {0};
        helper.showError("网络错误", () -> retries[0]++);
        settle();
        TextView error = layout.getErrorView().findViewById(android.R.id.empty);
        assertEquals("网络错误", error.getText().toString());
        assertEquals(View.VISIBLE, layout.getErrorView().getVisibility());
        // A click on the error view runs the retry action once and switches back to progress, with
        // no further call on the helper.
        layout.getErrorView().performClick();
        assertEquals(1, retries[0]);
        assertEquals(View.VISIBLE, layout.getProgressView().getVisibility());

        // showContent takes the overlay out of the host instead of hiding it, leaving only the
        // original child.
        helper.showContent();
        assertNull(overlay(host));
    }

    /**
     * Minimal adapter that binds each String into the stock one-line list item.
     */
    static class Rows extends CommonRVAdapter<String> {
        Rows(AppCompatActivity activity, List<String> rows) {
            super(activity, rows, android.R.layout.simple_list_item_1);
        }

        @Override
        public void convert(int position, CommonRVViewHolder helper, String item) {
            helper.setText(android.R.id.text1, item);
        }
    }

    @Test
    public void loadMoreOrRefreshListBindsRefreshesAndLoadsMore() throws Exception {
        AppCompatActivity activity = activity();
        LoadMoreOrRefreshRecyclerView list = new LoadMoreOrRefreshRecyclerView(activity);
        // A fixed height of 800 pixels holding 30 rows makes the list scrollable, so a scroll can
        // reach its end.
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 30; i++) rows.add("row " + i);
        Rows adapter = new Rows(activity, rows);
        list.setLinearLayout();
        list.setAdapter(adapter);
        // The counters sit in an array so the anonymous listener can change them.
        int[] calls = {0, 0}; // refresh, load more
        list.setOnLoadMoreOrRefreshListener(new LoadMoreOrRefreshRecyclerView.OnLoadMoreOrRefreshListener() {
            public void onLoadMore() { calls[1]++; }
            public void onRefresh() { calls[0]++; }
        });
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recycler = list.getRecyclerView();
        assertEquals("row 0", ((TextView) recycler.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());

        // A pull gesture is replaced by calling SwipeRefreshLayout's private mListener. It is read
        // from the list itself, so the list must be a SwipeRefreshLayout, and a rename of that
        // field in the library breaks this test.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(list)).onRefresh();
        assertEquals(1, calls[0]);
        // isRefresh stays true until onCompleted ends the refresh.
        assertTrue(list.isRefresh());
        list.onCompleted();
        assertFalse(list.isRefresh());

        // With hasMore set, a 100000 pixel scroll reaches the last row in one step, and onLoadMore
        // is counted once.
        list.setHasMore(true);
        recycler.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls[1]);
        // While more is loading, the adapter holds one footer row at index 30 after the 30 data
        // rows. onCompleted removes it again, back to 30.
        assertEquals("the footer shows while loading more", 31, adapter.getItemCount());
        assertTrue(adapter.isFooter(30));
        list.onCompleted();
        assertEquals(30, adapter.getItemCount());
    }

    @Test
    public void rxBusDeliversByType() {
        // The subscription takes only Strings, so the posted Integer 42 is filtered out, and the
        // very same String instance arrives. Delivery happens during post, since the subscription
        // is disposed before the size is checked.
        List<Object> strings = new ArrayList<>();
        Disposable d = RxBus.get().toObservable(String.class).subscribe(strings::add);
        RxBus.get().post(42);
        RxBus.get().post("巡检");
        d.dispose();
        assertEquals(1, strings.size());
        assertSame("巡检", strings.get(0));
    }

    @Test
    public void dividersOffsetEveryItemButTheLastUnlessAsked() {
        AppCompatActivity activity = activity();
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 3; i++) rows.add("r" + i);
        recycler.setAdapter(new Rows(activity, rows));
        activity.setContentView(recycler);
        shadowOf(Looper.getMainLooper()).idle();
        // With three rows, child 0 is the first item and child 2 is the last.
        View first = recycler.getChildAt(0), last = recycler.getChildAt(2);
        Rect out = new Rect();

        // A horizontal divider of size 3 adds 3 pixels below every item but the last, whose
        // offsets are all zero. out is reused, so the empty Rect after the last item also shows
        // that all four sides were reset.
        RecyclerView.ItemDecoration horizontal = new HorizontalDividerItemDecoration.Builder(activity).size(3).color(0xFFDDDDDD).margin(16).build();
        horizontal.getItemOffsets(out, first, recycler, new RecyclerView.State());
        assertEquals(new Rect(0, 0, 0, 3), out);
        horizontal.getItemOffsets(out, last, recycler, new RecyclerView.State());
        assertEquals(new Rect(), out);

        // showLastDivider gives the last item a divider too. A vertical divider of size 8 adds to
        // the item's right side.
        RecyclerView.ItemDecoration vertical = new VerticalDividerItemDecoration.Builder(activity).size(8).color(0xFFFFFFFF).showLastDivider().build();
        vertical.getItemOffsets(out, last, recycler, new RecyclerView.State());
        assertEquals(new Rect(0, 0, 8, 0), out);
    }
}
