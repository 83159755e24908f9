// Stand-in for AndEngine's move modifier (a 2D OpenGL engine, not rebuilt): holds its values; nothing animates.
package org.andengine.entity.modifier;

public class MoveModifier implements IEntityModifier {
	private final float mDuration;
	private final float mFromX;
	private final float mToX;
	private final float mFromY;
	private final float mToY;

	public MoveModifier(float duration, float fromX, float toX, float fromY, float toY) {
		mDuration = duration;
		mFromX = fromX;
		mToX = toX;
		mFromY = fromY;
		mToY = toY;
	}
}
