package com.game.BMX_Boy;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.MoreGames.API.CCHomeAds;
import com.MoreGames.API.CCHomeAdsInterface;
import com.MoreGames.API.CCWebConn;
import com.game.BMX_Boy.code.CCMusicPlay;
import com.game.BMX_Boy.code.CCToolKit;
import com.game.BMX_Boy.root.CCMain;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.CCCanvas;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the game in Robolectric as Android would: launches the launcher Activity, lets the main
 * looper run the frames, and dispatches touches (given in game coordinates) and keys to it.
 */
public class CCGameDriver
{
	public ActivityController<CCMainActivity> m_controller;
	public CCMainActivity m_activity;
	long m_downTime;

	/** A new process: the statics a fresh one would have, then the launch. */
	public CCGameDriver()
	{
		Gbd.audio.setMusicEnable(true);
		Gbd.audio.setSoundEnable(true);
		CCMusicPlay.stopMusic();
		CCToolKit.m_isRate = false;
		CCToolKit.m_isSendAchievement = false;
		CCToolKit.m_lastOpenStage = 0;
		CCWebConn.m_urls.clear();
		CCHomeAds.m_isVisible = false;
		CCHomeAdsInterface.m_interstitialNum = 0;
		launch();
	}

	public void launch()
	{
		m_controller = Robolectric.buildActivity(CCMainActivity.class).setup();
		m_activity = m_controller.get();
	}

	/** Finishes the Activity and launches a new one; the app's files stay. */
	public void restart()
	{
		m_controller.pause().stop().destroy();
		launch();
	}

	public CCMain main()
	{
		return m_activity.m_renderer.m_main;
	}

	/** Lets the main looper run ms of frames. */
	public void waitMs(long ms)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	public void frame()
	{
		waitMs(16);
	}

	public void touch(int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		if(action == MotionEvent.ACTION_DOWN)
			m_downTime = now;
		MotionEvent ev = MotionEvent.obtain(m_downTime, now, action,
				x * m_activity.m_view.getWidth() / 534, y * m_activity.m_view.getHeight() / 320, 0);
		m_activity.dispatchTouchEvent(ev);
		ev.recycle();
	}

	/** Down, one frame, up, one frame. */
	public void tap(float x, float y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	/** Drags pointer 0 from (x0, y) to (x1, y) in steps, one frame each. */
	public void drag(float x0, float x1, float y, int steps)
	{
		touch(MotionEvent.ACTION_DOWN, x0, y);
		frame();
		for(int i = 1; i <= steps; i++)
		{
			touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / steps, y);
			frame();
		}
		touch(MotionEvent.ACTION_UP, x1, y);
		frame();
	}

	public void key(int keyCode)
	{
		m_activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		m_activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frame();
	}

	/** Frames until the player's x reaches x, at most 120 s of game time. */
	public boolean untilX(int x)
	{
		for(int t = 0; t < 120000; t += 16)
		{
			if(main().cStageRun.m_player.m_x >= x)
				return true;
			frame();
		}
		return false;
	}

	/** Whether the last frame wrote sprite id. */
	public static boolean hasSprite(int id)
	{
		for(CCCanvas.Sprite s : Gbd.canvas.m_lastSprites)
		{
			if(s.id == id)
				return true;
		}
		return false;
	}
}
