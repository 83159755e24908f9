/*
 * Runs an AndEngine live wallpaper with a chosen background, an analog clock and a line of match
 * result text, plus a top strip that opens DetailActivity when touched. onCreateResources loads
 * the font and textures and starts a 20-second timer. onCreateScene then builds the scene from
 * stored preferences and starts a one-second clock timer, and onResume repeats that build. Each
 * 20-second tick fetches a page on a separate thread and cuts a result from its title. It stores
 * that result under the Result preference and posts a rebuild of the text to the engine's update
 * thread, so the preference carries the result from the fetch thread to the drawn text.
 */
package com.bradania.t20worldcuplivewallpapers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.ui.IGameInterface;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class LiveWallPaper extends BaseLiveWallpaperService implements
		IOnSceneTouchListener {

	/**
	 * The scene is laid out in this fixed 768×1024 space; positions below, such as the clock
	 * centre at (275, 453) and the text at (26, 118), are in these units, and FillResolutionPolicy
	 * stretches the space to the screen.
	 */
	private static final int CAMERA_WIDTH = 768;
	private static final int CAMERA_HEIGHT = 1024;

	private Camera m_Camera;
	private Scene m_Scene;

	private ITexture bgTexture1;
	private ITextureRegion bgTextureRegion1;
	private ITexture bgTexture2;
	private ITextureRegion bgTextureRegion2;
	private ITexture bgTexture3;
	private ITextureRegion bgTextureRegion3;
	private ITexture topbar;
	private ITextureRegion topbarregion;
	private Sprite bgSprite;
	String resString;
	private Sprite detail;
	private ITexture mSec;
	private ITextureRegion mSecRegion;
	private ITexture mMin;
	private ITextureRegion mMinRegion;
	private ITexture mHour;
	private ITextureRegion mHourRegion;
	private ITexture mCenter;
	private ITextureRegion mCenterRegion;
	private Sprite secNeedle;
	private Sprite minNeedle;
	private Sprite hNeedle;
	private Sprite ball;
	/**
	 * clockTimerHandler is replaced on each scene build, while matchTimerHandler is created once
	 * with the resources and keeps running across rebuilds.
	 */
	TimerHandler clockTimerHandler;
	TimerHandler matchTimerHandler;
	SharedPreferences sharedPrefs;
	private Font mFont;
	/**
	 * Kept from the first onCreateScene so that onResume can rebuild the scene through the same
	 * callback.
	 */
	IGameInterface.OnCreateSceneCallback tempCallback_Scene;
	Entity backgroundLayer;
	Entity foregroundLayer;
	/**
	 * Recreated rather than updated, because its character capacity is set to the length of the
	 * string it was built with.
	 */
	Text txtResult;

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
			final OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {

		// The font atlas is 256×256, for bold default type at size 24 in white; it must be loaded
		// before any Text is built in onCreateScene.
		this.mFont = FontFactory.create(this.getFontManager(),
				this.getTextureManager(), 256, 256,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 24, android.graphics.Color.WHITE);
		this.mFont.load();

		// The match timer is registered before sharedPrefs is assigned below; its first tick,
		// which reads sharedPrefs, comes only after 20 seconds.
		createMatchTimerHandler();
		Background();

		sharedPrefs = PreferenceManager
		.getDefaultSharedPreferences(LiveWallPaper.this);

		pOnCreateResourcesCallback.onCreateResourcesFinished();

	}

	@Override
	public void onCreateScene(
			final OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {

		this.m_Scene = new Scene();

		tempCallback_Scene = pOnCreateSceneCallback;
		this.m_Scene.setOnSceneTouchListener(this);
		// The values "1" and "2" pick the first two backgrounds, and any other value picks the
		// third; each fills the whole camera area.
		String prefBackground = sharedPrefs.getString("prefBackground", "1");

		if (prefBackground.equals("1")) {
			bgSprite = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT,
					bgTextureRegion1, this.getVertexBufferObjectManager());
		} else if (prefBackground.equals("2")) {
			bgSprite = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT,
					bgTextureRegion2, this.getVertexBufferObjectManager());
		} else {
			bgSprite = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT,
					bgTextureRegion3, this.getVertexBufferObjectManager());
		}
		// Each needle and the centre piece are placed so that the middle of the image lies at
		// (275, 453); for example, a 20-unit-wide region gets x = 265, and rotation turns the
		// sprite about its own centre, which is that point.
		secNeedle = new Sprite(275 - mSecRegion.getWidth() * 0.5f, 453
				- mSecRegion.getHeight() * 0.5f, mSecRegion,
				this.getVertexBufferObjectManager());
		minNeedle = new Sprite(275 - mMinRegion.getWidth() * 0.5f, 453
				- mMinRegion.getHeight() * 0.5f, mMinRegion,
				this.getVertexBufferObjectManager());
		hNeedle = new Sprite(275 - mHourRegion.getWidth() * 0.5f, 453
				- mHourRegion.getHeight() * 0.5f, mHourRegion,
				this.getVertexBufferObjectManager());
		ball = new Sprite(275 - mCenterRegion.getWidth() * 0.5f, 453
				- mCenterRegion.getHeight() * 0.5f, mCenterRegion,
				this.getVertexBufferObjectManager());

		// The strip at y = 82 opens DetailActivity on a finger down, and it returns true for every
		// action so the touch is always consumed.
		detail = new Sprite(0, 82, topbarregion,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_DOWN:
					final Intent in = new Intent().setClass(
							LiveWallPaper.this, DetailActivity.class);
					// The wallpaper runs as a service, not an activity, so Android requires
					// FLAG_ACTIVITY_NEW_TASK to start an activity from it.
					in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					LiveWallPaper.this.startActivity(in);
					break;
				}

				return true;

			}
		};
		m_Scene.registerTouchArea(detail);
		// Moves and releases that follow a down on the strip are routed to it even if the finger
		// leaves its bounds.
		m_Scene.setTouchAreaBindingOnActionDownEnabled(true);

		final SpriteBackground background = new SpriteBackground(bgSprite);
		m_Scene.setBackground(background);

		// Needles are attached in the order hour, minute, second, centre, so the centre piece
		// draws on top and the second hand draws above the other two.
		backgroundLayer = new Entity();
		foregroundLayer = new Entity();
		foregroundLayer.attachChild(hNeedle);
		foregroundLayer.attachChild(minNeedle);
		foregroundLayer.attachChild(secNeedle);
		foregroundLayer.attachChild(ball);
		m_Scene.attachChild(backgroundLayer);
		m_Scene.attachChild(foregroundLayer);
		
		// The text starts from the stored Result, or the waiting message when none is stored, and
		// its capacity equals that string's length.
		txtResult = new Text(26, 118, mFont,
				sharedPrefs.getString("Result", "Waiting for Result..."), sharedPrefs
						.getString("Result", "Waiting for Result...").length(), new TextOptions(
						HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		Log.i("Fireworks: ", "Here 1 " + sharedPrefs.getString("Result", "Waiting for Result..."));
		m_Scene.attachChild(txtResult);
		// Started last, so the needles it rotates already exist.
		createClockTimerHandler();

		pOnCreateSceneCallback.onCreateSceneFinished(m_Scene);
	}

	@Override
	public void onPopulateScene(final Scene pScene,
			final OnPopulateSceneCallback pOnPopulateSceneCallback)
			throws Exception {

		// Every entity is created in onCreateScene, so population finishes at once.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	protected synchronized void onResume() {
		super.onResume();
		// Each resume builds a fresh scene from the current preferences, picking up a changed
		// background or Result, and replaces the clock timer.
		try {
			onCreateScene(this.tempCallback_Scene);
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * Constructing a BitmapTexture opens its asset to read the image size, which is where the
	 * IOException can arise; the exception is logged, and textures after the failing one are not
	 * created.
	 */
	public void Background() {

		try {
			this.bgTexture1 = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/bg1.png");
						}
					});
			this.bgTexture2 = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/bg2.png");
						}
					});
			this.bgTexture3 = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/bg3.png");
						}
					});

			this.topbar = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/topbar.png");
						}
					});

			this.mSec = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/seconds.png");
						}
					});

			this.mMin = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/mint.png");
						}
					});

			this.mHour = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/hour.png");
						}
					});

			this.mCenter = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/center.png");
						}
					});

			// Each bitmap is loaded, and each region then spans its whole texture, so sprite sizes
			// match the image files.
			this.bgTexture1.load();
			this.bgTexture2.load();
			this.bgTexture3.load();
			this.topbar.load();
			this.mSec.load();
			this.mMin.load();
			this.mHour.load();
			this.mCenter.load();
			this.bgTextureRegion1 = TextureRegionFactory
					.extractFromTexture(this.bgTexture1);
			this.bgTextureRegion2 = TextureRegionFactory
					.extractFromTexture(this.bgTexture2);
			this.bgTextureRegion3 = TextureRegionFactory
					.extractFromTexture(this.bgTexture3);
			this.topbarregion = TextureRegionFactory
					.extractFromTexture(this.topbar);
			this.mSecRegion = TextureRegionFactory.extractFromTexture(this.mSec);
			this.mMinRegion = TextureRegionFactory.extractFromTexture(this.mMin);
			this.mHourRegion = TextureRegionFactory.extractFromTexture(this.mHour);
			this.mCenterRegion = TextureRegionFactory
					.extractFromTexture(this.mCenter);

		} catch (final IOException e) {
			Debug.e(e);
		}
	}

	private void createClockTimerHandler() {
		// Repeats every second. Angles come from the seconds since local midnight. Example: at
		// 10:30:15 that is 37815 s. The second hand gets 226890°, which is 90° mod 360. The minute
		// hand gets 3781.5°, which is 181.5°. The hour hand gets 315.125°. The clock of the
		// previous scene is stopped first.
		if (clockTimerHandler != null) {
			getEngine().unregisterUpdateHandler(clockTimerHandler);
		}
		clockTimerHandler = new TimerHandler(1.0f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(
							final TimerHandler pTimerHandler) {
						// Zeroing the time fields of the current time gives local midnight of the
						// same day, and the difference in whole seconds drives all three hands.
						Calendar c = Calendar.getInstance();
						long now = c.getTimeInMillis();
						c.set(Calendar.HOUR_OF_DAY, 0);
						c.set(Calendar.MINUTE, 0);
						c.set(Calendar.SECOND, 0);
						c.set(Calendar.MILLISECOND, 0);
						long passed = now - c.getTimeInMillis();
						long secondsPassed = passed / 1000;

						secNeedle.setRotation(6 * secondsPassed);
						minNeedle.setRotation(0.1f * secondsPassed);
						// The hour angle is one twelfth of the minute angle, since the hour hand
						// turns once while the minute hand turns twelve times.
						hNeedle.setRotation(5 * minNeedle.getRotation() / 60);
					}
				});

		getEngine().registerUpdateHandler(clockTimerHandler);
	}

	private void createMatchTimerHandler() {
		// Fires every 20 seconds on the engine's update thread; the network work runs on a new
		// thread so that drawing is not held up.
		matchTimerHandler = new TimerHandler(20.0f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(
							final TimerHandler pTimerHandler) {
						new Thread(new Runnable() {
							public void run() {
								// A fetch happens only when Wi-Fi is connected and a Result_link
								// is stored; otherwise the else branch resets the text to the
								// waiting message.
								ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
								NetworkInfo mWifi = connManager
										.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

								if (mWifi != null && mWifi.isConnected()
										&& !sharedPrefs
										.getString("Result_link",
												"no result")
												.equals("no result")) {
									HttpClient httpclient = new DefaultHttpClient();
									HttpGet httpget = new HttpGet(
											sharedPrefs
											.getString(
													"Result_link",
													""));
									HttpResponse response = null;

									// If the request or reading its body fails, the thread returns
									// early, and the stored Result and the shown text stay as they
									// were.
									try {
										response = httpclient
												.execute(httpget);
									} catch (ClientProtocolException e) {
										e.printStackTrace();
										return;
									} catch (IOException e) {
										e.printStackTrace();
										return;
									}
									HttpEntity entity = response
											.getEntity();

									InputStream is = null;
									try {

										is = entity.getContent();
									} catch (IllegalStateException e) {
										e.printStackTrace();
										return;
									} catch (IOException e) {
										e.printStackTrace();
										return;
									}

									BufferedReader reader = null;
									try {
										// Bytes are decoded as ISO-8859-1 through a reader with an
										// 8-character buffer.
										reader = new BufferedReader(
												new InputStreamReader(
														is,
														"iso-8859-1"),
														8);
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									StringBuilder sb = new StringBuilder();
									String line = null;
									try {
										// Only lines containing "title" are kept, each ending in a
										// newline, so the indexes below are positions in this
										// filtered text.
										while ((line = reader.readLine()) != null) {
											if (line.contains("title")) {
												sb.append(line + "\n");
											}
										}
									} catch (IOException e) {
										e.printStackTrace();
									}
									resString = sb.toString();
									try {
										is.close();
									} catch (IOException e) {
										e.printStackTrace();
									}
									// Releases the client's connections once the body has been
									// read.
									httpclient.getConnectionManager().shutdown();

									// The result runs from just after the first '>' to 33
									// characters before the first "</title>". Example: with '>' at
									// 6 and "</title>" at 60, the range is 7 to 27 (27 excluded). A page
									// without such a title leaves the result as it is.
									int lastindex = resString
											.indexOf("</title>") - 33;
									int firstindex = resString
											.indexOf(">") + 1;
									if (lastindex < firstindex) {
										return;
									}
									String result = resString.substring(
											firstindex, lastindex);

									// The local time is appended after a "---Last updated: "
									// marker, in day-month-two-digit-year hours:minutes form.
									Calendar c = Calendar.getInstance();
									SimpleDateFormat df = new SimpleDateFormat(
											"dd-MM-yy HH:mm");
									String formattedDate = df
											.format(c.getTime());
									result = result
											+ "---Last updated: "
											+ formattedDate;

									// commit writes synchronously on this thread, so the
									// update-thread runnable below reads the new value back.
									SharedPreferences.Editor editor = sharedPrefs
											.edit();
									editor.putString("Result",
											result);
									editor.commit();
									
									// Scene changes are posted to the engine's update thread
									// instead of being made from this fetch thread.
									getEngine().runOnUpdateThread(new Runnable() {
										@Override
										public void run() {
											// The old text is detached and disposed before a new
											// one, sized to the new string, takes its place.
											m_Scene.detachChild(txtResult);
											txtResult.dispose();
											txtResult = new Text(26, 118, mFont,
													sharedPrefs.getString("Result", "Waiting for Result..."), sharedPrefs
															.getString("Result", "Waiting for Result...").length(), new TextOptions(
															HorizontalAlign.LEFT), getVertexBufferObjectManager());
											m_Scene.attachChild(txtResult);
											// Looping ticker: the text holds still for 15 seconds,
											// slides left by its own width over 45 seconds, then
											// jumps back and repeats. For example, starting at x =
											// 26 with a width of 400, it ends each cycle at x =
											// -374.
											txtResult
											.registerEntityModifier(new LoopEntityModifier(
													new SequenceEntityModifier(
															new MoveXModifier(
																	15,
																	txtResult
																	.getX(),
																	txtResult
																	.getX()),
																	new MoveXModifier(
																			45,
																			txtResult
																			.getX(),
																			txtResult
																			.getX()
																			- txtResult
																			.getWidth()))));
											// A single 4-second colour pass, from white to red,
											// green, blue and back to white, marks the fresh
											// result; it does not loop.
											txtResult
											.registerEntityModifier(new SequenceEntityModifier(
													new ColorModifier(1f,
															Color.WHITE,
															Color.RED),
															new ColorModifier(
																	1, Color.RED,
																	Color.GREEN),
																	new ColorModifier(1,
																			Color.GREEN,
																			Color.BLUE),
																			new ColorModifier(1,
																					Color.BLUE,
																					Color.WHITE)));
										}
									});
								} else {
									// Without Wi-Fi or a stored link, the waiting message is
									// stored in place of any earlier result.
									SharedPreferences.Editor editor = sharedPrefs
											.edit();
									editor.putString("Result",
											"Waiting for Result...");
									editor.commit();
									
									// The same rebuild as above, without the ticker or the colour
									// animation.
									getEngine().runOnUpdateThread(new Runnable() {
										@Override
										public void run() {
											m_Scene.detachChild(txtResult);
											txtResult.dispose();
											txtResult = new Text(26, 118, mFont,
													sharedPrefs.getString("Result", "Waiting for Result..."), sharedPrefs
															.getString("Result", "Waiting for Result...").length(), new TextOptions(
															HorizontalAlign.LEFT), getVertexBufferObjectManager());
											m_Scene.attachChild(txtResult);
										}
									});
									
									Log.i("Fireworks: ", "Here 2 " + sharedPrefs.getString("Result", "Waiting for Result..."));
								}
							}
						}).start();
					}
				});

		getEngine().registerUpdateHandler(matchTimerHandler);
	}

	public void getMatchResult() throws ClientProtocolException, IOException {
	}

	/**
	 * Returns false, so scene-wide touches go unhandled; the strip handles its touches through its
	 * own touch area.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return false;
	}

}
