/*
 * Stand-in for BigImageViewer's BigImageView (com.github.piasy:BigImageViewer, not served): loads a
 * Uri through the BigImageViewer loader and shows the file in the view that its ImageViewFactory
 * makes, with a progress indicator while loading and a failure image when loading fails.
 */
package com.github.piasy.biv.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.indicator.ProgressIndicator;
import com.github.piasy.biv.loader.ImageLoader;

import java.io.File;

public class BigImageView extends FrameLayout implements ImageLoader.Callback {
    private ImageViewFactory imageViewFactory = new ImageViewFactory();
    private ProgressIndicator progressIndicator;
    private View progressView;
    private Drawable failureImage;
    private View mainView;
    private File currentImageFile;

    public BigImageView(Context context) {
        super(context);
    }

    /**
     * In this stub the XML attributes go only to FrameLayout, so a failure image or initial scale
     * type written in layout XML is ignored, unlike the library's BigImageView, which reads its
     * own attributes from the layout.
     */
    public BigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BigImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageViewFactory(ImageViewFactory factory) {
        imageViewFactory = factory == null ? new ImageViewFactory() : factory;
    }

    public void setProgressIndicator(ProgressIndicator indicator) {
        progressIndicator = indicator;
    }

    public void setFailureImage(Drawable drawable) {
        failureImage = drawable;
    }

    public void showImage(Uri uri) {
        currentImageFile = null;
        BigImageViewer.imageLoader().loadImage(hashCode(), uri, this);
    }

    public File getCurrentImageFile() {
        return currentImageFile;
    }

    public SubsamplingScaleImageView getSSIV() {
        return mainView instanceof SubsamplingScaleImageView ? (SubsamplingScaleImageView) mainView : null;
    }

    private void setMainView(View view) {
        if (mainView != null) {
            removeView(mainView);
        }
        mainView = view;
        if (view != null) {
            addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onCacheHit(int imageType, File image) {
        currentImageFile = image;
    }

    @Override
    public void onCacheMiss(int imageType, File image) {
        currentImageFile = image;
    }

    @Override
    public void onStart() {
        if (progressIndicator != null && progressView == null) {
            progressView = progressIndicator.getView(this);
            addView(progressView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
            progressIndicator.onStart();
        }
    }

    @Override
    public void onProgress(int progress) {
        if (progressView != null) {
            progressIndicator.onProgress(progress);
        }
    }

    @Override
    public void onFinish() {
        if (progressView != null) {
            progressIndicator.onFinish();
            removeView(progressView);
            progressView = null;
        }
    }

    @Override
    public void onSuccess(File image) {
        View view = imageViewFactory.createMainView(getContext(), ImageViewFactory.imageType(image), image, 0);
        if (view instanceof SubsamplingScaleImageView) {
            ((SubsamplingScaleImageView) view).setImage(ImageSource.uri(Uri.fromFile(image)));
        }
        setMainView(view);
    }

    @Override
    public void onFail(Exception error) {
        if (failureImage != null) {
            ImageView failure = new ImageView(getContext());
            failure.setScaleType(ImageView.ScaleType.CENTER);
            failure.setImageDrawable(failureImage);
            setMainView(failure);
        }
    }
}
