package com.syrorix.informationcollection.beans;

import android.content.Intent;
import android.util.Log;

import com.syrorix.informationcollection.SyrorixApplication;
import com.syrorix.informationcollection.LoginActivity;
import com.syrorix.informationcollection.inter.AllRequestInter;
import com.syrorix.informationcollection.utils.SharedPreferencesUtil;

import j.b0;
import j.e0;
import j.g0;
import j.l0.a;
import j.y;

import java.io.IOException;
import java.io.Serializable;

import m.u;

public class RetrofitManager implements Serializable {
    private AllRequestInter allRequestInter;
    private static final String BASE_URL = "https://api.service.example";
    private u retrofit;

    /**
     * volatile, so a thread that skips the lock never sees a partly built instance.
     */
    private static volatile RetrofitManager singleton;

    private RetrofitManager() {
        u.b builder = new u.b().c(BASE_URL)
                .b(m.a0.a.a.f())
                .g(genericClient());
        retrofit = builder.e();
        allRequestInter = retrofit.b(AllRequestInter.class);
    }

    /**
     * Double-checked: the lock is taken only while no instance exists, and the second check stops
     * two threads from both building one.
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

    public b0 genericClient() {
        a loggingInterceptor = new a(new HttpLogger());
        loggingInterceptor.c(a.a_2.BASIC);
//         定制OkHttp
        b0.a httpClientBuilder = new b0.a();
        httpClientBuilder.a(new y() {
            @Override
            public g0 intercept(y.a chain) throws IOException {
                e0 request = chain.b();
                e0.a builder = request.i();
                // The token is read on every request, so one saved after login takes effect
                // without rebuilding the client. With none stored, the header value is "".
                builder.a("authorization",""+SharedPreferencesUtil.getData(SyrorixApplication.getApplication(),"xilinwuyetocken",""));
                request = builder.b();
                g0 proceed = chain.e(request);
                // Unauthorized: send the user back to login and broadcast a forced logout
                if (proceed.k()==401){
                    Intent loginIntent = new Intent(SyrorixApplication.getApplication(), LoginActivity.class);
                    // NEW_TASK is required when an activity is started from the application
                    // context rather than from an activity.
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    SyrorixApplication.getApplication().startActivity(loginIntent);
                    Intent intent = new Intent("android.intent.action.USER_FORCE_LOGOUT");
                    d.f.a.a.b(SyrorixApplication.getApplication()).d(intent);
                }
                // The response is still returned, so the caller also sees the failed call after
                // login is launched.
                return proceed;
            }
        });
        // OkHttp进行添加拦截器loggingInterceptor
        httpClientBuilder.a(loggingInterceptor);
        return httpClientBuilder.d();
    }

    public AllRequestInter getAllRequestInter() {
        return allRequestInter;
    }

    public u getRetrofit() {
        return retrofit;
    }

    public void setAllRequestInter(AllRequestInter allRequestInter) {
        this.allRequestInter = allRequestInter;
    }

    public void setRetrofit(u retrofit) {
        this.retrofit = retrofit;
    }

    public class HttpLogger implements a.b {
        @Override
        public void log(String message) {
            Log.d("nfnf", message);
        }
    }


}
