/*
 * Binds the title bar and the log list of OpLogListActivity to their views by id, and nulls both
 * in unbind. Lookups are required, so a missing or mistyped view fails at bind time. unbind throws
 * if it is called a second time.
 */
package com.syrorix.informationcollection;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class OpLogListActivity_ViewBinding implements Unbinder {
    private OpLogListActivity target;

    public OpLogListActivity_ViewBinding(OpLogListActivity target) {
        // Searching from the decor view reaches every view in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public OpLogListActivity_ViewBinding(OpLogListActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
        target.recgnizedUserList = Utils.findRequiredViewAsType(source, R.id.recgnized_user_list, "field 'recgnizedUserList'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        OpLogListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.recgnizedUserList = null;
    }
}
