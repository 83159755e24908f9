// Stand-in for AndEngine's text options (a 2D OpenGL engine, not rebuilt): holds the alignment.
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

public class TextOptions {
	private final HorizontalAlign mHorizontalAlign;

	public TextOptions(HorizontalAlign horizontalAlign) {
		mHorizontalAlign = horizontalAlign;
	}
}
