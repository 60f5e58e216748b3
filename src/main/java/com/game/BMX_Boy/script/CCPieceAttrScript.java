package com.game.BMX_Boy.script;

/**
 * The ground piece kinds: their sizes, attribute rows and surfaces. A piece placed at (x, y) covers
 * x..x+w; its surface is read by readPath.
 */
public class CCPieceAttrScript
{
	public static final int defKind_Flat = 0;
	public static final int defKind_Up = 1;
	public static final int defKind_Down = 2;
	public static final int defKind_Rail = 3;
	public static final int defKind_Deadly = 4;

	/**
	 * {width, height} of each kind. The deadly strip lies at the bottom of a 96 px pit and reaches
	 * 128 px under the ground after it: a rider falling into the pit's far side passes through that
	 * ground's side (only a rising or level rider hits a wall) and must still land on the strip.
	 */
	public static final int[][] attPieceSizeAll =
	{
		{128, 64},
		{128, 64},
		{128, 64},
		{128, 12},
		{224, 64},
	};

	/**
	 * [0] 2 = thin piece whose thickness is [7], [1] 1 = deadly, [3] 1 = slip (grind) surface.
	 */
	public static final int[][] attPieceAttrAll =
	{
		{0, 0, 0, 0, 0, 0, 0, 0},
		{0, 0, 0, 0, 0, 0, 0, 0},
		{0, 0, 0, 0, 0, 0, 0, 0},
		{2, 0, 0, 1, 0, 0, 0, 12},
		{0, 1, 0, 0, 0, 0, 0, 0},
	};

	public static final CCReadPath_Result m_readRes = new CCReadPath_Result();

	/**
	 * The 16.16 surface y at chkX of a piece of this kind placed at (x, y), or -1 off the piece. The
	 * up slope rises from y+h at its left end to y at its right end, the down slope falls the other
	 * way; the other kinds are flat at y.
	 */
	public static int readPath(int kind, int x, int y, int chkX)
	{
		final int w = attPieceSizeAll[kind][0];
		final int h = attPieceSizeAll[kind][1];
		if(chkX < x || chkX > x + w)
		{
			m_readRes.m_resFlag = false;
			return -1;
		}
		int yFP = y << 16;
		switch(kind)
		{
		case defKind_Up:
			yFP += (int)(((long)(x + w - chkX) * h << 16) / w);
			break;
		case defKind_Down:
			yFP += (int)(((long)(chkX - x) * h << 16) / w);
			break;
		}
		m_readRes.m_resFlag = true;
		m_readRes.m_attrPtr = attPieceAttrAll[kind];
		m_readRes.m_yRes = yFP;
		return yFP;
	}
}
