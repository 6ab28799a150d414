// Stand-in for noober's background library (not served): builds a GradientDrawable from a solid
// colour, a stroke and a corner radius.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableCreator {
    public static class Builder {
        private Integer solidColor;
        private int strokeColor;
        private float strokeWidth;
        private float cornersRadius;

        public Builder setSolidColor(int color) {
            solidColor = color;
            return this;
        }

        public Builder setStrokeColor(int color) {
            strokeColor = color;
            return this;
        }

        public Builder setStrokeWidth(float width) {
            strokeWidth = width;
            return this;
        }

        public Builder setCornersRadius(float radius) {
            cornersRadius = radius;
            return this;
        }

        public Drawable build() {
            GradientDrawable d = new GradientDrawable();
            if (solidColor != null) {
                d.setColor(solidColor);
            }
            if (strokeWidth > 0) {
                d.setStroke(Math.round(strokeWidth), strokeColor);
            }
            d.setCornerRadius(cornersRadius);
            return d;
        }
    }
}
