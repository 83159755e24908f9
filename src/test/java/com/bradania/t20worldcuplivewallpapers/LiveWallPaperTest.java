package com.bradania.t20worldcuplivewallpapers;

import static com.bradania.t20worldcuplivewallpapers.WallpaperPicker.connectWifi;
import static com.bradania.t20worldcuplivewallpapers.WallpaperPicker.field;
import static com.bradania.t20worldcuplivewallpapers.WallpaperPicker.prefs;
import static com.bradania.t20worldcuplivewallpapers.WallpaperPicker.waitForFetches;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import java.time.Duration;
import java.time.LocalTime;
import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveWallPaperTest {
	private static final String FIRST_MATCH_PAGE = "http://www.espncricinfo.com/icc-world-twenty20-2016/match/951305.html";

	@ClassRule
	public static final ExternalResource SITE = WallpaperPicker.site();
	private LiveWallPaper wallpaper;

	private WallpaperService.Engine show() {
		wallpaper = Robolectric.setupService(LiveWallPaper.class);
		// Half the camera's 768x1024.
		return WallpaperPicker.show(wallpaper, 384, 512);
	}

	private Scene scene() {
		return wallpaper.getEngine().getScene();
	}

	private Object region(String name) throws Exception {
		return field(LiveWallPaper.class, name, wallpaper);
	}

	private static void runFor(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void sceneFollowsTheSettingsAndIsRebuiltOnResume() throws Exception {
		prefs().edit().putString("prefBackground", "7").putString("Result", "India won by 5 runs").commit();
		WallpaperService.Engine engine = show();
		// "7" picks the third background region; assertSame checks that the scene uses the very
		// region object the wallpaper holds.
		assertSame(region("bgTextureRegion3"), scene().getBackground().getSprite().getTextureRegion());
		assertEquals(4, scene().getChildByIndex(1).getChildCount());
		assertEquals("India won by 5 runs", ((Text) scene().getChildByIndex(2)).getText());

		prefs().edit().putString("prefBackground", "2").commit();
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
		assertSame(region("bgTextureRegion2"), scene().getBackground().getSprite().getTextureRegion());
		// The clock and the result's timer, once each.
		assertEquals(2, ((List<?>) field(Engine.class, "mUpdateHandlers", wallpaper.getEngine())).size());
	}

	@Test
	public void handsTurnToTheTimeSinceMidnightEverySecond() {
		show();
		runFor(1);
		Entity hands = scene().getChildByIndex(1);
		float second = hands.getChildByIndex(2).getRotation();
		float minute = hands.getChildByIndex(1).getRotation();
		// The second hand turns 6 degrees per second since midnight and is not wrapped, so at
		// 00:02:00 it stands at 720. The 12-degree tolerance allows two seconds between the tick
		// and LocalTime.now(). The minute hand is a sixtieth of that value and the hour hand a
		// twelfth of the minute hand's.
		assertEquals(6f * LocalTime.now().toSecondOfDay(), second, 12);
		assertEquals(second / 60, minute, 0.01f);
		assertEquals(minute / 12, hands.getChildByIndex(0).getRotation(), 0.01f);
	}

	@Test
	public void aTapOnTheTopBarOpensTheDetailPage() {
		WallpaperService.Engine engine = show();
		// Touches are doubled onto the camera. (100, 300) lands at y 600 and opens nothing, while
		// (100, 50) lands at (200, 100) on the top bar.
		WallpaperPicker.tap(engine, 100, 300);
		assertNull(shadowOf(wallpaper).getNextStartedActivity());
		WallpaperPicker.tap(engine, 100, 50);
		Intent detail = shadowOf(wallpaper).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		// Android needs this flag because the activity is started from a service rather than from
		// an activity.
		assertTrue((detail.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void everyTwentySecondsTheMatchResultIsShown() throws Exception {
		connectWifi();
		prefs().edit().putString("Result_link", FIRST_MATCH_PAGE).commit();
		show();
		// Twenty seconds bring the result timer to its period, which starts the fetch. Once that
		// fetch is joined, one more second of ticks lets the scene's text take the stored result.
		runFor(20);
		waitForFetches();
		runFor(1);
		String result = prefs().getString("Result", null);
		// The site's title is "<result> | Live scores from the test site". The app keeps the part
		// before the bar and appends "---Last updated: " with a two-digit date and time.
		assertTrue(result, result.matches("Zimbabwe won by 14 runs---Last updated: \\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		assertEquals(result, ((Text) scene().getChildByIndex(2)).getText());
	}

	@Test
	public void offWifiOrWithoutAResultLinkTheResultReturnsToWaiting() throws Exception {
		// Wi-Fi is left off here, so the stale result must be replaced by the waiting text; after
		// that, Wi-Fi is on but no link is stored, and the result is reset again.
		prefs().edit().putString("Result_link", FIRST_MATCH_PAGE).putString("Result", "Stale result").commit();
		show();
		runFor(20);
		waitForFetches();
		runFor(1);
		assertEquals("Waiting for Result...", prefs().getString("Result", null));
		assertEquals("Waiting for Result...", ((Text) scene().getChildByIndex(2)).getText());

		connectWifi();
		prefs().edit().remove("Result_link").putString("Result", "Stale result").commit();
		runFor(20);
		waitForFetches();
		assertEquals("Waiting for Result...", prefs().getString("Result", null));
	}

	@Test
	public void aFetchThatFailsOrFindsNoTitleKeepsTheResult() throws Exception {
		connectWifi();
		// Nothing listens on port 1.
		prefs().edit().putString("Result_link", "http://www.espncricinfo.com:1/").putString("Result", "Stale result")
				.commit();
		show();
		runFor(20);
		waitForFetches();
		// The site has no match 1; its "Not found" page has no title.
		prefs().edit().putString("Result_link", FIRST_MATCH_PAGE.replace("951305", "1")).commit();
		runFor(20);
		waitForFetches();
		// Neither the refused connection nor the page without a title changed the stored result.
		// waitForFetches would have failed if either fetch thread had crashed.
		assertEquals("Stale result", prefs().getString("Result", null));
	}
}
