/*
 * Drives the main menu through CCGameDriver in Robolectric. Each test starts a fresh game and
 * waits half a second for the menu. It then taps buttons in game coordinates and checks the
 * current screen, the sprites drawn, the intents started and the audio state.
 */
package com.game.BMX_Boy.Menu;

import android.content.Intent;

import com.MoreGames.API.CCHomeAds;
import com.game.BMX_Boy.CCGameDriver;
import com.game.BMX_Boy.code.CCButton;
import com.game.BMX_Boy.code.CCToolKit;
import com.rabbit.gbd.Gbd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuMainTest
{
	static CCGameDriver start()
	{
		// The driver resets the shared static state before launching, so each test begins as a new
		// process would.
		CCGameDriver d = new CCGameDriver();
		d.waitMs(500);
		return d;
	}

	@Test
	public void playHidesHouseAdsAndFadesToWorldPageOfLastOpenStage()
	{
		CCGameDriver d = start();
		// Stage 35 lies in world index 1 (35 / 30 = 1), so the select screen must open on world
		// page 1.
		CCToolKit.m_lastOpenStage = 35;
		CCHomeAds.m_isVisible = true;
		d.tap(450, 130);
		assertFalse(CCHomeAds.m_isVisible);
		// Right after the tap the main menu is still current. The switch to the select screen
		// comes only after the fade, checked 800 ms later.
		assertTrue(d.main().getObject() instanceof CCMenuMain);
		d.waitMs(800);
		CCMenuSelect sel = d.main().cMenuSelect;
		assertSame(sel, d.main().getObject());
		assertEquals("scr_menu_select.tex", Gbd.canvas.m_textureName);
		assertEquals(CCMenuSelect.defSel_World, sel.m_type);
		assertEquals(1, sel.m_selWorld.m_nowIndex);
	}

	@Test
	public void moreOpensStorePage()
	{
		CCGameDriver d = start();
		d.tap(450, 205);
		Intent it = shadowOf(d.m_activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, it.getAction());
		assertEquals("market", it.getData().getScheme());
		assertTrue(d.main().getObject() instanceof CCMenuMain);
		// with no app for store links the menu stays
		shadowOf(d.m_activity.getApplication()).checkActivities(true);
		d.tap(450, 205);
		assertTrue(d.main().getObject() instanceof CCMenuMain);
	}

	@Test
	public void musicAndSoundToggleIconsAndAudio()
	{
		CCGameDriver d = start();
		CCButton[] btn = d.main().cMenuMain.m_btn;
		// Music sits at (400, 300) and sound at (455, 300). Off shows as actFlag 2 with sprites
		// 502 and 503; on shows as actFlag 0 with 498 and 499.
		d.tap(400, 300);
		d.tap(455, 300);
		// An extra frame so that m_lastSprites comes from a frame drawn after the second tap was
		// handled.
		d.frame();
		assertEquals(2, btn[CCMenuMain.defBtn_Music].actFlag);
		assertEquals(2, btn[CCMenuMain.defBtn_Sound].actFlag);
		assertTrue(CCGameDriver.hasSprite(502) && CCGameDriver.hasSprite(503));
		assertFalse(CCGameDriver.hasSprite(498) || CCGameDriver.hasSprite(499));
		assertNull(Gbd.audio.m_music[0]);
		assertFalse(Gbd.audio.getSoundEnable());
		d.tap(400, 300);
		d.tap(455, 300);
		d.frame();
		assertEquals(0, btn[CCMenuMain.defBtn_Music].actFlag);
		assertEquals(0, btn[CCMenuMain.defBtn_Sound].actFlag);
		assertTrue(CCGameDriver.hasSprite(498) && CCGameDriver.hasSprite(499));
		assertEquals("audio/m_menu.mp3", Gbd.audio.m_music[0]);
		assertTrue(Gbd.audio.getSoundEnable());
	}

	@Test
	public void helpOpensFullHelpAndAnyReleaseClosesItOnly()
	{
		CCGameDriver d = start();
		d.tap(510, 300);
		d.frame();
		// Help draws 694 and 700. The next tap lands on the Play spot but must only close help:
		// 800 ms later the main menu is still current.
		assertTrue(CCGameDriver.hasSprite(694) && CCGameDriver.hasSprite(700));
		d.tap(450, 130);
		d.frame();
		assertFalse(CCGameDriver.hasSprite(694) || CCGameDriver.hasSprite(700));
		d.waitMs(800);
		assertTrue(d.main().getObject() instanceof CCMenuMain);
	}
}
