/*
 * Binds GeneralSelectActivity's title, list and refresh-layout fields and clears them again. A
 * lookup fails at once, naming the field, if a view id is missing or has the wrong type. unbind
 * nulls the fields and throws if it is called twice.
 */
package com.syrorix.informationcollection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.customviews.NFRefreshLayout;

public class GeneralSelectActivity_ViewBinding implements Unbinder {
    private GeneralSelectActivity target;

    public GeneralSelectActivity_ViewBinding(GeneralSelectActivity target) {
        // Uses the decor view as the root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public GeneralSelectActivity_ViewBinding(GeneralSelectActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
        target.courtList = Utils.findRequiredViewAsType(source, R.id.court_list, "field 'courtList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", NFRefreshLayout.class);
    }

    @Override
    public void unbind() {
        GeneralSelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.courtList = null;
        target.refreshLayout = null;
    }
}
