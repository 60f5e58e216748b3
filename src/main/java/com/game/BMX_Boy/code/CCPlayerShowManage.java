/*
 * Drives the player's on-screen animation as a small state machine. initState picks a state and a
 * random pose variant, run advances a float frame index by elapsed seconds and falls back to
 * defSta_Normal when a one-shot animation ends, and show draws the sprite for the current state
 * and frame relative to the camera origin. Position and angles are read from the owning CCPlayer
 * on every draw, so this class keeps only timing and pose. A jet-fire effect, a flying-apart death
 * animation and the check-point, go, level-over and simple-action helpers are advanced in run and
 * drawn in show on every frame, whatever the state.
 */
package com.game.BMX_Boy.code;

import com.rabbit.gbd.Gbd;

public class CCPlayerShowManage
{
	// 动画状态
	static final int defSta_Stay = 0;
	static final int defSta_Normal = 1;
	static final int defSta_Go = 2;
	public static final int defSta_Jump = 4;
	static final int defSta_Slip = 5;
	static final int defSta_StayToGo = 6;
	static final int defSta_Finish = 7;
	static final int defSta_Dead = 8;
	static final int defSta_PushTrick = 9;
	static final int defSta_DownShock = 10;

	// 有关死亡的动画
	static final int defDead_AngleSpeed_Body = 800;// 尸体翻转速度（角度/s）
	static final int defDead_AngleSpeed_Board = -300;// 滑板翻转速度（角度/s）

	// 有关烟尘的动画
	public static final int defSmokeFireOffsetY = -6;
	static final int defSmokeFireOffsetXL = -24;
	static final int defSmokeFireOffsetXR = 17;
	/**
	 * Horizontal fire offset for each m_actFlag value from 0 to 4, before rotation by the body
	 * angle; flag 0 also gets a second flame at defSmokeFireOffsetXL, drawn in showSmokeFire.
	 */
	static final int[] defSmokeFireOffsetX =
	{ defSmokeFireOffsetXR, -25, defSmokeFireOffsetXR, -18, 8 };

	// 其它
	public int m_state;// 当前状态
	public int m_actFlagLast;// 用于使下次滑动的动作与上次不同
	public int m_actFlag;// 动作下的标志位（如标识执行哪个动作）

	// 计时
	float m_actIdx_Float;
	int m_actIdx_Int;
	/**
	 * Extra loops of the Go animation before returning to Normal; initState and initDefault reset
	 * it to 0.
	 */
	int m_goCount;

	/**
	 * Set by the Finish and Dead states once their animation reaches its end, and cleared by
	 * initState.
	 */
	boolean m_isComplete;// 用于标识是否动作已经执行完毕

	// 烟尘动画参数
	public int m_actSmokeFireFlag;
	public float m_actSmokeFireIdx_Float;
	public int m_actSmokeFireIdx_Int;

	// 死亡动画参数
	float m_dead_bodyX;
	float m_dead_bodyY;
	float m_dead_boardX;
	float m_dead_boardY;
	float m_actIdx_dead_angleBody;
	float m_actIdx_dead_angleBoard;
	float m_actIdx_dead_board;
	float m_dead_speedX_body;
	float m_dead_speedY_body;
	float m_dead_speedX_board;
	float m_dead_speedY_board;

	// 管理的角色
	public final CCChar_CheckPoint m_charCheckPoint = new CCChar_CheckPoint();
	public final CCChar_Go m_charGo = new CCChar_Go();
	public final CCChar_LevelOver m_charLevelOver = new CCChar_LevelOver();
	final CCSimpleACTManage m_simpleAct = new CCSimpleACTManage(5);

	// 指向控制的角色
	final CCPlayer m_playerPtr;

	/**
	 * Keeps the owning player, whose position and angles every draw and initDead read, then resets
	 * all state.
	 */
	CCPlayerShowManage(CCPlayer player)
	{
		m_playerPtr = player;
		initDefault();
	}

	/**
	 * 初始化默认值.
	 */
	void initDefault()
	{
		// Resets the helpers and all animation counters; the state becomes 0 (defSta_Stay) and the
		// fire effect is switched off.
		m_charCheckPoint.initDefault();
		m_charGo.initDefault();
		m_charLevelOver.initDefault();
		m_simpleAct.init();
		m_state = 0;
		m_actFlagLast = 0;
		m_actFlag = 0;

		m_actIdx_Float = 0.0f;
		m_actIdx_Int = 0;
		m_isComplete = false;
		m_goCount = 0;

		endSmokeFire();
	}

	/**
	 * 初始化角色状态.
	 * 
	 * @param sta
	 *            角色状态.
	 */
	void initState(int sta)
	{
		// Every state change restarts the frame clock and clears completion, so entering the same
		// state again replays it from frame 0.
		m_actFlag = 0;
		m_actIdx_Float = 0.0f;
		m_actIdx_Int = 0;
		m_isComplete = false;
		m_goCount = 0;
		switch (sta)
		{
			case defSta_Jump:// 跳起
				// m_actFlag selects the jump variant; run and show use it to index the actPlayJump
				// tables.
				m_actFlag = CCToolKit.Random(5);
				break;
			case defSta_Slip:// 滑动
				// m_state still holds the previous state here because it is assigned only at the
				// end, so a first slip always uses pose 0 and only back-to-back slips are
				// randomised.
				if (m_state != defSta_Slip)
					m_actFlag = 0;
				else
				{
					m_actFlag = CCToolKit.Random(5);
					// A repeat of the last pose is bumped by one, wrapping from 5 to 0, so two
					// consecutive slips never show the same pose; e.g. last 2 and roll 2 gives 3.
					if (m_actFlag == m_actFlagLast)
					{
						m_actFlag++;
						if (m_actFlag >= 5)
							m_actFlag = 0;
					}
				}
				m_actFlagLast = m_actFlag;
				break;
			case defSta_PushTrick:// 漂亮花式
				// Trick poses use the same actPlaySlipPosture table as slips, starting at entry 1.
				m_actFlag = CCToolKit.Random(4) + 1;
				break;
			case defSta_Stay:// 停止
				endSmokeFire();
				break;
			case defSta_Dead:// 死亡
				// initDead snapshots the player's position and body angle into the death fields.
				initDead();
				endSmokeFire();
				break;
		}
		m_state = sta;
	}

	/**
	 * 角色状态轮询.
	 * 
	 * @param passTime
	 *            每轮轮询间的时间间隔.
	 */
	void run(float passTime)
	{
		switch (m_state)
		{
			case defSta_Stay:// 停止
				m_actIdx_Int = 0;
				break;
			case defSta_Normal:// 普通
				m_actIdx_Int = 0;
				break;
			case defSta_Go:// 向前移动
				// 20 frames per second over 6 frames: with passTime 0.05 the index gains 1 per
				// tick, so one loop lasts 6 ticks (0.3 s).
				m_actIdx_Float += 20.0f * passTime;
				if (m_actIdx_Float >= 6)
				{
					// Each remaining m_goCount restarts the loop; at zero, initState resets the
					// clock to 0, so the integer frame assigned below becomes 0 for the Normal
					// state.
					if (m_goCount > 0)
					{
						m_goCount--;
						m_actIdx_Float = 0.0f;
					} else
						initState(defSta_Normal);
				}
				m_actIdx_Int = (int) m_actIdx_Float;
				break;
			case defSta_StayToGo:// 是从静态变为Go状态的过渡动作
				// 10 frames per second over 8 frames, so the transition lasts 0.8 s before
				// switching to Normal.
				m_actIdx_Float += 10.0f * passTime;
				if (m_actIdx_Float >= 8)
					initState(defSta_Normal);
				m_actIdx_Int = (int) m_actIdx_Float;
				break;
			case defSta_Jump:// 跳起
				// Frame speed and length come from CCActDefine for each jump variant, so variants
				// can last different times.
				m_actIdx_Float += CCActDefine.actPlayJump_FrameTime[m_actFlag] * passTime;
				if (m_actIdx_Float >= CCActDefine.actPlayJump_Length[m_actFlag])
					initState(defSta_Normal);
				m_actIdx_Int = (int) m_actIdx_Float;
				break;
			case defSta_Slip:// 滑动
				m_actIdx_Int = 0;
				break;
			case defSta_Finish:// 到终点的完成状态
				m_actIdx_Float += 22.0f * passTime;
				// At 22 frames per second the index reaches 17 after about 0.77 s; it is then
				// pinned at 16 so the last frame stays on screen while m_isComplete reports the
				// end.
				if (m_actIdx_Float >= 17)
				{
					m_actIdx_Float = 16.0f;
					m_isComplete = true;
				}
				m_actIdx_Int = (int) m_actIdx_Float;
				break;
			case defSta_Dead:// 死亡
				runDead(passTime);
				break;
			case defSta_PushTrick:// 漂亮花式
				m_actIdx_Int = 0;
				break;
			case defSta_DownShock:// 掉入排水沟中状态
				// 20 frames per second over 4 frames, about 0.2 s, then back to Normal.
				m_actIdx_Float += 20.0f * passTime;
				if (m_actIdx_Float >= 4)
					initState(defSta_Normal);
				m_actIdx_Int = (int) m_actIdx_Float;
				break;
		}
		// The fire effect and the helper animations advance on every tick regardless of the
		// player's state.
		runSmokeFire(passTime);
		m_charCheckPoint.run(passTime);
		m_charGo.run(passTime);
		m_charLevelOver.run(passTime);
		m_simpleAct.run();
	}

	/**
	 * 显示角色.
	 * 
	 * @param beginX
	 *            显示的起始X坐标(游戏世界坐标).
	 * @param beginY
	 *            显示的起始Y坐标(游戏世界坐标).
	 */
	void show(int beginX, int beginY)
	{
		// 显示喷火烟尘
		showSmokeFire(beginX, beginY);

		// 显示角色对应的动画
		switch (m_state)
		{
			case defSta_Stay:
				// Each sprite is placed at the player's world position minus the camera origin and
				// rotated by m_showBodyAngle; the fire, drawn just before this switch, ends up
				// beneath it. Stay shows the first frame of the stay-to-go animation.
				Gbd.canvas.writeSprite(CCActDefine.actPlayStayToGo[0], m_playerPtr.m_x - beginX, m_playerPtr.m_y - beginY, 3, 1, 1, 1, 1, 1, 1,
						m_playerPtr.m_showBodyAngle, false, false);
				break;
			case defSta_Normal:
				Gbd.canvas.writeSprite(0, m_playerPtr.m_x - beginX, m_playerPtr.m_y - beginY, 3, 1, 1, 1, 1, 1, 1, m_playerPtr.m_showBodyAngle, false,
						false);
				break;
			case defSta_Go:
				Gbd.canvas.writeSprite(CCActDefine.actPlayGo[m_actIdx_Int], m_playerPtr.m_x - beginX, m_playerPtr.m_y - beginY, 3, 1, 1, 1, 1, 1, 1,
						m_playerPtr.m_showBodyAngle, false, false);
				break;
			case defSta_StayToGo:
				Gbd.canvas.writeSprite(CCActDefine.actPlayStayToGo[m_actIdx_Int], m_playerPtr.m_x - beginX, m_playerPtr.m_y - beginY, 3, 1, 1, 1, 1, 1,
						1, m_playerPtr.m_showBodyAngle, false, false);
				break;
			case defSta_Jump:
				Gbd.canvas.writeSprite(CCActDefine.actPlayJump[m_actFlag][m_actIdx_Int], m_playerPtr.m_x - beginX, m_playerPtr.m_y - beginY, 3, 1, 1, 1, 1,
						1, 1, m_playerPtr.m_showBodyAngle, false, false);
				break;
			case defSta_Slip:
				Gbd.canvas.writeSprite(CCActDefine.actPlaySlipPosture[m_actFlag], m_playerPtr.m_x - beginX, m_playerPtr.m_y - beginY, 3, 1, 1, 1, 1,
						1, 1, m_playerPtr.m_showBodyAngle, false, false);
				break;
			case defSta_Finish:
				Gbd.canvas.writeSprite(CCActDefine.actPlayFinish[m_actIdx_Int], m_playerPtr.m_x - beginX, m_playerPtr.m_y - beginY, 3, 1, 1, 1, 1, 1, 1,
						m_playerPtr.m_showBodyAngle, false, false);
				break;
			case defSta_Dead:
				// In the Dead state, the separated body and board are drawn instead of the player
				// sprite.
				showDead(beginX, beginY);
				break;
			case defSta_PushTrick:
				Gbd.canvas.writeSprite(CCActDefine.actPlaySlipPosture[m_actFlag], m_playerPtr.m_x - beginX, m_playerPtr.m_y - beginY, 3, 1, 1, 1, 1, 1,
						1, m_playerPtr.m_showBodyAngle, false, false);
				break;
			case defSta_DownShock:
				Gbd.canvas.writeSprite(CCActDefine.actPlayerDownShock[m_actIdx_Int], m_playerPtr.m_x - beginX, m_playerPtr.m_y - beginY, 3, 1, 1, 1, 1, 1,
						1, m_playerPtr.m_showBodyAngle, false, false);
				break;
		}

		// The helpers draw after the player so they appear on top; the simple actions take the
		// negated camera origin as their offset.
		m_charCheckPoint.show();
		m_charGo.show();
		m_charLevelOver.show();
		m_simpleAct.show(-beginX, -beginY);
	}

	// 死亡动画
	/**
	 * 初始化死亡动画.
	 */
	final void initDead()
	{
		m_isComplete = false;
		// The >>16 treats the sinFloat and cosFloat results as fixed point with 16 fraction bits,
		// placing the body 33 units from the board along the body's rotated up axis.
		m_dead_bodyX = m_playerPtr.m_x - ((CCToolKit.sinFloat(m_playerPtr.m_BodyAngle) * -33) >> 16);
		m_dead_bodyY = m_playerPtr.m_y + ((CCToolKit.cosFloat(m_playerPtr.m_BodyAngle) * -33) >> 16);
		m_dead_boardX = m_playerPtr.m_x;
		m_dead_boardY = m_playerPtr.m_y;
		m_actIdx_dead_angleBody = m_playerPtr.m_BodyAngle;
		m_actIdx_dead_angleBoard = m_playerPtr.m_BodyAngle;
		// Gravity later adds positive Y speed, so the negative Y speeds throw both pieces upward;
		// the body's X speed has a positive base and the board's a negative one, which sends them
		// apart.
		m_dead_speedX_body = CCToolKit.Random(100) + 150;
		m_dead_speedY_body = -(CCToolKit.Random(100) + 40);
		m_dead_speedX_board = -(CCToolKit.Random(120) + 30);
		m_dead_speedY_board = -(CCToolKit.Random(100) + 40);
		m_actIdx_Float = 0.0f;
		m_actIdx_dead_board = 0.0f;
	}

	/**
	 * 死亡动画轮询.
	 * 
	 * @param passTime
	 *            每轮轮询间的时间间隔.
	 */
	final void runDead(float passTime)
	{
		// Positions move by the current velocity before gravity is added, a simple Euler step.
		m_actIdx_dead_angleBody += defDead_AngleSpeed_Body * passTime;
		m_actIdx_dead_angleBoard += defDead_AngleSpeed_Board * passTime;
		m_dead_bodyX += m_dead_speedX_body * passTime;
		m_dead_bodyY += m_dead_speedY_body * passTime;
		m_dead_boardX += m_dead_speedX_board * passTime;
		m_dead_boardY += m_dead_speedY_board * passTime;
		// At 1000 units/s² and passTime 0.02, each speed grows by 20 per tick, so an upward speed
		// of -100 turns downward after 5 ticks.
		float gChange = 1000.0f * passTime;// 重力加速度带来的速度变化
		m_dead_speedY_body += gChange;
		// The animation is complete once the body is more than 200 and the board more than 150
		// below the player's current y.
		m_dead_speedY_board += gChange;

		// 直到死亡的角色跑出屏幕范围算做动画完成
		if ((m_dead_bodyY > (m_playerPtr.m_y + 200)) && (m_dead_boardY > (m_playerPtr.m_y + 150)))
			m_isComplete = true;
	}

	/**
	 * 显示死亡动画.
	 * 
	 * @param beginX
	 *            显示的起始X坐标(游戏世界坐标).
	 * @param beginY
	 *            显示的起始Y坐标(游戏世界坐标).
	 */
	final void showDead(int beginX, int beginY)
	{
		// Body and board are drawn as separate sprites, each at its own spinning angle.
		Gbd.canvas.writeSprite(131, m_dead_bodyX - beginX, m_dead_bodyY - beginY, 3, 1, 1, 1, 1, 1, 1, m_actIdx_dead_angleBody, false, false);
		Gbd.canvas.writeSprite(132, m_dead_boardX - beginX, m_dead_boardY - beginY, 3, 1, 1, 1, 1, 1, 1, m_actIdx_dead_angleBoard, false, false);
	}

	// ↓烟尘动画
	/**
	 * 开始喷火.
	 */
	final void beginSmokeFire()
	{
		m_actSmokeFireFlag = 1;
	}

	/**
	 * 结束喷火.
	 */
	final void endSmokeFire()
	{
		m_actSmokeFireFlag = 0;
	}

	/**
	 * 喷火轮询.
	 * 
	 * @param passTime
	 *            每轮轮询间的时间间隔.
	 */
	final void runSmokeFire(float passTime)
	{
		// The effect is animated only while it is on; entering Dead switches it off here as well
		// as in initState.
		if (m_actSmokeFireFlag == 1)
		{
			if (m_state == defSta_Dead)// 如果死亡状态则关闭喷火
				m_actSmokeFireFlag = 0;
			else
			{
				// 20 frames per second over 10 frames loops every 0.5 s; resetting to 0 instead of
				// subtracting 10 drops any overshoot.
				m_actSmokeFireIdx_Float += 20.0f * passTime;
				if (m_actSmokeFireIdx_Float >= 10)
					m_actSmokeFireIdx_Float = 0.0f;
				m_actSmokeFireIdx_Int = (int) m_actSmokeFireIdx_Float;
			}
		}
	}

	/**
	 * 显示喷火图片.
	 * 
	 * @param beginX
	 *            显示的起始X坐标(游戏世界坐标).
	 * @param beginY
	 *            显示的起始Y坐标(游戏世界坐标).
	 */
	final void showSmokeFire(int beginX, int beginY)
	{
		int sitX;// 喷火烟尘的偏移位置X
		int sitY;// 喷火烟尘的偏移位置Y

		int extraFireIdx = m_actSmokeFireIdx_Int;
		if (m_actSmokeFireFlag == 1)
		{
			// In this branch m_actFlag indexes defSmokeFireOffsetX; values of 10 or more draw the
			// fire at the player's origin with no offset.
			if (m_actFlag < 10)
			{
				// 跳去动作的火焰烟尘和其它动作稍有差异，另外起始位置稍微偏移下
				if (m_actFlag == 0)
				{
					// The second flame runs 3 frames ahead of the first, wrapped into 0 to 9; e.g.
					// index 8 gives 11, which wraps to 1.
					extraFireIdx += 3;
					if (extraFireIdx >= 10)
						extraFireIdx -= 10;
					// Rotates the offset (defSmokeFireOffsetXL, defSmokeFireOffsetY) by the shown
					// body angle: x' = ox*cos - oy*sin and y' = ox*sin + oy*cos, with >>16
					// removing the fixed-point scale.
					sitX = ((defSmokeFireOffsetXL * CCToolKit.cosFloat(m_playerPtr.m_showBodyAngle)) - (defSmokeFireOffsetY * (CCToolKit
							.sinFloat(m_playerPtr.m_showBodyAngle)))) >> 16;
					sitY = ((defSmokeFireOffsetXL * CCToolKit.sinFloat(m_playerPtr.m_showBodyAngle)) + (defSmokeFireOffsetY * (CCToolKit
							.cosFloat(m_playerPtr.m_showBodyAngle)))) >> 16;

					// The offset is rotated by m_showBodyAngle, while the sprite itself is rotated
					// by m_BodyAngle.
					Gbd.canvas.writeSprite(CCActDefine.actPlayFire[extraFireIdx], m_playerPtr.m_x - beginX + sitX, m_playerPtr.m_y - beginY + sitY, 3, 1, 1, 1, 1,
							1, 1, m_playerPtr.m_BodyAngle, false, false);
				}

				sitX = ((defSmokeFireOffsetX[m_actFlag] * CCToolKit.cosFloat(m_playerPtr.m_showBodyAngle)) - (defSmokeFireOffsetY * (CCToolKit
						.sinFloat(m_playerPtr.m_showBodyAngle)))) >> 16;
				sitY = ((defSmokeFireOffsetX[m_actFlag] * CCToolKit.sinFloat(m_playerPtr.m_showBodyAngle)) + (defSmokeFireOffsetY * (CCToolKit
						.cosFloat(m_playerPtr.m_showBodyAngle)))) >> 16;
				Gbd.canvas.writeSprite(CCActDefine.actPlayFire[m_actSmokeFireIdx_Int], m_playerPtr.m_x - beginX + sitX, m_playerPtr.m_y - beginY + sitY, 3,
						1, 1, 1, 1, 1, 1, m_playerPtr.m_BodyAngle, false, false);
			} else
				Gbd.canvas.writeSprite(CCActDefine.actPlayFire[m_actSmokeFireIdx_Int], m_playerPtr.m_x - beginX, m_playerPtr.m_y - beginY, 3, 1, 1, 1, 1,
						1, 1, m_playerPtr.m_BodyAngle, false, false);
		}
	}
}
