/*
 * Extends the list-loading view with two more variants: an error shown as plain text, and an empty
 * state without custom text; it also adds a commit callback.
 */
package com.syrorix.patrol.view.api;

import com.syrorix.base.view.ProgressLayout;

public interface ILoadDataProgressView extends ILoadDataView{
    void showProgressLayoutError(String error, ProgressLayout.OnRetryListen listen);
    void showProgressLayoutEmpty(ProgressLayout.OnRetryListen listen);

    @Override
    void showProgressLayoutEmpty(String emptyText, ProgressLayout.OnRetryListen listen);

    void loadDateCommit();
}
