/*
 * Manages a collectible that is capped at nine, counted in the static field m_getNum. make may
 * turn one star piece of a freshly built stage into this collectible. Two display routines show
 * the count as an icon, a number, a separator and the cap digit: one draws at a fixed spot in the
 * world-select menu, and the other draws on a bar that slides in during gameplay. All of this
 * state is static, so it is shared across the whole game. When a pickup happens, initStartFly
 * starts a logo flying to the bar, and runFly and showFly then drive the flying logo and the
 * sliding bar frame by frame.
 */
package com.game.BMX_Boy.code;

import com.game.BMX_Boy.Menu.CCMenuSelectWorld;
import com.game.BMX_Boy.script.CCSpecialPieceCell;
import com.rabbit.gbd.Gbd;

public class CCMakeEatContinue
{
	public static final int   defMaxNum    = 9;
	public static final int   defMakeRandomValid = 2500;
	public static final int   defMakeRandomMax   = 10000;
	
	public static       int   m_getNum = 0;
	private static      int   m_lastStage = -1;
	
	/**
	 * Clamps m_getNum into the range 0..9. For example, a value of 12 becomes 9 and a value of -1
	 * becomes 0.
	 */
	public static final void chkThingNum()
	{
		if(m_getNum < 0)
			m_getNum = 0;
		if(m_getNum >= CCMakeEatContinue.defMaxNum)
			m_getNum = CCMakeEatContinue.defMaxNum;
	}
	
	/**
	 * The conversion is attempted only when the count is below the cap and CCToolKit.Random(10000)
	 * returns at most 2500. Every failed check resets m_lastStage to -1. As a result, two calls in
	 * a row for the same stage cannot both succeed, but the call after that can.
	 */
	public static final boolean make(CCMap_SpecialPiece target)
	{
		boolean isMake = false;
		CCSpecialPieceCell[] cellQueue = target.m_cellQueue;
		int queueLength = target.m_nowLength;
		
		if(m_getNum >= defMaxNum)
		{
			m_lastStage = -1;
			return isMake;
		}
		
		//表示本关已经出过不跳关
		//或者概率不准不跳关
		if(CCToolKit.Random(defMakeRandomMax) > defMakeRandomValid)
		{
			m_lastStage = -1;
			return isMake;
		}
		
		if(target.m_mapPtr.m_stageNum != m_lastStage)
		{
			m_lastStage = target.m_mapPtr.m_stageNum;
			isMake = true;
		}
		else
		{
			m_lastStage = -1;
			return isMake;
		}
		
		// Counts the star cells among the first m_nowLength entries. A random rank is then drawn
		// from that count, and the second loop converts the star with that rank.
		int idxMax = 0;
		for(int i=0;i<queueLength;i++)
		{
			if(cellQueue[i].m_IdxName == CCSpecialPieceCell.def_EATSTAR)
			{
				idxMax ++;
			}
		}
		
		int changeIdx = CCToolKit.Random(idxMax);
        
		int idxTemp = 0;
		for(int i=0;i<queueLength;i++)
		{
			if(cellQueue[i].m_IdxName == CCSpecialPieceCell.def_EATSTAR)
			{
				if(idxTemp == changeIdx)
				{
					cellQueue[i].init_EatConitnue();
					break;
				}
				idxTemp ++;
			}
		}
		
		return isMake;
	}
	
	/**
	 * 关卡选择菜单特殊显示
	 */
	public static final void showNumInSelectMenu(int showX,int showY)
	{		
		// The number is drawn 30 px to the right of the icon, the separator at 42 px, and the cap
		// digit act_num[9] at 52 px. showInfMove uses the same layout.
		Gbd.canvas.writeSprite(454,
				  showX, showY+1, 5);
		CCToolKit.showNum(
				CCMenuSelectWorld.act_num, 
				m_getNum, showX+30, showY, 13, 1,
				5, 0);
		
		Gbd.canvas.writeSprite(518, 
				  showX+42, showY, 5);
		Gbd.canvas.writeSprite(
				CCMenuSelectWorld.act_num[defMaxNum], showX+52, showY, 
				5);
	}
	
	/* 飞行效果 */
	public static final int   defFlyDesX   = 469;//飞到那
	public static final int   defFlyDesY   = 100;
	public static final float defFlyTimePara = 2.0f;
	public static final int   defInfMoveBegX = 640 - 76;
	/**
	 * Equals 0.5 s. initStartFly multiplies the distance by 2, so the logo covers the whole path
	 * in exactly this time.
	 */
	public static final float defFlyTime   = 1.0f / defFlyTimePara;
	public static final float def_LogoScale_SinInc= 4.5f;
	public static final float def_LogoScale_Max   = 0.25f;
	
	public static final float defInfMoveSpeed= -475.0f;
	public static final float defWaitOutTime = 1.0f;
	/**
	 * Equals 0.2 s, which matches the 95 px slide from 564 to 469 at 475 px per second.
	 */
	public static final float defInfMoveTime = 5.0f / 25.0f;
	
	public static final int   defMoveStep_In = 0;//本身的移动状态
	public static final int   defMoveStep_WaitIn = 1;
	public static final int   defMoveStep_WaitOut = 2;
	public static final int   defMoveStep_Out = 3;
	
	public static boolean m_isFly = false;//是否本身在播放
	public static int     m_flyStep;
	public static float   m_flyTimeCount;
	public static float   m_flyX;
	public static float   m_flyY;
	public static float   m_flySpeedX;
	public static float   m_flySpeedY;
	public static float   m_flyScale;
	
	public static int     m_infStep;//底下那条
	public static float   m_infX;
	public static float   m_infTimeCount;
	public static int     m_infShowNum;
	
	public static void initFlyDefault()
	{
		m_isFly = false;
	}
	
	public static void initStartFly(int x,int y)//出现位置
	{
		m_flyX = x;
		m_flyY = y;
		// Speed is the distance times 2 per second. Starting from x 100, for example, gives (469 −
		// 100) × 2 = 738 px/s, so the logo arrives at 469 after 0.5 s.
		m_flySpeedX = (defFlyDesX-x) * defFlyTimePara;
		m_flySpeedY = (defFlyDesY-y) * defFlyTimePara;
		m_flyScale  = 1.0f;
		m_flyTimeCount = 0.0f;
		m_flyStep = defMoveStep_In;
		//初始化底下那推东西
		m_infStep = defMoveStep_In;
		m_infX = defInfMoveBegX;
		m_infTimeCount = 0.0f;
		// The bar shows a snapshot of the count, so the number stays fixed while the bar slides
		// in.
		m_infShowNum = m_getNum;
		m_isFly = true;
	}
	public static void runFly(float dt)
	{
		if(m_isFly)
		{
			switch(m_flyStep)
			{
			case defMoveStep_In:
				m_flyX += m_flySpeedX * dt;
				m_flyY += m_flySpeedY * dt;
				m_flyTimeCount += dt;
				if(m_flyTimeCount >= defFlyTime)
				{
					//结束
					m_flyScale = 1.0f;
					m_flyTimeCount = 0.0f;
					m_flyStep = defMoveStep_WaitIn;
					//同步这玩意
					m_infShowNum = m_getNum;//防止它移动的时候重新变数
				}
				break;
			case defMoveStep_WaitIn:
				// The time counter is reused here as a sine phase. It grows by 4.5 per second, so
				// the pulse goes 1 → 1.25 → 1 over about 0.7 s before both the logo and the bar
				// switch to WaitOut.
				m_flyTimeCount += def_LogoScale_SinInc * dt;
				m_flyScale  = 1.0f + def_LogoScale_Max * (float)Math.sin(m_flyTimeCount);
			 	if(m_flyTimeCount >= 3.14f)
				{
					m_flyStep  = defMoveStep_WaitOut;
					m_infStep  = defMoveStep_WaitOut;
				}
				break;
			}
			// The bar advances only while m_isFly is true. It is the bar's Out step that finally
			// sets m_isFly to false, ending the whole effect.
			runInfMove(dt);
		}
	}
	public static final void showFly()
	{
		if(m_isFly)
		{
			showInfMove();
			// There is no case for WaitOut, so the logo stops being drawn after its pulse while
			// the bar is still on screen.
			switch(m_flyStep)
			{
			case defMoveStep_In:
				Gbd.canvas.writeSprite(454,
						  m_flyX, m_flyY, 5);
				break;
			case defMoveStep_WaitIn:
				Gbd.canvas.writeSprite(454,
						  defFlyDesX, defFlyDesY, 
						  5,
						  1.0f, 1.0f, 1.0f, 1.0f, m_flyScale, m_flyScale, 0.0f,
						  false, false);
				break;
			}
		}
	}
	
	public static void runInfMove(float dt)
	{
		switch(m_infStep)
		{
		case defMoveStep_In:
			m_infX += defInfMoveSpeed * dt;
			// The bar stays in the In step once it reaches x 469 and simply stays clamped there.
			// Only runFly moves it on to WaitOut.
			if(m_infX <= defFlyDesX)
			{
				m_infX = defFlyDesX;
				m_infStep = defMoveStep_In;
			}
			break;
		case defMoveStep_WaitIn:
			m_infTimeCount = 0.0f;
			break;
		case defMoveStep_WaitOut:
			m_infTimeCount += dt;
			if(m_infTimeCount >= defWaitOutTime)
			{
				m_infTimeCount = 0.0f;
				m_infStep = defMoveStep_Out;
			}
			break;
		case defMoveStep_Out:
			// Subtracting the negative speed moves the bar back to the right at 475 px per second
			// until it reaches its start x of 564.
			m_infX -= defInfMoveSpeed * dt;
			if(m_infX >= defInfMoveBegX)
			{
				m_isFly = false;
				m_infStep++;
			}
			break;
		default:
			m_isFly = false;
			break;
		}
	}
	public static final void showInfMove()
	{
		int x= (int)m_infX;
		int y= defFlyDesY;
		Gbd.canvas.writeSprite(454,
				  x, y+1, 5);
		CCToolKit.showNum(
				CCMenuSelectWorld.act_num, 
				m_infShowNum, x+30, y, 13, 1,
				5, 0);
		
		Gbd.canvas.writeSprite(518, 
				  x+42, y, 5);
		Gbd.canvas.writeSprite(
				CCMenuSelectWorld.act_num[defMaxNum], x+52, y, 
				5);
	}
}
