/*
 * Stand-in for BigImageViewer's ProgressPieIndicator (com.github.piasy:ProgressPieIndicator, not
 * served): a determinate progress bar in place of the pie.
 */
package com.github.piasy.biv.indicator.progresspie;

import android.view.View;
import android.widget.ProgressBar;

import com.github.piasy.biv.indicator.ProgressIndicator;
import com.github.piasy.biv.view.BigImageView;

public class ProgressPieIndicator implements ProgressIndicator {
    private ProgressBar bar;

    @Override
    public View getView(BigImageView parent) {
        bar = new ProgressBar(parent.getContext(), null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        return bar;
    }

    @Override
    public void onStart() {
        bar.setProgress(0);
    }

    @Override
    public void onProgress(int progress) {
        bar.setProgress(progress);
    }

    @Override
    public void onFinish() {
        bar.setProgress(100);
    }
}
