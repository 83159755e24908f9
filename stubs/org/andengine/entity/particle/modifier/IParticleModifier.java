// Stand-in for AndEngine's particle modifier (a 2D OpenGL engine, not rebuilt).
package org.andengine.entity.particle.modifier;

public interface IParticleModifier<T> {
}
