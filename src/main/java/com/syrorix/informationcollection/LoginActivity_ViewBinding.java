/*
 * Connects LoginActivity's view fields to its layout and disconnects them again. The constructor
 * finds each id in the given root view, checks its type and stores it in the matching field, and
 * unbind sets every one of those fields back to null. One instance serves one bind and unbind
 * pair, because unbind clears the stored target and a second call then throws.
 */
package com.syrorix.informationcollection;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Uses the window's decor view as the root, so every id is looked up across the whole activity
   * layout.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws at bind time, and the message names the
    // field.
    target.userid = Utils.findRequiredViewAsType(source, R.id.userid, "field 'userid'", EditText.class);
    target.clearPhone = Utils.findRequiredViewAsType(source, R.id.clear_phone, "field 'clearPhone'", ImageView.class);
    target.useridContainer = Utils.findRequiredViewAsType(source, R.id.userid_container, "field 'useridContainer'", RelativeLayout.class);
    // phoneSep is declared as a plain View, so only its presence is checked, not its type.
    target.phoneSep = Utils.findRequiredView(source, R.id.phone_sep, "field 'phoneSep'");
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.closeEye = Utils.findRequiredViewAsType(source, R.id.close_eye, "field 'closeEye'", ImageView.class);
    target.loginNow = Utils.findRequiredViewAsType(source, R.id.login_now, "field 'loginNow'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.community = Utils.findRequiredViewAsType(source, R.id.community, "field 'community'", EditText.class);
    target.clearWords = Utils.findRequiredViewAsType(source, R.id.clear_words, "field 'clearWords'", ImageView.class);
    target.communityContainer = Utils.findRequiredViewAsType(source, R.id.community_container, "field 'communityContainer'", RelativeLayout.class);
    target.communityList = Utils.findRequiredViewAsType(source, R.id.community_list, "field 'communityList'", RecyclerView.class);
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersion'", TextView.class);
    target.xilinProtocol = Utils.findRequiredViewAsType(source, R.id.xilin_protocol, "field 'xilinProtocol'", TextView.class);
    target.xilinPrivateProtocol = Utils.findRequiredViewAsType(source, R.id.xilin_private_protocol, "field 'xilinPrivateProtocol'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target doubles as the bound flag; a second unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so any code that touches
    // them after unbind will hit null.
    target.userid = null;
    target.clearPhone = null;
    target.useridContainer = null;
    target.phoneSep = null;
    target.password = null;
    target.closeEye = null;
    target.loginNow = null;
    target.title = null;
    target.community = null;
    target.clearWords = null;
    target.communityContainer = null;
    target.communityList = null;
    target.appVersion = null;
    target.xilinProtocol = null;
    target.xilinPrivateProtocol = null;
  }
}
