/*
 * Checks the result screen after a pass: the score count-up, the marks drawn, and what is saved to
 * CCStageInf at once. It also covers where each of its three buttons leads and how passes open
 * more stages and worlds, with the unlock tip each time. unlockingRules calls initMenu directly on
 * arrays it sets itself. The other tests set the arrays to stand for earlier play and then play
 * through the driver. pingsAt72PassesAnd135Awards reads the requests recorded in CCWebConn.m_urls.
 */
package com.game.BMX_Boy.Menu;

import com.MoreGames.API.CCWebConn;
import com.game.BMX_Boy.CCGameDriver;
import com.game.BMX_Boy.code.CCStageInf;
import com.game.BMX_Boy.code.CCStageRun;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.CCCanvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.game.BMX_Boy.Menu.Menus.at;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ResultTest
{
	@Test
	public void resultOnPassJob()
	{
		CCGameDriver d = new CCGameDriver();
		d.waitMs(1000);
		CCStageRun r = Menus.play(d, 0);
		// This tap closes the help shown at stage start, the same help that shows again after the
		// restart below.
		d.tap(100, 100);
		CCMenuResult m = r.m_resultMenu;
		r.m_gameInf.m_score = 3000;
		r.m_gameInf.m_cupNum = 5;
		r.m_player.toResultMenu(true);
		d.waitMs(100);
		// The shown score counts up over frames, so after 100 ms it lies strictly between 0 and
		// the 3000 set; a tap jumps it to the final value.
		assertTrue(m.m_nowScoreShow > 0 && m.m_nowScoreShow < 3000);
		d.tap(100, 100);
		assertEquals(3000, m.m_nowScoreShow);
		assertTrue(at(631, 55, 372));
		boolean popped = false;
		// Steps about 3 s of 16 ms frames and records whether sprite 609 is ever drawn with scaleX
		// above 1.
		for(int t = 0; t < 3000; t += 16)
		{
			d.frame();
			for(CCCanvas.Sprite s : Gbd.canvas.m_lastSprites)
				popped |= s.id == 609 && s.scaleX > 1;
		}
		assertTrue(popped);
		assertTrue(at(609, 180, 123) && at(608, 270, 123));
		assertTrue(at(631, 55, 260) && at(632, 205, 260) && at(633, 355, 260));
		// The pass is stored before any button is pressed: best score, pass and all-cup flags for
		// stage 0, and world 1 opened to 2.
		assertEquals(3000, CCStageInf.m_bestScore[0]);
		assertTrue(CCStageInf.m_isPass[0] && CCStageInf.m_isAllCup[0]);
		assertEquals(2, CCStageInf.m_worldStageOpen[0]);

		// Restart button: the result closes and the same stage starts again with its help.
		d.tap(110, 280);
		d.waitMs(700);
		assertFalse(m.m_isAlive);
		assertEquals(0, r.m_stage);
		assertTrue(r.m_help.m_isBigHelpAlive);
		d.tap(100, 100);
		r.m_player.toResultMenu(true);
		d.waitMs(3000);
		// Next button: goes on to stage index 1.
		d.tap(420, 280);
		d.waitMs(700);
		assertFalse(m.m_isAlive);
		assertEquals(1, r.m_stage);
		r.m_player.toResultMenu(true);
		d.waitMs(3000);
		// This button goes back to the stage page; the pass of stage 1 raised world 1's open count
		// to 3.
		d.tap(260, 280);
		d.waitMs(700);
		CCMenuSelect sel = d.main().cMenuSelect;
		assertSame(sel, d.main().getObject());
		assertEquals(CCMenuSelect.defSel_Stage, sel.m_type);
		assertEquals(3, CCStageInf.m_worldStageOpen[0]);
	}

	@Test
	public void unlockingRules()
	{
		CCGameDriver d = new CCGameDriver();
		CCStageRun r = d.main().cStageRun;
		CCMenuResult m = r.m_resultMenu;
		int[] open = CCStageInf.m_worldStageOpen;
		// first pass +1, a replay or a fall nothing
		open[0] = 5;
		// A first pass of stage index 4 raises open from 5 to 6 and counts one pass for world 1. A
		// lower score on a replay leaves the best at 100. A failed run (second argument false)
		// opens nothing.
		m.initMenu(4, true, false, false, false, 100, 0);
		assertEquals(6, open[0]);
		assertEquals(1, CCStageInf.m_worldStagePassNum[0]);
		m.initMenu(4, true, false, false, false, 50, 100);
		m.initMenu(5, false, false, false, false, 500, 0);
		assertEquals(6, open[0]);
		assertEquals(100, CCStageInf.m_bestScore[4]);
		assertFalse(r.m_tipUnlockMenu.m_isAlive);

		// first pass of stage 10: +2 more and the next world with its tip
		open[0] = 10;
		// Index 9 is the tenth stage: open goes 10 + 1 + 2 = 13, world 2 opens at 1, tip type 0
		// shows, and the restart button's actFlag is set to -1.
		m.initMenu(9, true, false, false, false, 0, 0);
		assertEquals(13, open[0]);
		assertEquals(1, open[1]);
		assertTrue(r.m_tipUnlockMenu.m_isAlive);
		assertEquals(0, r.m_tipUnlockMenu.m_type);
		assertEquals(-1, m.m_btn[CCMenuResult.defBtn_Restart].actFlag);
		r.m_tipUnlockMenu.m_isAlive = false;
		m.initMenu(9, true, false, false, false, 0, 0);
		assertEquals(13, open[0]);
		assertFalse(r.m_tipUnlockMenu.m_isAlive);

		// a later stage of world 2 opens a closed world 3 too
		open[1] = 16;
		// Index 45 is stage 16 of world 2, with 30 stages per world: 16 becomes 17, and world 3
		// opens with tip type 1.
		m.initMenu(45, true, false, false, false, 0, 0);
		assertEquals(17, open[1]);
		assertEquals(1, open[2]);
		assertEquals(1, r.m_tipUnlockMenu.m_type);
		r.m_tipUnlockMenu.m_isAlive = false;

		// world 3 stage 10: +3, no world after it, the congratulation once
		open[2] = 10;
		// Index 69 is stage 10 of world 3: open goes 10 to 13, open[3] stays 0, tip type 2 shows
		// and m_isOverNewPlayerGame is set. A replay shows no tip.
		m.initMenu(69, true, false, false, false, 0, 0);
		assertEquals(13, open[2]);
		assertEquals(0, open[3]);
		assertEquals(2, r.m_tipUnlockMenu.m_type);
		assertTrue(m.m_isOverNewPlayerGame);
		r.m_tipUnlockMenu.m_isAlive = false;
		m.initMenu(69, true, false, false, false, 0, 0);
		assertFalse(r.m_tipUnlockMenu.m_isAlive);

		// at most 31
		open[0] = 31;
		m.initMenu(29, true, false, false, false, 0, 0);
		assertEquals(31, open[0]);
	}

	@Test
	public void nextAfterLastStageGoesToWorldPage()
	{
		CCGameDriver d = new CCGameDriver();
		// earlier play: world 2 open to its last stage, world 3 open
		CCStageInf.m_worldStageOpen[0] = 31;
		CCStageInf.m_worldStageOpen[1] = 30;
		CCStageInf.m_worldStageOpen[2] = 1;
		d.waitMs(1000);
		// Index 59 is the last stage of world 2, so Next leads to the world page at index 1
		// instead of a stage.
		CCStageRun r = Menus.play(d, 59);
		r.m_player.toResultMenu(true);
		d.waitMs(3000);
		d.tap(420, 280);
		d.waitMs(700);
		CCMenuSelect sel = d.main().cMenuSelect;
		assertSame(sel, d.main().getObject());
		assertEquals(CCMenuSelect.defSel_World, sel.m_type);
		assertEquals(1, sel.m_selWorld.m_nowIndex);
	}

	@Test
	public void pingsAt72PassesAnd135Awards()
	{
		CCGameDriver d = new CCGameDriver();
		// earlier play: 71 stages passed, 134 awards
		CCStageInf.m_worldStageOpen[0] = CCStageInf.m_worldStageOpen[1] = 31;
		CCStageInf.m_worldStageOpen[2] = 12;
		// 71 stages passed, plus 67 stages with both all-cup and no-dead set, stand for the
		// earlier progress.
		for(int i = 0; i < 71; i++)
			CCStageInf.m_isPass[i] = true;
		for(int i = 0; i < 67; i++)
			CCStageInf.m_isAllCup[i] = CCStageInf.m_isNoDead[i] = true;
		d.waitMs(1000);
		CCStageRun r = Menus.play(d, 71);
		r.m_player.toResultMenu(true);
		d.waitMs(3000);
		d.tap(420, 280);
		d.waitMs(700);
		// The pass of stage index 71 records exactly two requests. The next pass, stage 72, brings
		// the total to 73 and adds none.
		assertEquals(2, CCWebConn.m_urls.size());
		assertTrue(CCWebConn.m_urls.get(0).contains("cust1"));
		assertTrue(CCWebConn.m_urls.get(1).contains("cust2"));
		r.m_player.toResultMenu(true);
		d.waitMs(3000);
		d.tap(420, 280);
		d.waitMs(700);
		assertEquals(73, CCStageInf.m_worldStagePassNum[0] + CCStageInf.m_worldStagePassNum[1] + CCStageInf.m_worldStagePassNum[2]);
		assertEquals(2, CCWebConn.m_urls.size());
	}
}
