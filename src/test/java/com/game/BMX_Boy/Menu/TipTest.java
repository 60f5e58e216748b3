/*
 * Checks the two tips raised by the result screen. The unlock tip for world 2 is closed by its
 * button, after which Next jumps into the new world. The congratulation after world 3's tenth
 * stage is closed by Back, after which the world page moves on to world 1's stage page by itself.
 */
package com.game.BMX_Boy.Menu;

import android.view.KeyEvent;

import com.game.BMX_Boy.CCGameDriver;
import com.game.BMX_Boy.code.CCStageInf;
import com.game.BMX_Boy.code.CCStageRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class TipTest
{
	@Test
	public void unlockTipClosedByOk()
	{
		CCGameDriver d = new CCGameDriver();
		// earlier play: world 1 stages 1..9 passed
		CCStageInf.m_worldStageOpen[0] = 10;
		for(int i = 0; i < 9; i++)
			CCStageInf.m_isPass[i] = true;
		d.waitMs(1000);
		CCStageRun r = Menus.play(d, 9);
		r.m_player.toResultMenu(true);
		// Passing index 9, the tenth stage of world 1, opens world 2, so the unlock tip shows with
		// the result.
		d.waitMs(1200);
		assertTrue(r.m_tipUnlockMenu.m_isAlive);
		assertTrue(CCGameDriver.hasSprite(641) && CCGameDriver.hasSprite(504) && CCGameDriver.hasSprite(647));
		// This tap closes the tip. Next then jumps to index 30, the first stage of world 2, not to
		// index 10.
		d.tap(260, 262);
		assertFalse(r.m_tipUnlockMenu.m_isAlive);
		d.waitMs(3000);
		d.tap(420, 280);
		d.waitMs(700);
		assertEquals(30, r.m_stage);
	}

	@Test
	public void congratulationClosedByBackThenWorldOneIsPicked()
	{
		CCGameDriver d = new CCGameDriver();
		// earlier play: worlds 1 and 2 done, world 3 stages 1..9 passed
		CCStageInf.m_worldStageOpen[0] = CCStageInf.m_worldStageOpen[1] = 31;
		CCStageInf.m_worldStageOpen[2] = 10;
		for(int i = 0; i < 69; i++)
			CCStageInf.m_isPass[i] = true;
		d.waitMs(1000);
		CCStageRun r = Menus.play(d, 69);
		r.m_player.toResultMenu(true);
		d.waitMs(100);
		assertTrue(CCGameDriver.hasSprite(645));
		d.key(KeyEvent.KEYCODE_BACK);
		assertFalse(r.m_tipUnlockMenu.m_isAlive);
		d.waitMs(3000);
		// This result button opens the world page. The page stays there for at least 1.5 s and
		// switches to world 1's stage page by 2.3 s.
		d.tap(260, 280);
		d.waitMs(700);
		CCMenuSelect sel = d.main().cMenuSelect;
		assertSame(sel, d.main().getObject());
		assertEquals(CCMenuSelect.defSel_World, sel.m_type);
		d.waitMs(1500);
		assertEquals(CCMenuSelect.defSel_World, sel.m_type);
		d.waitMs(800);
		assertEquals(CCMenuSelect.defSel_Stage, sel.m_type);
		assertEquals(0, sel.m_selStage.m_worldStyle);
	}
}
