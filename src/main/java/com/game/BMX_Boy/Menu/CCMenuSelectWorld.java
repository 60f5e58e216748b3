/*
 * Drives a sideways-scrolling world picker with four cards (three worlds, then a coming-soon card)
 * and a back button. openMenu calls initDefault, which rebuilds button states, clamped pass counts
 * and an achievement percentage from CCStageInf, then scrolls to the world that holds the given
 * stage. Each frame, run reads touch and key input, drags the strip through m_StageBtnBegX and
 * hit-tests buttons with the touch x shifted by that offset; on release, ccTouchEnded picks a
 * target card from the fling speed (moveFix), and moveBtnSel01 animates toward it. A non-null
 * result locks the view and is stored in m_selectRes, and show draws everything at the shared
 * scroll offset. initDefault leaves m_isViewLock true, so run stays idle until something else
 * clears it.
 */
package com.game.BMX_Boy.Menu;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.MoreGames.API.CCHomeAdsInterface;
import com.game.BMX_Boy.code.CCButton;
import com.game.BMX_Boy.code.CCStageInf;
import com.game.BMX_Boy.code.CCToolKit;
import com.game.BMX_Boy.root.CCMain;
import com.rabbit.gbd.Gbd;

/**
 * 世界选择菜单
 *
 */
public class CCMenuSelectWorld {


/* 关键变量 */

	//菜单选择
	int m_selectRes;//0：啥也没按 1：退出 0x100+n：进入世界n

	//锁住后继显示，防止异常按键触发
	boolean m_isViewLock;//true：显示，但无按键逻辑 false：正常执行按键逻辑

	//时间
	float m_timeCount;//当前计数

	//当前选择的关卡
	int m_selWorld;//-1：没有选择关卡，0~n：选择了对应的世界的编号

	//当前序号
	int m_nowIndex;//0~3

	//缓动逻辑
	float m_StageBtnBegX;//当前Begx
	/**
	 * While this is not 0, touch moves stop dragging the strip and buttons ignore touches;
	 * moveBtnSel01 sets it back to 0 when the target is reached.
	 */
	int m_flag;//0：静止 1：左拉 2：右拉
	/**
	 * Pixels per second; a negative value moves the strip left, toward higher card indices.
	 */
	float m_moveSpeed;//滚动速度
	/**
	 * Holds the samples of the current drag; moveFix reads the newest three to estimate release
	 * speed.
	 */
	final kTouchMoveManage m_touchRecord;//记录点击滚动的轨迹

	//自动按键演示逻辑
	boolean m_isAutoPress;//true：等待一段时间后自动选择第一个世界 false：正常按键逻辑
	float m_autoPressTime;//自动按键等待的时间



/* 选择关卡界面 */

	/* 缓动状态 */
	static final int defFlag_Nor = 0;//静止
	static final int defFlag_LPull = 1;//左拉
	static final int defFlag_RPull = 2;//右拉

	/* 菜单结果 */
	static final int defRes_Null = 0;//没有选择
	static final int defRes_Back = 1;//退出

	/* 素材 */
	static final int defRes_SelectIndexMask = 255;
	/**
	 * A world result is this mask plus the world index, so world 2 gives 0x102, and the low byte
	 * can be taken back out with defRes_SelectIndexMask.
	 */
	static final int defRes_SelectWorldMask = 1 << 8;//按键响应遮罩
	static final int defIdx_ComingSoom = 3;//待开放关卡的索引

	/* 数据 */
	static final int defWorldNum = 3;//总计世界数目
	static final int defSelBtn_Extra = 1;//额外的按钮
	/**
	 * The scroll offset that centres card n is -n*320.
	 */
	static final int defWorldBtnDistance = 320;//按钮的间隔

	//素材
	public static final int[] act_num = {
		519, 520, 521, 522, 523, 524, 525, 526, 527, 528,
	};
	public static final int[] act_num_02 = {
		550, 551, 552, 553, 554, 555, 556, 557, 558, 559,
	};
	static final int[] act_world = {
			509, 504, 505,
			507,
	};//世界渲染资源

	static final int[] act_worldChar = {
			529, 547, 548,
			508,
	};//世界渲染资源


	/**
	 * Portrait offsets from each card's corner; show reads only indexes 0 to 3.
	 */
	static final int[] act_worldCharOX = {92, 92, 92, 92, 92, 92, 92, 92, 92};
	static final int[] act_worldCharOY = {-28, -28, -28, -28, -28, -28, -28, -28, -28};//world头像的偏移

	static final float defAutoPressTimeMax = 2.0f;//自动按键的最大时间

	//每个世界的完成进度
	final int[] m_complete;

	//按钮
	final CCButton[] m_btn;
	final CCButton m_btnGoBack;//回到start menu的按钮

	//成就偏移
	static final int def_completeOX = 0;
	/**
	 * Pixel offsets from a card's corner to its progress row and its achievement row.
	 */
	static final int def_completeOY = 175;
	static final int def_achievementOX = -2;
	static final int def_achievementOY = 205;

	//每个世界的成就
	final int[] m_achievement;



	/* 函数 */
	//构造函数
	public CCMenuSelectWorld(){
		// Indexes 0 to 2 are worlds (defWorldNum); index 3 is the coming-soon card.
		m_btn = new CCButton[4];
		m_btnGoBack = new CCButton();
		m_complete = new int[4];
		m_achievement = new int[4];
		m_touchRecord = new kTouchMoveManage();

		for (int i = 0; i < 4; i++) {
			m_btn[i] = new CCButton();
			m_complete[i] = 0;//默认未完成进度
			m_achievement[i] = 0;//默认未完成成就
		}


	}

	//初始化
	public void initDefault(){
		//自动按键
		m_isAutoPress = false;
		m_autoPressTime = 0.0f;

		//更新全图的通关情况
		CCStageInf.updatePassNum();

		//选择关卡
		m_selectRes = 0;

		//菜单操作
		m_isViewLock = true;//显示锁，设置为true，以显示，但不执行按键逻辑

		//时间
		m_timeCount = 0.0f;

		//属性
		m_selWorld = -1;

		//当前序号
		m_nowIndex = 0;

		//缓动逻辑的初始化
		m_StageBtnBegX = 0;
		m_flag = defFlag_Nor;

		//按钮的初始化
		int begX = 176;
		// Cards start at x=176 and step by 320, giving 176, 496, 816 and 1136 before scrolling.
		int begY = 55;
		int i;
		for (i = 0; i < 4; i++) {
			//设置按键属性
			m_btn[i].setBtn(act_world[i]
					, 510
					, 510
					, 0);
			// m_StageBtnBegX is 0 here, so buttons keep unscrolled positions; the scroll is added
			// at hit-test and draw time instead.
			m_btn[i].setPosition((int)m_StageBtnBegX + begX, begY
					, 172, 164
					, 0, 0);

			begX += defWorldBtnDistance;

			//判断是否有解锁的关卡，如果没有，就停用按键
			if (CCStageInf.m_worldStageOpen[i] <= 0 && i != defIdx_ComingSoom) {
				CCStageInf.m_worldStageOpen[i] = 0;
				m_btn[i].actFlag = CCButton.defBtnFlag_Null;//停用按键
			}
		}

		// Set after the loop so the coming-soon card reacts to touch whatever setBtn left in
		// actFlag.
		m_btn[defIdx_ComingSoom].actFlag = CCButton.defBtnFlag_Nor;//待开放按钮始终启用

		m_btnGoBack.setBtn(511
				, 512
				, 511
				, 0);
		m_btnGoBack.setPosition(320 + 100, 280
				, 120, 64
				, 0, 0);



		//四个世界的完成进度设置
		for (i = 0; i < 4; i++) {//读取的是各个world的stage完成数值
			if (i < defWorldNum) {
				// The pass count is clamped into 0..defWorldStageNum before it is drawn as current
				// progress.
				m_complete[i] = CCStageInf.m_worldStagePassNum[i];
				if (m_complete[i] < 0) {
					m_complete[i] = 0;
				}
				if (m_complete[i] > CCMenuSelectStage.defWorldStageNum) {
					m_complete[i] = CCMenuSelectStage.defWorldStageNum;
				}

				//到此，已经是有限范围内的大于0的数了，HeightScore，NoDead，AllCup
				int countNum = 0;
				// Stage flags are indexed across worlds in turn, so world i starts at
				// i*defWorldStageNum.
				int begStage = i * CCMenuSelectStage.defWorldStageNum;
				for (int j = 0; j < CCMenuSelectStage.defWorldStageNum; j++) {
					if (CCStageInf.m_isAllCup[begStage+j]) {
						countNum++;
					}
					if (CCStageInf.m_isHeightScore[begStage+j]) {
						countNum++;
					}
					if (CCStageInf.m_isNoDead[begStage+j]) {
						countNum++;
					}
				}

				//到此得到countNum的大小，由于总数目为90个，就考虑做一个百分比
				m_achievement[i] = countNum * 100 / 90;
				if (m_achievement[i] > 100) {
					m_achievement[i] = 100;
				}
				if (m_achievement[i] < 0) {
					m_achievement[i] = 0;
				}
			}
			else {
				// The coming-soon card carries no progress or achievement.
				m_complete[i] = 0;
				m_achievement[i] = 0;
			}
		}





	}

	//打开菜单
	public void openMenu(int stage){//参数为当前的游戏关卡

		//获取世界编号
		int world = stage / CCMenuSelectStage.defWorldStageNum;

		//具体的内容
		initDefault();
		// Stage s belongs to world s/defWorldStageNum, and shifting by world*320 brings that card
		// to card 0's place; m_nowIndex is set to match so snapping and the page dots agree.
		m_StageBtnBegX = -(world * defWorldBtnDistance);
		m_nowIndex = world;

		// Hides the ad banner when one exists.
		if (CCHomeAdsInterface.getAdView() != null) {
			CCHomeAdsInterface.getAdView().setAdVisible(false);
		}

	}

	//具体逻辑
	public void run(float dt){

		// While locked, nothing runs: no input, no hit tests, no scroll animation.
		if (!m_isViewLock) {
			//时间
			m_timeCount += dt;

			//菜单选择
			int res = defRes_Null;

			// Only pointer 0 is tracked.
			final int defTChkId = 0;
			int TChkX = -1;
			int TChkY = -1;
			int TChkFlag = CCButton.defTouchTyp_Null;//-1:没有 1：move 0：down 2：up
			boolean isMore = false;

			//自动按键
			if (!m_isAutoPress) {

				CCMain.m_keyInput.ReadKeyCode();
				CCMain.m_Input.ReadTouch();

				// 记录点击点
				if (CCMain.m_Input.getTouchDownId(defTChkId) != -1) {
					// 坐标
					TChkX = CCMain.m_Input.getTouchDownX(defTChkId);
					TChkY = CCMain.m_Input.getTouchDownY(defTChkId);
					TChkFlag = CCButton.defTouchTyp_Down;

					// 重置计时器
					m_timeCount = 0;
					// 点击轨迹设置
					m_touchRecord.reSet();
					// Each touch-down restarts the trail at time 0 with threshold 20; the
					// threshold drops to 2 once a second sample arrives.
					m_touchRecord.addElement(TChkX, TChkY, m_timeCount);
					m_touchRecord.setThreshold(20);
				} else if (CCMain.m_Input.getTouchMoveId(defTChkId) != -1) {


					// 坐标
					TChkX = CCMain.m_Input.getTouchMoveX(defTChkId, 0);
					TChkY = CCMain.m_Input.getTouchMoveY(defTChkId, 0);
					TChkFlag = CCButton.defTouchTyp_Move;
					// 记录点击轨迹
					int addRet = m_touchRecord.addElement(TChkX, TChkY, m_timeCount);
					// The value addElement returns is added to the offset only while the strip is
					// at rest, so a drag during a snap is recorded but doesn't move the cards.
					if (m_touchRecord.m_size == 2) {
						m_touchRecord.setThreshold(2);
					}
					// 轨迹效果
					if (m_flag == defFlag_Nor) {
						m_StageBtnBegX += addRet;
					}

				}
				// Checked apart from down and move, so when a down and an up land in the same
				// frame the up wins as TChkFlag.
				if (CCMain.m_Input.getTouchUpId(defTChkId) != -1) {
					// 坐标
					TChkX = CCMain.m_Input.getTouchUpX(defTChkId);
					TChkY = CCMain.m_Input.getTouchUpY(defTChkId);
					TChkFlag = CCButton.defTouchTyp_Up;

					// 轨迹效果
					ccTouchEnded(TChkX, TChkY);
				}

			}

			// In auto mode, world 0 is chosen (mask plus 0) once more than defAutoPressTimeMax
			// seconds have built up, and the mode turns itself off.
			if (m_isAutoPress) {
				res = defRes_Null;
				m_autoPressTime += dt;
				if(m_autoPressTime < 0) {
					m_autoPressTime = 0.0f;
				}
				if (m_autoPressTime > defAutoPressTimeMax) {
					m_isAutoPress = false;
					res = defRes_SelectWorldMask;//暂时就用第一个的
				}
			}



			/* 触点分析 */

			//被点击逻辑
			//defIdx_ComingSoom以前的按钮是各个世界，返回的值为遮罩加世界编号，编号从0开始
			int i;
			for (i = 0; i < defWorldNum; i++) {

				// The touch is mapped into card space; with offset -320, a touch at x=200 is
				// tested as x=520, past card 1's start at 496. Disabled buttons and any frame
				// during a snap are skipped.
				if (m_flag == defFlag_Nor && m_btn[i].actFlag != CCButton.defBtnFlag_Null && m_btn[i].isTouch(TChkX-(int)m_StageBtnBegX, TChkY, 0, 0)) {

					if (TChkFlag == CCButton.defTouchTyp_Move || TChkFlag == CCButton.defTouchTyp_Down) {
						m_btn[i].actFlagBuf = CCButton.defBtnFlag_Pr;
					}
					else if (TChkFlag == CCButton.defTouchTyp_Up) {
						m_btn[i].actFlagBuf = CCButton.defBtnFlag_Nor;
						// A release over an enabled world produces mask plus index.
						res = defRes_SelectWorldMask + i;
					}
				}
				else {
					//重置按键状态
					//需注意每次touch_Begin，都会重置所有的状态
					if (TChkFlag == CCButton.defTouchTyp_Null && m_flag == defFlag_Nor) {
						// With no touch and the strip at rest, a button keeps its highlight; any
						// touch elsewhere or an active snap clears it.
						continue;
					}
					m_btn[i].actFlagBuf = CCButton.defBtnFlag_Nor;
				}

			}

			//处理未开启界面的逻辑
			if (m_flag == defFlag_Nor && m_btn[defIdx_ComingSoom].actFlag != CCButton.defBtnFlag_Null && m_btn[defIdx_ComingSoom].isTouch(TChkX-(int)m_StageBtnBegX, TChkY, 0, 0)) {

				// The coming-soon card follows the same press rules, but a release sets only
				// isMore, not a result.
				if (TChkFlag == CCButton.defTouchTyp_Move || TChkFlag == CCButton.defTouchTyp_Down) {
					m_btn[defIdx_ComingSoom].actFlagBuf = CCButton.defBtnFlag_Pr;
				}
				else if (TChkFlag == CCButton.defTouchTyp_Up) {
					m_btn[defIdx_ComingSoom].actFlagBuf = CCButton.defBtnFlag_Nor;
					isMore = true;
				}
			}
			else {
				//重置按键状态
				//需注意每次touch_Begin，都会重置所有的状态
				if (TChkFlag != CCButton.defTouchTyp_Null || m_flag != defFlag_Nor) {
					// The same reset rule as the world buttons, written as the negated condition.
					m_btn[defIdx_ComingSoom].actFlagBuf = CCButton.defBtnFlag_Nor;
				}
			}

			//模式逻辑
			moveBtnSel01(dt);

			// The back button and the hardware back key are ignored while auto press is on.
			// moveBtnSel01 has already run, so these hit tests used the offset from before this
			// frame's animation step.
			if (!m_isAutoPress) {
				//返回逻辑
				switch (m_btnGoBack.run(TChkFlag, TChkX, TChkY)) {
					case (CCButton.defTouchTyp_Up) : {
						// chickFlag is cleared so one release yields one back result.
						if (m_btnGoBack.chickFlag == CCButton.defChickUp) {
							m_btnGoBack.chickFlag = CCButton.defChickNull;
							res = defRes_Back;
						}
					} break;
				}

				//返回键
				if (CCMain.m_keyInput.isKeyUp()) {
					// The hardware back key gives the same result as the back button.
					if (CCMain.m_keyInput.getKeyUpCode() == KeyEvent.KEYCODE_BACK) {
						res = defRes_Back;
					}
				}

			}

			if (res != defRes_Null) {
				// Any result plays a sound, locks the view so later frames do nothing, and cancels
				// a pending coming-soon action.
				Gbd.audio.playSound(0, 1);
				m_isViewLock = true;
				m_selectRes = res;
				isMore = false;
			}

			if (isMore) {
			    //没有开放的世界按键的逻辑
				Activity activity = (Activity) Gbd.app;
			    // Opens a store details page with ACTION_VIEW in a new task; if no activity
			    // handles it, the exception is only printed and the menu stays unlocked.
			    String str = "market://details?id=com.game.SkaterBoy";
			    Uri uri = Uri.parse(str);
			    Intent it = new Intent(Intent.ACTION_VIEW, uri);
			    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    try {
			        activity.startActivity(it);
			    } catch (ActivityNotFoundException e) {
			        e.printStackTrace();
			    }



			}

		}

	}

	//显示
	public void show(){
		int i;
		// Every card is drawn at its x plus the scroll offset, whether or not it is on screen.
		for (i = 0; i < 4; i++) {
			if (m_btn[i].actFlag == CCButton.defBtnFlag_Null) {
				// A disabled card draws its base sprite plus a lock marker offset by (54, 40); the
				// coming-soon card gets no marker.
				Gbd.canvas.writeSprite(m_btn[i].actName[0]
						, (int)(m_StageBtnBegX+m_btn[i].x+m_btn[i].showOX), m_btn[i].y+m_btn[i].showOY
						, 0);

				if (i != defIdx_ComingSoom) {
					//锁定标记
					Gbd.canvas.writeSprite(506
							, (int)(m_StageBtnBegX+m_btn[i].x+m_btn[i].showOX) + 54, m_btn[i].y+m_btn[i].showOY + 40
							, 0);
				}
			}
			else {
				//存在激活态
				Gbd.canvas.writeSprite(m_btn[i].actName[0]
					, (int)(m_StageBtnBegX+m_btn[i].x+m_btn[i].showOX), m_btn[i].y+m_btn[i].showOY
					, 0);
			}

			//头像
			Gbd.canvas.writeSprite(act_worldChar[i]
					, (int)(m_StageBtnBegX+m_btn[i].x+m_btn[i].showOX+act_worldCharOX[i]), m_btn[i].y+m_btn[i].showOY+act_worldCharOY[i]
					, 0);

			if (m_btn[i].actFlagBuf == CCButton.defBtnFlag_Pr) {
			}


			//进度条
			if (i != defIdx_ComingSoom) {
				// The progress row draws a background, the pass count, a separator and the stage
				// total, then the achievement background, the value and a percent sign, all
				// relative to the card.
				Gbd.canvas.writeSprite(515
						, (int)(m_StageBtnBegX+m_btn[i].x+m_btn[i].showOX+def_completeOX), m_btn[i].y+m_btn[i].showOY+def_completeOY
						, 0);


				//当前进度
				CCToolKit.showNum(act_num_02, m_complete[i]
						, (int)(m_StageBtnBegX+m_btn[i].x+m_btn[i].showOX+def_completeOX) + 130 + 2 , m_btn[i].y+m_btn[i].showOY+def_completeOY+11
						, 12, 2, 0, 1);

				//分割线
				Gbd.canvas.writeSprite(560
						, (int)(m_StageBtnBegX+m_btn[i].x+m_btn[i].showOX+def_completeOX) + 145, m_btn[i].y+m_btn[i].showOY+def_completeOY+11
						, 0);

				//总进度
				CCToolKit.showNum(act_num_02, CCMenuSelectStage.defWorldStageNum
						, (int)(m_StageBtnBegX+m_btn[i].x+m_btn[i].showOX+def_completeOX) + 130 + 36, m_btn[i].y+m_btn[i].showOY+def_completeOY+11
						, 12, 2, 0, 1);

				//成就背景
				Gbd.canvas.writeSprite(516
						, (int)(m_StageBtnBegX+m_btn[i].x+m_btn[i].showOX+def_achievementOX), m_btn[i].y+m_btn[i].showOY+def_achievementOY
						, 0);

				//成就数据
				CCToolKit.showNum(act_num_02, m_achievement[i]
						, (int)(m_StageBtnBegX+m_btn[i].x+m_btn[i].showOX+def_achievementOX) + 158 , m_btn[i].y+m_btn[i].showOY+def_achievementOY+11
						, 12, 3, 0, 1);

				//成就的百分号
				Gbd.canvas.writeSprite(561
						, (int)(m_StageBtnBegX+m_btn[i].x+m_btn[i].showOX+def_achievementOX) + 173, m_btn[i].y+m_btn[i].showOY+def_achievementOY+11
						, 0);
			}


		}

		// showWithRun draws the back button.
		m_btnGoBack.showWithRun();

        //页面指示点
        int pointBegX = 222;
        // Four page dots 30 px apart from x=222; the dot at m_nowIndex uses a different sprite.
        for (i = 0; i < 4; i++) {//四个点
            if (i == m_nowIndex) {
                Gbd.canvas.writeSprite(514
                                        , pointBegX, 293
                                        , 0);
            }
            else {
                Gbd.canvas.writeSprite(513
                                        , pointBegX, 293
                                        , 0);
            }

            pointBegX += 30;
        }

	}

    /**
     * 滚动惯性逻辑
     */
    int moveFix(){
        // Needs at least three samples, otherwise it returns 0. Speed is the x difference over the
        // time difference between neighbouring samples, and the result is 0.88 times the last
        // segment's speed, truncated: samples at x 100, 130, 170 with times 0, 0.1, 0.2 give 400
        // and return 352.
        int fixSpeed = 0;
        int record = 3;//3个点为基准来决定是否有惯性
        if (m_touchRecord.getSize() >= record) {
            float speed = 0;
            float lastV = 0;
            kTouchManageCell cellOld = null;
            kTouchManageCell cellNow;
            for (int i = 0; i < record; i++) {
                // size-3+i walks the three newest samples, oldest first.
                cellNow = m_touchRecord.getCellAtIndex(m_touchRecord.getSize()-record+i);
                if (i == 0) {
                    cellOld = cellNow;
                    lastV = 0;
                }
                else {
                    speed = (float)(cellNow.x - cellOld.x) / (cellNow.time - cellOld.time);
                    if ((speed >= 0 && speed < lastV)
                        || (speed < 0 && speed > lastV)) {//后面比前面小
                        return fixSpeed;
                    }
                    cellOld = cellNow;
                }
            }
            fixSpeed = (int)(speed * 0.88f);
        }
        return fixSpeed;
    }

	/**
	 * 当点击结束时候，根据当前的滚动情况进行判断滚动的方案
	 */
	void ccTouchEnded(int x, int y){

		//获取当前在第几号的世界
		float nowIndex = -m_StageBtnBegX / defWorldBtnDistance;

		//需要根据速度来决定执行的变换比例，即便nowIndex有小数，但需要根据速度的正负和大小来进行确定最终值
		boolean sitFix = false;

		// nowIndex is the fractional card position: offset -500 gives 1.5625, whose fraction above
		// 0.5 rounds it up to 2, and sitFix records that round-up.
		if (nowIndex - (int)nowIndex > 0.5f) {
			nowIndex += 1.0f;
			sitFix = true;
		}

		nowIndex = (int)nowIndex;
        
        // During a snap, the target stays latched at the previous card.
        if (m_flag != defFlag_Nor) {//锁存nowIndex，以在flag不为0的时候，保持nowIndex不会变化
            nowIndex = m_nowIndex;
        }

		float speed = moveFix();
		// A positive speed means the finger moved right, toward lower indices; at rest, a
		// rounded-up target steps back, so 1.5625 ends at 1, while a truncated target is already
		// the lower card.
		if (speed > 0) {
			//正速度，向右拉
			if (m_flag == defFlag_Nor) {
				//已向上取整时回退一格
				if (sitFix) {
					nowIndex -= 1;
				}
			}
			else if (m_flag == defFlag_RPull){
				//当前已经是向右拉的过程中
				nowIndex -= 1;
				// A right fling during a right snap moves the target one more card and keeps at
				// least the current snap speed.
				if (speed < m_moveSpeed) {
					speed = m_moveSpeed;
				}
			}
			else {//code error
				// A fling against the current snap leaves the target as is and keeps the snap
				// speed.
				speed = m_moveSpeed;
			}
		}
		else if (speed < 0){
			//负速度，向左拉
			if (m_flag == defFlag_Nor) {
				//未向上取整时前进一格
				if (!sitFix) {
					// A left fling from rest goes to the next card unless rounding already moved
					// it up.
					nowIndex += 1;

				}
			}
			else if (m_flag == defFlag_LPull){
				//当前已经是向左拉的过程中
				nowIndex += 1;
				// A left fling during a left snap adds one more card and keeps the faster, more
				// negative speed.
				if (speed > m_moveSpeed) {
					speed = m_moveSpeed;
				}
			}
			else {//code error
				speed = m_moveSpeed;
			}
		}
		else {//0
			// Zero speed keeps m_moveSpeed, which moveBtnSel01 holds at 0 while at rest.
			speed = m_moveSpeed;
		}

		//边缘情况
		if (nowIndex < 0 || -m_StageBtnBegX < 0) {
			// A target before card 0, or a strip dragged right of its start, snaps to card 0 at
			// speed -100; a target of 4 or more is clamped to 3 with speed 100.
			speed = -100;
			nowIndex = 0;
		}
		else if (nowIndex >= 4) {
			speed = 100;
			nowIndex = 3;
		}

        //修改NowIndex的值
        m_nowIndex = (int)nowIndex;

		//目标位置
		nowIndex = -nowIndex * defWorldBtnDistance;


		// A target left of the offset starts a left pull, and a positive speed is zeroed so the
		// strip never starts off the wrong way; an equal target leaves the flag unchanged.
		if (nowIndex < m_StageBtnBegX) {//左拉至
			if(speed > 0){
				speed = 0;
			}
			m_moveSpeed = speed;
			m_flag = defFlag_LPull;
		}
		else if (nowIndex > m_StageBtnBegX) {//右拉至
			if(speed < 0){
				speed = 0;
			}
			m_moveSpeed = speed;
			m_flag = defFlag_RPull;
		}

	}

	//模式1
	void moveBtnSel01(float dt){
		// The target offset comes from m_nowIndex, which ccTouchEnded set.
		float nowX = m_StageBtnBegX;
		float willX = -m_nowIndex * defWorldBtnDistance;
		// Speed grows by 50 per frame, not per second, up to 800 px/s; at 60 frames per second it
		// reaches the cap after 16 frames, and the position advances by speed*dt.
		float speedX_Max = 800.0f;
		float speedAdd = 50.0f;

		switch (m_flag) {
			case (defFlag_Nor) : {
				m_moveSpeed = 0;
			} break;
			case (defFlag_LPull) : {
				//左拉
				if (m_moveSpeed > 0) {
					m_moveSpeed = 0;
				}
				m_moveSpeed -= speedAdd;
				if (m_moveSpeed < -speedX_Max) {
					m_moveSpeed = -speedX_Max;
				}

				nowX += m_moveSpeed * dt;

				//检查待定位置
				if (nowX <= willX) {
					nowX = willX;
					m_flag = defFlag_Nor;
				}
				//修改 begX
				m_StageBtnBegX = nowX;

			} break;

			case (defFlag_RPull) : {
				//右拉
				if (m_moveSpeed < 0) {
					m_moveSpeed = 0;
				}
				m_moveSpeed += speedAdd;
				if (m_moveSpeed > speedX_Max) {
					m_moveSpeed = speedX_Max;
				}

				nowX += m_moveSpeed * dt;

				//检查待定位置
				if (nowX >= willX) {
					nowX = willX;
					m_flag = defFlag_Nor;
				}
				//修改 begX
				m_StageBtnBegX = nowX;

			} break;
   		}

	}

}
