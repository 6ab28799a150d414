/*
 * Calls the RetrofitClient singleton against a fresh StubServer for each test, found through the
 * syrorix.server property. One test checks that a typed GET through ApiService yields a Result
 * with ret 200, and that a path needing a token fails with HTTP 401. The other uploads a file with
 * an extra form field, then downloads it from the returned URL and compares its bytes and the
 * server's stored record.
 */
package com.syrorix.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.syrorix.net.http.retorfit.ApiService;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import retrofit2.HttpException;
import stubserver.StubServer;

/** RetrofitClient against the stand-in gateway, reached through the syrorix.server setting. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
        System.setProperty("syrorix.server", server.url());
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("syrorix.server");
    }

    @Test
    public void typedCallReturnsTheResultAndAMissingTokenIsRefused() {
        ApiService api = RetrofitClient.getInstance().create(ApiService.class);
        // No token is stored in this test, yet this path still answers 200 with a one-element data
        // list.
        Result result = api.get("api/message/reacquire/user/2").blockingFirst();
        assertEquals(200, result.getRet());
        assertEquals(1, ((List<?>) result.getData()).size());
        // blockingFirst rethrows the HTTP error as an HttpException; reaching the AssertionError
        // means the call succeeded when it should not have.
        try {
            api.get("api/auth/user").blockingFirst();
            throw new AssertionError("no 401");
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
    }

    @Test
    public void uploadStoresTheFileAndGetFetchesItFromTheReturnedUrl() throws Exception {
        File photo = folder.newFile("point.jpg");
        byte[] bytes = {(byte) 0xff, (byte) 0xd8, 0, 13, 10, 45, 45, (byte) 0xd9};
        Files.write(photo.toPath(), bytes);
        Result result = RetrofitClient.getInstance()
                .upload("file-server/upload", new File[]{photo}, Collections.singletonMap("bucket", "patrol"), null)
                .blockingFirst();
        assertEquals(200, result.getRet());
        String url = (String) result.getData();
        assertTrue(url, url.startsWith(server.url()));
        // _get fetches the absolute URL returned by the upload, and the downloaded bytes must
        // match the uploaded ones exactly.
        assertArrayEquals(bytes, RetrofitClient.getInstance()._get(url).blockingFirst().bytes());
        // The server keys stored files by the URL's last path segment, keeping the original file
        // name and the form fields.
        JsonObject stored = server.state().getAsJsonObject("files").getAsJsonObject(url.substring(url.lastIndexOf('/') + 1));
        assertEquals("point.jpg", stored.get("name").getAsString());
        assertEquals("patrol", stored.getAsJsonObject("fields").get("bucket").getAsString());
    }
}
