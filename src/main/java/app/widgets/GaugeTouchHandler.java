package app.widgets;

import android.content.Context;
import android.view.MotionEvent;

import com.lw.hitechcircuit.launcher2.Launcher;

import common.AppUtils;
import common.GestureListener;

/**
 * Touch handling for a BaseGaugeView. It records the last down position on the gauge and counts
 * only taps in a central window.
 */
public final class GaugeTouchHandler extends GestureListener {
    public final BaseGaugeView gauge;
    public final int width;
    public final int height;

    public GaugeTouchHandler(BaseGaugeView gauge, Context context, int width, int height){
        super(context);
        this.gauge = gauge;
        this.width = width;
        this.height = height;
    }
    @Override
    public final void handleTouch(MotionEvent e){
        // Percent bounds use integer math and are exclusive. For example, width 400 and height 200
        // accept x in (120, 280) and y in (76, 170).
        if (e.getAction() == MotionEvent.ACTION_DOWN){
            this.gauge.touchX = e.getX();
            this.gauge.touchY = e.getY();

            // Only taps on the central part of the gauge count
            if ((this.gauge.touchX > this.width*30/100) && (this.gauge.touchX < this.width*70/100) && (this.gauge.touchY > this.height*38/100) && (this.gauge.touchY < this.height*85/100)){
                AppUtils.onAreaTapped();
            }
        }
    }
    /**
     * Gesture shortcuts open launcher pages 1 to 5. The home gesture shows the overlay.
     */
    @Override
    public final void openPage1(){Launcher.instance.handleGestureShortcut(1);}
    @Override
    public final void openPage2(){Launcher.instance.handleGestureShortcut(2);}
    @Override
    public final void openPage3(){Launcher.instance.handleGestureShortcut(3);}
    @Override
    public final void openPage4(){Launcher.instance.handleGestureShortcut(4);}
    @Override
    public final void openPage5(){Launcher.instance.handleGestureShortcut(5);}
    @Override
    public final void openHomePage(){Launcher.instance.showOverlay();}
}
