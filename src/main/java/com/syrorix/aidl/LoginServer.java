package com.syrorix.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Login and logout requests to the user module (LoginService). Written by hand in the shape aidl
 * gives: both ends run in the app's own process, so asInterface hands back the Stub itself.
 */
public interface LoginServer extends IInterface {
    void login(String username, String password) throws RemoteException;

    void logout() throws RemoteException;

    abstract class Stub extends Binder implements LoginServer {
        private static final String DESCRIPTOR = "com.syrorix.aidl.LoginServer";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static LoginServer asInterface(IBinder obj) {
            return obj == null ? null : (LoginServer) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
