// Stand-in for AndEngine's live-wallpaper service (a 2D OpenGL engine, not rebuilt): a real WallpaperService that
// runs the game's callbacks, ticks the engine while visible and hands touches to the scene; it draws nothing.
package org.andengine.extension.ui.livewallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {
	private org.andengine.engine.Engine mEngine;

	@Override
	public void onCreate() {
		super.onCreate();
		mEngine = new org.andengine.engine.Engine(onCreateEngineOptions());
	}

	public org.andengine.engine.Engine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return mEngine.getFontManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	protected void onResume() {
		mEngine.start();
	}

	@Override
	public Engine onCreateEngine() {
		return new Engine() {
			private boolean mGameCreated;
			private int mSurfaceWidth = 1;
			private int mSurfaceHeight = 1;

			@Override
			public void onCreate(SurfaceHolder surfaceHolder) {
				super.onCreate(surfaceHolder);
				setTouchEventsEnabled(true);
			}

			@Override
			public void onSurfaceCreated(SurfaceHolder holder) {
				super.onSurfaceCreated(holder);
				if (!mGameCreated) {
					mGameCreated = true;
					try {
						// The three steps run back to back and the finished callbacks do nothing,
						// whereas AndEngine moves to the next step only when the game calls its
						// callback.
						onCreateResources(() -> {
						});
						onCreateScene(scene -> mEngine.setScene(scene));
						onPopulateScene(mEngine.getScene(), () -> {
						});
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
				}
			}

			@Override
			public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
				super.onSurfaceChanged(holder, format, width, height);
				mSurfaceWidth = width;
				mSurfaceHeight = height;
			}

			@Override
			public void onVisibilityChanged(boolean visible) {
				if (visible) {
					onResume();
				} else {
					mEngine.stop();
				}
			}

			@Override
			public void onTouchEvent(MotionEvent event) {
				Camera camera = mEngine.getCamera();
				mEngine.onTouch(new TouchEvent(event.getActionMasked(), event.getX() * camera.getWidth() / mSurfaceWidth,
						event.getY() * camera.getHeight() / mSurfaceHeight));
			}
		};
	}
}
