// Stand-in for AndEngine's font manager (a 2D OpenGL engine, not rebuilt): there is no GPU memory to manage.
package org.andengine.opengl.font;

public class FontManager {
}
