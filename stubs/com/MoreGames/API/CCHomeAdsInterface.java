package com.MoreGames.API;

import android.app.Activity;

/**
 * Stand-in for the ad library's entry point: it holds the banner view and counts the interstitial
 * ads asked for. No ad service is reached.
 */
public class CCHomeAdsInterface
{
	static CCAdView m_adView;
	public static int m_interstitialNum;

	public static CCAdView createAdView(Activity activity)
	{
		m_adView = new CCAdView(activity);
		return m_adView;
	}

	public static CCAdView getAdView()
	{
		return m_adView;
	}

	public static void showInterstitialAd()
	{
		m_interstitialNum++;
	}
}
