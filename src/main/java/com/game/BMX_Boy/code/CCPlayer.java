/*
 * Simulates the rider of a side-scrolling stage. Touches on two on-screen buttons push or jump,
 * and updataPosition moves the rider each frame in 16.16 fixed point. The stage path pieces are
 * searched to land the rider, detect walls and measure the slope. run() dispatches on m_flag
 * through waiting, riding, dying and passing; a death costs a life and respawns at the last
 * checkpoint through loadMemory, while the last death or the finish leads to the result menu. init
 * must run before run(), and within a frame chkPlayerPosition must run before fixForeSit, because
 * the slope is measured from the surface height it stores.
 */
package com.game.BMX_Boy.code;

import com.game.BMX_Boy.root.CCMain;
import com.game.BMX_Boy.script.CCPieceAttrScript;
import com.game.BMX_Boy.script.CCReadPath_Result;
import com.game.BMX_Boy.script.CCSpecialPieceCell;
import com.game.BMX_Boy.script.CCStageScript;

public class CCPlayer
{
	/**
	 * States for m_flag: defStay waits for the first button touch, defNormal simulates, and
	 * defDead and defPass step through their animations before respawn or the result menu.
	 */
	public final static int defDead = 1, defPass = 2, defNormal = 0, defStay = -1;

	/**
	 * N<<10 equals (N/64)<<16, so in the 16.16 scale of m_xFP the spring launch is 1000 whole
	 * units upward and 200 forward (64000<<10 = 1000<<16).
	 */
	public final static int defUpArrowSpeed = -64000 << 10, defUpArrowSpeedX = 12800 << 10,//箭头弹簧弹力
			defDeadSpeed_X = 14720 << 10, defDeadSpeed_Y = 14720 << 10;

	/**
	 * With the same conversion, speed is kept between 160 and 400 units per dt unit, with ground
	 * drag 70, sand drag 30, push 95, downhill push 120, gravity 1050 and jump start -420;
	 * negative y speed moves up because gravity adds positive speed.
	 */
	public final static int defSpeedMax = 25600 << 10, defSpeedMin = 10240 << 10,// 最大最小速度
			defSlipSpeedSub = -1920 << 10, defGroundSpeedSub = -4480 << 10,// 滑沙/地面阻力
			defPushSpeedInc = 6080 << 10, defGPushSpeedInc = 7680 << 10,// 滑沙/地面 推力
			defGSpeedInc = 67200 << 10, defJumpSpeedBeg = -26880 << 10,
			defJumpSpeedBeg_Second = -12800 << 10;
	/**
	 * Equals 820 units per dt unit after conversion; updataPosition clamps the falling speed to
	 * it.
	 */
	public final static int defJumpSpeedMax = 52480 << 10;// 最大下落速度

	/**
	 * Landing window in pixels: fixYSit snaps a falling rider whose feet lie from 6 above to just
	 * under 12 below the surface; the _FP copies are the 16.16 forms compared with m_yFP.
	 */
	public final static int defFixY_TH = 6, defFixY_BH = 12, defFixY_TH_FP = defFixY_TH << 16,
			defFixY_BH_FP = defFixY_BH << 16;
	/**
	 * Pixel distance ahead of the feet, along the body angle, where fixForeSit samples the ground
	 * to get the slope.
	 */
	public final static int defForeOffset = 12;

	/**
	 * Set each frame by updataPosition: Null when no surface was read, Slip when attribute slot 3
	 * of the surface is 1, otherwise Normal; pushing only works on Normal.
	 */
	public final static int defRoad_Null = 0, defRoad_Normal = 1, defRoad_Slip = 2;

	// 人物资料
	public final static int defPlayViewPositionX = 150, defPlayViewPositionY = 200;// 人物显示位置
	public final static int defLifeNum = 5;// 初始生命

	public final static float defAngleSpeed = 480.0F;
	public final static float defAngleSpeed_ShowBody = 240.0F;

	public final static float defJumpSlipChangeGap = 0.3F;// 按跳跃选择多样化动画间隔

	/**
	 * Results of fixYSit: Null leaves the rider alone, Fix snaps the feet to the surface, Touch
	 * means the rider was killed and ends the path search.
	 */
	public final static int defRead_Null = 0, defRead_Fix = 1, defRead_Touch = 2;// 读取高度状态

	public final static int defJumpCountMax = 2;

	/**
	 * Applied once on the first grounded update after a jump, so a speed of 400 becomes 360.
	 */
	public final static float defJumpSubSpeed = 0.9F;// 跳跃后着地的速度比率

	/**
	 * Lifetime given to a button press by setPress, and also the grace period after leaving the
	 * ground during which jump() still starts a normal jump.
	 */
	public final static float defBtnPressTime = 0.1F;// 按钮按下延迟

	public int m_roadFlag;
	/**
	 * True from a jump or spring until the rider is grounded; while it is true, an air press goes
	 * to the slip-trick branch of jump() instead of jumping again.
	 */
	public boolean m_isJump;// 用于判断第2次跳动
	/**
	 * m_isAir is cleared only by fixYSit during chkPlayerPosition; m_isComplete becomes defPass on
	 * the next grounded update; m_isBtnLock blocks pushSkateboard and jump.
	 */
	public boolean m_isAir, m_isComplete, m_isBtnLock, m_isJumpSubSpeed;

	/**
	 * Pixel fields are recomputed from the 16.16 fields by >>16 after every move, so the FP values
	 * are the ones to change.
	 */
	public int m_x, m_y, m_yFP, m_oldYFP, m_oldXFP, m_xFP, m_foreX, m_foreY;// 座标位置(脚底)
	int m_stepCount;
	/**
	 * Speed magnitude, its direction in 16.16 degrees, and vertical jump speed; updataPosition
	 * splits the first two into x and y parts and adds the third to y while airborne.
	 */
	public int m_SlipSpeedFP, m_SlipSpeedAngle, m_JumpSpeedFP;

	boolean m_noDead;

	public int m_flag;// defStay defNormal defDead defPass
	public int m_lifeNum;// 生命数

	/**
	 * m_BodyAngle chases m_BodyAngleWill (the slope from fixForeSit) at 480 degrees per dt unit;
	 * the display pair follows it with a lag.
	 */
	public float m_BodyAngle, m_BodyAngleWill;// 身体倾斜角度·将来角度

	public float m_showBodyAngle, m_showBodyAngleWill;// 实际显示身躯的倾斜角度

	/**
	 * How long a difference of at most 5 degrees between body and display target has lasted; past
	 * 0.2 the display target catches up.
	 */
	public float m_showBodyAngleWill_changeLaterTime = 0.0F;// 将来角度改变延迟

	/**
	 * First path piece whose x span holds the rider, refreshed by chkPlayerPosition; path searches
	 * start there and walk forward in x order.
	 */
	public int m_readPathIdx;// 地图读取路径之位置索引

	/**
	 * Checkpoint snapshot of path index, x and y that loadMemory restores after a death.
	 */
	final CCPlayerMemory m_memory = new CCPlayerMemory();

	/**
	 * Best surface from the latest chkPlayerPosition; fixForeSit measures the slope from its
	 * m_yRes.
	 */
	final CCReadPath_Result m_tempReadPathRes = new CCReadPath_Result();// 读取路径结果

	/** 显示变量 **/
	public final CCPlayerShowManage m_showManage = new CCPlayerShowManage(this);// 显示状态管理变量

	// 按钮
	final CCButton m_pushBtn = new CCButton(), m_jumpBtn = new CCButton();

	final CCPlayerMediaManage m_audioManage = new CCPlayerMediaManage();// 音效管理

	public final CCStageRun m_stageRunPtr;
	public final CCMap m_mapPtr;
	public float m_smokeTime;
	/**
	 * A slip trick needs at least 0.3 since the last one; a normal jump sets it to 0.3 so a trick
	 * is available at once.
	 */
	public float m_SlipJumpGapTime;// 可以再次点击按跳跃的时间间隔

	/**
	 * Set on the frame the rider leaves the ground without jumping and cleared after
	 * defBtnPressTime, giving a short window in which jump() still jumps.
	 */
	public boolean m_jumpDelay_Flag;// 决定在空中能否按跳跃
	public float m_jumpDelay_DT;
	public int m_jumpCount;

	/**
	 * Takes the map from parent, so parent.m_map must already exist; button press state is cleared
	 * later by initLoad.
	 */
	public CCPlayer(CCStageRun parent)
	{
		m_stageRunPtr = parent;
		m_mapPtr = m_stageRunPtr.m_map;

		m_pushBtn.actDepth = 3;
		m_pushBtn.setBtn(133, 134, 133, 0);
		m_pushBtn.setPosition(0, 160, 240, 160, 100, 120);

		m_jumpBtn.actDepth = 3;
		m_jumpBtn.setPosition(294, 160, 240, 160, 140, 120);
		m_jumpBtn.setBtn(135, 136, 135, 0);
	}

	public final void initBegLife()
	{
		m_lifeNum = defLifeNum;
	}

	/**
	 * Runs initLoad(0), which rebuilds the map, then resets the checkpoint and snapshots the
	 * just-zeroed position; init later overwrites that snapshot with the stage start.
	 */
	public void initDefault()
	{
		initLoad(0);
		m_memory.initDefault();

		// 更新记忆资料
		m_memory.m_readPathIdx = m_readPathIdx;
		m_memory.m_x = m_x;
		m_memory.m_y = m_y;
	}

	/**
	 * Mode 0 is a fresh stage start (start animation and initMap); any other value is a respawn
	 * that keeps the map and plays the other start animation. Either way all motion fields are
	 * zeroed and the flag returns to defStay, so nothing moves until a button is touched.
	 */
	public void initLoad(int initMapMode)
	{
		m_stageRunPtr.m_gameInf.updateHeart(m_lifeNum);
		m_stageRunPtr.m_gameInf.clrJumpItem();

		m_audioManage.initDefault();

		m_showManage.initDefault();
		m_showManage.initState(CCPlayerShowManage.defSta_Stay);
		if (initMapMode == 0)
			m_showManage.m_charGo.initBeg();
		else
			m_showManage.m_charGo.initGoBeg();

		m_flag = defStay;
		m_roadFlag = defRoad_Normal;

		m_isAir = false;
		m_isComplete = false;
		m_isBtnLock = false;

		m_isJumpSubSpeed = false;
		m_isJump = false;
		m_jumpDelay_Flag = false;
		m_jumpDelay_DT = 0.0F;

		m_oldXFP = 0;
		m_oldYFP = 0;

		m_foreX = 0;
		m_foreY = 0;

		m_x = 0;
		m_y = 0;
		m_xFP = 0;
		m_yFP = m_y << 16;

		m_SlipSpeedFP = 0;

		m_SlipSpeedAngle = 0;

		m_JumpSpeedFP = 0;

		m_BodyAngle = 0.0F;
		m_BodyAngleWill = 0;

		m_showBodyAngle = 0;
		m_showBodyAngleWill = 0;

		m_showBodyAngleWill_changeLaterTime = 0.0F;

		m_readPathIdx = 0;
		m_stepCount = 0;

		if (initMapMode == 0)
		{
			m_mapPtr.initMap(m_mapPtr.m_stageNum);
		}

		m_pushBtn.clrPress();
		m_pushBtn.actFlag = 0;
		m_jumpBtn.clrPress();
		m_jumpBtn.actFlag = 0;

		m_SlipJumpGapTime = 0.0F;

		m_jumpCount = 0;
	}

	/**
	 * m_stageNum is set before initDefault because initLoad(0) builds the map from it. The first
	 * special cell gives the start: its y plus 64 is matched to the nearest path surface, and the
	 * checkpoint y is stored 64 above the result because loadMemory adds 64 back before searching.
	 */
	public void init(int stage)
	{
		initBegLife();

		m_noDead = true;

		m_mapPtr.m_stageNum = stage;

		CCMain.m_Input.ReadTouch();

		initDefault();

		m_x = m_mapPtr.m_specialPieceMap.m_cellQueue[0].m_begX;

		m_y = fixPositionFromIdx(m_x,
				m_mapPtr.m_specialPieceMap.m_cellQueue[0].m_begY + 64, m_readPathIdx);
		m_xFP = m_x << 16;
		m_yFP = m_y << 16;

		m_memory.m_readPathIdx = m_readPathIdx;
		m_memory.m_x = m_x;
		m_memory.m_y = m_y - 64;

		m_mapPtr.updateMapPosition(m_x, m_y);
	}

	/**
	 * Respawns at the checkpoint: initLoad(1) zeroes motion but keeps the map, then the saved x
	 * and y+64 are matched to a surface, falling back to the saved y when the search returns -1.
	 * reInitMap needs m_x restored first.
	 */
	public final void loadMemory()
	{
		CCMain.m_Input.ReadTouch();
		initLoad(1);

		// cell参数重设
		m_stageRunPtr.reInit_Ad();

		m_readPathIdx = m_memory.m_readPathIdx;
		m_x = m_memory.m_x;

		m_y = fixPositionFromIdx(m_x, m_memory.m_y + 64, m_readPathIdx);
		// 当y=-1时
		if (m_y == -1)
		{
			m_y = m_memory.m_y;
		}
		m_xFP = m_x << 16;
		m_yFP = m_y << 16;

		// 重设地图内存资料
		m_mapPtr.reInitMap(m_x);

		m_mapPtr.updateMapPosition(m_x, m_y);
	}

	/**
	 * Returns -1 in every case. Buttons are read only while the start animation is not alive, and
	 * the whole update, animation included, is frozen while the tutorial holds its grind pause.
	 */
	public int run(float dt)
	{
		int res;
		res = -1;

		m_SlipJumpGapTime += dt;

		if (!m_showManage.m_charGo.m_isAlive)
			chkBtnTouch(dt);

		if (!(m_stageRunPtr.m_help.m_isLearnLevel && m_stageRunPtr.m_help.m_landGrindPause))
		{
			switch (m_flag)
			{
			default:
				break;
			case defStay:
			{
				m_mapPtr.updateMapPosition(m_x, m_y);
			}
				break;
			case defNormal:
			{
				m_stageRunPtr.setPlayGo_Ad();
				updataPosition(dt);
				m_mapPtr.updateMapPosition(m_x, m_y);

				// updataPosition can switch the flag to defDead or defPass, so pickups and smoke
				// run only if the rider is still riding.
				if (m_flag == defNormal)
				{
					touchSpecialPiece();// 若此物件是特殊物件·则取得

					makeSmoke(dt);
				}
			}
				break;
			case defDead:
			{
				m_isBtnLock = true;
				runDead(dt);
			}
				break;
			case defPass:
			{
				m_isBtnLock = true;

				// Step 0 waits for the finish animation, then step 1 waits for the level-over
				// animation before opening the result menu; every place that sets defPass resets
				// m_stepCount to 0.
				switch (m_stepCount)
				{
				default:
				{
					if (m_showManage.m_isComplete)
					{
						m_stepCount = 1;
						m_showManage.m_charLevelOver.initBeg(true);
					}
				}
					break;
				case 1:
				{
					if (!m_showManage.m_charLevelOver.m_isAlive)
						toResultMenu(true);
				}
					break;
				}

			}
				break;
			}

			m_showManage.run(dt);
		}

		return res;
	}

	public void show(int mapBegX, int mapBegY)
	{
		m_showManage.show(mapBegX, mapBegY);

		// Buttons are hidden once the rider is dead or has passed.
		if (m_flag != defDead && m_flag != defPass)
		{
			m_pushBtn.show();
			m_jumpBtn.show();
		}
	}

	/**
	 * Acts only when unlocked, grounded and on a Normal road: adds 95 to speed with a cap of 400
	 * (350 becomes 400) and moves the animation from standing or normal to going, or sets
	 * m_goCount to 1 during Go. Returns true only when the push happened, so chkBtnTouch clears
	 * the press only then.
	 */
	public final boolean pushSkateboard()// 加速,用于按钮
	{
		boolean res;
		res = false;

		if (!m_isBtnLock && !m_isAir && m_roadFlag == defRoad_Normal)
		{
			if (m_stageRunPtr.m_help.m_isLearnLevel)
				m_stageRunPtr.m_help.whenPrPush();

			m_SlipSpeedFP += defPushSpeedInc;
			if (m_SlipSpeedFP >= defSpeedMax)
				m_SlipSpeedFP = defSpeedMax;

			if (m_showManage.m_state == CCPlayerShowManage.defSta_Stay)
				m_showManage.initState(CCPlayerShowManage.defSta_StayToGo);
			else if (m_showManage.m_state == CCPlayerShowManage.defSta_Normal)
				m_showManage.initState(CCPlayerShowManage.defSta_Go);
			else
			{
				if (m_showManage.m_state == CCPlayerShowManage.defSta_Go)
				{
					m_showManage.m_goCount = 1;
				}
			}

			m_audioManage.playPush();

			res = true;
		}

		return res;
	}

	/**
	 * In the air with m_isJump set, or once the leave-ground window has closed, a press can only
	 * start a slip trick: on a slip road, outside the jump animation and at least 0.3 after the
	 * previous trick. Grounded, or within that window, it jumps: vertical speed -420, a negative
	 * angle keeps three quarters (-20 becomes -15 degrees), any other is halved (20 becomes 10),
	 * and the landing speed loss is armed.
	 */
	public final boolean jump()// 跳跃,用于按钮
	{
		boolean res;
		res = false;
		if (!m_isBtnLock)
		{
			if (m_isAir && (m_isJump || !m_jumpDelay_Flag))
			{
				if (m_isAir && m_showManage.m_state != CCPlayerShowManage.defSta_Jump
						&& m_roadFlag == defRoad_Slip)
				{
					if (m_SlipJumpGapTime >= defJumpSlipChangeGap)
					{
						boolean isFirstSlip;
						int lastSlipIdx;

						isFirstSlip = false;
						lastSlipIdx = m_showManage.m_actFlagLast;

						m_SlipJumpGapTime = 0.0F;

						if (m_showManage.m_state != CCPlayerShowManage.defSta_Slip)
							isFirstSlip = true;

						m_showManage.m_state = CCPlayerShowManage.defSta_Slip;
						m_showManage.initState(CCPlayerShowManage.defSta_Slip);

						if (isFirstSlip)
						{
							// 随机选择滑行动作(1~4),避免与上次相同
							m_showManage.m_actFlag = CCToolKit.Random(4) + 1;
							// A repeat of the previous pick moves to the next value and 5 wraps to
							// 1; for example, last 4 and pick 4 gives 5, then 1.
							if (m_showManage.m_actFlag == lastSlipIdx)
								m_showManage.m_actFlag++;
							if (m_showManage.m_actFlag >= 5)
								m_showManage.m_actFlag = 1;

							m_showManage.m_actFlagLast = m_showManage.m_actFlag;
						}
						if (m_stageRunPtr.m_help.m_isLearnLevel)
							m_stageRunPtr.m_help.whenPrLandGrind();

						m_stageRunPtr.m_gameInf.addSlipItem(m_showManage.m_actFlag);

						res = true;
					}
				}
			}
			else
			{

				if (m_stageRunPtr.m_help.m_isLearnLevel)
					m_stageRunPtr.m_help.whenPrJump();

				m_JumpSpeedFP = defJumpSpeedBeg;

				m_isAir = true;

				m_BodyAngleWill = 0;
				if (m_SlipSpeedAngle < 0)
					m_SlipSpeedAngle -= m_SlipSpeedAngle >> 2;// 大坡速度再加成
				else
					m_SlipSpeedAngle >>= 1;

				m_showBodyAngleWill = 0;

				m_isJumpSubSpeed = true;
				m_isJump = true;

				m_showManage.initState(CCPlayerShowManage.defSta_Jump);

				if (m_SlipSpeedAngle < 0)
				{
					// 大坡有更华丽的跳跃动作
					if (CCToolKit.Random(2) == 1)
						m_showManage.m_actFlag = CCToolKit.Random(2) + 5;
				}

				m_audioManage.playJump();

				m_stageRunPtr.m_gameInf.addJumpItem(m_showManage.m_actFlag);

				m_SlipJumpGapTime = defJumpSlipChangeGap;
				m_jumpCount = 1;

				res = true;
			}
		}

		return res;
	}

	/**
	 * Scans four touch slots per frame: a down on a button presses it and records the finger, a
	 * drag keeps or drops it, an up releases it, and each event also goes to the pause button. The
	 * pending presses then fire pushSkateboard and jump; a press is cleared only when its action
	 * succeeded, so one made too early can still fire on a later frame while its press time lasts.
	 */
	public final void chkBtnTouch(float dt)
	{
		int i;
		int touchX, touchY;

		m_pushBtn.runPressDuration(dt);
		m_jumpBtn.runPressDuration(dt);

		CCMain.m_Input.ReadTouch();

		for (i = 0; i < 4; i++)
		{
			if (CCMain.m_Input.getTouchDownId(i) != -1)
			{
				touchX = CCMain.m_Input.getTouchDownX(i);
				touchY = CCMain.m_Input.getTouchDownY(i);

				if (m_pushBtn.isTouch(touchX, touchY, 0, 0))
				{
					m_pushBtn.actFlag = 1;
					m_pushBtn.setPress(defBtnPressTime);

					m_pushBtn.fingerId = i;

					// Touching push also starts the run but, unlike jump, still goes on to the
					// pause-button forwarding.
					if (m_flag == defStay)
						m_flag = defNormal;
				}
				else if (m_jumpBtn.isTouch(touchX, touchY, 0, 0))
				{
					m_jumpBtn.actFlag = 1;
					m_jumpBtn.setPress(defBtnPressTime);

					m_jumpBtn.fingerId = i;

					if (m_flag == defStay)
					{
						m_flag = defNormal;
						// A jump touch that starts the run skips both the pause button and the
						// touch-up check for this finger in this frame; its press still jumps below.
						continue;
					}
				}

				m_stageRunPtr.m_gameInf.onPauseBtnDown(i, touchX, touchY);
			}
			else if (CCMain.m_Input.getTouchMoveId(i) != -1)
			{
				touchX = CCMain.m_Input.getTouchMoveX(i, 0);
				touchY = CCMain.m_Input.getTouchMoveY(i, 0);

				// Dragging the push finger off the button deactivates it; dragging any finger onto
				// jump presses it, so sliding from push to jump jumps.
				if (i == m_pushBtn.fingerId)
				{
					if (!m_pushBtn.isTouch(touchX, touchY, 0, 0))
						m_pushBtn.actFlag = 0;
				}

				if (!m_jumpBtn.isTouch(touchX, touchY, 0, 0))
				{
					if (i == m_jumpBtn.fingerId)
						m_jumpBtn.actFlag = 0;
				}
				else if (m_jumpBtn.actFlag != 1)
				{
					m_jumpBtn.actFlag = 1;
					m_jumpBtn.setPress(defBtnPressTime);

					m_jumpBtn.fingerId = i;
				}

				m_stageRunPtr.m_gameInf.onPauseBtnMove(i, touchX, touchY);
			}

			if (CCMain.m_Input.getTouchUpId(i) != -1)
			{
				touchX = CCMain.m_Input.getTouchUpX(i);
				touchY = CCMain.m_Input.getTouchUpY(i);

				if (m_pushBtn.isTouch(touchX, touchY, 0, 0))
				{
					m_pushBtn.actFlag = 0;

					m_pushBtn.fingerId = -1;
				}
				if (m_jumpBtn.isTouch(touchX, touchY, 0, 0))
				{
					// A tap that began and ended between two reads still registers a press before
					// the release.
					if (m_jumpBtn.actFlag != 1)
					{
						m_jumpBtn.actFlag = 1;
						m_jumpBtn.setPress(defBtnPressTime);
					}

					m_jumpBtn.actFlag = 0;

					m_jumpBtn.fingerId = -1;
				}

				m_stageRunPtr.m_gameInf.onPauseBtnUp(i, touchX, touchY);
			}
		}

		if (m_pushBtn.m_isPress && pushSkateboard())
			m_pushBtn.clrPress();

		if (m_jumpBtn.m_isPress && jump())
			m_jumpBtn.clrPress();
	}

	// 负责与obstacle的动画显示有关
	public final void whenTouchObstacle()
	{
		// Lives stop at 0, and m_noDead is cleared for the result screen; runDead then waits for
		// the death animation.
		m_flag = defDead;
		m_stepCount = 0;

		m_isBtnLock = true;

		m_showManage.initState(CCPlayerShowManage.defSta_Dead);

		m_audioManage.playDead();

		m_lifeNum--;
		if (m_lifeNum < 0)
			m_lifeNum = 0;

		m_noDead = false;
		m_stageRunPtr.m_gameInf.updateHeart(m_lifeNum);
		m_stageRunPtr.m_gameInf.clrBuf();
	}

	/**
	 * Order matters: speeds are updated, the position moves, m_isAir is forced true, then
	 * chkPlayerPosition may land or kill the rider. Road type, sounds, animation, slope angle,
	 * finish and the jump window are all derived from that result.
	 */
	public void updataPosition(float dt)
	{
		int xSpeedFP, ySpeedFP;
		int xDis, yDis;

		// Components use the speed and angle left by the previous frame.
		xSpeedFP = CCToolKit.FPINTMult(m_SlipSpeedFP,
				CCToolKit.cosFPINT(m_SlipSpeedAngle));
		ySpeedFP = CCToolKit.FPINTMult(m_SlipSpeedFP,
				CCToolKit.sinFPINT(m_SlipSpeedAngle));

		boolean isAirOld;

		isAirOld = m_isAir;

		/****************************************** Y **************************************/
		if (m_isAir)
		{
			ySpeedFP += m_JumpSpeedFP;

			// Gravity is added after this frame's y speed was taken, so it shows from the next
			// frame on.
			m_JumpSpeedFP += defGSpeedInc * dt;
		}
		else
		{
			m_JumpSpeedFP = 0;

			// Grounded drag, then a downhill push when the angle is positive: at a positive angle
			// the net change is +90 per dt unit on sand and +50 on normal ground.
			if (m_roadFlag == defRoad_Slip)
				m_SlipSpeedFP += defSlipSpeedSub * dt;
			else
				m_SlipSpeedFP += defGroundSpeedSub * dt;

			// 若为大坡·再加速为推力
			if (m_SlipSpeedAngle > 0)
			{
				m_SlipSpeedFP += defGPushSpeedInc * dt;
			}

			if (m_isJumpSubSpeed)
			{
				m_isJumpSubSpeed = false;

				m_SlipSpeedFP *= defJumpSubSpeed;
			}
		}
		// Speed never drops below 160, so a rider that has started never stops on level ground.
		if (m_SlipSpeedFP < defSpeedMin)
			m_SlipSpeedFP = defSpeedMin;

		if (m_JumpSpeedFP > defJumpSpeedMax)
			m_JumpSpeedFP = defJumpSpeedMax;

		{
			m_oldXFP = m_xFP;
			m_oldYFP = m_yFP;

			{
				xDis = (int) (xSpeedFP * dt);

				yDis = (int) (ySpeedFP * dt);

				m_xFP += xDis;
				m_yFP += yDis;
				m_x = m_xFP >> 16;

				m_y = m_yFP >> 16;

				m_tempReadPathRes.m_resFlag = false;
				// Assume airborne; fixYSit clears this only on landing or wall contact.
				m_isAir = true;

				chkPlayerPosition();

				// A death during the path search aborts the rest of the update.
				if (m_flag == defDead)
				{
					return;
				}

				if (!m_tempReadPathRes.m_resFlag)
				{
					m_roadFlag = defRoad_Null;
				}
				else if (m_tempReadPathRes.m_attrPtr[3] == 1)
				{
					if (!m_isAir)
					{
						m_audioManage.playSilpIron();
						if (isAirOld == true)
							m_audioManage.playDownIron();
					}
					m_roadFlag = defRoad_Slip;
				}
				else
				{
					if (!m_isAir)
					{
						m_audioManage.playSilpNor();
						m_audioManage.m_SlipRateChangeTime += dt;

						if (m_audioManage.m_SlipRateChangeTime > 0.2F)
						{
							float speedRate = 0;

							// Sound rate scales with speed: 400 gives 2.0 and the floor of 160
							// gives 0.8.
							speedRate = ((float) m_SlipSpeedFP)
									/ ((float) defSpeedMax) * 2;

							m_audioManage.setSilpNor_Rate(speedRate);
						}

						if (isAirOld == true)
							m_audioManage.playDownNor();
					}

					m_roadFlag = defRoad_Normal;
				}

				if (m_isAir || m_flag != defNormal)
				{
					m_audioManage.clrSilp();
				}

				// 设置下滑时的动画
				if (!m_isAir && m_showManage.m_state != CCPlayerShowManage.defSta_Dead)
				{
					if (m_roadFlag == defRoad_Slip
							&& m_showManage.m_state != CCPlayerShowManage.defSta_Slip)
					{
						m_showManage.initState(CCPlayerShowManage.defSta_Slip);
					}
					else
						if (m_roadFlag == defRoad_Normal
								&& (isAirOld == true
										|| m_showManage.m_state == CCPlayerShowManage.defSta_Jump || m_showManage.m_state == CCPlayerShowManage.defSta_Slip))
						{
							m_showManage.initState(CCPlayerShowManage.defSta_DownShock);

							m_showBodyAngleWill = m_BodyAngle;
							m_showBodyAngleWill_changeLaterTime = 0.0F;
						}
				}

				if (isAirOld == true && m_isAir == false)
				{
					m_showBodyAngleWill = m_BodyAngle;
					m_showBodyAngleWill_changeLaterTime = 0.0F;
				}

				// 计算落地角度
				if (m_tempReadPathRes.m_resFlag)
				{
					if (m_JumpSpeedFP >= 0 || m_isAir == false)
					{
						fixForeSit(this.m_readPathIdx);
					}
				}

				// 计算地型角度·与实际角度
				{
					final float cAngleSub = 5;// 超过此角度差则立刻改变显示角度
					final float cBigLandWait = 0.2F;// 小角度差时的改变延迟

					// Body angle moves at 480 degrees per dt unit toward the target without
					// overshoot; with dt 0.02 it moves at most 9.6 degrees.
					if (m_BodyAngleWill > m_BodyAngle)
					{
						m_BodyAngle += defAngleSpeed * dt;
						if (m_BodyAngle > m_BodyAngleWill)
							m_BodyAngle = m_BodyAngleWill;
					}
					else if (m_BodyAngleWill < m_BodyAngle)
					{
						m_BodyAngle -= defAngleSpeed * dt;
						if (m_BodyAngle < m_BodyAngleWill)
							m_BodyAngle = m_BodyAngleWill;
					}

					// 大坡时立刻变化角度·小坡时的角度变化延迟
					if (m_BodyAngle > m_showBodyAngleWill + cAngleSub
							|| m_BodyAngle < m_showBodyAngleWill - cAngleSub)
					{
						m_showBodyAngleWill = m_BodyAngle;
						m_showBodyAngleWill_changeLaterTime = 0.0F;
					}
					else
					{
						m_showBodyAngleWill_changeLaterTime += dt;
						if (m_showBodyAngleWill_changeLaterTime > cBigLandWait)
						{
							m_showBodyAngleWill = m_BodyAngle;
							m_showBodyAngleWill_changeLaterTime = 0.0F;
						}
					}

					// The displayed angle follows at half that rate.
					if (m_showBodyAngleWill > m_showBodyAngle)
					{
						m_showBodyAngle += defAngleSpeed_ShowBody * dt;
						if (m_showBodyAngle > m_showBodyAngleWill)
							m_showBodyAngle = m_showBodyAngleWill;
					}
					else if (m_showBodyAngleWill < m_showBodyAngle)
					{
						m_showBodyAngle -= defAngleSpeed_ShowBody * dt;
						if (m_showBodyAngle < m_showBodyAngleWill)
							m_showBodyAngle = m_showBodyAngleWill;
					}
				}

				// The finish only takes effect on touchdown, so a finish crossed in mid-air waits
				// for landing.
				if (m_isComplete && !m_isAir)
				{
					m_flag = defPass;
					m_stepCount = 0;

					m_isBtnLock = true;

					m_showManage.initState(CCPlayerShowManage.defSta_Finish);

					m_audioManage.stopAll();
				}

				// 按跳跃决定是否在空中作用
				if (!m_isAir)
				{
					m_jumpDelay_Flag = false;
					m_isJump = false;
					m_jumpCount = 0;
				}
				else if (m_isAir)
				{
					// The first airborne frame opens the jump window.
					if (!isAirOld == true)
					{
						m_jumpDelay_Flag = true;
						m_jumpDelay_DT = 0.0F;
					}
					else
					{
						if (m_jumpDelay_Flag)
						{
							m_jumpDelay_DT += dt;
							if (m_jumpDelay_DT > defBtnPressTime)
							{
								m_jumpDelay_DT = 0.0F;
								m_jumpDelay_Flag = false;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Walks pieces from m_readPathIdx: a piece covering m_x with m_y no more than 64 px below its
	 * height range gets its surface read and passed to fixYSit. A Fix result replaces the stored
	 * best, otherwise the closer surface wins, and Touch stops at once. The walk ends at the first
	 * piece starting right of m_x, or at the path end, which sets defPass. Returns the last index
	 * tested, while m_readPathIdx becomes the first piece covering m_x.
	 */
	public int chkPlayerPosition()
	{
		int nowX, nowY;

		int idxTemp, idxCount, idxBuf;
		boolean readIdxFlag;
		int diffH;

		int pathLength;
		int[] nowPath;
		int[][] nowPathSet;

		nowPathSet = CCStageScript.m_pathAll[m_mapPtr.m_stageNum];
		nowPath = nowPathSet[m_readPathIdx];

		idxTemp = m_readPathIdx;
		idxCount = m_readPathIdx;
		idxBuf = m_readPathIdx;

		readIdxFlag = true;

		pathLength = CCStageScript.m_pathLengthAll[m_mapPtr.m_stageNum];
		// Large sentinel so the first surface read is always closer.
		diffH = 2147483647 - 65535;

		CCPieceAttrScript.m_readRes.m_attrPtr = null;

		while (true)
		{
			int sizeW, sizeH;

			sizeW = CCPieceAttrScript.attPieceSizeAll[nowPath[0]][0];
			sizeH = CCPieceAttrScript.attPieceSizeAll[nowPath[0]][1];

			nowX = nowPath[1];
			nowY = nowPath[2];

			if (m_x >= nowX && m_x <= nowX + sizeW)
			{
				if (readIdxFlag)
				{
					idxTemp = idxCount;
					readIdxFlag = false;
				}

				if (nowPath[0] >= 0 && (m_y <= nowY + sizeH + 64))
				{
					int yTemp;
					int tempRes;
					int tempDiffH;

					idxBuf = idxCount;

					nowY = CCPieceAttrScript.readPath(nowPath[0], nowX, nowY, m_x);
					if (nowY != -1)
					{
						yTemp = nowY;
						tempRes = fixYSit(yTemp, CCPieceAttrScript.m_readRes.m_attrPtr);

						// readPath gives a 16.16 height, compared directly with m_yFP.
						tempDiffH = yTemp - m_yFP;
						if (tempDiffH < 0)
							tempDiffH = -tempDiffH;

						if (tempRes == defRead_Fix || diffH > tempDiffH)
						{
							diffH = tempDiffH;

							m_tempReadPathRes.m_resFlag = true;
							m_tempReadPathRes.m_attrPtr = CCPieceAttrScript.m_readRes.m_attrPtr;
							m_tempReadPathRes.m_yRes = yTemp;

							m_tempReadPathRes.m_diffH = yTemp - m_yFP;
						}
						if (tempRes == defRead_Touch)
							break;
					}
				}
			}
			else
			{
				if (m_x < nowX)
					break;
			}

			idxCount++;
			if (idxCount < pathLength)
				nowPath = nowPathSet[idxCount];
			else
			{
				m_flag = defPass;
				m_stepCount = 0;
				m_isBtnLock = true;
				m_showManage.initState(CCPlayerShowManage.defSta_Finish);

				m_audioManage.stopAll();

				break;
			}
		}

		m_readPathIdx = idxTemp;

		return idxBuf;
	}

	// 依路径高度修正人物y位置
	// 返回 defRead_Null:未接触, defRead_Fix:落于路面, defRead_Touch:撞上障碍
	public final int fixYSit(int fixY_FP, int[] attrPtr)
	{
		int res;

		int sizeH_FP;

		res = defRead_Null;

		sizeH_FP = 64 << 16;
		if (attrPtr[0] == 2)
		{
			sizeH_FP = (attrPtr[7]) << 16;
		}

		if (m_JumpSpeedFP >= 0/* 下降时 */
				&& m_yFP >= fixY_FP - defFixY_TH_FP && m_yFP < fixY_FP + defFixY_BH_FP)
		{
			m_yFP = fixY_FP;
			m_y = m_yFP >> 16;

			m_isAir = false;

			res = defRead_Fix;
		}
		else if (m_yFP >= fixY_FP + defFixY_BH_FP && m_yFP < fixY_FP + sizeH_FP)
		{
			m_isAir = false;

			// On the ground jump speed is 0, so running into a step more than 12 px high is fatal.
			if (m_JumpSpeedFP <= 0)
			{
				whenTouchObstacle();
				return defRead_Touch;
			}
			else
			{
				if (m_oldYFP < fixY_FP)
				{
					m_yFP = fixY_FP;
					m_y = m_yFP >> 16;

					res = defRead_Fix;
				}
			}
		}

		if (attrPtr[1] == 1 && res == defRead_Fix)
		{
			res = defRead_Touch;

			whenTouchObstacle();
		}

		return res;
	}

	/**
	 * Samples the ground 12 px ahead along m_BodyAngle (x in pixels, y in 16.16), accepting a
	 * surface only from 30 px above to 64 px below the point. A point inside a piece body wins at
	 * once, otherwise the nearest surface is kept, and slot-1 surfaces are skipped. The slope in
	 * degrees from the feet surface becomes m_BodyAngleWill. Returns that height or -1.
	 */
	public final int fixForeSit(int findBegIdx)
	{
		int res;

		boolean touchFlag;
		int nowX, nowY, yRes;
		int xChk, yChkFP;
		int lastFarDis;
		int bufY;
		float resAngle;

		int idxCount;
		int pathLength;
		int[] nowPath;
		int[][] nowPathSet;

		nowPathSet = CCStageScript.m_pathAll[m_mapPtr.m_stageNum];
		nowPath = nowPathSet[findBegIdx];

		idxCount = findBegIdx;
		pathLength = CCStageScript.m_pathLengthAll[m_mapPtr.m_stageNum];

		touchFlag = false;

		// 身体前方的检查点
		xChk = m_x + (CCToolKit.cosFloat(m_BodyAngle) * defForeOffset >> 16);
		yChkFP = m_yFP + CCToolKit.sinFloat(m_BodyAngle) * defForeOffset;

		yRes = -1;
		bufY = -1;

		lastFarDis = 2147483647 - 65535;

		while (true)
		{
			int sizeW;
			int disBiggerSub, disSmallerSub;

			sizeW = CCPieceAttrScript.attPieceSizeAll[nowPath[0]][0];

			nowX = nowPath[1];
			nowY = nowPath[2];

			disBiggerSub = 64 << 16;
			disSmallerSub = 30 << 16;

			if (xChk >= nowX && xChk <= nowX + sizeW)
			{
				{
					int tempRes;

					yRes = CCPieceAttrScript.readPath(nowPath[0], nowX, nowY, xChk);
					if (yRes != -1)
					{
						// 检查点须在路面高度附近
						if (yChkFP >= yRes - disSmallerSub && yChkFP <= yRes + disBiggerSub)
						{
							tempRes = fixForeYSit(yRes, yChkFP, CCPieceAttrScript.m_readRes.m_attrPtr);
							if (tempRes == 2)
							{
								bufY = yRes;
								touchFlag = true;
								break;
							}
							else if (tempRes == 1)
							{
								int farDis = 0;
								farDis = yRes - yChkFP;
								if (farDis < 0)
									farDis = -farDis;

								if (lastFarDis > farDis)
								{
									bufY = yRes;
									lastFarDis = farDis;
									touchFlag = true;
								}
							}
						}
					}
				}
			}
			else
			{
				if (xChk < nowX)
					break;
			}

			idxCount++;
			if (idxCount < pathLength)
				nowPath = nowPathSet[idxCount];
			else
			{
				break;
			}
		}

		if (touchFlag)
		{
			// Example: a fore point 12 px ahead and 3 px lower gives atan(3/12), about 14 degrees,
			// positive because y grows downward.
			resAngle = (float) ((Math.atan(((float) (bufY - m_tempReadPathRes.m_yRes))
					/ (float) (xChk - m_x << 16))) * (180 / Math.PI));

			// 近乎垂直的地型不改变角度
			if (!(resAngle < -(90 - 20) && resAngle > -(90 + 20))
					&& !(resAngle > (90 - 20) && resAngle < (90 + 20)))
			{
				m_BodyAngleWill = resAngle;
				if (!m_isAir)
				{
					// Uses the smoothed body angle, not the new target, so the direction of motion
					// turns only as fast as the body does.
					m_SlipSpeedAngle = (int) (m_BodyAngle * (1 << 16));
				}
			}

			res = bufY;
		}
		else
			res = -1;
		yRes = res;

		return yRes;
	}

	/**
	 * Returns 0 for slot-1 surfaces, 2 when the point lies inside the body below the surface (64
	 * px deep, or slot 7 when slot 0 is 2), otherwise 1.
	 */
	public final int fixForeYSit(int fixY_FP, int chkYFP, int[] attrPtr)
	{
		int res;

		int sizeH_FP;

		sizeH_FP = 64 << 16;
		if (attrPtr[1] == 1)
			return 0;
		if (attrPtr[0] == 2)
		{
			sizeH_FP = (attrPtr[7]) << 16;
		}

		if (chkYFP >= fixY_FP && chkYFP < fixY_FP + sizeH_FP)
			res = 2;
		else
			res = 1;

		return res;
	}

	/**
	 * Pixel search used for spawning: among pieces from findBegIdx covering chkX whose height
	 * range, widened 30 px up and 64 down, holds chkY, returns the surface y nearest chkY, or -1.
	 * Distances of 65535 or more are never accepted.
	 */
	public final int fixPositionFromIdx(final int chkX, final int chkY, final int findBegIdx)
	{
		int res;

		int nowX, nowY, yRes;
		int xChk, yChk;
		int lastFarDis;

		int idxCount;
		int pathLength;
		int[] nowPath;
		int[][] nowPathSet;

		nowPathSet = CCStageScript.m_pathAll[m_mapPtr.m_stageNum];
		nowPath = nowPathSet[findBegIdx];

		idxCount = findBegIdx;
		pathLength = CCStageScript.m_pathLengthAll[m_mapPtr.m_stageNum];

		xChk = chkX;
		yChk = chkY;

		res = -1;
		yRes = -1;
		lastFarDis = 65535;

		while (true)
		{
			int sizeW, sizeH;

			sizeW = CCPieceAttrScript.attPieceSizeAll[nowPath[0]][0];
			sizeH = CCPieceAttrScript.attPieceSizeAll[nowPath[0]][1];

			nowX = nowPath[1];
			nowY = nowPath[2];

			if (xChk >= nowX && xChk <= nowX + sizeW)
			{
				if (yChk >= nowY - 30 && yChk <= nowY + sizeH + 64)
				{
					yRes = CCPieceAttrScript.readPath(nowPath[0], nowX, nowY, xChk);
					if (yRes != -1)
					{
						yRes >>= 16;

						int farDis = 0;
						farDis = yRes - yChk;
						if (farDis < 0)
							farDis = -farDis;

						if (farDis < lastFarDis)
						{
							lastFarDis = farDis;
							res = yRes;
						}
					}
				}
			}
			else
			{
				if (xChk < nowX)
					break;
			}

			idxCount++;
			if (idxCount < pathLength)
				nowPath = nowPathSet[idxCount];
			else
			{
				break;
			}
		}

		yRes = res;

		return yRes;
	}

	/**
	 * Reads one piece's surface at chkX without range checks and returns readPath's value
	 * unchanged.
	 */
	public final int fixPositionAtIdx(final int chkX, final int Index)
	{
		int res;

		final int[] nowPath;
		final int[][] nowPathSet;

		nowPathSet = CCStageScript.m_pathAll[m_mapPtr.m_stageNum];
		nowPath = nowPathSet[Index];

		int x1, y1;

		x1 = nowPath[1];
		y1 = nowPath[2];

		res = CCPieceAttrScript.readPath(nowPath[0], x1, y1, chkX);

		return res;
	}

	/**
	 * Step 0 waits for the death animation; with lives left it respawns through loadMemory, which
	 * sets defStay so the next run waits for a button. With none left it plays the level-over
	 * animation, and step 1 then opens the failed result menu.
	 */
	public final void runDead(float dt)
	{
		switch (m_stepCount)
		{
		default:
		{
			if (m_showManage.m_isComplete)
			{
				if (m_lifeNum > 0)
				{
					loadMemory();
				}
				else
				{
					m_stepCount = 1;
					m_showManage.m_charLevelOver.initBeg(false);
				}
			}
		}
			break;
		case 1:
		{
			if (!m_showManage.m_charLevelOver.m_isAlive)
				toResultMenu(false);
		}
			break;
		}
	}

	/**
	 * The rider's box is 36 px wide, centered on m_x, and 64 px tall above the feet. The scan
	 * starts at the map's read index and stops at the first cell more than 300 px ahead, relying
	 * on x order. Overlap uses strict comparisons, so boxes that only share an edge do not touch.
	 */
	public void touchSpecialPiece()
	{
		CCSpecialPieceCell[] cellQueue;
		int length, i;

		length = m_mapPtr.m_specialPieceMap.m_nowLength;
		cellQueue = m_mapPtr.m_specialPieceMap.m_cellQueue;

		int chkXEnd = m_x + 300;

		int sizeW = 36;
		int sizeH = 64;

		int x = m_x - (sizeW >> 1);
		int y = m_y - sizeH;

		boolean breakFlag;

		breakFlag = false;
		boolean touchFlag;

		// 顺序追踪不断往右产生的cell
		// 从记录读取位置开始至尽头
		for (i = m_mapPtr.m_specialPieceMap.m_readIdx; i < length; i++)
		{
			final CCSpecialPieceCell tempCell;
			int res;

			res = -1;

			tempCell = cellQueue[i];

			if (tempCell.m_x > chkXEnd)
				break;

			switch (tempCell.m_type)
			{
			default:
			{
				touchFlag = true;

				// 奖杯与星星须可接触时才检查
				if (tempCell.m_type == CCSpecialPieceCell.defType_Smile || tempCell.m_type == CCSpecialPieceCell.defType_Coin)
				{
					touchFlag = tempCell.isCanTouch();
				}

				if (touchFlag)
				{
					// 检查与人物碰撞框是否重叠
					if (!(tempCell.m_x + tempCell.m_TOX + tempCell.m_TOW <= x
							|| tempCell.m_x + tempCell.m_TOX >= x + sizeW
							|| tempCell.m_y + tempCell.m_TOY + tempCell.m_TOH <= y || tempCell.m_y
							+ tempCell.m_TOY >= y + sizeH))
					{
						res = tempCell.m_type;
					}
				}
			}
				break;
			}

			switch (res)
			{
			case CCSpecialPieceCell.defType_Smile:
			{
				tempCell.whenTouch(0, 0);

				m_stageRunPtr.m_gameInf.addCup();
			}
				break;
			case CCSpecialPieceCell.defType_Coin:
			{
				tempCell.whenTouch(m_mapPtr.m_mapShowBegX, m_mapPtr.m_mapShowBegY);

				m_stageRunPtr.m_gameInf.addStar();
			}
				break;
			case CCSpecialPieceCell.defType_MemoryPoint:
			{
				// Reaching the same checkpoint again does nothing; a new one stores its path index
				// from m_para and its position for loadMemory.
				if (m_memory.m_specialIdx != i)
				{
					m_memory.m_readPathIdx = tempCell.m_para;
					m_memory.m_specialIdx = i;

					m_memory.m_x = tempCell.m_x;
					m_memory.m_y = tempCell.m_y;

					m_stageRunPtr.m_gameInf.updateInfWithBuf();

					m_showManage.m_charCheckPoint.initBeg();

					tempCell.whenTouch(0, 0);
				}
			}
				break;
			case CCSpecialPieceCell.defType_FinishPoint:
			{
				// Only marks completion; updataPosition turns it into defPass once grounded.
				m_isComplete = true;
				m_isBtnLock = true;

				m_stageRunPtr.m_gameInf.updateInfWithBuf();
			}
				break;
			case CCSpecialPieceCell.defType_MovePiece:
			{
				// Death stops the scan so no later cell acts this frame.
				whenTouchObstacle();

				breakFlag = true;
			}
				break;
			case CCSpecialPieceCell.defType_UpArrow:
			{
				// Launches at -1000 with 200 forward speed and a reset angle; m_isJump sends air
				// presses to the slip-trick branch.
				m_isAir = true;
				m_isJump = true;
				m_JumpSpeedFP = defUpArrowSpeed;
				m_SlipSpeedFP = defUpArrowSpeedX;

				m_SlipSpeedAngle = 0;
				m_BodyAngleWill = 0;

				m_showManage.initState(CCPlayerShowManage.defSta_Jump);

				tempCell.whenTouch(0, 0);
			}
				break;
			}

			if (breakFlag)
				break;
		}
	}

	public void makeSmoke(float dt)
	{
		// The fire effect is ended each frame and restarted only during the push trick on normal
		// road or anywhere on slip road; otherwise normal road drops a smoke puff at the feet
		// every 0.3.
		m_showManage.endSmokeFire();
		if (!m_isAir)
		{
			if (m_roadFlag == defRoad_Normal && m_flag == defNormal)
			{
				if (m_showManage.m_state == CCPlayerShowManage.defSta_PushTrick)
					m_showManage.beginSmokeFire();
				else
				{
					m_smokeTime += dt;
					if (m_smokeTime > 0.3F)
					{
						m_smokeTime = 0;
						m_showManage.m_simpleAct.addElement(CCActDefine.actPlaySmoke, m_x, m_y, 3,
								0, 6, 2, 1);
					}
				}
			}
			else if (m_roadFlag == defRoad_Slip)
			{
				m_showManage.beginSmokeFire();
			}
		}
	}
	
	public void onToPause()
	{
		m_audioManage.clrSilp();
	}
	
	public void onToResume()
	{
		
	}

	/**
	 * A completed run reports whether at least 5 cups were taken, whether no death happened and
	 * whether the score reached the stage table; a failed run reports all three as false.
	 */
	public void toResultMenu(boolean isComplete)
	{
		int stage;

		stage = m_stageRunPtr.m_stage;
		if (isComplete)
		{
			m_stageRunPtr.m_resultMenu.initMenu(stage,
					true,
					m_stageRunPtr.m_gameInf.m_cupNum >= 5, m_noDead,
					m_stageRunPtr.m_gameInf.m_score >= CCStageScript.m_heightScoreTBL[stage]
					, m_stageRunPtr.m_gameInf.m_score, CCStageInf.m_bestScore[stage]);
		}
		else
		{
			m_stageRunPtr.m_resultMenu.initMenu(stage, false, false, false,
					false, m_stageRunPtr.m_gameInf.m_score, CCStageInf.m_bestScore[stage]);
		}
		m_stageRunPtr.m_resultMenu.openMenu();
	}
	
	/**
	 * True when the stored checkpoint index is 0.
	 */
	public boolean isFirstCheckPoint()
	{
		return m_memory.m_specialIdx == 0;
	}
}
