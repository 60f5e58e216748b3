package com.game.BMX_Boy.code;

import com.game.BMX_Boy.CCGameDriver;
import com.game.BMX_Boy.script.CCPieceAttrScript;
import com.rabbit.gbd.Gbd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CCPlayerTest
{
	static final int defSurface = 480 << 16;

	/** Feet at y, at oldY the frame before, moving down at vy px/s (up when negative). */
	static CCPlayer at(CCPlayer p, int y, int oldY, int vy)
	{
		p.m_flag = CCPlayer.defNormal;
		p.m_isAir = true;
		p.m_yFP = y << 16;
		p.m_oldYFP = oldY << 16;
		p.m_JumpSpeedFP = vy << 16;
		return p;
	}

	@Test
	public void fixYSitLandsNearTheSurfaceAndHitsTheSideBelowIt()
	{
		CCPlayer p = new CCGameDriver().main().cStageRun.m_player;
		final int[] ground = CCPieceAttrScript.attPieceAttrAll[CCPieceAttrScript.defKind_Flat];
		final int[] rail = CCPieceAttrScript.attPieceAttrAll[CCPieceAttrScript.defKind_Rail];
		final int[] deadly = CCPieceAttrScript.attPieceAttrAll[CCPieceAttrScript.defKind_Deadly];
		p.m_lifeNum = 5;

		// falling 6 px above or level 11 px below: on the surface
		assertEquals(1, at(p, 474, 470, 200).fixYSit(defSurface, ground));
		assertEquals(480, p.m_y);
		assertFalse(p.m_isAir);
		assertEquals(1, at(p, 491, 491, 0).fixYSit(defSurface, ground));
		assertEquals(480, p.m_y);
		assertEquals(0, at(p, 473, 470, 200).fixYSit(defSurface, ground));
		assertTrue(p.m_isAir);

		// falling deeper: onto it when the last frame was above it, else on down past its side
		assertEquals(1, at(p, 500, 470, 300).fixYSit(defSurface, ground));
		assertEquals(480, p.m_y);
		assertEquals(0, at(p, 500, 490, 300).fixYSit(defSurface, ground));
		assertEquals(CCPlayer.defNormal, p.m_flag);
		// a thin rail lets a rider pass up through it
		assertEquals(0, at(p, 500, 505, -100).fixYSit(defSurface, rail));
		assertEquals(CCPlayer.defNormal, p.m_flag);

		// rising or level into a piece's side is a wall; landing on deadly ground kills too
		assertEquals(2, at(p, 500, 505, -100).fixYSit(defSurface, ground));
		assertEquals(CCPlayer.defDead, p.m_flag);
		assertEquals(4, p.m_lifeNum);
		assertEquals(2, at(p, 543, 543, 0).fixYSit(defSurface, ground));
		assertEquals(2, at(p, 478, 470, 300).fixYSit(defSurface, deadly));
		assertEquals(2, p.m_lifeNum);
	}

	@Test
	public void slideLoopRateFollowsTheSpeedBackToNormal()
	{
		CCPlayerMediaManage m = new CCGameDriver().main().cStageRun.m_player.m_audioManage;
		m.initDefault();
		m.playSilpNor();
		m.setSilpNor_Rate(1.5f);
		m.setSilpNor_Rate(1.0f);
		assertEquals(1.0f, Gbd.audio.m_soundRate[CCPlayerMediaManage.defSlipCh], 0);
	}

	/** Rides stage 1 off its 64 px drop at 5216 and returns on its first frame in the air. */
	static CCPlayer offTheDrop(CCPlayer p)
	{
		p.init(1);
		p.m_x = 5200;
		p.m_xFP = p.m_x << 16;
		p.m_yFP = defSurface;
		p.m_SlipSpeedFP = CCPlayer.defSpeedMin;
		while(!p.m_isAir)
			p.updataPosition(0.016f);
		return p;
	}

	@Test
	public void aJumpJustAfterRollingOffAnEdgeIsAGroundJump()
	{
		CCPlayer p = offTheDrop(new CCGameDriver().main().cStageRun.m_player);
		assertTrue(p.jump());
		assertEquals(CCPlayer.defJumpSpeedBeg, p.m_JumpSpeedFP);

		// 0.1 s later the press does nothing, nor does a second one after a jump
		offTheDrop(p);
		for(int i = 0; i < 7; i++)
			p.updataPosition(0.016f);
		assertFalse(p.jump());
		assertTrue(p.m_JumpSpeedFP > 0);
		offTheDrop(p).jump();
		p.updataPosition(0.016f);
		int vy = p.m_JumpSpeedFP;
		assertFalse(p.jump());
		assertEquals(vy, p.m_JumpSpeedFP);
	}
}
