// Stand-in for AndEngine's sprite particle system (a 2D OpenGL engine, not rebuilt): an entity holding its emitter,
// rates, initializers and modifiers, and whether it spawns; no particle is made or drawn.
package org.andengine.entity.particle;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Unlike AndEngine's particle system, this one never creates, moves or draws a particle: the
 * emitter, rates, texture, initializers and modifiers are only stored.
 */
public class SpriteParticleSystem extends Entity {
	private final PointParticleEmitter mParticleEmitter;
	private final float mRateMinimum;
	private final float mRateMaximum;
	private final int mParticlesMaximum;
	private final ITextureRegion mTextureRegion;
	private final List<IParticleInitializer<Sprite>> mParticleInitializers = new ArrayList<IParticleInitializer<Sprite>>();
	private final List<IParticleModifier<Sprite>> mParticleModifiers = new ArrayList<IParticleModifier<Sprite>>();
	private boolean mParticlesSpawnEnabled = true;

	public SpriteParticleSystem(PointParticleEmitter particleEmitter, float rateMinimum, float rateMaximum,
			int particlesMaximum, ITextureRegion textureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
		mParticleEmitter = particleEmitter;
		mRateMinimum = rateMinimum;
		mRateMaximum = rateMaximum;
		mParticlesMaximum = particlesMaximum;
		mTextureRegion = textureRegion;
	}

	public PointParticleEmitter getParticleEmitter() {
		return mParticleEmitter;
	}

	public void addParticleInitializer(IParticleInitializer<Sprite> particleInitializer) {
		mParticleInitializers.add(particleInitializer);
	}

	public void addParticleModifier(IParticleModifier<Sprite> particleModifier) {
		mParticleModifiers.add(particleModifier);
	}

	public boolean isParticlesSpawnEnabled() {
		return mParticlesSpawnEnabled;
	}

	/**
	 * Only this flag changes; AndEngine would start or stop emitting particles.
	 */
	public void setParticlesSpawnEnabled(boolean particlesSpawnEnabled) {
		mParticlesSpawnEnabled = particlesSpawnEnabled;
	}
}
