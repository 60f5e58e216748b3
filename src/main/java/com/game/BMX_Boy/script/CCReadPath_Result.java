package com.game.BMX_Boy.script;

/**
 * Result of reading the ground under a point: found or not, the piece's attribute row, its
 * surface y in 16.16 and the height difference to the player.
 */
public class CCReadPath_Result
{
	public boolean m_resFlag;
	public int[] m_attrPtr;
	public int m_yRes;
	public int m_diffH;
}
