/*
 * Binds the item_yeweihui_notification_detail_header layout to typed fields. It has a LinearLayout
 * root holding TextViews, an ImageView, an inner LinearLayout and a custom NFNineGridView. Each
 * inflate path ends in bind, which can also wrap a root inflated elsewhere. bind looks up the
 * eleven child ids in field order before calling the private constructor. The object therefore
 * exists only when every child is present with the class its field declares. The first lookup that
 * returns null ends the process with a NullPointerException carrying that id's resource name.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.NFNineGridView;

import androidx.viewbinding.ViewBinding;

public final class ItemYeweihuiNotificationDetailHeaderBinding implements ViewBinding {
  /**
   * The header's outer view, exposed only through getRoot. bind casts whatever view it receives to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView acceptServiceCommit;

  /**
   * Typed as LinearLayout, so the attachment_container id must sit on a LinearLayout or a
   * subclass, or the assignment in bind fails.
   */
  @NonNull
  public final LinearLayout attachmentContainer;

  @NonNull
  public final TextView award;

  @NonNull
  public final TextView commitNum;

  @NonNull
  public final TextView contentTitle;

  /**
   * NFNineGridView comes from the app's customviews package. Its lookup is checked for null like
   * every other child.
   */
  @NonNull
  public final NFNineGridView imgGrid;

  @NonNull
  public final TextView noticeContent;

  @NonNull
  public final TextView pubDate;

  @NonNull
  public final TextView serviceTime;

  @NonNull
  public final ImageView userHeader;

  @NonNull
  public final TextView userInfo;

  /**
   * Private. bind is the only caller and passes only references it has already checked.
   */
  private ItemYeweihuiNotificationDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView acceptServiceCommit, @NonNull LinearLayout attachmentContainer,
      @NonNull TextView award, @NonNull TextView commitNum, @NonNull TextView contentTitle,
      @NonNull NFNineGridView imgGrid, @NonNull TextView noticeContent, @NonNull TextView pubDate,
      @NonNull TextView serviceTime, @NonNull ImageView userHeader, @NonNull TextView userInfo) {
    this.rootView = rootView;
    this.acceptServiceCommit = acceptServiceCommit;
    this.attachmentContainer = attachmentContainer;
    this.award = award;
    this.commitNum = commitNum;
    this.contentTitle = contentTitle;
    this.imgGrid = imgGrid;
    this.noticeContent = noticeContent;
    this.pubDate = pubDate;
    this.serviceTime = serviceTime;
    this.userHeader = userHeader;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYeweihuiNotificationDetailHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the header root gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYeweihuiNotificationDetailHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it create layout params for the root while leaving the
    // decision to attach with attachToParent.
    View root = inflater.inflate(R.layout.item_yeweihui_notification_detail_header, parent, false);
    if (attachToParent) {
      // The root is added before bind runs. The outcome does not depend on this, because lookups
      // stay within root's own subtree.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYeweihuiNotificationDetailHeaderBinding bind(@NonNull View rootView) {
    // A missing view stores its id and leaves the block to report it below.
    int id;
    missingId: {
      // Lookups follow field order. With both img_grid and user_info missing, the block exits at
      // img_grid, the sixth check, and user_info is never searched.
      TextView acceptServiceCommit = rootView.findViewById(R.id.accept_service_commit);
      if (acceptServiceCommit == null) {
        id = R.id.accept_service_commit;
        break missingId;
      }

      LinearLayout attachmentContainer = rootView.findViewById(R.id.attachment_container);
      if (attachmentContainer == null) {
        id = R.id.attachment_container;
        break missingId;
      }

      TextView award = rootView.findViewById(R.id.award);
      if (award == null) {
        id = R.id.award;
        break missingId;
      }

      TextView commitNum = rootView.findViewById(R.id.commit_num);
      if (commitNum == null) {
        id = R.id.commit_num;
        break missingId;
      }

      TextView contentTitle = rootView.findViewById(R.id.content_title);
      if (contentTitle == null) {
        id = R.id.content_title;
        break missingId;
      }

      // The inferred generic type of findViewById makes this assignment cast to NFNineGridView. A
      // different view class under img_grid fails with a ClassCastException, not a null check.
      NFNineGridView imgGrid = rootView.findViewById(R.id.img_grid);
      if (imgGrid == null) {
        id = R.id.img_grid;
        break missingId;
      }

      TextView noticeContent = rootView.findViewById(R.id.notice_content);
      if (noticeContent == null) {
        id = R.id.notice_content;
        break missingId;
      }

      TextView pubDate = rootView.findViewById(R.id.pub_date);
      if (pubDate == null) {
        id = R.id.pub_date;
        break missingId;
      }

      TextView serviceTime = rootView.findViewById(R.id.service_time);
      if (serviceTime == null) {
        id = R.id.service_time;
        break missingId;
      }

      ImageView userHeader = rootView.findViewById(R.id.user_header);
      if (userHeader == null) {
        id = R.id.user_header;
        break missingId;
      }

      TextView userInfo = rootView.findViewById(R.id.user_info);
      if (userInfo == null) {
        id = R.id.user_info;
        break missingId;
      }

      return new ItemYeweihuiNotificationDetailHeaderBinding((LinearLayout) rootView,
          acceptServiceCommit, attachmentContainer, award, commitNum, contentTitle, imgGrid,
          noticeContent, pubDate, serviceTime, userHeader, userInfo);
    }
    // getResourceName turns the stored int into the full resource name, for example one ending in
    // id/service_time, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
