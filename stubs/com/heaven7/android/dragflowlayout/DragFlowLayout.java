// Stand-in for heaven7's DragFlowLayout library (not served): a flow layout of item views made by a
// DragAdapter. Once beginDrag() is called, an item can be dragged onto another item's place to
// reorder the items, and a ClickToDeleteItemListenerImpl's view deletes its item when tapped.
package com.heaven7.android.dragflowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DragFlowLayout extends ViewGroup {
    static final int DRAG_STATE_IDLE = 1;
    static final int DRAG_STATE_DRAGGING = 2;
    static final int DRAG_STATE_DRAGGABLE = 3;

    public interface OnDragStateChangeListener {
        void onDragStateChange(DragFlowLayout dfl, int dragState);
    }

    DragAdapter<Object> adapter;
    private final DragItemManager itemManager = new DragItemManager(this);
    private final List<IViewObserver> observers = new ArrayList<>();
    private final List<View> prepared = new ArrayList<>();
    private ClickToDeleteItemListenerImpl deleteListener;
    private OnDragStateChangeListener stateListener;
    private int dragState = DRAG_STATE_IDLE;
    private View dragged;
    private float downX;
    private float downY;

    public DragFlowLayout(Context context) {
        this(context, null);
    }

    public DragFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setDragAdapter(DragAdapter<?> adapter) {
        this.adapter = (DragAdapter<Object>) adapter;
    }

    public void setOnItemClickListener(ClickToDeleteItemListenerImpl listener) {
        deleteListener = listener;
    }

    public void setOnDragStateChangeListener(OnDragStateChangeListener listener) {
        stateListener = listener;
    }

    public void addViewObserver(IViewObserver observer) {
        observers.add(observer);
    }

    public DragItemManager getDragItemManager() {
        return itemManager;
    }

    /** Makes count item views ahead, used by the next adds. */
    public void prepareItemsByCount(int count) {
        for (int i = prepared.size(); i < count; i++) {
            prepared.add(LayoutInflater.from(getContext()).inflate(adapter.getItemLayoutId(), this, false));
        }
    }

    /** Items can be dragged and deleted from now on. */
    public void beginDrag() {
        setDragState(DRAG_STATE_DRAGGABLE);
    }

    private void setDragState(int state) {
        if (state == dragState) {
            return;
        }
        dragState = state;
        for (int i = 0; i < getChildCount(); i++) {
            adapter.onBindData(getChildAt(i), dragState, adapter.getData(getChildAt(i)));
        }
        if (stateListener != null) {
            stateListener.onDragStateChange(this, state);
        }
    }

    void addItemView(int index, Object item) {
        final View view = prepared.isEmpty()
                ? LayoutInflater.from(getContext()).inflate(adapter.getItemLayoutId(), this, false)
                : prepared.remove(0);
        adapter.onBindData(view, dragState, item);
        if (deleteListener != null && view.findViewById(deleteListener.deleteViewId) != null) {
            view.findViewById(deleteListener.deleteViewId).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dragState != DRAG_STATE_IDLE) {
                        removeItemView(view, v);
                    }
                }
            });
        }
        addView(view, index);
        for (IViewObserver observer : new ArrayList<>(observers)) {
            observer.onAddView(view, index);
        }
    }

    private void removeItemView(View view, View deleteView) {
        int index = indexOfChild(view);
        Object item = adapter.getData(view);
        removeView(view);
        for (IViewObserver observer : new ArrayList<>(observers)) {
            observer.onRemoveView(view, index);
        }
        deleteListener.onDeleteSuccess(this, deleteView, item);
    }

    private int childAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (x >= c.getLeft() && x < c.getRight() && y >= c.getTop() && y < c.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int index = dragState == DRAG_STATE_IDLE ? -1 : childAt(ev.getX(), ev.getY());
                dragged = index < 0 ? null : getChildAt(index);
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged == null) {
                    break;
                }
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Dragging starts as soon as a finger that went down on an item moves past the
                // touch slop, with no long press; the library's layout waits for a long press
                // before it lets an item be dragged.
                if (dragState != DRAG_STATE_DRAGGING && Math.hypot(ev.getX() - downX, ev.getY() - downY) > slop) {
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    setDragState(DRAG_STATE_DRAGGING);
                }
                if (dragState == DRAG_STATE_DRAGGING) {
                    int target = childAt(ev.getX(), ev.getY());
                    if (target >= 0 && getChildAt(target) != dragged) {
                        removeViewInLayout(dragged);
                        addViewInLayout(dragged, target, dragged.getLayoutParams(), true);
                        requestLayout();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = null;
                if (dragState == DRAG_STATE_DRAGGING) {
                    setDragState(DRAG_STATE_DRAGGABLE);
                    return true;
                }
                break;
        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth();
            width = Math.max(width, x);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxWidth) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
