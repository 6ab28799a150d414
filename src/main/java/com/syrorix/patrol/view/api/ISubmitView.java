/*
 * Callbacks for a submit flow: a loading indicator's show, dismiss and done states, warnings, and
 * an int-typed dismiss listener.
 */
package com.syrorix.patrol.view.api;

public interface ISubmitView extends IBaseView {
    void setDismissListener(int type);
    void showLoadingProgress();
    void loadingProgressDismiss();
    void loadingProgressDone();
    void showWarning(String msg);
}
