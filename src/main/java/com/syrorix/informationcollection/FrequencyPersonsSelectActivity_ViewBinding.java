/*
 * Connects FrequencyPersonsSelectActivity's six view fields to views in its layout and clears them
 * again on unbind. Each lookup is required: a missing id or a view of the wrong type fails at once
 * with a message naming the field. The one-argument constructor uses the window's decor view as
 * the root, so it has to run after setContentView.
 */
package com.syrorix.informationcollection;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.customviews.NFRefreshLayout;

public class FrequencyPersonsSelectActivity_ViewBinding implements Unbinder {
    private FrequencyPersonsSelectActivity target;

    public FrequencyPersonsSelectActivity_ViewBinding(FrequencyPersonsSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Keeps the target so that unbind can later null the same fields.
     */
    public FrequencyPersonsSelectActivity_ViewBinding(FrequencyPersonsSelectActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
        target.courtList = Utils.findRequiredViewAsType(source, R.id.court_list, "field 'courtList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", NFRefreshLayout.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
        target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", EditText.class);
        target.clearPhone = Utils.findRequiredViewAsType(source, R.id.clear_phone, "field 'clearPhone'", ImageView.class);
    }

    @Override
    public void unbind() {
        FrequencyPersonsSelectActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.courtList = null;
        target.refreshLayout = null;
        target.cancel = null;
        target.searchText = null;
        target.clearPhone = null;
    }
}
