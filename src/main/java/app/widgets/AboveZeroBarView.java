/*
 * Draws a horizontal temperature gauge: an outlined band with a curved right end, filled from the
 * left by a sweep proportional to the reading. updateValue reads temperature and unit from
 * LauncherPrefs and turns them into value, unit and sweep. onDraw draws only from those fields and
 * the geometry fixed in the constructor, and never queries the source itself. Every WeatherTarget
 * callback and the delayed refresher go through updateValue and then invalidate, which is
 * requested only while attached. paint and path are created only for a nonzero size, and onDraw
 * relies on them existing.
 */
package app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.lw.hitechcircuit.launcher2.Launcher;

import common.AppUtils;
import common.GestureListener;
import common.LauncherPrefs;
import styles.WeatherTarget;

/**
 * Temperature bar gauge fed from LauncherPrefs. All geometry is in units of step (width/30). The
 * bar fills left to right in proportion to the reading, with three ticks and five scale labels.
 */
public final class AboveZeroBarView extends RelativeLayout implements WeatherTarget
{
   	/**
   	 * Only "C" selects the 0..60 scale; any other string, including the empty default, selects
   	 * 0..120.
   	 */
   	public String unit   = "";
   	/**
   	 * Bare hex is used both for the outline and, with an alpha prefix, for the fill.
   	 */
   	public String color  = "00FF00";
   	public int    width  =  0;
   	public int    height =  0;
   	/**
   	 * step is width/30 truncated, so a width below 30 gives 0 and every drawn coordinate collapses
   	 * onto the bottom-left area.
   	 */
   	public int    step;
   	public int    centerX;
   	/**
   	 * Holds the reading after conversion and clamping. onDraw fills the bar only when it is above
   	 * zero.
   	 */
   	public int    value  =  0;
   	/**
   	 * The pixel length a full-scale reading sweeps, starting from x = step.
   	 */
   	public int    arcSpan;
   	/**
   	 * The filled length in pixels, kept between calls; updateValue does not always assign it.
   	 */
   	public float  sweep;
   	/**
   	 * The last press coordinates, written by the touch listener.
   	 */
   	public float  touchX;
   	public float  touchY;
   	/**
   	 * True between attach and detach. It gates every invalidate and the delayed refresher.
   	 */
   	public boolean attached;
   	public Paint paint;
	public Path path;
	public LauncherPrefs source;
	public Typeface typeface;

   	public AboveZeroBarView(
    final Context context, 
    final int width,
    final int height,
    final String color,
    final Typeface typeface,
    final LauncherPrefs source
    ){
        super(context);

        // The view starts detached, so setters called before it is added store values without
        // requesting a redraw.
        attached = false;

        this.source = source;
        this.typeface = typeface;

        // Geometry, paint and path are set only when at least one dimension is nonzero. For
        // example, width 300 gives step 10, arcSpan 260 and centerX 280.
        if ((width != 0) || (height != 0)){
            RectF rect;
            this.width  = width;
            this.height = height;
            this.step = width/30;
            this.color = color;

            arcSpan = width-this.step*4;
            centerX = width-this.step*2;

            rect = new RectF();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();
        }

        // A down event counts as a tap only strictly inside the view bounds. The gesture callbacks
        // route to launcher shortcuts 1 to 5 and the overlay.
        setOnTouchListener(new GestureListener(context){
            @Override
            public final void onTouch(MotionEvent e){
                // Only the press is tested, so the weather app opens on touch-down rather than on
                // release.
                if (e.getAction() == MotionEvent.ACTION_DOWN){
                    touchX = e.getX();
                    touchY = e.getY();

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

   	/**
   	 * setColor and setTypeface only store the value that onDraw reads later; a redraw is forced
   	 * only when the view is on screen.
   	 */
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

   	/**
   	 * onUpdate and refresh do the same thing: re-read the source, then redraw if attached.
   	 */
   	@Override
   	public void onUpdate(){
   	    this.updateValue();
   	    if (this.attached){this.invalidate();}
   	}

    @Override
    public void refresh(){
        this.updateValue();
        if (this.attached){this.invalidate();}
    }

    /**
     * Reads temperature and unit, then maps the value onto arcSpan with integer math before
     * storing it as a float. For example, arcSpan 260 and 25 C give 6500/60 = 108, not 108.33.
     */
    public void updateValue(){
        // value is overwritten on every call, so the clamps below always act on a fresh reading.
        this.value = this.source.getTemperature();
        this.unit   = this.source.getUnit();

        // Scale the value onto the gauge span: 0..60 for Celsius, 0..120 otherwise
        if ("C".equals(this.unit)){
            // Celsius is clamped to 60. A negative Celsius value leaves sweep at its previous
            // value.
            if (this.value > 60){
 	            this.value = 60;
 	            // (arcSpan*60)/60 equals arcSpan, so a clamped reading fills the whole span.
 	            this.sweep = (this.arcSpan*60)/60;
            }
            else if (this.value >= 0){
                // Multiplying before dividing keeps precision. Dividing first would truncate
                // value/60 to 0 for every reading below 60.
                this.sweep = (this.arcSpan*value)/60;
            }
        }
        else {
            // Non-Celsius values are converted first and clamped only above 120. A negative result
            // gives a negative sweep, but onDraw fills only when value is positive.
            this.value = AppUtils.toFahrenheit(this.value);
            if (this.value > 120){
                this.value = 120;
                this.sweep = (this.arcSpan*120)/120;
            }
            else {
                // With arcSpan 260, a value of 77 gives 20020/120 = 166, the fraction being
                // dropped.
                this.sweep = (this.arcSpan*value)/120;
            }
        }
    }

   	@Override
   	public void onAttachedToWindow() {
   	    super.onAttachedToWindow();
   	    // attached is set before posting, so the refresher's check passes unless a detach happens
   	    // during the delay.
   	    attached=true;
   		// The first refresh runs 350 ms after attach. The refresher does nothing if the view has
   		// been detached by then.
   		new Handler().postDelayed(new AboveZeroBarRefresher(this), 350L);
    }

   	@Override
   	public void onDetachedFromWindow() {
   	    // attached is cleared first, so a refresher still pending and any later setter stop
   	    // invalidating.
   	    attached=false;
   	    super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas){
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.STROKE);
        // color is bare hex with no '#'. Because "#4D" is prepended for the fill, it must be
        // exactly six digits there, or parseColor throws.
        paint.setColor(Color.parseColor("#" + this.color));
        // Integer division: step 10 gives a stroke of 2.
        paint.setStrokeWidth(this.step/4);

        // path is reused across frames, and reset discards the previous contour.
        path.reset();
        // Outline band runs from y = height-step up to height-6*step, with a curved right end
        // bulging out to width-step.
        path.moveTo(this.step, this.height-this.step);
        path.lineTo(this.width-this.step*3, this.height-this.step);
        // The curve ends at height-6*step, directly above where it started, so the right end
        // bulges outward symmetrically.
        path.quadTo(this.width-this.step, this.height-this.step*3, this.width-this.step*3, this.height-this.step*6);
        path.lineTo(this.step, this.height-this.step*6);
        path.close();
        canvas.drawPath(path, paint);

        // The fill uses the same curved end, shifted so its right edge sits at step+sweep. It uses
        // the color at alpha 0x4D.
        if (this.value > 0){
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#4D" + this.color));

            path.reset();
            path.moveTo(this.step, this.height-this.step);
            // With step 10 and sweep 108, the fill's bottom edge ends at x = 118. A full sweep of
            // 260 ends at 270, which meets the outline's right end.
            path.lineTo(this.step+this.sweep, this.height-this.step);
            path.quadTo(this.step*3+this.sweep, this.height-this.step*3, this.step+this.sweep, this.height-this.step*6);
            path.lineTo(this.step, this.height-this.step*6);
            // The fill path is not closed; FILL style closes it implicitly when drawing.
            canvas.drawPath(path, paint);
        }

        // Style and opaque colour are restored because the fill pass left paint in FILL mode with
        // the translucent colour.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#" + this.color));
        paint.setStrokeWidth(this.step/5);
        // Ticks fall at centerX minus a quarter, half and three quarters of arcSpan. With centerX
        // 280 and arcSpan 260, that is x = 215, 150 and 85.
        float off=this.arcSpan/4;
        for (int i = 0; i < 3 ; i++){
            canvas.drawLine(this.centerX-off, this.height-this.step*6, this.centerX-off, this.height-this.step, paint);
            // off accumulates the truncated arcSpan/4 on each pass, giving 65, 130 and 195 for
            // arcSpan 260.
            off += this.arcSpan/4;
        }

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(this.step/4);
        // Centre alignment makes each x below the midpoint of its label.
        paint.setTextAlign(Paint.Align.CENTER);
        // The text is 2*step tall, so 20 for width 300.
        paint.setTextSize(this.step*2);
        paint.setTypeface(typeface);

        // Labels sit at the tick positions on baseline step*8. The top value sits at centerX-step
        // and "0" at step*2.
        if ("C".equals(this.unit)){
            // The top label sits at centerX-step, which is 270 for width 300, matching the
            // outline's right end rather than centerX.
            canvas.drawText("60", this.centerX-this.step, this.step*8, paint);
            canvas.drawText("45", this.centerX-this.arcSpan/4, this.step*8, paint);
            canvas.drawText("30", this.centerX-this.arcSpan/2, this.step*8, paint);
            canvas.drawText("15", this.centerX-this.arcSpan*3/4, this.step*8, paint);
            canvas.drawText("0", this.step*2, this.step*8, paint);
        }
        else {
            canvas.drawText("120", this.centerX-this.step, this.step*8, paint);
            canvas.drawText("90", this.centerX-this.arcSpan/4, this.step*8, paint);
            canvas.drawText("60", this.centerX-this.arcSpan/2, this.step*8, paint);
            canvas.drawText("30", this.centerX-this.arcSpan*3/4, this.step*8, paint);
            canvas.drawText("0", this.step*2, this.step*8, paint);
        }
    }
}
