/*
 * Fills the title TextView of an ApplierSelectAdapter row holder from its item view, and clears it
 * on unbind; unbind works only once per binding.
 */
package com.syrorix.informationcollection.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.R;

public class ApplierSelectAdapter$CommonSelectViewHolder_ViewBinding implements Unbinder {
    private ApplierSelectAdapter.CommonSelectViewHolder target;

    public ApplierSelectAdapter$CommonSelectViewHolder_ViewBinding(ApplierSelectAdapter.CommonSelectViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        ApplierSelectAdapter.CommonSelectViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
    }
}
