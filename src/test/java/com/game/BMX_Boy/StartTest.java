package com.game.BMX_Boy;

import android.view.KeyEvent;

import com.game.BMX_Boy.Menu.CCMenuMain;
import com.game.BMX_Boy.code.CCStageInf;
import com.rabbit.gbd.Gbd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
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
		File save = new File(d.m_activity.getFilesDir(), "Skateboard.ini");
		save.delete();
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
		assertEquals(20 * 4 + 5 * 4 + 150 * 8, save.length());
	}
}
