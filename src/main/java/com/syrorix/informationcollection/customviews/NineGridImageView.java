package com.syrorix.informationcollection.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The group-avatar grid of a message row (item_push_message's group_header). The rows of this app
 * keep it hidden, so it shows nothing of its own.
 */
public class NineGridImageView extends FrameLayout {
    public NineGridImageView(Context context) {
        super(context);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
