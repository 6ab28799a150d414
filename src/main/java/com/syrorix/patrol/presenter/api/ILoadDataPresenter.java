/*
 * Loads a paged list from a server and feeds it to a progress-layout view, with subclasses
 * supplying only the request for a given page. loadData asks getObservable for the current page,
 * runs it on the IO scheduler and delivers results on the Android main thread. A reply with code
 * 200 fills the list, 404 shows the empty layout, and any other code or a thrown error shows the
 * error layout. onRefresh and onLoadMore move the shared pageIndex before loading. If a later page
 * fails, pageIndex is stepped back so the next load-more asks for the same page again.
 */
package com.syrorix.patrol.presenter.api;

import android.text.TextUtils;

import com.syrorix.net.model.Result;
import com.syrorix.patrol.view.api.ILoadDataProgressView;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public abstract class ILoadDataPresenter<T> {
    /**
     * Subscription of the latest request; onSubscribe disposes the one before it, so only one load
     * stays live per presenter.
     */
    private Disposable disposable;
    protected ILoadDataProgressView iView;
    /**
     * One-based page number; the value 1 marks a first-page load, which clears the list and may
     * show the empty or error layout.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    public ILoadDataPresenter(ILoadDataProgressView iView) {
        this.iView = iView;
    }

    /**
     * The arguments go to getObservable unchanged and are captured by the retry callbacks, so a
     * retry repeats the same query.
     */
    public void loadData(final Object... objects) {
        Observable<Result<ArrayList<T>>> getObservable = getObservable(pageIndex, pageSize, objects);
        // A null observable means the subclass refused the arguments; nothing is subscribed and
        // the view gets no completion callback from here.
        if (getObservable == null) {
            return;
        }
        getObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Result<ArrayList<T>>>() {
            @Override
            public void onComplete() {
                iView.loadDateCommit();
            }

            @Override
            public void onNext(Result<ArrayList<T>> result) {
                // Called for every reply, whatever its code, so the view can stop its loading
                // indicator before the list is updated.
                iView.onCompleted();
                switch (result.getRet()) {
                    case 200: {
                        iView.showContent();
                        // Page 1 replaces the list contents; later pages append to what is already
                        // shown.
                        if (pageIndex == 1) {
                            iView.clear();
                        }
                        Stream.of(result.getData()).forEach(iView::addItem);
                        break;
                    }
                    case 404: {
                        if (pageIndex == 1) {
                            iView.clear();
                            iView.showProgressLayoutEmpty(() -> retryEmpty(objects));
                        }
                        // Rollback example: load-more moves pageIndex from 1 to 2, and the server
                        // answers 404, so pageIndex returns to 1 and the list is left as it was;
                        // the next load-more requests page 2 again.
                        if (pageIndex > 1) pageIndex--;
                        break;
                    }
                    default: {
                        if (pageIndex == 1) {
                            iView.clear();
                            iView.showProgressLayoutError(result.getMsg(), () -> retryMessageError(objects));
                        }
                        if (pageIndex > 1) pageIndex--;
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                iView.onCompleted();
                // On a later page the list is kept and only pageIndex is rolled back; the error
                // layout replaces the list only when the failed load was the first page.
                if (pageIndex == 1) {
                    iView.clear();
                    if (TextUtils.isEmpty(e.getMessage())) {
                        iView.showProgressLayoutError("未知错误", () -> retryUnknownError(objects));
                    } else {
                        iView.showProgressLayoutError(e, () -> retryError(objects));
                    }
                }
                if (pageIndex > 1) pageIndex--;
                // onComplete is not called after onError, so the commit callback is sent here as
                // well.
                iView.loadDateCommit();
            }

            // Each retry reloads with the saved arguments and the current pageIndex, which is 1
            // whenever these layouts are shown.
            private void retryEmpty(Object[] objects) {
                loadData(objects);
            }

            private void retryMessageError(Object[] objects) {
                loadData(objects);
            }

            private void retryError(Object[] objects) {
                loadData(objects);
            }

            private void retryUnknownError(Object[] objects) {
                loadData(objects);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // The view also receives the disposable, so it can cancel the request.
                iView.markDisposable(d);
                // Drop the previous request before tracking the new one
                if (disposable != null) {
                    disposable.dispose();
                    disposable = null;
                }
                disposable = d;
            }
        });
    }

    public void onRefresh(Object... objects) {
        // A refresh always restarts from the first page, so a successful reply clears the old
        // items.
        pageIndex = 1;
        loadData(objects);
    }

    public void onLoadMore(Object... objects) {
        // The page is advanced before the request and rolled back in the callbacks if that page
        // fails.
        pageIndex++;
        loadData(objects);
    }

    /**
     * Return null to skip the load, for example when the arguments are invalid.
     */
    protected abstract Observable<Result<ArrayList<T>>> getObservable(int pageIndex, int pageSize, Object... objects);
}
