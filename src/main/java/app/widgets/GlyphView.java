/*
 * Draws a frame of bracket-shaped corners, top and bottom center tabs, and two side bars onto a
 * RelativeLayout, all sized from the width and height passed to the constructor. Every shape is
 * drawn in three passes over one shared Path and Paint: an opaque black fill, then a fill colored
 * by DrawUtils.applyColor with the "#4D" prefix and the label, then an outline colored with the
 * "#" prefix and the label. Callers change the label through setColor, which repaints only while
 * the attached flag says the view is in a window.
 */
package app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import drawing.DrawUtils;
import geometry.ArcPathHelper;
import tint.ColorTarget;
import com.lw.hitechcircuit.launcher2.customkeyboard.CurveMath;

public final class GlyphView extends RelativeLayout implements ColorTarget {

  public Paint paint;
  public Path path;
  /**
   * Width and height keep the constructor's sizes as floats, and every coordinate in onDraw is
   * derived from them rather than from the measured view size.
   */
  public float width;
  public float height;
  /**
   * The label is joined to a color prefix for DrawUtils.applyColor in onDraw; it is never drawn as
   * text.
   */
  public String label;
  /**
   * One sixtieth of width, used for stroke widths, insets and bevel sizes; for a width of 600 it
   * is 10.
   */
  public float unit;
  /**
   * True between onAttachedToWindow and onDetachedFromWindow, and checked by setColor before it
   * calls invalidate.
   */
  public boolean attached = false;

  public GlyphView(Context context, int width, int height, String label) {

    super(context);

    // When both sizes are zero the constructor returns before setting any field, so width, height
    // and unit stay 0 and label, paint and path stay null.
    if (width == 0 && height == 0)
      return;

    this.width = width;
    this.height = height;
    this.unit = width / 60.0F;
    this.label = label;
    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.path = new Path();
  }

  @Override
  public void setTypeface(Typeface typeface) {

  }

  @Override
  public void setColor(String label) {

    this.label = label;
    // While detached, the view is not repainted here; the next onDraw simply reads the new label.
    if (attached) invalidate();
  }

  @Override
  public void refresh() {

  }

  @Override
  public void onAttachedToWindow() {

    super.onAttachedToWindow();
    attached = true;
  }

  @Override
  public void onDetachedFromWindow() {

    attached = false;
    super.onDetachedFromWindow();
  }

  @Override
  public void onDraw(Canvas c) {

    super.onDraw(c);

    {
      // TOP BORDER
      paint.setStrokeWidth(unit / 4);

      paint.setColor(Color.parseColor("#000000"));
      paint.setStyle(Paint.Style.FILL);

      // The single Path is shared by every block, so it is reset first; without the reset each
      // drawPath would also repaint every earlier shape.
      path.reset();
      // P0
      path.moveTo(20 * width / 100, unit);
      // P1
      path.lineTo(3 * unit, unit);
      // P2
      path.lineTo(unit / 6, width * 6.0F / 100.0F + unit);
      path.lineTo(unit / 6, width * 20.0F / 100.0F + unit);
      path.lineTo(unit, width * 20.0F / 100.0F + 2 * unit);
      path.lineTo(unit, width * 6.0F / 100.0F + 2 * unit);
      path.lineTo(unit / 6, width * 6.0F / 100.0F + unit);
      // P3
      path.lineTo(3 * unit, unit);
      // P4
      path.lineTo(20 * width / 100, unit);
      // P5
      path.lineTo(20 * width / 100 + unit, 2 * unit);
      // P6
      path.lineTo(220 * unit / 100, 2 * unit);
      // P7
      path.lineTo(3 * unit, unit);

      // The black fill goes first, the "#4D" fill second and the "#" outline last; each pass
      // paints over the one before it, so this order decides what shows.
      c.drawPath(path, paint);

      DrawUtils.applyColor(new StringBuilder("#4D"), label, paint);

      c.drawPath(path, paint);

      DrawUtils.applyColor(new StringBuilder("#"), label, paint);
      // STROKE stays set on the Paint until the next block switches back to FILL.
      paint.setStyle(Paint.Style.STROKE);

      c.drawPath(path, paint);
    }

    {
      // BOTTOM BORDER
      paint.setColor(Color.parseColor("#000000"));
      // This block sets no stroke width, so it reuses unit / 4 from the first block.
      paint.setStyle(Paint.Style.FILL);

      // Bottom-left copy: each y becomes height minus the matching top-left y, which mirrors the
      // shape top to bottom.
      path.reset();
      // P0
      path.moveTo(20 * width / 100, height - unit);
      // P1
      path.lineTo(3 * unit, height - unit);
      // P2
      path.lineTo(unit / 6, height - (width * 6.0F / 100.0F + unit));
      path.lineTo(unit / 6, height - (width * 20.0F / 100.0F + unit));
      path.lineTo(unit, height - (width * 20.0F / 100.0F + 2 * unit));
      path.lineTo(unit, height - (width * 6.0F / 100.0F + 2 * unit));
      path.lineTo(unit / 6, height - (width * 6.0F / 100.0F + unit));
      // P3
      path.lineTo(3 * unit, height - unit);
      // P4
      path.lineTo(20 * width / 100, height - unit);
      // P5
      path.lineTo(20 * width / 100 + unit, height - unit * 2.0F);
      // P6
      path.lineTo(220 * unit / 100, height - unit * 2.0F);
      // P7
      path.lineTo(3 * unit, height - unit);

      c.drawPath(path, paint);

      DrawUtils.applyColor(new StringBuilder("#4D"), label, paint);

      c.drawPath(path, paint);

      DrawUtils.applyColor(new StringBuilder("#"), label, paint);
      paint.setStyle(Paint.Style.STROKE);

      c.drawPath(path, paint);
    }

    {
      // TOP BORDER
      paint.setStrokeWidth(unit / 4);

      paint.setColor(Color.parseColor("#000000"));
      paint.setStyle(Paint.Style.FILL);

      path.reset();
      // P0
      path.moveTo(CurveMath.subtractPercent(width, 20.0F, 100.0F, width), unit);
      // P1
      path.lineTo(width - 3 * unit, unit);
      // P2
      path.lineTo(width - unit / 6, width * 6.0F / 100.0F + unit);
      path.lineTo(width - unit / 6, width * 20.0F / 100.0F + unit);
      path.lineTo(width - unit, width * 20.0F / 100.0F + 2 * unit);
      path.lineTo(width - unit, width * 6.0F / 100.0F + 2 * unit);
      path.lineTo(width - unit / 6, width * 6.0F / 100.0F + unit);
      // P3
      path.lineTo(width - 3 * unit, unit);
      // P4
      path.lineTo(CurveMath.subtractPercent(width, 20.0F, 100.0F, width), unit);
      // P5
      path.lineTo(width - ((20 * width / 100) + unit), 2 * unit);
      // P6
      path.lineTo(CurveMath.subtractPercent(unit, 220.0F, 100.0F, width), 2 * unit);
      // P7
      path.lineTo(width - 3 * unit, unit);

      c.drawPath(path, paint);

      DrawUtils.applyColor(new StringBuilder("#4D"), label, paint);

      c.drawPath(path, paint);

      DrawUtils.applyColor(new StringBuilder("#"), label, paint);
      paint.setStyle(Paint.Style.STROKE);

      c.drawPath(path, paint);
    }

    {
      // BOTTOM BORDER
      paint.setStrokeWidth(unit / 4);

      paint.setColor(Color.parseColor("#000000"));
      paint.setStyle(Paint.Style.FILL);

      path.reset();
      // P0
      path.moveTo(CurveMath.subtractPercent(width, 20.0F, 100.0F, width), height - unit);
      // P1
      path.lineTo(width - 3 * unit, height - unit);
      // P2
      path.lineTo(width - unit / 6, height - (width * 6.0F / 100.0F + unit));
      path.lineTo(width - unit / 6, height - (width * 20.0F / 100.0F + unit));
      path.lineTo(width - unit, height - (width * 20.0F / 100.0F + 2 * unit));
      path.lineTo(width - unit, height - (width * 6.0F / 100.0F + 2 * unit));
      path.lineTo(width - unit / 6, height - (width * 6.0F / 100.0F + unit));
      // P3
      path.lineTo(width - 3 * unit, height - unit);
      // P4
      path.lineTo(CurveMath.subtractPercent(width, 20.0F, 100.0F, width), height - unit);
      // P5
      path.lineTo(width - (20 * width / 100 + unit), height - unit * 2.0F);
      // P6
      path.lineTo(CurveMath.subtractPercent(unit, 220.0F, 100.0F, width), height - unit * 2.0F);
      // P7
      path.lineTo(width - 3 * unit, height - unit);

      c.drawPath(path, paint);

      DrawUtils.applyColor(new StringBuilder("#4D"), label, paint);

      c.drawPath(path, paint);

      DrawUtils.applyColor(new StringBuilder("#"), label, paint);
      paint.setStyle(Paint.Style.STROKE);

      c.drawPath(path, paint);
    }

    {
      paint.setStrokeWidth(unit / 4);
      paint.setColor(Color.parseColor("#000000"));
      paint.setStyle(Paint.Style.FILL);

      path.reset();
      // The top center tab spans 35 to 65 percent of width, and its slanted ends reach down to
      // width * 5 / 100 + unit; at width 600 that covers x 210 to 390 and y 10 to 40.
      path.moveTo(65 * width / 100, unit);
      path.lineTo(35 * width / 100, unit);
      path.lineTo(35 * width / 100 - 2 * unit, width * 5.0F / 100.0F + unit);
      path.lineTo(35 * width / 100 - unit, width * 5.0F / 100.0F + unit);
      path.lineTo(35 * width / 100 + unit, unit);
      path.lineTo(65 * width / 100, unit);
      path.lineTo(65 * width / 100 + 2 * unit, width * 5.0F / 100.0F + unit);
      path.lineTo(65 * width / 100 + unit, width * 5.0F / 100.0F + unit);
      path.lineTo(65 * width / 100 - unit, unit);

      c.drawPath(path, paint);

      DrawUtils.applyColor(new StringBuilder("#4D"), label, paint);
      c.drawPath(path, paint);

      // 3. Outline
      DrawUtils.applyColor(new StringBuilder("#"), label, paint);
      paint.setStyle(Paint.Style.STROKE);

      c.drawPath(path, paint);
    }

    {
      paint.setColor(Color.parseColor("#000000"));
      paint.setStyle(Paint.Style.FILL);

      path.reset();
      // Same tab mirrored to the bottom edge, with each y taken as height minus the top tab's y.
      path.moveTo(65 * width / 100, height - unit);
      path.lineTo(35 * width / 100, height - unit);
      path.lineTo(35 * width / 100 - 2 * unit, height - (width * 5.0F / 100.0F + unit));
      path.lineTo(35 * width / 100 - unit, height - (width * 5.0F / 100.0F + unit));
      path.lineTo(35 * width / 100 + unit, height - unit);
      path.lineTo(65 * width / 100, height - unit);
      path.lineTo(65 * width / 100 + 2 * unit, height - (width * 5.0F / 100.0F + unit));
      path.lineTo(65 * width / 100 + unit, height - (width * 5.0F / 100.0F + unit));
      path.lineTo(65 * width / 100 - unit, height - unit);

      c.drawPath(path, paint);

      // 2. Fill
      DrawUtils.applyColor(new StringBuilder("#4D"), label, paint);
      c.drawPath(path, paint);

      // 3. Outline
      DrawUtils.applyColor(new StringBuilder("#"), label, paint);
      paint.setStyle(Paint.Style.STROKE);

      c.drawPath(path, paint);
    }
    {
      // Side markers on the left and right edges
      paint.setStrokeWidth(unit / 2);

      path.reset();
      // One path holds two subpaths: the left bar starts at 2 percent of width and 40 percent of
      // height, and the second moveTo starts the right bar at 98 percent without a joining line.
      // ArcPathHelper.lineTo receives height, 60 and 100 along with each bar's x.
      path.moveTo(2 * width / 100, height * 40.0F / 100.0F);
      ArcPathHelper.lineTo(height, 60.0F, 100.0F, path, 2 * width / 100);
      path.moveTo(98 * width / 100, height * 40.0F / 100.0F);
      ArcPathHelper.lineTo(height, 60.0F, 100.0F, path, 98 * width / 100);

      c.drawPath(path, paint);
    }
  }

}
