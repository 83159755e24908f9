// Stand-in for AndEngine's audio options (a 2D OpenGL engine, not rebuilt): holds its value.
package org.andengine.engine.options;

public class AudioOptions {
	private boolean mNeedsSound;

	public AudioOptions setNeedsSound(boolean needsSound) {
		mNeedsSound = needsSound;
		return this;
	}
}
