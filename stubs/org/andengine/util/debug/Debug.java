// Stand-in for AndEngine's debug log (a 2D OpenGL engine, not rebuilt).
package org.andengine.util.debug;

import android.util.Log;

public class Debug {
	public static void e(Throwable throwable) {
		Log.e("AndEngine", throwable.getMessage(), throwable);
	}
}
