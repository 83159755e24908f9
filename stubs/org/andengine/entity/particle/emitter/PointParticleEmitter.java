// Stand-in for AndEngine's point emitter (a 2D OpenGL engine, not rebuilt): holds its values; nothing animates.
package org.andengine.entity.particle.emitter;

public class PointParticleEmitter {
	private final float mCenterX;
	private final float mCenterY;

	public PointParticleEmitter(float centerX, float centerY) {
		mCenterX = centerX;
		mCenterY = centerY;
	}

	public float getCenterX() {
		return mCenterX;
	}

	public float getCenterY() {
		return mCenterY;
	}
}
