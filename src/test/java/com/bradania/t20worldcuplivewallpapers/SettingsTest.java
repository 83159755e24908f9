package com.bradania.t20worldcuplivewallpapers;

import static com.bradania.t20worldcuplivewallpapers.WallpaperPicker.connectWifi;
import static com.bradania.t20worldcuplivewallpapers.WallpaperPicker.prefs;
import static com.bradania.t20worldcuplivewallpapers.WallpaperPicker.waitForFetches;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.preference.ListPreference;

import com.google.android.gms.ads.AdView;

import cricketsite.CricketSite;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	@ClassRule
	public static final ExternalResource SITE = WallpaperPicker.site();

	@Test
	public void opensFromThePickerWithItsPreferencesAndBanner() throws Exception {
		assertEquals(Settings.class.getName(), WallpaperPicker.settingsActivity());
		Settings settings = Robolectric.setupActivity(Settings.class);
		for (String key : new String[] { "prefBackground", "prefMatch", "prefPetalSpeed", "prefTouchEffect" }) {
			assertNotNull(key, settings.findPreference(key));
		}
		// The AdView stub shows "Ad" only after loadAd, so this checks that the banner was loaded.
		assertEquals("Ad", ((AdView) settings.findViewById(R.id.adView)).getText().toString());
	}

	@Test
	public void choosingAMatchStoresItsLinksAndShowsTheInterstitial() throws Exception {
		connectWifi();
		choose("2nd Match");
		// The fixtures page links to ".../current/match/951307.html". The stored result link drops
		// "current/" so that it points at the match page the site serves, and the detail link adds
		// the scorecard query.
		String link = "http://www.espncricinfo.com/icc-world-twenty20-2016/match/951307.html";
		assertEquals(link, prefs().getString("Result_link", null));
		assertEquals(link + "?view=scorecard;wrappertype=none", prefs().getString("Detail_link", null));
		assertEquals("Waiting for Result...", prefs().getString("Result", null));
		// The interstitial stub logs under "Ads" when it is shown.
		assertFalse(ShadowLog.getLogsForTag("Ads").isEmpty());
	}

	@Test
	public void aMatchThePageLacksStoresNoLinks() throws Exception {
		connectWifi();
		choose("Semi-final");
		assertEquals("no result", prefs().getString("Result_link", null));
		assertEquals("no detail", prefs().getString("Detail_link", null));
	}

	@Test
	public void offWifiNothingIsFetched() throws Exception {
		choose("3rd Match");
		assertFalse(prefs().contains("Result_link"));
	}

	@Test
	public void whenTheSiteCannotBeReachedTheStoredLinksStay() throws Exception {
		connectWifi();
		// Stopped to make the site unreachable. The finally block restarts it, so later tests and
		// the class rule's stop find a running server.
		WallpaperPicker.server.stop(0);
		try {
			choose("2nd Match");
		} finally {
			WallpaperPicker.server = CricketSite.start();
		}
		assertFalse(prefs().contains("Result_link"));
	}

	private static void choose(String match) throws InterruptedException {
		Settings settings = Robolectric.setupActivity(Settings.class);
		((ListPreference) settings.findPreference("prefMatch")).setValue(match);
		// Setting the value starts the match's fetch on a thread of its own; waitForFetches joins
		// that thread before the assertions read the preferences.
		waitForFetches();
	}
}
