/*
 * Stand-in for TwinklingRefreshLayout's RefreshListenerAdapter (com.lcodecore, not served).
 */
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }
}
