// Stand-in for AndEngine's texture manager (a 2D OpenGL engine, not rebuilt): there is no GPU memory to manage.
package org.andengine.opengl.texture;

public class TextureManager {
}
