/*
 * Draws a round Fahrenheit toggle and calls AppUtils.useFahrenheit on a touch-down inside its
 * bounds. Swipes and double tap are forwarded to Launcher.instance.handleGesture, and a long press
 * to shrinkPager. The constructor fixes the circle geometry; refreshText copies the presenter's
 * unit string into state, and onDraw fills the inner disc only when state is "F". Attaching posts
 * a FahrenheitButtonRefresher that runs the first refreshText 350 ms later, so until then state
 * stays empty and the disc unfilled. The attached flag gates the invalidates of the setters and
 * update methods.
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

import drawing.DrawUtils;
import styles.WeatherTarget;
import common.AppUtils;
import common.GestureListener;
import common.LauncherPrefs;

import com.lw.hitechcircuit.launcher2.Launcher;

/**
 * Round button that draws a single "F" glyph; gestures on it are passed to Launcher.instance.
 */
public final class FahrenheitButtonView extends RelativeLayout implements WeatherTarget {

   /**
    * Source of the unit string that refreshText reads.
    */
   public LauncherPrefs presenter;
   /**
    * Color text passed to DrawUtils.applyColor for the ring and inner disc; setColor replaces it.
    */
   public String title;
   public Paint paint;
   public Path path;
   public int width;
   public int height;
   public Typeface typeface;
   public int strokeWidth;
   public float touchX;
   public float touchY;
   public int centerX;
   public int centerY;
   public int radius;
   /**
    * Unit string last read from presenter; it stays empty until the first refreshText.
    */
   public String state;
   /**
    * True only between attach and detach; the refresher and the setters check it.
    */
   public boolean attached;

   public FahrenheitButtonView(Context context, String title, int width, int height, Typeface typeface,
         LauncherPrefs presenter) {

      super(context);
      this.state = "";
      this.attached = false;

      this.presenter = presenter;

      this.title = title;
      this.typeface = typeface;

      // If either size is 0, paint, path, geometry and the touch listener are never set up; only
      // title, typeface, presenter and state are stored.
      if (width == 0 || height == 0)
         return;

      this.width = width;
      this.height = height;
      // Integer division: width 300 gives 10, and any width under 30 gives 0.
      this.strokeWidth = (this.width / 30);
      this.centerX = (this.width / 2);
      this.centerY = (this.height / 2);
      // Radius follows the smaller side: width 300 and height 400 give centerX 150 and radius 140.
      this.radius = (this.width < this.height ? this.centerX - strokeWidth : this.centerY - strokeWidth);

      this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      new RectF();
      this.path = new Path();

      // Same gesture codes as the other widgets: down 1, up 2, left 3, right 4, double tap 5.
      setOnTouchListener(new GestureListener(context) {
         @Override
         public void onDoubleTap() {
            Launcher.instance.handleGesture(5);
         }

         @Override
         public void onTouch(MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
               // Action 0 is ACTION_DOWN. The bounds check is strict, so a press exactly on an
               // edge is ignored.
               case 0:
                  touchX = motionEvent.getX();
                  touchY = motionEvent.getY();

                  // width and height here are the constructor arguments captured by the listener,
                  // and they equal the fields set above.
                  if (touchX > 0 && touchX < width && touchY > 0 && touchY < height) {

                     AppUtils.useFahrenheit();
                  }
            }
         }

         @Override
         public void onLongPress() {
            Launcher.instance.shrinkPager();
         }

         @Override
         public void onSwipeDown() {
            Launcher.instance.handleGesture(1);
         }

         @Override
         public void onSwipeRight() {
            Launcher.instance.handleGesture(4);
         }

         @Override
         public void onSwipeUp() {
            Launcher.instance.handleGesture(2);
         }

         @Override
         public void onSwipeLeft() {
            Launcher.instance.handleGesture(3);
         }
      });
   }

   @Override
   public void setTypeface(Typeface typeface) {

      this.typeface = typeface;

      if (attached)
         invalidate();
   }

   @Override
   public void setColor(String title) {

      this.title = title;

      if (attached)
         invalidate();
   }

   @Override
   public void onUpdate() {

      // onUpdate and refresh both reload the unit before invalidating, so the redraw shows the new
      // state.
      refreshText();

      if (attached)
         invalidate();
   }

   @Override
   public void refresh() {

      refreshText();

      if (attached)
         invalidate();
   }

   public void refreshText() {

      // presenter must be non-null. Its unit string decides in onDraw whether the inner disc is
      // filled.
      presenter.refresh();
      state = presenter.getUnit();

   }

   @Override
   public void onAttachedToWindow() {

      super.onAttachedToWindow();
      attached = true;
      // The Handler binds to the calling thread's looper, which for attach callbacks is the UI
      // thread.
      new Handler().postDelayed(new FahrenheitButtonRefresher(this), 350);
   }

   @Override
   public void onDetachedFromWindow() {

      // Clearing the flag makes a refresher still pending from the attach return without work, and
      // stops the setters from invalidating.
      attached = false;
      super.onDetachedFromWindow();
   }

   @Override
   public void onDraw(Canvas c) {

      super.onDraw(c);
      // Ring radii: radius 140 with stroke 10 gives ir 130 and rr 120.
      int ir = radius - strokeWidth;

      // The black fill and the accent ring share radius ir, and the ring's stroke is centred on
      // that circle. With stroke 10 it covers 125 to 135.
      paint.setColor(Color.parseColor("#000000"));
      paint.setStyle(Paint.Style.FILL);
      paint.setStrokeWidth(strokeWidth);
      c.drawCircle(centerX, centerY, ir, paint);

      DrawUtils.applyColor(new StringBuilder("#"), title, paint);
      paint.setStyle(Paint.Style.STROKE);
      c.drawCircle(centerX, centerY, ir, paint);

      int rr = radius - strokeWidth * 2;

      DrawUtils.applyColor(new StringBuilder("#4d"), title, paint);
      paint.setStyle(Paint.Style.FILL);
      // The inner disc is drawn only when state is exactly "F".
      if ("F".equals(state)) {
         c.drawCircle(centerX, centerY, rr, paint);
      }
      // The text stroke width truncates, so stroke 10 gives 1.
      paint.setStrokeWidth(strokeWidth / 8);
      paint.setStyle(Paint.Style.FILL);
      paint.setTextAlign(Paint.Align.CENTER);

      paint.setColor(Color.WHITE);

      paint.setTypeface(typeface);
      // Integer percentage: height 400 gives text size 100.
      paint.setTextSize((height * 25 / 100));

      {
         path.reset();
         // The text runs on a full-width line at 58% of height; CENTER alignment with zero offset
         // centres it on that line.
         path.moveTo(strokeWidth, height * 58 / 100);
         path.lineTo(width - strokeWidth, height * 58 / 100);

         c.drawTextOnPath("F", path, 0, 0, paint);
      }
   }
}
