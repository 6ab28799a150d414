/*
 * Checks that notices load in pages and that a notice's detail shows its text, read count, picture
 * grid and a downloadable attachment, then checks the per-type message lists, all under
 * Robolectric. One stub server serves the whole class, so what one test adds to its state stays
 * there for the next. Before each test Picasso's provider is set up and a token for user 1 in
 * community 1 is stored, so screens start already logged in.
 */
package com.syrorix.informationcollection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.codyy.photoview.ImagePagerActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrorix.Await;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.MessagesApi;
import stubserver.StubServer;

/** Community notices (the paged list, a notice's detail with its pictures and attachment) and the message lists. */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {
    /**
     * Shared by all tests of the class, unlike in MaterialsTest where each test starts its own.
     */
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("syrorix.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("syrorix.server");
    }

    /** Logs admin (user 1, community 1) in as Login leaves it (the token in the preferences); the system part: Picasso's provider. */
    @Before
    public void loggedIn() {
        // Set up before every test because Robolectric builds a fresh application for each one.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        StartChainTest.storeToken(server, 1, 1);
    }

    /** Lays the list out and returns the row view at a position. */
    static View row(RecyclerView list, int position) {
        // Scrolls before laying out a 2000-tall window, so far positions get a view holder even
        // with the lower height.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listPagesNoticesAndDetailShowsPicturesAndDownloadsTheAttachment() throws Exception {
        JsonArray notices = server.state().getAsJsonArray("notices");
        // Adds 31 copies of the second notice with ids 10 to 40; with the two seeded notices that
        // makes 33, a first page of 30 topped by id 40.
        for (int id = 10; id < 41; id++) {
            JsonObject n = notices.get(1).getAsJsonObject().deepCopy();
            n.addProperty("id", id);
            n.addProperty("title", "通知" + id);
            notices.add(n);
        }
        YeweihuiNotificationListActivity list = Robolectric.buildActivity(YeweihuiNotificationListActivity.class).setup().get();
        RecyclerView courts = list.findViewById(R.id.court_list);
        Await.until(() -> courts.getAdapter() != null && courts.getAdapter().getItemCount() == 30, 10);
        assertEquals("通知40", ((TextView) row(courts, 0).findViewById(R.id.title)).getText().toString());
        row(courts, 29);
        ((com.jcodecraeer.xrecyclerview.XRecyclerView) courts).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        Await.until(() -> courts.getAdapter().getItemCount() == 33, 10);
        View last = row(courts, 32);
        // The last of the 33 rows is the seeded notice with id 1.
        assertEquals("停水通知", ((TextView) last.findViewById(R.id.title)).getText().toString());
        last.performClick();
        Intent open = StartChainTest.nextStarted(list, YeweihuiNotificationDetailActivity.class);
        assertEquals(1, open.getIntExtra("id", 0));

        // Granted before the detail opens so the attachment download can write to external
        // storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        YeweihuiNotificationDetailActivity detail = Robolectric.buildActivity(YeweihuiNotificationDetailActivity.class, open).setup().get();
        Await.until(() -> detail.header.getVisibility() == View.VISIBLE, 10);
        assertEquals("停水通知", ((TextView) detail.header.findViewById(R.id.content_title)).getText().toString());
        assertEquals("本周六 9:00-12:00 停水检修，请提前储水。", ((TextView) detail.header.findViewById(R.id.notice_content)).getText().toString());
        assertEquals("13阅读", ((TextView) detail.header.findViewById(R.id.award)).getText().toString());
        // The read count on screen matches the browseNum the server holds afterwards.
        assertEquals(13, notices.get(0).getAsJsonObject().get("browseNum").getAsInt());
        assertEquals(2, detail.detailContent.getAdapter().getItemCount() - 1);

        ViewGroup grid = detail.header.findViewById(R.id.img_grid);
        ((ViewGroup) grid.getChildAt(0)).getChildAt(1).performClick();
        Intent pager = StartChainTest.nextStarted(detail, ImagePagerActivity.class);
        assertEquals(1, pager.getIntExtra("image_index", -1));

        ViewGroup attachments = detail.header.findViewById(R.id.attachment_container);
        TextView state = attachments.getChildAt(0).findViewById(R.id.state);
        assertEquals("下载", state.getText().toString());
        state.performClick();
        // The state label changes from "下载" to "打开" once the file is stored.
        Await.until(() -> "打开".equals(state.getText().toString()), 10);
        // The file goes under a folder named by the attachment's md5 inside xilin on external
        // storage, keeping the attachment's own file name.
        File file = new File(android.os.Environment.getExternalStorageDirectory(), "xilin/"
                + detail.yeweihuiNotificationDetailResultBean.getNotice().getAttachments().get(0).getMd5() + "/停水安排.txt");
        assertEquals("9:00-12:00 1-3 幢停水\n", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void messagesOfATypeArePagedShowTheirTextAndARepairMessageOpensTheOrder() throws Exception {
        // Adds 32 type 15 messages for community 1, titled with suffixes 0 to 31; the newest,
        // suffix 31, is listed first.
        for (int i = 0; i < 32; i++) {
            MessagesApi.add(server, 1, 15, 15, 100 + i, "报修单" + i, "已派单");
        }
        Intent fromTab = new Intent(RuntimeEnvironment.getApplication(), CommitMessageListActivity.class).putExtra("type", 15);
        CommitMessageListActivity messages = Robolectric.buildActivity(CommitMessageListActivity.class, fromTab).setup().get();
        RecyclerView list = messages.findViewById(R.id.recommand_list);
        Await.until(() -> list.getAdapter().getItemCount() == 30, 10);
        assertEquals("报修单31", ((TextView) row(list, 0).findViewById(R.id.title)).getText().toString());
        row(list, 29);
        ((com.jcodecraeer.xrecyclerview.XRecyclerView) list).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // Counts every type 15 message of community 1 in server state, seeded ones included,
        // because the second page must bring the list to all of them.
        int all = 0;
        for (com.google.gson.JsonElement m : server.state().getAsJsonArray("messages")) {
            if (m.getAsJsonObject().get("type").getAsInt() == 15 && m.getAsJsonObject().get("communityId").getAsInt() == 1) {
                all++;
            }
        }
        // Copied to a local that never changes so the lambda below can read it.
        int expected = all;
        Await.until(() -> list.getAdapter().getItemCount() == expected, 10);
        row(list, 0).performClick();
        // 131 is 100 + 31, the value passed for the last message added, which is the top row.
        assertEquals(131, StartChainTest.nextStarted(messages, RepairDetailActivity.class).getIntExtra("id", 0));

        // The list opened with type 9 should show only its single message, with both title and
        // content.
        CommitMessageListActivity system = Robolectric.buildActivity(CommitMessageListActivity.class, new Intent().putExtra("type", 9)).setup().get();
        RecyclerView systemList = system.findViewById(R.id.recommand_list);
        Await.until(() -> systemList.getAdapter().getItemCount() == 1, 10);
        assertEquals("系统维护", ((TextView) row(systemList, 0).findViewById(R.id.title)).getText().toString());
        assertEquals("系统将于今晚升级", ((TextView) row(systemList, 0).findViewById(R.id.content)).getText().toString());
    }
}
