/*
 * Connects an AttachmentViewHolder to its row view. The constructor looks up each required view by
 * id and stores it in the holder's public fields, and unbind later clears those fields again.
 */
package com.syrorix.informationcollection.beans;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.R;

public class AttachmentViewHolder_ViewBinding implements Unbinder {
    private AttachmentViewHolder target;

    public AttachmentViewHolder_ViewBinding(AttachmentViewHolder target, View source) {
        this.target = target;

        // Each lookup must find a view of the given type, and the quoted field name is used only
        // to label the error when it does not.
        target.attachmentType = Utils.findRequiredViewAsType(source, R.id.attachment_type, "field 'attachmentType'", ImageView.class);
        target.attachmentLoading = Utils.findRequiredViewAsType(source, R.id.attachment_loading, "field 'attachmentLoading'", ImageView.class);
        target.attachmentName = Utils.findRequiredViewAsType(source, R.id.attachment_name, "field 'attachmentName'", TextView.class);
        target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    }

    @Override
    public void unbind() {
        AttachmentViewHolder target = this.target;
        // A second call finds the target already null and throws, so each binding can be unbound
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.attachmentType = null;
        target.attachmentLoading = null;
        target.attachmentName = null;
        target.state = null;
    }
}
