/*
 * Fills the activity's title, confirm and buyInList fields by looking each id up under the source
 * view, failing at once if a view is missing or of the wrong type. unbind nulls those fields again
 * and may run only once.
 */
package com.syrorix.informationcollection;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class AddBuyInActivity_ViewBinding implements Unbinder {
    private AddBuyInActivity target;

    public AddBuyInActivity_ViewBinding(AddBuyInActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddBuyInActivity_ViewBinding(AddBuyInActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
        target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
        target.buyInList = Utils.findRequiredViewAsType(source, R.id.buy_in_list, "field 'buyInList'", SwipeRecyclerView.class);
    }

    @Override
    public void unbind() {
        AddBuyInActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.confirm = null;
        target.buyInList = null;
    }
}
