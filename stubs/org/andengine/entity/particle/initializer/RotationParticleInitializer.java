// Stand-in for AndEngine's rotation initializer (a 2D OpenGL engine, not rebuilt): holds its values; nothing animates.
package org.andengine.entity.particle.initializer;

public class RotationParticleInitializer<T> implements IParticleInitializer<T> {
	private final float mMinRotation;
	private final float mMaxRotation;

	public RotationParticleInitializer(float minRotation, float maxRotation) {
		mMinRotation = minRotation;
		mMaxRotation = maxRotation;
	}
}
