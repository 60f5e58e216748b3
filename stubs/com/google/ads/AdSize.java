package com.google.ads;

/**
 * Stand-in for the ad SDK's banner size: width and height in dp.
 */
public class AdSize
{
	public static final AdSize BANNER = new AdSize(320, 50);

	final int m_width, m_height;

	public AdSize(int width, int height)
	{
		m_width = width;
		m_height = height;
	}

	public int getWidth()
	{
		return m_width;
	}

	public int getHeight()
	{
		return m_height;
	}
}
