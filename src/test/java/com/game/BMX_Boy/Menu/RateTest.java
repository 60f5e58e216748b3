/*
 * Checks the prompt that appears when the fifteenth stage of world 1 is passed. Each of its three
 * buttons closes it, and one of them opens the store page. Restarting the driver shows which
 * choice survives a new process. passFifteenth writes the stage arrays directly in place of
 * earlier play, so it must run right after a new or restarted driver.
 */
package com.game.BMX_Boy.Menu;

import android.content.Intent;

import com.game.BMX_Boy.CCGameDriver;
import com.game.BMX_Boy.code.CCStageInf;
import com.game.BMX_Boy.code.CCStageRun;
import com.game.BMX_Boy.code.CCToolKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RateTest
{
	/** Earlier play: 14 stages of world 1 passed, world 2 open; the 15th is passed now. */
	static CCStageRun passFifteenth(CCGameDriver d)
	{
		CCStageInf.m_worldStageOpen[0] = 15;
		CCStageInf.m_worldStageOpen[1] = 1;
		for(int i = 0; i < 14; i++)
			CCStageInf.m_isPass[i] = true;
		// The one-second wait lets the main menu come up before Menus.play goes to index 14, the
		// fifteenth stage counting from 0.
		d.waitMs(1000);
		CCStageRun r = Menus.play(d, 14);
		// toResultMenu(true) ends the run as a pass, and that pass is what raises the prompt.
		r.m_player.toResultMenu(true);
		d.waitMs(100);
		return r;
	}

	@Test
	public void laterThenDontShow()
	{
		CCGameDriver d = new CCGameDriver();
		CCStageRun r = passFifteenth(d);
		assertTrue(r.m_rateMenu.m_isAlive);
		assertTrue(CCGameDriver.hasSprite(665) && CCGameDriver.hasSprite(666));
		// This button closes the prompt for this process only: a second pass in the same run keeps
		// it closed, but after restart it shows again.
		d.tap(260, 262);
		assertFalse(r.m_rateMenu.m_isAlive);
		d.waitMs(3000);
		// This result button restarts the stage, as ResultTest shows, so the pass can be repeated.
		d.tap(110, 280);
		d.waitMs(700);
		r.m_player.toResultMenu(true);
		d.frame();
		assertFalse(r.m_rateMenu.m_isAlive);

		d.restart();
		r = passFifteenth(d);
		assertTrue(r.m_rateMenu.m_isAlive);
		// This choice is remembered and starts no activity, so after restart the same pass leaves
		// the prompt hidden.
		d.tap(400, 262);
		assertFalse(r.m_rateMenu.m_isAlive);
		assertNull(shadowOf(d.m_activity).getNextStartedActivity());
		d.restart();
		r = passFifteenth(d);
		assertFalse(r.m_rateMenu.m_isAlive);
	}

	@Test
	public void rateOpensStorePage()
	{
		CCGameDriver d = new CCGameDriver();
		CCStageRun r = passFifteenth(d);
		d.tap(120, 262);
		assertFalse(r.m_rateMenu.m_isAlive);
		Intent it = shadowOf(d.m_activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, it.getAction());
		assertEquals("market://details?id=com.game.BMX_Boy", it.getDataString());
		// a new process reads the flag back from the save
		CCToolKit.m_isRate = false;
		// Clearing the static first proves that the load during restart, not a leftover value,
		// sets it back to true.
		d.restart();
		assertTrue(CCToolKit.m_isRate);
	}
}
