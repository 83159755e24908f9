// Stand-in for AndEngine's alpha modifier (a 2D OpenGL engine, not rebuilt): holds its values; nothing animates.
package org.andengine.entity.particle.modifier;

public class AlphaParticleModifier<T> implements IParticleModifier<T> {
	private final float mFromTime;
	private final float mToTime;
	private final float mFromAlpha;
	private final float mToAlpha;

	public AlphaParticleModifier(float fromTime, float toTime, float fromAlpha, float toAlpha) {
		mFromTime = fromTime;
		mToTime = toTime;
		mFromAlpha = fromAlpha;
		mToAlpha = toAlpha;
	}
}
