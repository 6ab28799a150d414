/*
 * Configures a TwinklingRefreshLayout with a preset pull-down header and a loading footer, so each
 * place that uses it gets the same look.
 */
package com.syrorix.informationcollection.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.syrorix.informationcollection.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

public class NFRefreshLayout extends TwinklingRefreshLayout {
    public NFRefreshLayout(Context context) {
        this(context,null);
    }

    public NFRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The shorter constructors chain here, so the header, disabled top overscroll, automatic
     * load-more and footer are set however the view is created.
     */
    public NFRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SinaRefreshView headerView = new SinaRefreshView(context);
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(0xff745D5C);
        headerView.setBackgroundColor(getResources().getColor(R.color.graybackgroundcolor));

        setHeaderView(headerView);
        setOverScrollTopShow(false);
        setAutoLoadMore(true);

        LoadingView loadingView = new LoadingView(context);
        setBottomView(loadingView);
    }
}
