// Stand-in for AndEngine's rotation modifier (a 2D OpenGL engine, not rebuilt): holds its values; nothing animates.
package org.andengine.entity.modifier;

public class RotationModifier implements IEntityModifier {
	private final float mDuration;
	private final float mFromRotation;
	private final float mToRotation;

	public RotationModifier(float duration, float fromRotation, float toRotation) {
		mDuration = duration;
		mFromRotation = fromRotation;
		mToRotation = toRotation;
	}
}
