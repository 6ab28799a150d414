/*
 * Base of the list dividers. A Builder collects size, colour, margins and the last-divider flag,
 * and the constructor copies them into final fields and a fill Paint. For each item, hasDivider
 * decides whether it gets a divider, and both getItemOffsets and onDraw ask it, so the reserved
 * space and the drawn rectangle agree. Subclasses supply only the offset and the bounds; this
 * class does the looping and the choice.
 */
package com.syrorix.base.view.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider of one colour between the items of a list, drawn in the space that getItemOffsets
 * leaves. The last item gets one only with showLastDivider.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Divider thickness in pixels, used both as the item offset and as the drawn rectangle's
     * thickness.
     */
    protected final int size;
    protected final int marginStart;
    protected final int marginEnd;
    protected final boolean showLastDivider;
    protected final Paint paint = new Paint();

    protected FlexibleDividerDecoration(Builder<?> builder) {
        size = builder.size;
        marginStart = builder.marginStart;
        marginEnd = builder.marginEnd;
        showLastDivider = builder.showLastDivider;
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * A child with no adapter position, such as one being removed, or a list with no adapter gets
     * no divider. With 5 items, positions 0 to 3 get one; position 4 gets one only with
     * showLastDivider.
     */
    protected boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return false;
        }
        return showLastDivider || position < adapter.getItemCount() - 1;
    }

    /** The offsets of one item that has a divider. */
    protected abstract void setDividerOffset(Rect outRect);

    /** The divider's bounds beside one child. */
    protected abstract Rect getDividerBounds(View child, RecyclerView parent);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(view, parent)) {
            setDividerOffset(outRect);
        } else {
            // Zeroed explicitly so an item without a divider takes no extra space.
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited; onDraw paints beneath the items, inside the space
        // getItemOffsets reserved.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent)) {
                c.drawRect(getDividerBounds(child, parent), paint);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public abstract static class Builder<T extends Builder<T>> {
        protected final Context context;
        private int size = 1;
        private int color = 0xFFDDDDDD;
        private int marginStart;
        private int marginEnd;
        private boolean showLastDivider;

        public Builder(Context context) {
            this.context = context;
        }

        public T size(int size) {
            this.size = size;
            return (T) this;
        }

        public T color(int color) {
            this.color = color;
            return (T) this;
        }

        public T margin(int margin) {
            return margin(margin, margin);
        }

        public T margin(int start, int end) {
            this.marginStart = start;
            this.marginEnd = end;
            return (T) this;
        }

        public T showLastDivider() {
            this.showLastDivider = true;
            return (T) this;
        }
    }
}
