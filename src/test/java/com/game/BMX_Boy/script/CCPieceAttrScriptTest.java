package com.game.BMX_Boy.script;

import org.junit.Test;

import static com.game.BMX_Boy.script.CCPieceAttrScript.*;
import static org.junit.Assert.*;

public class CCPieceAttrScriptTest
{
	static int y(int kind, int chkX)
	{
		return readPath(kind, 1000, 400, chkX);
	}

	@Test
	public void readPathGivesEachKindsSurfaceAndAttributes()
	{
		// flat: y all along its 128 px, ends included, -1 off it
		assertEquals(400 << 16, y(defKind_Flat, 1000));
		assertEquals(400 << 16, y(defKind_Flat, 1128));
		assertEquals(-1, y(defKind_Flat, 999));
		assertEquals(-1, y(defKind_Flat, 1129));
		assertFalse(m_readRes.m_resFlag);
		// slopes span y..y+64: the up slope rises to the right, the down slope falls
		assertEquals(464 << 16, y(defKind_Up, 1000));
		assertEquals(432 << 16, y(defKind_Up, 1064));
		assertEquals(400 << 16, y(defKind_Up, 1128));
		assertEquals(400 << 16, y(defKind_Down, 1000));
		assertEquals((416 << 16) + (1 << 15), y(defKind_Down, 1033));
		assertEquals(464 << 16, y(defKind_Down, 1128));
		assertTrue(m_readRes.m_resFlag);
		assertEquals(464 << 16, m_readRes.m_yRes);
		assertSame(attPieceAttrAll[defKind_Down], m_readRes.m_attrPtr);
		assertEquals(0, m_readRes.m_attrPtr[1] + m_readRes.m_attrPtr[3]);

		// rail: a thin slip surface, no thicker than the 12 px landing band below a surface
		assertEquals(400 << 16, y(defKind_Rail, 1100));
		assertEquals(2, m_readRes.m_attrPtr[0]);
		assertEquals(1, m_readRes.m_attrPtr[3]);
		assertTrue(m_readRes.m_attrPtr[7] <= 12);
		assertEquals(0, m_readRes.m_attrPtr[1]);

		// deadly strip: flat and deadly, wider than a pit
		assertEquals(400 << 16, y(defKind_Deadly, 1200));
		assertEquals(1, m_readRes.m_attrPtr[1]);
		assertEquals(0, m_readRes.m_attrPtr[3]);
		assertEquals(-1, y(defKind_Deadly, 1000 + attPieceSizeAll[defKind_Deadly][0] + 1));
	}
}
