// Stand-in for AndEngine's screen orientations (a 2D OpenGL engine, not rebuilt).
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}
