package com.game.BMX_Boy.code;

import com.game.BMX_Boy.script.CCSpecialPieceCell;

import org.junit.Test;

import static org.junit.Assert.*;

public class CCMakeEatContinueTest
{
	/** The x of each continue item among the pieces. */
	static String continues(CCMap map)
	{
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < map.m_specialPieceMap.m_nowLength; i++)
		{
			if(map.m_specialPieceMap.m_cellQueue[i].m_IdxName == CCSpecialPieceCell.def_EATCONTINUE)
				sb.append(map.m_specialPieceMap.m_cellQueue[i].m_x).append(' ');
		}
		return sb.toString();
	}

	@Test
	public void makeTurnsOneStarOnAQuarterRollOnceAStageBelowNine()
	{
		CCMap map = new CCMap();
		map.initMap(1);
		CCMakeEatContinue.m_getNum = 9;
		assertFalse(CCMakeEatContinue.make(map.m_specialPieceMap));
		CCMakeEatContinue.m_getNum = 3;
		// seed 1 rolls 8985 of 10000: nothing
		CCToolKit.m_random.setSeed(1);
		assertFalse(CCMakeEatContinue.make(map.m_specialPieceMap));
		assertEquals("", continues(map));

		// seed 0 rolls 1360, then picks the 5th of the 6 stars
		CCToolKit.m_random.setSeed(0);
		assertTrue(CCMakeEatContinue.make(map.m_specialPieceMap));
		assertEquals("5504 ", continues(map));
		// a second success in a row on the same stage gives nothing; on another stage it does
		CCToolKit.m_random.setSeed(0);
		assertFalse(CCMakeEatContinue.make(map.m_specialPieceMap));
		assertEquals("5504 ", continues(map));
		map.initMap(2);
		CCToolKit.m_random.setSeed(0);
		assertTrue(CCMakeEatContinue.make(map.m_specialPieceMap));
		assertEquals(1, continues(map).split(" ").length);
	}
}
