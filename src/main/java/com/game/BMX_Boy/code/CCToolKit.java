package com.game.BMX_Boy.code;

import com.rabbit.gbd.Gbd;

import java.util.Random;

/**
 * Shared game state saved by CCRecord, random numbers, 16.16 fixed point helpers and number
 * drawing.
 */
public class CCToolKit
{
	public static int m_lastOpenStage;
	public static boolean m_isRate;
	public static boolean m_isSendAchievement;

	static final Random m_random = new Random();

	/**
	 * 0..n-1, or 0 when n <= 0.
	 */
	public static final int Random(int n)
	{
		if(n <= 0)
			return 0;
		return m_random.nextInt(n);
	}

	/**
	 * (a << 16) / b: the ratio a / b in 16.16.
	 */
	public static final int FPINTDiv_WithInt(int a, int b)
	{
		return (int)(((long)a << 16) / b);
	}

	/**
	 * The product of two 16.16 values.
	 */
	public static final int FPINTMult(int a, int b)
	{
		return (int)(((long)a * b) >> 16);
	}

	/**
	 * Cosine in 16.16 of an angle in degrees given in 16.16.
	 */
	public static final int cosFPINT(int angle)
	{
		return cosFloat(angle / 65536.0f);
	}

	public static final int sinFPINT(int angle)
	{
		return sinFloat(angle / 65536.0f);
	}

	/**
	 * Cosine in 16.16 of an angle in degrees.
	 */
	public static final int cosFloat(float angle)
	{
		return (int)(Math.cos(Math.toRadians(angle)) * 65536);
	}

	public static final int sinFloat(float angle)
	{
		return (int)(Math.sin(Math.toRadians(angle)) * 65536);
	}

	/**
	 * Draws the digits of num from right to left, the last digit at x and each next one gap px to
	 * its left, at most count digits. Mode 1 pads with leading zeros up to count digits.
	 */
	public static final void showNum(int[] act, int num, int x, int y, int gap, int count, int depth, int mode)
	{
		for(int i = 0; i < count; i++)
		{
			Gbd.canvas.writeSprite(act[num % 10], x - i * gap, y, depth);
			num /= 10;
			if(num == 0 && mode != 1)
				break;
		}
	}
}
