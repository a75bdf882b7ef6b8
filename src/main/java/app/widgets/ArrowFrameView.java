/*
 * Draws a thin angled frame line across the view plus four small arrow-like shapes, all in one hex
 * color held as text without its leading '#'. onDraw derives every coordinate from the constructor
 * sizes through strokeUnit, cap and midY, not from the measured size. setColor stores a new color
 * and asks for a redraw only while the attached flag set by the window callbacks is true. One
 * Paint and one Path are reused for every shape.
 */
package app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import tint.ColorTarget;

public final class ArrowFrameView extends RelativeLayout implements ColorTarget
{
	/**
	 * True between onAttachedToWindow and onDetachedFromWindow; setColor redraws only while it is
	 * set.
	 */
	public boolean attached;
	public String color;
	public Paint paint;
	public Path path;
	public int width;
	public int height;
	/**
	 * Base length unit, width/60 with integer division; e.g. width 600 gives 10, and the stroke
	 * width strokeUnit/6 then truncates to 1.
	 */
	public int strokeUnit;
	public int cap;
	public int midY;

   	public ArrowFrameView(
    final Context context, 
    final String color,
    final int width,
    final int height
    ){
        super(context);

        attached = false;
        this.color = color;

        // Geometry, paint and path are set up only when both sizes are non-zero.
        if ((width != 0) && (height != 0)){
            RectF rect;
            this.width  = width;
            this.height = height;

            this.strokeUnit = width/60;
            this.cap = width/2;
            this.midY = height/2;

            rect = new RectF();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();
        }
    }

   	@Override
   	public void setColor(String color){
   	    this.color = color;
   	    if (this.attached){this.invalidate();}
   	}

   	@Override
   	public void setTypeface(Typeface typeface){

   	}

    @Override
    public void refresh(){

    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached=true;
    }
   	@Override
   	public void onDetachedFromWindow() {
   	    this.attached=false;
   	    super.onDetachedFromWindow();
    }
    @Override
    public void onDraw(Canvas canvas){
        super.onDraw(canvas);

// Frame outline
        paint.setStyle(Paint.Style.STROKE);
        // With width 600 and height 100 (strokeUnit 10, cap 300, midY 50) this outline runs (0,50)
        // to (375,50), slopes down to (395,95), runs to (525,95), rises to (545,50) and ends at
        // (600,50).
        paint.setColor(Color.parseColor("#" + this.color));
        paint.setStrokeWidth(this.strokeUnit/6);

        path.reset();
        path.moveTo(0, midY);
        path.lineTo(this.cap+this.cap/4, midY);
        path.lineTo(this.cap+this.cap/4+this.strokeUnit*2, height-this.strokeUnit/2);
        path.lineTo(width-this.cap/4, height-this.strokeUnit/2);
        path.lineTo(width-this.cap/4+this.strokeUnit*2, midY);
        path.lineTo(width, midY);
        canvas.drawPath(path, paint);

// midArrow
        path.reset();
        // Each shape is painted three times: an opaque black fill, a fill in the same color with
        // alpha 0x66 on top, then an outline in full color. This trapezoid sits just above the
        // midline, e.g. (300,50), (450,50), (440,40), (310,40).
        path.moveTo(this.cap, midY);
        path.lineTo(this.cap+this.cap/2, midY);
        path.lineTo(this.cap+this.cap/2-strokeUnit, midY-strokeUnit);
        path.lineTo(this.cap+strokeUnit, midY-strokeUnit);
        path.lineTo(this.cap, midY);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(strokeUnit/6);
        canvas.drawPath(path, paint);

        // Prefixing 66 makes an eight-digit ARGB string, so this parses only when color holds
        // exactly six hex digits.
        paint.setColor(Color.parseColor("#66" + this.color));
        paint.setStrokeWidth(strokeUnit/6);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#" + this.color));
        paint.setStrokeWidth(strokeUnit/6);
        canvas.drawPath(path, paint);

        path.reset();
        // Right end piece, e.g. (600,50), (525,50), (535,40), (600,40); the fill closes the open
        // path back to its start.
        path.moveTo(width, midY);
        path.lineTo(width-this.cap/4, midY);
        path.lineTo(width-this.cap/4+strokeUnit, midY-strokeUnit);
        path.lineTo(width, midY-strokeUnit);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(strokeUnit/6);
        canvas.drawPath(path, paint);
        paint.setColor(Color.parseColor("#66" + this.color));
        paint.setStrokeWidth(strokeUnit/6);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#" + this.color));
        paint.setStrokeWidth(strokeUnit/6);
        canvas.drawPath(path, paint);

        path.reset();
        // Left end piece mirroring the right one, e.g. (0,50), (75,50), (65,40), (0,40).
        path.moveTo(0, midY);
        path.lineTo(this.cap/4, midY);
        path.lineTo(this.cap/4-strokeUnit, midY-strokeUnit);
        path.lineTo(0, midY-strokeUnit);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(strokeUnit/6);
        canvas.drawPath(path, paint);
        paint.setColor(Color.parseColor("#66" + this.color));
        paint.setStrokeWidth(strokeUnit/6);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#" + this.color));
        paint.setStrokeWidth(strokeUnit/6);
        canvas.drawPath(path, paint);

        path.reset();
        // Upward-pointing triangle near the right edge, from the top band down to the midline,
        // e.g. (490,10), (510,50), (470,50).
        path.moveTo(width-this.cap/3-strokeUnit, strokeUnit);
        path.lineTo(width-this.cap/3+strokeUnit, midY);
        path.lineTo(width-this.cap/3-strokeUnit*3, midY);
        path.lineTo(width-this.cap/3-strokeUnit, strokeUnit);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(strokeUnit/6);
        canvas.drawPath(path, paint);
        paint.setColor(Color.parseColor("#66" + this.color));
        paint.setStrokeWidth(strokeUnit/6);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#" + this.color));
        paint.setStrokeWidth(strokeUnit/6);
        canvas.drawPath(path, paint);
    }
}
