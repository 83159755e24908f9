// Stand-in for AndEngine's scene (a 2D OpenGL engine, not rebuilt): the root entity with a background and touch
// areas; a touch goes first to the areas that contain it, then to the scene's touch listener.
package org.andengine.entity.scene;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final List<Sprite> mTouchAreas = new CopyOnWriteArrayList<Sprite>();
	private SpriteBackground mBackground;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mTouchAreaBindingOnActionDownEnabled;
	/**
	 * One bound area serves every pointer here, whereas AndEngine keeps one per pointer ID.
	 */
	private Sprite mBoundTouchArea;

	public SpriteBackground getBackground() {
		return mBackground;
	}

	public void setBackground(SpriteBackground background) {
		mBackground = background;
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener onSceneTouchListener) {
		mOnSceneTouchListener = onSceneTouchListener;
	}

	public void registerTouchArea(Sprite touchArea) {
		mTouchAreas.add(touchArea);
	}

	public void setTouchAreaBindingOnActionDownEnabled(boolean touchAreaBindingOnActionDownEnabled) {
		mTouchAreaBindingOnActionDownEnabled = touchAreaBindingOnActionDownEnabled;
	}

	public boolean onSceneTouchEvent(TouchEvent sceneTouchEvent) {
		int action = sceneTouchEvent.getAction();
		Sprite bound = mBoundTouchArea;
		if (action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL) {
			mBoundTouchArea = null;
		}
		if (bound != null && action != TouchEvent.ACTION_DOWN) {
			if (onAreaTouched(bound, sceneTouchEvent)) {
				return true;
			}
		} else {
			for (int i = mTouchAreas.size() - 1; i >= 0; i--) {
				Sprite area = mTouchAreas.get(i);
				if (area.contains(sceneTouchEvent.getX(), sceneTouchEvent.getY())
						&& onAreaTouched(area, sceneTouchEvent)) {
					if (mTouchAreaBindingOnActionDownEnabled && action == TouchEvent.ACTION_DOWN) {
						mBoundTouchArea = area;
					}
					return true;
				}
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, sceneTouchEvent);
	}

	/**
	 * The local point is the touch minus the sprite's position, so rotation and scale are ignored,
	 * unlike AndEngine, which applies the entity's full transformation.
	 */
	private static boolean onAreaTouched(Sprite area, TouchEvent sceneTouchEvent) {
		return area.onAreaTouched(sceneTouchEvent, sceneTouchEvent.getX() - area.getX(),
				sceneTouchEvent.getY() - area.getY());
	}
}
