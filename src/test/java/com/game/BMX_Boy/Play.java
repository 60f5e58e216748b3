/*
 * Runs a script of steps against one driver and prints each step before it runs. A step is a word
 * with numbers, and the steps are separated by semicolons. shot prints the current screen and
 * every sprite drawn. state prints the player and the progress arrays.
 */
package com.game.BMX_Boy;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.MoreGames.API.CCHomeAdsInterface;
import com.game.BMX_Boy.code.CCMakeEatContinue;
import com.game.BMX_Boy.code.CCPlayer;
import com.game.BMX_Boy.code.CCStageInf;
import com.game.BMX_Boy.code.CCStageRun;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.CCCanvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Starts the game and plays the steps of the system property "play", e.g.
 * mvn -B -q test -Dtest=Play -Dplay="wait 1000; tap 450 130; wait 800; shot". Not a test: Surefire's
 * default includes leave it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Play
{
	@Test
	public void play()
	{
		CCGameDriver d = new CCGameDriver();
		// With no property set, it waits one second and takes one shot. A step with too few
		// numbers throws, and the run ends there.
		for(String step : System.getProperty("play", "wait 1000; shot").split(";"))
		{
			// An empty step, as between ";;", gives a[0] as "" and prints unknown step.
			String[] a = step.trim().split("\\s+");
			System.out.println("> " + step.trim());
			switch(a[0])
			{
			case "wait": d.waitMs(Long.parseLong(a[1])); break;
			case "tap": d.tap(num(a[1]), num(a[2])); break;
			// down, move and up each send one touch event and then a frame, so a gesture can be
			// built up event by event.
			case "down": d.touch(MotionEvent.ACTION_DOWN, num(a[1]), num(a[2])); d.frame(); break;
			case "move": d.touch(MotionEvent.ACTION_MOVE, num(a[1]), num(a[2])); d.frame(); break;
			case "up": d.touch(MotionEvent.ACTION_UP, num(a[1]), num(a[2])); d.frame(); break;
			// key ignores its arguments and always sends Back.
			case "key": d.key(KeyEvent.KEYCODE_BACK); break;
			case "pause": d.m_controller.pause(); break;
			case "resume": d.m_controller.resume(); break;
			case "restart": d.restart(); break;
			case "until-x": System.out.println(d.untilX((int)num(a[1])) ? "reached" : "not reached"); break;
			case "shot": shot(d); break;
			case "state": state(d); break;
			default: System.out.println("unknown step");
			}
		}
	}

	/**
	 * Accepts fractional coordinates; text that is not a number throws NumberFormatException and
	 * ends the run.
	 */
	static float num(String s)
	{
		return Float.parseFloat(s);
	}

	static void shot(CCGameDriver d)
	{
		StringBuilder sb = new StringBuilder();
		// Prints the current screen's class, the texture, the banner's visibility and top margin.
		// Then it prints each sprite of the last frame as id@x,y, with coordinates cut to ints.
		sb.append("screen ").append(d.main().getObject().getClass().getSimpleName())
			.append(" texture ").append(Gbd.canvas.m_textureName)
			.append(" banner ").append(CCHomeAdsInterface.getAdView().isAdVisible() ? "visible" : "hidden")
			.append(" top ").append(CCHomeAdsInterface.getAdView().m_LayoutNow.topMargin)
			.append("\nsprites");
		for(CCCanvas.Sprite s : Gbd.canvas.m_lastSprites)
		{
			sb.append(' ').append(s.id).append('@').append((int)s.x).append(',').append((int)s.y);
		}
		System.out.println(sb);
	}

	static void state(CCGameDriver d)
	{
		CCStageRun run = d.main().cStageRun;
		CCPlayer p = run.m_player;
		// Score, cups and stars each print the field plus its Buf counterpart, so the totals
		// include the buffered part.
		System.out.println("stage " + run.m_stage + " x " + p.m_x + " y " + p.m_y + " flag " + p.m_flag
			+ " lives " + p.m_lifeNum + " score " + (run.m_gameInf.m_score + run.m_gameInf.m_scoreBuf)
			+ " cups " + (run.m_gameInf.m_cupNum + run.m_gameInf.m_cupNumBuf)
			+ " stars " + (run.m_gameInf.m_starNum + run.m_gameInf.m_starNumBuf)
			+ " continue " + CCMakeEatContinue.m_getNum
			+ "\nworld opens " + Arrays.toString(CCStageInf.m_worldStageOpen)
			+ " passed " + Arrays.toString(CCStageInf.m_worldStagePassNum));
	}
}
