/*
 * Divider for a vertical list: each row that has a divider gets size pixels of bottom offset, and
 * the line is drawn across the list's width in that gap.
 */
package com.syrorix.base.view.itemdecoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal line under each row of a vertical list, inset on the left and the right by the
 * margins.
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {
    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected void setDividerOffset(Rect outRect) {
        outRect.set(0, 0, 0, size);
    }

    @Override
    protected Rect getDividerBounds(View child, RecyclerView parent) {
        // Adding the translation keeps the line under a row that is being animated.
        int top = child.getBottom() + (int) child.getTranslationY();
        // A width of 1080 with no padding and margins 16 and 24 gives a line from x 16 to x 1056.
        return new Rect(parent.getPaddingLeft() + marginStart, top,
                parent.getWidth() - parent.getPaddingRight() - marginEnd, top + size);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        public Builder(Context context) {
            super(context);
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
