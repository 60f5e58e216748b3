package com.game.BMX_Boy.code;

import com.MoreGames.API.CCAdView;
import com.MoreGames.API.CCHomeAdsInterface;
import com.game.BMX_Boy.CCGameDriver;
import com.game.BMX_Boy.Menu.CCGameInf;
import com.game.BMX_Boy.Menu.CCMenuSelectWorld;
import com.game.BMX_Boy.script.CCSpecialPieceCell;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.CCCanvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/**
 * Stage play through the Activity: stages are opened from the stage page and ridden with the push
 * (left) and jump (right) buttons. Stage 1 is ground, pit 896, bull 1664, slope 2272..2400 up to
 * y 416, checkpoint 3200, rail 3552..4064 at y 440, drop 5216, up arrow 5760.
 */
@RunWith(RobolectricTestRunner.class)
public class StagePlayTest
{
	static final int PUSH_X = 100, JUMP_X = 450, BTN_Y = 250;

	/** Opens a stage of world 1..3 from the stage page; returns in its first frame. */
	static CCStageRun openStage(CCGameDriver d, int stage)
	{
		CCStageInf.m_worldStageOpen[stage / 30] = stage % 30 + 1;
		CCToolKit.m_lastOpenStage = stage;
		d.waitMs(500);
		d.tap(450, 130);
		d.waitMs(800);
		d.tap(260, 130);
		d.waitMs(800);
		d.tap(59 + 105 * (stage % 5), 85 + 75 * (stage % 30 / 5));
		while(d.main().getObject() != d.main().cStageRun)
			d.frame();
		return d.main().cStageRun;
	}

	/** Rides to x, pushing on the ground and jumping at each of jumpAt, or until off the road. */
	static void ride(CCGameDriver d, int x, int... jumpAt)
	{
		CCPlayer p = d.main().cStageRun.m_player;
		int next = 0;
		while(p.m_x < x && (p.m_flag == CCPlayer.defNormal || p.m_flag == CCPlayer.defStay))
		{
			if(next < jumpAt.length && p.m_x >= jumpAt[next])
			{
				next++;
				d.tap(JUMP_X, BTN_Y);
			}
			else if(p.m_isAir)
				d.frame();
			else
				d.tap(PUSH_X, BTN_Y);
		}
	}

	static int spriteAt(int x, int y)
	{
		for(CCCanvas.Sprite s : Gbd.canvas.m_lastSprites)
		{
			if((int)s.x == x && (int)s.y == y)
				return s.id;
		}
		return -1;
	}

	/** The score less the cups' and stars' part: what jumps and grinds earned. */
	static int trickScore(CCGameInf inf)
	{
		return inf.m_score + inf.m_scoreBuf - CCGameInf.defCupScore * (inf.m_cupNum + inf.m_cupNumBuf)
			- CCGameInf.defStarScore * (inf.m_starNum + inf.m_starNumBuf);
	}

	/** Runs frames until a frame draws the sprite, at most ms. */
	static boolean waitSprite(CCGameDriver d, int id, int ms)
	{
		for(int t = 0; t < ms && !CCGameDriver.hasSprite(id); t += 16)
			d.frame();
		return CCGameDriver.hasSprite(id);
	}

	static CCSpecialPieceCell cellAt(CCStageRun run, int x)
	{
		CCMap_SpecialPiece map = run.m_map.m_specialPieceMap;
		for(int i = 0; i < map.m_nowLength; i++)
		{
			if(map.m_cellQueue[i].m_begX == x)
				return map.m_cellQueue[i];
		}
		return null;
	}

	static int digit(int n)
	{
		return CCMenuSelectWorld.act_num[n];
	}

	@Test
	public void readyGoPushJumpSlopeGrindAndHud()
	{
		CCGameDriver d = new CCGameDriver();
		CCStageRun run = openStage(d, 1);
		CCPlayer p = run.m_player;
		int hud = CCHomeAdsInterface.getAdView().m_adHeight;
		assertTrue(waitSprite(d, 685, 1000));
		d.waitMs(2500);
		assertEquals(CCPlayer.defStay, p.m_flag);
		int back = Gbd.canvas.m_textX, bar = 0;

		d.tap(PUSH_X, BTN_Y);
		d.tap(PUSH_X, BTN_Y);
		assertTrue(p.m_SlipSpeedFP > CCPlayer.defSpeedMin);
		// star 200 and cup 1000 in the HUD, with the cups, the hearts and stage 2 of world 1
		ride(d, 600);
		assertEquals(1200, run.m_gameInf.m_score + run.m_gameInf.m_scoreBuf);
		assertEquals(digit(2), spriteAt(498, hud + 16));
		assertEquals(digit(1), spriteAt(486, hud + 16));
		assertEquals(digit(1), spriteAt(152, 16));
		assertEquals(digit(5), spriteAt(97, 16));
		assertEquals(digit(2), spriteAt(420, hud + 16));
		assertTrue(Gbd.canvas.m_textX < back);
		for(CCCanvas.Sprite s : Gbd.canvas.m_lastSprites)
		{
			if(s.id == 598)
				bar = (int)s.x;
		}
		assertTrue(bar > 8);
		ride(d, 880, 873);
		assertTrue(p.m_isAir && p.m_y < 475);

		ride(d, 2600, 1440);
		assertFalse(p.m_isAir);
		assertEquals(416, p.m_y);

		// on the rail a jump leaves it, and a press in the air over it is a grind pose with a score
		ride(d, 3700, 3372);
		assertEquals(CCPlayer.defRoad_Slip, p.m_roadFlag);
		assertEquals(440, p.m_y);
		d.tap(JUMP_X, BTN_Y);
		d.waitMs(520);
		int score = trickScore(run.m_gameInf);
		d.tap(JUMP_X, BTN_Y);
		assertTrue(p.m_isAir);
		assertEquals(5, p.m_showManage.m_state);
		int slip = CCGameInf.defSlipStringBeg + p.m_showManage.m_actFlag;
		assertTrue(CCGameDriver.hasSprite(CCGameInf.defJumpString[slip]));
		d.waitMs(1500);
		assertEquals(score + 2 * CCGameInf.defJumpScore, trickScore(run.m_gameInf));
	}

	@Test
	public void cupsStarsContinueItemAndUpArrow()
	{
		CCGameDriver d = new CCGameDriver();
		CCStageRun run = openStage(d, 1);
		CCPlayer p = run.m_player;
		CCMakeEatContinue.m_getNum = 8;
		// stars made continue items, as CCMakeEatContinue.make does on a 25 % roll
		cellAt(run, 416).init_EatConitnue();
		cellAt(run, 1408).init_EatConitnue();
		d.waitMs(2500);

		ride(d, 500);
		assertEquals(CCGameInf.defStarScore, run.m_gameInf.m_scoreBuf);
		assertEquals(9, CCMakeEatContinue.m_getNum);
		assertTrue(CCMakeEatContinue.m_isFly);
		ride(d, 600);
		assertEquals(CCGameInf.defStarScore + CCGameInf.defCupScore, run.m_gameInf.m_scoreBuf);
		assertEquals(1, run.m_gameInf.m_cupNumBuf);
		assertEquals(1, run.m_gameInf.m_starNumBuf);
		ride(d, 800);
		assertEquals(454, spriteAt(CCMakeEatContinue.defFlyDesX, CCMakeEatContinue.defFlyDesY));

		// the second continue item at 1408 keeps the count at 9; the up arrow at 5760 throws the
		// rider far up
		ride(d, 5790, 873, 1440, 4599);
		assertFalse(cellAt(run, 1408).isCanTouch());
		assertEquals(9, CCMakeEatContinue.m_getNum);
		assertTrue(p.m_isAir && p.m_JumpSpeedFP < CCPlayer.defJumpSpeedBeg);
		d.waitMs(500);
		assertTrue(p.m_y < 544 - 300);
	}

	@Test
	public void deadlyGroundAndObstaclesKillUntilTheFallResult()
	{
		CCGameDriver d = new CCGameDriver();
		CCStageRun run = openStage(d, 1);
		CCPlayer p = run.m_player;
		d.waitMs(2500);

		// no jump: the pit's deadly ground at 896
		ride(d, 2000);
		assertEquals(CCPlayer.defDead, p.m_flag);
		assertEquals(4, p.m_lifeNum);
		assertEquals(digit(4), spriteAt(97, 16));
		d.waitMs(3000);
		assertEquals(CCPlayer.defStay, p.m_flag);
		assertEquals(32, p.m_x);
		assertEquals(480, p.m_y);

		// over the pit into the bull at 1664: back at the start, the cup at 544 and the bull reset
		ride(d, 2000, 873);
		assertEquals(3, p.m_lifeNum);
		assertTrue(cellAt(run, 1664).m_x < 1664);
		d.waitMs(3000);
		assertEquals(32, p.m_x);
		assertEquals(1664, cellAt(run, 1664).m_x);
		assertTrue(cellAt(run, 544).isCanTouch());
		assertEquals(0, run.m_gameInf.m_cupNum + run.m_gameInf.m_cupNumBuf);

		ride(d, 2000);
		d.waitMs(3000);
		ride(d, 2000);
		d.waitMs(3000);
		ride(d, 2000);
		assertEquals(0, p.m_lifeNum);
		assertTrue(waitSprite(d, 688, 3000));
		d.waitMs(3000);
		assertTrue(run.m_resultMenu.m_isAlive);
		assertTrue(CCGameDriver.hasSprite(689));
	}

	@Test
	public void obstaclesWaitOffTheRightEdge()
	{
		CCSpecialPieceCell bull = new CCSpecialPieceCell();
		bull.init(new int[]{5, CCSpecialPieceCell.def_DYNAMICBULL, 1550, 400, 0});
		// 550 px right of the view's left edge it neither moves nor shows
		bull.run(0.125f, 1000, 0);
		assertEquals(1550, bull.m_x);
		assertEquals(0, bull.m_actFlag);
		bull.run(0.125f, 1010, 0);
		assertEquals(1531, bull.m_x);
		assertEquals(1, bull.m_actFlag);
	}

	@Test
	public void finishShowsCompleteBannerThenResultWithAwards()
	{
		CCGameDriver d = new CCGameDriver();
		CCStageRun run = openStage(d, 61);
		CCPlayer p = run.m_player;
		d.waitMs(2500);

		ride(d, 9000, 873, 1427, 4509, 6945, 7755);
		assertEquals(CCPlayer.defPass, p.m_flag);
		assertTrue(waitSprite(d, 687, 3000));
		d.waitMs(3000);
		assertTrue(run.m_resultMenu.m_isAlive);
		assertTrue(CCStageInf.m_isPass[61]);
		assertTrue(CCStageInf.m_isAllCup[61]);
		assertTrue(CCStageInf.m_isNoDead[61]);
		assertTrue(CCStageInf.m_isHeightScore[61]);
		d.waitMs(5000);
		for(int id : new int[]{604, 609, 608, 610})
			assertTrue(CCGameDriver.hasSprite(id));
	}

	@Test
	public void tutorialHelpTipsAndGrindPause()
	{
		CCGameDriver d = new CCGameDriver();
		CCStageRun run = openStage(d, 0);
		CCPlayer p = run.m_player;
		d.waitMs(2500);
		// the full help holds the stage, Ready/Go included, until a release
		assertTrue(CCGameDriver.hasSprite(694) && CCGameDriver.hasSprite(700));
		assertTrue(p.m_showManage.m_charGo.m_isAlive);
		d.tap(260, 100);
		d.frame();
		assertFalse(CCGameDriver.hasSprite(694));
		d.waitMs(2500);
		assertTrue(CCGameDriver.hasSprite(690) && CCGameDriver.hasSprite(691));
		d.tap(PUSH_X, BTN_Y);
		assertFalse(CCGameDriver.hasSprite(690));
		assertTrue(CCGameDriver.hasSprite(691));
		ride(d, 2920, 2916);
		assertFalse(CCGameDriver.hasSprite(691));

		// jumping onto the rail past 11200, the stage stops on the grind tip until a jump
		ride(d, 11700, 4160, 8736, 11566);
		assertTrue(waitSprite(d, 692, 1000));
		assertTrue(run.m_help.m_landGrindPause);
		int x = p.m_x;
		d.waitMs(1000);
		assertEquals(x, p.m_x);
		d.tap(JUMP_X, BTN_Y);
		assertFalse(run.m_help.m_landGrindPause);
		d.waitMs(300);
		assertTrue(p.m_x > x);
		assertFalse(CCGameDriver.hasSprite(692));
	}

	@Test
	public void bannerHiddenUnderTheTutorialHelpBackWhenItClosesAndSlidingInStages()
	{
		CCGameDriver d = new CCGameDriver();
		CCAdView ad = CCHomeAdsInterface.getAdView();
		openStage(d, 0);
		d.waitMs(1000);
		assertFalse(ad.isAdVisible());
		d.tap(260, 160);
		d.waitMs(500);
		assertTrue(ad.isAdVisible());
		assertEquals(596, spriteAt(462, ad.m_adHeight + 16));

		d.restart();
		ad = CCHomeAdsInterface.getAdView();
		openStage(d, 1);
		d.frame();
		assertTrue(ad.isAdVisible());
		assertTrue(ad.m_LayoutNow.topMargin < 0);
		d.waitMs(500);
		assertEquals(0, ad.m_LayoutNow.topMargin);
		assertEquals(596, spriteAt(462, ad.m_adHeight + 16));
	}
}
