/*
 * Replaces the system soft keyboard for this field with a docked PlateKeyboardView. setup turns
 * off the IME on focus, builds the keyboard at 250 dp high and bottom-anchored, and finds a host
 * container in the activity window: a view tagged plate_parent, else the content frame. A tap on
 * the field calls attachKeyboard, which hides any IME and inserts the keyboard into that host.
 * detachKeyboard undoes this on focus loss, on the back key, or from the keyboard's done key. When
 * the context is not an Activity, no host is found and both calls return at once.
 */
package cn.com.obmenix.input;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Plate Text input
 */

public class PlateEditText extends AppCompatEditText {

    private PlateKeyboardView keyboard;
    /**
     * Touch position at ACTION_DOWN, in view pixels; onTouchEvent compares it with the ACTION_UP
     * position to tell a tap from a drag.
     */
    private float downX;
    private float downY;
    /**
     * Both in pixels; attachKeyboard subtracts them from the screen height to size the host's only
     * child.
     */
    private int statusBarHeight;
    private int keyboardHeight;
    private ViewGroup parentContainer;

    /**
     * Converts dp to pixels and truncates the fraction: 250 dp at density 2.75 is 687.5, returned
     * as 687.
     */
    static public int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * hide soft input
     *
     * @param context the context used to look up the input method service
     * @param input   the editable text view
     */
    static public void hideSoftKeyboard(Context context, View input) {
        if (context == null || input == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }

    public PlateEditText(Context context) {
        super(context);
        setup();
    }

    public PlateEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public PlateEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    private void setup() {
        // Focus alone no longer opens the system IME; the keyboard appears only through the tap
        // path in onTouchEvent.
        setShowSoftInputOnFocus(false);
        keyboard = new PlateKeyboardView(getContext());
        keyboard.setPlateEditText(this);
        // Looks up the platform status bar height; when the lookup returns 0, 24 dp is used
        // instead.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0)
            statusBarHeight = getResources().getDimensionPixelSize(resId);
        else
            statusBarHeight = dpToPx(getContext(), 24);
        keyboardHeight = dpToPx(getContext(), 250);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight);
        frameParams.gravity = Gravity.BOTTOM;
        keyboard.setLayoutParams(frameParams);
        keyboard.setEditText(PlateEditText.this);

        Activity activity = null;
        Context ctx1 = getContext();
        if (ctx1 instanceof Activity)
            activity = ((Activity) ctx1);
        // Without an Activity there is no window to search, so parentContainer stays null.
        if (activity == null)
            return;
        View decor = activity.getWindow().getDecorView();
        // A view tagged plate_parent lets the layout pick the host; otherwise the content frame is
        // used.
        parentContainer = (ViewGroup) decor.findViewWithTag("plate_parent");
        if (parentContainer == null) {
            parentContainer = (ViewGroup) decor.findViewById(android.R.id.content);
        }
    }

    private void attachKeyboard() {
        hideSoftKeyboard(getContext(), this);
        try {
            if (parentContainer == null)
                return;
            if (parentContainer instanceof FrameLayout) {
                // Exactly one child is required, so a second tap, with the keyboard already
                // present, adds nothing.
                if (parentContainer.getChildCount() == 1) {
                    View body = parentContainer.getChildAt(0);
                    ViewGroup.LayoutParams bodyLayout = body.getLayoutParams();
                    // Example: screen 1920 px, keyboard 687 px, status bar 66 px leaves the body
                    // 1167 px.
                    int screenHeight = getResources().getDisplayMetrics().heightPixels;
                    if (bodyLayout == null)
                        bodyLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight - keyboardHeight - statusBarHeight);
                    else
                        bodyLayout.height = screenHeight - keyboardHeight - statusBarHeight;
                    body.setLayoutParams(bodyLayout);
                    parentContainer.addView(keyboard);
                }
            } else if (parentContainer instanceof LinearLayout) {
                int count = parentContainer.getChildCount();
                if (count > 0) {
                    // Inserts at count - 1, ahead of the current last child.
                    parentContainer.addView(keyboard, count - 1);
                } else {
                    parentContainer.addView(keyboard);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Package-private so the keyboard's done key can call it. Runs on every focus loss, attached
     * or not, and resets the host's first child to full height.
     */
    void detachKeyboard() {
        try {
            if (parentContainer == null) {
                return;
            }

            if (parentContainer instanceof FrameLayout) {
                View body = parentContainer.getChildAt(0);
                ViewGroup.LayoutParams bodyLayout = body.getLayoutParams();
                if (bodyLayout == null)
                    bodyLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                bodyLayout.height = ViewGroup.LayoutParams.MATCH_PARENT;
                body.setLayoutParams(bodyLayout);
                parentContainer.removeView(keyboard);
            } else if (parentContainer instanceof LinearLayout) {
                parentContainer.removeView(keyboard);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, final int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (!focused)
            detachKeyboard();
    }

    @Override
    public boolean onKeyUp(final int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed only when the keyboard is the host's last child, as after a
            // FrameLayout attach or a LinearLayout that started empty; otherwise default handling
            // runs.
            if (parentContainer != null) {
                View last = parentContainer.getChildAt(parentContainer.getChildCount() - 1);
                if (last == keyboard) {
                    detachKeyboard();
                    return true;
                }
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP: {
                float upX = event.getX();
                float upY = event.getY();
                // Coordinates are in pixels. The keyboard attaches only when both axes moved under
                // 20 px, so a move of 5 px across and 100 px down does not count.
                if (Math.abs(upX - downX) < 20 && Math.abs(upY - downY) < 20) {
                    attachKeyboard();
                }
            }
            break;

        }
        // The event still reaches the base class, so focus and cursor placement work as for a
        // normal EditText.
        return super.onTouchEvent(event);
    }
}
