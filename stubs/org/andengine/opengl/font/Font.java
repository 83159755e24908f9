// Stand-in for AndEngine's font (a 2D OpenGL engine, not rebuilt): measures text with Android's Paint; no glyphs
// are drawn.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font {
	private final Paint mPaint = new Paint();

	public Font(Typeface typeface, float size, int color) {
		mPaint.setTypeface(typeface);
		mPaint.setTextSize(size);
		mPaint.setColor(color);
	}

	public void load() {
	}

	public float getLineHeight() {
		return mPaint.getFontSpacing();
	}

	public float getStringWidth(CharSequence text) {
		return mPaint.measureText(text, 0, text.length());
	}
}
