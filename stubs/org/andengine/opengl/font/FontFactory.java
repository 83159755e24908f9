// Stand-in for AndEngine's font factory (a 2D OpenGL engine, not rebuilt).
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;

public class FontFactory {
	public static Font create(FontManager fontManager, TextureManager textureManager, int textureWidth,
			int textureHeight, Typeface typeface, float size, int color) {
		return new Font(typeface, size, color);
	}
}
