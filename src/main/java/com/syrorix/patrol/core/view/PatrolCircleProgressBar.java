/*
 * Draws a faint full ring, then a bright arc for the progress and the percentage text, all sized
 * from the view's smaller side.
 */
package com.syrorix.patrol.core.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Display-only ring showing a percentage (0..100) as an arc with the number in the middle.
 */
public class PatrolCircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public PatrolCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress, boolean animate) {
        // Values are clamped first: 150 becomes 100 and -5 becomes 0.
        int target = Math.max(0, Math.min(100, progress));
        if (!animate) {
            this.progress = target;
            invalidate();
            return;
        }
        // Animates from the value currently shown, so a second call mid-animation starts from
        // wherever the first has reached.
        ValueAnimator animator = ValueAnimator.ofInt(this.progress, target);
        animator.addUpdateListener(a -> {
            this.progress = (int) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the smaller side; a 200×200 view gets stroke 20 and an oval
        // from 20 to 180.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0x33FFFFFF);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(0xFFFFFFFF);
        // Starting at -90 degrees puts zero at twelve o'clock; each percent is 3.6 degrees, so 50
        // sweeps 180.
        canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(stroke * 2);
        // Text is twice the stroke size, and its baseline sits 0.7 stroke below centre so the
        // digits look vertically centred.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f + stroke * 0.7f, paint);
    }
}
