/*
 * Callbacks a presenter drives while loading a list: progress, error or empty states with a retry
 * listener, adding single items, content, clearing and completion.
 */
package com.syrorix.patrol.view.api;

import com.syrorix.base.view.ProgressLayout;

public interface ILoadDataView extends IBaseView {
    void showProgress();
    void showProgressLayoutError(Throwable e, ProgressLayout.OnRetryListen listen);
    void showProgressLayoutEmpty(String emptyText, ProgressLayout.OnRetryListen listen);
    void addItem(Object item);
    void showContent();
    void clear();
    void onCompleted();
}
