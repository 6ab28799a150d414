/*
 * Links the title and the three menu rows of PbglActivity to their views by id, and nulls them in
 * unbind. Each row is looked up as a LinearLayout, and the title as a CustTitle. A missing or
 * mistyped view fails at bind time, not when it is first used. After unbind, the activity's view
 * fields are null.
 */
package com.syrorix.informationcollection;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;

public class PbglActivity_ViewBinding implements Unbinder {
    private PbglActivity target;

    public PbglActivity_ViewBinding(PbglActivity target) {
        // The decor view is used as the search root when no other view is given.
        this(target, target.getWindow().getDecorView());
    }

    public PbglActivity_ViewBinding(PbglActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
        target.bcgl = Utils.findRequiredViewAsType(source, R.id.bcgl, "field 'bcgl'", LinearLayout.class);
        target.rypb = Utils.findRequiredViewAsType(source, R.id.rypb, "field 'rypb'", LinearLayout.class);
        target.pbsz = Utils.findRequiredViewAsType(source, R.id.pbsz, "field 'pbsz'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PbglActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.bcgl = null;
        target.rypb = null;
        target.pbsz = null;
    }
}
