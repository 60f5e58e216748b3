/*
 * Checks CCToolKit helpers: showNum's digit layout, the 16.16 fixed-point divide, multiply and
 * trig functions, and the bounds of Random.
 */
package com.game.BMX_Boy.code;

import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.CCCanvas;

import org.junit.Test;

import static org.junit.Assert.*;

public class CCToolKitTest
{
	/**
	 * Ten sprite ids indexed by digit, so a drawn id minus 100 is the digit.
	 */
	static final int[] act = {100, 101, 102, 103, 104, 105, 106, 107, 108, 109};

	/** The sprites showNum writes, as id@x. */
	static String show(int num, int count, int mode)
	{
		Gbd.canvas.m_frameSprites.clear();
		CCToolKit.showNum(act, num, 50, 7, 10, count, 3, mode);
		StringBuilder sb = new StringBuilder();
		for(CCCanvas.Sprite s : Gbd.canvas.m_frameSprites)
			sb.append(s.id).append('@').append((int)s.x).append(' ');
		return sb.toString().trim();
	}

	@Test
	public void showNumDrawsDigitsRightToLeft()
	{
		// Digits are drawn from x 50 leftward in steps of 10. 305 with count 5 draws 5, 0, 3 and
		// stops. 12345 with count 3 keeps the low three digits. Mode 1 pads 7 with zeros to three
		// digits. 0 still draws one digit.
		assertEquals("105@50 100@40 103@30", show(305, 5, 0));
		assertEquals("105@50 104@40 103@30", show(12345, 3, 0));
		assertEquals("107@50 100@40 100@30", show(7, 3, 1));
		assertEquals("100@50", show(0, 3, 0));
	}

	@Test
	public void fixedPointIs16_16()
	{
		// In 16.16, 3/2 = 1.5 is 1.5×65536 = 98304, and 100.0×100.0 fits as 10000<<16 without
		// overflow.
		assertEquals(98304, CCToolKit.FPINTDiv_WithInt(3, 2));
		assertEquals(10000 << 16, CCToolKit.FPINTDiv_WithInt(40000, 4));
		assertEquals(-3 << 15, CCToolKit.FPINTMult(-1 << 16, 3 << 15));
		assertEquals(10000 << 16, CCToolKit.FPINTMult(100 << 16, 100 << 16));
		assertEquals(65536, CCToolKit.cosFPINT(0));
		assertEquals(-65536, CCToolKit.cosFPINT(180 << 16));
		assertEquals(65536, CCToolKit.sinFPINT(90 << 16));
		// Sine of 30° and cosine of 60° are allowed to be off by 1 unit of the 65536 scale.
		assertEquals(32768, CCToolKit.sinFPINT(30 << 16), 1);
		assertEquals(32768, CCToolKit.cosFloat(60), 1);
		assertEquals(-65536, CCToolKit.sinFloat(270));
	}

	@Test
	public void randomStaysInBounds()
	{
		boolean[] seen = new boolean[3];
		for(int i = 0; i < 300; i++)
			seen[CCToolKit.Random(3)] = true;
		assertTrue(seen[0] && seen[1] && seen[2]);
		// Bounds of 1, 0 and negative all return 0 without throwing.
		assertEquals(0, CCToolKit.Random(1));
		assertEquals(0, CCToolKit.Random(0));
		assertEquals(0, CCToolKit.Random(-5));
	}
}
