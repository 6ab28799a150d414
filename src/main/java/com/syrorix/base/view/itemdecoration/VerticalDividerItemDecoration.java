/*
 * Divider for a horizontal list: each item that has a divider gets size pixels of right offset,
 * and the bar is drawn down the list's height in that gap.
 */
package com.syrorix.base.view.itemdecoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical gap right of each item of a horizontal list, inset at the top and the bottom by the
 * margins.
 */
public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {
    protected VerticalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected void setDividerOffset(Rect outRect) {
        outRect.set(0, 0, size, 0);
    }

    @Override
    protected Rect getDividerBounds(View child, RecyclerView parent) {
        // Adding the translation keeps the bar beside an item that is being animated.
        int left = child.getRight() + (int) child.getTranslationX();
        // marginStart trims the top and marginEnd the bottom: a height of 200 with no padding and
        // margins of 10 gives y 10 to y 190.
        return new Rect(left, parent.getPaddingTop() + marginStart,
                left + size, parent.getHeight() - parent.getPaddingBottom() - marginEnd);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        public Builder(Context context) {
            super(context);
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
