/*
 * Shows the current temperature as text inside a circular dial and forwards touch gestures to the
 * launcher. updateTemperature reads the value and unit from LauncherPrefs and builds displayText.
 * onDraw centres that text on a horizontal line over a black disk ringed by coloured arcs.
 * setColor, setTypeface, onUpdate and refresh update state and repaint only while attached, and
 * attaching also posts a TemperatureRefreshTask that refreshes once 350 ms later.
 */
package app.widgets;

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
import drawing.DrawUtils;
import geometry.ArcPathHelper;
import styles.WeatherTarget;

public final class TemperatureView extends RelativeLayout implements WeatherTarget
{
    /**
     * True between onAttachedToWindow and onDetachedFromWindow; it gates every invalidate and the
     * delayed refresh.
     */
    public boolean attached;

    public int temperature;

    public java.lang.String tempUnit;

    public LauncherPrefs weather;

    public int radius;

    public int width;

    public int height;

    public int centerX;

    public int centerY;

    public android.graphics.Paint paint;

    public android.graphics.RectF bounds;

    public int strokeWidth;

    public java.lang.String colorHex;

    public android.graphics.Path path;

    public java.lang.String displayText;

    public Typeface typeface;

    /**
     * Position of the last ACTION_DOWN, which is checked against the view bounds.
     */
    public float touchX;

    public float touchY;

    public TemperatureView(android.content.Context context, java.lang.String colour, int width, int height, Typeface typeface, LauncherPrefs weather)
    {
        super(context);
        this.attached = false;
        this.tempUnit = "";
        this.displayText = "";
        this.temperature = 0;
        this.weather = weather;
        this.colorHex = colour;
        this.typeface = typeface;
        // A zero width or height skips geometry, paint, path and the touch listener, keeping only
        // colour, typeface and prefs.
        if ((width == 0) || (height == 0))
            return;
        this.width = width;
        this.height = height;
        strokeWidth = width / 30;
        centerX = width / 2;
        centerY = height / 2;
        // The radius fits the smaller half-dimension, less one stroke: width 300 and height 200
        // give strokeWidth 10, centre (150, 100) and radius 90.
        radius = (width < height) ? centerX - strokeWidth : centerY - strokeWidth;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bounds = new RectF();
        path = new Path();
        this.setOnTouchListener(new GestureListener(context)
        {
            @Override
            public void onDoubleTap()
            {
                // Each gesture is sent to Launcher.instance as a numeric code: double tap sends 5,
                // and swipes down, up, left and right send 1, 2, 3 and 4.
                Launcher.instance.handleGesture(5);
            }

            @Override
            public void onTouch(MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    touchX = event.getX();
                    touchY = event.getY();
                    // Only a press strictly inside the view opens weather; presses on the edges or
                    // outside are ignored.
                    if (touchX > 0 && touchX < width
                            && touchY > 0 && touchY < height)
                    {
                        AppUtils.openWeather();
                    }
                }
            }

            @Override
            public void onLongPress()
            {
                Launcher.instance.shrinkPager();
            }

            @Override
            public void onSwipeDown()
            {
                Launcher.instance.handleGesture(1);
            }

            @Override
            public void onSwipeRight()
            {
                Launcher.instance.handleGesture(4);
            }

            @Override
            public void onSwipeUp()
            {
                Launcher.instance.handleGesture(2);
            }

            @Override
            public void onSwipeLeft()
            {
                Launcher.instance.handleGesture(3);
            }
        });
    }

    @Override
    public void setTypeface(Typeface typeface)
    {
        this.typeface = typeface;
        if (attached)//only if we are attached
            invalidate();
    }

    @Override
    public void onUpdate()
    {
        updateTemperature();
        if (attached)//only if we are attached
            invalidate();
    }

    @Override
    public void setColor(java.lang.String colour)
    {
        this.colorHex = colour;
        if (attached)//only if we are attached
            invalidate();
    }

    @Override
    public void refresh()
    {
        updateTemperature();
        if (attached)//only if we are attached
            invalidate();
    }

    public void updateTemperature()
    {
        temperature = weather.getTemperature();
        tempUnit = weather.getUnit();
        // Any unit other than exactly C, including null, converts the value with
        // AppUtils.toFahrenheit and stores the result back in temperature; for example, 20 with
        // unit F shows toFahrenheit(20) followed by °F.
        if ("C".equals(tempUnit))
            displayText = temperature + "°" + tempUnit;
        else
        {
            temperature = AppUtils.toFahrenheit(temperature);
            displayText = temperature + "°" + tempUnit;
        }
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        attached = true;
        // The task runs once on this thread's looper and does nothing if the view has been
        // detached by then.
        TemperatureRefreshTask tpr = new TemperatureRefreshTask(this);
        Handler mHandler = new Handler();
        mHandler.postDelayed(tpr, 350);
    }

    @Override
    public void onDetachedFromWindow()
    {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(android.graphics.Canvas canvas)
    {
        super.onDraw(canvas);
        // The dial radius is two strokes inside radius: 90 - 20 = 70 in the example above.
        int smallRadius = radius - strokeWidth * 2;
        // The colour is reset on every draw because the text pass below leaves the shared paint
        // white.
        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(android.graphics.Paint.Style.FILL);
        // This width is set before the fill so that the coloured outline drawn next uses half a
        // stroke.
        paint.setStrokeWidth(strokeWidth / 2);
        canvas.drawCircle(centerX, centerY, smallRadius, paint);
        DrawUtils.applyColor(new StringBuilder("#"), colorHex, paint);
        paint.setStyle(android.graphics.Paint.Style.STROKE);
        canvas.drawCircle(centerX, centerY, smallRadius, paint);
        //Middle circle
        bounds.set(DrawUtils.fraction(strokeWidth, 3, 2, centerX - smallRadius),
                DrawUtils.fraction(strokeWidth, 3, 2, centerY - smallRadius),
                ArcPathHelper.scaled(strokeWidth, 3, 2, centerX + smallRadius),
                ArcPathHelper.scaled(strokeWidth, 3, 2, centerY + smallRadius));
        //3 arc Points
        canvas.drawArc(bounds, -90, 100, false, paint);
        // Together with the arc at -90 above, three 100-degree arcs start 120 degrees apart,
        // leaving 20-degree gaps between them.
        canvas.drawArc(bounds, 30, 100, false, paint);
        canvas.drawArc(bounds, 150, 100, false, paint);
        paint.setStrokeWidth(strokeWidth * 3 / 2);
        // The short marks sit one stroke outside the dial with a width of 1.5 strokes; each covers
        // 10 degrees, starting at 0, 120 and 240.
        bounds.set(centerX - smallRadius - strokeWidth, centerY - smallRadius - strokeWidth,
                centerX + smallRadius + strokeWidth,
                centerY + smallRadius + strokeWidth);
        //3 line Points
        canvas.drawArc(bounds, 0, 10, false, paint);
        canvas.drawArc(bounds, 120, 10, false, paint);
        canvas.drawArc(bounds, 240, 10, false, paint);
        paint.setStrokeWidth(strokeWidth / 8);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.WHITE);
        paint.setTypeface(this.typeface);
        // The text height is a quarter of the view height and its baseline lies at 58% of the
        // height: 50 and 116 for height 200.
        paint.setTextSize(height * 25 / 100);
        int pathOffset = height * 58 / 100;
        int pathxStart = strokeWidth;
        int pathxEnd = width - strokeWidth;
        path.reset();
        path.moveTo(pathxStart, pathOffset);
        path.lineTo(pathxEnd, pathOffset);
        // Centre alignment with zero offsets places the text at the middle of the line running
        // from strokeWidth to width - strokeWidth.
        canvas.drawTextOnPath(displayText, path, 0, 0, paint);
    }

}
