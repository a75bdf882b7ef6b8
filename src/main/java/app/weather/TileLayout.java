/*
 * A LinearLayout that paints a rounded outline around its own bounds. The outline uses a stroke
 * colour parsed once in the constructor, so a later theme change needs a new instance or a direct
 * change to paint.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.LinearLayout;

/**
 * A row of the slot options: a rounded outline in the theme colour (hex without '#').
 */
public final class TileLayout extends LinearLayout {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TileLayout(Context context, String themeColor) {
        super(context);
        // LinearLayout skips onDraw by default, so without this the outline would never be
        // painted.
        setWillNotDraw(false);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(3.0F);
        this.paint.setColor(Color.parseColor("#" + themeColor));
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        // Insetting by the stroke width keeps the 3-pixel stroke inside the view's edges. A radius
        // of half the height makes both ends fully round, so a height of 60 gives a radius of 30.
        float inset = this.paint.getStrokeWidth();
        float radius = getHeight() / 2.0F;
        canvas.drawRoundRect(inset, inset, getWidth() - inset, getHeight() - inset, radius, radius, this.paint);
    }
}
