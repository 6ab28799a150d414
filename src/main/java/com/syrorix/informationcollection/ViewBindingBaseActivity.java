/*
 * Base activity that holds a typed view binding for subclasses and drops it in onDestroy, so the
 * view tree is no longer referenced.
 */
package com.syrorix.informationcollection;

import androidx.viewbinding.ViewBinding;

import com.afollestad.materialdialogs.MaterialDialog;

public class ViewBindingBaseActivity<T extends ViewBinding> extends BaseActivity {
    protected T binding;
    protected MaterialDialog processdialog;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
