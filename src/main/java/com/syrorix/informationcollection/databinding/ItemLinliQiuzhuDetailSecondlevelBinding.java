/*
 * Binds a list-item layout with a LinearLayout root and a single TextView child, content. inflate
 * produces the root and passes it to bind, which creates the binding only if content is found.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;

import androidx.viewbinding.ViewBinding;

public final class ItemLinliQiuzhuDetailSecondlevelBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView content;

    private ItemLinliQiuzhuDetailSecondlevelBinding(LinearLayout rootView, TextView content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemLinliQiuzhuDetailSecondlevelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemLinliQiuzhuDetailSecondlevelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; attaching happens in the addView call
        // below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_linli_qiuzhu_detail_secondlevel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemLinliQiuzhuDetailSecondlevelBinding bind(View rootView) {
        TextView content = (TextView) rootView.findViewById(R.id.content);
        if (content != null) {
            return new ItemLinliQiuzhuDetailSecondlevelBinding((LinearLayout) rootView, content);
        }
        // With only one required view there is no running id variable, so the message always names
        // content.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.content)));
    }
}
