/*
 * Binds a record-list item layout with a LinearLayout root and four TextViews: acount, leftCount,
 * orderNum and time. Either inflate overload inflates the layout and delegates to bind. bind finds
 * the views in the order acount, left_count, order_num, time, and builds the binding only when all
 * four exist.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;

import androidx.viewbinding.ViewBinding;

public final class ItemMaterailInOutRecordListBinding implements ViewBinding {
    public final TextView acount;
    public final TextView leftCount;
    public final TextView orderNum;
    private final LinearLayout rootView;
    public final TextView time;

    private ItemMaterailInOutRecordListBinding(LinearLayout rootView, TextView acount, TextView leftCount, TextView orderNum, TextView time) {
        this.rootView = rootView;
        this.acount = acount;
        this.leftCount = leftCount;
        this.orderNum = orderNum;
        this.time = time;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemMaterailInOutRecordListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemMaterailInOutRecordListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then calling addView keeps attachment under attachToParent
        // alone; a null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.item_materail_in_out_record_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMaterailInOutRecordListBinding bind(View rootView) {
        // Each step overwrites id before its lookup, so if acount and left_count exist but
        // order_num does not, the exception names order_num and time is never looked up.
        int id = R.id.acount;
        TextView acount = (TextView) rootView.findViewById(R.id.acount);
        if (acount != null) {
            id = R.id.left_count;
            TextView leftCount = (TextView) rootView.findViewById(R.id.left_count);
            if (leftCount != null) {
                id = R.id.order_num;
                TextView orderNum = (TextView) rootView.findViewById(R.id.order_num);
                if (orderNum != null) {
                    id = R.id.time;
                    TextView time = (TextView) rootView.findViewById(R.id.time);
                    if (time != null) {
                        // The cast fails with ClassCastException if the root is not a
                        // LinearLayout.
                        return new ItemMaterailInOutRecordListBinding((LinearLayout) rootView, acount, leftCount, orderNum, time);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
