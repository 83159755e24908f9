/*
 * Shows the wallpaper's preference screen with a banner ad and keeps an interstitial ad loaded.
 * Any preference change starts a background thread that works only over Wi-Fi. It reads the
 * fixtures page line by line and takes the line just before the first mention of the chosen match.
 * From that line's link it stores result and scorecard URLs in shared preferences, along with a
 * waiting text under "Result". The same change then shows the interstitial if one is ready, and
 * closing it requests the next.
 */
package com.bradania.t20worldcuplivewallpapers;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class Settings extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {
	SharedPreferences sharedPrefs;
	private AdView adView;
	private InterstitialAd interstitial_admob;

	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
		setContentView(R.layout.admobscreen);

		// Listens on the preference screen's store, while sharedPrefs, the default store, is the
		// one the fetch reads and writes.
		getPreferenceManager().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

		adView = this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		interstitial_admob = new InterstitialAd(this);
		interstitial_admob.setAdUnitId(getResources().getString(
				R.string.ad_full_id));
		requestNewInterstitial();
		// After an interstitial is closed a new one is requested, so a later preference change has
		// one to show.
		interstitial_admob.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});

	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// The page fetch blocks on network I/O, so it runs on its own thread, and it runs for any
		// changed key, not only "prefMatch".
		new Thread(new Runnable() {
			@Override
			public void run() {
				getFixture(sharedPrefs.getString("prefMatch", "1st Match"));
			}
		}).start();
		load_admob_ads();
	}

	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(
				"").build();

		interstitial_admob.loadAd(adRequest);
	}

	private void load_admob_ads() {
		// Nothing is shown if no interstitial has finished loading yet.
		if (interstitial_admob.isLoaded()) {
			interstitial_admob.show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		getPreferenceManager().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
		adView.destroy();
		interstitial_admob = new InterstitialAd(this);
	}

	public void getFixture(String val) {
		ConnectivityManager connManager = (ConnectivityManager) this
				.getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = connManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// Fetches only over Wi-Fi. Otherwise, or when the page can't be read, the stored links stay
		// unchanged.
		if (mWifi != null && mWifi.isConnected()) {
			HttpClient httpclient = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(
					"http://www.espncricinfo.com/icc-world-twenty20-2016/content/series/901359.html?template=fixtures");

			HttpResponse response = null;
			try {
				response = httpclient.execute(httpget);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				return;
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
			HttpEntity entity = response.getEntity();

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
				// The page is decoded as ISO-8859-1 through an 8-character buffer.
				reader = new BufferedReader(new InputStreamReader(is,
						"iso-8859-1"), 8);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			StringBuilder sb = new StringBuilder();
			String line = null, lastline = "";

			// lastline keeps the last line read before the selected match appears
			int matchSeen = 0;
			// matchSeen becomes 1 at the first line naming the match, which freezes lastline. Every
			// matching line is appended to sb.
			try {
				while ((line = reader.readLine()) != null) {
					if (line.contains(sharedPrefs.getString("prefMatch",
							"1st Match"))) {
						sb.append(line + "\n");
						matchSeen = 1;
					}
					if (matchSeen == 0) {
						lastline = line;
					}
				}
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
			httpclient.getConnectionManager().shutdown();

			// Example: a lastline of <a href="/current/match/1.html"> yields "/current/match/1.",
			// the text from just after the quote that follows "=" up to "html". That becomes
			// "/match/1." and then the site host plus "/match/1.html". The index check keeps the
			// substring's end from falling before its start.
			if (lastline.contains("href") && lastline.indexOf("html") >= lastline.indexOf("=") + 2) {
				lastline = lastline.substring(lastline.indexOf("=") + 2,
						lastline.indexOf("html"));
				lastline = lastline.replaceAll("/current/", "/");
				lastline = ("http://www.espncricinfo.com" + lastline + "html");
				SharedPreferences.Editor editor = sharedPrefs.edit();
				editor.putString("Result_link", lastline);
				// The scorecard link is the result link plus a query that asks for the scorecard
				// view.
				lastline = (lastline + "?view=scorecard;wrappertype=none");
				editor.putString("Detail_link", lastline);
				editor.putString("Result", "Waiting for Result...");
				editor.commit();
			} else {
				// When no usable link is found, placeholder strings are stored in place of both
				// links.
				SharedPreferences.Editor editor = sharedPrefs.edit();
				editor.putString("Result_link", "no result");
				editor.putString("Detail_link", "no detail");
				editor.putString("Result", "Waiting for Result...");
				editor.commit();
			}

			// Logs the derived result link, or the raw line when no link could be derived.
			Log.i("Fireworks: ", lastline);
		}

	}
}
