/*
 * Stacks three state views, a loading indicator, an error screen and an empty screen, as children
 * of a FrameLayout and switches which one is visible. Both constructors add them in that fixed
 * order, and init() picks them back up by child index each time a show method runs. Each show
 * method makes one view visible and hides the other two, fading alpha on API 13 and above, and can
 * write an optional message into the error or empty text. Tapping the error or empty view returns
 * to the loading state and then calls the registered retry listener.
 */
package com.syrorix.base.view.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syrorix.base.R;
import com.syrorix.base.view.ProgressLayout.OnRetryListen;

import java.util.Locale;

/**
 * @Description: 默认loading，失败，空界面视图控制器
 */
public class ProgressLayout extends FrameLayout {
    /**
     * These view and text fields stay null until init() runs, and each call to init() sets them
     * again from children 0, 1 and 2.
     */
    private View progressView;
    private View errorView; // 加载错误显示界面
    private TextView tvEmpty;
    private TextView tvError;
    private View emptyView; // 无数据显示界面
    /**
     * Called when the error or empty view is tapped; while it is null, such taps do nothing.
     */
    private OnRetryListen mRetryListen;


    /**
     * Adds the three default layouts in the order progress, error, empty, which is the child order
     * init() reads back. Inflating with attachToRoot false and then calling addView keeps the
     * layout parameters each root reads for this FrameLayout parent.
     */
    public ProgressLayout(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addView(inflater.inflate(R.layout.base_layout_default_progress, this, false));
        addView(inflater.inflate(R.layout.base_layout_default_error, this, false));
        addView(inflater.inflate(R.layout.base_layout_default_empty, this, false));
    }

    /**
     * Keeps the same child order as the other constructor, but each layout can be replaced through
     * the base_progressLayout, base_errorLayout and base_emptyLayout attributes; an attribute that
     * is not set falls back to the default layout.
     */
    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.base_ProgressLayout);

        addView(inflater.inflate(typedArray.getResourceId(R.styleable.base_ProgressLayout_base_progressLayout,
                R.layout.base_layout_default_progress), this, false));
        addView(inflater.inflate(typedArray.getResourceId(R.styleable.base_ProgressLayout_base_errorLayout,
                R.layout.base_layout_default_error), this, false));
        addView(inflater.inflate(typedArray.getResourceId(R.styleable.base_ProgressLayout_base_emptyLayout,
                R.layout.base_layout_default_empty), this, false));

        // The TypedArray has to be recycled after use, and nothing reads it after this point.
        typedArray.recycle();
    }

    /**
     * Returns null until init() or one of the show methods has run.
     */
    public View getErrorView() {
        return errorView;
    }

    public View getProgressView() {
        return progressView;
    }

    /**
     * Looks up the three children by index and binds the retry click handlers. Every show method
     * calls it first, so the fields are set before they are used. The error and empty layouts each
     * need a TextView with id android.R.id.empty, because messages are written there.
     */
    public void init() {
        progressView = getChildAt(0);

        errorView = getChildAt(1);
        tvError = errorView.findViewById(android.R.id.empty);

        emptyView = getChildAt(2);
        tvEmpty = emptyView.findViewById(android.R.id.empty);


        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Progress is shown before onRetry runs. If the listener switches to another state
                // synchronously, that later state is the one left on screen.
                if (mRetryListen != null) {
                    showProgress(true);
                    mRetryListen.onRetry();
                }
            }
        });
        emptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRetryListen != null) {
                    showProgress(true);
                    mRetryListen.onRetry();
                }
            }
        });
    }

    public void setOnRetryListen(OnRetryListen retryListen) {
        this.mRetryListen = retryListen;
    }

    /**
     * The view being shown becomes VISIBLE at once and fades to full alpha. The other two are set
     * GONE at once and their alpha is animated to 0, so the next time one of them is shown it
     * fades in from zero. The end listeners set the final visibility again.
     */
    @TargetApi(13)
    public void showEmpty(final String message) {
        init();

        // On Honeycomb MR2 and later, animate the transitions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            progressView.setVisibility(View.GONE);
            progressView.animate().setDuration(shortAnimTime).alpha(0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            progressView.setVisibility(View.GONE);
                        }
                    });

            errorView.setVisibility(View.GONE);
            errorView.animate().setDuration(shortAnimTime).alpha(0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            errorView.setVisibility(View.GONE);
                        }
                    });

            emptyView.setVisibility(View.VISIBLE);
            emptyView.animate().setDuration(shortAnimTime).alpha(1f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // A null or empty message leaves the text as it was, either the
                            // layout's own text or an earlier message. The text only changes once
                            // the fade-in ends.
                            if (!TextUtils.isEmpty(message))
                                tvEmpty.setText(message);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    });
        } else {
            // ... else do a simpler non-animated show/hide.
            progressView.setVisibility(View.GONE);
            // Below API 13 the views switch at once, and this branch does not apply the message.
            errorView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs the same transitions as showEmpty, but here the error view is the one shown and the
     * other two are hidden.
     */
    @TargetApi(13)
    public void showError(final String message) {
        init();
        // On Honeycomb MR2 and later, animate the transitions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            progressView.setVisibility(View.GONE);
            progressView.animate().setDuration(shortAnimTime).alpha(0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            progressView.setVisibility(View.GONE);
                        }
                    });

            errorView.setVisibility(View.VISIBLE);
            errorView.animate().setDuration(shortAnimTime).alpha(1f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Formatting with "%s" gives back the message text unchanged, so
                            // "timeout" stays "timeout".
                            if (!TextUtils.isEmpty(message))
                                tvError.setText(String.format(Locale.CHINA, "%s", message));
                            errorView.setVisibility(View.VISIBLE);
                        }
                    });

            emptyView.setVisibility(View.GONE);
            emptyView.animate().setDuration(shortAnimTime).alpha(0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            emptyView.setVisibility(View.GONE);
                        }
                    });
        } else {
            // ... else do a simpler non-animated show/hide.
            progressView.setVisibility(View.GONE);
            // As in showEmpty, this pre-API-13 path does not apply the message.
            errorView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }


    /**
     * With show true, the progress view fades in and the other two hide. With show false, all
     * three end up GONE and alpha 0, leaving only the layout's own background;
     * ProgressLayoutHelper.showContent uses this to clear the overlay before removing it.
     */
    @TargetApi(13)
    public void showProgress(final boolean show) {
        init();
        // On Honeycomb MR2 and later, animate the transitions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            progressView.setVisibility(show ? View.VISIBLE : View.GONE);
            progressView.animate().setDuration(shortAnimTime)
                    .alpha(show ? 1f : 0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            progressView.setVisibility(show ? View.VISIBLE : View.GONE);
                        }
                    });

            errorView.setVisibility(View.GONE);
            errorView.animate().setDuration(shortAnimTime).alpha(0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            errorView.setVisibility(View.GONE);
                        }
                    });

            emptyView.setVisibility(View.GONE);
            emptyView.animate().setDuration(shortAnimTime).alpha(0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            emptyView.setVisibility(View.GONE);
                        }
                    });
        } else {
            // ... else do a simpler non-animated show/hide.
            //noinspection SuspiciousNameCombination
            progressView.setVisibility(show ? View.VISIBLE : View.GONE);
            errorView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }
    }

}
