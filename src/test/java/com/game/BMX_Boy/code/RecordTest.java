/*
 * Checks that the game record survives a restart and that loading repairs bad data. The first test
 * saves a passing stage-0 result, resets static state and restarts the driver. The second
 * round-trips world open counts and then loads a truncated file. The third checks how passed
 * stages are counted per world.
 */
package com.game.BMX_Boy.code;

import android.view.KeyEvent;

import com.game.BMX_Boy.CCGameDriver;
import com.game.BMX_Boy.Menu.Menus;
import com.rabbit.gbd.Gbd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import static com.game.BMX_Boy.Menu.Menus.at;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RecordTest
{
	@Test
	public void saveJob()
	{
		CCGameDriver d = new CCGameDriver();
		d.waitMs(1000);
		CCStageRun r = Menus.play(d, 0);
		d.tap(100, 100);
		d.waitMs(2500);
		d.key(KeyEvent.KEYCODE_BACK);
		d.tap(270, 300);
		d.tap(260, 118);
		// this play: all cups, 1500 points, two continue items eaten
		r.m_gameInf.m_score = 1500;
		r.m_gameInf.m_cupNum = 5;
		CCMakeEatContinue.m_getNum = 5;
		r.m_player.toResultMenu(true);
		d.waitMs(3000);
		d.tap(260, 280);
		d.waitMs(700);

		// a new process
		CCStageInf.initDefault();
		CCMakeEatContinue.m_getNum = 0;
		d = new CCGameDriver();
		d.waitMs(1000);
		assertFalse(Gbd.audio.getSoundEnable());
		assertTrue(at(503, 432, 276));
		assertEquals(1500, CCStageInf.m_bestScore[0]);
		d.tap(450, 130);
		d.waitMs(800);
		assertTrue(at(551, 308, 241) && at(524, 60, 296));
		d.tap(250, 130);
		d.frame();
		assertTrue(at(535, 83, 69) && at(533, 83, 101));
		assertFalse(at(546, 58, 58));
		assertTrue(at(530, 128, 58) && at(531, 233, 58));
	}

	@Test
	public void loadRepairsWorldOpensAndRewritesAShortSave() throws IOException
	{
		CCGameDriver d = new CCGameDriver();
		int[][] cases = {
			{12, 0, 0}, {12, 1, 0},
			{10, 0, 0}, {10, 0, 0},
			{31, 31, 0}, {31, 31, 1},
			{0, 5, 0}, {1, 5, 0},
			{5, 0, 3}, {5, 1, 3},
			{-3, -1, 0}, {1, 0, 0},
		};
		// Rows pair up: the even row is saved and the odd row is what loading gives back. For
		// example, {0,5,0} loads as {1,5,0} and {-3,-1,0} loads as {1,0,0}.
		for(int c = 0; c < cases.length; c += 2)
		{
			System.arraycopy(cases[c], 0, CCStageInf.m_worldStageOpen, 0, 3);
			CCRecord.SaveInf();
			CCRecord.LoadRecord();
			assertArrayEquals(cases[c + 1], Arrays.copyOf(CCStageInf.m_worldStageOpen, 3));
		}

		File save = new File(d.m_activity.getFilesDir(), "Skateboard.ini");
		FileOutputStream out = new FileOutputStream(save);
		// Ten zero bytes are too short for a record, so loading falls back to {1,0,0} with three
		// continue items and rewrites the file at 1300 bytes.
		out.write(new byte[10]);
		out.close();
		CCRecord.LoadRecord();
		assertArrayEquals(new int[]{1, 0, 0}, Arrays.copyOf(CCStageInf.m_worldStageOpen, 3));
		assertEquals(3, CCMakeEatContinue.m_getNum);
		assertEquals(20 * 4 + 5 * 4 + 150 * 8, save.length());
	}

	@Test
	public void updatePassNumCountsEachWorldUpToItsOpens()
	{
		CCStageInf.initDefault();
		CCStageInf.m_worldStageOpen[0] = 10;
		CCStageInf.m_worldStageOpen[1] = CCStageInf.m_worldStageOpen[2] = 31;
		// World 1 has 12 stages passed but only 10 open, so it counts 10. World 2 counts stages 30
		// and 59. World 3 counts 30 of its passes.
		for(int i = 0; i < 12; i++)
			CCStageInf.m_isPass[i] = true;
		CCStageInf.m_isPass[30] = CCStageInf.m_isPass[59] = true;
		for(int i = 60; i < 150; i++)
			CCStageInf.m_isPass[i] = true;
		CCStageInf.updatePassNum();
		assertArrayEquals(new int[]{10, 2, 30}, Arrays.copyOf(CCStageInf.m_worldStagePassNum, 3));
	}
}
