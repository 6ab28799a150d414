/*
 * Runs an Android bound service that exposes the LoginServer AIDL interface to clients. On bind it
 * starts and binds a callback service in its own package, then returns a binder whose login and
 * logout calls go to the UserModuleUtil singleton. Each result is relayed back through the
 * LoginCallBackServer proxy. That proxy is filled in asynchronously by the connection callbacks,
 * and a result that arrives while it is still null is dropped.
 */
package com.syrorix.usermodel.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;

import com.syrorix.aidl.LoginCallBackServer;
import com.syrorix.aidl.LoginServer;
import com.syrorix.usermodel.UserModuleUtil;

import java.util.List;

public class LoginService extends Service {
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; both notify methods skip the
     * call while it is null.
     */
    private LoginCallBackServer mUserIdAidlService = null;


    @Override
    public IBinder onBind(Intent intent) {

        Intent intent1 = new Intent();
        intent1.setClassName(getPackageName(), "com.syrorix.patrol.core.service.LoginCallBackService");
        // The callback service is started as well as bound, so Android keeps it running after this
        // service unbinds, until it is stopped.
        startService(getExplicitIntent(this, intent1));
        // BIND_AUTO_CREATE creates the callback service if it is not running; the proxy arrives
        // later through serviceConnection, not before this method returns.
        bindService(getExplicitIntent(this, intent1), serviceConnection, BIND_AUTO_CREATE);
        return new LoginBinder();
    }

    /**
     * A non-static inner class, so each binder reads the outer service's mUserIdAidlService field,
     * not a copy of it.
     */
    class LoginBinder extends LoginServer.Stub {
        /**
         * A RemoteException, such as one raised when the callback process has died, is caught and
         * printed, so it never reaches UserModuleUtil's callback.
         */
        private void notifyLogin(boolean flag, String error) {
            if (null != mUserIdAidlService) {
                try {
                    mUserIdAidlService.login(flag, error);
                } catch (RemoteException remoteException) {
                    remoteException.printStackTrace();
                }
            }
        }

        private void notifyLogout(boolean flag, String error) {
            if (null != mUserIdAidlService) {
                try {
                    mUserIdAidlService.logout(flag, error);
                } catch (RemoteException remoteException) {
                    remoteException.printStackTrace();
                }
            }
        }

        @Override
        public void login(String username, String password) {
            // Returns no result itself; the client learns the outcome only from the callback
            // service, through this lambda.
            UserModuleUtil.getInstance().login(username, password, (isSuccess, error) -> {
                notifyLogin(isSuccess, error);
            });
        }

        @Override
        public void logout() {
            UserModuleUtil.getInstance().logout((isSuccess, error) -> {
                notifyLogout(isSuccess, error);
            });
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mUserIdAidlService = LoginCallBackServer.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mUserIdAidlService = null;
        }
    };

    /**
     * Resolves an intent to a single concrete service component, or returns null.
     */
    public static Intent getExplicitIntent(Context context, Intent implicitIntent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
        // A size other than 1 covers both no match and several matches. For example, two matching
        // services give null, not the first one.
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }
        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);
        // Copies the given intent so that the caller's intent keeps no component set.
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);
        return explicitIntent;
    }

    @Override
    public void onDestroy() {
        // unbindService throws if the connection was never bound, for example when onBind never
        // ran. Catching the exception lets super.onDestroy still run.
        try {
            unbindService(serviceConnection);
        } catch (Exception e) {
        }
        super.onDestroy();
    }
}
