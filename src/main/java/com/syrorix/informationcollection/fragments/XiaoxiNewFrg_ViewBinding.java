/*
 * ButterKnife binding for XiaoxiNewFrg. The constructor finds four required views by id (court
 * name, title bar, message list and outer container) and assigns them to the fragment's fields.
 * Each lookup throws if the view is missing or of another type. unbind sets all four fields to
 * null and clears its own target, so a second call throws IllegalStateException.
 */
package com.syrorix.informationcollection.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class XiaoxiNewFrg_ViewBinding implements Unbinder {
  private XiaoxiNewFrg target;

  public XiaoxiNewFrg_ViewBinding(XiaoxiNewFrg target, View source) {
    this.target = target;

    target.courtName = Utils.findRequiredViewAsType(source, R.id.court_name, "field 'courtName'", TextView.class);
    target.titlebarContainer = Utils.findRequiredViewAsType(source, R.id.titlebar_container, "field 'titlebarContainer'", RelativeLayout.class);
    target.xiaoxiList = Utils.findRequiredViewAsType(source, R.id.xiaoxi_list, "field 'xiaoxiList'", XRecyclerView.class);
    target.outerContainer = Utils.findRequiredViewAsType(source, R.id.outer_container, "field 'outerContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    XiaoxiNewFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courtName = null;
    target.titlebarContainer = null;
    target.xiaoxiList = null;
    target.outerContainer = null;
  }
}
