package com.syrorix.informationcollection;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.f_2;

public class LoginBaseActivity extends AppCompatActivity {

    /**
     * Built in onCreate; showDialog must not run before super.onCreate has set it.
     */
    protected f_2 processdialog;

    public void hideDialog() {
        if (processdialog != null && processdialog.isShowing())
            processdialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        f_2.e_2 builder = new f_2.e_2(LoginBaseActivity.this);
        builder.x(true, 0);
        builder.d(false);
        builder.z(false);
        processdialog = builder.b();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed so a showing dialog is not left attached to the destroyed activity.
        if (processdialog != null && processdialog.isShowing())
            processdialog.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    public void showDialog(String string) {
        processdialog.q(string);
        // Shown only when not already showing, so overlapping requests do not show it twice.
        if (processdialog != null && !processdialog.isShowing())
            processdialog.show();
    }

}
