/*
 * Gives the app's activities a shared base with three parts: a progress dialog, a local broadcast
 * receiver that ends the session on a forced logout, and a global count of resumed activities.
 * onCreate builds the non-cancelable dialog and registers the receiver, and onDestroy unregisters
 * the receiver and dismisses the dialog. showDialog and hideDialog use the dialog built in
 * onCreate, so they belong after it. onResume and onPause raise and lower
 * Global.openedActivityCount in pairs.
 */
package com.syrorix.informationcollection;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.syrorix.informationcollection.utils.Global;
import com.syrorix.informationcollection.utils.SharedPreferencesUtil;

public class BaseActivity extends AppCompatActivity {
    protected MaterialDialog processdialog;
    protected LocalBroadcastManager broadcastManagerBase;
    protected BroadcastReceiver mReceiverBase;
    protected IntentFilter intentFilterBase;

    public void hideDialog() {
        Dialog processdialog = this.processdialog;
        if (processdialog != null && processdialog.isShowing()) {
            this.processdialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        // progress(true, 0) asks for an indeterminate spinner, so the maximum of 0 plays no role.
        builder.progress(true, 0);
        // The dialog is not cancelable, so it stays up until hideDialog or onDestroy dismisses it.
        builder.cancelable(false);
        builder.progressIndeterminateStyle(false);
        processdialog = builder.build();
        broadcastManagerBase = LocalBroadcastManager.getInstance(this);
        intentFilterBase = new IntentFilter();
        intentFilterBase.addAction("android.intent.action.USER_FORCE_LOGOUT");
        // Both actions reach the receiver, but onReceive acts only on USER_FORCE_LOGOUT, so a
        // USER_LOGOUT broadcast does nothing here.
        intentFilterBase.addAction("android.intent.action.USER_LOGOUT");
        mReceiverBase = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("android.intent.action.USER_FORCE_LOGOUT".equals(intent.getAction())) {
                    final SyrorixApplication application = SyrorixApplication.getApplication();
                    // The login flag and the stored token are cleared before finish. Every live
                    // activity that extends this class holds its own receiver, so each one closes
                    // on the same broadcast.
                    application.isLoginSuccess = false;
                    Toast.makeText(BaseActivity.this, "您的登录凭证已过期，请重新登录！", Toast.LENGTH_LONG).show();
                    SharedPreferencesUtil.saveData(BaseActivity.this, "xilinwuyetocken", "");
                    finish();
                }
            }
        };
        broadcastManagerBase.registerReceiver(mReceiverBase, intentFilterBase);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the registration in onCreate. Without it, the local broadcast manager would
        // keep a receiver tied to a destroyed activity.
        broadcastManagerBase.unregisterReceiver(mReceiverBase);
        Dialog processdialog = this.processdialog;
        if (processdialog != null && processdialog.isShowing()) {
            this.processdialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This pairs with the increment in onResume, so the count tracks activities between
        // onResume and onPause.
        Global.openedActivityCount--;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Global.openedActivityCount++;
    }

    public void showDialog(String content) {
        // setContent runs before the null check, so onCreate must have built the dialog first. A
        // dialog that is already showing only gets its text changed.
        this.processdialog.setContent(content);
        Dialog processdialog = this.processdialog;
        if (processdialog != null && !processdialog.isShowing()) {
            this.processdialog.show();
        }
    }

}
