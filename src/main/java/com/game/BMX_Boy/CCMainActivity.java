/*
 * Hosts the game on Android. It builds a full-screen engine view driven by CCGameRenderer and lays
 * the banner ad over it. It then routes touches, key presses and the Activity's pause and resume
 * to the CCMain held by the renderer. Gbd.app is set first, so later calls through it, such as the
 * store links, reach this Activity.
 */
package com.game.BMX_Boy;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.MoreGames.API.CCHomeAdsInterface;
import com.rabbit.gbd.CCGameView;
import com.rabbit.gbd.Gbd;

/**
 * The launcher: starts the engine view with the game's renderer, shows the banner over it and
 * forwards touch, keys, pause and resume to the game.
 */
public class CCMainActivity extends Activity
{
	public CCGameRenderer m_renderer;
	public CCGameView m_view;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Gbd.app = this;

		RelativeLayout layout = new RelativeLayout(this);
		m_renderer = new CCGameRenderer();
		m_view = new CCGameView(this, m_renderer);
		layout.addView(m_view, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		// Added after the game view, so the banner lies on top of it.
		layout.addView(CCHomeAdsInterface.createAdView(this));
		setContentView(layout);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// The current screen pauses before the engine view stops.
		m_renderer.m_main.onPause();
		m_view.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// On resume the order is reversed: the view restarts first and then the screen resumes, so
		// the screen only runs while the view is running.
		m_view.onResume();
		m_renderer.m_main.onResume();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return m_renderer.m_main.onTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is reported as handled even when the screen ignores it, so Android never acts on
		// Back itself. Other unhandled keys fall through to the system.
		return m_renderer.m_main.onKeyDown(keyCode, event) || keyCode == KeyEvent.KEYCODE_BACK;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// The same rule applies to the release of a key.
		return m_renderer.m_main.onKeyUp(keyCode, event) || keyCode == KeyEvent.KEYCODE_BACK;
	}
}
