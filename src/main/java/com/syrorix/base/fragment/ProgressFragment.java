/*
 * Wraps a subclass's content layout in a container that can show progress, empty or error states.
 * onCreateView inflates the wrapper layout once and reuses it whenever the view is recreated,
 * first detaching it from any old parent. onViewCreated then finds the ProgressLayout and, only on
 * the first pass, inflates getLayoutResID() into it. The show helpers switch what the container
 * displays and set or clear its retry listener, so they work only after onViewCreated has assigned
 * progressLayout.
 */
package com.syrorix.base.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syrorix.base.R;
import com.syrorix.base.view.ProgressLayout;
import com.syrorix.net.http.ExceptionHandler;

public abstract class ProgressFragment extends BaseFragment {
    /**
     * Kept across onDestroyView, so returning from the back stack reuses the same view tree and
     * its already inflated content.
     */
    private View rootView;
    public ProgressLayout progressLayout;

    public ProgressFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.base_fragment_progress, container, false);
        }
        // A cached view may still be attached to the previous container; detaching it first avoids
        // the IllegalStateException that ViewGroup.addView throws for a child that already has a
        // parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Because rootView is reused, a second onViewCreated would otherwise add the content
        // again; this check limits content insertion to once per fragment instance.
        if (progressLayout != null) {
            return;
        }
        progressLayout = (ProgressLayout) view.findViewById(R.id.progress_layout);
        // Inflated without a parent, so any layout params on the content's root element are
        // dropped and replaced below with match_parent in both directions.
        View contentView = LayoutInflater.from(getActivity()).inflate(getLayoutResID(), null);
        if (contentView != null) {
            progressLayout.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    protected void showProgress() {
        progressLayout.showProgress(true);
    }

    protected void showContent() {
        progressLayout.showProgress(false);
    }

    /**
     * Passing null clears any retry listener left over from an earlier empty or error state.
     */
    protected void showEmpty() {
        progressLayout.setOnRetryListen(null);
        progressLayout.showEmpty(null);
    }

    protected void showEmpty(String desc) {
        progressLayout.setOnRetryListen(null);
        progressLayout.showEmpty(desc);
    }

    protected void showEmpty(ProgressLayout.OnRetryListen retryListen) {
        progressLayout.setOnRetryListen(retryListen);
        progressLayout.showEmpty(null);
    }

    protected void showEmpty(String desc, ProgressLayout.OnRetryListen retryListen) {
        progressLayout.setOnRetryListen(retryListen);
        progressLayout.showEmpty(desc);
    }

    /**
     * When the throwable or the listener is null, nothing changes and the current display remains;
     * the message shown is whatever ExceptionHandler.handle returns for e.
     */
    protected void showError(Throwable e, ProgressLayout.OnRetryListen retryListen) {
        if (e == null || retryListen == null)
            return;
        progressLayout.setOnRetryListen(retryListen);
        progressLayout.showError(ExceptionHandler.handle(e));
    }

    protected void showError(String msg, ProgressLayout.OnRetryListen retryListen) {
        // The same guard applies to null or empty message text.
        if (TextUtils.isEmpty(msg) || retryListen == null)
            return;
        progressLayout.setOnRetryListen(retryListen);
        progressLayout.showError(msg);
    }

    protected abstract int getLayoutResID();
}
