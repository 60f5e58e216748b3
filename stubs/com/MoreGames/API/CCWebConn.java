package com.MoreGames.API;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Stand-in for the ad library's statistics ping: it records each address asked for and sends
 * nothing.
 */
public class CCWebConn
{
	public static final ArrayList<String> m_urls = new ArrayList<String>();

	public static void connectServer(Activity activity, String url)
	{
		m_urls.add(url);
	}
}
