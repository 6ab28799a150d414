/*
 * A FrameLayout that inflates cust_title into itself through view binding and offers setters for
 * the left, centre and right parts of the bar. Click listeners go on the left and right
 * containers, not on the image or text inside them, so the whole area responds.
 */
package com.syrorix.informationcollection.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.syrorix.informationcollection.databinding.CustTitleBinding;

/**
 * The screens' title bar (layout cust_title): a left button, a centre text and a right part.
 */
public class CustTitle extends FrameLayout {
    private final CustTitleBinding binding;

    public CustTitle(Context context) {
        this(context, null);
    }

    public CustTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToParent true makes the inflated views children of this FrameLayout, so nothing
        // else has to add the binding's root.
        binding = CustTitleBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setCenterText(String text) {
        binding.titleCenterText.setText(text);
    }

    public void setLeftImage(int resId) {
        binding.titleLeftImage.setImageResource(resId);
        // Setting an image also makes it visible; no method hides it again.
        binding.titleLeftImage.setVisibility(View.VISIBLE);
    }

    public void setOnClickLeftListener(View.OnClickListener listener) {
        binding.titleLeft.setOnClickListener(listener);
    }

    public void setRightImage(int resId) {
        binding.titleRightImage.setImageResource(resId);
        binding.titleRightImage.setVisibility(View.VISIBLE);
    }

    public void setRightText(String text) {
        binding.titleRightText.setText(text);
    }

    public void setOnClickRightListener(View.OnClickListener listener) {
        binding.titleRight.setOnClickListener(listener);
    }

    /** Turns the right button on or off (off while a submit runs). */
    public void setRightTextViewEnable(boolean enable) {
        // Both the container and its text are switched, so the text's own enabled state follows
        // the button's.
        binding.titleRight.setEnabled(enable);
        binding.titleRightText.setEnabled(enable);
    }
}
