/*
 * Draws a glowing dial on a black background: concentric polygons built by RingPathBuilder with a
 * count of 6, six black radial lines, and a filled centre, all tinted from a three-entry colour
 * array. The constructor derives the geometry from the width and height, and takes the array from
 * either a caller colour or a palette. setOpacity rebuilds the array later, and onDraw re-reads it
 * on each frame. A single Paint, path builder, corner effect and blur filter are shared by every
 * draw step, so the order of the set and reset calls in onDraw decides what each shape gets.
 */
package app.circuit;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;

import java.util.LinkedList;
import java.util.List;

import common.AppUtils;
import geometry.ArcPathHelper;
import shapes.RingPathBuilder;
import com.lw.hitechcircuit.launcher2.customkeyboard.CurveMath;

public final class GlowDial extends AbstractRingView
{
	public final Paint paint;
	public final RingPathBuilder pathBuilder;
	public final float centerX;
	public final float centerY;
	/**
	 * Width divided by 35; it scales the stroke widths, the corner radius and the blur radius. For
	 * example, a width of 700 gives a unit of 20.
	 */
	public final float unit;
	public final CornerPathEffect cornerEffect;
	public final BlurMaskFilter blurFilter;
	/**
	 * One tenth of centerX; the polygon radii are built from multiples of it. For example, a width
	 * of 700 gives centerX 350 and step 35.
	 */
	public final float step;
	/**
	 * Slot 0 strokes the outer polygon and the rings and fills the centre; slot 1 fills the inner
	 * polygon; slot 2 is used only for the blurred glow passes.
	 */
	public String[] colors;
	/**
	 * These fields are overwritten for each radial line in onDraw, so afterwards they hold the
	 * endpoints of the last line drawn.
	 */
	public float lineX1;
	public float lineX2;
	public float lineY1;
	public final String colorSuffix;

	public GlowDial(final Context context, final float width, final float height, final int colorIndex, final String color) {
		super(context);
		colorSuffix = color;
		unit = width / 35;
		centerX = width / 2;
		centerY = height / 2;
		step = centerX / 10;
		// The alpha-hex inputs 20, 5 and 50 used here match what setOpacity(50) produces, and 50
		// is the default opacity.
		if (colorIndex == -1 && color != null) {
			this.colors = new String[] {
					new StringBuilder("#").append(AppUtils.toAlphaHex(20)).append(colorSuffix).toString(),
					new StringBuilder("#").append(AppUtils.toAlphaHex(5)).append(colorSuffix).toString(),
					new StringBuilder("#").append(AppUtils.toAlphaHex(50)).append("FFFFFF").toString()
			};
		}
		else {
			final List<String[]> colorList = this.getPossibleColorList();
			// An out-of-range index falls back to the first palette entry, so colorIndex 25 with
			// 20 entries gives the same colour as index 0.
			if (colorList == null || colorIndex < 0 || colorIndex >= colorList.size()) {
				if (colorList == null) {
					this.colors = new String[0];
				}
				else {
					this.colors = colorList.get(0);
				}
			}
			else {
				this.colors = colorList.get(colorIndex);
			}
			// A palette entry holds one colour, which then serves every slot the drawing reads.
			this.colors = new String[] {this.colors[0], this.colors[0], this.colors[0]};
		}
		// Flag 1 is Paint.ANTI_ALIAS_FLAG. The stroke settings made here are overridden by onDraw
		// before anything is drawn.
		paint = new Paint(1);
		paint.setStrokeWidth(2.2f);
		paint.setStyle(Paint.Style.STROKE);
		paint.setDither(true);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		pathBuilder = new RingPathBuilder();
		// The corners and the blur both use unit/2, which is 10 pixels when unit is 20.
		cornerEffect = new CornerPathEffect(unit / 2);
		blurFilter = new BlurMaskFilter(unit / 2, BlurMaskFilter.Blur.NORMAL);
	}

	@Override
	public int getDefaultOpacity() {
		return 50;
	}

	@Override
	public final void setOpacity(final int brightness) {
		// Rebuilds all three entries from brightness and the RGB of the colour in use, the first two
		// with offsets -30 and -45. The invalidate call below makes onDraw repaint with them.
		final String rgb = this.colors[0].substring(3);
		// substring(3) keeps everything after "#" and the next two characters. With brightness 50
		// the alpha-hex inputs become 20, 5 and 50, the same inputs the constructor uses for a
		// caller colour.
		final StringBuilder strokeBuilder = new StringBuilder("#");
		strokeBuilder.append(AppUtils.toAlphaHex(brightness - 30));
		final StringBuilder fillBuilder = new StringBuilder("#");
		fillBuilder.append(AppUtils.toAlphaHex(brightness - 45));
		this.colors = new String[] {
				strokeBuilder.append(rgb).toString(),
				fillBuilder.append(rgb).toString(),
				new StringBuilder("#").append(AppUtils.toAlphaHex(brightness)).append("FFFFFF").toString()
		};
		this.invalidate();
	}

	@Override
	public List<String[]> getPossibleColorList() {
		// Holds twenty single-colour entries, and colorIndex selects one of them by list position.
		final LinkedList<String[]> colors = new LinkedList<String[]>();
		colors.add(new String[] {
				"#26FF0000"
		});
		colors.add(new String[] {
				"#26FFCD02"
		});
		colors.add(new String[] {
				"#260BD318"
		});
		colors.add(new String[] {
				"#2687CEFA"
		});
		colors.add(new String[] {
				"#2601FDD7"
		});
		colors.add(new String[] {
				"#26FF2D55"
		});
		colors.add(new String[] {
				"#26C86EDF"
		});
		colors.add(new String[] {
				"#26808000"
		});
		colors.add(new String[] {
				"#26F0A30A"
		});
		colors.add(new String[] {
				"#26A04000"
		});
		colors.add(new String[] {
				"#26CCCCCC"
		});
		colors.add(new String[] {
				"#2676608A"
		});
		colors.add(new String[] {
				"#2687794E"
		});
		colors.add(new String[] {
				"#26D80073"
		});
		colors.add(new String[] {
				"#266D8764"
		});
		colors.add(new String[] {
				"#26825A2C"
		});
		colors.add(new String[] {
				"#264d79ff"
		});
		colors.add(new String[] {
				"#26ff6600"
		});
		colors.add(new String[] {
				"#266A00FF"
		});
		colors.add(new String[] {
				"#261BA1E2"
		});
		return colors;
	}

	@Override
	public final void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		// Black is painted first, so each frame fully covers the previous one.
		canvas.drawColor(Color.BLACK);
		paint.setStrokeWidth(unit / 6);
		paint.setPathEffect(this.cornerEffect);
		// The outer polygon radius is unit + 6 * step, which is 20 + 210 = 230 for a width of 700.
		// It is stroked in slot 0 at width unit/2 with the blur and corner effect applied.
		pathBuilder.buildPolygon(this.centerX, this.centerY, this.unit + 6.0f * this.step, 6);
		paint.setMaskFilter(this.blurFilter);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(unit / 2);
		paint.setColor(Color.parseColor(this.colors[0]));
		canvas.drawPath(pathBuilder.path, paint);
		// The inner polygon at radius 6 * step is filled with slot 1 and is still blurred, because
		// the mask filter set earlier remains on the Paint.
		pathBuilder.buildPolygon(this.centerX, this.centerY, 6.0f * this.step, 6);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.parseColor(this.colors[1]));
		canvas.drawPath(pathBuilder.path, paint);
		// reset clears the mask filter and the path effect, so the rings that follow are sharp
		// unless the blur is set again.
		paint.reset();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(unit / 6);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.parseColor(this.colors[0]));
		// Ring i has radius step + unit * 0.9 * 2i. With unit 20 and step 35, ring 1 is 71 and
		// ring 30 is 1115, well past centerX.
		for (int i = 1; i <= 30; ++i) {
			{
				pathBuilder.buildPolygon(this.centerX, this.centerY, (this.step + unit * 90 / 100 * (i * 2)), 6);
				// Only rings 1 to 7 get a blurred pass in slot 2 beneath the sharp stroke. The
				// reset after that pass drops the blur and restores slot 0.
				if (i < 8) {
					paint.setMaskFilter(this.blurFilter);
					paint.setStrokeWidth(unit / 12 + unit / 20 * i);
					paint.setColor(Color.parseColor(this.colors[2]));
					canvas.drawPath(pathBuilder.path, paint);
					paint.reset();
					paint.setAntiAlias(true);
					paint.setStrokeWidth(unit / 12 + unit / 20 * i);
					paint.setStyle(Paint.Style.STROKE);
					paint.setColor(Color.parseColor(this.colors[0]));
				}
			}
			// The sharp stroke widens with i; with unit 20, ring 1 is 2.5 + 1 = 3.5 and ring 30 is
			// 2.5 + 30 = 32.5.
			paint.setStrokeWidth(unit / 8 + unit / 20 * i);
			canvas.drawPath(pathBuilder.path, paint);
		}

		// linez
		paint.setStrokeWidth(unit / 2);
		final int lineColor = Color.BLACK;
		paint.setColor(lineColor);
		float lineAngle = 0;
		// Draws six black lines at angle values 0 through 300 in steps of 60. Each line runs from
		// offset 0 to offset unit*2 + centerY, so it cuts across the rings.
		for (int j = 1; j <= 6; ++j) {
			final double angle = lineAngle;
			lineX1 = (float)(this.centerX + CurveMath.offsetX(angle, 0));
			lineY1 = (float)(this.centerY + ArcPathHelper.offsetY(angle, 0));
			lineX2 = (float)(this.centerX + CurveMath.offsetX(angle, unit * 2 + centerY));
			float lineY2_curr = (float)(this.centerY + ArcPathHelper.offsetY(angle, unit * 2 + centerY));
			canvas.drawLine(this.lineX1, this.lineY1, this.lineX2, lineY2_curr, paint);
			lineAngle += 60;
		}
		// linez

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.parseColor(this.colors[0]));
		// Filling a polygon of radius step + 0.75 * unit in slot 0 covers the point where the
		// lines meet; with the example numbers that radius is 50.
		pathBuilder.buildPolygon(this.centerX, this.centerY, this.step + unit * 3 / 4, 6);
		canvas.drawPath(pathBuilder.path, paint);
		paint.setStyle(Paint.Style.FILL);
		// The smallest polygon, at step/2, is drawn twice: first blurred in slot 2, then after the
		// reset it is drawn sharp in slot 0 on top.
		pathBuilder.buildPolygon(this.centerX, this.centerY, this.step / 2, 6);
		paint.setMaskFilter(this.blurFilter);
		paint.setColor(Color.parseColor(this.colors[2]));
		canvas.drawPath(pathBuilder.path, paint);
		paint.reset();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(unit / 2);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.parseColor(this.colors[0]));
		canvas.drawPath(pathBuilder.path, paint);
	}

	/**
	 * Holds nothing that needs freeing, so the body is empty.
	 */
	@Override
	public final void release() {
	}
}
