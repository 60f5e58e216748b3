/*
 * Checks the result shown when the rider falls mid-stage. With a continue item left, continuing
 * spends it and puts the rider back at the saved checkpoint with defLifeNum lives and the score
 * kept. With none left, the same tap leaves the result open, and the other button leads to the
 * menu select object.
 */
package com.game.BMX_Boy.code;

import com.game.BMX_Boy.CCGameDriver;
import com.game.BMX_Boy.Menu.CCMenuSelect;
import com.game.BMX_Boy.Menu.Menus;
import com.game.BMX_Boy.script.CCSpecialPieceCell;
import com.rabbit.gbd.Gbd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ResultFallTest
{
	@Test
	public void resultOnFallJob()
	{
		CCGameDriver d = new CCGameDriver();
		d.waitMs(1000);
		CCStageRun r = Menus.play(d, 0);
		d.tap(100, 100);
		// earlier play: one continue item left, the rider has passed the second checkpoint
		CCMakeEatContinue.m_getNum = 1;
		CCSpecialPieceCell[] cells = r.m_map.m_specialPieceMap.m_cellQueue;
		int cp = 1;
		// Starting at 1 skips cell 0 and takes the next type-3 cell. Copying its path index and
		// position into the memory sets the place the continue restores, checked further down.
		while(cells[cp].m_type != 3)
			cp++;
		CCPlayerMemory mem = r.m_player.m_memory;
		mem.m_specialIdx = cp;
		mem.m_readPathIdx = cells[cp].m_para;
		mem.m_x = cells[cp].m_x;
		mem.m_y = cells[cp].m_y;
		r.m_gameInf.m_score = 800;
		r.m_player.toResultMenu(false);
		d.waitMs(3000);
		assertTrue(CCGameDriver.hasSprite(635));
		assertFalse(CCGameDriver.hasSprite(633));
		assertEquals(800, CCStageInf.m_bestScore[0]);
		assertFalse(CCStageInf.m_isPass[0]);

		d.tap(260, 280);
		d.waitMs(700);
		assertFalse(r.m_resultMenu.m_isAlive);
		assertEquals(0, CCMakeEatContinue.m_getNum);
		assertEquals(cells[cp].m_x, r.m_player.m_x);
		assertEquals(CCPlayer.defLifeNum, r.m_player.m_lifeNum);
		assertEquals(800, r.m_gameInf.m_score);
		assertEquals(1, Gbd.canvas.m_brightness, 0);

		// The continue item is already spent, so this fall shows no sprite 635 and the continue
		// tap leaves the result open.
		r.m_player.toResultMenu(false);
		d.waitMs(3000);
		assertFalse(CCGameDriver.hasSprite(635));
		d.tap(260, 280);
		d.waitMs(700);
		assertTrue(r.m_resultMenu.m_isAlive);
		d.tap(420, 280);
		d.waitMs(700);
		CCMenuSelect sel = d.main().cMenuSelect;
		assertSame(sel, d.main().getObject());
		assertEquals(1, CCStageInf.m_worldStageOpen[0]);
	}
}
