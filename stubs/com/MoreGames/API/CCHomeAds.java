package com.MoreGames.API;

/**
 * Stand-in for the ad library's house ads: it keeps whether they would show.
 */
public class CCHomeAds
{
	public static boolean m_isVisible;

	public static void setHomeAdsVisible(boolean visible)
	{
		m_isVisible = visible;
	}

	public static void showHomeAdsInGame()
	{
		m_isVisible = true;
	}
}
