// Stand-in for AndEngine's horizontal move modifier (a 2D OpenGL engine, not rebuilt): holds its values; nothing animates.
package org.andengine.entity.modifier;

public class MoveXModifier implements IEntityModifier {
	private final float mDuration;
	private final float mFromX;
	private final float mToX;

	public MoveXModifier(float duration, float fromX, float toX) {
		mDuration = duration;
		mFromX = fromX;
		mToX = toX;
	}
}
