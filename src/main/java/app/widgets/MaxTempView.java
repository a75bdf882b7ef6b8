/*
 * Shows a max temperature label in white text over a frame drawn in a chosen hex color, and
 * handles touches on its area. updateLabel reads unit and maximum from the LauncherPrefs and
 * builds the label. onUpdate, refresh and a MaxTempRefresher posted 350 ms after attachment all
 * rebuild the label and redraw while attached. Geometry comes once from the constructor sizes. A
 * press inside the view calls AppUtils.openWeather; swipes, double tap and long press go to the
 * Launcher.
 */
package app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.lw.hitechcircuit.launcher2.Launcher;
import com.lw.hitechcircuit.launcher2.R;

import common.AppUtils;
import common.GestureListener;
import common.LauncherPrefs;
import styles.WeatherTarget;

/**
 * Shows the day's maximum temperature as text inside an angled frame, refreshed from a
 * LauncherPrefs.
 */
public final class MaxTempView extends RelativeLayout implements WeatherTarget
{
   	public String unit  = "";
   	public String maxLabel = "";
   	public Context context;
   	public int    width;
   	public int    height;
   	public int    strokeUnit;
   	public int    midX;
   	public int    midY;
   	public int    maxValue = 0;
   
   	public float  touchX;
   	public float  touchY;
   	/**
   	 * Set only between attach and detach; redraw requests are skipped while it is false, and the
   	 * posted refresher does nothing.
   	 */
   	public boolean attached;

   	public Paint paint;
   	public Path path;
   	public String color;
	public LauncherPrefs source;
	public Typeface typeface;

   	public MaxTempView(
    final Context context, 
    final int width,
    final int height,
    final String color,
    final Typeface typeface,
    final LauncherPrefs source
    ){
        super(context);

        attached = false;

        this.source = source;
        this.context = context;
        this.typeface = typeface;

        // Unlike ArrowFrameView, one non-zero size is enough; with both zero, color, paint and
        // path stay unset. With width 600 and height 100, strokeUnit is 10, midX 300 and midY 50.
        if ((width != 0) || (height != 0)){
            this.width  = width;
            this.height = height;

            this.strokeUnit = width/60;

            this.color = color;

            this.midX = width/2;
            this.midY=height/2;

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();
        }

        setOnTouchListener(new GestureListener(context){
            @Override
            public final void onTouch(MotionEvent e){
                if (e.getAction() == MotionEvent.ACTION_DOWN){
                    touchX = e.getX();
                    touchY = e.getY();

                    // Bounds are strict, so a press exactly on the left or top edge (x or y of 0)
                    // does not open the weather screen.
                    if ((touchX > 0) && (touchX < width) && (touchY > 0) && (touchY < height)){
                        AppUtils.openWeather();
                    }
                }
            }
            @Override
            public final void onSwipeDown(){Launcher.instance.handleGesture(1);}
            @Override
            public final void onSwipeUp(){Launcher.instance.handleGesture(2);}
            @Override
            public final void onSwipeLeft(){Launcher.instance.handleGesture(3);}
            @Override
            public final void onSwipeRight(){Launcher.instance.handleGesture(4);}
            @Override
            public final void onDoubleTap(){Launcher.instance.handleGesture(5);}
            @Override
            public final void onLongPress(){Launcher.instance.shrinkPager();}
        });
    }

   	@Override
   	public void setColor(String color){
   	    this.color = color;
   	    if (this.attached){this.invalidate();}
   	}

   	@Override
   	public void setTypeface(Typeface typeface){
   	    this.typeface = typeface;
   	    if (this.attached){this.invalidate();}
   	}

    @Override
    public void onUpdate(){
        this.updateLabel();
        if (this.attached){this.invalidate();}
    }

    @Override
    public void refresh(){
        this.updateLabel();
        if (this.attached){this.invalidate();}
    }

   	/**
   	 * Label is the "max" string resource, " : ", the value, a degree sign and the unit. The unit
   	 * check here ignores case, unlike AboveZeroBarView. Non-Celsius maxima are converted before
   	 * formatting.
   	 */
   	public void updateLabel(){
        this.source.getTemperature();
        this.unit   = this.source.getUnit();
        this.maxValue = this.source.getMaxTemp();
        // The unit is appended as stored, so a unit of "c" with a maximum of 25 yields a label
        // ending in "25°c".
        if ("C".equalsIgnoreCase(this.unit)){
            this.maxLabel = context.getResources().getString(R.string.max)+" : "+this.maxValue+"°"+this.unit;
        }
        else {
            this.maxLabel = context.getResources().getString(R.string.max)+" : "+AppUtils.toFahrenheit(this.maxValue)+"°"+this.unit;
        }
   	}

   	@Override
   	public void onAttachedToWindow() {
   	    super.onAttachedToWindow();
   	    attached=true;
   		// The Handler binds to the current thread's looper; if the view is detached within the 350
   		// ms, the refresher sees attached false and does nothing.
   		new Handler().postDelayed(new MaxTempRefresher(this), 350L);
    }

   	@Override
   	public void onDetachedFromWindow() {
   	    attached=false;
   	    super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas){
        super.onDraw(canvas);
        paint.setColor(Color.parseColor("#" + this.color));

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.strokeUnit/6);

        path.reset();
        // With the sample sizes the frame runs (590,0), (570,20), left to (200,20), curves through
        // control point (170,50) to (200,95), back to (590,95) and up to (590,0). Stroke width
        // 10/6 truncates to 1.
        path.moveTo(width-this.strokeUnit, 0);
        path.lineTo(width-this.strokeUnit*3, this.strokeUnit*2);
        path.lineTo(this.midX-this.midX/3, this.strokeUnit*2);
        path.quadTo(this.midX-this.midX/3-this.strokeUnit*3, midY, this.midX-this.midX/3, height-this.strokeUnit/2);
        path.lineTo(width-this.strokeUnit, height-this.strokeUnit/2);
        path.lineTo(width-this.strokeUnit, 0);
        canvas.drawPath(path, paint);

        paint.setStrokeWidth(this.strokeUnit/8);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);

        paint.setColor(Color.WHITE);
        paint.setTypeface(this.typeface);
        // Text height is a quarter of the view height, 25 for a height of 100.
        paint.setTextSize(height*25/100);

        path.reset();
        // Baseline runs from (200,60) to (590,60) for the sample sizes; with center alignment and
        // zero offsets the label is centered on that segment, around x 395.
        path.moveTo(this.width/3, height*60/100);
        path.lineTo(this.width-strokeUnit, height*60/100);

        canvas.drawTextOnPath(maxLabel, path, 0, 0, paint);
    }
}
