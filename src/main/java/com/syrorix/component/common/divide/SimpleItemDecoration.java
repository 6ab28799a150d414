/*
 * Reserves and paints separator lines for a RecyclerView. before and after decide, for each
 * adapter position, whether a line goes before the first item and after each item, and
 * getItemOffsets and onDraw both use them, so each painted line falls in space reserved for it.
 * The setters change the mode, thickness, colour, padding and the header and footer flags, and
 * take effect on the next layout and draw.
 */
package com.syrorix.component.common.divide;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a line of one colour between rows: horizontal lines in mode 0, vertical ones between
 * columns otherwise; optionally also before the first and after the last item. The padding shortens
 * each line at both ends.
 */
public class SimpleItemDecoration extends RecyclerView.ItemDecoration {
    public static final int MODE_HORIZONTAL = 0;
    /**
     * Any mode other than MODE_HORIZONTAL is laid out and drawn as vertical.
     */
    public static final int MODE_VERTICAL = 1;

    /**
     * The Paint's default colour applies until setColorDrawable is called.
     */
    private final Paint paint = new Paint();
    private int divideMode = MODE_HORIZONTAL;
    private int strokeWidth = 1;
    private boolean showHeader;
    private boolean showFooter;
    private int padding;

    public void setColorDrawable(int color) {
        paint.setColor(color);
    }

    public void setDivideMode(int mode) {
        divideMode = mode;
    }

    public void setStrokeWidth(int px) {
        strokeWidth = px;
    }

    public void showHeaderDecoration(boolean show) {
        showHeader = show;
    }

    public void showFooterDecoration(boolean show) {
        showFooter = show;
    }

    /**
     * Applies in both modes: it shortens horizontal lines at the left and right, and vertical ones
     * at the top and bottom.
     */
    public void setDivideVerticalPadding(int px) {
        padding = px;
    }

    private boolean before(int position) {
        return position == 0 && showHeader;
    }

    private boolean after(int position, int count) {
        // Every item but the last gets a trailing line, and the last gets one only with
        // showFooter. With 3 items and no footer, positions 0 and 1 get one.
        return position < count - 1 || showFooter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The state's count is used, which is the adapter count for this layout pass.
        int count = state.getItemCount();
        int start = before(position) ? strokeWidth : 0;
        int end = after(position, count) ? strokeWidth : 0;
        if (divideMode == MODE_HORIZONTAL) {
            outRect.set(0, start, 0, end);
        } else {
            outRect.set(start, 0, end, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (divideMode == MODE_HORIZONTAL) {
                // A padding of 16 on a child spanning x 0 to x 300 gives a line from 16 to 284.
                int left = child.getLeft() + padding;
                int right = child.getRight() - padding;
                if (before(position)) {
                    // The header line sits in the top offset, just above the first child.
                    c.drawRect(left, child.getTop() - strokeWidth, right, child.getTop(), paint);
                }
                if (after(position, count)) {
                    c.drawRect(left, child.getBottom(), right, child.getBottom() + strokeWidth, paint);
                }
            } else {
                int top = child.getTop() + padding;
                int bottom = child.getBottom() - padding;
                if (before(position)) {
                    c.drawRect(child.getLeft() - strokeWidth, top, child.getLeft(), bottom, paint);
                }
                if (after(position, count)) {
                    c.drawRect(child.getRight(), top, child.getRight() + strokeWidth, bottom, paint);
                }
            }
        }
    }
}
