/*
 * Draws a close cross in place of the drawer arrow: two diagonals with the inherited paint, inset
 * by the same margin on each side.
 */
package com.elmedor.mpbba.impl.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

/**
 * Right side close button drawn as a cross.
 */
public class RightCloseButtonDrawable extends DrawerArrowDrawable {
	public RightCloseButtonDrawable(Context context) {
		super(context);
	}
	
	@Override
	public void draw(Canvas canvas) {
		Paint paint = getPaint();
		int width = getIntrinsicWidth();
		int offsetY = getIntrinsicHeight();
		
		// Example: width and height 24 with bar length 18 give x = 6 and y = 18, so the lines run
		// (6,6)-(18,18) and (6,18)-(18,6).
		float x = width - getBarLength();
		float y = offsetY - x;

		canvas.drawLine(x, x, width - x, y, paint);
		canvas.drawLine(x, y, width - x, x, paint);
	}
}
