/*
 * Shows one image page in an image viewer, storing the page's position and data item. Click and
 * long-click handlers are attached only when a load reports a cache hit or miss, so item listeners
 * must be set before loading. Zoom limits and zoom enabling are passed to the inner view from
 * getSSIV(). When that view is absent, reads return fixed defaults and writes are dropped.
 */
package com.syrorix.component.image.viewer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.piasy.biv.view.BigImageView;
import com.syrorix.component.image.viewer.ViewData;
import com.syrorix.component.image.viewer.listener.OnItemClickListener;
import com.syrorix.component.image.viewer.listener.OnItemLongClickListener;

import java.io.File;

public class ScaleImageView extends BigImageView {
    /**Current view's position*/
    private int mPosition;
    /**Current view's data sources*/
    private ViewData mViewData;
    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;
    //Scale is not supported here: getScale always returns 1 and setScale does nothing
    public float getScale() {
        return 1.0f;
    }

    public void setScale(float scale) {
    }

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only non-null listeners are wired, so setting a listener back to null does not remove a
     * handler already registered. mPosition is read when the event fires, so a later setPosition
     * changes the reported index.
     */
    private void setListeners(){
        if (mItemClickListener != null){
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(mPosition,ScaleImageView.this);
                }
            });
        }
        if (mItemLongClickListener != null){
            setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mItemLongClickListener.onItemLongClick(mPosition,ScaleImageView.this);
                    // Returning true consumes the long press, so Android does not also deliver a
                    // click for it.
                    return true;
                }
            });
        }
    }

    @Override
    public void onCacheHit(int imageType, File image) {
        super.onCacheHit(imageType, image);
        // Handlers are reattached after each load result, and each call replaces the view's
        // previous click handlers.
        setListeners();
    }

    @Override
    public void onCacheMiss(int imageType, File image) {
        super.onCacheMiss(imageType, image);
        setListeners();
    }

    /**Releases the underlying image view's resources*/
    public void recycle(){
        // Before the inner view exists, recycle has nothing to release and returns.
        if (getSSIV() == null){
            return;
        }
        getSSIV().recycle();
    }

    public float getMaxScale() {
        if (getSSIV() == null){
            // With no inner view this returns 3 and getMinScale returns 1, while the matching
            // setters discard their values rather than keeping them for later.
            return 3f;
        }
        return getSSIV().getMaxScale();
    }

    public void setMaxScale(float maxScale) {
        if (getSSIV() == null){
            return;
        }
        getSSIV().setMaxScale(maxScale);
    }

    public float getMinScale() {
        if (getSSIV() == null){
            return 1f;
        }
        return getSSIV().getMinScale();
    }

    public void setMinScale(float minScale) {
        if (getSSIV() == null){
            return;
        }
        getSSIV().setMinScale(minScale);
    }

    public boolean isScaleable(){
        if (getSSIV() == null){
            // Reports false until the inner view exists, even if zoom would be enabled afterwards.
            return false;
        }
        return getSSIV().isZoomEnabled();
    }

    public void setScaleable(boolean enable){
        if (getSSIV() == null){
            return;
        }
        getSSIV().setZoomEnabled(enable);
    }

    public int getPosition() {
        return mPosition;
    }

    /**
     * This index is passed to both item listeners on click and long-click.
     */
    public void setPosition(int position) {
        this.mPosition = position;
    }

    public ViewData getViewData() {
        return mViewData;
    }

    public void setViewData(ViewData viewData) {
        this.mViewData = viewData;
    }

    /**
     * Takes effect only at the next cache hit or miss callback.
     */
    public void setOnViewClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }
}
