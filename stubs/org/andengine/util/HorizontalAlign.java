// Stand-in for AndEngine's text alignment (a 2D OpenGL engine, not rebuilt).
package org.andengine.util;

public enum HorizontalAlign {
	LEFT
}
