// Stand-in for AndEngine's update handler (a 2D OpenGL engine, not rebuilt).
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float secondsElapsed);
}
