// Stand-in for AndEngine's texture region (a 2D OpenGL engine, not rebuilt).
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();

	ITextureRegion deepCopy();
}
