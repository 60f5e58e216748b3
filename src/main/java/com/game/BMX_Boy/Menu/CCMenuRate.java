/*
 * Shows a prompt asking the player to rate the game. isOpenMenu decides whether to show it,
 * openMenu lays out the three buttons, run handles touch and the back key, and show draws the
 * dialog. Rate opens the rating screen and saves CCToolKit.m_isRate; Don't Show saves the same
 * flag without opening anything; Later sets m_isLate, which holds only for this instance. The
 * static m_time counts up through updateTime and spaces the prompts out after the first.
 */
package com.game.BMX_Boy.Menu;

import android.view.KeyEvent;

import com.MoreGames.API.CCHomeAdsInterface;
import com.game.BMX_Boy.CCGameRenderer;
import com.game.BMX_Boy.code.CCButton;
import com.game.BMX_Boy.code.CCRecord;
import com.game.BMX_Boy.code.CCStageInf;
import com.game.BMX_Boy.code.CCStageRun;
import com.game.BMX_Boy.code.CCToolKit;
import com.game.BMX_Boy.root.CCMain;
import com.rabbit.gbd.Gbd;

public class CCMenuRate {
	static final int defBaseSitX = 117;
	static final int defBaseSitY = 4;
	/**
	 * Vertical offset added to every y coordinate of the dialog.
	 */
	int m_BaseOffsetY;

	/**
	 * Total passed stages needed before the first prompt, and the time that must pass before a
	 * prompt is shown again.
	 */
	static final int defFirstRateStageNum = 15;
	static final int defRateGapTime = 600;

	static final int defBtn_Rate = 0;
	static final int defBtn_Late = 1;
	static final int defBtn_DontShow = 2;
	static final int defBtnNum = 3;

	/**
	 * Static, so it keeps counting across instances; the constructor resets it to 0.
	 */
	public static float m_time;

	final CCButton[] m_Btn = new CCButton[defBtnNum];
	public boolean m_isAlive;

	boolean m_isLate;

	final CCStageRun m_targetPtr;

	public CCMenuRate(CCStageRun p) {
		m_targetPtr = p;
		m_isAlive = false;
		m_isLate = false;
		m_time = 0;

		for (int i = 0; i < defBtnNum; i++) {
			m_Btn[i] = new CCButton();
		}
	}

	public void openMenu() {
		m_isAlive = true;

		if (CCHomeAdsInterface.getAdView().isSuccessRecAd()) {
			m_BaseOffsetY = 0;
		} else
			m_BaseOffsetY = 40;

		m_BaseOffsetY = 40;

		// The three 128x40 buttons share one row, starting at x 63 and 140 apart, 200 px below the
		// dialog top.
		m_Btn[defBtn_Rate].actDepth = 5;
		m_Btn[defBtn_Rate].setBtn(664, 634, 664, 0);
		m_Btn[defBtn_Rate].setPosition(63, m_BaseOffsetY + defBaseSitY + 200,
				128, 40, 0, 0);
		m_Btn[defBtn_Rate].actFlagBuf = CCButton.defBtnFlag_Nor;

		m_Btn[defBtn_Late].actDepth = 5;
		m_Btn[defBtn_Late].setBtn(665, 634, 665, 0);
		m_Btn[defBtn_Late].setPosition(203, m_BaseOffsetY + defBaseSitY + 200,
				128, 40, 0, 0);
		m_Btn[defBtn_Late].actFlagBuf = CCButton.defBtnFlag_Nor;

		m_Btn[defBtn_DontShow].actDepth = 5;
		m_Btn[defBtn_DontShow].setBtn(666, 634, 666, 0);
		m_Btn[defBtn_DontShow].setPosition(343,
				m_BaseOffsetY + defBaseSitY + 200, 128, 40, 0, 0);
		m_Btn[defBtn_DontShow].actFlagBuf = CCButton.defBtnFlag_Nor;
	}

	public void run(float delta) {
		if (!m_isAlive)
			return;

		int i;

		// Key-multiTouch
		int res = -1;
		int touchX = -1, touchY = -1, touchMode = CCButton.defTouchTyp_Null;

		CCMain.m_keyInput.ReadKeyCode();
		CCMain.m_Input.ReadTouch();

		if (CCMain.m_Input.getTouchDownId(0) != -1) {
			touchX = CCMain.m_Input.getTouchDownX(0);
			touchY = CCMain.m_Input.getTouchDownY(0);
			touchMode = CCButton.defTouchTyp_Down;
		} else if (CCMain.m_Input.getTouchMoveId(0) != -1) {
			touchX = CCMain.m_Input.getTouchMoveX(0, 0);
			touchY = CCMain.m_Input.getTouchMoveY(0, 0);
			touchMode = CCButton.defTouchTyp_Move;
		}

		if (CCMain.m_Input.getTouchUpId(0) != -1) {
			touchX = CCMain.m_Input.getTouchUpX(0);
			touchY = CCMain.m_Input.getTouchUpY(0);
			touchMode = CCButton.defTouchTyp_Up;
		}

		for (i = 0; i < defBtnNum; i++) {
			if (touchMode == CCButton.defTouchTyp_Down || touchMode == CCButton.defTouchTyp_Move) {
				if (m_Btn[i].isTouch(touchX, touchY, 0, 0)) {
					m_Btn[i].actFlagBuf = CCButton.defBtnFlag_Pr;
				} else
					m_Btn[i].actFlagBuf = CCButton.defBtnFlag_Nor;
			} else if (touchMode == CCButton.defTouchTyp_Up) {
				if (m_Btn[i].isTouch(touchX, touchY, 0, 0)) {
					m_Btn[i].actFlagBuf = CCButton.defBtnFlag_Nor;
					res = i;
				}
			}
		}

		if (CCMain.m_keyInput.isKeyUp()) {
			if (CCMain.m_keyInput.getKeyUpCode() == KeyEvent.KEYCODE_BACK) {
				// Back counts as Later.
				res = defBtn_Late;
			}
		}

		if (res < 0)
			return;
		// Result
		Gbd.audio.playSound(2, 1);

		// Any result closes the dialog, even when no case matches.
		m_isAlive = false;
		switch (res) {
		case defBtn_Rate:
			CCGameRenderer.rate();
			// Once m_isRate is set, isOpenMenu returns false from then on; SaveInf is called right
			// after it is set.
			CCToolKit.m_isRate = true;
			CCRecord.SaveInf();
			break;
		case defBtn_Late:
			// Only kept on this object and not saved, so a new CCMenuRate can prompt again.
			m_isLate = true;
			break;
		case defBtn_DontShow:
			CCToolKit.m_isRate = true;
			CCRecord.SaveInf();

			break;
		}
	}

	public void show() {
		if (!m_isAlive)
			return;

		int i = 0;

		Gbd.canvas.writeSprite(603, defBaseSitX, m_BaseOffsetY + defBaseSitY,
				4);

		Gbd.canvas
				.writeSprite(662, 28 + 104, m_BaseOffsetY + defBaseSitY + 42, 5);
		Gbd.canvas
				.writeSprite(661, 195 + 144, m_BaseOffsetY + defBaseSitY + 20, 5);
		Gbd.canvas
				.writeSprite(663, 4 + 136, m_BaseOffsetY + defBaseSitY + 106, 5);

		for (i = 0; i < defBtnNum; i++) {
			m_Btn[i].show();

			if (m_Btn[i].actFlagBuf == CCButton.defBtnFlag_Pr) {
				Gbd.canvas.writeSprite(m_Btn[i].actName[1], m_Btn[i].x,
						m_Btn[i].y, m_Btn[i].actDepth);
			}
		}
	}

	/**
	 * Adds up the passed stages over all worlds. Below 15 the answer is false. At exactly 15,
	 * m_time jumps to 600, so the prompt shows at once; above 15 it needs m_time of at least 600.
	 * For example, a total of 16 with m_time at 300 gives false.
	 */
	public boolean isOpenMenu() {
		if (CCToolKit.m_isRate || m_isLate)
			return false;

		int num = 0;

		for (int i = 0; i < CCMenuSelectWorld.defWorldNum; i++) {
			num += CCStageInf.m_worldStagePassNum[i];
		}

		if (num < defFirstRateStageNum)
			return false;

		if (num == defFirstRateStageNum) {
			m_time = defRateGapTime;
		}

		if (m_time < defRateGapTime)
			return false;

		return true;
	}

	/**
	 * Adds delta only while m_time is below 1200, so the count stops just past twice the gap, in
	 * the same units as delta.
	 */
	public static void updateTime(float delta) {
		if (m_time < defRateGapTime * 2) {
			m_time += delta;
		}
	}
}
