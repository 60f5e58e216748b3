/*
 * Checks CCProgressBar: it maps x between its start and end points onto a 160 px bar, clamps
 * positions past either end, and keeps at most 20 checkpoints.
 */
package com.game.BMX_Boy.code;

import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.CCCanvas;

import org.junit.Test;

import static org.junit.Assert.*;

public class CCProgressBarTest
{
	@Test
	public void barMapsStartToFinishOnto160PxWithCheckpoints()
	{
		CCProgressBar bar = new CCProgressBar();
		bar.setBegPoint(100);
		bar.setChkPoint(900);
		bar.setEndPoint(1700);
		bar.makeBar();
		// Both the checkpoint at 900 and the position 900 map to (900−100)×160/1600 = 80, so x 8 +
		// 80 = 88 appears twice.
		bar.update(900);
		Gbd.canvas.beginFrame();
		bar.show(8, 53);
		StringBuilder sb = new StringBuilder();
		for(CCCanvas.Sprite s : Gbd.canvas.m_frameSprites)
			sb.append(s.id).append('@').append((int)s.x).append(',').append((int)s.y).append(' ');
		assertEquals("597@8,53 602@168,53 600@88,53 598@88,53 ", sb.toString());
		bar.update(50);
		assertEquals(0, bar.m_playerX);
		bar.update(5000);
		assertEquals(160, bar.m_playerX);

		// 20 checkpoints are shown; the 20th and later share the last slot
		bar.initDefault();
		bar.setEndPoint(2500);
		for(int i = 1; i <= 24; i++)
			bar.setChkPoint(i * 100);
		bar.makeBar();
		assertEquals(20, bar.m_chkPointNum);
		// After initDefault the start is 0, so checkpoint 2400 lands at 2400×160/2500 = 153, with
		// the int division dropping the .6, in the last slot.
		assertEquals(2400 * 160 / 2500, bar.m_chkPointX[19]);
	}
}
