package com.syrorix.informationcollection;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.f_2;
import com.syrorix.informationcollection.utils.Global;
import com.syrorix.informationcollection.utils.SharedPreferencesUtil;

/**
 * Base for screens. It owns a shared progress dialog and a logout receiver that is registered in
 * onCreate and unregistered in onDestroy.
 */
public class BaseActivity extends AppCompatActivity {
    protected f_2 processdialog;
    protected d.f.a.a broadcastManagerBase;
    protected BroadcastReceiver mReceiverBase;
    protected IntentFilter intentFilterBase;

    /**
     * Does nothing when the dialog is null or not showing.
     */
    public void hideDialog() {
        Dialog processdialog = this.processdialog;
        if (processdialog != null && processdialog.isShowing()) {
            this.processdialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        f_2.e_2 builder = new f_2.e_2(this);
        builder.x(true, 0);
        builder.d(false);
        builder.z(false);
        processdialog = builder.b();
        broadcastManagerBase = d.f.a.a.b(this);
        intentFilterBase = new IntentFilter();
        // Both actions are registered, but the receiver acts only on USER_FORCE_LOGOUT.
        // USER_LOGOUT reaches it and is ignored.
        intentFilterBase.addAction("android.intent.action.USER_FORCE_LOGOUT");
        intentFilterBase.addAction("android.intent.action.USER_LOGOUT");
        mReceiverBase = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("android.intent.action.USER_FORCE_LOGOUT".equals(intent.getAction())) {
                    final SyrorixApplication application = SyrorixApplication.getApplication();
                    // Clears the login flag and the stored token before closing this screen. Each
                    // open BaseActivity registers its own receiver, so each one finishes itself.
                    application.isLoginSuccess = false;
                    Toast.makeText(BaseActivity.this, "您的登录凭证已过期，请重新登录！", Toast.LENGTH_LONG).show();
                    SharedPreferencesUtil.saveData(BaseActivity.this, "xilinwuyetocken", "");
                    finish();
                }
            }
        };
        broadcastManagerBase.c(mReceiverBase, intentFilterBase);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        broadcastManagerBase.e(mReceiverBase);
        Dialog processdialog = this.processdialog;
        if (processdialog != null && processdialog.isShowing()) {
            this.processdialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The count falls in onPause and rises in onResume. A subclass that skips super in either
        // one will skew it.
        Global.openedActivityCount--;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Global.openedActivityCount++;
    }

    public void showDialog(String content) {
        this.processdialog.q(content);
        Dialog processdialog = this.processdialog;
        // A repeat call while the dialog is already showing does not show it again.
        if (processdialog != null && !processdialog.isShowing()) {
            this.processdialog.show();
        }
    }

}
