/*
 * Draws a row of four circular toggles for Wi-Fi, Bluetooth, mobile data and airplane mode, tinted
 * with a hex color, and opens the matching system settings screen when a toggle is pressed. The
 * constructor derives all geometry from the width and height. It also installs a GestureListener
 * whose onTouch hit-tests each press and whose gesture callbacks pass fixed codes to
 * Launcher.instance.handleGesture. On attach a QuickSettingsRefresher is posted; it calls
 * updateToggles to tint each icon by its current on/off state and then invalidates, after which
 * onDraw paints every toggle through drawToggle.
 */
package app.widgets;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.lw.hitechcircuit.launcher2.Launcher;
import com.lw.hitechcircuit.launcher2.R;

import common.AppUtils;
import common.GestureListener;
import androidx.core.graphics.drawable.DrawableCompat;
import drawing.DrawUtils;
import quicksettings.Tintable;

public final class QuickSettingsWidget extends RelativeLayout implements Tintable {

    public int width;

    public Paint paint;

    public TextPaint textPaint;

    public RectF bounds;

    public int padding;

    public int iconSize;

    public int centerX;

    public int rowY;

    //selected tint hex color
    public String colorHex;

    public Drawable wifiIcon;

    public Drawable bluetoothIcon;

    public Drawable dataIcon;

    public Drawable airplaneIcon;

    /**
     * Half the side of each toggle's square hit box and icon; the drawn circle is padding larger
     * than this.
     */
    public int hitRadius;

    public int iconSpacing;

    public boolean attached = false;

    public float touchX;
    public float touchY;

    public QuickSettingsWidget(Context context, int width, int height, String color) {
        super(context);

        this.width = width;
        colorHex = color;
        // A geometry example for width 600 and height 200: padding 10, rowY 90, hitRadius 35,
        // iconSpacing 30 and iconSize 60. The toggle centers are then at x 60 (iconSize doubles as
        // the first center), 180, 300 and 420, all on y 90.
        padding = width / 60;
        centerX = width / 2;
        rowY = height / 2 - padding;
        bounds = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(padding / 4);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(width / 32);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        hitRadius = 7 * padding / 2;
        iconSpacing = 3 * padding;

        iconSize = width / 10;

        int textY = 3 * height / 4;
        wifiIcon = getResources().getDrawable(R.drawable.wifi);
        bluetoothIcon = getResources().getDrawable(R.drawable.bluetooth);
        dataIcon = getResources().getDrawable(R.drawable.data);
        airplaneIcon = getResources().getDrawable(R.drawable.airplane);
        getResources().getDrawable(R.drawable.network);

        // Set actions
        setOnTouchListener(new GestureListener(context) {
            @Override
            public void onTouch(MotionEvent event) {
                // Only the press-down event is hit-tested, so a tap acts as soon as the finger
                // lands. Each box is an open square of side 2*hitRadius around a center computed
                // exactly as in onDraw, so the two must change together. The first matching box
                // wins, and a press outside all four does nothing here.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchX = event.getX();
                    touchY = event.getY();
                    // With the example sizes, the Wi-Fi box spans x 25 to 95 and y 55 to 125, with
                    // both ends excluded.
                    if (touchX > iconSize - hitRadius &&
                            touchX < iconSize + hitRadius && touchY > rowY - hitRadius &&
                            touchY < rowY + hitRadius) {
                        // A settings screen is started only if the package manager resolves the
                        // action. If it does not, or if starting the screen throws, the press is
                        // ignored. The same pattern repeats for the other three toggles.
                        try {
                            Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (Launcher.instance.getPackageManager().resolveActivity(intent, 0) != null) {
                                Launcher.instance.startActivity(intent);
                            }
                        } catch (Exception e) {
                            // the settings screen could not be opened
                        }
                    } else if (touchX > iconSpacing + (width >> 2) - hitRadius &&
                            touchX < iconSpacing + (width >> 2) + hitRadius && touchY > rowY - hitRadius &&
                            touchY < rowY + hitRadius) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.settings.BLUETOOTH_SETTINGS");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (Launcher.instance.getPackageManager().resolveActivity(intent, 0) != null) {
                                Launcher.instance.startActivity(intent);
                            }
                        } catch (Exception e) {
                            // the settings screen could not be opened
                        }
                    } else if (touchX > centerX - hitRadius &&
                            touchX < centerX + hitRadius && touchY > rowY - hitRadius &&
                            touchY < rowY + hitRadius) {
                        try {
                            Intent intent = new Intent("android.settings.NETWORK_OPERATOR_SETTINGS");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (Launcher.instance.getPackageManager().resolveActivity(intent, 0) != null) {
                                Launcher.instance.startActivity(intent);
                            }
                        } catch (Exception e) {
                            // the settings screen could not be opened
                        }
                    } else if (touchX > (width * 3 >> 2) - iconSpacing - hitRadius &&
                            touchX < (width * 3 >> 2) - iconSpacing + hitRadius && touchY > rowY - hitRadius &&
                            touchY < rowY + hitRadius) {
                        try {
                            Intent intent = new Intent("android.settings.AIRPLANE_MODE_SETTINGS");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (Launcher.instance.getPackageManager().resolveActivity(intent, 0) != null) {
                                Launcher.instance.startActivity(intent);
                            }
                        } catch (Exception e) {
                            // the settings screen could not be opened
                        }
                    }
                }
            }

            @Override
            public void onLongPress() {
                // Long press and swipe down both send code 1; the other gestures send codes 2 to
                // 5.
                Launcher.instance.handleGesture(1);
            }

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

            @Override
            public void onDoubleTap() {
                Launcher.instance.handleGesture(5);
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Set before the refresher is posted. The refresher checks this flag when it fires, so a
        // view detached within the 350 ms delay is left untouched. The Handler is bound to the
        // looper of the thread that attaches the view.
        attached = true;

        //delay drawing 350ms
        (new Handler()).postDelayed(new QuickSettingsRefresher(this), 350);
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;

        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        DrawUtils.applyColor(new StringBuilder("#"), colorHex, paint);

        drawToggle(canvas, iconSize, rowY, hitRadius, wifiIcon);

        drawToggle(canvas, iconSpacing + (width >> 2), rowY, hitRadius, bluetoothIcon);

        drawToggle(canvas, centerX, rowY, hitRadius, dataIcon);

        drawToggle(canvas, (width * 3 >> 2) - iconSpacing, rowY, hitRadius, airplaneIcon);
    }

    /**
     * Draws one toggle centered at (ex, ey) on a circle of radius hitRadius plus padding. It first
     * fills a disc colored with the "#4D" prefix before colorHex, then draws an outline in the "#"
     * prefixed color with stroke width padding/2, and finally draws the icon in a square of
     * half-side hitRadius. With padding 10 and hitRadius 35 the circle radius is 45, the stroke is
     * 5 and the icon is 70 pixels wide. Style, color and stroke width are set on each call.
     */
    public final void drawToggle(Canvas canvas, int ex, int ey, int hitRadius, Drawable icon) {
        bounds.set(ex - hitRadius - padding, ey - hitRadius - padding, ex + hitRadius + padding, ey + hitRadius + padding);
        paint.setStyle(Paint.Style.FILL);
        DrawUtils.applyColor(new StringBuilder("#4D"), colorHex, paint);
        canvas.drawArc(bounds, 0, 360, true, paint);

        paint.setStyle(Paint.Style.STROKE); 
        DrawUtils.applyColor(new StringBuilder("#"), colorHex, paint);
        paint.setStrokeWidth(padding / 2);
        canvas.drawArc(bounds, 0, 360, false, paint);
        if ( icon != null) {
            icon.setBounds(ex - hitRadius, ey - hitRadius, ex + hitRadius, ey + hitRadius);
            icon.draw(canvas);
        }
    }

    /**
     * Tints the icon with colorHex when colored is true, otherwise white; a null icon is skipped.
     * Color.parseColor throws IllegalArgumentException unless "#" plus colorHex forms a valid
     * color, so colorHex must be a hex string without its leading #.
     */
    public final void tintIcon(boolean colored, Drawable icon) {
        if (icon != null) {
            icon = DrawableCompat.wrap(icon);
            if (colored) {
                DrawableCompat.setTint(icon, Color.parseColor(new StringBuilder("#").append(colorHex).toString()));
            } else {
                DrawableCompat.setTint(icon, Color.WHITE);
            }
        }
    }

    /**
     * Reads each setting's current state through AppUtils and tints its icon. It does not redraw,
     * so QuickSettingsRefresher invalidates right after calling it.
     */
    public final void updateToggles() {
        if (AppUtils.isWifiEnabled()) {
            tintIcon(true, wifiIcon);
        } else {
            tintIcon(false, wifiIcon);
        }

        if (AppUtils.isBluetoothEnabled()) {
            tintIcon(true, bluetoothIcon);
        } else {
            tintIcon(false, bluetoothIcon);
        }

        if (AppUtils.isAirplaneModeEnabled()) {
            tintIcon(true, airplaneIcon);
        } else {
            tintIcon(false, airplaneIcon);
        }

        if (AppUtils.isDataEnabled()) {
            tintIcon(true, dataIcon);
        } else {
            tintIcon(false, dataIcon);
        }
    }
}
