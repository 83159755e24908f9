// Stand-in for AndEngine's velocity initializer (a 2D OpenGL engine, not rebuilt): holds its values; nothing animates.
package org.andengine.entity.particle.initializer;

public class VelocityParticleInitializer<T> implements IParticleInitializer<T> {
	private final float mMinVelocityX;
	private final float mMaxVelocityX;
	private final float mMinVelocityY;
	private final float mMaxVelocityY;

	public VelocityParticleInitializer(float minVelocityX, float maxVelocityX, float minVelocityY, float maxVelocityY) {
		mMinVelocityX = minVelocityX;
		mMaxVelocityX = maxVelocityX;
		mMinVelocityY = minVelocityY;
		mMaxVelocityY = maxVelocityY;
	}
}
