/*
 * Binds UserInfomationCollectionActivity's form views into its fields and routes clicks on six of
 * them to the activity's single onViewClicked(View), which must therefore tell them apart by the
 * clicked view. Views that get a listener are also kept in private fields so that unbind can
 * detach the listeners after nulling the activity's fields. Construction must happen after the
 * layout is set, and unbind may run only once.
 */
package com.syrorix.informationcollection;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;

public class UserInfomationCollectionActivity_ViewBinding implements Unbinder {
  private UserInfomationCollectionActivity target;

  /**
   * Kept only so that unbind can clear the listeners; they are non-null from construction until
   * unbind.
   */
  private View nextStepBoundView; 
  private View identityContainerBoundView; 
  private View buildingNoBoundView; 
  private View houseNoBoundView; 
  private View cardTypeContainerBoundView; 
  private View unitContainerBoundView; 

  @UiThread
  public UserInfomationCollectionActivity_ViewBinding(UserInfomationCollectionActivity target) {
    // Uses the window's decor view as the search root, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  @UiThread
  public UserInfomationCollectionActivity_ViewBinding(final UserInfomationCollectionActivity target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.idNum = Utils.findRequiredViewAsType(source, R.id.id_num, "field 'idNum'", EditText.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    View view;
    // Views with a click handler are first found untyped, so the same instance can be cast into
    // the field and also stored for unbind; the description names both the field and the method
    // for error messages.
    view = Utils.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'onViewClicked'");
    target.nextStep = Utils.castView(view, R.id.next_step, "field 'nextStep'", TextView.class);
    nextStepBoundView = view;
    // ButterKnife's debouncing listener ignores further clicks, on this or any other debouncing
    // view, until a runnable it posts to the main thread re-enables them, so a quick double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so that onViewClicked can branch on its id.
        target.onViewClicked(clicked);
      }
    });
    target.identity = Utils.findRequiredViewAsType(source, R.id.identity, "field 'identity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.identity_container, "field 'identityContainer' and method 'onViewClicked'");
    target.identityContainer = Utils.castView(view, R.id.identity_container, "field 'identityContainer'", LinearLayout.class);
    identityContainerBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.building_no, "field 'buildingNo' and method 'onViewClicked'");
    target.buildingNo = Utils.castView(view, R.id.building_no, "field 'buildingNo'", TextView.class);
    buildingNoBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_no, "field 'houseNo' and method 'onViewClicked'");
    target.houseNo = Utils.castView(view, R.id.house_no, "field 'houseNo'", TextView.class);
    houseNoBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", EditText.class);
    target.telephone = Utils.findRequiredViewAsType(source, R.id.telephone, "field 'telephone'", EditText.class);
    target.buildingAndHouseContainer = Utils.findRequiredViewAsType(source, R.id.building_and_house_container, "field 'buildingAndHouseContainer'", LinearLayout.class);
    // The separators are looked up as plain View, with no type check beyond that.
    target.buildingAndHouseSep = Utils.findRequiredView(source, R.id.building_and_house_sep, "field 'buildingAndHouseSep'");
    target.cardType = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'cardType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_type_container, "field 'cardTypeContainer' and method 'onViewClicked'");
    target.cardTypeContainer = Utils.castView(view, R.id.card_type_container, "field 'cardTypeContainer'", LinearLayout.class);
    cardTypeContainerBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.carTypeTips = Utils.findRequiredViewAsType(source, R.id.car_type_tips, "field 'carTypeTips'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    target.unitTips = Utils.findRequiredViewAsType(source, R.id.unit_tips, "field 'unitTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unit_container, "field 'unitContainer' and method 'onViewClicked'");
    target.unitContainer = Utils.castView(view, R.id.unit_container, "field 'unitContainer'", LinearLayout.class);
    unitContainerBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This is the last lookup; if any earlier one threw, the fields after it stay unset and no
    // later listener is attached.
    target.unitSep = Utils.findRequiredView(source, R.id.unit_sep, "field 'unitSep'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfomationCollectionActivity target = this.target;
    // Clearing this.target first makes a repeated unbind throw here, before it reaches the
    // listener removal on views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.idNum = null;
    target.userName = null;
    target.nextStep = null;
    target.identity = null;
    target.identityContainer = null;
    target.buildingNo = null;
    target.houseNo = null;
    target.phoneNum = null;
    target.telephone = null;
    target.buildingAndHouseContainer = null;
    target.buildingAndHouseSep = null;
    target.cardType = null;
    target.cardTypeContainer = null;
    target.carTypeTips = null;
    target.unit = null;
    target.unitTips = null;
    target.unitContainer = null;
    target.unitSep = null;

    // Detaching the listeners drops their captured reference to the activity, and nulling the
    // stored views lets them be collected with the layout.
    nextStepBoundView.setOnClickListener(null);
    nextStepBoundView = null;
    identityContainerBoundView.setOnClickListener(null);
    identityContainerBoundView = null;
    buildingNoBoundView.setOnClickListener(null);
    buildingNoBoundView = null;
    houseNoBoundView.setOnClickListener(null);
    houseNoBoundView = null;
    cardTypeContainerBoundView.setOnClickListener(null);
    cardTypeContainerBoundView = null;
    unitContainerBoundView.setOnClickListener(null);
    unitContainerBoundView = null;
  }
}
