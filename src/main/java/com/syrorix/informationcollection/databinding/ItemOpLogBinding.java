/*
 * Binds an operation-log list item layout with a LinearLayout root and four TextViews:
 * currentOperation, customRemarks, operatTime and operatorName. Each inflate overload inflates the
 * layout and calls bind. bind resolves the four IDs in a fixed order and returns a binding only
 * when all resolve; otherwise it throws naming the first ID that was missing.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;

import androidx.viewbinding.ViewBinding;

public final class ItemOpLogBinding implements ViewBinding {
    public final TextView currentOperation;
    public final TextView customRemarks;
    public final TextView operatTime;
    public final TextView operatorName;
    private final LinearLayout rootView;

    private ItemOpLogBinding(LinearLayout rootView, TextView currentOperation, TextView customRemarks, TextView operatTime, TextView operatorName) {
        this.rootView = rootView;
        this.currentOperation = currentOperation;
        this.customRemarks = customRemarks;
        this.operatTime = operatTime;
        this.operatorName = operatorName;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with a null parent and no attachment, so the root's layout parameters are not
     * resolved against a container.
     */
    public static ItemOpLogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOpLogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView and not by the inflater, so the root returned here is
        // always the layout root that bind expects.
        View root = inflater.inflate(R.layout.item_op_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemOpLogBinding bind(View rootView) {
        // Tracking id lets one throw statement report any failed step: with current_operation and
        // custom_remarks present but operat_time absent, the message names operat_time.
        int id = R.id.current_operation;
        TextView currentOperation = (TextView) rootView.findViewById(R.id.current_operation);
        if (currentOperation != null) {
            id = R.id.custom_remarks;
            TextView customRemarks = (TextView) rootView.findViewById(R.id.custom_remarks);
            if (customRemarks != null) {
                id = R.id.operat_time;
                TextView operatTime = (TextView) rootView.findViewById(R.id.operat_time);
                if (operatTime != null) {
                    id = R.id.operator_name;
                    TextView operatorName = (TextView) rootView.findViewById(R.id.operator_name);
                    if (operatorName != null) {
                        // The cast requires the root to be a LinearLayout; any other root type
                        // throws ClassCastException.
                        return new ItemOpLogBinding((LinearLayout) rootView, currentOperation, customRemarks, operatTime, operatorName);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
