// Stand-in for AndEngine's particle initializer (a 2D OpenGL engine, not rebuilt).
package org.andengine.entity.particle.initializer;

public interface IParticleInitializer<T> {
}
