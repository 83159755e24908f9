// Stand-in for AndEngine's looping modifier (a 2D OpenGL engine, not rebuilt): holds its values; nothing animates.
package org.andengine.entity.modifier;

public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier mEntityModifier;

	public LoopEntityModifier(IEntityModifier entityModifier) {
		mEntityModifier = entityModifier;
	}
}
