/*
 * Receives callbacks from the Getui push SDK through GTIntentService and turns them into server
 * calls, in-app broadcasts and system notifications. A new client id arrives in onReceiveClientId,
 * is wrapped in a Message with what = 12 and handed to mHandler, which posts it to the server's
 * upload endpoint and only logs the outcome. onReceiveMessageData decodes a transmitted payload
 * into a PushMessageBean and dispatches it by type: 9 with informationType 100, then 7, 15 or 13.
 * Each branch sends a LocalBroadcastManager broadcast for listening screens. When the bean is
 * marked offline and Global.openedActivityCount is 0 or less, the branch also posts a notification
 * that opens its own activity. The remaining SDK callbacks do nothing.
 */
package com.syrorix.informationcollection.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.syrorix.informationcollection.CommitMessageListActivity;
import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.SmokeSensorListActivity;
import com.syrorix.informationcollection.WelcomeActivity;
import com.syrorix.informationcollection.YeweihuiNotificationDetailActivity;
import com.syrorix.informationcollection.beans.GeneralResultBean;
import com.syrorix.informationcollection.beans.PushMessageBean;
import com.syrorix.informationcollection.beans.PushMessageManager;
import com.syrorix.informationcollection.utils.Global;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;
import com.syrorix.informationcollection.utils.SharedPreferencesUtil;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 继承 GTIntentService 接收来自个推的消息, 所有消息在线程中回调, 如果注册了该服务, 则务必要在 AndroidManifest中声明, 否则无法接受消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class DemoIntentService extends GTIntentService {

    public DemoIntentService() {

    }



    @Override
    public void onReceiveServicePid(Context context, int pid) {}


    /**
     * 通知到达，只有个推通道下发的通知会回调此方法
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {

    }

    /**
     * 此方法用于接收和处理通知点击事件<br>
     * 当个推通道下发通知消息后，客户端弹框提醒用户，用户点击弹框打开应用，会回调此方法
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {

    }


    boolean isClientIdUPdated = false;

    /**
     * Created in a field initializer, so the no-argument Handler binds to the Looper of the thread
     * that constructs the service, and it would throw if that thread had none. Messages sent from
     * the SDK callback thread are therefore handled on that thread. Only what == 12 is acted on,
     * and any other message is ignored.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // 上传个推 clientid
            if (msg.what == 12){
                // The request body is an empty JSON object. The client id travels only in the URL,
                // where it replaces the literal {clientId} placeholder, so an id of abc gives
                // /property/user/abc/upload.
                JSONObject object = new JSONObject();
                SyrorixHttpClient client = new SyrorixHttpClient();
                client.post(DemoIntentService.this,
                        "/property/user/{clientId}/upload".replace("{clientId}", msg.getData().getString("clientid")), object, new TextHttpResponseHandler() {
                            // Network or HTTP failures are only logged with the status code, and
                            // nothing retries the upload.
                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                Log.d("nfnf", "个推id上传失败！网络异常：" + statusCode);
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                Log.d("nfnf", "个推id上传成功String:" + responseString);
                                try {
                                    // Building the result bean from the response text can throw
                                    // JSONException, and that case is logged as a failed upload,
                                    // just like a ret other than 200.
                                    GeneralResultBean generalResultBean = new GeneralResultBean(responseString);
                                    // Success means getRet() equals the string "200".
                                    // TextUtils.equals returns false rather than throwing when ret
                                    // is null, so that case falls through to the failure log.
                                    if (TextUtils.equals("200", generalResultBean.getRet())) {
                                        Log.d("nfnf", "个推id上传成功！");
                                    }else {
                                        Log.d("nfnf", "个推id上传失败！");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Log.d("nfnf", "个推id上传失败！");
                                }
                            }
                        });
            }
        }
    };


    /**
     * 此方法用于接收和处理透传消息<br>
     * 当通过个推通道下发透传消息后，客户端回调此方法，app对消息进行弹框提示或其它动作
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // Read once and used by the type 7, 15 and 13 branches to decide whether setChannelId,
        // which exists only from API 26, may be called.
        int sdkInt = Build.VERSION.SDK_INT;

        // new String(byte[]) decodes the payload with the platform default charset, and the same
        // decoding is repeated wherever the payload text is needed below.
        Log.d("nfnf", "onReceiveGetuiMessage " + new String(msg.getPayload()));

        PushMessageBean pushMessageBean = null;
        // A payload that fails to parse leaves pushMessageBean null, so the message is dropped
        // with no broadcast and no notification.
        try {
            pushMessageBean = new PushMessageBean(new String(msg.getPayload()), true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (pushMessageBean != null) {
            // The branches are exclusive and checked in order. A type 9 message whose
            // informationType is not 100, or any type not listed, matches nothing and is ignored.
            if (pushMessageBean.getType() == 9 && pushMessageBean.getInformationType() == 100) {
                //居民烟感报警
                SharedPreferencesUtil.saveData(this, "alarmCount", 1);
                //使用local broadcast发送消息，其他页面监听来刷新状态
                Intent localIntent = new Intent("android.intent.action.ALARM_COUNT_CHANGE");
                // Sent before the notification check, so in-app receivers refresh whether or not a
                // notification is shown. This broadcast carries no extras.
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);

                // A notification is built only when the payload is flagged offline and no activity
                // is counted as open; otherwise the local broadcast is the only effect. The same
                // guard repeats in each branch.
                if (pushMessageBean.isOffline() && Global.openedActivityCount <= 0) {
                    NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                    // NotificationCompat.Builder takes the channel id in its constructor, so
                    // unlike the later branches this one needs no SDK-version check.
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "xilinpropertyappid");
                    builder.setContentTitle(pushMessageBean.getTitle());
                    builder.setLargeIcon(BitmapFactory.decodeResource(getResources(),
                            R.drawable.seelynn_property));
                    builder.setContentText(pushMessageBean.getSimpleContent());
                    builder.setSmallIcon(R.drawable.seelynn_property);// 设置状态栏内的小图标
                    builder.setWhen(System.currentTimeMillis());
                    builder.setTicker(pushMessageBean.getSimpleTitle());
                    builder.setDefaults(3);
                    builder.setOngoing(false);
                    builder.setAutoCancel(true);
                    Intent intent;
                    // Tapping opens SmokeSensorListActivity with isPushMessage=true.
                    // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing instance of
                    // it in the task.
                    intent = new Intent(this, SmokeSensorListActivity.class);
                    intent.putExtra("isPushMessage", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The request code is random in 0–9999. With no update flag, an existing
                    // PendingIntent with the same code and an equal intent is returned unchanged,
                    // extras included.
                    PendingIntent pendingIntent1 = PendingIntent.getActivity(this, (int) (Math.random() * 10000), intent, PendingIntent.FLAG_IMMUTABLE);
                    builder.setContentIntent(pendingIntent1); // 将Intent封装到PendingIntent中，供通知使用。

                    // The notification id is (int)(Math.random()*10000), a value from 0 to 9999;
                    // for example, 0.4271 becomes 4271. A different id leaves earlier
                    // notifications visible, while a repeated id replaces the one already shown
                    // under it.
                    notificationManager.notify((int) (Math.random() * 10000), builder.build());
                }
            } else if (pushMessageBean.getType() == 7) {
                // The raw payload text is passed as the data extra, so receivers parse it
                // themselves rather than receiving the bean.
                Intent localIntent = new Intent("android.intent.action.RECEIVED_NOTIFICATION");
                localIntent.putExtra("data", new String(msg.getPayload()));
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);

                if (pushMessageBean.isOffline() && Global.openedActivityCount <= 0) {
                    NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                    // The framework builder is constructed without a channel, which is why
                    // setChannelId is applied on API 26 and above before notify.
                    Notification.Builder builder = new Notification.Builder(context);
                    builder.setPriority(Notification.PRIORITY_HIGH);
                    builder.setDefaults(Notification.DEFAULT_ALL);
                    builder.setContentTitle(pushMessageBean.getTitle());
                    builder.setLargeIcon(BitmapFactory.decodeResource(getResources(),
                            R.drawable.logo));
                    // The isEmpty check turns a null or empty simple content into "", so this
                    // branch always sets a text line.
                    builder.setContentText(TextUtils.isEmpty(pushMessageBean.getSimpleContent()) ? "" : pushMessageBean.getSimpleContent());// 设置上下文内容
                    builder.setSmallIcon(R.drawable.logo);// 设置状态栏内的小图标
                    builder.setWhen(System.currentTimeMillis());
                    builder.setTicker(pushMessageBean.getSimpleTitle());
                    builder.setAutoCancel(true).setShowWhen(true).setVisibility(Notification.VISIBILITY_PUBLIC);
                    Intent intent;
                    // Only informationType 4 gets a content intent. Any other type 7 message is
                    // posted with no target for a tap.
                    if (pushMessageBean.getInformationType() == 4) {
                        intent = new Intent(this, YeweihuiNotificationDetailActivity.class);
                        intent.putExtra("id", pushMessageBean.getId());
                    } else {
                        intent = null;
                    }
                    // 只有业委会通知有跳转页面
                    if (intent != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        // In this branch and the type 13 branch, the type extra carries
                        // getInformationType(), not the message type.
                        intent.putExtra("type", pushMessageBean.getInformationType());
                        intent.putExtra("communityid", pushMessageBean.getCommunityId());
                        intent.putExtra("isPushMessage", true);
                        intent.putExtra("id", pushMessageBean.getId());

                        PendingIntent pendingIntent1 = PendingIntent.getActivity(this, (int) (Math.random() * 10000), intent, PendingIntent.FLAG_IMMUTABLE);
                        builder.setContentIntent(pendingIntent1); // 将Intent封装到PendingIntent中，供通知使用。
                    }
                    if (sdkInt >= 26) {
                        builder.setChannelId("xilinpropertyappid");
                    }
                    notificationManager.notify((int) (Math.random() * 10000), builder.build());
                }
            } else if (pushMessageBean.getType() == 15) {
                try {
                    // The payload is parsed again into a fresh bean for PushMessageManager. If
                    // that parse throws, processing is skipped but the broadcast below is still
                    // sent. processData runs before the broadcast, so the manager has been handed
                    // the data before receivers are told it changed.
                    PushMessageManager.getInstance().processData(new PushMessageBean(new String(msg.getPayload()), true), this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent localIntent = new Intent("android.intent.action.PUSH_MESSAGE_DATA_CHANGED");
                localIntent.putExtra("data", new String(msg.getPayload()));
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);


                if (pushMessageBean.isOffline() && Global.openedActivityCount <= 0) {
                    NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                    Notification.Builder builder = new Notification.Builder(context);
                    builder.setPriority(Notification.PRIORITY_HIGH);
                    builder.setDefaults(Notification.DEFAULT_ALL);
                    builder.setContentTitle(pushMessageBean.getTitle());
                    builder.setLargeIcon(BitmapFactory.decodeResource(getResources(),
                            R.drawable.logo));
                    builder.setContentText(TextUtils.isEmpty(pushMessageBean.getSimpleContent()) ? "" : pushMessageBean.getSimpleContent());// 设置上下文内容
                    builder.setSmallIcon(R.drawable.logo);// 设置状态栏内的小图标
                    builder.setWhen(System.currentTimeMillis());
                    builder.setTicker(pushMessageBean.getSimpleTitle());
                    builder.setAutoCancel(true).setShowWhen(true).setVisibility(Notification.VISIBILITY_PUBLIC);
                    Intent intent;
                    intent = new Intent(this, CommitMessageListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    // Unlike the type 7 and 13 branches, type here is getType(), which is 15 in
                    // this branch, and a tap always opens CommitMessageListActivity.
                    intent.putExtra("type", pushMessageBean.getType());
                    intent.putExtra("communityid", pushMessageBean.getCommunityId());
                    intent.putExtra("isPushMessage", true);
                    intent.putExtra("id", pushMessageBean.getId());

                    PendingIntent pendingIntent1 = PendingIntent.getActivity(this, (int) (Math.random() * 10000), intent, PendingIntent.FLAG_IMMUTABLE);
                    builder.setContentIntent(pendingIntent1); // 将Intent封装到PendingIntent中，供通知使用。
                    if (sdkInt >= 26) {
                        builder.setChannelId("xilinpropertyappid");
                    }
                    notificationManager.notify((int) (Math.random() * 10000), builder.build());
                }
            } else if (pushMessageBean.getType() == 13) {
                // Type 13 follows the same broadcast-then-notify pattern. Its notification opens
                // WelcomeActivity with the same type, communityid, isPushMessage and id extras as
                // the type 7 detail intent.
                Intent localIntent = new Intent("android.intent.action.TEMP_VISITOR_NOTIFICATION");
                localIntent.putExtra("data", new String(msg.getPayload()));
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);

                if (pushMessageBean.isOffline() && Global.openedActivityCount <= 0) {
                    NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                    Notification.Builder builder = new Notification.Builder(context);
                    builder.setPriority(Notification.PRIORITY_HIGH);
                    builder.setDefaults(Notification.DEFAULT_ALL);
                    builder.setContentTitle(pushMessageBean.getTitle());
                    builder.setLargeIcon(BitmapFactory.decodeResource(getResources(),
                            R.drawable.logo));
                    builder.setContentText(TextUtils.isEmpty(pushMessageBean.getSimpleContent()) ? "" : pushMessageBean.getSimpleContent());// 设置上下文内容
                    builder.setSmallIcon(R.drawable.logo);// 设置状态栏内的小图标
                    builder.setWhen(System.currentTimeMillis());
                    builder.setTicker(pushMessageBean.getSimpleTitle());
                    builder.setAutoCancel(true).setShowWhen(true).setVisibility(Notification.VISIBILITY_PUBLIC);
                    Intent intent;
                    intent = new Intent(this, WelcomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    intent.putExtra("type", pushMessageBean.getInformationType());
                    intent.putExtra("communityid", pushMessageBean.getCommunityId());
                    intent.putExtra("isPushMessage", true);
                    intent.putExtra("id", pushMessageBean.getId());

                    PendingIntent pendingIntent1 = PendingIntent.getActivity(this, (int) (Math.random() * 10000), intent, PendingIntent.FLAG_IMMUTABLE);
                    builder.setContentIntent(pendingIntent1); // 将Intent封装到PendingIntent中，供通知使用。
                    if (sdkInt >= 26) {
                        builder.setChannelId("xilinpropertyappid");
                    }
                    notificationManager.notify((int) (Math.random() * 10000), builder.build());
                }
            }
        }



    }

    /**
     * 接收 cid
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // Called by the SDK when it obtains a client id. The id is logged and handed to mHandler
        // rather than uploaded here.
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);

        // 立即发送消息
        Message msg = new Message();
        // what = 12 must match the check in mHandler.handleMessage. The id is carried in the
        // Bundle under the clientid key, which is the key the handler reads back.
        msg.what = 12;
        Bundle data = new Bundle();
        data.putString("clientid", clientid);
        msg.setData(data);
        mHandler.sendMessage(msg);
    }

    /**
     * Online-state changes and command results are received but ignored.
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }
}
