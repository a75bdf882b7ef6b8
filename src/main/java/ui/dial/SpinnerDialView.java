/*
 * Draws a simpler dial made of one thin ring, four tapered filled segments and a dashed black half
 * arc, and can rotate the whole view continuously around a given pivot. The constructor builds the
 * rotation animation before any size check, then derives sizes from the width and height. The
 * spinning flag can be set at any time but only acts while attached. setSpinning starts or clears
 * the animation when attached, and onAttachedToWindow applies the stored flag. setColor stores the
 * color and redraws only while attached.
 */
package ui.dial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import app.weather.SpinToggle;
import tint.ColorTarget;

public final class SpinnerDialView extends RelativeLayout implements ColorTarget, SpinToggle{

    public String color;
    public int size, strokeWidth, centerX, centerY, radius;
    public Paint paint;
    public Path path;
    public RectF bounds, outerRect, innerRect;
    public DashPathEffect dashEffect;
    public RotateAnimation spinAnimation;
    /**
     * spinning keeps the requested state even while detached; attached is true only between
     * onAttachedToWindow and onDetachedFromWindow.
     */
    public boolean spinning, attached = false;

    //constructor
    public SpinnerDialView(final Context context, String setColor, int w, int h, boolean spin, float xPoint, float yPoint) {
        super(context);
        // The pivot xPoint, yPoint is in pixels relative to this view. The view makes one linear
        // turn every 20000 ms, repeated without end.
        spinAnimation = new RotateAnimation(0, 360, xPoint, yPoint);
        spinAnimation.setInterpolator(new LinearInterpolator());
        spinAnimation.setRepeatCount(Animation.INFINITE);
        spinAnimation.setDuration(20000);
        spinning = spin;
        color = setColor;
        // The animation is already built, so setSpinning still works when this early return leaves
        // the geometry and paint unset.
        if (w == 0 || h == 0) return;
        size = w;
        // Example: w 600 and h 800 give strokeWidth 20, center (300, 400) and radius 290. onDraw's
        // base radius, radius - 1.5 strokeWidth, is then 260.
        strokeWidth = size / 30;
        centerX = size / 2;
        centerY = h / 2;
        radius = 0;
        if (size < h) {
            radius = centerX - (strokeWidth / 2);
        } else {
            radius = centerY - (strokeWidth / 2);
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bounds = new RectF();
        path = new Path();
        outerRect = new RectF();
        innerRect = new RectF();
        // Dashes 15 px on and 7 px off with phase 5; only the black half arc uses it.
        dashEffect = new DashPathEffect(new float[]{15, 7}, 5);
    }

    @Override
    public void setTypeface(Typeface typeface) {

    }

    @Override
    public void setColor(String hex) {
        this.color = hex;
        if (attached) invalidate();
    }

    @Override
    public void setSpinning(boolean bool) {
        spinning = bool;
        // While detached only the flag changes; onAttachedToWindow later starts or clears the
        // animation from it.
        if (attached) {
            if (spinning) {
                if (spinAnimation != null) startAnimation(spinAnimation);
            } else {
                clearAnimation();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (spinning) {
            if (spinAnimation != null) startAnimation(spinAnimation);
        } else {
            clearAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(strokeWidth / 7);
        paint.setColor(Color.parseColor("#" + this.color));
        paint.setStyle(Paint.Style.STROKE);
        // The paint is reused, so the dash set for the previous frame's half arc must be cleared
        // before the ring is drawn.
        paint.setPathEffect(null);
        // Thin ring, 2 px wide, at 260 - 40 = 220 in the example.
        bounds.set(
                centerX - (radius - strokeWidth - strokeWidth / 2) + strokeWidth * 2,
                centerY - (radius - strokeWidth - strokeWidth / 2) + strokeWidth * 2,
                centerX + (radius - strokeWidth - strokeWidth / 2) - strokeWidth * 2,
                centerY + (radius - strokeWidth - strokeWidth / 2) - strokeWidth * 2);
        canvas.drawArc(bounds, 0, 360, false, paint);
        outerRect.set(
                centerX - (radius - strokeWidth - strokeWidth / 2) + strokeWidth * 2,
                centerY - (radius - strokeWidth - strokeWidth / 2) + strokeWidth * 2,
                centerX + (radius - strokeWidth - strokeWidth / 2) - strokeWidth * 2,
                centerY + (radius - strokeWidth - strokeWidth / 2) - strokeWidth * 2);
        // Inner edge at 260 - 60 + 10 = 210, leaving a 10 px band for the four filled pieces.
        innerRect.set(
                centerX - (radius - strokeWidth - strokeWidth / 2) + strokeWidth * 3 - strokeWidth / 2,
                centerY - (radius - strokeWidth - strokeWidth / 2) + strokeWidth * 3 - strokeWidth / 2,
                centerX + (radius - strokeWidth - strokeWidth / 2) - strokeWidth * 3 + strokeWidth / 2,
                centerY + (radius - strokeWidth - strokeWidth / 2) - strokeWidth * 3 + strokeWidth / 2);
        paint.setStrokeWidth(strokeWidth / 2);
        paint.setColor(Color.parseColor("#" + this.color));
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        // Each piece spans 30° on the outer edge and a narrower 20° on the inner edge, centered on
        // 0°, 90°, 180° and 270°; close() joins the ends.
        path.arcTo(outerRect, 345, 30);
        path.arcTo(innerRect, 10, -20);
        path.close();
        canvas.drawPath(path, paint);
        path.reset();
        path.arcTo(outerRect, 75, 30);
        path.arcTo(innerRect, 100, -20);
        path.close();
        canvas.drawPath(path, paint);
        path.reset();
        path.arcTo(outerRect, 165, 30);
        path.arcTo(innerRect, 190, -20);
        path.close();
        canvas.drawPath(path, paint);
        path.reset();
        path.arcTo(outerRect, 255, 30);
        path.arcTo(innerRect, 280, -20);
        path.close();
        canvas.drawPath(path, paint);

        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setPathEffect(dashEffect);
        // The ± strokeWidth/2 terms cancel, so the dashed black half arc sits at size/4 (150 in
        // the example) and runs from 50° to 230°.
        bounds.set(
                centerX - size / 4 - strokeWidth / 2 + strokeWidth / 2,
                centerY - size / 4 - strokeWidth / 2 + strokeWidth / 2,
                centerX + size / 4 + strokeWidth / 2 - strokeWidth / 2,
                centerY + size / 4 + strokeWidth / 2 - strokeWidth / 2);
        canvas.drawArc(bounds, 50, 180, false, paint);
    }

    /**
     * Does nothing; redrawing comes from setColor's invalidate instead.
     */
    @Override
    public void refresh() {

    }
}
