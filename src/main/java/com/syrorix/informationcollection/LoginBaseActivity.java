/*
 * Gives its login activities one shared progress dialog, built in onCreate as an indeterminate
 * dialog that the user cannot cancel. Subclasses call showDialog around a request and hideDialog
 * when it finishes. onDestroy dismisses the dialog if it is still showing.
 */
package com.syrorix.informationcollection;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;

public class LoginBaseActivity extends AppCompatActivity {

    protected MaterialDialog processdialog;

    /**
     * Safe to call when nothing is showing; it only dismisses a visible dialog.
     */
    public void hideDialog() {
        if (processdialog != null && processdialog.isShowing())
            processdialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(LoginBaseActivity.this);
        builder.progress(true, 0);
        builder.cancelable(false);
        builder.progressIndeterminateStyle(false);
        // Subclasses must call super.onCreate before showDialog, because showDialog uses
        // processdialog right away.
        processdialog = builder.build();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
        // The message is updated even if the dialog is already showing, but show is called only
        // when it is hidden.
        processdialog.setContent(string);
        if (processdialog != null && !processdialog.isShowing())
            processdialog.show();
    }

}
