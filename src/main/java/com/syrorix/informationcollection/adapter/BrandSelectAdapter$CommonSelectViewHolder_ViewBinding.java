/*
 * Fills the title TextView of a BrandSelectAdapter row holder from its item view, and clears it on
 * unbind; unbind works only once per binding.
 */
package com.syrorix.informationcollection.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.R;

public class BrandSelectAdapter$CommonSelectViewHolder_ViewBinding implements Unbinder {
    private BrandSelectAdapter.CommonSelectViewHolder target;

    public BrandSelectAdapter$CommonSelectViewHolder_ViewBinding(BrandSelectAdapter.CommonSelectViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        BrandSelectAdapter.CommonSelectViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
    }
}
