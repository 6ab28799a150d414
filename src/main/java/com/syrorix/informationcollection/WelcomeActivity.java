/*
 * Launch screen that decides where the app goes next. On API 26 and later it first registers a
 * high-importance notification channel. It then reads a stored token and, if that is empty, opens
 * LoginActivity and finishes. Otherwise it requests user details through SyrorixHttpClient, parses
 * the reply into the UserResult singleton, and opens MainActivity only when the reply's ret is
 * "200".
 */
package com.syrorix.informationcollection;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.syrorix.informationcollection.beans.UserResult;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;
import com.syrorix.informationcollection.utils.SharedPreferencesUtil;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;

public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // 创建通知渠道
        if (Build.VERSION.SDK_INT >= 26) {
            // Notification channels exist only from API 26; creating one again with the same id on
            // a later launch does not add a duplicate.
            final String channelId = "xilinpropertyappid";
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "社区服务通知", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        //判断是否登录过
        String token = SharedPreferencesUtil.getData(this, "xilinwuyetocken", "").toString();
        // A missing key yields the empty default, which is treated the same as not being logged
        // in.
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            RequestParams param = new RequestParams();
            SyrorixHttpClient client = new SyrorixHttpClient();
            // The RequestParams object is empty, so the token read above is not sent as a request
            // parameter here.
            client.get(this, "https://api.property-service.example/property/user/detail", param, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // The toast joins the network error text, the status code and the raw body;
                    // for example, a 500 reply shows the error string, then 500, then the server's
                    // text. The screen stays open afterwards.
                    Toast.makeText(WelcomeActivity.this, getResources().getString(R.string.network_error) + statusCode + responseString, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    Log.d("nfnf", responseString);
                    try {
                        UserResult.getInstance().parseUser(responseString);
                        // parseUser runs first so that getRet and getMsg describe this reply. Any
                        // ret other than the exact string "200" shows the server message and
                        // leaves this screen open.
                        if (!TextUtils.equals("200", UserResult.getInstance().getRet())) {
                            Toast.makeText(WelcomeActivity.this, UserResult.getInstance().getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } catch (JSONException e) {
                        // A reply that fails JSON parsing shows the data error toast instead of
                        // crashing the callback.
                        e.printStackTrace();
                        Toast.makeText(WelcomeActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
