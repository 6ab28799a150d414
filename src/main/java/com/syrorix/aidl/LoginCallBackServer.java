package com.syrorix.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Login and logout results sent back from the user module (to LoginCallBackService). Written by
 * hand in the shape aidl gives: both ends run in the app's own process, so asInterface hands
 * back the Stub itself.
 */
public interface LoginCallBackServer extends IInterface {
    void login(boolean success, String msg) throws RemoteException;

    void logout(boolean success, String msg) throws RemoteException;

    abstract class Stub extends Binder implements LoginCallBackServer {
        private static final String DESCRIPTOR = "com.syrorix.aidl.LoginCallBackServer";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static LoginCallBackServer asInterface(IBinder obj) {
            return obj == null ? null : (LoginCallBackServer) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
