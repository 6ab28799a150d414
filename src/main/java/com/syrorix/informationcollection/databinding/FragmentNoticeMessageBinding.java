/*
 * Inflates or binds the fragment_notice_message layout and keeps its single required TextView next
 * to the RelativeLayout root. Both inflate paths end in bind, which throws if the version view is
 * absent.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentNoticeMessageBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView version;

    private FragmentNoticeMessageBinding(RelativeLayout rootView, TextView version) {
        this.rootView = rootView;
        this.version = version;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentNoticeMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentNoticeMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the new view, not the parent, is handed to bind. An
        // attach request with a null parent fails at addView.
        View view = inflater.inflate(R.layout.fragment_notice_message, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The root must be a RelativeLayout, or the cast on success throws ClassCastException.
     */
    public static FragmentNoticeMessageBinding bind(View rootView) {
        int id;
        missingId:
        {
            // With only one lookup, a failure here always names R.id.version.
            id = R.id.version;
            TextView version = (TextView) rootView.findViewById(id);
            if (version != null) {
                return new FragmentNoticeMessageBinding((RelativeLayout) rootView, version);
            }
            // Reached only when the lookup above returned null.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
