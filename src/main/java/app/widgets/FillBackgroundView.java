/*
 * Fills the whole view with one hex color given as text without its leading '#'. Unlike the frame
 * views, onDraw reads the measured width and height on every pass, so the fill follows layout
 * changes. setColor redraws only while the attached flag set by the window callbacks is true.
 */
package app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import tint.ColorTarget;

public final class FillBackgroundView extends RelativeLayout implements ColorTarget
{
	public boolean attached;
	public String color;
	public Paint paint;
	public Path path;
   	public int width;
   	public int height;

   	public FillBackgroundView(
    final Context context, 
    final String color
    ){
        super(context);
        this.attached = false;
        this.color = color;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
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
        // A 720 by 200 view, for example, yields the rectangle (0,0) to (720,200), closed so the
        // fill has no gap.
        width=this.getMeasuredWidth();
        height=this.getMeasuredHeight();

        path.reset();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#" + this.color));
        canvas.drawPath(path, paint);
    }
}
