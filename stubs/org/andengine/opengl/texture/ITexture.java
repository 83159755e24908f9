// Stand-in for AndEngine's texture (a 2D OpenGL engine, not rebuilt).
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();

	void load();

	void unload();

	boolean isLoadedToHardware();
}
