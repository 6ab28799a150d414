/*
 * Binds a message list item layout with a LinearLayout root and ten child views: layout
 * containers, text views, images and two app-specific views, NineGridImageView and
 * MaterialBadgeTextView. Either inflate overload inflates the layout and passes its root to bind.
 * bind resolves the ten IDs one after another, each nested inside the previous success, and
 * returns a binding only when all are present. Otherwise it throws an exception naming the first
 * ID it could not find. Each field is final and refers to the view found when the binding was
 * created.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.NineGridImageView;
import com.syrorix.informationcollection.customviews.MaterialBadgeTextView;

import androidx.viewbinding.ViewBinding;

/**
 * rootView is the only private field; callers reach the root through getRoot and every child
 * through its public field.
 */
public final class ItemPushMessageBinding implements ViewBinding {
    public final RelativeLayout contentContainer;
    public final TextView description;
    /**
     * Typed as NineGridImageView, so bind casts the found view to that class and throws
     * ClassCastException if the layout holds another type under group_header.
     */
    public final NineGridImageView groupHeader;
    public final FrameLayout messageContainer;
    public final FrameLayout rightArea;
    public final ImageView rightArrow;
    private final LinearLayout rootView;
    public final TextView time;
    public final TextView title;
    /**
     * Typed as MaterialBadgeTextView, so the view under unread_count must be that class for the
     * cast in bind to succeed.
     */
    public final MaterialBadgeTextView unreadCount;
    public final ImageView xiaoxiImg;

    private ItemPushMessageBinding(LinearLayout rootView, RelativeLayout contentContainer, TextView description, NineGridImageView groupHeader, FrameLayout messageContainer, FrameLayout rightArea, ImageView rightArrow, TextView time, TextView title, MaterialBadgeTextView unreadCount, ImageView xiaoxiImg) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.description = description;
        this.groupHeader = groupHeader;
        this.messageContainer = messageContainer;
        this.rightArea = rightArea;
        this.rightArrow = rightArrow;
        this.time = time;
        this.title = title;
        this.unreadCount = unreadCount;
        this.xiaoxiImg = xiaoxiImg;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout parameters are not resolved
     * against any container.
     */
    public static ItemPushMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPushMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false always returns the layout root, which bind needs. Attaching is left
        // to addView below, and a null parent with attachToParent true throws there.
        View root = inflater.inflate(R.layout.item_push_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPushMessageBinding bind(View rootView) {
        // id moves forward with each lookup. If content_container, description and group_header
        // are found but message_container is missing, the exception names message_container and
        // the six later IDs are never searched.
        int id = R.id.content_container;
        RelativeLayout contentContainer = (RelativeLayout) rootView.findViewById(R.id.content_container);
        if (contentContainer != null) {
            id = R.id.description;
            TextView description = (TextView) rootView.findViewById(R.id.description);
            if (description != null) {
                id = R.id.group_header;
                NineGridImageView groupHeader = (NineGridImageView) rootView.findViewById(R.id.group_header);
                if (groupHeader != null) {
                    id = R.id.message_container;
                    // message_container and right_area are both cast to FrameLayout; each cast
                    // fails with ClassCastException if the view under that ID is another layout
                    // type.
                    FrameLayout messageContainer = (FrameLayout) rootView.findViewById(R.id.message_container);
                    if (messageContainer != null) {
                        id = R.id.right_area;
                        FrameLayout rightArea = (FrameLayout) rootView.findViewById(R.id.right_area);
                        if (rightArea != null) {
                            id = R.id.right_arrow;
                            ImageView rightArrow = (ImageView) rootView.findViewById(R.id.right_arrow);
                            if (rightArrow != null) {
                                id = R.id.time;
                                TextView time = (TextView) rootView.findViewById(R.id.time);
                                if (time != null) {
                                    id = R.id.title;
                                    TextView title = (TextView) rootView.findViewById(R.id.title);
                                    if (title != null) {
                                        id = R.id.unread_count;
                                        MaterialBadgeTextView unreadCount = (MaterialBadgeTextView) rootView.findViewById(R.id.unread_count);
                                        if (unreadCount != null) {
                                            id = R.id.xiaoxi_img;
                                            // xiaoxi_img is the tenth and last lookup, so the
                                            // binding is built only after every earlier check has
                                            // passed.
                                            ImageView xiaoxiImg = (ImageView) rootView.findViewById(R.id.xiaoxi_img);
                                            if (xiaoxiImg != null) {
                                                // The root is cast to LinearLayout; the arguments
                                                // follow the order of the constructor parameters.
                                                return new ItemPushMessageBinding((LinearLayout) rootView, contentContainer, description, groupHeader, messageContainer, rightArea, rightArrow, time, title, unreadCount, xiaoxiImg);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first failed lookup; getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
