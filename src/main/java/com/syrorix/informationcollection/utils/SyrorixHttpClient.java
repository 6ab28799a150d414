package com.syrorix.informationcollection.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.syrorix.informationcollection.LoginActivity;
import com.syrorix.informationcollection.SyrorixApplication;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.HttpResponseInterceptor;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.HttpContext;

import org.json.JSONObject;

/**
 * The app's HTTP client: loopj's AsyncHttpClient with the stored token in the `authorization`
 * header. Relative paths go to Config.HOST. The system property `syrorix.server` (e.g.
 * http://127.0.0.1:8080) sends every request to that server instead, path and query kept.
 * HTTP 401 opens LoginActivity and broadcasts USER_FORCE_LOGOUT, as RetrofitManager does.
 * Downloads pass a FileAsyncHttpResponseHandler to get(); uploads post RequestParams (multipart).
 */
public class SyrorixHttpClient {
    private final AsyncHttpClient client = new AsyncHttpClient();

    public SyrorixHttpClient() {
        ((DefaultHttpClient) client.getHttpClient()).addResponseInterceptor(new HttpResponseInterceptor() {
            @Override
            public void process(HttpResponse response, HttpContext context) {
                if (response.getStatusLine().getStatusCode() == 401) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            forceLogout();
                        }
                    });
                }
            }
        });
    }

    /** The address a request goes to: the url itself, or on the `syrorix.server` setting. */
    public static String resolve(String url) {
        if (!url.contains("://")) {
            url = Config.HOST + (url.startsWith("/") ? "" : "/") + url;
        }
        String server = System.getProperty("syrorix.server");
        if (TextUtils.isEmpty(server)) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return server.replaceAll("/+$", "") + (path < 0 ? "" : url.substring(path));
    }

    private static void forceLogout() {
        SyrorixApplication application = SyrorixApplication.getApplication();
        Intent loginIntent = new Intent(application, LoginActivity.class);
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        application.startActivity(loginIntent);
        LocalBroadcastManager.getInstance(application).sendBroadcast(new Intent("android.intent.action.USER_FORCE_LOGOUT"));
    }

    private void authorize(Context context) {
        client.removeHeader("authorization");
        client.addHeader("authorization", "" + SharedPreferencesUtil.getData(context, "xilinwuyetocken", ""));
    }

    public void get(Context context, String url, RequestParams params, ResponseHandlerInterface handler) {
        authorize(context);
        client.get(context, resolve(url), params, handler);
    }

    /** Posts the JSON object as the body to a path of the app's server. */
    public void post(Context context, String path, JSONObject body, ResponseHandlerInterface handler) {
        authorize(context);
        client.post(context, resolve(path), new StringEntity(body.toString(), "UTF-8"), "application/json", handler);
    }

    /** Callers pass mode 1 for a silent first load; the request itself is the same (what else it changed is unknown). */
    public void get(Context context, String url, RequestParams params, int mode, ResponseHandlerInterface handler) {
        get(context, url, params, handler);
    }

    /** Posts the params to a URL (multipart when they hold files). */
    public void post(String url, RequestParams params, ResponseHandlerInterface handler) {
        authorize(SyrorixApplication.getApplication());
        client.post(resolve(url), params, handler);
    }
}
