/*
 * Gesture listener for a DualTextWidget. A touch-down writes its position to the widget's touchX
 * and touchY, and if it lands in the central window AppUtils.openWeather is called. Swipes and
 * double tap forward fixed codes to Launcher.instance.handleGesture, and a long press calls
 * shrinkPager. The window bounds come from the width and height given at construction.
 */
package app.widgets;

import android.content.Context;
import android.view.MotionEvent;

import com.lw.hitechcircuit.launcher2.Launcher;

import common.AppUtils;
import common.GestureListener;

/**
 * Touch handling for a DualTextWidget. It records the last down position on the gauge and counts
 * only taps in a central window.
 */
public final class DualTextTouchHandler extends GestureListener {
    public final DualTextWidget gauge;
    /**
     * Area size used for the window bounds; it is fixed when the handler is made.
     */
    public final int width;
    public final int height;

    public DualTextTouchHandler(DualTextWidget gauge, Context context, int width, int height){
        super(context);
        this.gauge = gauge;
        this.width = width;
        this.height = height;
    }
    @Override
    public final void onTouch(MotionEvent e){
        // Percent bounds use integer math and are exclusive. For example, width 400 and height 200
        // accept x in (120, 280) and y in (76, 170).
        if (e.getAction() == MotionEvent.ACTION_DOWN){
            this.gauge.touchX = e.getX();
            this.gauge.touchY = e.getY();

            // Only taps on the central part of the gauge count
            if ((this.gauge.touchX > this.width*30/100) && (this.gauge.touchX < this.width*70/100) && (this.gauge.touchY > this.height*38/100) && (this.gauge.touchY < this.height*85/100)){
                AppUtils.openWeather();
            }
        }
    }
    /**
     * Gestures send launcher shortcut codes 1 to 5. A long press shows the overlay.
     */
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
}
