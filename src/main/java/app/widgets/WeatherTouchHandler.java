package app.widgets;

import android.content.Context;
import android.view.MotionEvent;

import com.lw.hitechcircuit.launcher2.Launcher;
import common.AppUtils;
import common.GestureListener;

/**
 * Touch handling for ThreeDayWeatherView. A tap opens the weather, a long press shows weather options, and
 * swipes and double tap go to the launcher.
 */
public final class WeatherTouchHandler extends GestureListener {
    public final ThreeDayWeatherView weatherView;
    /**
     * The sizes are copied at construction, so later changes to the view's own fields do not move
     * the hit area.
     */
    public final int width;
    public final int height;

    @Override
    public final void onDoubleTap() {
        Launcher.instance.handleGesture(5);
    }

    @Override
    public final void onTouch(MotionEvent event) {
        // Action 0 is MotionEvent.ACTION_DOWN, so the weather opens on press.
        if (event.getAction() == 0) {
            weatherView.touchX = event.getX();
            weatherView.touchY = event.getY();
            ThreeDayWeatherView weatherView = this.weatherView;
            float f = weatherView.touchX;
            // ThreeDayWeatherView passes zero sizes when it skips sizing, and then no touch can pass this
            // test.
            if (f > 0.0f && f < width) {
                ThreeDayWeatherView weatherView2 = this.weatherView;
                float f2 = weatherView2.touchY;
                if (f2 > 0.0f && f2 < height) {
                    AppUtils.openWeather();
                }
            }
        }
    }

    @Override
    public final void onLongPress() {
        Launcher.instance.shrinkPager();
    }

    @Override
    public final void onSwipeDown() {
        Launcher.instance.handleGesture(1);
    }

    @Override
    public final void onSwipeRight() {
        Launcher.instance.handleGesture(4);
    }

    @Override
    public final void onSwipeUp() {
        Launcher.instance.handleGesture(2);
    }

    @Override
    public final void onSwipeLeft() {
        Launcher.instance.handleGesture(3);
    }

    public WeatherTouchHandler(ThreeDayWeatherView weatherView, Context context, int width, int height) {
        super(context);
        this.weatherView = weatherView;
        this.width = width;
        this.height = height;
    }

}
