/*
 * Inflates or binds the frg_xiaoxi_new layout and exposes its required views as final fields, with
 * the LinearLayout root also exposed as outerContainer. Both inflate overloads end in bind, which
 * resolves the child ids in order and throws naming the first one missing.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class FrgXiaoxiNewBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView courtName;
    public final LinearLayout outerContainer;
    public final RelativeLayout titlebarContainer;
    public final XRecyclerView xiaoxiList;

    private FrgXiaoxiNewBinding(LinearLayout rootView, TextView courtName, LinearLayout outerContainer,
                                RelativeLayout titlebarContainer, XRecyclerView xiaoxiList) {
        this.rootView = rootView;
        this.courtName = courtName;
        this.outerContainer = outerContainer;
        this.titlebarContainer = titlebarContainer;
        this.xiaoxiList = xiaoxiList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FrgXiaoxiNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, because addView is called on it directly.
     */
    public static FrgXiaoxiNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so this returns the new view, keeping bind pointed at the layout's
        // own root.
        View view = inflater.inflate(R.layout.frg_xiaoxi_new, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The root must be a LinearLayout, since it is cast both for outerContainer and for the root
     * field.
     */
    public static FrgXiaoxiNewBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.court_name;
            TextView courtName = (TextView) rootView.findViewById(id);
            if (courtName != null) {
                // outerContainer is the root itself, cast rather than searched for. It needs no
                // null check and never changes id, so a failure message can never name it.
                LinearLayout outerContainer = (LinearLayout) rootView;
                // Runs only after court_name was found, so when this lookup fails the error names
                // titlebar_container.
                id = R.id.titlebar_container;
                RelativeLayout titlebarContainer = (RelativeLayout) rootView.findViewById(id);
                if (titlebarContainer != null) {
                    id = R.id.xiaoxi_list;
                    XRecyclerView xiaoxiList = (XRecyclerView) rootView.findViewById(id);
                    if (xiaoxiList != null) {
                        // Here the root is passed twice, once as the root and once as
                        // outerContainer, so both fields refer to the same view.
                        return new FrgXiaoxiNewBinding((LinearLayout) rootView, courtName, outerContainer,
                                titlebarContainer, xiaoxiList);
                    }
                }
            }
            break missingId;
        }
        // id holds court_name, titlebar_container or xiaoxi_list, whichever lookup returned null
        // first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
