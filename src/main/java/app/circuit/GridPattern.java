/*
 * Draws outlined squares on a black background in three columns of six rows, where each position
 * is a cluster of squares shifted diagonally from one another. One colour string, colors[0],
 * drives the single stroke Paint. That string comes from a caller colour, from a palette entry
 * chosen by index, or from setOpacity, and onDraw re-applies it on every frame. All geometry comes
 * from size: cell is size/40 and block is size/7. The rect, gridX and gridY fields are scratch
 * state that each draw overwrites.
 */
package app.circuit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

import common.AppUtils;

public final class GridPattern extends AbstractRingView
{
	public Paint paint;
	/**
	 * The diagonal shift between the squares in a cluster, and the basis for the stroke width. For
	 * example, a size of 1080 gives a cell of 27.
	 */
	public int cell;
	/**
	 * The side length of each square; a size of 1080 gives 154.
	 */
	public int block;
	public int size;
	/**
	 * A single RectF that is set again before every drawRect call.
	 */
	public RectF rect;
	/**
	 * gridX is the left edge of the current column, and gridY is the amount added to the row
	 * offset; both are recomputed inside the loops.
	 */
	public int gridX;
	public int gridY;
	public String[] colors;
	public final String colorSuffix;

	public GridPattern(final Context context, final int size, final int colorIndex, final String color, final boolean color_alt) {
		super(context);
		System.currentTimeMillis();
		this.colorSuffix = color;
		// A caller colour is used only when colorIndex is -1 and color is non-null. color_alt
		// chooses the literal prefix "73" over the prefix made from AppUtils.toAlphaHex(20).
		if (colorIndex == -1 && color != null) {
			if (color_alt) {
				this.colors = new String[] {
						"#73" + color
				};
			}
			else {
				this.colors = new String[] {
						new StringBuilder("#").append(AppUtils.toAlphaHex(20)).append(color).toString()
				};
			}
		}
		else {
			final List<String[]> colorList = this.getPossibleColorList();
			// An out-of-range index selects the first palette entry. For example, colorIndex -1
			// with a null color reaches this branch and gets "#2687CEFA".
			if (colorList == null || colorIndex < 0 || colorIndex >= colorList.size()) {
				this.colors = colorList.get(0);
			}
			else {
				this.colors = colorList.get(colorIndex);
			}
		}
		this.size = size;
		// Integer division gives size 1080 a cell of 27 and a block of 154.
		this.cell = size / 40;
		this.block = size / 7;
		(this.paint = new Paint(1)).setColor(Color.parseColor(this.colors[0]));
		this.paint.setStyle(Paint.Style.STROKE);
		// cell/3 is integer division before the cast, so a cell of 27 gives width 9, and any cell
		// below 3 gives width 0, which Android draws as a hairline.
		this.paint.setStrokeWidth((float)(this.cell / 3));
		this.rect = new RectF();
	}

	@Override
	public int getDefaultOpacity() {
		// The default of 20 equals the toAlphaHex input the constructor uses for a non-alt caller
		// colour.
		return 20;
	}

	/**
	 * substring(3) keeps everything after "#" and the next two characters, so "#2687CEFA" keeps
	 * "87CEFA".
	 */
	@Override
	public final void setOpacity(final int brightness) {
		// The brightness goes through AppUtils.toAlphaHex and is placed ahead of the RGB of the
		// colour in use, so a palette colour keeps its hue. The invalidate call makes onDraw
		// re-read colors.
		this.colors = new String[] {
				new StringBuilder("#").append(AppUtils.toAlphaHex(brightness)).append(this.colors[0].substring(3)).toString()
		};
		this.invalidate();
	}

	@Override
	public List<String[]> getPossibleColorList() {
		// These are the same twenty strings as GlowDial's palette with the first and fourth
		// swapped, so colorIndex 0 and 3 select different colours in the two views.
		final LinkedList<String[]> colors = new LinkedList<String[]>();
		colors.add(new String[] {
				"#2687CEFA"
		});
		colors.add(new String[] {
				"#26FFCD02"
		});
		colors.add(new String[] {
				"#260BD318"
		});
		colors.add(new String[] {
				"#26FF0000"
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
		canvas.drawColor(Color.BLACK);
		// Re-applies colors[0] every frame, because the paint color set in the constructor would
		// otherwise miss setOpacity changes.
		this.paint.setColor(Color.parseColor(this.colors[0]));
		// Covers the first two columns; i sets the left edge to 0 or size/3, which is 360 for a
		// size of 1080.
		for (int i = 0; i < 2; ++i) {
			// k is always j + 1, so a row top is block*j + gridY*k and the rows advance by block +
			// gridY. With size 1080, gridY is 154 + 13 = 167, row 0 starts at 167 and row 1 at
			// 488.
			for (int j = 0, k = 1; j < 6; ++j, ++k) {
				this.gridX = this.size / 3 * i;
				this.gridY = this.size / 7 + this.cell / 2;
				// The first square sits at the column edge and row top. The later squares are each
				// shifted equally in x and y, by 3, 5, 6 or 7 cells or by plus or minus one cell.
				this.rect.set((float)this.gridX, (float)(this.block * j + this.gridY * k), (float)(this.gridX + this.block), (float)(this.block * j + this.gridY * k + this.block));
				canvas.drawRect(this.rect, this.paint);
				this.rect.set((float)(this.cell * 3 + this.gridX), (float)(this.cell * 3 + (this.block * j + this.gridY * k)), (float)(this.cell * 3 + this.gridX + this.block), (float)(this.cell * 3 + (this.block * j + this.gridY * k) + this.block));
				canvas.drawRect(this.rect, this.paint);
				this.rect.set((float)(this.cell * 3 + this.gridX), (float)(this.cell * 3 + (this.block * j + this.gridY * k)), (float)(this.cell * 3 + this.gridX + this.block), (float)(this.cell * 3 + (this.block * j + this.gridY * k) + this.block));
				canvas.drawRect(this.rect, this.paint);
				this.rect.set((float)(this.cell * 5 + this.gridX), (float)(this.cell * 5 + (this.block * j + this.gridY * k)), (float)(this.cell * 5 + this.gridX + this.block), (float)(this.cell * 5 + (this.block * j + this.gridY * k) + this.block));
				canvas.drawRect(this.rect, this.paint);
				this.rect.set((float)(this.cell * 6 + this.gridX), (float)(this.cell * 6 + (this.block * j + this.gridY * k)), (float)(this.cell * 6 + this.gridX + this.block), (float)(this.cell * 6 + (this.block * j + this.gridY * k) + this.block));
				canvas.drawRect(this.rect, this.paint);
				this.rect.set((float)(this.cell * 7 + this.gridX), (float)(this.cell * 7 + (this.block * j + this.gridY * k)), (float)(this.cell * 7 + this.gridX + this.block), (float)(this.cell * 7 + (this.block * j + this.gridY * k) + this.block));
				canvas.drawRect(this.rect, this.paint);
				this.rect.set((float)(this.gridX + this.cell), (float)(this.block * j + this.gridY * k + this.cell), (float)(this.gridX + this.cell + this.block), (float)(this.block * j + this.gridY * k + this.cell + this.block));
				canvas.drawRect(this.rect, this.paint);
				this.rect.set((float)(this.gridX - this.cell), (float)(this.block * j + this.gridY * k - this.cell), (float)(this.gridX - this.cell + this.block), (float)(this.block * j + this.gridY * k - this.cell + this.block));
				canvas.drawRect(this.rect, this.paint);
			}
		}
		// The third column uses the same row layout with its left edge at size - size/3, which is
		// 720 for a size of 1080.
		for (int l = 0, k = 1; l < 6; ++l, ++k) {
			this.gridX = this.size - this.size / 3;
			this.gridY = this.size / 7 + this.cell / 2;
			this.rect.set((float)this.gridX, (float)(this.block * l + this.gridY * k), (float)(this.gridX + this.block), (float)(this.block * l + this.gridY * k + this.block));
			canvas.drawRect(this.rect, this.paint);
			this.rect.set((float)(this.cell * 3 + this.gridX), (float)(this.cell * 3 + (this.block * l + this.gridY * k)), (float)(this.cell * 3 + this.gridX + this.block), (float)(this.cell * 3 + (this.block * l + this.gridY * k) + this.block));
			canvas.drawRect(this.rect, this.paint);
			this.rect.set((float)(this.cell * 3 + this.gridX), (float)(this.cell * 3 + (this.block * l + this.gridY * k)), (float)(this.cell * 3 + this.gridX + this.block), (float)(this.cell * 3 + (this.block * l + this.gridY * k) + this.block));
			canvas.drawRect(this.rect, this.paint);
			this.rect.set((float)(this.cell * 5 + this.gridX), (float)(this.cell * 5 + (this.block * l + this.gridY * k)), (float)(this.cell * 5 + this.gridX + this.block), (float)(this.cell * 5 + (this.block * l + this.gridY * k) + this.block));
			canvas.drawRect(this.rect, this.paint);
			this.rect.set((float)(this.cell * 6 + this.gridX), (float)(this.cell * 6 + (this.block * l + this.gridY * k)), (float)(this.cell * 6 + this.gridX + this.block), (float)(this.cell * 6 + (this.block * l + this.gridY * k) + this.block));
			canvas.drawRect(this.rect, this.paint);
			this.rect.set((float)(this.cell * 7 + this.gridX), (float)(this.cell * 7 + (this.block * l + this.gridY * k)), (float)(this.cell * 7 + this.gridX + this.block), (float)(this.cell * 7 + (this.block * l + this.gridY * k) + this.block));
			canvas.drawRect(this.rect, this.paint);
			this.rect.set((float)(this.gridX + this.cell), (float)(this.block * l + this.gridY * k + this.cell), (float)(this.gridX + this.cell + this.block), (float)(this.block * l + this.gridY * k + this.cell + this.block));
			canvas.drawRect(this.rect, this.paint);
			this.rect.set((float)(this.gridX - this.cell), (float)(this.block * l + this.gridY * k - this.cell), (float)(this.gridX - this.cell + this.block), (float)(this.block * l + this.gridY * k - this.cell + this.block));
			canvas.drawRect(this.rect, this.paint);
		}
	}
	/**
	 * Holds nothing that needs freeing, so the body is empty.
	 */
	@Override
	public final void release() {
	}
}
