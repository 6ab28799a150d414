/*
 * Holds the four views of one attachment row: type icon, loading icon, name text and state text.
 * The constructor has ButterKnife fill the annotated fields from the given row view, and
 * ButterKnife does this through the matching AttachmentViewHolder_ViewBinding class.
 */
package com.syrorix.informationcollection.beans;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.R;

public class AttachmentViewHolder {
    @BindView(R.id.attachment_type)
    public ImageView attachmentType;
    @BindView(R.id.attachment_loading)
    public ImageView attachmentLoading;
    @BindView(R.id.attachment_name)
    public TextView attachmentName;
    @BindView(R.id.state)
    public TextView state;

    public AttachmentViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
