/*
 * Checks world 1's stage page: the marks drawn for the flags set, taps on stage buttons, paging by
 * drag and by fling, Back to the world page, and starting a stage. stageSnapAndInertia then drives
 * CCMenuSelectStage alone. It fills m_touchRecord by hand and calls ccTouchEnded and moveBtnSel01
 * to pin down the snapping rules.
 */
package com.game.BMX_Boy.Menu;

import android.view.KeyEvent;

import com.game.BMX_Boy.CCGameDriver;
import com.game.BMX_Boy.code.CCStageInf;
import com.game.BMX_Boy.code.CCStageRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.game.BMX_Boy.Menu.Menus.at;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class StagePageTest
{
	@Test
	public void stagePageJob()
	{
		CCGameDriver d = new CCGameDriver();
		// earlier play: stages 1..3 passed, with a cup, a star and a heart
		CCStageInf.m_worldStageOpen[0] = 4;
		CCStageInf.m_isPass[0] = CCStageInf.m_isPass[1] = CCStageInf.m_isPass[2] = true;
		CCStageInf.m_isAllCup[0] = CCStageInf.m_isHeightScore[1] = CCStageInf.m_isNoDead[2] = true;
		d.waitMs(1000);
		// Opens the world page from the main menu, then world 1's stage page.
		d.tap(450, 130);
		d.waitMs(800);
		d.tap(250, 130);
		d.frame();
		CCMenuSelect sel = d.main().cMenuSelect;
		CCMenuSelectStage p = sel.m_selStage;
		assertTrue(at(535, 83, 69) && at(534, 189, 86) && at(533, 293, 101));
		assertFalse(at(546, 58, 58) || at(535, 188, 69) || at(533, 188, 101));
		assertTrue(at(530, 338, 58) && at(546, 373, 58));
		assertTrue(at(531, 443, 58) && at(532, 479, 85));
		// This tap starts nothing; the select screen stays current.
		d.tap(470, 78);
		d.waitMs(500);
		assertSame(sel, d.main().getObject());

		// The leftward drag settles on the second page, which sits at offset -534, the width of
		// one page.
		d.drag(400, 300, 130, 2);
		d.waitMs(1000);
		assertEquals(-534, p.m_StageBtnBegX, 0);
		assertTrue(at(514, 282, 293));
		d.tap(53, 78);
		d.waitMs(500);
		assertSame(sel, d.main().getObject());
		d.drag(100, 300, 130, 4);
		// 50 px a frame: 3125 px/s, kept at 88 %
		assertEquals(2750, p.moveFix(), 5);
		d.waitMs(1000);
		// The rightward fling brings the page back to offset 0.
		assertEquals(0, p.m_StageBtnBegX, 0);
		assertTrue(at(514, 252, 293));

		// Back returns to the world page. Re-entering and tapping then starts stage index 3, the
		// one stage opened by the three passes.
		d.key(KeyEvent.KEYCODE_BACK);
		assertEquals(CCMenuSelect.defSel_World, sel.m_type);
		d.tap(250, 130);
		d.tap(368, 78);
		d.waitMs(700);
		CCStageRun r = d.main().cStageRun;
		assertSame(r, d.main().getObject());
		assertEquals(3, r.m_stage);
	}

	@Test
	public void stageSnapAndInertia()
	{
		CCMenuSelectStage p = new CCMenuSelectStage();
		// moveFix needs three samples and gives 0 with two. With three, the last two samples move
		// 15 px in 0.05 s, which is 300 px/s, and 88 % of that is 264.
		p.m_touchRecord.reSet();
		p.m_touchRecord.addElement(120, 100, 0);
		p.m_touchRecord.addElement(135, 100, 0.05f);
		assertEquals(0, p.moveFix());
		p.m_touchRecord.addElement(150, 100, 0.1f);
		assertEquals(264, p.moveFix());

		// a rightward flick on page 2 goes to page 1
		p.m_StageBtnBegX = -500;
		p.m_nowPage = 1;
		// m_pageFlag 2 means the offset moves up toward its target and 1 means it moves down, as
		// the cases below bear out.
		p.ccTouchEnded(150, 100);
		assertEquals(0, p.m_nowPage);
		assertEquals(2, p.m_pageFlag);
		int frames = 0;
		// Each moveBtnSel01 step advances 16 ms until m_pageFlag returns to 0. The 100-frame bound
		// stops a stuck snap from looping, and under 60 frames are required.
		while(p.m_pageFlag != 0 && frames++ < 100)
			p.moveBtnSel01(0.016f);
		assertEquals(0, p.m_StageBtnBegX, 0);
		assertTrue(frames < 60);

		// with no speed it snaps to the nearer page
		p.m_touchRecord.reSet();
		p.m_touchRecord.addElement(150, 100, 0);
		// With no speed, half of the 534 px page decides: -300 snaps to page 1, -200 to page 0.
		p.m_StageBtnBegX = -300;
		p.ccTouchEnded(150, 100);
		assertEquals(1, p.m_nowPage);
		assertEquals(1, p.m_pageFlag);
		p.m_pageFlag = 0;
		p.m_StageBtnBegX = -200;
		p.ccTouchEnded(150, 100);
		assertEquals(0, p.m_nowPage);
		assertEquals(2, p.m_pageFlag);

		// past either end it comes back to the end page
		p.m_pageFlag = 0;
		// Past the left end m_moveSpeed is set to -100. Past the right end, at -600 beyond page
		// 1's -534, it is set to 100, even with a leftward flick.
		p.m_StageBtnBegX = 30;
		p.ccTouchEnded(150, 100);
		assertEquals(0, p.m_nowPage);
		assertEquals(1, p.m_pageFlag);
		assertEquals(-100, p.m_moveSpeed, 0);
		p.m_pageFlag = 0;
		p.m_touchRecord.addElement(120, 100, 0.05f);
		p.m_touchRecord.addElement(90, 100, 0.1f);
		p.m_StageBtnBegX = -600;
		p.ccTouchEnded(150, 100);
		assertEquals(1, p.m_nowPage);
		assertEquals(2, p.m_pageFlag);
		assertEquals(100, p.m_moveSpeed, 0);
	}
}
