/*
 * Fills the userName TextView and phoneCall ImageView of a CarInOutRecordListAdapter row holder
 * from its item view, and clears both on unbind. Both ids must exist in the layout with these view
 * types, or the constructor throws.
 */
package com.syrorix.informationcollection.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.R;

public class CarInOutRecordListAdapter$UserInfoViewHolder_ViewBinding implements Unbinder {
    private CarInOutRecordListAdapter.UserInfoViewHolder target;

    public CarInOutRecordListAdapter$UserInfoViewHolder_ViewBinding(CarInOutRecordListAdapter.UserInfoViewHolder target, View source) {
        this.target = target;

        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.phoneCall = Utils.findRequiredViewAsType(source, R.id.phone_call, "field 'phoneCall'", ImageView.class);
    }

    @Override
    public void unbind() {
        CarInOutRecordListAdapter.UserInfoViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userName = null;
        target.phoneCall = null;
    }
}
