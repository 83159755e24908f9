/*
 * Shows the page stored under the Detail_link preference in a WebView with JavaScript enabled, or
 * a short HTML notice when that key is absent, with a banner ad loaded at creation. An
 * interstitial ad is also prepared in onCreate, and its listener requests a fresh one each time
 * one is closed, so a loaded ad can be ready whenever load_admob_ads checks isLoaded.
 */
package com.bradania.t20worldcuplivewallpapers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class DetailActivity extends Activity {
	
	WebView mWebView; 
	SharedPreferences sharedPrefs;
	String resString;
	private InterstitialAd interstitial_admob;
	private AdView adView;

	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("static-access")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		adView = this.findViewById(R.id.adView);
	    adView.loadAd(new AdRequest.Builder().build());
	    
		String detailURL = null;
		WebView mWebView = findViewById(R.id.webview);
		mWebView.getSettings().setJavaScriptEnabled(true);
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		String blank_page;
		// The "no detail" default marks a missing key; any other stored string is loaded as a URL.
		if (sharedPrefs.getString("Detail_link", "no detail").equals("no detail"))
		{
			blank_page = "<html><body><h2>Sorry no detail exist</h2></body></html>";
			mWebView.loadData(blank_page, "text/html", null);
		}
		else
		{
			detailURL = sharedPrefs.getString("Detail_link", "");
			mWebView.loadUrl(detailURL);
		}
		
		interstitial_admob = new InterstitialAd(this);
        interstitial_admob.setAdUnitId(getResources().getString(R.string.ad_full_id));
        requestNewInterstitial();
        interstitial_admob.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                
                requestNewInterstitial();
            }
        });
	}
	
	
	/**
	 * Builds a request and loads it into the interstitial; called once at creation and again after
	 * every close.
	 */
	private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
        		.addTestDevice("")
                .build();
        interstitial_admob.loadAd(adRequest);
    }
	private void load_admob_ads () {
		
		// Shows the ad only once it has finished loading; otherwise the call does nothing.
		if (interstitial_admob.isLoaded()) 
		{
			
			interstitial_admob.show();
		}
	}
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		adView.destroy();
		interstitial_admob = new InterstitialAd(this);
	}
	@Override
	protected void onResume() 
	{
		super.onResume();
	}
}
