/*
 * Inflates or binds the frg_linli_qiuzhu_list layout and holds its one required XRecyclerView
 * beside the LinearLayout root. Both inflate overloads end in bind, which throws naming the id if
 * that view is missing.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syrorix.informationcollection.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class FrgLinliQiuzhuListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final XRecyclerView messageList;

    private FrgLinliQiuzhuListBinding(LinearLayout rootView, XRecyclerView messageList) {
        this.rootView = rootView;
        this.messageList = messageList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FrgLinliQiuzhuListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FrgLinliQiuzhuListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflated view itself is returned and bound. The parent
        // only supplies layout params, and addView attaches it when requested.
        View view = inflater.inflate(R.layout.frg_linli_qiuzhu_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The root must be a LinearLayout, and its tree must hold message_list as an XRecyclerView, or
     * a cast throws ClassCastException.
     */
    public static FrgLinliQiuzhuListBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.message_list;
            // If the view with this id is a different class, the cast fails before the null check
            // is reached.
            XRecyclerView messageList = (XRecyclerView) rootView.findViewById(id);
            if (messageList != null) {
                // The root cast happens only after the child lookup succeeded.
                return new FrgLinliQiuzhuListBinding((LinearLayout) rootView, messageList);
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
