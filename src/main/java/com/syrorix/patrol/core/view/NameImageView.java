package com.syrorix.patrol.core.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.syrorix.patrol.core.util.AppUtil;

/**
 * Avatar of a person: the last two characters of the name on a coloured circle, replaced by the
 * photo when there is one.
 */
public class NameImageView extends AppCompatImageView {

    public NameImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String name) {
        Glide.with(getContext()).clear(this); // a recycled row drops the photo still loading for its last name
        setContentDescription(name);
        setImageBitmap(AppUtil.nameToDrawable(getContext(), name));
    }

    public void setPhotoUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).into(this);
        }
    }
}
