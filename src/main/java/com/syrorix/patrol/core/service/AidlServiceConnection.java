/*
 * Keeps the LoginServer proxy for a bound service: it is set when the binding connects and cleared
 * to null when it drops, so callers must check for null before each use.
 */
package com.syrorix.patrol.core.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.syrorix.aidl.LoginServer;

public class AidlServiceConnection implements ServiceConnection {

    public LoginServer loginServer = null;

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        loginServer = LoginServer.Stub.asInterface(iBinder);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        loginServer = null;
    }
}
