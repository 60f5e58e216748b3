/*
 * Checks that CCTouchInput buffers raw motion events in handleTouch and that each ReadTouch turns
 * them into the current frame's down, up and move slots. View coordinates are scaled to the game
 * size, and closeMulti limits input to pointer 0 while openMulti takes all four.
 */
package com.game.BMX_Boy.root;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CCTouchInputTest
{
	@Test
	public void scalesToGameSizeAndReadTouchReplacesTheFrame()
	{
		CCTouchInput t = new CCTouchInput();
		t.setViewSize(800, 480);
		// In an 800x480 view the centre (400,240) reads as (267,160), that is 400*534/800 and
		// 240*320/480. The up at (80,48) likewise reads as (53,32).
		t.handleTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 240, 0));
		t.ReadTouch();
		assertEquals(0, t.getTouchDownId(0));
		assertEquals(267, t.getTouchDownX(0));
		assertEquals(160, t.getTouchDownY(0));
		assertEquals(-1, t.getTouchUpId(0));
		t.handleTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 80, 48, 0));
		t.ReadTouch();
		assertEquals(-1, t.getTouchDownId(0));
		assertEquals(0, t.getTouchUpId(0));
		assertEquals(53, t.getTouchUpX(0));
		assertEquals(32, t.getTouchUpY(0));
		// No event has arrived since the last read, so the up slot empties.
		t.ReadTouch();
		assertEquals(-1, t.getTouchUpId(0));
	}

	static MotionEvent move4()
	{
		MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[4];
		MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[4];
		for(int i = 0; i < 4; i++)
		{
			p[i] = new MotionEvent.PointerProperties();
			p[i].id = i;
			c[i] = new MotionEvent.PointerCoords();
			c[i].x = 100 * i;
			c[i].y = 10;
		}
		return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 4, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void closeMultiKeepsPointerZeroOpenMultiTakesFour()
	{
		CCTouchInput t = new CCTouchInput();
		t.closeMulti();
		t.handleTouch(move4());
		t.ReadTouch();
		assertEquals(0, t.getTouchMoveId(0));
		for(int i = 1; i < 4; i++)
			assertEquals(-1, t.getTouchMoveId(i));
		t.openMulti();
		t.handleTouch(move4());
		t.ReadTouch();
		for(int i = 0; i < 4; i++)
		{
			assertEquals(i, t.getTouchMoveId(i));
			// No view size is set here, and the x values come back unscaled.
			assertEquals(100 * i, t.getTouchMoveX(i, 0));
		}
	}
}
