/*
 * Builds a round background that shows normalColor at rest and pressedColor when touched. On
 * Lollipop and later it returns a ripple tinted with pressedColor, with the default oval as
 * content and a white oval as the mask that keeps the ripple inside the circle. Earlier versions
 * get a state list that switches to a pressedColor oval when pressed or focused.
 */
package com.syrorix.component.common.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.util.StateSet;

public class ThemeUtil {
    public static Drawable createSimpleSelectorCircleDrawable(int size, int normalColor, int pressedColor) {
        OvalShape ovalShape = new OvalShape();
        // Both drawables share this one shape, sized size by size.
        ovalShape.resize(size, size);
        ShapeDrawable defaultDrawable = new ShapeDrawable(ovalShape);
        defaultDrawable.getPaint().setColor(normalColor);
        ShapeDrawable pressedDrawable = new ShapeDrawable(ovalShape);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            pressedDrawable.getPaint().setColor(Color.WHITE);
            ColorStateList colors = new ColorStateList(new int[][]{StateSet.WILD_CARD}, new int[]{pressedColor});
            return new RippleDrawable(colors, defaultDrawable, pressedDrawable);
        } else {
            pressedDrawable.getPaint().setColor(pressedColor);
            StateListDrawable bg = new StateListDrawable();
            bg.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            bg.addState(new int[]{android.R.attr.state_focused}, pressedDrawable);
            // The wildcard matches every state, so it must be added last or it would hide the
            // pressed and focused entries.
            bg.addState(StateSet.WILD_CARD, defaultDrawable);
            return bg;
        }
    }
}
