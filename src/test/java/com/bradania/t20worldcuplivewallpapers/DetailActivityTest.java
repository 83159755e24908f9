/*
 * Checks the detail activity's web view: with a link stored under "Detail_link" it loads that URL,
 * and with none it shows a fixed HTML message. Each test builds a fresh activity through
 * webView(), so any preference must be written before that call.
 */
package com.bradania.t20worldcuplivewallpapers;

import static com.bradania.t20worldcuplivewallpapers.WallpaperPicker.prefs;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

	@Test
	public void loadsTheStoredDetailLink() {
		String link = "http://www.espncricinfo.com/icc-world-twenty20-2016/match/951305.html?view=scorecard;wrappertype=none";
		// Committed before webView() sets the activity up, since the assertion expects the link to
		// be loaded once setup returns.
		prefs().edit().putString("Detail_link", link).commit();
		assertEquals(link, webView().getLastLoadedUrl());
	}

	@Test
	public void withoutADetailLinkShowsTheNoDetailPage() {
		assertEquals("<html><body><h2>Sorry no detail exist</h2></body></html>", webView().getLastLoadData().data);
	}

	private static ShadowWebView webView() {
		DetailActivity detail = Robolectric.setupActivity(DetailActivity.class);
		return shadowOf((WebView) detail.findViewById(R.id.webview));
	}
}
