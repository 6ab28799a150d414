// Stand-in for the Getui push SDK's entry point (com.igexin, not served): initialize gives this
// install a client id and hands it to the registered GTIntentService; transmit messages that the
// push channel delivers (sendTransmitMessage, the push cloud's part) go to that service too.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Class<? extends GTIntentService> service;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        service = serviceClass;
    }

    /** Starts the push channel: the install's client id (made once, then kept) goes to the service. */
    public void initialize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.igexin.sdk", Context.MODE_PRIVATE);
        String clientId = prefs.getString("clientid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", clientId).apply();
        }
        start(context, new Intent().putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
    }

    /** The push cloud's part: delivers a transmit message's payload to the registered service. */
    public void sendTransmitMessage(Context context, byte[] payload) {
        start(context, new Intent().putExtra(GTIntentService.EXTRA_PAYLOAD, payload));
    }

    private void start(Context context, Intent intent) {
        if (service != null) {
            context.startService(intent.setClass(context, service));
        }
    }
}
