/*
 * Application entry point that enables multidex, keeps a static reference to itself, and sets up
 * the patrol service with a new OkHttpClient and the build's base URL.
 */
package com.syrorix.informationcollection;

import android.content.Context;

import androidx.multidex.MultiDexApplication;
import androidx.multidex.MultiDex;

import com.syrorix.edumodel.ServiceFactory;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;

public class SyrorixApplication extends MultiDexApplication {

    public boolean isLoginSuccess = false;

    public static AtomicInteger loginCount = new AtomicInteger(0);

    private static SyrorixApplication instance;

    /**
     * Returns null until onCreate has run.
     */
    public static SyrorixApplication getApplication() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, before onCreate, so classes from secondary dex files can
        // load.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ServiceFactory.instance.patrolService.init(this, new OkHttpClient(), BuildConfig.BASE_URL);
    }
}
