/*
 * Shows a modal tip panel over the stage: either a world-unlock animation for one of two worlds,
 * or a congratulations panel that lists every world. openMenu picks the kind from its type, resets
 * that kind's state and places the OK button. Each frame the caller runs run(dt) for the animation
 * and input, then show() to draw. While the unlock animation is playing (m_actFlag is 1), both
 * methods return early, so the button is neither drawn nor usable. Releasing the OK button or the
 * back key plays a sound and clears m_isAlive; after that, run and show do nothing until openMenu
 * is called again.
 */
package com.game.BMX_Boy.Menu;

import android.view.KeyEvent;

import com.MoreGames.API.CCHomeAdsInterface;
import com.game.BMX_Boy.code.CCButton;
import com.game.BMX_Boy.code.CCStageRun;
import com.game.BMX_Boy.code.CCToolKit;
import com.game.BMX_Boy.root.CCMain;
import com.rabbit.gbd.Gbd;

public class CCMenuTip_Unlock {
	static final int defBaseSitX = 120;
	static final int defBaseSitY = 4;
	
	static final int defUnlock_World2 = 0;
	static final int defUnlock_World3 = 1;
	static final int defOverNewPlay = 2;
	
	/**
	 * Both tables are indexed by m_type, so only the two unlock types (0 and 1) may reach them.
	 */
	static final int[] actWorldLogo = {504,505};
	static final int[] actWorldChar ={643,644};
	
	static final int[] actUnlockBoom = {638,639,640,669,670,671};
	/**
	 * The boom advances actUnlockBoom_FrameTime frames per second, so 6 frames at 20 per second
	 * last 0.3 s.
	 */
	static final int actUnlockBoom_FrameTime = 20;
	static final int actUnlockBoom_Length = 6;
	
	static final int actUnlockChip_Length = 8;
	static final int[] actUnlockChip = {653,654,655,656,657,658,659,660};
	
	final CCButton m_okBtn = new CCButton();
	
	static final float defAlphaSub = 3.0f;
	
	int m_type;
	int m_step;
	float m_timeCount;
	int m_alpha;
	int m_actFlag;
	int m_actLockFlag;
	float m_actIdx;
	int m_actUnlockBoomFlag;
	int m_actChipFlag;
	/**
	 * Added to every drawn y and to the button's y, shifting the whole panel down; at 40 the
	 * button sits at 4 + 40 + 198 = 242.
	 */
	int m_BaseOffsetY;
	
	float[] m_chipX = new float[actUnlockChip_Length];
	float[] m_chipY = new float[actUnlockChip_Length];

	float[] m_chipSpeedX = new float[actUnlockChip_Length];
	float[] m_chipSpeedY = new float[actUnlockChip_Length];

	final CCStageRun m_targetPtr;
	public boolean m_isAlive;

	public CCMenuTip_Unlock(CCStageRun target)
	{
		m_targetPtr = target;
		m_isAlive = false;
	}

	/**
	 * Must be called before run or show have any effect, because m_isAlive starts false in the
	 * constructor.
	 */
	public void openMenu(int type)
	{
		m_isAlive = true;
		m_type = type;
		if(CCHomeAdsInterface.getAdView().isSuccessRecAd())
		{
			m_BaseOffsetY = 0;
		}
		else
		{
			m_BaseOffsetY = 40;
		}
		m_BaseOffsetY = 40;
		switch(m_type)
		{
			case defUnlock_World2:
			case defUnlock_World3:
				initUnlockMenu();
				break;
			case defOverNewPlay:
				initCongratulationMenu();
				break;
		}
		// 初始化按钮
		m_okBtn.actDepth = 5;
		// Normal and disabled both use 647, pressed uses 634, and the button starts in the normal
		// flag 0.
		m_okBtn.setBtn(647, 634, 647, 0);
		// The hit area spans x 204 to 332 and is 40 high.
		m_okBtn.setPosition(204,defBaseSitY + m_BaseOffsetY + 198 , 128, 40, 0, 0);
		m_okBtn.actFlagBuf = CCButton.defBtnFlag_Nor;
	}

	public void run(float dt)
	{
		if(m_isAlive)
		{
			switch(m_type)
			{
				case defUnlock_World2:
				case defUnlock_World3:
					runUnlockMenu(dt);
					// While the unlock animation plays, the frame ends before input is read, so
					// neither the button nor the back key can close the tip yet.
					if(m_actFlag == 1) return;
					break;
				case defOverNewPlay:
					runCongratulationMenu(dt);
					break;
			}
			{
				int res = -1;
				int touchX = -1;
				int touchY = -1;
				int touchMode = CCButton.defTouchTyp_Null;
				// 触屏检测
				CCMain.m_keyInput.ReadKeyCode();
				CCMain.m_Input.ReadTouch();
				// Down is checked before move, and an up event read in the same frame overrides
				// either one, so the release position wins.
				if(CCMain.m_Input.getTouchDownId(0) != -1)
				{
					touchX = CCMain.m_Input.getTouchDownX(0);
					touchY = CCMain.m_Input.getTouchDownY(0);
					touchMode = CCButton.defTouchTyp_Down;
				}
				else if(CCMain.m_Input.getTouchMoveId(0) != -1)
				{
					touchX = CCMain.m_Input.getTouchMoveX(0, 0);
					touchY = CCMain.m_Input.getTouchMoveY(0, 0);
					touchMode = CCButton.defTouchTyp_Move;
				}
				if(CCMain.m_Input.getTouchUpId(0) != -1)
				{
					touchX = CCMain.m_Input.getTouchUpX(0);
					touchY = CCMain.m_Input.getTouchUpY(0);
					touchMode = CCButton.defTouchTyp_Up;
				}
				// The pressed look lasts only while the finger stays inside; dragging off switches
				// back to the normal look.
				if(touchMode == CCButton.defTouchTyp_Down || touchMode == CCButton.defTouchTyp_Move)
				{
					if(m_okBtn.isTouch(touchX, touchY, 0, 0)) 	// 按住
					{
						m_okBtn.actFlagBuf =CCButton.defBtnFlag_Pr;
					}
					else
					{
						m_okBtn.actFlagBuf = CCButton.defBtnFlag_Nor;
					}					
				}
				else if(touchMode == CCButton.defTouchTyp_Up)
				{
					// A release counts only inside the button; a release elsewhere leaves
					// actFlagBuf unchanged.
					if(m_okBtn.isTouch(touchX, touchY, 0, 0)) 	//  抬起按钮
					{
						m_okBtn.actFlagBuf = CCButton.defBtnFlag_Nor;
						res = 1;
					}
				}
				if(CCMain.m_keyInput.isKeyUp() && CCMain.m_keyInput.getKeyUpCode()==KeyEvent.KEYCODE_BACK)
				{
					res = 1;
				}
				// 处理退出操作
				if(res >= 0)
				{
					Gbd.audio.playSound(2, 1);
					m_isAlive = false;
				}
			}
		}
	}

	public void show()
	{
		if(m_isAlive)
		{
			switch(m_type)
			{
			case defUnlock_World2:
			case defUnlock_World3:
				showUnlockMenu();
				if(m_actFlag ==1) return;
				break;
			case defOverNewPlay:
				showCongratulationMenu();
				break;
			}
			m_okBtn.show();
			// The pressed sprite is drawn over the normal one at x and y, without showOX and
			// showOY (both 0 here).
			if(m_okBtn.actFlagBuf == CCButton.defBtnFlag_Pr)
			{
				Gbd.canvas.writeSprite(m_okBtn.actName[1], m_okBtn.x, m_okBtn.y, m_okBtn.actDepth);
			}
		}
	}

	/**
	 * Arms the animation: m_actFlag 1 blocks input, the lock is visible, and there is no boom and
	 * no chips yet.
	 */
	void initUnlockMenu()
	{
		m_actFlag = 1;
		m_actIdx = 0;
		m_alpha=1;
		m_step = 0;
		m_actLockFlag = 1;
		m_timeCount = 0;
		m_actUnlockBoomFlag = 0;
		m_actChipFlag = 0;
	}

	void runUnlockMenu(float dt)
	{
		// runChip runs on every frame, even after the animation ends, so the chips keep falling
		// off screen.
		runChip(dt);
		if(m_actFlag != 0)
		{
			// Step 0 waits 0.5 s and plays the unlock sound, step 1 plays the boom, and step 2
			// pauses 0.2 s and clears m_actFlag so the button appears and takes input.
			switch(m_step)
			{
				case 0:
					m_timeCount += dt;
					if(m_timeCount > 0.5f)
					{
						m_timeCount = 0;
						m_step++;
						Gbd.audio.playSound(0,14);
					}
					break;
				case 1:
					m_actUnlockBoomFlag = 1;
					m_actIdx += actUnlockBoom_FrameTime*dt;
					// Once m_actIdx passes 2 (about 0.1 s into the boom), the lock sprite is
					// hidden and the chips launch; m_actChipFlag makes sure they launch only once.
					if(m_actIdx > 2)
					{
						m_actLockFlag = 0;
						if(m_actChipFlag != 1)
						{
							initUnlockChip();
						}
					}
					// Ending at 6 keeps (int)m_actIdx within 0 to 5 when showUnlockMenu looks up
					// actUnlockBoom.
					if(m_actIdx >= actUnlockBoom_Length)
					{
						m_actIdx = 0;
						m_actUnlockBoomFlag = 0;
						m_timeCount = 0;
						m_step++;
					}
					break;
				case 2:
					m_timeCount += dt;
					if(m_timeCount > 0.2f)
					{
						m_actFlag = 0;
						m_timeCount = 0;
						m_step++;
					}
					break;
				default:
					m_actFlag = 0;
					break;
			}			
		}
	}

	void showUnlockMenu()
	{
		Gbd.canvas.writeSprite(603, defBaseSitX, defBaseSitY+m_BaseOffsetY, 4);
		Gbd.canvas.writeSprite(641, 270, defBaseSitY+24+m_BaseOffsetY, 5);
		Gbd.canvas.writeSprite(actWorldLogo[m_type], 127, defBaseSitY+58+m_BaseOffsetY, 5 , 1, 1, 1, 1, 0.5f, 0.5f, 0, false, false);
		if(m_actLockFlag == 1) Gbd.canvas.writeSprite(648, 156, defBaseSitY+75+m_BaseOffsetY, 5);
		showChip();
		// The boom is drawn at (178, base + 108), the same point the chips start from.
		if(m_actUnlockBoomFlag == 1) Gbd.canvas.writeSprite(actUnlockBoom[(int)m_actIdx], 178, defBaseSitY+75+33+m_BaseOffsetY, 5);
		Gbd.canvas.writeSprite(642, 240, defBaseSitY+75+m_BaseOffsetY, 5);
		Gbd.canvas.writeSprite(actWorldChar[m_type], 284, defBaseSitY+120+m_BaseOffsetY, 5);
	}

	void initCongratulationMenu()
	{
		m_actFlag = 0;
	}

	void runCongratulationMenu(float dt)
	{
		m_actFlag = 0;
	}

	void showCongratulationMenu()
	{
		Gbd.canvas.writeSprite(603, defBaseSitX, defBaseSitY+m_BaseOffsetY, 4);
		Gbd.canvas.writeSprite(645, 270, defBaseSitY+24+m_BaseOffsetY, 5);
		for(int i = 0;i < CCMenuSelectWorld.defWorldNum;i ++)
		{
			// One icon per world, 80 px apart starting at x 160, drawn at 0.38 scale.
			Gbd.canvas.writeSprite(CCMenuSelectWorld.act_world[i], 160 + i*80, defBaseSitY+54+m_BaseOffsetY, 5, 1, 1, 1, 1,0.38f, 0.38f, 0, false, false);
		}
		Gbd.canvas.writeSprite(646, 135, defBaseSitY+140+m_BaseOffsetY, 5);
	}

	/**
	 * Each chip starts at the boom point with sideways speed Random(220)+30 and upward speed
	 * -(Random(100)+40); chips at odd indexes get their sideways speed flipped, so the burst
	 * spreads both ways.
	 */
	void initUnlockChip()
	{
		m_actChipFlag = 1;
		for(int i = 0;i < actUnlockChip_Length;i ++)
		{
			m_chipX[i] = 178;
			m_chipY[i] = defBaseSitY+75+33+m_BaseOffsetY;
			m_chipSpeedX[i] = CCToolKit.Random(220)+30;
			m_chipSpeedY[i] = -(CCToolKit.Random(100)+40);
			if((i&1) == 1) m_chipSpeedX[i] = -m_chipSpeedX[i];
		}
	}

	final void runChip(float dt)
	{
		if(m_actChipFlag == 1)
		{
			// Gravity adds 1000 per second to each chip's vertical speed: at dt 0.016 that is 16
			// per frame, so a chip launched at -100 starts falling after about 0.1 s.
			float gChange = 1000.0f*dt;
			
			for(int i = 0;i < actUnlockChip_Length;i ++)
			{
				m_chipX[i] += m_chipSpeedX[i]*dt;
				m_chipY[i] += m_chipSpeedY[i]*dt;
				m_chipSpeedY[i] += gChange;
			}
		}
	}

	final void showChip()
	{
		if(m_actChipFlag == 1)
		{
			for(int i = 0;i < actUnlockChip_Length;i ++)
			{
				Gbd.canvas.writeSprite(actUnlockChip[i], m_chipX[i], m_chipY[i], 5);
			}
		}
	} 
}
