// Stand-in for AndEngine's sequence modifier (a 2D OpenGL engine, not rebuilt): holds its values; nothing animates.
package org.andengine.entity.modifier;

public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mEntityModifiers;

	public SequenceEntityModifier(IEntityModifier... entityModifiers) {
		mEntityModifiers = entityModifiers;
	}
}
