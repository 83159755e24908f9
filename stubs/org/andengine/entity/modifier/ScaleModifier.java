// Stand-in for AndEngine's scale modifier (a 2D OpenGL engine, not rebuilt): holds its values; nothing animates.
package org.andengine.entity.modifier;

public class ScaleModifier implements IEntityModifier {
	private final float mDuration;
	private final float mFromScale;
	private final float mToScale;

	public ScaleModifier(float duration, float fromScale, float toScale) {
		mDuration = duration;
		mFromScale = fromScale;
		mToScale = toScale;
	}
}
