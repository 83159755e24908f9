/*
 * Runs an AndEngine live wallpaper that shows a background image with drifting, spinning,
 * shrinking leaf sprites, and answers touches with a short particle burst. onCreateScene loads the
 * textures picked by the "prefBackground" preference and sets the background sprite. It then
 * attaches a back and a front layer and spawns the leaf sprites, whose count comes from
 * "prefPetalSpeed". The scene callback is kept so that onResume can build the whole scene again,
 * which is how preference changes reach the wallpaper. Each touch reads "prefTouchEffect" when it
 * happens, so that toggle applies without a rebuild.
 */
package com.bradania.t20worldcuplivewallpapers;

import android.preference.PreferenceManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.ui.IGameInterface;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.debug.Debug;

public class LiveWallPaper2 extends BaseLiveWallpaperService implements IOnSceneTouchListener {

	/**
	 * The camera is a fixed 320 by 480 portrait space that FillResolutionPolicy stretches over the
	 * screen, and every random leaf position below is drawn inside these bounds.
	 */
	private static final int CAMERA_WIDTH = 320;
	private static final int CAMERA_HEIGHT = 480;
	private Camera m_Camera;
	private Scene m_Scene;
	Entity backgroundLayer;
	Entity foregroundLayer;
	/**
	 * Saved by onCreateScene so onResume can call it again, and each newly built scene is handed
	 * to it through onCreateSceneFinished.
	 */
	IGameInterface.OnCreateSceneCallback tempCallback_Scene;

	/**
	 * Sized for the largest leaf count PetalSpeed can ask for (15), and each rebuild writes from
	 * index 0 again, replacing earlier entries.
	 */
	private Sprite[] target = new Sprite[15];

	private ITexture bgTexture;
	private ITextureRegion bgTextureRegion;
	private ITexture leafTexture;
	private ITextureRegion leafTextureRegion;
	
	@Override
	public EngineOptions onCreateEngineOptions() {

		m_Camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(),
				m_Camera);

		engineOptions.getAudioOptions().setNeedsSound(true);

		return engineOptions;
	}

	@Override
	public void onCreateResources(
			IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(
			IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {

		// A fresh scene is built on every call, so leaves and particles from the previous scene
		// are not carried over.
		m_Scene = new Scene();
		tempCallback_Scene = pOnCreateSceneCallback;
		m_Scene.setOnSceneTouchListener(this);

		// Must run before the background sprite is made, because it sets bgTextureRegion and
		// leafTextureRegion.
		Background();

		Sprite bgSprite = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT,
				bgTextureRegion, getVertexBufferObjectManager());
		SpriteBackground background = new SpriteBackground(bgSprite);
		m_Scene.setBackground(background);

		// The layers are attached before PetalSpeed because addTarget attaches each leaf to
		// foregroundLayer and registers it on m_Scene.
		backgroundLayer = new Entity();
		foregroundLayer = new Entity();
		m_Scene.attachChild(backgroundLayer);
		m_Scene.attachChild(foregroundLayer);

		PetalSpeed();

		pOnCreateSceneCallback.onCreateSceneFinished(m_Scene);
	}

	@Override
	public void onPopulateScene(Scene pScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback)
			throws Exception {
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	public void addTarget(int i) {

		Random r = new Random();
		// Start point is inside the camera.
		int x = r.nextInt(CAMERA_WIDTH);
		int y = r.nextInt(CAMERA_HEIGHT);

		// Each leaf gets its own copy of the leaf region, and all copies are backed by the one
		// leaf texture.
		target[i] = new Sprite(x, y, leafTextureRegion.deepCopy(),
				getVertexBufferObjectManager());
		m_Scene.registerTouchArea(target[i]);
		foregroundLayer.attachChild(target[i]);
		m_Scene.setTouchAreaBindingOnActionDownEnabled(true);

		// Between 5 and 9 seconds, and the same duration drives both the move and the shrink, so a
		// leaf reaches scale 0.1 just as it arrives at its end point.
		final int timer = r.nextInt(5) + 5;

		// Spins through 360 to 1079 degrees every 10 seconds, restarting from 0 on each loop.
		target[i].registerEntityModifier(new LoopEntityModifier(
				new RotationModifier(10f, 0, 360 + r.nextInt(720))));

		// Moves from the start point to a random point chosen once here, and the loop then jumps
		// back to the start and repeats the same path.
		target[i]
				.registerEntityModifier(new LoopEntityModifier(
						new MoveModifier(timer, target[i].getX(), r
								.nextInt(CAMERA_WIDTH), target[i].getY(),
								r.nextInt(CAMERA_HEIGHT))));
		target[i].registerEntityModifier(new LoopEntityModifier(
				new ScaleModifier(timer, 1.0f, 0.1f)));

	}

	@Override
	protected synchronized void onResume() {
		super.onResume();

		try {
			// Rebuilds the scene with the saved callback so background and leaf-count settings
			// changed while paused are applied, and any failure is only printed.
			onCreateScene(tempCallback_Scene);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void Background() {
		final String val = PreferenceManager.getDefaultSharedPreferences(LiveWallPaper2.this).getString("prefBackground", "1");
		// The textures of the previous scene are unloaded before new ones are loaded.
		if (leafTexture != null) {
			bgTexture.unload();
			leafTexture.unload();
		}
		try {

			bgTexture = new BitmapTexture(getTextureManager(),

			new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {

					// A value of "2" or "3" picks that image set, and any other value, including
					// the default "1", falls back to set 1.
					return val.equals("2") ? getAssets().open("gfx/bg2.png") : val.equals("3") ? getAssets().open("gfx/bg3.png") : getAssets().open("gfx/bg1.png");
				}
			});
			leafTexture = new BitmapTexture(getTextureManager(),

			new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {

					return val.equals("2") ? getAssets().open("gfx/leave2.png") : val.equals("3") ? getAssets().open("gfx/leave3.png") : getAssets().open("gfx/leave1.png");
				}
			});
			bgTexture.load();
			leafTexture.load();
			bgTextureRegion = TextureRegionFactory.extractFromTexture(bgTexture);
			leafTextureRegion = TextureRegionFactory.extractFromTexture(leafTexture);

		} catch (IOException e) {
			// An unreadable asset is only logged, and the regions then keep the values from the
			// previous call, or stay null on the first call.
			Debug.e(e);
		}
	}

	public void PetalSpeed() {
		final String val = PreferenceManager.getDefaultSharedPreferences(
				LiveWallPaper2.this).getString("prefPetalSpeed", "1");
			// The setting changes how many leaves exist, not how fast they move: "2" gives 10, "3"
			// gives 15 and anything else gives 5.
			if (val.equals("2")) {
				for (int i = 0; i < 10; i++) {
					addTarget(i);
				}
			} else if (val.equals("3")) {
				for (int i = 0; i < 15; i++) {
					addTarget(i);
				}
			}else{
				for (int i = 0; i < 5; i++) {
					addTarget(i);
				}
			}
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if (PreferenceManager.getDefaultSharedPreferences(LiveWallPaper2.this)
				.getBoolean("prefTouchEffect", true)) {
			// The emitter sits at the touch point and spawns 5 to 10 leaf particles per second,
			// with at most 10 alive at once.
			final SpriteParticleSystem particleSystem = new SpriteParticleSystem(
					new PointParticleEmitter(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()),
						5, 10, 10,leafTextureRegion,getVertexBufferObjectManager());

			// Horizontal speed is random between -60 and 100 and vertical speed between 60 and
			// -90, so particles scatter on both sides of the touch.
			particleSystem
					.addParticleInitializer(new VelocityParticleInitializer<Sprite>(
							-60, +100, +60, -90));
			particleSystem
					.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(5, 15));
			particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(
					-45, 45));
			// Each particle lives 3.5 seconds and fades from opaque to transparent over its last
			// second, from 2.5 s to 3.5 s.
			particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(3.5f));
			particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f,3.5f, 1, 0));
			m_Scene.attachChild(particleSystem);
			// stop spawning new particles after one second
			final TimerHandler timer = new TimerHandler(1, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					particleSystem.setParticlesSpawnEnabled(false);
				}
			});
			particleSystem.registerUpdateHandler(timer);
			// The last particles expire 3.5 s after spawning stops, and the system is then removed.
			particleSystem.registerUpdateHandler(new TimerHandler(4.5f, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					// Detaching is deferred to the update thread so the scene's child list is not
					// changed while the engine is iterating over it.
					getEngine().runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							m_Scene.detachChild(particleSystem);
						}
					});
				}
			}));
		}
		// Returning false leaves the touch event unconsumed.
		return false;
	}
}
