/*
 * Draws a decorative dial of concentric rings, banded segments, broken arcs and translucent discs,
 * all in one accent color at several alphas. It also forwards touch gestures to the launcher. The
 * constructor derives every size from the width and height once. onDraw rebuilds each shape from
 * those fields on every frame, reusing one Paint, one Path and three RectF objects. setColor
 * stores a new color and redraws only while attached, a state that onAttachedToWindow and
 * onDetachedFromWindow track. A touch down inside the view's box opens the drawer.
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
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.lw.hitechcircuit.launcher2.Launcher;

import common.AppUtils;
import common.GestureListener;
import tint.ColorTarget;

public final class RotaryDialView extends RelativeLayout implements ColorTarget{

    /**
     * Hex RRGGBB with no '#'. onDraw adds '#' or '#' plus an alpha byte such as '80', so any other
     * length makes Color.parseColor throw.
     */
    public String color;
    public float touchX, touchY;
    public int size, strokeWidth, centerX, centerY, radius;
    public Paint paint;
    public Path path;
    public RectF bounds, outerRect, innerRect;
    public DashPathEffect dashEffect;
    /**
     * True only between onAttachedToWindow and onDetachedFromWindow; setColor invalidates only in
     * that window.
     */
    public boolean attached = false;

    //constructor
    public RotaryDialView(final Context context, String setColor, int w, int h) {
        super(context);
        color = setColor;
        // With a zero width or height the constructor stops here. The sizes stay zero, and paint,
        // path, the rectangles and the gesture listener are never created.
        if (w == 0 || h == 0) return;
        size = w;
        // Example: w 600 and h 800 give strokeWidth 20 and center (300, 400). Width is the smaller
        // side, so radius is 300 - 10 = 290, which keeps a full stroke inside the view.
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
        // Dashes 3 px on and 16 px off, starting 5 px into the pattern; used for the two dashed
        // middle rings.
        dashEffect = new DashPathEffect(new float[]{3, 16}, 5);
        // Swipes down, up, left and right and a double tap send codes 1 to 5 to handleGesture.
        setOnTouchListener(new GestureListener(context) {
            @Override
            public void onSwipeDown() {
                Launcher.instance.handleGesture(1);
            }

            @Override
            public void onSwipeUp() {
                Launcher.instance.handleGesture(2);
            }

            @Override
            public void onSwipeLeft() {
                Launcher.instance.handleGesture(3);
            }

            @Override
            public void onSwipeRight() {
                Launcher.instance.handleGesture(4);
            }

            // A long press sends the same code 5 as a double tap.
            @Override
            public void onLongPress() {
                Launcher.instance.handleGesture(5);
            }

            @Override
            public void onDoubleTap() {
                Launcher.instance.handleGesture(5);
            }

            @Override
            public void onTouch(MotionEvent e) {
                // Only ACTION_DOWN is checked, against the box 0..size by 0..h in the view's own
                // coordinates, with the edges excluded; the touch point is kept in touchX and
                // touchY.
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    touchX = e.getX();
                    touchY = e.getY();
                    if (touchX > 0 && touchX < size) {
                        if (touchY > 0 && touchY < h) {
                            //touched
                            AppUtils.openDrawer();
                        }
                    }
                }
            }
        });
    }

    /**
     * Part of ColorTarget; the dial draws no text, so the typeface is ignored.
     */
    @Override
    public void setTypeface(Typeface typeface) {

    }

    @Override
    public void setColor(String hex) {
        this.color = hex;
        // While detached the color is only stored, and the first draw after attaching uses it.
        if (attached) invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division makes this 6 px when strokeWidth is 20. Most shapes below are sized
        // from the base radius radius - 1.5 strokeWidth, which is 260 in the 600 by 800 example.
        // This first ring is drawn at 260 + 10 = 270.
        paint.setStrokeWidth(strokeWidth / 3);
        paint.setColor(Color.parseColor("#" + this.color));
        paint.setStyle(Paint.Style.STROKE);
        bounds.set(
                centerX - (radius - strokeWidth - strokeWidth / 2) + strokeWidth / 2 - strokeWidth,
                centerY - (radius - strokeWidth - strokeWidth / 2) + strokeWidth / 2 - strokeWidth,
                centerX + (radius - strokeWidth - strokeWidth / 2) - strokeWidth / 2 + strokeWidth,
                centerY + (radius - strokeWidth - strokeWidth / 2) - strokeWidth / 2 + strokeWidth);
        canvas.drawArc(bounds, 0, 360, false, paint);
        // outerRect has radius size/2 - strokeWidth/2 (290 in the example) and innerRect repeats
        // the 270 ring, so the four filled shapes below lie in the band between them.
        outerRect.set(
                centerX - size / 2 + strokeWidth / 2,
                centerY - size / 2 + strokeWidth / 2,
                centerX + size / 2 - strokeWidth / 2,
                centerY + size / 2 - strokeWidth / 2);
        innerRect.set(
                centerX - (radius - strokeWidth - strokeWidth / 2) + strokeWidth / 2 - strokeWidth,
                centerY - (radius - strokeWidth - strokeWidth / 2) + strokeWidth / 2 - strokeWidth,
                centerX + (radius - strokeWidth - strokeWidth / 2) - strokeWidth / 2 + strokeWidth,
                centerY + (radius - strokeWidth - strokeWidth / 2) - strokeWidth / 2 + strokeWidth);
        paint.setStrokeWidth(strokeWidth / 2);
        paint.setColor(Color.parseColor("#" + this.color));
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        // Each shape joins an arc on one edge to a wider arc traced backwards on the other edge,
        // and close() seals it. Here the arcs run 340° to 20° outside and 30° back to 330° inside,
        // with 0° at three o'clock and angles growing clockwise.
        path.arcTo(outerRect, 340, 40);
        path.arcTo(innerRect, 30, -60);
        path.close();
        canvas.drawPath(path, paint);
        path.reset();
        // The pieces at 0° and 180° span 40° on the outer edge; these at 90° (bottom) and 270°
        // (top) span only 20°.
        path.arcTo(outerRect, 80, 20);
        path.arcTo(innerRect, 110, -40);
        path.close();
        canvas.drawPath(path, paint);
        path.reset();
        path.arcTo(outerRect, 160, 40);
        path.arcTo(innerRect, 210, -60);
        path.close();
        canvas.drawPath(path, paint);
        path.reset();
        path.arcTo(outerRect, 260, 20);
        path.arcTo(innerRect, 290, -40);
        path.close();
        canvas.drawPath(path, paint);
        // strokeWidth / 7 is 2 in the example, giving two thin rings at 260 and 250.
        paint.setStrokeWidth(strokeWidth / 7);
        paint.setColor(Color.parseColor("#" + this.color));
        paint.setStyle(Paint.Style.STROKE);
        bounds.set(
                centerX - (radius - strokeWidth - strokeWidth / 2),
                centerY - (radius - strokeWidth - strokeWidth / 2),
                centerX + (radius - strokeWidth - strokeWidth / 2),
                centerY + (radius - strokeWidth - strokeWidth / 2));
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setStrokeWidth(strokeWidth / 7);
        paint.setColor(Color.parseColor("#" + this.color));
        paint.setStyle(Paint.Style.STROKE);
        bounds.set(
                centerX - (radius - strokeWidth - strokeWidth / 2) + strokeWidth / 2,
                centerY - (radius - strokeWidth - strokeWidth / 2) + strokeWidth / 2,
                centerX + (radius - strokeWidth - strokeWidth / 2) - strokeWidth / 2,
                centerY + (radius - strokeWidth - strokeWidth / 2) - strokeWidth / 2);
        canvas.drawArc(bounds, 0, 360, false, paint);
        // Here outerRect (230 in the example) is smaller than innerRect (250). These pieces at
        // alpha byte 80 fill the band just inside the thin rings, each spanning 60° on the 230
        // edge and 70° on the 250 edge.
        outerRect.set(
                centerX - (radius - strokeWidth - strokeWidth / 2) + strokeWidth * 2 - strokeWidth / 2,
                centerY - (radius - strokeWidth - strokeWidth / 2) + strokeWidth * 2 - strokeWidth / 2,
                centerX + (radius - strokeWidth - strokeWidth / 2) - strokeWidth * 2 + strokeWidth / 2,
                centerY + (radius - strokeWidth - strokeWidth / 2) - strokeWidth * 2 + strokeWidth / 2);
        innerRect.set(
                centerX - (radius - strokeWidth - strokeWidth / 2) + strokeWidth / 2,
                centerY - (radius - strokeWidth - strokeWidth / 2) + strokeWidth / 2,
                centerX + (radius - strokeWidth - strokeWidth / 2) - strokeWidth / 2,
                centerY + (radius - strokeWidth - strokeWidth / 2) - strokeWidth / 2);
        paint.setStrokeWidth(strokeWidth / 2);
        paint.setColor(Color.parseColor("#80" + this.color));
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        path.arcTo(outerRect, 330, 60);
        path.arcTo(innerRect, 35, -70);
        path.close();
        canvas.drawPath(path, paint);
        path.reset();
        path.arcTo(outerRect, 60, 60);
        path.arcTo(innerRect, 125, -70);
        path.close();
        canvas.drawPath(path, paint);
        path.reset();
        path.arcTo(outerRect, 150, 60);
        path.arcTo(innerRect, 215, -70);
        path.close();
        canvas.drawPath(path, paint);
        path.reset();
        path.arcTo(outerRect, 240, 60);
        path.arcTo(innerRect, 305, -70);
        path.close();
        canvas.drawPath(path, paint);
        paint.setStrokeWidth(strokeWidth / 3);
        paint.setColor(Color.parseColor("#" + this.color));
        paint.setStyle(Paint.Style.STROKE);
        // Open ring of radius size/7 (85 in the example) with a 50° gap from 320° round to 10°.
        bounds.set(
                centerX - size / 7,
                centerY - size / 7,
                centerX + size / 7,
                centerY + size / 7);
        canvas.drawArc(bounds, 10, 310, false, paint);
        paint.setStrokeWidth(strokeWidth / 2);
        // Four broken arcs at size/8 + strokeWidth/4 (80 in the example), with gaps at 60°-90°,
        // 130°-170°, 240°-260° and 280°-300°.
        bounds.set(
                centerX - size / 8 - strokeWidth / 4,
                centerY - size / 8 - strokeWidth / 4,
                centerX + size / 8 + strokeWidth / 4,
                centerY + size / 8 + strokeWidth / 4);
        canvas.drawArc(bounds, 300, 120, false, paint);
        canvas.drawArc(bounds, 170, 70, false, paint);
        canvas.drawArc(bounds, 260, 20, false, paint);
        canvas.drawArc(bounds, 90, 40, false, paint);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL);
        // Three filled discs of radius strokeWidth, 2 strokeWidth and 3 strokeWidth, each at alpha
        // byte 26. They overlap, so the color builds up most toward the center.
        paint.setColor(Color.parseColor("#26" + this.color));
        bounds.set(
                centerX - strokeWidth,
                centerY - strokeWidth,
                centerX + strokeWidth,
                centerY + strokeWidth);
        canvas.drawArc(bounds, 0, 360, false, paint);
        bounds.set(
                centerX - strokeWidth * 2,
                centerY - strokeWidth * 2,
                centerX + strokeWidth * 2,
                centerY + strokeWidth * 2);
        canvas.drawArc(bounds, 0, 360, false, paint);
        bounds.set(
                centerX - strokeWidth * 3,
                centerY - strokeWidth * 3,
                centerX + strokeWidth * 3,
                centerY + strokeWidth * 3);
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setStrokeWidth(strokeWidth / 2);
        paint.setColor(Color.parseColor("#" + this.color));
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(dashEffect);
        paint.setStrokeWidth(strokeWidth);
        // Dashed ring at half the base radius (130 in the example). It is drawn first in the full
        // color, then again thinner at alpha byte 59 on top.
        bounds.set(
                centerX - (radius - strokeWidth - strokeWidth / 2) / 2,
                centerY - (radius - strokeWidth - strokeWidth / 2) / 2,
                centerX + (radius - strokeWidth - strokeWidth / 2) / 2,
                centerY + (radius - strokeWidth - strokeWidth / 2) / 2);
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setStrokeWidth(strokeWidth / 2);
        paint.setColor(Color.parseColor("#59" + this.color));
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setPathEffect(dashEffect);
        // Wide dashed ring at size/4 (150 in the example), 60 px thick, still at alpha byte 59.
        paint.setStrokeWidth(strokeWidth * 3);
        bounds.set(
                centerX - size / 4,
                centerY - size / 4,
                centerX + size / 4,
                centerY + size / 4);
        canvas.drawArc(bounds, 0, 360, false, paint);
        // reset clears the dash, flags and width, so anti-aliasing has to be set again. Width 0
        // then strokes a hairline. It also means the next onDraw, which never sets a path effect
        // itself, starts undashed.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#59" + this.color));
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setStrokeWidth(strokeWidth);
        // A half arc from 50° to 230°, just outside the wide ring at size/4 + strokeWidth (170 in
        // the example).
        bounds.set(
                centerX - size / 4 - strokeWidth,
                centerY - size / 4 - strokeWidth,
                centerX + size / 4 + strokeWidth,
                centerY + size / 4 + strokeWidth);
        paint.setColor(Color.parseColor("#" + this.color));
        canvas.drawArc(bounds, 50, 180, false, paint);
    }

    /**
     * Does nothing; redrawing comes from setColor's invalidate instead.
     */
    @Override
    public void refresh() {

    }
}
