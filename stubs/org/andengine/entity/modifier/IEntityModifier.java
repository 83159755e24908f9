// Stand-in for AndEngine's entity modifier (a 2D OpenGL engine, not rebuilt).
package org.andengine.entity.modifier;

public interface IEntityModifier {
}
