/*
 * Tracks the in-game HUD state for one stage run and draws it each frame: hearts, cups, score, a
 * height-score level icon, the stage number, the progress bar, floating jump/slip labels and the
 * pause button. Cup, star and score gains go first into the *Buf fields and only become permanent
 * when updateInfWithBuf adds them to the totals; clrBuf discards them instead. Jump labels live in
 * a fixed pool of eight CCChar_Jump objects used as a ring buffer, and each one that finishes adds
 * defJumpScore to the buffered score. The owner is expected to call run before show each frame and
 * to route touch events to the onPauseBtn* handlers.
 */
package com.game.BMX_Boy.Menu;

import com.game.BMX_Boy.code.CCButton;
import com.game.BMX_Boy.code.CCChar_Jump;
import com.game.BMX_Boy.code.CCMakeEatContinue;
import com.game.BMX_Boy.code.CCStageRun;
import com.game.BMX_Boy.code.CCToolKit;
import com.game.BMX_Boy.script.CCStageScript;
import com.rabbit.gbd.Gbd;

public class CCGameInf
{
	//游戏内使用
	public int m_cupNum;	
	/**
	 * Each *Buf field holds what was gained in the current attempt but not yet committed, so show
	 * adds it to the committed value for display.
	 */
	public int m_cupNumBuf;

	public int m_starNum;
	public int m_starNumBuf;

	public int m_heartNum;

	public int m_score;
	public int m_scoreBuf;

	//地图控制数据
	public int m_worldNum;
	public int m_stageInWorldNum;
	int m_stage;	

	public final CCButton m_btn_pause = new CCButton();
	
	final static int defScoreLevelNum = 8;
	/**
	 * Nine sprite ids, indexed by score level 0 to defScoreLevelNum inclusive, which is why there
	 * is one more entry than defScoreLevelNum.
	 */
	final static int[] actScoreLevel = new int[] 
	{	
		586,587,588,589,590,591,592,593,594
	};
	
	final CCStageRun m_targetPtr;
	
	public final static int defCupScore = 1000;
	public final static int defStarScore = 200;
	public final static int defJumpScore = 300;
	/**
	 * Label sprites chosen by addJumpItem's idx; entries from defSlipStringBeg (7) to the end are
	 * the ones addSlipItem reaches.
	 */
	public final static int[] defJumpString = new int[]{673,674,675,676,677,678,679,680,683,684,681,682};
	public final static int defJumpStringLength = 12;
	public final static int defJumpQueueLength = 8;
	public final static int defSlipStringBeg = 7;
	
	/**
	 * Number of live labels in m_charJump, kept between 0 and defJumpQueueLength by addJumpItem
	 * and recounted by run.
	 */
	int m_charJumpLength;
	/**
	 * Next slot addJumpItem writes to; it wraps from 7 back to 0 so the pool works as a ring
	 * buffer.
	 */
	int m_charJumpArrayFreeBegIdx;
	public final CCChar_Jump[] m_charJump = new CCChar_Jump[defJumpQueueLength];
	
	public final static int defGameInfOffsetX = 37;
		
	/**
	 * The label pool is filled before initDefault runs, because initDefault calls clrJumpItem,
	 * which calls initDefault on every pool entry.
	 */
	public CCGameInf(CCStageRun target)
	{
		for(int i=0;i<defJumpQueueLength;++i)
		{
			m_charJump[i] = new CCChar_Jump(target);
		}
		m_targetPtr = target;
		initDefault();
	}

	public void initDefault()
	{
		m_cupNum = 0;
		m_cupNumBuf = 0;
		m_starNum = 0;
		m_starNumBuf = 0;
		m_heartNum = 0;		
		m_score = 0;
		m_scoreBuf = 0;
		m_worldNum = 0;
		m_stageInWorldNum = 0;
		m_stage = 0;

		m_btn_pause.actDepth = 5;
		m_btn_pause.setBtn(584,585,584,0);
		m_btn_pause.setPosition(8,0,48,32,0,4);
		m_btn_pause.actFlagBuf = CCButton.defBtnFlag_Nor;
		
		clrJumpItem();
		CCMakeEatContinue.initFlyDefault();
	}
	/**
	 * Unlike initDefault, this keeps the committed score, cup and star totals, hearts and stage
	 * numbers, and clears only the uncommitted buffers, the labels and the button.
	 */
	void reInit()
	{
		m_cupNumBuf = 0;
		m_starNumBuf = 0;
		m_scoreBuf = 0;

		m_btn_pause.actDepth = 5;
		m_btn_pause.setBtn(584,585,584,0);
		m_btn_pause.setPosition(8,0,48,32,0,4);
		m_btn_pause.actFlagBuf = CCButton.defBtnFlag_Nor;
		
		clrJumpItem();
		CCMakeEatContinue.initFlyDefault();
	}
	/**
	 * Advances every live label; a label that stops being alive during its own run counts as a
	 * finished jump and is worth defJumpScore in the buffered score.
	 */
	public void run(float dt)
	{
		int aliveNum = 0;
		// The loop also ends early once m_charJumpLength reaches zero, so an empty pool costs no
		// scan.
		for(int i=0;(i<defJumpQueueLength) && (m_charJumpLength > 0);++i)
		{
			if(m_charJump[i].m_isAlive)
			{
				m_charJump[i].run(dt);
				if(m_charJump[i].m_isAlive == false)
				{
					m_scoreBuf += defJumpScore;
					--m_charJumpLength;
				}				//dead item
				else
				{
					++aliveNum;
				}				//live item
			}					//valid item
		}
		// Replaces the running decrement with the number of labels still seen alive in this pass.
		m_charJumpLength = aliveNum;		
		CCMakeEatContinue.runFly(dt);		
	}
	public void show(int offsetY)
	{       
		int showScore;
		int i;
		// Shown score includes the uncommitted buffer, so points appear before updateInfWithBuf
		// commits them.
		showScore = m_score+m_scoreBuf; 
		Gbd.canvas.writeSprite(580,45,8,5);  
		Gbd.canvas.writeSprite(583,71,10,5);
		CCToolKit.showNum(CCMenuSelectWorld.act_num,m_heartNum,97,16,24,1,5,0);		
		Gbd.canvas.writeSprite(581,117,6,5);
		CCToolKit.showNum(CCMenuSelectWorld.act_num,m_cupNum+m_cupNumBuf,152,16,24,1,5,0);
		Gbd.canvas.writeSprite(518,165,16,5);
		Gbd.canvas.writeSprite(CCMenuSelectWorld.act_num[5],175,16,5);  
		
		//分数的显示      
		if( showScore > 99999 )			//最大显示万，多了截掉
		{
			showScore = 99999;
		}       
		Gbd.canvas.writeSprite(596,462,offsetY+16,5);
		CCToolKit.showNum(CCMenuSelectWorld.act_num,showScore,522,offsetY+16,12,5,5,0);       

		//高度等级显示       
		int scoreLevel;
		scoreLevel = 0;
		{
			int scoreBase;
			int scoreNow;
			int scoreCount;
			scoreBase = 0;
			scoreNow = m_score+m_scoreBuf; 
			if( m_stage>=0 && m_stage<CCStageScript.defStageNum )
			{
				// The base step is one eighth of the stage's height-score table entry; if m_stage
				// is out of range it stays 0.
				scoreBase = CCStageScript.m_heightScoreTBL[m_stage]>>3;
			}      
			// Counts how many multiples of scoreBase the score has reached, at most eight. With a
			// table entry of 8000 the step is 1000, so a score of 2500 passes 1000 and 2000, fails
			// at 3000, and gives level 2. With a step of 0 every test passes for a non-negative
			// score and the level becomes 8.
			for( i=0,scoreCount=scoreBase;i<defScoreLevelNum && scoreNow>=scoreCount;++i,scoreCount+=scoreBase )
			{
				++scoreLevel;
			}              
		}
		// Keeps the index inside actScoreLevel even though the loop already stops at
		// defScoreLevelNum.
		if( scoreLevel > defScoreLevelNum )
		{
			scoreLevel = defScoreLevelNum;
		}       
		Gbd.canvas.writeSprite(actScoreLevel[scoreLevel],435,offsetY+5,5);
		Gbd.canvas.writeSprite(595,382,offsetY+15,5);

		CCToolKit.showNum(CCMenuSelectWorld.act_num,m_stageInWorldNum,420,offsetY+16,13,2,5,0);

		m_targetPtr.m_map.m_ProgressBar.show(8,53);
		for(i=0;(i<defJumpQueueLength) && (m_charJumpLength > 0);++i)
		{
			if(m_charJump[i].m_isAlive)
			{
				m_charJump[i].show();
			}
		}
		CCMakeEatContinue.showFly();
		
		m_btn_pause.showWithRun();
	}
	/**
	 * Pressing inside the button marks it pressed and records which pointer owns it.
	 */
	public final void onPauseBtnDown(int pointId,int tx,int ty)
	{
		if(m_btn_pause.isTouch(tx,ty,0,0))
		{
			m_btn_pause.actFlag = CCButton.defBtnFlag_Pr; 
			m_btn_pause.actFlagBuf = m_btn_pause.actFlag; 
			m_btn_pause.fingerId = pointId; 
		}
	}
	/**
	 * A pointer sliding onto the button claims it only if no pointer owns it yet; the owning
	 * pointer sliding off releases it back to the normal state.
	 */
	public final void onPauseBtnMove(int pointId,int tx,int ty)
	{              
		if(m_btn_pause.isTouch(tx,ty,0,0))
		{       
			if(m_btn_pause.fingerId == -1)
			{
				m_btn_pause.actFlag = CCButton.defBtnFlag_Pr; 
				m_btn_pause.actFlagBuf = m_btn_pause.actFlag; 
				m_btn_pause.fingerId = pointId; 
			}
		}
		else if( pointId == m_btn_pause.fingerId )
		{ 
			m_btn_pause.actFlag = CCButton.defBtnFlag_Nor; 
			m_btn_pause.actFlagBuf = m_btn_pause.actFlag; 
			m_btn_pause.fingerId = -1; 
		}
	}
	/**
	 * Release inside the button opens the pause menu and plays a sound, whichever pointer pressed
	 * it.
	 */
	public final void onPauseBtnUp(int pointId,int tx,int ty)
	{       
		if(m_btn_pause.isTouch(tx,ty,0,0))
		{
			onPauseBeg();
			Gbd.audio.playSound(2, 1);
		}
	}
	/**
	 * The button is reset to normal with no owner first, so it does not stay drawn pressed behind
	 * the pause menu.
	 */
	public final void onPauseBeg()
	{       
		m_btn_pause.actFlag = CCButton.defBtnFlag_Nor; 
		m_btn_pause.actFlagBuf = m_btn_pause.actFlag; 
		m_btn_pause.fingerId = -1; 

		m_targetPtr.m_pauseMenu.openMenu(m_targetPtr.m_stage);
		m_targetPtr.m_player.onToPause();
	}
	/**
	 * Splits a zero-based stage index into one-based world and stage-in-world numbers: with N
	 * stages per world, stage index N+2 gives world 2, stage 3.
	 */
	public final void setShowStage(final int stage)
	{
		m_worldNum = stage/CCMenuSelectStage.defWorldStageNum+1;
		m_stageInWorldNum = stage%CCMenuSelectStage.defWorldStageNum+1;
		m_stage = stage;
	}
	public final void updateHeart(final int num)
	{
		m_heartNum = num;
	}
	public final void clrJumpItem()
	{
		for(int i=0;i<defJumpQueueLength;++i)
		{
			m_charJump[i].initDefault();	
		}
		m_charJumpArrayFreeBegIdx = 0;
		m_charJumpLength = 0;		
	}
	/**
	 * Idx values of 12 or more are ignored, and when all eight slots are counted as live the new
	 * label is dropped rather than replacing one.
	 */
	public final void addJumpItem(final int idx)
	{
		if(idx >= defJumpStringLength)
		{
			return;
		}
		if(m_charJumpLength >= defJumpQueueLength)
		{
			m_charJumpLength = defJumpQueueLength;
			return;				
		}
		if( m_charJumpLength < 0 )
		{
			m_charJumpLength = 0;
		}
		if(m_charJumpArrayFreeBegIdx >= defJumpQueueLength || m_charJumpArrayFreeBegIdx < 0)
		{
			m_charJumpArrayFreeBegIdx = 0;
		}
		// The slot is reused at the ring position without checking whether it is still alive; only
		// the counter guards against overfilling.
		m_charJump[m_charJumpArrayFreeBegIdx].initBeg(defJumpString[idx]);
		++m_charJumpArrayFreeBegIdx;
		if(m_charJumpArrayFreeBegIdx >= defJumpQueueLength)
		{
			m_charJumpArrayFreeBegIdx = 0;
		}
		++m_charJumpLength;
	}
	/**
	 * Maps slip idx 0 to 4 onto label entries 7 to 11; idx 5 or more is ignored.
	 */
	public final void addSlipItem(final int idx)
	{
		if(idx >= (defJumpStringLength-defSlipStringBeg) )
		{
			return;
		}
		addJumpItem(idx+defSlipStringBeg);
	}
	public final void addCup()
	{
		++m_cupNumBuf;
		m_scoreBuf += defCupScore;
	}
	public final void addStar()
	{
		++m_starNumBuf;
		m_scoreBuf += defStarScore;
	}	
	/**
	 * Commits the attempt's gains to the totals and then clears the buffers and labels, so the
	 * same gains are never added twice.
	 */
	public final void updateInfWithBuf()
	{
		m_score = m_score+m_scoreBuf;
		m_cupNum = m_cupNum+m_cupNumBuf;
		m_starNum = m_starNum+m_starNumBuf;
		clrBuf();
	}
	/**
	 * Drops uncommitted gains; also clears the floating labels, whose pending defJumpScore would
	 * otherwise still be added later.
	 */
	public final void clrBuf()
	{
		m_scoreBuf = 0;
		m_cupNumBuf = 0;
		m_starNumBuf = 0;
		clrJumpItem();
	}
}
