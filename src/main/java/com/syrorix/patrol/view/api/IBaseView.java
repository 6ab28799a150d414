/*
 * Contract every view implements: show an error string and accept an RxJava Disposable.
 */
package com.syrorix.patrol.view.api;

import io.reactivex.disposables.Disposable;

public interface IBaseView {
    void showError(String s);
    void markDisposable(Disposable disposable);
}
