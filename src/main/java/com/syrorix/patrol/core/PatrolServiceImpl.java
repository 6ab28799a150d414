/*
 * Exposes the patrol module to its host app through PatrolService. init keeps the context, puts
 * the base URL in a static field and configures the shared RetrofitClient singleton with the
 * host's HTTP client. Each launch method opens one screen, copying every EduExtra key and value
 * into the intent. The launch methods use the context passed to each call, not the one stored by
 * init.
 */
package com.syrorix.patrol.core;

import android.content.Context;
import android.content.Intent;

import com.syrorix.edumodel.EduExtra;
import com.syrorix.edumodel.PatrolService;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.patrol.view.activity.HomeActivity;
import com.syrorix.patrol.view.activity.jiancha.CheckActivity;
import com.syrorix.patrol.view.activity.jinrirenwu.PatrolLineActivity;
import com.syrorix.patrol.view.activity.order.OrderActivity;

import com.annimon.stream.Stream;

import okhttp3.OkHttpClient;

public class PatrolServiceImpl implements PatrolService {

    /**
     * Static, so it is shared by every instance, and each init call overwrites it.
     */
    public static String baseUrl;
    private Context context;

    @Override
    public void init(Context context, Object httpClient, String baseUrl, EduExtra... eduExtras) {
        this.context = context;
        PatrolServiceImpl.baseUrl = baseUrl;
        // httpClient must be an OkHttpClient; any other object throws ClassCastException here.
        RetrofitClient.getInstance().setClient((OkHttpClient) httpClient);
        RetrofitClient.getInstance().init(context, baseUrl);
    }

    @Override
    public void launchPatrol(Context context, EduExtra... eduExtras) {
        startActivity(context,HomeActivity.class,eduExtras);

    }


    @Override
    public void launchPatrolTarget(Context context, EduExtra... eduExtras) {
        startActivity(context, CheckActivity.class, eduExtras);
    }

    @Override
    public void launchTask(Context context, EduExtra... eduExtras) {
        startActivity(context, PatrolLineActivity.class, eduExtras);
    }

    @Override
    public void launchPatrolIssue(Context context, EduExtra... eduExtras) {
        startActivity(context, OrderActivity.class, eduExtras);
    }

    private void startActivity(Context context, Class<?> cls, EduExtra... eduExtras) {
        Intent intent = new Intent(context, cls);
        // Extras are added in array order; Intent.putExtra replaces an existing key, so with
        // duplicate keys the last one wins.
        Stream.of(eduExtras).forEach(eduExtra -> putExtra(intent,eduExtra));
        context.startActivity(intent);
    }

    private static void putExtra(Intent intent,EduExtra eduExtra){
        intent.putExtra(eduExtra.key,eduExtra.value);
    }
}
