/*
 * Wires the activity's view fields to views found by id in a given root view, and nulls them all
 * again in unbind. The one-argument constructor uses the activity window's decor view as that
 * root. Each lookup is required, so ButterKnife's Utils fails at bind time when an id is absent or
 * its view has another type, rather than leaving a null field. The string passed with each lookup
 * only names the field in that failure message.
 */
package com.syrorix.informationcollection;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MaterialManagementActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and reset to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private MaterialManagementActivity target;

    public MaterialManagementActivity_ViewBinding(MaterialManagementActivity target) {
        // The decor view is the top of the window's hierarchy, so any id in the activity's content
        // layout can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public MaterialManagementActivity_ViewBinding(MaterialManagementActivity target, View source) {
        this.target = target;

        // This field is looked up under the court_list id, whose name differs from the field's own
        // name.
        target.neighberList = Utils.findRequiredViewAsType(source, R.id.court_list, "field 'neighberList'", XRecyclerView.class);
        target.titleLeftImage = Utils.findRequiredViewAsType(source, R.id.title_left_image, "field 'titleLeftImage'", ImageView.class);
        target.titleLeftText = Utils.findRequiredViewAsType(source, R.id.title_left_text, "field 'titleLeftText'", TextView.class);
        target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", RelativeLayout.class);
        target.titleCenterText = Utils.findRequiredViewAsType(source, R.id.title_center_text, "field 'titleCenterText'", TextView.class);
        target.titleCenterImage = Utils.findRequiredViewAsType(source, R.id.title_center_image, "field 'titleCenterImage'", ImageView.class);
        target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", RelativeLayout.class);
        target.titleRightImage = Utils.findRequiredViewAsType(source, R.id.title_right_image, "field 'titleRightImage'", ImageView.class);
        target.addRepair = Utils.findRequiredViewAsType(source, R.id.add_repair, "field 'addRepair'", ImageView.class);
        target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", RelativeLayout.class);
        // Unlike the other lookups, this one takes any View type, so no type check is made for the
        // separator.
        target.titleSep = Utils.findRequiredView(source, R.id.title_sep, "field 'titleSep'");
        target.titleContentContainer = Utils.findRequiredViewAsType(source, R.id.title_content_container, "field 'titleContentContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MaterialManagementActivity target = this.target;
        // A second unbind on the same binding throws here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding cannot be reused after this call.
        this.target = null;

        target.neighberList = null;
        target.titleLeftImage = null;
        target.titleLeftText = null;
        target.titleLeft = null;
        target.titleCenterText = null;
        target.titleCenterImage = null;
        target.titleCenter = null;
        target.titleRightImage = null;
        target.addRepair = null;
        target.titleRight = null;
        target.titleSep = null;
        target.titleContentContainer = null;
    }
}
