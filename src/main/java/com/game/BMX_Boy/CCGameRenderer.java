package com.game.BMX_Boy;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.MoreGames.API.CCHomeAdsInterface;
import com.game.BMX_Boy.root.CCMain;
import com.rabbit.gbd.CCRenderer;
import com.rabbit.gbd.Gbd;

/**
 * The game's frame callback: creates the root, gives it the view size and each frame's dt, and
 * opens the store pages the menus ask for.
 */
public class CCGameRenderer implements CCRenderer
{
	static final String defStoreUrl = "market://details?id=";
	static final String defMoreGamesUrl = "market://search?q=pub:MoreGames";

	public final CCMain m_main;

	public CCGameRenderer()
	{
		m_main = new CCMain();
	}

	@Override
	public void onSurfaceChanged(int width, int height)
	{
		CCMain.m_Input.setViewSize(width, height);
	}

	@Override
	public void onDrawFrame(float deltaTime)
	{
		m_main.onUpdate(deltaTime);
	}

	static void viewStore(String url)
	{
		Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try
		{
			Gbd.app.startActivity(it);
		} catch (ActivityNotFoundException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The store page of the maker's games.
	 */
	public static void moreGames()
	{
		viewStore(defMoreGamesUrl);
	}

	/**
	 * The store page of this game, to rate it.
	 */
	public static void rate()
	{
		viewStore(defStoreUrl + Gbd.app.getPackageName());
	}

	public static void showInterstialAdInGame()
	{
		CCHomeAdsInterface.showInterstitialAd();
	}
}
