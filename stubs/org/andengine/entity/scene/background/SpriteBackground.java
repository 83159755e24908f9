// Stand-in for AndEngine's sprite background (a 2D OpenGL engine, not rebuilt): holds the sprite behind the scene.
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

public class SpriteBackground {
	private final Sprite mSprite;

	public SpriteBackground(Sprite sprite) {
		mSprite = sprite;
	}

	public Sprite getSprite() {
		return mSprite;
	}
}
