package com.syrorix.base.activity;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base activity of the patrol screens. Subclasses call initView and initData themselves after
 * setContentView; the subscriptions they mark are disposed when the screen is destroyed. Swiping
 * back is not offered, so setSwipeBackEnable has nothing to switch.
 */
public class SwipeBackActivity extends AppCompatActivity {
    public String TAG = getClass().getSimpleName();
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected void initView() {
    }

    protected void initData() {
    }

    public void markDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void setSwipeBackEnable(boolean enable) {
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
