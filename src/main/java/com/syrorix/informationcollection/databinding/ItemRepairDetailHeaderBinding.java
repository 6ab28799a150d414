/*
 * Looks up the views of the item_repair_detail_header layout once and keeps them as public final
 * fields, so callers can reach each widget without calling findViewById themselves. Control runs
 * one way: either inflate overload builds the view tree and hands its root to bind, or a caller
 * passes an already inflated root straight to bind. bind checks the views in a fixed order. It
 * either returns a holder with every field set or throws with the resource name of the first view
 * it could not find. Fields are set once in the private constructor, and the root must be a
 * LinearLayout.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.NFNineGridView;

import androidx.viewbinding.ViewBinding;

/**
 * No field of an instance is ever null, because bind builds an instance only after every lookup
 * has passed its null test.
 */
public final class ItemRepairDetailHeaderBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as LinearLayout rather
   * than as a plain View.
   */
  private final LinearLayout rootView;

  public final TextView close;

  public final TextView contentText;

  public final TextView customDegree;

  public final TextView customerSuggestion;

  public final TextView customerSuggestionIndecator;

  public final TextView degreeIndecator;

  public final RelativeLayout feeContainer;

  public final TextView feeCount;

  public final RelativeLayout feeCountContainer;

  /**
   * Typed as a plain View, so bind accepts whatever widget class carries this id in the layout.
   */
  public final View feeSep;

  public final TextView feeType;

  public final LinearLayout feedbackContainer;

  public final TextView feedbackRemarks;

  public final TextView feedbackRemarksIndecator;

  public final TextView feedbackTime;

  public final TextView feedbackTimeIndecator;

  public final TextView handleNow;

  /**
   * Both image-grid fields use the NFNineGridView type, so a layout change to either id must keep
   * that class or the cast in bind fails.
   */
  public final NFNineGridView imgGrid;

  public final TextView indicator;

  public final TextView operateTime;

  public final TextView operateTimeIndecator;

  public final TextView operator;

  public final TextView operatorIndecator;

  public final TextView orderNum;

  public final TextView phoneCall;

  public final TextView processResult;

  public final NFNineGridView processResultImgs;

  public final TextView repairType;

  public final LinearLayout resultContainer;

  public final TextView resultTips;

  public final TextView state;

  public final TextView time;

  public final ImageView userHeader;

  public final TextView userInfo;

  /**
   * Private, so bind is the only way to get an instance; it stores the references as given and
   * checks nothing itself, relying on bind's null tests.
   */
  private ItemRepairDetailHeaderBinding(LinearLayout rootView, TextView close,
      TextView contentText, TextView customDegree, TextView customerSuggestion,
      TextView customerSuggestionIndecator, TextView degreeIndecator, RelativeLayout feeContainer,
      TextView feeCount, RelativeLayout feeCountContainer, View feeSep, TextView feeType,
      LinearLayout feedbackContainer, TextView feedbackRemarks, TextView feedbackRemarksIndecator,
      TextView feedbackTime, TextView feedbackTimeIndecator, TextView handleNow,
      NFNineGridView imgGrid, TextView indicator, TextView operateTime,
      TextView operateTimeIndecator, TextView operator, TextView operatorIndecator,
      TextView orderNum, TextView phoneCall, TextView processResult, NFNineGridView processResultImgs,
      TextView repairType, LinearLayout resultContainer, TextView resultTips, TextView state,
      TextView time, ImageView userHeader, TextView userInfo) {
    this.rootView = rootView;
    this.close = close;
    this.contentText = contentText;
    this.customDegree = customDegree;
    this.customerSuggestion = customerSuggestion;
    this.customerSuggestionIndecator = customerSuggestionIndecator;
    this.degreeIndecator = degreeIndecator;
    this.feeContainer = feeContainer;
    this.feeCount = feeCount;
    this.feeCountContainer = feeCountContainer;
    this.feeSep = feeSep;
    this.feeType = feeType;
    this.feedbackContainer = feedbackContainer;
    this.feedbackRemarks = feedbackRemarks;
    this.feedbackRemarksIndecator = feedbackRemarksIndecator;
    this.feedbackTime = feedbackTime;
    this.feedbackTimeIndecator = feedbackTimeIndecator;
    this.handleNow = handleNow;
    this.imgGrid = imgGrid;
    this.indicator = indicator;
    this.operateTime = operateTime;
    this.operateTimeIndecator = operateTimeIndecator;
    this.operator = operator;
    this.operatorIndecator = operatorIndecator;
    this.orderNum = orderNum;
    this.phoneCall = phoneCall;
    this.processResult = processResult;
    this.processResultImgs = processResultImgs;
    this.repairType = repairType;
    this.resultContainer = resultContainer;
    this.resultTips = resultTips;
    this.state = state;
    this.time = time;
    this.userHeader = userHeader;
    this.userInfo = userInfo;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout; it is the same object that bind
   * cast from its argument.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and its layout_ attributes have no parent
   * to build LayoutParams from.
   */
  public static ItemRepairDetailHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRepairDetailHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from parent
    // while leaving the root detached. inflate therefore returns the layout root rather than
    // parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.item_repair_detail_header, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayout holding these ids, whether inflated here or
   * elsewhere. A missing view gives a NullPointerException naming the first absent id in lookup
   * order. A view of the wrong class gives a ClassCastException instead.
   */
  public static ItemRepairDetailHeaderBinding bind(View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path below, and the
    // block's last statement returns. The label and the local String missingId sit in separate
    // Java namespaces, so the shared name does not clash.
    missingId: {
      // id is set before each lookup so that, on a break, it already names the view that failed;
      // assigning it after the check would report the previous view's id.
      id = R.id.close;
      // Assigning to a TextView variable inserts a cast, so if the layout puts another widget
      // class under this id, a ClassCastException is thrown here rather than the missing-view
      // error.
      TextView close = rootView.findViewById(R.id.close);
      if (close == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = rootView.findViewById(R.id.content_text);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.custom_degree;
      TextView customDegree = rootView.findViewById(R.id.custom_degree);
      if (customDegree == null) {
        break missingId;
      }

      id = R.id.customer_suggestion;
      TextView customerSuggestion = rootView.findViewById(R.id.customer_suggestion);
      if (customerSuggestion == null) {
        break missingId;
      }

      id = R.id.customer_suggestion_indecator;
      TextView customerSuggestionIndecator = rootView.findViewById(R.id.customer_suggestion_indecator);
      if (customerSuggestionIndecator == null) {
        break missingId;
      }

      id = R.id.degree_indecator;
      TextView degreeIndecator = rootView.findViewById(R.id.degree_indecator);
      if (degreeIndecator == null) {
        break missingId;
      }

      id = R.id.fee_container;
      RelativeLayout feeContainer = rootView.findViewById(R.id.fee_container);
      if (feeContainer == null) {
        break missingId;
      }

      id = R.id.fee_count;
      TextView feeCount = rootView.findViewById(R.id.fee_count);
      if (feeCount == null) {
        break missingId;
      }

      id = R.id.fee_count_container;
      RelativeLayout feeCountContainer = rootView.findViewById(R.id.fee_count_container);
      if (feeCountContainer == null) {
        break missingId;
      }

      id = R.id.fee_sep;
      // Looked up as a plain View, so no cast can fail for this id; only its absence is checked.
      View feeSep = rootView.findViewById(R.id.fee_sep);
      if (feeSep == null) {
        break missingId;
      }

      id = R.id.fee_type;
      TextView feeType = rootView.findViewById(R.id.fee_type);
      if (feeType == null) {
        break missingId;
      }

      id = R.id.feedback_container;
      LinearLayout feedbackContainer = rootView.findViewById(R.id.feedback_container);
      if (feedbackContainer == null) {
        break missingId;
      }

      id = R.id.feedback_remarks;
      TextView feedbackRemarks = rootView.findViewById(R.id.feedback_remarks);
      if (feedbackRemarks == null) {
        break missingId;
      }

      id = R.id.feedback_remarks_indecator;
      TextView feedbackRemarksIndecator = rootView.findViewById(R.id.feedback_remarks_indecator);
      if (feedbackRemarksIndecator == null) {
        break missingId;
      }

      id = R.id.feedback_time;
      TextView feedbackTime = rootView.findViewById(R.id.feedback_time);
      if (feedbackTime == null) {
        break missingId;
      }

      id = R.id.feedback_time_indecator;
      TextView feedbackTimeIndecator = rootView.findViewById(R.id.feedback_time_indecator);
      if (feedbackTimeIndecator == null) {
        break missingId;
      }

      id = R.id.handle_now;
      TextView handleNow = rootView.findViewById(R.id.handle_now);
      if (handleNow == null) {
        break missingId;
      }

      id = R.id.img_grid;
      NFNineGridView imgGrid = rootView.findViewById(R.id.img_grid);
      if (imgGrid == null) {
        break missingId;
      }

      id = R.id.indicator;
      TextView indicator = rootView.findViewById(R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.operate_time;
      TextView operateTime = rootView.findViewById(R.id.operate_time);
      if (operateTime == null) {
        break missingId;
      }

      id = R.id.operate_time_indecator;
      TextView operateTimeIndecator = rootView.findViewById(R.id.operate_time_indecator);
      if (operateTimeIndecator == null) {
        break missingId;
      }

      id = R.id.operator;
      TextView operator = rootView.findViewById(R.id.operator);
      if (operator == null) {
        break missingId;
      }

      id = R.id.operator_indecator;
      TextView operatorIndecator = rootView.findViewById(R.id.operator_indecator);
      if (operatorIndecator == null) {
        break missingId;
      }

      id = R.id.order_num;
      TextView orderNum = rootView.findViewById(R.id.order_num);
      if (orderNum == null) {
        break missingId;
      }

      id = R.id.phone_call;
      TextView phoneCall = rootView.findViewById(R.id.phone_call);
      if (phoneCall == null) {
        break missingId;
      }

      id = R.id.process_result;
      TextView processResult = rootView.findViewById(R.id.process_result);
      if (processResult == null) {
        break missingId;
      }

      id = R.id.process_result_imgs;
      NFNineGridView processResultImgs = rootView.findViewById(R.id.process_result_imgs);
      if (processResultImgs == null) {
        break missingId;
      }

      id = R.id.repair_type;
      TextView repairType = rootView.findViewById(R.id.repair_type);
      if (repairType == null) {
        break missingId;
      }

      id = R.id.result_container;
      LinearLayout resultContainer = rootView.findViewById(R.id.result_container);
      if (resultContainer == null) {
        break missingId;
      }

      id = R.id.result_tips;
      TextView resultTips = rootView.findViewById(R.id.result_tips);
      if (resultTips == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = rootView.findViewById(R.id.state);
      if (state == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(R.id.time);
      if (time == null) {
        break missingId;
      }

      id = R.id.user_header;
      ImageView userHeader = rootView.findViewById(R.id.user_header);
      if (userHeader == null) {
        break missingId;
      }

      id = R.id.user_info;
      TextView userInfo = rootView.findViewById(R.id.user_info);
      if (userInfo == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast throws ClassCastException if the
      // layout root is not a LinearLayout. Arguments must follow the constructor's parameter
      // order, because many share the TextView type and a swap would still compile while binding
      // the wrong widgets.
      return new ItemRepairDetailHeaderBinding((LinearLayout) rootView, close, contentText,
          customDegree, customerSuggestion, customerSuggestionIndecator, degreeIndecator,
          feeContainer, feeCount, feeCountContainer, feeSep, feeType, feedbackContainer,
          feedbackRemarks, feedbackRemarksIndecator, feedbackTime, feedbackTimeIndecator, handleNow,
          imgGrid, indicator, operateTime, operateTimeIndecator, operator, operatorIndecator,
          orderNum, phoneCall, processResult, processResultImgs, repairType, resultContainer,
          resultTips, state, time, userHeader, userInfo);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, a
    // missing time view is reported with the entry name time under type id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always surfaces as NullPointerException, so callers that catch only other
    // exception types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
