/*
 * Runs a two-page stage picker for one world: 30 stage buttons in two pages of 15 that slide
 * sideways, a back button and page dots. openMenu picks the world and start page and calls
 * initDefault, which rebuilds the button grid, copies the per-stage award flags and locks the
 * view. While unlocked, run reads touch and key input once per frame, drags the page offset, and
 * on release calls ccTouchEnded to choose a target page that moveBtnSel01 then eases toward. A
 * finished choice plays a sound, locks the view again and stores either the back code or 0x100
 * ORed with the global stage index in m_selectRes. show draws every button shifted by the shared
 * offset m_StageBtnBegX.
 */
package com.game.BMX_Boy.Menu;

import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.MoreGames.API.CCHomeAdsInterface;
import com.game.BMX_Boy.code.CCButton;
import com.game.BMX_Boy.code.CCStageInf;
import com.game.BMX_Boy.code.CCToolKit;
import com.game.BMX_Boy.root.CCMain;
import com.rabbit.gbd.Gbd;

public class CCMenuSelectStage {
	/**
	 * Stages per page, laid out by initDefault as five columns by three rows.
	 */
	public final static int defPageStageNum = 15;
	
	static final int defPageNum = 2;
	/**
	 * 30 slots per world, also the stride into the CCStageInf arrays, so world w covers global
	 * indices w*30 to w*30+29.
	 */
	public static final int defWorldStageNum = defPageStageNum * defPageNum;
	
	/**
	 * Page n is in view when m_StageBtnBegX equals -n*534, and second-page buttons are placed 534
	 * further right.
	 */
	static final int defWorldBtnDistance = 534; //大关卡按钮间矩
	
	/**
	 * The marker on unpassed stages pulses between scale 0.93 and 1.07, with its phase advancing
	 * 5.5 radians per second.
	 */
	public static final float def_New_Scale_Max = 0.07f;
	public static final float def_New_Scale_SinInc = 5.5f;
	
	/**
	 * Indexed by the number being drawn: entry i+1 labels stages 1 to 9, and showNum takes the
	 * whole table for two-digit stage numbers.
	 */
	final static int[] act_WorldNum = {
		536,
		537,
		538,
		539,
		540,
		541,
		542,
		543,
		544,
		545,
	};
	
	static final int defRes_Null = 0;
	static final int defRes_Back = 1;
	/**
	 * A stage result is 0x100 ORed with the global index, for example world 1, button 4 gives
	 * 0x100|34; the low byte holds the index only while it stays below 256, and defRes_Back lacks
	 * the 0x100 bit.
	 */
	static final int defRes_SelectIndexMask = 0xff;
	static final int defRes_SelectWorldMask = 0x100;

	
	/**
	 * Added to each button x when drawing and subtracted from touch x when hit testing; 0 shows
	 * page 0 and -534 shows page 1.
	 */
	float m_StageBtnBegX;
	
	/**
	 * While true run returns at once; initDefault sets it, and so does run after producing a
	 * result.
	 */
	boolean m_isViewLock;
	
	int m_selectRes;
	
	/**
	 * defFlag_Nor while dragging or at rest, LPull or RPull while moveBtnSel01 slides the offset
	 * toward page m_nowPage.
	 */
	int m_pageFlag;
	int m_selPage;
	int m_nowPage;
	/**
	 * Reset to 0 on each touch-down, so swipe samples are timed from the start of the gesture.
	 */
	float m_timeCount;
	/**
	 * Snap speed, negative when moving the pages left; it is seeded by ccTouchEnded and ramped by
	 * moveBtnSel01.
	 */
	float m_moveSpeed;
	
	float m_new_count;
	float m_new_scale;
	int m_new_step;
	
	/**
	 * Copies of the CCStageInf award flags for the current world, indexed by button slot and
	 * refreshed in initDefault.
	 */
	final boolean[] m_isCup = new boolean[defWorldStageNum];
	final boolean[] m_isStar = new boolean[defWorldStageNum];
	final boolean[] m_isHeart = new boolean[defWorldStageNum];
	final boolean[] m_isPass = new boolean[defWorldStageNum];
	
	final CCButton m_btnGoBack = new CCButton();
	
	final CCButton[] m_btn = new CCButton[defWorldStageNum];
	
	final kTouchMoveManage m_touchRecord = new kTouchMoveManage();
	
	int m_worldStyle;
	
	static final int defFlag_Nor = 0;
	static final int defFlag_LPull = 1;
	static final int defFlag_RPull = 2;
	int m_mode;
	
	static final int defCellWidth = 72;
	static final int defCellHeight = 55;
	
	static final int defCellBegX = 23;
	static final int defCellBegY = 58;
	static final int defCellDisW = defCellWidth + 33;
	static final int defCellDisH = defCellHeight + 20;
	
	static final int defCell_CupSitOX = 60;
	static final int defCell_CupSitOY = 11;
	static final int defCell_StarSitOX = 61;
	static final int defCell_StarSitOY = 28;
	static final int defCell_HeartSitOX = 60;
	static final int defCell_HeartSitOY = 43;
	
	static final int defCell_NumSitOX = 27;
	static final int defCell_NumSitOY = 27;
	
	/**
	 * Full width and top aligned; openMenu sets its left margin before handing it to the ad view.
	 */
	public final RelativeLayout.LayoutParams m_LayoutMenu;
	//---------------------------------------------------------------
	CCMenuSelectStage(){
		for(int i = 0; i < defWorldStageNum; i ++)
			m_btn[i] = new CCButton();
		
		m_worldStyle = 0;
		
		m_LayoutMenu = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		m_LayoutMenu.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
	}
	
	void initDefault(){
		m_selectRes = defRes_Null;
		m_isViewLock = true;
		// init button
		final int begX = defCellBegX;
		final int begY = defCellBegY;
		final int gapX = defCellDisW;
		final int gapY = defCellDisH;
		
		int x = begX;
		int y = begY;
		
		int count = 0;
		
		final int begStage = m_worldStyle * defWorldStageNum;
		
		int i = 0;
		for(i = 0; i < defWorldStageNum; i ++){
			
			m_btn[i].chickFlag = CCButton.defChickNull;
			// Stages past the world's open count get defBtnFlag_Null, which run ignores for hits
			// and show draws as locked.
			if(i < CCStageInf.m_worldStageOpen[m_worldStyle])
				m_btn[i].actFlag = CCButton.defBtnFlag_Nor;
			else
				m_btn[i].actFlag = CCButton.defBtnFlag_Null;
			if(i < defPageStageNum )// first page
				m_btn[i].setPosition(x,
					y,
					defCellWidth, defCellHeight,
					0, 0);
			else
				m_btn[i].setPosition(x + defWorldBtnDistance,
						y,
						defCellWidth, defCellHeight,
						0, 0);
			
			count ++;
			x += gapX;
			if(count >= 5){
				count = 0;
				x = begX;
				y += gapY;
			}
			
			// After button 14 the grid restarts at the top left, so button 15 sits at (23+534,
			// 58), exactly one page right of button 0.
			if(i == defPageStageNum - 1){
				count = 0;
				x = begX;
				y = begY;
			}
		}
		// init back button
		m_btnGoBack.setBtn(511, 512, 511, 0);
		m_btnGoBack.setPosition(420, 280, 120, 64, 0, 0);
		
		// init stage data
		for(i = 0; i < defWorldStageNum; i ++){
			m_isPass[i] = CCStageInf.m_isPass[begStage + i];
			// Award flags of unpassed stages are cleared in CCStageInf itself, not only in the
			// local copies.
			if(m_isPass[i] == false){
				CCStageInf.m_isAllCup[begStage + i] = false;
				CCStageInf.m_isHeightScore[begStage + i] = false;
				CCStageInf.m_isNoDead[begStage + i] = false;
			}
			
			m_isCup[i] = CCStageInf.m_isAllCup[begStage + i];
			m_isStar[i] = CCStageInf.m_isHeightScore[begStage + i];
			m_isHeart[i] = CCStageInf.m_isNoDead[begStage + i];
		}
		
		m_StageBtnBegX = 0;
		m_nowPage = 0;
		m_selPage = 0;
		m_timeCount = 0;
		m_moveSpeed = 0;
		m_pageFlag = defFlag_Nor;
		
		m_touchRecord.init();
	}
	//-----------------------------------------------------------------
	public void openMenu(int worldStyle, int pageNum){
		m_worldStyle = worldStyle;
		
		initDefault();
		
		// Page numbers of 2 or more fall back to page 0; negative values are not clamped.
		pageNum = pageNum >= defPageNum ? 0 : pageNum;
		
		// Page 1 gives an offset of -534, so the first frame already shows it without a slide.
		m_StageBtnBegX = -pageNum * defWorldBtnDistance;
		m_nowPage = pageNum;
		
		m_new_scale = 1;
		m_new_count = 0;
		m_new_step = 0;
		
		if(CCHomeAdsInterface.getAdView() != null){ // show the ad view with this menu's layout
			if(!CCHomeAdsInterface.getAdView().isAdVisible())
				CCHomeAdsInterface.getAdView().setAdVisible(true);
			// The ad is shifted right by the ad view's own m_adRightOffset.
			m_LayoutMenu.setMargins(CCHomeAdsInterface.getAdView().m_adRightOffset, 0, 0, 0);
			CCHomeAdsInterface.getAdView().setAdView_WithLayout(m_LayoutMenu);
		}
	}
	//-----------------------------------------------------------------
	public void run(float dt){
		if(m_isViewLock)
			return;
		int res = defRes_Null;
		int touchX = -1, touchY = -1, touchMode = CCButton.defTouchTyp_Null;
		m_timeCount += dt;
		
		CCMain.m_keyInput.ReadKeyCode();
		CCMain.m_Input.ReadTouch();
		
		if(CCMain.m_Input.getTouchDownId(0) != -1){
			touchX = CCMain.m_Input.getTouchDownX(0);
			touchY = CCMain.m_Input.getTouchDownY(0);
			touchMode = CCButton.defTouchTyp_Down;
			
			m_timeCount = 0;
			m_touchRecord.reSet();
			m_touchRecord.addElement(touchX, touchY, m_timeCount);
			m_touchRecord.setThreshold(20);
		}else if(CCMain.m_Input.getTouchMoveId(0) != -1){
			touchX = CCMain.m_Input.getTouchMoveX(0, 0);
			touchY = CCMain.m_Input.getTouchMoveY(0, 0);
			touchMode = CCButton.defTouchTyp_Move;
			
			final int distance = m_touchRecord.addElement(touchX, touchY, m_timeCount);
			if(m_touchRecord.m_size == 2)
				m_touchRecord.setThreshold(2);
			
			// Drag distance moves the pages only when no snap is running, so a touch during a snap
			// does not fight the animation.
			if(m_pageFlag == defFlag_Nor)
				m_StageBtnBegX += distance;
		}
		// Checked apart from down and move, so a release in the same frame still ends the gesture
		// and starts a snap.
		if(CCMain.m_Input.getTouchUpId(0) != -1){
			touchX = CCMain.m_Input.getTouchUpX(0);
			touchY = CCMain.m_Input.getTouchUpY(0);
			touchMode = CCButton.defTouchTyp_Up;
			
			ccTouchEnded(touchX, touchY);
		}
		// btn touch
		for(int i = 0; i < defWorldStageNum; i ++){
			// During a snap every button is cleared and no tap can register.
			if(m_pageFlag != defFlag_Nor){
				m_btn[i].actFlagBuf = CCButton.defBtnFlag_Nor;
				m_btn[i].chickFlag = CCButton.defChickNull;
			}else if(m_btn[i].actFlag != CCButton.defBtnFlag_Null && m_btn[i].isTouch(touchX - (int)m_StageBtnBegX, touchY, 0, 0)){
				if(touchMode == CCButton.defTouchTyp_Move || touchMode == CCButton.defTouchTyp_Down){
					m_btn[i].actFlagBuf = CCButton.defBtnFlag_Pr;
					if(touchMode == CCButton.defTouchTyp_Down)
						m_btn[i].chickFlag = CCButton.defChickPress;
					}else if(touchMode == CCButton.defTouchTyp_Up){
						m_btn[i].actFlagBuf = CCButton.defBtnFlag_Nor;
						// A pick needs a press recorded on touch-down and a release on the same
						// button; dragging off it clears chickFlag in the else branch.
						if(m_btn[i].chickFlag == CCButton.defChickPress){
							res = defRes_SelectWorldMask | ((m_worldStyle * defWorldStageNum) + i);
							m_btn[i].chickFlag = CCButton.defChickNull;
							break;
						}else
							m_btn[i].chickFlag = CCButton.defChickNull;
					}
			}else{
				if(touchMode > CCButton.defTouchTyp_Null){
					m_btn[i].actFlagBuf = CCButton.defBtnFlag_Nor;
					m_btn[i].chickFlag = CCButton.defChickNull;
				}
			}
		}
		
		moveBtnSel01(dt);
		
		m_new_count += def_New_Scale_SinInc * dt;
		m_new_scale = def_New_Scale_Max * (float)Math.sin(m_new_count) + 1;

		// The back button reports on release, and only a defChickUp state counts as a pick.
		if(m_btnGoBack.run(touchMode, touchX, touchY) == CCButton.defTouchTyp_Up){
			if(m_btnGoBack.chickFlag == CCButton.defChickUp){
				m_btnGoBack.chickFlag = CCButton.defChickNull;
				res = defRes_Back;
			}
		}
		if(CCMain.m_keyInput.isKeyUp()){
			if(CCMain.m_keyInput.getKeyUpCode() == KeyEvent.KEYCODE_BACK){
				res = defRes_Back;
			}
		}
		
		// Both back and a stage pick end here, locking the view so later frames leave m_selectRes
		// unchanged.
		if(res != defRes_Null){
			Gbd.audio.playSound(0, 1);
			
			m_isViewLock = true;
			m_selectRes = res;
		}
	}
	//-----------------------------------------------------------------
	public void show(){
		// The world title moves from x 268 to x 100 once an ad has been received.
		if(CCHomeAdsInterface.getAdView() != null && CCHomeAdsInterface.getAdView().isSuccessRecAd())
			Gbd.canvas.writeSprite(CCMenuSelectWorld.act_worldChar[m_worldStyle], 100, 27, 0);
		else
			Gbd.canvas.writeSprite(CCMenuSelectWorld.act_worldChar[m_worldStyle], 268, 27, 0);
			
		int tempX, tempY;
		// btn show
		for(int i = 0; i < defWorldStageNum; i ++){
			tempX = (int)(m_StageBtnBegX + m_btn[i].x + m_btn[i].showOX);
			tempY = m_btn[i].y + m_btn[i].showOY;
			
			if(m_btn[i].actFlag == CCButton.defBtnFlag_Nor){
				Gbd.canvas.writeSprite(530, tempX, tempY, 0);
				// Stages 1 to 9 use one digit sprite; stages 10 to 30 go through showNum as two
				// digits, shifted 8 px right.
				if(i < 9) // 10以下
					Gbd.canvas.writeSprite(act_WorldNum[i + 1], tempX + defCell_NumSitOX, tempY + defCell_NumSitOY, 0);
				else // 10以上
					CCToolKit.showNum(act_WorldNum, i + 1,
							tempX + defCell_NumSitOX + 8, tempY + defCell_NumSitOY, 16, 2, 0, 0);
				if(m_isPass[i] == false)
					Gbd.canvas.writeSprite(546, tempX + 35, tempY, 1, 1, 1, 1, 1, m_new_scale, m_new_scale, 0, false, false);
				if(m_isCup[i] == true)
					Gbd.canvas.writeSprite(535, tempX + defCell_CupSitOX, tempY + defCell_CupSitOY, 0);
				if(m_isStar[i] == true)
					Gbd.canvas.writeSprite(534, tempX + defCell_StarSitOX, tempY + defCell_StarSitOY, 0);
				if(m_isHeart[i] == true)
					Gbd.canvas.writeSprite(533, tempX + defCell_HeartSitOX, tempY + defCell_HeartSitOY, 0);
			}else{
				Gbd.canvas.writeSprite(531, tempX, tempY, 0);
				// Locked cells get a second sprite centred on the cell.
				Gbd.canvas.writeSprite(532, tempX + (m_btn[i].width >> 1), tempY + (m_btn[i].height >> 1), 0);
			}
			if(m_btn[i].actFlagBuf == CCButton.defBtnFlag_Pr)
				Gbd.canvas.writeSprite(549, tempX, tempY, 0);
		}
		
		m_btnGoBack.showWithRun();
		
		// Page dots sit 30 px apart from x 252, and the current page gets sprite 514.
		int pointBegX = 252;
		for(int i = 0; i < defPageNum; i ++){
			if(i == m_nowPage)
				Gbd.canvas.writeSprite(514, pointBegX, 293, 0);
			else
				Gbd.canvas.writeSprite(513, pointBegX, 293, 0);
			pointBegX += 30;
		}
	}
	//-----------------------------------------------------------------
	int moveFix(){
		int fixSpeed = 0;
		final int chkNum = 3;
		if(m_touchRecord.getSize() >= chkNum){
			kTouchManageCell lastCell = null;
			float speed = 0f, speedLast = 0f;
			for(int j = 0; j < chkNum; j ++){
				kTouchManageCell nowCell = m_touchRecord.getCellAtIndex(m_touchRecord.getSize() - chkNum + j);
				if(j == 0){
					lastCell = nowCell;
					speedLast = 0;
				}else{
					speed = (float)(nowCell.x - lastCell.x) / (nowCell.time - lastCell.time);
					if((speed >= 0 && speed < speedLast) || (speed < 0 && speed > speedLast))
						return fixSpeed;
					lastCell = nowCell;
				}
			}
			fixSpeed = (int)(speed * 0.88f);
		}
		return fixSpeed;
	}
	//-----------------------------------------------------------------
	void ccTouchEnded(int x, int y){
		// Rounds the scroll position to a page: an offset of -300 gives 0.56, which rounds up to
		// page 1 with sitFix set.
		float nowIndex = -m_StageBtnBegX / defWorldBtnDistance;
		boolean sitFix = false;
		if(nowIndex - (int)nowIndex > 0.5f){
			nowIndex += 1;
			sitFix = true;
		}
		nowIndex = (int)nowIndex;
		// During a snap the page stays m_nowPage, so a fling can only push it one page further.
		if(m_pageFlag != defFlag_Nor)
			nowIndex = m_nowPage;
		
		float speed = 0;
		speed = moveFix();
		
		// A rightward fling, in free mode, undoes the round-up, so -300 returns to page 0; a
		// leftward one from -100 (index 0.19) advances to page 1 unless it already rounded up.
		if(speed > 0){
			if(m_pageFlag == defFlag_Nor){
				if(sitFix)
					nowIndex -= 1;
			}else if(m_pageFlag == defFlag_RPull){
				nowIndex -= 1;
				if(speed < m_moveSpeed)
					speed = m_moveSpeed;
			}else
				speed = m_moveSpeed;
		}else if(speed < 0){
			if(m_pageFlag == defFlag_Nor){
				if(!sitFix)
					nowIndex += 1;
			}else if(m_pageFlag == defFlag_LPull){
				nowIndex += 1;
				if(speed > m_moveSpeed)
					speed = m_moveSpeed;
			}else
				speed = m_moveSpeed;
		}else
			speed = m_moveSpeed;
		// Dragging past either end forces the edge page with a fixed speed of 100 back toward it.
		if(nowIndex < 0||m_StageBtnBegX>0){
			nowIndex = 0;
			speed = -100;
		}else if(nowIndex >= defPageNum){
			nowIndex = defPageNum - 1;
			speed = 100;
		}
		m_nowPage = (int)nowIndex;
		
		float willX = -nowIndex * defWorldBtnDistance;
		// The target left of the current offset means LPull with a non-positive start speed, right
		// means RPull; an exact match leaves m_pageFlag unchanged.
		if(willX < m_StageBtnBegX){
			if(speed > 0)
				speed = 0;
			m_moveSpeed = speed;
			m_pageFlag = defFlag_LPull;
		}else if(willX > m_StageBtnBegX){
			if(speed < 0)
				speed = 0;
			m_moveSpeed = speed;
			m_pageFlag = defFlag_RPull;
		}
	}
	//-----------------------------------------------------------------
	void moveBtnSel01(float dt){
		float nowX = m_StageBtnBegX;
		float willX = -m_nowPage * defWorldBtnDistance;
		
		final float speedX_Max = 800, speedAdd = 50;
		
		switch(m_pageFlag){
		case defFlag_Nor:
			m_moveSpeed = 0;
			break;
		case defFlag_LPull:
			if(m_moveSpeed > 0)
				m_moveSpeed = 0;
			m_moveSpeed -= speedAdd;
			if(m_moveSpeed < -speedX_Max)
				m_moveSpeed = -speedX_Max;
			nowX += m_moveSpeed * dt;
			// Clamping to the target ends the snap exactly on the page boundary and returns to
			// defFlag_Nor.
			if(nowX <= willX){
				nowX = willX;
				m_pageFlag = defFlag_Nor;
			}
			m_StageBtnBegX = nowX;
			break;
		case defFlag_RPull:
			if(m_moveSpeed < 0)
				m_moveSpeed = 0;
			m_moveSpeed += speedAdd;
			if(m_moveSpeed > speedX_Max)
				m_moveSpeed = speedX_Max;
			nowX += m_moveSpeed * dt;
			if(nowX >= willX){
				nowX = willX;
				m_pageFlag = defFlag_Nor;
			}
			m_StageBtnBegX = nowX;
			break;
		default:
			break;
		}
	}
}
