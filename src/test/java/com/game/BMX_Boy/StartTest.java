/*
 * Checks start and save: the main menu and its music after start, and Back at the main menu
 * writing the save and exiting with code 0. It checks that settings written by CCRecord.SaveInf
 * come back after restart. It checks that a short or missing save loads defaults and is written
 * again. freshStatics must run before restart so the asserts show what the load sets.
 */
package com.game.BMX_Boy;

import android.view.KeyEvent;

import com.game.BMX_Boy.Menu.CCMenuMain;
import com.game.BMX_Boy.code.CCMakeEatContinue;
import com.game.BMX_Boy.code.CCRecord;
import com.game.BMX_Boy.code.CCStageInf;
import com.rabbit.gbd.Gbd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.security.Permission;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void startOpensMainMenuWithMenuMusic()
	{
		CCGameDriver d = new CCGameDriver();
		d.waitMs(1000);
		assertTrue(d.main().getObject() instanceof CCMenuMain);
		assertEquals("scr_menu_main.tex", Gbd.canvas.m_textureName);
		assertEquals("audio/m_menu.mp3", Gbd.audio.m_music[0]);
		for(int id : new int[]{495, 496, 498, 499, 500})
			assertTrue(CCGameDriver.hasSprite(id));
		assertEquals(1, CCStageInf.m_worldStageOpen[0]);
	}

	@Test
	public void backKeyAtMainMenuSavesAndExits()
	{
		CCGameDriver d = new CCGameDriver();
		d.waitMs(500);
		// The save is deleted first, so its length afterward can only come from the save that Back
		// makes.
		File save = new File(d.m_activity.getFilesDir(), "Skateboard.ini");
		save.delete();
		// The SecurityManager turns System.exit into an exception carrying the status, so the JVM
		// keeps running. The empty checkPermission allows every other action, including putting
		// the old manager back in finally.
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager()
		{
			@Override
			public void checkExit(int status)
			{
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission perm)
			{
			}
		});
		try
		{
			d.key(KeyEvent.KEYCODE_BACK);
			fail("no exit");
		} catch (SecurityException e)
		{
			assertEquals("exit 0", e.getMessage());
		} finally
		{
			System.setSecurityManager(old);
		}
		// The save is written as blocks of 20×4, 5×4 and 150×8 bytes, 1300 bytes in all.
		assertEquals(20 * 4 + 5 * 4 + 150 * 8, save.length());
	}

	/** What a new process has before the save is read. */
	static void freshStatics()
	{
		// Sets each value the save restores to something other than the saved value, so a passing
		// assert proves the load and not a leftover.
		Gbd.audio.setMusicEnable(true);
		Gbd.audio.setSoundEnable(true);
		CCMakeEatContinue.m_getNum = 0;
		Arrays.fill(CCStageInf.m_worldStageOpen, 0);
	}

	@Test
	public void savedSettingsAreShownAtNextStart()
	{
		CCGameDriver d = new CCGameDriver();
		d.waitMs(500);
		// These two taps turn music and sound off, which the asserts after restart confirm.
		d.tap(400, 300);
		d.tap(455, 300);
		CCMakeEatContinue.m_getNum = 5;
		CCStageInf.m_worldStageOpen[1] = 4;
		// Saved here because m_getNum and m_worldStageOpen were changed directly, not through the
		// game.
		CCRecord.SaveInf();
		freshStatics();
		d.restart();
		d.waitMs(500);
		assertFalse(Gbd.audio.getMusicEnable());
		assertFalse(Gbd.audio.getSoundEnable());
		assertTrue(CCGameDriver.hasSprite(502) && CCGameDriver.hasSprite(503));
		assertNull(Gbd.audio.m_music[0]);
		assertEquals(5, CCMakeEatContinue.m_getNum);
		assertEquals(4, CCStageInf.m_worldStageOpen[1]);
	}

	@Test
	public void shortOrMissingSaveGivesDefaultsAndIsRewritten() throws IOException
	{
		CCGameDriver d = new CCGameDriver();
		File save = new File(d.m_activity.getFilesDir(), "Skateboard.ini");
		// Size 3 writes a file too short to load and -1 writes none. Both give defaults: world 1
		// open, 3 continues, music and sound on. Both also leave a new 1300-byte save.
		for(int size : new int[]{3, -1})
		{
			save.delete();
			if(size > 0)
			{
				FileOutputStream out = new FileOutputStream(save);
				out.write(new byte[size]);
				out.close();
			}
			freshStatics();
			d.restart();
			d.waitMs(500);
			assertArrayEquals(new int[]{1, 0, 0, 0, 0}, CCStageInf.m_worldStageOpen);
			assertEquals(3, CCMakeEatContinue.m_getNum);
			assertTrue(Gbd.audio.getMusicEnable() && Gbd.audio.getSoundEnable());
			assertTrue(CCGameDriver.hasSprite(498) && CCGameDriver.hasSprite(499));
			assertEquals(1300, save.length());
		}
	}
}
