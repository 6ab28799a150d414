/*
 * Wraps the two_shift layout: a LinearLayout root holding a separator TextView, two LinearLayouts
 * named as shifts, and a name and a time TextView for each shift. Inflating always goes through
 * bind, which resolves all seven children by id before constructing the binding. Because only bind
 * calls the private constructor, a binding instance never holds a null field.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;

import androidx.viewbinding.ViewBinding;

public final class TwoShiftBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView sepText;

    public final LinearLayout shift1;

    public final LinearLayout shift2;

    public final TextView shiftName1;

    public final TextView shiftName2;

    public final TextView shiftTime1;

    public final TextView shiftTime2;

    /**
     * Only bind calls this, after every argument has passed a null check. The argument order is
     * separator, both shift layouts, both names, then both times. Swapping two arguments of the
     * same type would still compile but would bind views to the wrong fields.
     */
    private TwoShiftBinding(LinearLayout linearLayout, TextView textView, LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.rootView = linearLayout;
        this.sepText = textView;
        this.shift1 = linearLayout2;
        this.shift2 = linearLayout3;
        this.shiftName1 = textView2;
        this.shiftName2 = textView3;
        this.shiftTime1 = textView4;
        this.shiftTime2 = textView5;
    }

    
    /**
     * Checks run in a fixed order: sep_text, shift1, shift2, shift_name1, shift_name2,
     * shift_time1, shift_time2. The first missing id in that order is the one reported. For
     * example, if both shift_name2 and shift_time1 are absent, the NullPointerException names
     * shift_name2 and the later lookups never run.
     */
    public static TwoShiftBinding bind(View view) {
        TextView textView = (TextView) view.findViewById(R.id.sep_text);
        if (textView != null) {
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.shift1);
            if (linearLayout != null) {
                LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.shift2);
                if (linearLayout2 != null) {
                    TextView textView2 = (TextView) view.findViewById(R.id.shift_name1);
                    if (textView2 != null) {
                        TextView textView3 = (TextView) view.findViewById(R.id.shift_name2);
                        if (textView3 != null) {
                            TextView textView4 = (TextView) view.findViewById(R.id.shift_time1);
                            if (textView4 != null) {
                                TextView textView5 = (TextView) view.findViewById(R.id.shift_time2);
                                if (textView5 != null) {
                                    return new TwoShiftBinding((LinearLayout) view, textView, linearLayout, linearLayout2, textView2, textView3, textView4, textView5);
                                }
                                // getResourceName turns the numeric id back into its
                                // package-qualified resource name for the message.
                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.shift_time2)));
                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.shift_time1)));
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.shift_name2)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.shift_name1)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.shift2)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.shift1)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.sep_text)));
    }

    
    public static TwoShiftBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * The inflater never attaches the view itself; the parent, if given, only shapes the root's
     * layout parameters. attachToParent may be true only when viewGroup is non-null, because
     * addView is called on it directly.
     */
    public static TwoShiftBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.two_shift, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
