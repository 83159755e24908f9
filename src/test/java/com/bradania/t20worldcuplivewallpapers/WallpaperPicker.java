package com.bradania.t20worldcuplivewallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperInfo;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import cricketsite.CricketSite;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

/**
 * The app's start: plays the live-wallpaper picker's part on Robolectric (see README). Not a test; the tests
 * drive the wallpapers through its steps.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperPicker {
	@ClassRule
	public static final ExternalResource SITE = site();
	/** The scores-site stand-in while a test class that holds site() runs. */
	static HttpServer server;
	/** What the app's threads threw; on Android any of it ends the app. */
	private static final List<Throwable> CRASHES = new CopyOnWriteArrayList<Throwable>();

	static {
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> CRASHES.add(e));
	}

	@Test
	public void run() throws Exception {
		connectWifi();
		String match = System.getProperty("match");
		if (match != null) {
			ActivityController<Settings> settings = Robolectric.buildActivity(Settings.class,
					new Intent().setClassName(RuntimeEnvironment.getApplication(), settingsActivity())).setup();
			((ListPreference) settings.get().findPreference("prefMatch")).setValue(match);
			waitForFetches();
			// The user leaves Settings, which then no longer hears the wallpaper's changes.
			settings.pause().stop().destroy();
		}
		BaseLiveWallpaperService wallpaper = Robolectric.setupService(Class.forName(
				getClass().getPackage().getName() + "." + System.getProperty("wallpaper", "LiveWallPaper"))
				.asSubclass(BaseLiveWallpaperService.class));
		WallpaperService.Engine engine = show(wallpaper, Integer.getInteger("width", 384),
				Integer.getInteger("height", 512));
		for (long end = SystemClock.uptimeMillis() + 1000L * Integer.getInteger("seconds", 21);
				SystemClock.uptimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
		}
		for (String tap : System.getProperty("taps", "").split(";")) {
			if (!tap.isEmpty()) {
				String[] point = tap.split(",");
				System.out.println("Tap at " + tap);
				tap(engine, Float.parseFloat(point[0]), Float.parseFloat(point[1]));
			}
		}
		System.out.println("Scene entities: " + wallpaper.getEngine().getScene().getChildCount());
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent).setup().get();
			ShadowWebView webView = shadowOf((WebView) activity.findViewById(R.id.webview));
			System.out.println(activity.getClass().getSimpleName() + " loaded: "
					+ (webView.getLastLoadedUrl() != null ? webView.getLastLoadedUrl() : webView.getLastLoadData().data));
		}
		System.out.println("Result: " + prefs().getString("Result", "Waiting for Result..."));
	}

	/** The scores-site stand-in, up for a test class. */
	static ExternalResource site() {
		return new ExternalResource() {
			@Override
			protected void before() throws Throwable {
				server = CricketSite.start();
			}

			@Override
			protected void after() {
				server.stop(0);
			}
		};
	}

	/** The settings activity that the first wallpaper service's meta-data names, as the picker reads it. */
	static String settingsActivity() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ResolveInfo service = app.getPackageManager().queryIntentServices(
				new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA).get(0);
		return new WallpaperInfo(app, service).getSettingsActivity();
	}

	static android.content.SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	static void connectWifi() {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(
				Application.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
						true, NetworkInfo.State.CONNECTED));
	}

	/** Creates the wallpaper's engine, gives it a surface of the given size and shows it, as the host does. */
	static WallpaperService.Engine show(BaseLiveWallpaperService wallpaper, int width, int height) {
		WallpaperService.Engine engine = wallpaper.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, width, height);
		engine.onVisibilityChanged(true);
		return engine;
	}

	/** A private field of the app or the engine, read as the tests look into them. */
	static Object field(Class<?> type, String name, Object object) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(object);
	}

	static void tap(WallpaperService.Engine engine, float x, float y) {
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	/**
	 * Waits for the app's fetches, the unnamed threads that it starts, running the main looper's due work between
	 * them, as a change notified there can start another. Fails when one of them crashed.
	 */
	static void waitForFetches() throws InterruptedException {
		boolean fetching = true;
		for (int round = 0; round < 5 && fetching; round++) {
			shadowOf(Looper.getMainLooper()).idle();
			fetching = false;
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				if (thread.getName().startsWith("Thread-")) {
					thread.join(10000);
					fetching = true;
				}
			}
		}
		if (!CRASHES.isEmpty()) {
			AssertionError crashed = new AssertionError("The app crashed", CRASHES.get(0));
			CRASHES.clear();
			throw crashed;
		}
	}
}
