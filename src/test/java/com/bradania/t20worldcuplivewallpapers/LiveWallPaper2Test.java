/*
 * Drives LiveWallPaper2 through the picker's steps on a 640x960 surface and inspects its scene.
 * Child 1 holds targets whose count follows "prefPetalSpeed", a resume rebuilds them with new
 * textures, and a tap adds a timed particle system as child 2. show() must run first, because it
 * sets the wallpaper field that scene() and texture() read.
 */
package com.bradania.t20worldcuplivewallpapers;

import static com.bradania.t20worldcuplivewallpapers.WallpaperPicker.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import java.time.Duration;

import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.ITexture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveWallPaper2Test {
	private LiveWallPaper2 wallpaper;

	private WallpaperService.Engine show() {
		wallpaper = Robolectric.setupService(LiveWallPaper2.class);
		// Twice the camera's 320x480.
		return WallpaperPicker.show(wallpaper, 640, 960);
	}

	private Scene scene() {
		return wallpaper.getEngine().getScene();
	}

	private ITexture texture(String name) throws Exception {
		return (ITexture) WallpaperPicker.field(LiveWallPaper2.class, name, wallpaper);
	}

	@Test
	public void targetsFollowTheSettingAndAreRebuiltOnResume() throws Exception {
		WallpaperService.Engine engine = show();
		// With no speed stored there are 5 targets; storing "2" below gives 10.
		assertEquals(5, scene().getChildByIndex(1).getChildCount());
		ITexture background = texture("bgTexture");
		ITexture leaves = texture("leafTexture");

		prefs().edit().putString("prefPetalSpeed", "2").commit();
		// Hiding and then showing the engine is the resume that rebuilds the scene and reloads the
		// textures.
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
		assertEquals(10, scene().getChildByIndex(1).getChildCount());
		// The textures captured before the resume are unloaded, while the field now holds a new
		// texture that is loaded.
		assertFalse(background.isLoadedToHardware() || leaves.isLoadedToHardware());
		assertTrue(texture("leafTexture").isLoadedToHardware());
	}

	@Test
	public void aTouchSpraysParticlesForOneSecondThatAreGoneAfterFiveSeconds() {
		WallpaperPicker.tap(show(), 200, 300);
		SpriteParticleSystem particles = (SpriteParticleSystem) scene().getChildByIndex(2);
		// The 640x960 surface is stretched onto the 320x480 camera, so the tap at (200, 300) lands
		// at (100, 150).
		assertEquals(100, particles.getParticleEmitter().getCenterX(), 0.01f);
		assertEquals(150, particles.getParticleEmitter().getCenterY(), 0.01f);
		assertTrue(particles.isParticlesSpawnEnabled());

		// Advancing the main looper's clock runs the engine's ticks, and those ticks drive the
		// particle timers.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(particles.isParticlesSpawnEnabled());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		// Five seconds in, the particle system is gone and the scene is back to its two children.
		assertEquals(2, scene().getChildCount());
	}

	@Test
	public void withTheTouchEffectOffATouchAddsNothing() {
		prefs().edit().putBoolean("prefTouchEffect", false).commit();
		WallpaperPicker.tap(show(), 200, 300);
		assertEquals(2, scene().getChildCount());
	}
}
