/*
 * Binds a schedule row layout with a LinearLayout root and eight TextViews: day1 through day7 and
 * name. Both inflate overloads inflate the layout and hand the root to bind. bind looks up day1 to
 * day7 and then name, each nested inside the previous success, and builds the binding only when
 * all eight are present. The first missing ID ends the search and is the one reported.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPersonSchedualBinding implements ViewBinding {
    public final TextView day1;
    public final TextView day2;
    public final TextView day3;
    public final TextView day4;
    public final TextView day5;
    public final TextView day6;
    public final TextView day7;
    public final TextView name;
    private final LinearLayout rootView;

    private ItemPersonSchedualBinding(LinearLayout rootView, TextView day1, TextView day2, TextView day3, TextView day4, TextView day5, TextView day6, TextView day7, TextView name) {
        this.rootView = rootView;
        this.day1 = day1;
        this.day2 = day2;
        this.day3 = day3;
        this.day4 = day4;
        this.day5 = day5;
        this.day6 = day6;
        this.day7 = day7;
        this.name = name;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Uses no parent and no attachment, so any layout parameters on the root are not resolved
     * against a container.
     */
    public static ItemPersonSchedualBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPersonSchedualBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout parameters; the root is added to it below and only when
        // attachToParent is true, so it is never added twice.
        View root = inflater.inflate(R.layout.item_person_schedual, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPersonSchedualBinding bind(View rootView) {
        // id is set before each lookup. If day1 to day3 are found but day4 is missing, id holds
        // R.id.day4, so the exception names day4, and day5, day6, day7 and name are never looked
        // up.
        int id = R.id.day1;
        TextView day1 = (TextView) rootView.findViewById(R.id.day1);
        if (day1 != null) {
            id = R.id.day2;
            TextView day2 = (TextView) rootView.findViewById(R.id.day2);
            if (day2 != null) {
                id = R.id.day3;
                TextView day3 = (TextView) rootView.findViewById(R.id.day3);
                if (day3 != null) {
                    id = R.id.day4;
                    TextView day4 = (TextView) rootView.findViewById(R.id.day4);
                    if (day4 != null) {
                        id = R.id.day5;
                        TextView day5 = (TextView) rootView.findViewById(R.id.day5);
                        if (day5 != null) {
                            id = R.id.day6;
                            TextView day6 = (TextView) rootView.findViewById(R.id.day6);
                            if (day6 != null) {
                                id = R.id.day7;
                                TextView day7 = (TextView) rootView.findViewById(R.id.day7);
                                if (day7 != null) {
                                    id = R.id.name;
                                    // name is checked last, after all seven day views, so a
                                    // missing name is reported only when every day view exists.
                                    TextView name = (TextView) rootView.findViewById(R.id.name);
                                    if (name != null) {
                                        // The constructor arguments follow the same order as the
                                        // fields; the root must be a LinearLayout or the cast
                                        // throws ClassCastException.
                                        return new ItemPersonSchedualBinding((LinearLayout) rootView, day1, day2, day3, day4, day5, day6, day7, name);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message; this line
        // is reached only after a failed lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
