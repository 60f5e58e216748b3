/*
 * Runs two help overlays for a stage or menu: a full-screen help picture dismissed by any touch
 * release, and the tutorial tips of the learning level. The push and jump tips are cleared by
 * whenPrPush and whenPrJump, and the land-grind tip works in two steps. chkLandGrind sets
 * m_landGrindPause once the player reaches a set point, and whenPrLandGrind then clears it and
 * sets the player's show state. The learning mode switches itself off once all three tips are
 * cleared, and run should be called before show.
 */
package com.game.BMX_Boy.Menu;

import com.MoreGames.API.CCHomeAdsInterface;
import com.game.BMX_Boy.code.CCPlayer;
import com.game.BMX_Boy.code.CCPlayerShowManage;
import com.game.BMX_Boy.code.CCStageRun;
import com.game.BMX_Boy.root.CCMain;
import com.rabbit.gbd.Gbd;

public class CCHelp
{
	public boolean m_isBigHelpAlive;
	public boolean m_isLearnLevel;
	
	final CCStageRun m_target;
	
	public CCHelp(CCStageRun target)
	{
		m_target = target;
		initDefault();
	}
	public void initDefault()
	{
		m_isBigHelpAlive = false;
		m_isLearnLevel = false;
	}
	public final void run(float dt)
	{
		if(m_isBigHelpAlive)
		{
			runBig();
		}
		if(m_isLearnLevel)
		{
			runTip(dt);
		}
	}
	public final void show()
	{
		if(m_isLearnLevel)
		{
			showTip();
		}
		if(m_isBigHelpAlive)
		{
			showBig();
		}
	}
	public void openBigHelp()
	{		
		m_isBigHelpAlive = true;
	}
	public void closeBigHelp()
	{		
		m_isBigHelpAlive = false;
	}
	/**
	 * Hides the home ad view while the big help is up and shows it again when the help closes.
	 */
	void runBig()
	{
	if (CCHomeAdsInterface.getAdView().isAdVisible())
	{
		CCHomeAdsInterface.getAdView().setAdVisible(false);

	}
		CCMain.m_Input.ReadTouch();
		// Any of the first four pointers being released closes the big help.
		for(int i=0;i<4;++i)
		{
			if(CCMain.m_Input.getTouchUpId(i) != -1)
			{
				m_isBigHelpAlive = false;
			if(!CCHomeAdsInterface.getAdView().isAdVisible())
			{
				CCHomeAdsInterface.getAdView().setAdVisible(true);

			}
			}
		}
	}
	void showBig()
	{
		Gbd.canvas.writeSprite(694,0,0,5);
		Gbd.canvas.writeSprite(700,0,0,5);
	}

	
	
	
	//tip,操作提示
	boolean m_pushBtnTip;
	boolean m_jumpBtnTip;
	
	boolean m_landGrindTip;
	public boolean m_landGrindPause;

	private final static int defPushBtnTipBegX = 100;
	private final static int defPushBtnTipBegY = 226;		
	private final static int defJumpBtnTipBegX = 434;
	private final static int defJumpBtnTipBegY = 226;
	
	public void openHelpTip()
	{
		m_isLearnLevel = true;
		m_pushBtnTip = true;
		m_jumpBtnTip = true;
		m_landGrindTip = true;
		m_landGrindPause = false;
	}
	public void closeHelpTip()
	{
		m_isLearnLevel = false;
		m_pushBtnTip = false;
		m_jumpBtnTip = false;
		m_landGrindTip = false;
		m_landGrindPause = false;
	}
	public final void whenPrPush()
	{
		m_pushBtnTip = false;
	}
	public final void whenPrJump()
	{
		m_jumpBtnTip = false;
	}
	/**
	 * Has effect only while the grind pause is active; it ends the pause, retires the tip for the
	 * rest of the level and forces both player show flags to 4.
	 */
	public final void whenPrLandGrind()
	{
		if(m_landGrindPause)
		{
			m_landGrindPause = false;
			m_landGrindTip = false;
			final CCPlayerShowManage showManage = m_target.m_player.m_showManage;
			showManage.m_actFlag = 4;
			showManage.m_actFlagLast = 4;				
		}
	}	
	final void chkLandGrind()
	{
		if(m_landGrindTip)
		{
			final CCPlayer playerPtr = m_target.m_player;
			// Triggers only once the player is past x 11200 and airborne on road flag 2, at least
			// 0.3 s after the last slip-jump, and not in the jump state. The pause is not already
			// active at that point.
			if((playerPtr.m_x > 11200)&&playerPtr.m_isAir&&(m_landGrindPause==false)&&
					(playerPtr.m_roadFlag == 2)&&(playerPtr.m_SlipJumpGapTime >= 0.3f)&&
					(playerPtr.m_showManage.m_state != CCPlayerShowManage.defSta_Jump))
			{
				// Resets the gap timer so the same airborne moment cannot re-arm the pause after
				// whenPrLandGrind clears it.
				playerPtr.m_SlipJumpGapTime = 0.0f;
				m_landGrindPause = true;					//暂停主角状态
			}
		}
	}
	/**
	 * Learning mode ends, and its tips stop running and drawing, only after push, jump and
	 * land-grind have all been done.
	 */
	void runTip(float dt)
	{
		chkLandGrind();        
		if( m_pushBtnTip==false && m_jumpBtnTip==false 
				&& m_landGrindTip==false )
		{
			m_isLearnLevel = false;
		}
	}
	void showTip()
	{
		if( m_pushBtnTip == true )
		{
			Gbd.canvas.writeSprite(690,defPushBtnTipBegX,defPushBtnTipBegY,3);
		}
		if( m_jumpBtnTip == true )
		{ 
			Gbd.canvas.writeSprite(691,defJumpBtnTipBegX,defJumpBtnTipBegY,3);
		}
		// During the grind pause the jump-button tip sprite is drawn again with the two grind
		// hints, even after the jump tip itself was cleared.
		if( m_landGrindPause )
		{ 
			Gbd.canvas.writeSprite(692,257,87,3);
			Gbd.canvas.writeSprite(693,389,66,3);
			Gbd.canvas.writeSprite(691,defJumpBtnTipBegX,defJumpBtnTipBegY,3);
		}
	}
}
