// Stand-in for AndEngine's fill policy (a 2D OpenGL engine, not rebuilt): the camera is stretched over the whole
// surface, as BaseLiveWallpaperService maps touches.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
