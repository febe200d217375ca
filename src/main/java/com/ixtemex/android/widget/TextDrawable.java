/*
 * Draws a filled rectangle in the fill colour and, on top of it, the text centred in the bounds.
 * One Builder object serves both fluent interfaces: beginConfig and endConfig hand back the same
 * object, the config calls set its fields, and buildRect copies them into a new drawable.
 */
package com.ixtemex.android.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

/**
 * A filled rectangle with a text centred on it (e.g. a goods type badge), built with
 * TextDrawable.builder().beginConfig()...endConfig().buildRect(text, color).
 */
public class TextDrawable extends ShapeDrawable {

	public interface IShapeBuilder {
		IConfigBuilder beginConfig();

		TextDrawable buildRect(String text, int color);
	}

	public interface IConfigBuilder {
		IConfigBuilder fontSize(int size);

		IConfigBuilder textColor(int color);

		IShapeBuilder endConfig();
	}

	public static IShapeBuilder builder() {
		return new Builder();
	}

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final String text;
	private final int fontSize;

	private TextDrawable(Builder builder, String text, int color) {
		super(new RectShape());
		this.text = text;
		// The font size and text colour are copied when the drawable is built, so later calls on
		// the builder leave this drawable unchanged.
		this.fontSize = builder.fontSize;
		// The rectangle's fill comes from ShapeDrawable's own paint, which super.draw uses.
		getPaint().setColor(color);
		textPaint.setColor(builder.textColor);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		Rect r = getBounds();
		// Without a font size the text takes half the badge height.
		textPaint.setTextSize(fontSize > 0 ? fontSize : r.height() / 2f);
		// Half of descent plus ascent is negative, so subtracting it moves the baseline down until
		// the glyphs are centred on the bounds.
		float baseline = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
		// A null text draws as nothing, leaving just the rectangle.
		canvas.drawText(text == null ? "" : text, r.exactCenterX(), baseline, textPaint);
	}

	private static class Builder implements IShapeBuilder, IConfigBuilder {
		/**
		 * A value of -1, or any other non-positive size, means the text size comes from the bounds
		 * when drawing.
		 */
		private int fontSize = -1;
		private int textColor = Color.WHITE;

		@Override
		public IConfigBuilder beginConfig() {
			return this;
		}

		@Override
		public IConfigBuilder fontSize(int size) {
			fontSize = size;
			return this;
		}

		@Override
		public IConfigBuilder textColor(int color) {
			textColor = color;
			return this;
		}

		@Override
		public IShapeBuilder endConfig() {
			return this;
		}

		@Override
		public TextDrawable buildRect(String text, int color) {
			return new TextDrawable(this, text, color);
		}
	}
}
