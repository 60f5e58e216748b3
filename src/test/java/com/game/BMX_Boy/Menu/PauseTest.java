/*
 * Plays stage 1 through the pause menu. It checks the music, sound and help toggles, resume, Back,
 * the pause forced by the Activity's own pause and resume, then retry and quit.
 */
package com.game.BMX_Boy.Menu;

import android.view.KeyEvent;

import com.game.BMX_Boy.CCGameDriver;
import com.game.BMX_Boy.code.CCStageInf;
import com.game.BMX_Boy.code.CCStageRun;
import com.rabbit.gbd.Gbd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class PauseTest
{
	@Test
	public void pauseJob()
	{
		CCGameDriver d = new CCGameDriver();
		// earlier play: stage 1 passed
		CCStageInf.m_worldStageOpen[0] = 2;
		CCStageInf.m_isPass[0] = true;
		d.waitMs(1000);
		CCStageRun r = Menus.play(d, 1);
		CCMenuPause pause = r.m_pauseMenu;
		d.waitMs(2500);
		// The pause button sits at the top left.
		d.tap(30, 15);
		assertTrue(pause.m_isPause);
		d.tap(215, 300);
		assertFalse(Gbd.audio.getMusicEnable());
		assertNull(Gbd.audio.m_music[0]);
		d.tap(215, 300);
		d.frame();
		assertEquals("audio/m_game.mp3", Gbd.audio.m_music[0]);
		d.tap(270, 300);
		assertFalse(Gbd.audio.getSoundEnable());
		d.tap(328, 300);
		assertTrue(r.m_help.m_isBigHelpAlive);
		d.tap(100, 100);
		assertFalse(r.m_help.m_isBigHelpAlive);
		assertTrue(pause.m_isPause);
		d.tap(260, 118);
		assertFalse(pause.m_isPause);

		d.key(KeyEvent.KEYCODE_BACK);
		assertTrue(pause.m_isPause);
		d.key(KeyEvent.KEYCODE_BACK);
		assertFalse(pause.m_isPause);
		// The Activity's pause reaches the current screen, so after resume the game waits in the
		// pause menu.
		d.m_controller.pause();
		d.m_controller.resume();
		assertTrue(pause.m_isPause);

		// Retry restarts the same stage unpaused, with sprite 685 on screen.
		d.tap(260, 182);
		d.waitMs(400);
		assertFalse(pause.m_isPause);
		assertEquals(1, r.m_stage);
		assertTrue(CCGameDriver.hasSprite(685));
		d.waitMs(2500);
		d.key(KeyEvent.KEYCODE_BACK);
		// Quit returns to the select screen on the stage page of world 0.
		d.tap(260, 246);
		d.waitMs(700);
		CCMenuSelect sel = d.main().cMenuSelect;
		assertSame(sel, d.main().getObject());
		assertEquals(CCMenuSelect.defSel_Stage, sel.m_type);
		assertEquals(0, sel.m_selStage.m_worldStyle);
	}
}
