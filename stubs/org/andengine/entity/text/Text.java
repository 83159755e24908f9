// Stand-in for AndEngine's text (a 2D OpenGL engine, not rebuilt): an entity holding a string, as wide as its font
// measures it; nothing is drawn.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Entity {
	private final CharSequence mText;
	private final int mCharactersMaximum;
	private final TextOptions mTextOptions;

	public Text(float x, float y, Font font, CharSequence text, int charactersMaximum, TextOptions textOptions,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(x, y, font.getStringWidth(text), font.getLineHeight());
		mText = text;
		mCharactersMaximum = charactersMaximum;
		mTextOptions = textOptions;
	}

	public CharSequence getText() {
		return mText;
	}
}
