/*
 * Builds one shared Retrofit instance and the AllRequestInter proxy created from it, so request
 * code calls getInstance().getAllRequestInter() instead of configuring HTTP itself. The OkHttp
 * client behind it adds a stored authorization token to each request and rewrites the URL through
 * SyrorixHttpClient.resolve. On a 401 reply it opens LoginActivity and sends a local forced-logout
 * broadcast. Gson converts the bodies, and callbacks are posted to the main looper.
 */
package com.syrorix.informationcollection.beans;

import android.content.Intent;
import android.util.Log;

import com.syrorix.informationcollection.SyrorixApplication;
import com.syrorix.informationcollection.LoginActivity;
import com.syrorix.informationcollection.inter.AllRequestInter;
import com.syrorix.informationcollection.utils.SharedPreferencesUtil;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.Interceptor;

import java.io.IOException;
import java.io.Serializable;

import retrofit2.Retrofit;

public class RetrofitManager implements Serializable {
    private AllRequestInter allRequestInter;
    private static final String BASE_URL = "https://api.service.example";
    private Retrofit retrofit;

    /**
     * volatile so that a thread seeing a non-null singleton also sees its fully built fields; the
     * double-checked locking in getInstance relies on this.
     */
    private static volatile RetrofitManager singleton;

    private RetrofitManager() {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(BASE_URL)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .client(genericClient())
                // Replies come on the main thread, as Retrofit does on the device (off it, on OkHttp's).
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post);
        retrofit = builder.build();
        allRequestInter = retrofit.create(AllRequestInter.class);
    }

    /**
     * Builds the instance lazily on first call. The second null check inside the lock stops two
     * threads that both passed the first check from building two instances.
     */
    public static RetrofitManager getInstance() {
        if (singleton == null) {
            synchronized (RetrofitManager.class) {
                if (singleton == null) {
                    if (singleton != null) {
                        Log.d("nfnfnf", "readexcenormal" + singleton.toString());
                    }
                    singleton = new RetrofitManager();
                }
            }
        }
        return singleton;
    }

    /**
     * Builds a new client on each call; the constructor calls it once. Interceptors run in the
     * order they are added, so the logging interceptor sees the request after the token header and
     * the URL rewrite.
     */
    public OkHttpClient genericClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
//         定制OkHttp
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder builder = request.newBuilder();
                // The token is read on every request, so a token stored after login takes effect
                // without rebuilding the client. Concatenating with an empty string turns the
                // stored value into text.
                builder.addHeader("authorization",""+SharedPreferencesUtil.getData(SyrorixApplication.getApplication(),"xilinwuyetocken",""));
                // BASE_URL's host goes through the syrorix.server setting (path and query kept).
                builder.url(SyrorixHttpClient.resolve(request.url().toString()));
                request = builder.build();
                // The 401 check runs after the server replies, and the response is still returned,
                // so the caller's callback also receives it.
                Response proceed = chain.proceed(request);
                // Unauthorized: send the user back to login and broadcast a forced logout
                if (proceed.code()==401){
                    Intent loginIntent = new Intent(SyrorixApplication.getApplication(), LoginActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                    // application context rather than an activity. CLEAR_TOP closes any activities
                    // above an existing LoginActivity.
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    SyrorixApplication.getApplication().startActivity(loginIntent);
                    Intent intent = new Intent("android.intent.action.USER_FORCE_LOGOUT");
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(SyrorixApplication.getApplication()).sendBroadcast(intent);
                }
                return proceed;
            }
        });
        // OkHttp进行添加拦截器loggingInterceptor
        httpClientBuilder.addInterceptor(loggingInterceptor);
        return httpClientBuilder.build();
    }

    public AllRequestInter getAllRequestInter() {
        return allRequestInter;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public void setAllRequestInter(AllRequestInter allRequestInter) {
        this.allRequestInter = allRequestInter;
    }

    public void setRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /**
     * Sends OkHttp's BASIC log output, the request and response lines, to logcat under the tag
     * nfnf.
     */
    public class HttpLogger implements HttpLoggingInterceptor.Logger {
        @Override
        public void log(String message) {
            Log.d("nfnf", message);
        }
    }


}
