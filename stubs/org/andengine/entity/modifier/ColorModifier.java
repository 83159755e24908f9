// Stand-in for AndEngine's colour modifier (a 2D OpenGL engine, not rebuilt): holds its values; nothing animates.
package org.andengine.entity.modifier;

import org.andengine.util.color.Color;

public class ColorModifier implements IEntityModifier {
	private final float mDuration;
	private final Color mFromColor;
	private final Color mToColor;

	public ColorModifier(float duration, Color fromColor, Color toColor) {
		mDuration = duration;
		mFromColor = fromColor;
		mToColor = toColor;
	}
}
