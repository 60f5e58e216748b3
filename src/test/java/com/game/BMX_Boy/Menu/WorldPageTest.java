package com.game.BMX_Boy.Menu;

import android.content.Intent;
import android.view.KeyEvent;

import com.game.BMX_Boy.CCGameDriver;
import com.game.BMX_Boy.code.CCStageInf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.game.BMX_Boy.Menu.Menus.at;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorldPageTest
{
	@Test
	public void worldPageJob()
	{
		CCGameDriver d = new CCGameDriver();
		// earlier play: 3 stages of world 1 passed, with 4 awards
		CCStageInf.m_worldStageOpen[0] = 4;
		CCStageInf.m_isPass[0] = CCStageInf.m_isPass[1] = CCStageInf.m_isPass[2] = true;
		CCStageInf.m_isAllCup[0] = CCStageInf.m_isNoDead[0] = CCStageInf.m_isNoDead[1] = CCStageInf.m_isHeightScore[2] = true;
		d.waitMs(1000);
		d.tap(450, 130);
		d.waitMs(800);
		CCMenuSelect sel = d.main().cMenuSelect;
		CCMenuSelectWorld w = sel.m_selWorld;
		assertTrue(at(550, 296, 241) && at(553, 308, 241));
		assertTrue(at(550, 308, 271) && at(550, 320, 271) && at(554, 332, 271));
		assertTrue(at(506, 550, 95) && at(506, 870, 95));
		assertTrue(at(514, 222, 293));

		d.drag(400, 200, 130, 4);
		d.waitMs(1000);
		assertEquals(-320, w.m_StageBtnBegX, 0);
		assertTrue(at(514, 252, 293) && at(513, 222, 293));
		d.tap(250, 130);
		d.waitMs(500);
		assertEquals(CCMenuSelect.defSel_World, sel.m_type);

		d.drag(400, 320, 130, 2);
		d.waitMs(1000);
		d.drag(400, 320, 130, 2);
		d.waitMs(1000);
		assertEquals(-960, w.m_StageBtnBegX, 0);
		assertTrue(at(514, 312, 293));
		d.tap(250, 130);
		Intent it = shadowOf(d.m_activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, it.getAction());
		assertTrue(it.getDataString().startsWith("market://details?id="));
		// with no app for store links the page stays
		shadowOf(d.m_activity.getApplication()).checkActivities(true);
		d.tap(250, 130);
		assertEquals(CCMenuSelect.defSel_World, sel.m_type);
		shadowOf(d.m_activity.getApplication()).checkActivities(false);

		d.key(KeyEvent.KEYCODE_BACK);
		d.waitMs(700);
		assertTrue(d.main().getObject() instanceof CCMenuMain);
		d.tap(450, 130);
		d.waitMs(800);
		assertEquals(0, w.m_StageBtnBegX, 0);
		d.tap(250, 130);
		assertEquals(CCMenuSelect.defSel_Stage, sel.m_type);
		assertEquals(0, sel.m_selStage.m_worldStyle);
		d.tap(470, 300);
		assertEquals(CCMenuSelect.defSel_World, sel.m_type);
		d.tap(470, 300);
		d.waitMs(700);
		assertTrue(d.main().getObject() instanceof CCMenuMain);
	}

	@Test
	public void worldSnapAndInertia()
	{
		CCMenuSelectWorld w = new CCMenuSelectWorld();
		// inertia: 88 % of the x speed between the last two samples, none with fewer than three
		w.m_touchRecord.reSet();
		w.m_touchRecord.addElement(300, 100, 0);
		w.m_touchRecord.addElement(250, 100, 0.1f);
		assertEquals(0, w.moveFix());
		w.m_touchRecord.addElement(200, 100, 0.2f);
		assertEquals(-440, w.moveFix());

		// a leftward flick short of half a page goes to the next page
		w.m_StageBtnBegX = -100;
		w.ccTouchEnded(200, 100);
		assertEquals(1, w.m_nowIndex);
		assertEquals(1, w.m_flag);
		int frames = 0;
		while(w.m_flag != 0 && frames++ < 100)
			w.moveBtnSel01(0.016f);
		assertEquals(-320, w.m_StageBtnBegX, 0);
		assertTrue(frames < 40);

		// with no speed it snaps to the nearest page; a rightward flick past half goes back
		w.m_touchRecord.reSet();
		w.m_touchRecord.addElement(200, 100, 0);
		w.m_StageBtnBegX = -500;
		w.ccTouchEnded(200, 100);
		assertEquals(2, w.m_nowIndex);
		w.m_flag = 0;
		w.m_touchRecord.addElement(250, 100, 0.1f);
		w.m_touchRecord.addElement(300, 100, 0.2f);
		w.ccTouchEnded(300, 100);
		assertEquals(1, w.m_nowIndex);
		assertEquals(2, w.m_flag);

		// released while snapping right: a further rightward flick goes one more page
		w.ccTouchEnded(300, 100);
		assertEquals(0, w.m_nowIndex);

		// past either end it comes back to the end page
		w.m_flag = 0;
		w.m_StageBtnBegX = 40;
		w.ccTouchEnded(300, 100);
		assertEquals(0, w.m_nowIndex);
		assertEquals(1, w.m_flag);
		assertEquals(-100, w.m_moveSpeed, 0);
		w.m_flag = 0;
		w.m_touchRecord.reSet();
		w.m_touchRecord.addElement(300, 100, 0);
		w.m_touchRecord.addElement(250, 100, 0.1f);
		w.m_touchRecord.addElement(200, 100, 0.2f);
		w.m_StageBtnBegX = -1000;
		w.ccTouchEnded(200, 100);
		assertEquals(3, w.m_nowIndex);
		assertEquals(2, w.m_flag);
		assertEquals(100, w.m_moveSpeed, 0);
	}
}
