/*
 * Runs the main menu screen as a CCObject: onUpdate calls run then show each frame, and
 * onTouchEvent feeds raw touches into the shared input that run polls. openMenu starts the menu
 * music, loads the background and fades in; isViewLock blocks all input until the fade-in
 * completion callback clears it. Pointer 0 highlights buttons on down or move and picks one on
 * release. Play fades out and, on fade-out completion, opens the world selection; More, Music,
 * Sound and Help act in place. The back key saves the record and exits the process.
 */
package com.game.BMX_Boy.Menu;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.MoreGames.API.CCHomeAds;
import com.MoreGames.API.CCHomeAdsInterface;
import com.game.BMX_Boy.CCGameRenderer;
import com.game.BMX_Boy.code.CCButton;
import com.game.BMX_Boy.code.CCMusicPlay;
import com.game.BMX_Boy.code.CCRecord;
import com.game.BMX_Boy.code.CCToolKit;
import com.game.BMX_Boy.root.CCMain;
import com.game.BMX_Boy.root.CCObject;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;
import com.rabbit.gbd.graphics.action.OnActionCompleted;

public class CCMenuMain implements CCObject,OnActionCompleted
{
	final static public int defBtn_Play = 0;
	final static public int defBtn_More = 1;	
	final static public int defBtn_Music = 2;
	final static public int defBtn_Sound = 3;
	final static public int defBtn_Help = 4;
	
	final static public int defBtn_Num = 5;		
	
	/**
	 * Indexed by the defBtn_* constants, which also serve as the result codes of a release in run.
	 */
	CCButton[] m_btn = new CCButton[defBtn_Num];

	final CCMain m_targetPtr;
	
	/**
	 * True while a fade is running; run does nothing until a fade callback clears it.
	 */
	boolean isViewLock;
	/**
	 * Sets button sprites and rectangles only; the music and sound button states are set again on
	 * each openMenu from the audio settings.
	 */
	void initDefault()
	{
		isViewLock = false;
		
		{
			int i;
			i = defBtn_Play;
			m_btn[i].actDepth = 0;
			m_btn[i].setBtn(495,497,495,0);
			m_btn[i].setPosition(377,105,150,48,0,0);
			
			i = defBtn_More;
			m_btn[i].actDepth = 0;
			m_btn[i].setBtn(496,497,496,0);
			m_btn[i].setPosition(377,183,150,48,0,0);

			i = defBtn_Music;
			m_btn[i].actDepth = 0;
			m_btn[i].setBtn(498,501,502,0);		//开声音图片
			m_btn[i].setPosition(377,276,48,48,0,0);

			i = defBtn_Sound;
			m_btn[i].actDepth = 0;
			m_btn[i].setBtn(499,501,503,0);		
			m_btn[i].setPosition(432,276,48,48,0,0);

			i = defBtn_Help;
			m_btn[i].actDepth = 0;
			m_btn[i].setBtn(500,501,500,0);		
			m_btn[i].setPosition(487,276,48,48,0,0);
		}            
	}
	public CCMenuMain(CCMain rootPtr)
	{
		for(int i=0;i<defBtn_Num;++i)
		{
			m_btn[i] = new CCButton();
		}
		m_targetPtr = rootPtr;
		initDefault();
	}
	public void openMenu()
	{	
		CCMusicPlay.playMusic(CCMusicPlay.defIdx_Menu,true);
		// Music has just been started above, so no deferred restart is pending.
		m_isPlayMusic = false;
		
		CCMain.m_Input.closeMulti();
		CCMain.m_keyInput.ReadKeyCode();
		
		isViewLock = true;
		
		Gbd.canvas.setCompletionListener(this);
		Gbd.canvas.loadText("scr_menu_main.tex",0,0);
		// The lock set above is cleared by fadeInCompleted when this fade ends.
		Gbd.canvas.startAction(CCActionType.FadeInFromBlack,0,0.3f);
		
		// Toggle buttons show state 2 when their audio channel is disabled and the normal state
		// when enabled.
		if(Gbd.audio.getMusicEnable())
		{m_btn[defBtn_Music].actFlag = CCButton.defBtnFlag_Nor;}
		else
		{m_btn[defBtn_Music].actFlag = 2;}
		if(Gbd.audio.getSoundEnable())
		{m_btn[defBtn_Sound].actFlag = CCButton.defBtnFlag_Nor;}
		else
		{m_btn[defBtn_Sound].actFlag = 2;}		
		for(int i=0;i<defBtn_Num;++i)
		{
			m_btn[i].actFlagBuf = CCButton.defBtnFlag_Nor;
		}
	if (CCHomeAdsInterface.getAdView() != null)
	{
		CCHomeAdsInterface.getAdView().setAdVisible(false);
	}
	}
	/**
	 * Set when music is re-enabled, so the next run stops whatever is playing and restarts the
	 * menu track once.
	 */
	boolean m_isPlayMusic;
	void run(float dt)
	{
	if (isViewLock == false)
	{
		if(m_isPlayMusic)
		{
			m_isPlayMusic = false;
			CCMusicPlay.stopMusic();
			CCMusicPlay.playMusic(CCMusicPlay.defIdx_Menu,true);
		}
	// The big help is advanced here, but the menu's own touch handling below still runs in the
	// same frame.
	if (m_targetPtr.cStageRun.m_help.m_isBigHelpAlive)
	{
		m_targetPtr.cStageRun.m_help.run(dt);
	}
	else
	{
		if (CCHomeAdsInterface.getAdView().isAdVisible())
		{
			CCHomeAdsInterface.getAdView().setAdVisible(false);

		}
	}
			
    int res;
    res = -1;        
    int touchX,touchY,touchMode;
    touchX = touchY = touchMode = -1;
	CCMain.m_keyInput.ReadKeyCode();
	CCMain.m_Input.ReadTouch();
        // Only pointer 0 is read; down takes priority over move.
        if(CCMain.m_Input.getTouchDownId(0)!=-1)
    	{
    		touchX=CCMain.m_Input.getTouchDownX(0);
    		touchY=CCMain.m_Input.getTouchDownY(0);
    		touchMode=CCButton.defTouchTyp_Down;
    	}
    	else if(CCMain.m_Input.getTouchMoveId(0)!=-1)
    	{
    		touchX=CCMain.m_Input.getTouchMoveX(0,0);
    		touchY=CCMain.m_Input.getTouchMoveY(0,0);
    		touchMode=CCButton.defTouchTyp_Move;
    	}
    	// Checked after down and move so that a release in the same frame overrides them and
    	// selects a button.
    	if(CCMain.m_Input.getTouchUpId(0)!=-1)
    	{
    		touchX=CCMain.m_Input.getTouchUpX(0);
    		touchY=CCMain.m_Input.getTouchUpY(0);
    		touchMode=CCButton.defTouchTyp_Up;
    	}
        {
            int i;
            switch (touchMode)
            {
                case CCButton.defTouchTyp_Down:
                case CCButton.defTouchTyp_Move:
                    for (i=0;i<defBtn_Num;++i)
                    {
                        if (m_btn[i].isTouch(touchX,touchY,0,0))
                        {
                            // Buttons under the finger are highlighted and the rest are cleared,
                            // so sliding across the menu moves the highlight.
                            m_btn[i].actFlagBuf = CCButton.defBtnFlag_Pr; 
							{CCHomeAds.setHomeAdsVisible(false);}
                        }
                        else
                        {
                            m_btn[i].actFlagBuf = CCButton.defBtnFlag_Nor;
                        }
                    }
                    break;
                // A release outside every button leaves res at -1, so nothing is selected and no
                // sound plays.
                case CCButton.defTouchTyp_Up: 
                    for (i=0;i<defBtn_Num;++i)
                    {
                        if (m_btn[i].isTouch(touchX,touchY,0,0))
                        {
                            m_btn[i].actFlagBuf = CCButton.defBtnFlag_Nor;
                            res = i;
							{CCHomeAds.setHomeAdsVisible(false);}
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        if( res >= 0 )
        {
            Gbd.audio.playSound(0,1);
        }    
        switch( res )
        {
            // Does not switch screens at once; the switch happens in fadeOutCompleted after the
            // fade.
            case defBtn_Play:
                closeView();
                break;
            case defBtn_More:
                CCGameRenderer.moreGames();
                // Returns before the back-key check for this frame.
                return;
            case defBtn_Music:  
				// Toggles the setting and then reads it back to decide the button state and
				// whether music must restart.
				Gbd.audio.setMusicEnable(!Gbd.audio.getMusicEnable());
                if( Gbd.audio.getMusicEnable() )
                {
                    m_btn[defBtn_Music].actFlag = CCButton.defBtnFlag_Nor;
                    m_isPlayMusic = true;
                }
                else
                {
                    m_btn[defBtn_Music].actFlag = 2;
					CCMusicPlay.stopMusic();
                }
                break;
            case defBtn_Sound:
            	Gbd.audio.setSoundEnable(!Gbd.audio.getSoundEnable());
                if( Gbd.audio.getSoundEnable())
                {
                    m_btn[defBtn_Sound].actFlag= CCButton.defBtnFlag_Nor;
                }
                else
                {
                    m_btn[defBtn_Sound].actFlag = 2;
                }
                break;
            case defBtn_Help:
                m_targetPtr.cStageRun.m_help.openBigHelp();
                break;
            default:
                break;
        }
		{
		// Saves the record before ending the process so progress is kept.
		if(CCMain.m_keyInput.isKeyUp()&&
				CCMain.m_keyInput.getKeyUpCode()==KeyEvent.KEYCODE_BACK)
		{
			CCRecord.SaveInf();
			System.exit(0);
		}
		}
	}
	}
	/**
	 * Pressed buttons get their pressed sprite, actName[1], drawn over the normal one at the same
	 * offset and depth.
	 */
	void show()
	{	
	if (m_targetPtr.cStageRun.m_help.m_isBigHelpAlive)
	{
		m_targetPtr.cStageRun.m_help.show();
	}
		{
			for(int i=0;i<defBtn_Num;++i)
			{
				m_btn[i].show();
				if(m_btn[i].actFlagBuf == CCButton.defBtnFlag_Pr)
				{		//show touch pic
					Gbd.canvas.writeSprite(m_btn[i].actName[1],m_btn[i].x+m_btn[i].showOX,m_btn[i].y+m_btn[i].showOY,m_btn[i].actDepth);
				}
			}			

		}
	}
	/**
	 * Locks input so no other button can fire during the fade-out.
	 */
	void closeView()
	{
		isViewLock = true;
		Gbd.canvas.setCompletionListener(this);
		Gbd.canvas.startAction(CCActionType.FadeOutToBlack,0,0.3f);   
	}
	void toSelectMenu()
	{
		m_targetPtr.cMenuSelect.openMenu(CCMenuSelect.defSel_World,CCToolKit.m_lastOpenStage);   
		m_targetPtr.setObject(m_targetPtr.cMenuSelect);
	}

	@Override
	public void fadeInCompleted()
	{
		isViewLock = false;
	}

	/**
	 * Unlocks input before handing control to the world selection screen.
	 */
	@Override
	public void fadeOutCompleted()
	{
		isViewLock = false;
		toSelectMenu();
	}

	@Override
	public void onPause()
	{
	}

	@Override
	public void onResume()
	{
	}

	@Override
	public void onUpdate(float deltatime)
	{
		run(deltatime);
		show();
	}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event)
{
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
	// Touches are only queued here; run picks them up through ReadTouch.
	CCMain.m_Input.handleTouch(event);
	return false;
}
}
