// Stand-in for AndEngine's acceleration initializer (a 2D OpenGL engine, not rebuilt): holds its values; nothing animates.
package org.andengine.entity.particle.initializer;

public class AccelerationParticleInitializer<T> implements IParticleInitializer<T> {
	private final float mAccelerationX;
	private final float mAccelerationY;

	public AccelerationParticleInitializer(float accelerationX, float accelerationY) {
		mAccelerationX = accelerationX;
		mAccelerationY = accelerationY;
	}
}
