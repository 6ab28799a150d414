/*
 * Binds the seven annotated view fields of IdcarNumInputActivity to views found by id, and clears
 * them again on unbind, which may run only once.
 */
package com.syrorix.informationcollection;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;

public class IdcarNumInputActivity_ViewBinding implements Unbinder {
  private IdcarNumInputActivity target;

  public IdcarNumInputActivity_ViewBinding(IdcarNumInputActivity target) {
    // Searches the window's decor view, so it must run after setContentView has installed the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public IdcarNumInputActivity_ViewBinding(IdcarNumInputActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different type, so
    // layout ids and field types must agree.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.recgnizeUserInfo = Utils.findRequiredViewAsType(source, R.id.recgnize_user_info, "field 'recgnizeUserInfo'", LinearLayout.class);
    target.cardType = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'cardType'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    target.cardTypeContainer = Utils.findRequiredViewAsType(source, R.id.card_type_container, "field 'cardTypeContainer'", LinearLayout.class);
    target.carTypeTips = Utils.findRequiredViewAsType(source, R.id.car_type_tips, "field 'carTypeTips'", TextView.class);
    target.idNum = Utils.findRequiredViewAsType(source, R.id.id_num, "field 'idNum'", EditText.class);
  }

  @Override
  public void unbind() {
    IdcarNumInputActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so no handler may touch them afterwards.
    target.title = null;
    target.recgnizeUserInfo = null;
    target.cardType = null;
    target.confirm = null;
    target.cardTypeContainer = null;
    target.carTypeTips = null;
    target.idNum = null;
  }
}
