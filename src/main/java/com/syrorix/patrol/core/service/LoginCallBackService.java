/*
 * Exposes a binder whose login and logout calls, made by a client of the LoginCallBackServer
 * interface, are each wrapped in a new LoginCallBackInfo and posted on the RxBus. Subscribers tell
 * the two apart by the logout flag, which only the logout path sets.
 */
package com.syrorix.patrol.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.syrorix.aidl.LoginCallBackServer;
import com.syrorix.base.manager.RxBus;

public class LoginCallBackService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new LoginCallBackService.LoginCallBackBinder();
    }

    class LoginCallBackBinder extends LoginCallBackServer.Stub {

        @Override
        public void login(boolean success, String msg) {
            LoginCallBackInfo info = new LoginCallBackInfo();

            info.msg = msg;
            info.success = success;

            RxBus.get().post(info);
        }

        @Override
        public void logout(boolean success, String msg) {
            LoginCallBackInfo info = new LoginCallBackInfo();
            info.msg = msg;
            info.success = success;
            info.logout = true;

            RxBus.get().post(info);
        }
    }
}
