/*
 * Runs one play session: each frame, onUpdate either steps the game logic or hands it to the
 * active overlay, then draws the scene and overlays regardless of state. Help has top priority,
 * then pause, unlock tip, rate and result menus; only when none is active do the map, player and
 * HUD advance. Stage starts go through initStage, and a fade-out tagged defEvent_ToNextStage loads
 * the following stage. A top banner ad slides in and out by changing its layout top margin, driven
 * by m_adMoveFlag, m_adOffsetY and m_isAdSitWait, with m_gameInfOffsetY giving the game-space
 * height it covers.
 */
package com.game.BMX_Boy.code;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.MoreGames.API.CCHomeAdsInterface;
import com.game.BMX_Boy.Menu.CCGameInf;
import com.game.BMX_Boy.Menu.CCHelp;
import com.game.BMX_Boy.Menu.CCMenuPause;
import com.game.BMX_Boy.Menu.CCMenuRate;
import com.game.BMX_Boy.Menu.CCMenuResult;
import com.game.BMX_Boy.Menu.CCMenuSelectStage;
import com.game.BMX_Boy.Menu.CCMenuTip_Unlock;
import com.game.BMX_Boy.root.CCMain;
import com.game.BMX_Boy.root.CCObject;
import com.game.BMX_Boy.script.CCStageScript;
import com.google.ads.AdSize;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;
import com.rabbit.gbd.graphics.action.OnActionCompleted;

public class CCStageRun implements CCObject,OnActionCompleted
{
	public static final int defStageBackNum=3;

	/**
	 * Logic in onUpdate runs only while m_event is defEvent_Null; the other values are set when a
	 * fade starts.
	 */
	static final int defEvent_Null=0;
	static final int defEvent_NewStage=1;
	static final int defEvent_ToNextStage=2;
	
	static final int defAd_WaitTime=15;
	static final int defAd_ShowTime=10;
	static final int defAd_EndSitY=0;
	/**
	 * One dt unit moves the banner four banner heights, so a full slide from -height to 0 takes a
	 * quarter of a dt unit.
	 */
	static final int defAd_MoveSpeed=AdSize.BANNER.getHeight()*4;
	static final int defAd_MoveFlag_Null=0;
	static final int defAd_MoveFlag_PullDown=1;
	static final int defAd_MoveFlag_PushUp=2;
	static final int defAd_NewWaitPullDownTime=0;
	
	public final CCMenuPause m_pauseMenu=new CCMenuPause(this);
	public final CCGameInf m_gameInf=new CCGameInf(this);
	public final CCMenuResult m_resultMenu=new CCMenuResult(this);
	public final CCMenuTip_Unlock m_tipUnlockMenu=new CCMenuTip_Unlock(this);
	public final CCMenuRate m_rateMenu=new CCMenuRate(this);
	public final CCHelp m_help=new CCHelp(this);
	
	public final CCMain m_targetPtr;
	
	public final CCMap m_map;
	public final CCPlayer m_player;
	
	int m_event;
	public int m_stage;
	
	/**
	 * World whose background is loaded; -1 forces the next initStage to load one.
	 */
	int m_nowBackIdx;
	public final RelativeLayout.LayoutParams m_LayoutMenu;
	int m_adMoveFlag;
	/**
	 * True when the banner is not sliding: the slide ended or none started.
	 */
	boolean m_isAdSitWait;
	/**
	 * m_adOffsetY is the banner's top margin in screen pixels: 0 is fully shown, -height just
	 * hidden.
	 */
	float m_adTime,m_adOffsetY;
	int m_gameInfOffsetY;
	boolean m_isPlayerGo;
	boolean m_isNewAd;
	float m_newAdWaitTime;
	
	public CCStageRun(CCMain target)
	{
		m_targetPtr=target;
		
		m_map=new CCMap();
		m_player=new CCPlayer(this);
		
		m_event=defEvent_Null;
		
		m_nowBackIdx=-1;
		
		m_LayoutMenu=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		m_LayoutMenu.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
		
		initDefault_AdMove();
	}
	
	/**
	 * Clearing m_nowBackIdx makes the background reload even when the world is unchanged.
	 */
	public void initStageFirst(int num)
	{
		m_nowBackIdx=-1;
		initStage(num);
	}
	
	public void initStage(int num)
	{		
		init_AdStageBeg();
		
		CCToolKit.m_lastOpenStage=num;
		// Stage 0 opens the big help and tip and hides the banner; other stages close them and
		// show it.
		if(num==0)
		{
			m_help.openBigHelp();
			m_help.openHelpTip();
			
			if(CCHomeAdsInterface.getAdView().isAdVisible())
			{
				CCHomeAdsInterface.getAdView().setAdVisible(false);
			}
		}
		else
		{
			m_help.closeBigHelp();
			m_help.closeHelpTip();
			
			if(!CCHomeAdsInterface.getAdView().isAdVisible())
			{
				CCHomeAdsInterface.getAdView().setAdVisible(true);
			}
		}
		
		CCMusicPlay.playMusic(CCMusicPlay.defIdx_Game, true);
		
		// Stage numbers outside the script's range fall back to 0.
		if((num>=CCStageScript.defStageNum)||(num<0))
		{
			num=0;
		}
		
		CCMain.m_Input.openMulti();
		
		{
			// Stages of the same world reuse the loaded texture; an index above 2 loads nothing.
			final int backIdx=num/CCMenuSelectStage.defWorldStageNum;
			if(m_nowBackIdx!=backIdx)
			{
				m_nowBackIdx=backIdx;
				switch(backIdx)
				{
				case 0:Gbd.canvas.loadText("scr_back1.tex",0,0);break;
				case 1:Gbd.canvas.loadText("scr_back2.tex",0,0);break;
				case 2:Gbd.canvas.loadText("scr_back3.tex",0,0);break;
				}
			}
		}
		
		viewOpen(defEvent_NewStage,0.5f);
		m_pauseMenu.m_isPause=false;
		m_gameInf.initDefault();
		m_gameInf.setShowStage(num);
		m_stage=num;
		m_player.init(num);
		
		CCMakeEatContinue.make(m_map.m_specialPieceMap);
		// Setting Null here lets game logic run while the fade-in is still playing.
		m_event=defEvent_Null;
	}
	
	@Override
	public void onUpdate(float deltatime)
	{
		if(m_event==defEvent_Null)
		{
			m_help.run(deltatime);
			// While the big help is open it alone takes input; menus and gameplay are frozen.
			if(!m_help.m_isBigHelpAlive)
			{
				if(m_pauseMenu.m_isPause)
				{
					m_pauseMenu.run(deltatime);
				}
				else if(m_tipUnlockMenu.m_isAlive)
				{
					m_tipUnlockMenu.run(deltatime);
				}
				else if(m_rateMenu.m_isAlive)
				{
					m_rateMenu.run(deltatime);
				}
				else if(m_resultMenu.m_isAlive)
				{
					m_resultMenu.run(deltatime);
				}
				else
				{
					CCMain.m_keyInput.ReadKeyCode();

					// The ad slide uses the main object's delta time, not the deltatime argument.
					runAdMove(m_targetPtr.m_deltaTime);
					m_map.run(deltatime);
					m_player.run(deltatime);

					m_gameInf.run(deltatime);

					if(CCMain.m_keyInput.isKeyUp())
					{
						if(CCMain.m_keyInput.getKeyUpCode()==KeyEvent.KEYCODE_BACK)
						{
							m_gameInf.onPauseBeg();
						}
					}
					// Pausing via the back key notifies the player in the same frame.
					if(m_pauseMenu.m_isPause)
					{
						m_player.onToPause();
					}
				}
			}
		}
		
		// Drawing runs every frame, even during fades and menus, so the scene stays visible.
		m_player.show(m_map.m_mapShowBegX, m_map.m_mapShowBegY);
		m_map.showMap();
		// The HUD is hidden under the result menu and shifted down by the banner's full height
		// whenever an ad is received and visible.
		if(!m_resultMenu.m_isAlive)
		{
			if((CCHomeAdsInterface.getAdView()!=null)
			&&(CCHomeAdsInterface.getAdView().isSuccessRecAd())
			&&(CCHomeAdsInterface.getAdView().isAdVisible()))
			{
				m_gameInf.show(CCHomeAdsInterface.getAdView().m_adHeight);
			}
			else
			{
				m_gameInf.show(0);
			}
		}
		
		m_pauseMenu.show();
		
		// At most one of these overlays is drawn, in the same priority as in the update branch.
		if(m_tipUnlockMenu.m_isAlive)
		{
			m_tipUnlockMenu.show();
		}
		else if(m_rateMenu.m_isAlive)
		{
			m_rateMenu.show();
		}
		else
		{
			m_resultMenu.show();
		}
		
		m_help.show();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Keys are read through CCMain.m_keyInput in onUpdate, so these handlers consume nothing.
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		CCMain.m_Input.handleTouch(event);
		
		return false;
	}
	
	@Override
	public void onPause()
	{
		// Opens the pause menu only if not already paused and neither unlock tip nor result menu
		// is up; the player is notified in every case.
		if(!m_pauseMenu.m_isPause)
		{
			if((!m_tipUnlockMenu.m_isAlive)
			&&(!m_resultMenu.m_isAlive))
			{
				m_gameInf.onPauseBeg();
			}
		}
		m_player.onToPause();
	}
	
	@Override
	public void onResume()
	{
	}
	
	@Override
	public void fadeInCompleted()
	{
		m_event=defEvent_Null;
	}

	@Override
	public void fadeOutCompleted()
	{
		// Only defEvent_ToNextStage acts after a fade-out.
		switch(m_event)
		{
		case defEvent_ToNextStage:toNextStage();break;
		}
	}
	
	/**
	 * Registering this object as listener is what makes fadeInCompleted and fadeOutCompleted fire.
	 */
	void viewOpen(int event,float time)
	{
		Gbd.canvas.setCompletionListener(this);
		Gbd.canvas.startAction(CCActionType.FadeInFromBlack,0,time);
		m_event=event;
	}
	
	void viewDark(int event,float time)
	{
		Gbd.canvas.setCompletionListener(this);
		Gbd.canvas.startAction(CCActionType.FadeOutToBlack,0,time);
		m_event=event;
	}
	
	/**
	 * Wraps to stage 0 after the last stage and resets ad state before starting.
	 */
	public void toNextStage()
	{
		int num=m_stage+1;
		if((num>=CCStageScript.defStageNum)||(num<0))
		{
			num=0;
		}
		
		{
			initDefault_AdMove();
		}
		
		initStage(num);
	}
	
	/**
	 * Resting state: no slide, banner parked far above the screen at -1000.
	 */
	void initDefault_AdMove()
	{
		m_isAdSitWait=true;
		m_adMoveFlag=defAd_MoveFlag_Null;
		m_adOffsetY=-1000;
		m_gameInfOffsetY=0;
		m_adTime=0;
		
		m_isPlayerGo=false;
		m_isNewAd=false;
		m_newAdWaitTime=0;
	}
	
	void init_AdStageBeg()
	{
		adDisVisible();
		adPullDownBeg();
	}
	
	/**
	 * Null starts a fresh pull-down, PushUp turns into a pull-down from the current offset,
	 * PullDown is left running.
	 */
	void reInit_Ad()
	{
		switch(m_adMoveFlag)
		{
		case defAd_MoveFlag_Null:
			adPullDownBeg();
			break;
		case defAd_MoveFlag_PushUp:
			if( (CCHomeAdsInterface.getAdView()!=null)
			&&(CCHomeAdsInterface.getAdView().isSuccessRecAd()) )
			{
				m_isAdSitWait=false;
				m_adMoveFlag=defAd_MoveFlag_PullDown;
				m_adTime=0;
			}
			break;
		case defAd_MoveFlag_PullDown:
			break;
		}
	}
	
	final void setPlayGo_Ad()
	{
		if(!m_isPlayerGo)
		{
			m_isPlayerGo=true;
		}
	}
	
	/**
	 * Every branch resets to the resting state, so the flag ends Null.
	 */
	void onPause_AdMove()
	{
		switch(m_adMoveFlag)
		{
		case defAd_MoveFlag_PullDown:
			initDefault_AdMove();
			break;
		case defAd_MoveFlag_PushUp:
			initDefault_AdMove();
			break;
		case defAd_MoveFlag_Null:
			initDefault_AdMove();
			break;
		}
	}
	
	/**
	 * A pending pull-down restarts from hidden; any other state hides the banner and clears the
	 * view's new-ad flag.
	 */
	public void onResume_AdMove()
	{
		switch(m_adMoveFlag)
		{
		case defAd_MoveFlag_PullDown:
			adPullDownBeg();
			break;
		case defAd_MoveFlag_PushUp:
			adDisVisible();
			m_isNewAd=false;
			m_newAdWaitTime=0;
			CCHomeAdsInterface.getAdView().setRecvNewAd(false);
			break;
		case defAd_MoveFlag_Null:
			adDisVisible();
			m_isNewAd=false;
			m_newAdWaitTime=0;
			CCHomeAdsInterface.getAdView().setRecvNewAd(false);
			break;
		}
	}
	
	/**
	 * E.g. height 50, offset -20, scale 1.5 gives (-20+50)*1.5 = 45 game units; at offset -50 the
	 * result is 0, and negatives clamp to 0.
	 */
	void updateAdSit()
	{
		if( (CCHomeAdsInterface.getAdView()!=null)
		&&(CCHomeAdsInterface.getAdView().isSuccessRecAd()) )
		{
			m_LayoutMenu.setMargins(CCHomeAdsInterface.getAdView().m_adRightOffset,
				(int)m_adOffsetY, 0, 0);
			CCHomeAdsInterface.getAdView().m_LayoutNow=m_LayoutMenu;
			CCHomeAdsInterface.getAdView().updateAdViewWithNowLayout();
			
			m_gameInfOffsetY=(int)((m_adOffsetY+CCHomeAdsInterface.getAdView().m_adHeight)*CCHomeAdsInterface.getAdView().m_scrToGameScale);
			if(m_gameInfOffsetY<0){m_gameInfOffsetY=0;}
		}
	}
	
	/**
	 * Resets slide state, which sets the flag to Null, then switches the view to its invisible
	 * layout.
	 */
	public void adDisVisible()
	{
		initDefault_AdMove();
		if(CCHomeAdsInterface.getAdView()!=null)
		{
			CCHomeAdsInterface.getAdView().setAdView_WithLayout(CCHomeAdsInterface.getAdView().m_LayoutDisVisible);
		}
	}
	
	/**
	 * Starts just above the top edge at -height and clears the view's new-ad flag so the same ad
	 * does not restart the slide; does nothing until an ad is received.
	 */
	void adPullDownBeg()
	{
		if((CCHomeAdsInterface.getAdView()!=null)
		&&(CCHomeAdsInterface.getAdView().isSuccessRecAd()))
		{
			m_isAdSitWait=false;
			m_adMoveFlag=defAd_MoveFlag_PullDown;
			m_adOffsetY=-CCHomeAdsInterface.getAdView().m_adHeight;
			m_gameInfOffsetY=0;
			m_adTime=0;
			m_isNewAd=false;
			m_newAdWaitTime=0;
			CCHomeAdsInterface.getAdView().setRecvNewAd(false);
			
			m_LayoutMenu.setMargins(CCHomeAdsInterface.getAdView().m_adRightOffset,
				(int)m_adOffsetY, 0, 0);
			CCHomeAdsInterface.getAdView().m_LayoutNow=m_LayoutMenu;
			CCHomeAdsInterface.getAdView().setAdView_WithLayout(m_LayoutMenu);
		}
	}
	
	/**
	 * Slides up from the current offset rather than from 0.
	 */
	void adPushUpBeg()
	{
		if((CCHomeAdsInterface.getAdView()!=null)
		&&(CCHomeAdsInterface.getAdView().isSuccessRecAd()))
		{
			m_isAdSitWait=false;
			m_adMoveFlag=defAd_MoveFlag_PushUp;
			m_adTime=0;
		}
	}
	
	void runAdMove(float dt)
	{
		// Nothing moves until an ad is received, or while the main object's m_isAdDisPlay is set.
		if((CCHomeAdsInterface.getAdView()!=null)
		&&(CCHomeAdsInterface.getAdView().isSuccessRecAd())
		&&(!m_targetPtr.m_isAdDisPlay))
		{
			switch(m_adMoveFlag)
			{
			case defAd_MoveFlag_PullDown:
				if(!m_isAdSitWait)
				{
					// With height 50 the speed is 200; at dt 0.1 the offset goes -50, -30, -10,
					// then clamps to 0 and the slide stops.
					m_adOffsetY+=defAd_MoveSpeed*dt;
					if(m_adOffsetY>=defAd_EndSitY)
					{
						m_adOffsetY=defAd_EndSitY;
						m_isAdSitWait=true;
						m_adTime=0;
					}
					
					updateAdSit();
				}
				break;
			case defAd_MoveFlag_PushUp:
				// Once the banner is fully up, the next call hides it, which returns the flag to
				// Null.
				if(m_isAdSitWait)
				{
					adDisVisible();
					break;
				}
				
				m_adOffsetY-=defAd_MoveSpeed*dt;
				if(m_adOffsetY<=-CCHomeAdsInterface.getAdView().m_adHeight)
				{
					m_isAdSitWait=true;
					m_adTime=0;
				}
				
				updateAdSit();
				break;
			case defAd_MoveFlag_Null:
			default:
				// Null does nothing here; any other unknown flag value resets through
				// adDisVisible.
				if(m_adMoveFlag!=defAd_MoveFlag_Null)
				{
					adDisVisible();
				}
				break;
			}

			// a newly received ad is pulled down again unless one is already sliding in
			if(m_adMoveFlag!=defAd_MoveFlag_PullDown)
			{
				// m_isNewAd latches the view's new-ad report; adPullDownBeg clears both and
				// switches to PullDown, so each new ad restarts the slide once.
				if((!m_isNewAd)&&(CCHomeAdsInterface.getAdView().isRecvNewAd()))
				{
					m_isNewAd=true;
				}
				
				if(m_isNewAd)
				{
					m_newAdWaitTime+=dt;
					adPullDownBeg();
					m_isPlayerGo=true;
				}
			}
		}
	}
}
