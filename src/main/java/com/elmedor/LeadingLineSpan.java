package com.elmedor;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;
import io.noties.markwon.core.MarkwonTheme;

public class LeadingLineSpan implements LeadingMarginSpan {
	private final MarkwonTheme config;
	/**
	 * Reused across draws to avoid allocating on every call.
	 */
	private final Rect bounds = DrawObjects.newRect();
	private final Paint paint = DrawObjects.newPaint();

	public LeadingLineSpan(MarkwonTheme config) {
		this.config = config;
	}

	@Override
	public int getLeadingMargin(boolean first) {
		// No margin is reserved, so the text is not indented by the line.
		return 0;
	}

	@Override
	public void drawLeadingMargin(Canvas c, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
		// calculate Y mid point
		int y = top + (bottom - top) / 2;

		// apply theme style
		this.paint.set(paint);
		this.config.applyLineStyle(this.paint);

		// line height is the stroke width
		int lineHeight = (int) (this.paint.getStrokeWidth() + 0.5f); // +0.5f rounds to nearest
		// Rounded half-height. A stroke of 3 gives lineHeight 3 and lineHeightTop 2, so the
		// rectangle is 4 pixels tall.
		int lineHeightTop = (int) ((lineHeight / 2.0f) + 0.5f);

		int startX;
		int endX;

		// a positive direction is left-to-right, otherwise right-to-left
		if(dir > 0) {
			// draw left to right
			startX = x;
			// Left-to-right lines run from x to the canvas width.
			endX = c.getWidth();
		} else {
			// draw right to left
			startX = x - c.getWidth();
			// Right-to-left lines span one canvas width leftward, ending at x.
			endX = x;
		}

		this.bounds.set(startX, y - lineHeightTop, endX, y + lineHeightTop);
		c.drawRect(this.bounds, this.paint);
	}
}
