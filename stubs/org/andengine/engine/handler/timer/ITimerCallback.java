// Stand-in for AndEngine's timer callback (a 2D OpenGL engine, not rebuilt).
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler timerHandler);
}
