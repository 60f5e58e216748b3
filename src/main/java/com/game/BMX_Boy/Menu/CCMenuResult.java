/*
 * Runs the results screen shown when a stage ends. initMenu writes the outcome into the shared
 * per-stage arrays of CCStageInf (best score, pass flag, achievement flags, world open counters)
 * and lays out four buttons; openMenu then makes the screen live, and run and show are called
 * every frame. run first hands each frame to runAchieve, which counts the score up, pops in each
 * earned achievement and slides the buttons up; after that it turns touch or the back key into
 * m_result. Any choice starts a fade to black in closeView, and fadeOutCompleted saves records and
 * passes control to the stage runner or the selection menu according to m_result.
 */
package com.game.BMX_Boy.Menu;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.MoreGames.API.CCHomeAds;
import com.MoreGames.API.CCHomeAdsInterface;
import com.MoreGames.API.CCWebConn;
import com.game.BMX_Boy.CCGameRenderer;
import com.game.BMX_Boy.code.CCButton;
import com.game.BMX_Boy.code.CCMakeEatContinue;
import com.game.BMX_Boy.code.CCRecord;
import com.game.BMX_Boy.code.CCSimpleACTManage;
import com.game.BMX_Boy.code.CCStageInf;
import com.game.BMX_Boy.code.CCStageRun;
import com.game.BMX_Boy.code.CCToolKit;
import com.game.BMX_Boy.root.CCMain;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;
import com.rabbit.gbd.graphics.action.OnActionCompleted;

/**
 * Implements OnActionCompleted so that the fade started in closeView calls back fadeOutCompleted,
 * which carries out the chosen action.
 */
public class CCMenuResult implements OnActionCompleted {
	//	etc
	public static final int	defBtn_Null			=	-1	;	//	btn不真假
	public static final int	defBtn_Restart		=	0	;	//	btn重新開始
	public static final int	defBtn_toMenu			=	1	;	//	btn回主頁面
	public static final int	defBtn_toNext			=	2	;	//	btn到下一關
	public static final int	defBtn_checkPoint		=	3	;	//	btn再取得檢查點
	public static final int	defBtn_Num				=	4	;	//	Max Number
	
	/**
	 * m_step runs from -1 (score counting) through 0, 1 and 2 (one per achievement), then 3 while
	 * the buttons slide, and ends at 0xff, where input is accepted; 0xff stays clear of the
	 * achievement step numbers.
	 */
	static final int	defStepNormal		=	0xff;	//	result_step 正常下
	static final int	defStepScoreCount	=	-1	;	//	result_step 分數計算中
	static final int	defStepBtnMove		=	3	;	//	result_step 物件運動中
	
	//	List Number
	static final int	defIdxCup			=	0	;	//	成就_圖案1
	static final int	defIdxLife		=	1	;	//	成就_圖案2
	static final int	defIdxStar		=	2	;	//	成就_圖案3
	
	/**
	 * Sizes m_isAchieve; the three index values equal the achievement step numbers 0 to 2, so
	 * runAchieve can index m_isAchieve with m_step directly.
	 */
	static final int	defIdxNum_Achieve	=	3	;	//	成就_總領數目(與UI圖檔的成就感有關)
	
	//	參數
	static final int	defScoreCountSpeed	=	10000;		//	分數上升速度
	/**
	 * Seconds a landed achievement icon is held before the next step; it is also the value m_count
	 * is raised to when a tap skips the score count.
	 */
	public static final float	defAchieveWaitTime		=	0.2f;		//	每個成就要保留多久
	public static final float	defScale_Max			=	3.2f;		//	縮放最大值
	/**
	 * The icon shrinks with an accelerating rate, roughly scale = 3.2 - 40t², so it reaches 1
	 * after about sqrt(2.2/40) ≈ 0.23 s.
	 */
	public static final float	defScale_SubInc			=	80.0f;		//	縮放速率
	
	public static final float	def_CHKP_Scale_Max			=	0.1f;		//	縮放最大值(Check Point)
	/**
	 * The checkpoint button scale is 1 + 0.1·sin(count), and count grows by 4.5 per second, so the
	 * button pulses between 0.9 and 1.1 about every 1.4 s.
	 */
	public static final float	def_CHKP_Scale_SinInc			=	4.5f;		//	縮放速率(Check Point)
	static final int	defBtnBegY			=	330;		//	按鈕一開始到來的位置(正常位置)
	static final int	defBtnEndY			=	218;		//	按鈕停止的位置(最終位置)
	/**
	 * The buttons start at y 330 and accelerate upward at 1600 px/s²; covering the 112 px to 218
	 * takes about sqrt(2·112/1600) ≈ 0.37 s.
	 */
	static final int	defBtnSpeedInc		=	-1600;		//	按鈕速度
	
	/**
	 * Ten sprite ids passed to CCToolKit.showNum for every number drawn on this screen.
	 */
	public static final int[] act_num = new int[] {621,622,623,624,625,626,627,628,629,630,};
	/**
	 * Frames of the shine animation added over an achievement icon when it lands.
	 */
	static final int[] actStarShine = new int[]{456,457,458,459,460,695,696,697,698,699};
	static final int	actStarShine_FrameTime	=	3	;	//	Shine 動畫每幀時間
	static final int	actStarShineLength		=	actStarShine.length;
	
	//	座標設定
	static final int	defBaseSitX			=	120	;	//	基底位置_X
	static final int	defBaseSitY			=	2	;	//	基底位置_Y
	//	物件
	public final RelativeLayout.LayoutParams m_LayoutMenu ;
	/**
	 * Gates both run and show; openMenu sets it and fadeOutCompleted clears it.
	 */
	public boolean		m_isAlive				;	//	是否開啟(死亡或是開啟)
	
	final CCStageRun	m_targetPtr				;	//	實體性
	int		m_worldNum				;	//	world 號碼
	int		m_stageNum				;	//	stage 號碼
	/**
	 * Added to every y coordinate drawn on this screen.
	 */
	int		m_BaseOffsetY;	//	adMob 空間
	/**
	 * True only when this clear is the stage's first clear; fadeOutCompleted checks it before
	 * summing pass counts.
	 */
	boolean		m_isPassStage			;	//	是否是過第一次關卡
	boolean		m_isCup				;
	boolean		m_isNoDead			;
	boolean		m_isHeightScore		;
	boolean		m_isUnlockWorld		;	//	是否有解鎖WORLD
	/**
	 * Set on the first clear of the last stage of world index 2; it changes the back-key result
	 * and where toMenu leads.
	 */
	boolean		m_isOverNewPlayerGame ;	//	New Player Game結束
	int		m_nowScore		;	//	現在分數(過關紀錄)
	int		m_maxScore		;	//	最高分數(過關紀錄)
	int		m_nowScoreShow	;	//	現在分數(show畫面)
	/**
	 * The float keeps fractional per-frame growth; the int copy is what gets drawn.
	 */
	float	m_nowScoreShowFloat	;	//	現在分數(show畫面_不過只是float)
	boolean	m_isComplete		;	//	is跑完
	/**
	 * The _OLD flags hold CCStageInf's values from before initMenu writes this run's results, so
	 * show draws achievements earned earlier as lit at once and new ones only after their
	 * animation.
	 */
	boolean	m_isCup_OLD			;	//	是否領取Cup
	boolean	m_isNoDead_OLD		;	//	是否領取NoDead
	boolean	m_isHeightScore_OLD	;	//	是否領取HeightScore
	boolean[] m_isAchieve		=	new boolean[defIdxNum_Achieve];
	float		m_scale			;	//	成就出現時的縮放值
	float		m_scaleSub			;	//	成就縮放值的減少速度
	/**
	 * Shared timer, used both for the pause after counting and for the hold of each landed
	 * achievement.
	 */
	float		m_count				;	//	計時
	int		m_step			;	//	現在在做什麼步驟
	
	/**
	 * Holds the shine animations; run and show step and draw it each frame.
	 */
	final CCSimpleACTManage m_simpleAct	=	new CCSimpleACTManage(5);	//	動畫支援
	
	final CCButton[]	m_btn				=	new CCButton[defBtn_Num];	//	按鈕動作
	float		m_btnSpeed			;	//	按鈕速度
	/**
	 * Stays defBtn_Null until a choice is made; once it is set, run returns early, so the choice
	 * cannot change during the fade.
	 */
	int			m_result			;	//	結果代替
	/**
	 * While counting, it spaces the tick sound 0.08 s apart; in the achievement steps it is set to
	 * 100, so the sound plays once per step until initAchieceStep zeroes it.
	 */
	float		m_mediaTime			;	//	media的播放時間，不要急著重複執行
	
	float 	m_chkP_scale;		//	CHECK POINT按鈕用供使用的縮放值(sin)
	float 	m_chkP_count;		//	CHECK POINT按鈕用供使用的計數值(sin)
	int 	m_chkP_step;		//	CHECK POINT按鈕用供使用的步驟值

	/************************************************************************************
	* [方法名稱] 建構子
	* [輸入] stageRunPtr : RunStage實體切入 
	* [輸出] 無
	************************************************************************************/
	public CCMenuResult(final CCStageRun stageRunPtr){
		// Gives access to the stage number, player, game info and the menus opened in initMenu and
		// fadeOutCompleted.
		this.m_targetPtr = stageRunPtr ; //	設定監管者
		this.m_isAlive = false ;	//	尚未存活的
		//	出現的按鈕設定
		for(int i=0;i<defBtn_Num;++i){	//	btnArray 的生成
			// The buttons are created once here and reconfigured by each initMenu call.
			m_btn[i] = new CCButton() ;
		}
		m_LayoutMenu = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT) ;
		m_LayoutMenu.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE) ;
	}

	/************************************************************************************
	* [方法名稱] 初始化選單
	* [輸入] nowStage		: 現在關卡
	* 		isComp			: 是否過關
	* 		isCup			: 是否拿到全部金幣
	* 		isNoDead		: 是否沒死
	* 		isHScore		: 是否高分
	*		nowScore		: 過關得到的分數
	*		maxScore		: 此關卡最高分
	* [輸出] 無
	************************************************************************************/
	public void initMenu(final int nowStage,final boolean isComp,final boolean isCup,final boolean isNoDead,final boolean isHScore,final int nowScore,final int maxScore ) {
		// When a rectangle ad has loaded, the ad is shown with the layout's left margin; otherwise
		// the view is switched to its hidden layout.
		if(CCHomeAdsInterface.getAdView().isSuccessRecAd()) {
			m_BaseOffsetY = 0 ;
			//setting adMob
			if (CCHomeAdsInterface.getAdView() != null) {
				if (!CCHomeAdsInterface.getAdView().isAdVisible()){
					CCHomeAdsInterface.getAdView().setAdVisible(true);
				}
				//setting Layout
				m_LayoutMenu.setMargins(CCHomeAdsInterface.getAdView().m_adRightOffset, 0, 0, 0);
				CCHomeAdsInterface.getAdView().setAdView_WithLayout (m_LayoutMenu);
			}
		}
		else {
			m_BaseOffsetY = 42 ;
			if (CCHomeAdsInterface.getAdView() != null) {
				CCHomeAdsInterface.getAdView().setAdView_WithLayout (CCHomeAdsInterface.getAdView().m_LayoutDisVisible);				
			}
		}		
		m_BaseOffsetY = 42 ;
		
		// 0-based world index; m_stageNum and m_worldNum below are the 1-based stage within that
		// world and world number used for display.
		final int world_num = nowStage / CCMenuSelectStage.defWorldStageNum ;	//	現在的世界號碼
		this.m_isComplete		= isComp	 ;	//	是否完成
		this.m_isCup			= isCup		;	//	是否拿到金幣
		this.m_isNoDead			= isNoDead	;	//	是否不死
		this.m_isHeightScore	= isHScore	;
		this.m_nowScore			= nowScore	;
		this.m_maxScore			= maxScore	;
		this.m_nowScoreShow		= 0			;
		this.m_isPassStage		= false		; //	ㄧ開始不知道是否為過關
		// These are read before the pass block below overwrites CCStageInf, so they reflect
		// earlier runs only.
		this.m_isCup_OLD		= CCStageInf.m_isAllCup[nowStage]		; //	是否拿到Cup
		this.m_isNoDead_OLD		= CCStageInf.m_isNoDead[nowStage]		; //	是否拿到NoDead
		this.m_isHeightScore_OLD= CCStageInf.m_isHeightScore[nowStage]	; //	是否拿到高分
		this.m_stageNum			= (nowStage % CCMenuSelectStage.defWorldStageNum) + 1	; //	stage真實號碼
		this.m_worldNum			= nowStage / CCMenuSelectStage.defWorldStageNum + 1	; //	world真實號碼
		// 按鈕更變
		this.m_btn[defBtn_Restart].actDepth = 5 ;				// Depth
		this.m_btn[defBtn_Restart].setBtn(631, 634, 631	,0) ;
		this.m_btn[defBtn_Restart].setPosition(55, defBtnBegY + this.m_BaseOffsetY, 128, 40, 0, 0) ; 
		
		this.m_btn[defBtn_toMenu].actDepth = 5 ;				// Depth
		this.m_btn[defBtn_toMenu].setBtn(632, 634, 632	,0) ;
		this.m_btn[defBtn_toMenu].setPosition(205, defBtnBegY + this.m_BaseOffsetY, 128, 40, 0, 0) ;
		
		this.m_btn[defBtn_toNext].actDepth = 5 ;				// Depth
		this.m_btn[defBtn_toNext].setBtn(633, 634, 633	,0) ;
		this.m_btn[defBtn_toNext].setPosition(355, defBtnBegY + this.m_BaseOffsetY, 128, 40, 0, 0) ;
		//	is CheckPoint
		this.m_btn[defBtn_checkPoint].actDepth = 5 ;				// Depth
		this.m_btn[defBtn_checkPoint].setBtn(635, 634, 635	,0) ;
		// The checkpoint button shares x 205 with toMenu and starts hidden; it is enabled only on
		// failure.
		this.m_btn[defBtn_checkPoint].setPosition(205, defBtnBegY + this.m_BaseOffsetY, 128, 40, 0, 0) ;
		this.m_btn[defBtn_checkPoint].actFlag = CCButton.defBtnFlag_Null ;

		m_isUnlockWorld = false;
		m_isOverNewPlayerGame = false;
		// On failure the menu button moves into the toNext slot at 355 and toNext is hidden; the
		// checkpoint button appears only while CCMakeEatContinue.m_getNum is above 0.
		if (!this.m_isComplete){	//	是否過關判斷
			//	不讓其按下"sound_next"、"sound_checkPoint"
			this.m_btn[defBtn_toMenu].setPosition(355, defBtnBegY + this.m_BaseOffsetY, 128, 40, 0, 0) ;
			this.m_btn[defBtn_toNext].actFlag = CCButton.defBtnFlag_Null ;
			if(CCMakeEatContinue.m_getNum > 0){
				this.m_btn[defBtn_checkPoint].actFlag = CCButton.defBtnFlag_Nor ;
			}
		}
		else{
			//	若達到了世界最終關卡，開啟次世界
			if((m_stageNum == 10) && (!CCStageInf.m_isPass[nowStage])){
				// Together with the increment in the first-clear block below, a first clear of
				// stage 10 raises this world's open count by 3.
				CCStageInf.m_worldStageOpen[world_num] += 2 ; //	開門(VS.Stage)
			}
			// Opens the next world when stage 10 or later is cleared, that world is not yet open,
			// and its index is below 3; restart and menu are hidden, so toNext is the button left,
			// and the unlock tip opens.
			if( (m_stageNum >= 10) &&
				(CCStageInf.m_worldStageOpen[world_num +1] <= 0 ) &&
				( (world_num +1) < 3 ) ){	//	開啟下一關
				CCStageInf.m_worldStageOpen[world_num +1] = 1;
				m_isUnlockWorld = true;
				this.m_btn[defBtn_Restart].actFlag = CCButton.defBtnFlag_Null;
				this.m_btn[defBtn_toMenu].actFlag = CCButton.defBtnFlag_Null;
				if(( (world_num +1) == 1) || ((world_num +1) == 2)) {
					m_targetPtr.m_tipUnlockMenu.openMenu(world_num);
				}
			}
			else if((m_stageNum == 10) && (world_num == 2)) {
				//最後一張地圖
				this.m_btn[defBtn_Restart].actFlag = CCButton.defBtnFlag_Null;
				this.m_btn[defBtn_toNext].actFlag = CCButton.defBtnFlag_Null;
				if(!CCStageInf.m_isPass[nowStage]) {
					m_isOverNewPlayerGame = true;
					m_targetPtr.m_tipUnlockMenu.openMenu(world_num);
				}
		    
			}
			
		}
		//	初始化最高分
		if (this.m_nowScore > CCStageInf.m_bestScore[nowStage]){
			CCStageInf.m_bestScore[nowStage] = this.m_nowScore ;
			this.m_maxScore = this.m_nowScore ;
		}
		
		if(m_isComplete){
			// The first clear of a stage bumps this world's open and pass counters exactly once,
			// since m_isPass is set just after.
			if (!CCStageInf.m_isPass[nowStage]){
				m_isPassStage = true ; //	設定是情形為過關
				CCStageInf.m_worldStageOpen[world_num]++ ; //	開門
				CCStageInf.m_worldStagePassNum[world_num]++ ;
			}
			CCStageInf.m_isPass[nowStage] = true ;
			// Achievement flags are only ever set true here and never cleared.
			if(this.m_isCup){
				CCStageInf.m_isAllCup[nowStage] = this.m_isCup ;
			}
			if(this.m_isNoDead){
				CCStageInf.m_isNoDead[nowStage] = this.m_isNoDead ;
			}
			if(this.m_isHeightScore){
				CCStageInf.m_isHeightScore[nowStage] = this.m_isHeightScore;
			}
			// The rating menu is considered only when no unlock tip was opened above.
			if((!m_isUnlockWorld) && (!m_isOverNewPlayerGame)) { //沒有打開開啟世界的選單，顯示出評分選單
				if(m_targetPtr.m_rateMenu.isOpenMenu()) {
					m_targetPtr.m_rateMenu.openMenu();
				}
			}
		}
		// Caps the world's open count at 31 after all the increments above.
		if(CCStageInf.m_worldStageOpen[world_num] >= 31){
			CCStageInf.m_worldStageOpen[world_num] = 31 ;
		}
		initAchieve() ;	//	初始成就
		CCMain.m_keyInput.ReadKeyCode() ;
	}
	/************************************************************************************
	* [方法名稱] 開啟選單(生成選單)
	* [輸入] 無
	* [輸出] 無
	************************************************************************************/
	public void openMenu(){
		this.m_isAlive = true ;
		m_result = defBtn_Null ;	//	結果表示無
		this.m_chkP_scale = 1.f; 
		this.m_chkP_count = 0.f;
		this.m_chkP_step = 0;
		// Restarts the score count and achievement steps, so reopening replays the animation.
		initAchieve() ;		//	初始化
		for(int i=0;i<defBtn_Num;++i){	//	btnArray的生成
			// Clears any pressed look left from a previous showing.
			this.m_btn[i].actFlagBuf = CCButton.defBtnFlag_Nor ;
		}
		CCHomeAds.showHomeAdsInGame();
		CCGameRenderer.showInterstialAdInGame();
	}
	/************************************************************************************
	* [方法名稱]	核心
	* [輸入] passTick		: 過去TICK
	* [輸出] 無
	************************************************************************************/
	public void run(final float passTick){
		if(!this.m_isAlive){
			return ;
		}else if(m_result != defBtn_Null){ //	結果已有定論
			return ;
		}
		//	動畫
		m_simpleAct.run() ;	//	物件執行
		
		// Until the buttons have settled, runAchieve reads input itself and no button can be
		// chosen.
		if(this.m_step != defStepNormal){	//	成就版
			runAchieve(passTick) ;
		}
		else{
			int result = defBtn_Null ;
			int touch_x = -1 ;
			int touch_y = -1 ;
			int touch_mode = CCButton.defTouchTyp_Null ;
			
			CCMain.m_keyInput.ReadKeyCode() ;
			CCMain.m_Input.ReadTouch() ;
			if(CCMain.m_Input.getTouchDownId(0) != -1){
				touch_x = CCMain.m_Input.getTouchDownX(0) ;
				touch_y = CCMain.m_Input.getTouchDownY(0) ;
				touch_mode = CCButton.defTouchTyp_Down ;
			}
			else if(CCMain.m_Input.getTouchMoveId(0) != -1){
				touch_x = CCMain.m_Input.getTouchMoveX(0,0) ;
				touch_y = CCMain.m_Input.getTouchMoveY(0,0) ;
				touch_mode = CCButton.defTouchTyp_Move ;
			}
			// Up is checked after down and move, so a release in the same frame overrides them.
			if (CCMain.m_Input.getTouchUpId(0) != -1){
				touch_x = CCMain.m_Input.getTouchUpX(0) ;
				touch_y = CCMain.m_Input.getTouchUpY(0) ;
				touch_mode = CCButton.defTouchTyp_Up ;
			}
			
			// Down or move inside a button gives it the pressed look; release inside selects it,
			// and when several buttons match, the later index wins.
			for(int i=0;i<defBtn_Num;++i){	//	btnTouch
				if(this.m_btn[i].actFlag == CCButton.defBtnFlag_Null){ // 消失就算了
					continue ;
				}
				if(touch_mode == CCButton.defTouchTyp_Down || touch_mode == CCButton.defTouchTyp_Move){	//	按到了
					if(this.m_btn[i].isTouch(touch_x, touch_y, 0, 0)){
						this.m_btn[i].actFlagBuf = CCButton.defBtnFlag_Pr ;
					}
					else{
						this.m_btn[i].actFlagBuf = CCButton.defBtnFlag_Nor ;
					}
				}
				else if(touch_mode == CCButton.defTouchTyp_Up){	//	放開了
					if(this.m_btn[i].isTouch(touch_x, touch_y, 0, 0)){	//	放在此按鈕上
						this.m_btn[i].actFlagBuf = CCButton.defBtnFlag_Nor ;	//	原圖
						result = i ;
					}
				}
			}
			//	check point計算
			if(this.m_btn[defBtn_checkPoint].actFlag != CCButton.defBtnFlag_Null){

				// Scaling around the centre: at scale 1.1 with width 128, showOX = -(0.1·64) = -6,
				// so the button grows evenly on both sides.
				m_chkP_count += passTick * def_CHKP_Scale_SinInc;
				this.m_chkP_scale = def_CHKP_Scale_Max * (float)Math.sin(m_chkP_count) + 1.f;
				this.m_btn[defBtn_checkPoint].showOX = (int) (-( this.m_chkP_scale - 1.f) * (this.m_btn[defBtn_checkPoint].width>>1)) ;
				this.m_btn[defBtn_checkPoint].showOY = (int) (-( this.m_chkP_scale - 1.f) * (this.m_btn[defBtn_checkPoint].height>>1)) ;
			}
			// Back key: a completed stage goes to the next stage (or to the menu after the last
			// world), and a failed one restarts.
			if(CCMain.m_keyInput.isKeyUp() && (CCMain.m_keyInput.getKeyUpCode() == KeyEvent.KEYCODE_BACK)){
				if(this.m_isComplete){
					if(m_isOverNewPlayerGame) {
						result = defBtn_toMenu ;
					}
					else {
						result = defBtn_toNext ;
					}
				}
				else{
					result = defBtn_Restart ;
				}
			}
			//	判斷什麼動作
			if (result >= 0)//	touch
				Gbd.audio.playSound(2, 1) ;
			switch(result){
			case defBtn_Restart:	//	重新來
				this.m_result = defBtn_Restart ;
				closeView() ;
				break ;
			case defBtn_toMenu:		//	回對頁面
				this.m_result = defBtn_toMenu ;
				closeView() ;
				break ;
			case defBtn_toNext:		//	到下一關
				this.m_result = defBtn_toNext ;
				closeView() ;
				break ;
			case defBtn_checkPoint:	//	回復檢查點
				// With no checkpoint reached yet, the choice becomes a plain restart and no
				// continue is spent; otherwise one continue is consumed.
				if(this.m_targetPtr.m_player.isFirstCheckPoint()) {
					this.m_result = defBtn_Restart ;
					closeView() ;
					break ;
				}
				CCMakeEatContinue.m_getNum -- ;
				CCMakeEatContinue.chkThingNum() ;
				this.m_result = defBtn_checkPoint ;
				closeView() ;
				break ;
			default:
				break ;
			}
		}
	}
	/************************************************************************************
	* [方法名稱] 顯示
	* [輸入] 無
	* [輸出] 無
	************************************************************************************/
	public void show(){
		if(!this.m_isAlive){
			return ;
		}
		//	Background
		for(int i=0;i<540;i = i + 32){
			Gbd.canvas.writeSprite(578, i, 0, 4);
		} 
		//PlayTurn
		Gbd.canvas.writeSprite(603,defBaseSitX,defBaseSitY + this.m_BaseOffsetY, 4) ;
		// Different title sprite and position for a clear and for a failure.
		if (m_isComplete)
			Gbd.canvas.writeSprite(604, 206, defBaseSitY + this.m_BaseOffsetY + 4, 5);
		else
			Gbd.canvas.writeSprite(689, 267, defBaseSitY + this.m_BaseOffsetY + 12, 5);
		
		CCToolKit.showNum(act_num, this.m_stageNum, 361, defBaseSitY + this.m_BaseOffsetY + 5, 12, 2, 5, 0);
		Gbd.canvas.writeSprite(620, 370, defBaseSitY + this.m_BaseOffsetY + 5, 5);// world word 
		CCToolKit.showNum(act_num, this.m_worldNum, 382, defBaseSitY + this.m_BaseOffsetY + 5, 12, 1, 5, 0);
		// Check
		Gbd.canvas.writeSprite(605, 130, defBaseSitY + this.m_BaseOffsetY + 36, 5);
		// Parsed as (earned now and its animation done) or earned before; otherwise the dim
		// sprites are drawn.
		if(this.m_isCup && this.m_isAchieve[defIdxCup] || this.m_isCup_OLD){// not white
			Gbd.canvas.writeSprite(609, 180, defBaseSitY + this.m_BaseOffsetY + 79, 5) ;
			Gbd.canvas.writeSprite(636, 134, defBaseSitY + this.m_BaseOffsetY + 102, 5) ;	
		}else{
			Gbd.canvas.writeSprite(612, 180, defBaseSitY + this.m_BaseOffsetY + 79, 5) ;	
			Gbd.canvas.writeSprite(637, 134, defBaseSitY + this.m_BaseOffsetY + 102, 5) ;
		}
		if(this.m_isNoDead && this.m_isAchieve[defIdxLife] || this.m_isNoDead_OLD){// not white
			Gbd.canvas.writeSprite(608, 270, defBaseSitY + this.m_BaseOffsetY + 79, 5) ;	
			Gbd.canvas.writeSprite(614, 239, defBaseSitY + this.m_BaseOffsetY + 102, 5) ;
		}else{
			Gbd.canvas.writeSprite(611, 270, defBaseSitY + this.m_BaseOffsetY + 79, 5) ;	
			Gbd.canvas.writeSprite(617, 239, defBaseSitY + this.m_BaseOffsetY + 102, 5) ;
		} 
		if(this.m_isHeightScore && this.m_isAchieve[defIdxStar] || this.m_isHeightScore_OLD){// not white
			Gbd.canvas.writeSprite(610, 360, defBaseSitY + this.m_BaseOffsetY + 79, 5) ;	
			Gbd.canvas.writeSprite(616, 326, defBaseSitY + this.m_BaseOffsetY + 102, 5) ;
		}else{
			Gbd.canvas.writeSprite(613, 360, defBaseSitY + this.m_BaseOffsetY + 79, 5) ;	
			Gbd.canvas.writeSprite(619, 326, defBaseSitY + this.m_BaseOffsetY + 102, 5) ;
		} 
		Gbd.canvas.writeSprite(606, 131, defBaseSitY + this.m_BaseOffsetY + 129, 5) ;
		CCToolKit.showNum(act_num,	this.m_nowScoreShow,		215, defBaseSitY + this.m_BaseOffsetY + 156, 14, 6, 5, 1);
		Gbd.canvas.writeSprite(607, 272, defBaseSitY + this.m_BaseOffsetY + 129, 5) ;
		CCToolKit.showNum(act_num,	this.m_maxScore,		375, defBaseSitY + this.m_BaseOffsetY + 156, 14, 6, 5, 1);
		// Normal buttons draw through CCButton.show plus a pressed overlay; the checkpoint button
		// is drawn by hand with the pulse scale, and only while visible.
		for(int i=0;i<defBtn_Num;++i){	//	btnArray 的繪圖
			if(i!= defBtn_checkPoint){
				this.m_btn[i].show() ;
				if(this.m_btn[i].actFlagBuf == CCButton.defBtnFlag_Pr)
					Gbd.canvas.writeSprite(this.m_btn[i].actName[1], this.m_btn[i].x + this.m_btn[i].showOX, this.m_btn[i].y + this.m_btn[i].showOY, this.m_btn[i].actDepth) ;
			} else if (this.m_btn[i].actFlag != CCButton.defBtnFlag_Null) {
				// actName is indexed by the current flag, and -1 means no sprite for that state.
				if(this.m_btn[i].actName[this.m_btn[i].actFlag] != -1){
					Gbd.canvas.writeSprite(this.m_btn[i].actName[this.m_btn[i].actFlag], 
								this.m_btn[i].x + this.m_btn[i].showOX, this.m_btn[i].y + this.m_btn[i].showOY,
					this.m_btn[i].actDepth, 1,1,1,1, this.m_chkP_scale, this.m_chkP_scale, 0.f, false, false) ;
				}
				if(this.m_btn[i].actFlagBuf == CCButton.defBtnFlag_Pr){
					Gbd.canvas.writeSprite(this.m_btn[i].actName[1], 
								this.m_btn[i].x + this.m_btn[i].showOX, this.m_btn[i].y + this.m_btn[i].showOY,
					this.m_btn[i].actDepth, 1,1,1,1, this.m_chkP_scale, this.m_chkP_scale, 0.f, false, false) ;
				}
			}
		}
		m_simpleAct.show(0, 0) ;	//	物件執行
		//	特殊繪圖(按鈕、成就...)
		if(this.m_step != defStepNormal){
			showAchieve() ;
		}
		else {
			if(!this.m_isComplete) {
				if (this.m_btn[defBtn_checkPoint].actFlag != CCButton.defBtnFlag_Null) {
					CCMakeEatContinue.showNumInSelectMenu(235, defBaseSitY + this.m_BaseOffsetY + 204) ;
				}
				else {
					CCMakeEatContinue.showNumInSelectMenu(235, defBaseSitY + this.m_BaseOffsetY + 236) ;
				}
			}
		}
	}
	/******************************************************************************
	* [方法名稱] init achieve		//	Init 成就用參數
	* [輸入] 無
	* [輸出] 無
	******************************************************************************/
	void initAchieve(){
		// Starts the sequence at score counting with all achievements unlit and the display score
		// at 0.
		for(int i=0;i<defIdxNum_Achieve;++i){
			this.m_isAchieve[i] = false ;
		}
		this.m_step = defStepScoreCount ;
		m_simpleAct.init() ;			//	物件執行
		initAchieceStep() ;			//	物件執行
		this.m_btnSpeed = 0.f ;
		
		this.m_nowScoreShow = 0 ;
		this.m_nowScoreShowFloat = 0.f ;
		this.m_mediaTime = 0.f ;
	}
	/******************************************************************************
	* [方法名稱] init achieve step	//	成就每個STEP的初期化
	* [輸入] 無
	* [輸出] 無
	******************************************************************************/
	void initAchieceStep(){
		// Each achievement step starts from full scale with zero shrink speed and a fresh shared
		// timer.
		this.m_scale = defScale_Max ;
		this.m_scaleSub = 0.f;
		this.m_count = 0.f ;		//	PS:全成就統一一個
		this.m_mediaTime = 0.f ;
	}
	/******************************************************************************
	* [方法名稱] run achieve		//	跑畫面
	* [輸入] passInfTime		//	過去時間
	* [輸出] 無
	******************************************************************************/
	void runAchieve(final float passInfTime){	
		CCMain.m_keyInput.ReadKeyCode();
		CCMain.m_Input.ReadTouch() ;
		if(this.m_step == defStepScoreCount){	//	score計算版
			// A tap jumps the count to the final score and raises m_count to 0.2 s, leaving 0.3 s
			// of the 0.5 s pause.
			if(CCMain.m_Input.getTouchUpId(0) != -1){
				this.m_nowScoreShowFloat = this.m_nowScore ;
				if(this.m_count < defAchieveWaitTime) {
					this.m_count = defAchieveWaitTime ;
				}
			}
			if(this.m_nowScoreShowFloat < this.m_nowScore){
				// It rises 10000 per second; for example, a score of 2500 takes 0.25 s to count.
				this.m_nowScoreShowFloat += (defScoreCountSpeed * passInfTime) ;
				if(this.m_mediaTime <= 0.f){
					this.m_mediaTime = 0.f ;
					Gbd.audio.playSound(0, 13) ;
				}
				this.m_mediaTime += passInfTime ;
				if(this.m_mediaTime >= 0.08f){
					this.m_mediaTime = 0.f ;
				}
			}
			// Once the count reaches the score, it is clamped and holds for 0.5 s before step 0
			// begins.
			if(this.m_nowScoreShowFloat >= this.m_nowScore){
				this.m_nowScoreShowFloat = this.m_nowScore ;
				this.m_count += passInfTime ;
				if(this.m_count > 0.5f){
					this.m_step = 0 ;
					Gbd.audio.stopSound(0) ;
					initAchieceStep() ;
				}
			}
			this.m_nowScoreShow = (int)this.m_nowScoreShowFloat ;
		}
		else{
			//	沒有取得的成就直接跳過
			switch(this.m_step){
			case 0:		//	Cup
				if(this.m_isCup){
					break ;
				}
				this.m_isAchieve[defIdxCup] = true ;
				initAchieceStep() ;
				this.m_step++ ;
				return ;
			case 1:		// NoDead
				if(this.m_isNoDead){
					break ;
				}
				this.m_isAchieve[defIdxLife] = true ;
				initAchieceStep() ;
				this.m_step++ ;
				return ;
			case 2:		// Hei Score
				if(this.m_isHeightScore){
					break ;
				}
				this.m_isAchieve[defIdxStar] = true ;
				initAchieceStep() ;
				this.m_step++ ;
				return ;
			default:
				break ;
			}
			if(this.m_step < 3){
				if(this.m_mediaTime <= 0.f){
					this.m_mediaTime = 100.f  ;
					Gbd.audio.playSound(0, 12) ;
				}
				this.m_scale -= m_scaleSub * passInfTime ;
				this.m_scaleSub += defScale_SubInc * passInfTime ;
				// On landing the icon is lit; the shine is added on the first landed frame, when
				// m_count is still 0, then held until defAchieveWaitTime passes.
				if(this.m_scale < 1.f){
					this.m_scale = 1.f ;
					this.m_isAchieve[this.m_step] = true ;
					if(this.m_count <= 0.f){
						this.m_count = 0.f ;
						switch(this.m_step){
						case 0:
							m_simpleAct.addElement(actStarShine, 180, defBaseSitY + this.m_BaseOffsetY + 79, actStarShine_FrameTime, 0, actStarShineLength, 4, 1) ;
							break ;
						case 1:
							m_simpleAct.addElement(actStarShine, 270, defBaseSitY + this.m_BaseOffsetY + 79, actStarShine_FrameTime, 0, actStarShineLength, 4, 1) ;
							break ;
						case 2:
							m_simpleAct.addElement(actStarShine, 360, defBaseSitY + this.m_BaseOffsetY + 79, actStarShine_FrameTime, 0, actStarShineLength, 4, 1) ;
							break ;
						default:
							break ;
						}
					}
					this.m_count += passInfTime ;
					if(this.m_count > defAchieveWaitTime){
						initAchieceStep() ;
						this.m_step++ ;
					}
				}
			}
			else{
				// After step 2, all buttons move together until the restart button reaches the end
				// y.
				this.m_step = defStepBtnMove ;
				this.m_btnSpeed += (defBtnSpeedInc * passInfTime) ;
				for(int i=0;i<defBtn_Num;++i){
					this.m_btn[i].y += this.m_btnSpeed * passInfTime ;
				}
				// Every button is snapped to the same end y, and the normal step then enables
				// input.
				if(this.m_btn[defBtn_Restart].y <= (defBtnEndY + this.m_BaseOffsetY)){
					for(int i=0;i<defBtn_Num;++i){
						this.m_btn[i].y = defBtnEndY + this.m_BaseOffsetY ;
					}
					this.m_step = defStepNormal ;
					return ;
				}
			}
		}
	}
	/******************************************************************************
	* [方法名稱] show achieve		//	繪製成就出現的縮放動畫
	* [輸入] 無
	* [輸出] 無
	******************************************************************************/
	void showAchieve(){	
		// Draws the scaled icon only for earned achievements, at the same spots where show draws
		// it lit.
		switch(this.m_step){
		case 0:	//	Cup
			if(this.m_isCup){
				Gbd.canvas.writeSprite(609, 180, defBaseSitY + this.m_BaseOffsetY + 79, 5, 1,1,1,1, this.m_scale, this.m_scale, 0, false, false) ;
			}
			break ;
		case 1:	//	NoDead
			if(this.m_isNoDead){
				Gbd.canvas.writeSprite(608, 270, defBaseSitY + this.m_BaseOffsetY + 79, 5, 1,1,1,1, this.m_scale, this.m_scale, 0, false, false) ;
			}
			break ;
		case 2:	//	Hei Score
			if(this.m_isHeightScore){
				Gbd.canvas.writeSprite(610, 360, defBaseSitY + this.m_BaseOffsetY + 79, 5, 1,1,1,1, this.m_scale, this.m_scale, 0, false, false) ;
			}
			break ;
		default:
			break ;
		}
	}
	/***********************************************************************************
	* [方法名稱] Close View		//	通知關閉Menu
	* [輸入] 無
	* [輸出] 無
	************************************************************************************/
	void closeView(){
		// The listener must be set before the fade starts so that fadeOutCompleted runs when the
		// fade ends.
		Gbd.canvas.setCompletionListener(this);
		Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 0, 0.3f);
	}
	@Override
	public void fadeInCompleted(){
	
	}
	@Override
	public void fadeOutCompleted() {
		// Only on a first clear are the three worlds' pass counts summed; a total of exactly 72
		// triggers a server report.
		if ((m_isComplete) && (m_isPassStage)){
			int passNumAll = 0;
			for(int idx = 0; idx < 3; idx++) {
				passNumAll += CCStageInf.m_worldStagePassNum[idx];
			}
			if (passNumAll == 72) {
				CCWebConn.connectServer((Activity)Gbd.app,"http://www.studio.example/w/BasCount/cust1?pd=com.game.BMX_Boy") ;
			}
		}
		//New Achievement
        if (!CCToolKit.m_isSendAchievement){
        	int	achieveNum = 0 ;
        	for(int idx = 0 ; idx < 90 ;idx++){
                if (CCStageInf.m_isAllCup[idx])
                	achieveNum += 1 ;
                if (CCStageInf.m_isNoDead[idx])
                	achieveNum += 1 ;
                if (CCStageInf.m_isHeightScore[idx])
                	achieveNum += 1 ;
        	}
        	if (achieveNum >= 135) {
        	    CCWebConn.connectServer((Activity)Gbd.app,"http://www.studio.example/w/BasCount/cust2?pd=com.game.BMX_Boy") ;                    	
        	    CCToolKit.m_isSendAchievement = true;
        	}
        }
        // Records are saved before control passes elsewhere.
        CCRecord.SaveInf() ;	            
		
		// The screen is marked dead before the next screen is set up.
		this.m_isAlive = false ;
		switch(this.m_result){
		case defBtn_Restart:						//	重新來			1. 重新來
			this.m_targetPtr.initStage(this.m_targetPtr.m_stage) ;
			break ;
		case defBtn_toMenu:						//	回對頁面			2. 到對應的Select Menu
			// After the new-player game ends, world select opens and presses automatically.
			if(m_isOverNewPlayerGame) {
				this.m_targetPtr.m_targetPtr.cMenuSelect.openMenu(CCMenuSelect.defSel_World,0) ;
				this.m_targetPtr.m_targetPtr.setObject(this.m_targetPtr.m_targetPtr.cMenuSelect) ;
				this.m_targetPtr.m_targetPtr.cMenuSelect.m_selWorld.m_isAutoPress = true ;
				this.m_targetPtr.m_targetPtr.cMenuSelect.m_selWorld.m_autoPressTime = 0.f;
			}
			
			else {
				this.m_targetPtr.m_targetPtr.cMenuSelect.openMenu(CCMenuSelect.defSel_Stage,this.m_targetPtr.m_stage) ;
				this.m_targetPtr.m_targetPtr.setObject(this.m_targetPtr.m_targetPtr.cMenuSelect) ;
			}
			break ;
		case defBtn_toNext:						//	到下一關			3. 跑下一關
			if(this.m_isUnlockWorld) { //Unlock次一世界條件，開始次一世界第一關
				// m_worldNum is 1-based, so m_worldNum · defWorldStageNum is the first stage index
				// of the next world, for example world 1 giving index defWorldStageNum.
				this.m_targetPtr.initStage((this.m_worldNum - 1 + 1 )*CCMenuSelectStage.defWorldStageNum ) ; 
			}
			else {
				// At the last stage of a world with no unlock, world select opens instead of
				// running the next stage.
				if((this.m_stageNum == CCMenuSelectStage.defWorldStageNum)) { //已經是此世界的最後一關
					this.m_targetPtr.m_targetPtr.cMenuSelect.openMenu(CCMenuSelect.defSel_World,this.m_targetPtr.m_stage) ;
					this.m_targetPtr.m_targetPtr.setObject(this.m_targetPtr.m_targetPtr.cMenuSelect) ;
				}
				else {
					this.m_targetPtr.toNextStage();
				}
			}
			break ;	
		case defBtn_checkPoint:						//	回復檢查點		4. 做回Check Point
			// Resuming from the checkpoint reloads game info, life and the player's saved state,
			// then fades back in from the black left by closeView.
			this.m_targetPtr.onResume_AdMove(); //广告模式恢复
			this.m_targetPtr.m_gameInf.reInit() ;
			this.m_targetPtr.m_player.initBegLife() ;
			this.m_targetPtr.m_player.loadMemory() ;
			Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 0, 0.3f);
			break ;
		default:
			break ;
		}
		
	}

}
