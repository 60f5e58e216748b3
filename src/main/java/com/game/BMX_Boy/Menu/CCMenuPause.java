/*
 * Runs the pause overlay for a stage in play. openMenu arms it, run polls touch and the back key
 * once per frame and acts on a released button, and show draws a dark strip, the world and stage
 * numbers, and the buttons. Resume, music, sound and help take effect at once. Restart and
 * return-to-menu only store their choice in m_result and start a fade to black; fadeOutCompleted
 * carries them out when the fade ends. m_isPause gates both run and show, and a non-negative
 * m_result stops run from reading input while the fade plays.
 */
package com.game.BMX_Boy.Menu;

import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.MoreGames.API.CCHomeAdsInterface;
import com.game.BMX_Boy.code.CCButton;
import com.game.BMX_Boy.code.CCMusicPlay;
import com.game.BMX_Boy.code.CCStageRun;
import com.game.BMX_Boy.code.CCToolKit;
import com.game.BMX_Boy.root.CCMain;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;
import com.rabbit.gbd.graphics.action.OnActionCompleted;

public class CCMenuPause implements OnActionCompleted {
	/**
	 * No button chosen; also the m_result value that lets run keep reading input.
	 */
	public static final int defBtn_Null = -1;

	/**
	 * Indices into m_btn and values of m_result; defBtn_Num is the array length.
	 */
	public static final int defBtn_Resume = 0;
	public static final int defBtn_Restart = 1;
	public static final int defBtn_toMenu = 2;
	public static final int defBtn_Music = 3;
	public static final int defBtn_Sound = 4;
	public static final int defBtn_Help = 5;
	public static final int defBtn_Num = 6;

	// Digit sprites for the stage and world numbers
	public static final int[] act_num = { 567, 568, 569, 570, 571, 572, 573, 574,
			575, 576 };

	public boolean m_isPause = false;
	final CCButton[] m_btn = new CCButton[defBtn_Num];
	final CCStageRun m_targetPtr;

	/**
	 * The two numbers are 1-based, for display only; m_result holds the deferred Restart or toMenu
	 * choice.
	 */
	int m_stageNum, m_worldNum, m_result;
	/**
	 * Set when music is switched back on; the next call to run restarts the game track before it
	 * reads input.
	 */
	boolean m_isPlayMusic;

	// Menu Ads
	public final RelativeLayout.LayoutParams m_LayoutMenu;

	/**
	 * Creates the buttons once; their images and positions are set by setMenu each time the menu
	 * opens.
	 */
	public CCMenuPause(CCStageRun p) {
		m_targetPtr = p;
		for (int i = 0; i < defBtn_Num; i++) { m_btn[i] = new CCButton(); }
		
		// Menu Ads
		m_LayoutMenu = new RelativeLayout.LayoutParams(//
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Pins the ad to the top of its parent.
		m_LayoutMenu.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
	}

	/**
	 * stage is a 0-based global index: world = quotient + 1 and stage = remainder + 1, so index 0
	 * shows world 1, stage 1.
	 */
	void setMenu(int stage) {
		m_stageNum = stage % CCMenuSelectStage.defWorldStageNum + 1;
		m_worldNum = stage / CCMenuSelectStage.defWorldStageNum + 1;

		// The three wide buttons stack at y 94, 158 and 222, 64 apart; the three 48-pixel buttons
		// sit in one row at y 280.
		m_btn[defBtn_Resume].actDepth = 5;
		m_btn[defBtn_Resume].setBtn(563, 497, 563, 0);
		m_btn[defBtn_Resume].setPosition(192, 94, 150, 48, 75, 24);

		m_btn[defBtn_Restart].actDepth = 5;
		m_btn[defBtn_Restart].setBtn(564, 497, 564, 0);
		m_btn[defBtn_Restart].setPosition(192, 158, 150, 48, 75, 24);

		m_btn[defBtn_toMenu].actDepth = 5;
		m_btn[defBtn_toMenu].setBtn(565, 497, 565, 0);
		m_btn[defBtn_toMenu].setPosition(192, 222, 150, 48, 75, 24);

		m_btn[defBtn_Music].actDepth = 5;
		m_btn[defBtn_Music].setBtn(498, 501, 502, 0);
		m_btn[defBtn_Music].setPosition(192, 280, 48, 48, 0, 0);
		
		m_btn[defBtn_Sound].actDepth = 5;
		m_btn[defBtn_Sound].setBtn(499, 501, 503, 0);
		m_btn[defBtn_Sound].setPosition(246, 280, 48, 48, 0, 0);
		
		m_btn[defBtn_Help].actDepth = 5;
		m_btn[defBtn_Help].setBtn(500, 501, 500, 0);
		m_btn[defBtn_Help].setPosition(304, 280, 48, 48, 0, 0);
	}

	public void openMenu(int stage) {
		// Game Open
		m_isPause = true;

		// Clears a choice left over from an earlier pause, so run accepts input again.
		m_result = defBtn_Null;
		m_isPlayMusic = false;

		// Set Menu
		setMenu(stage);

		// Music and Sound
		if (Gbd.audio.getMusicEnable()) {
			// Flag 2 is the same value run sets when it switches music or sound off.
			m_btn[defBtn_Music].actFlag = CCButton.defBtnFlag_Nor;
		} else
			m_btn[defBtn_Music].actFlag = 2;

		if (Gbd.audio.getSoundEnable()) {
			m_btn[defBtn_Sound].actFlag = CCButton.defBtnFlag_Nor;
		} else
			m_btn[defBtn_Sound].actFlag = 2;

		// Drops any pressed highlight left over from the last time the menu was open.
		for (int i = 0; i < defBtn_Num; i++) { m_btn[i].actFlagBuf = CCButton.defBtnFlag_Nor; }

		if (CCHomeAdsInterface.getAdView() != null) {
			if (!CCHomeAdsInterface.getAdView().isAdVisible()) {
				CCHomeAdsInterface.getAdView().setAdVisible(true);
			}

			// The ad's left margin comes from the ad view's m_adRightOffset; the layout rule set
			// in the constructor keeps it at the top.
			m_LayoutMenu.setMargins(
					CCHomeAdsInterface.getAdView().m_adRightOffset, 0, 0, 0);
			CCHomeAdsInterface.getAdView().setAdView_WithLayout(
					m_LayoutMenu);
		}
	}

	public void run(float delta) {
		if (!m_isPause)
			return;
		// Music is restarted here, at the start of the frame after the toggle, rather than inside
		// the switch below.
		if (m_result < 0) {
			if (m_isPlayMusic) {
				m_isPlayMusic = false;

				CCMusicPlay.stopMusic();
				CCMusicPlay.playMusic(CCMusicPlay.defIdx_Game, true);
			}
		} else
			return;

		// Key-multiTouch
		int res = defBtn_Null;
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

		// Checked last, so a release overrides a down or move from the same frame.
		if (CCMain.m_Input.getTouchUpId(0) != -1) {
			touchX = CCMain.m_Input.getTouchUpX(0);
			touchY = CCMain.m_Input.getTouchUpY(0);
			touchMode = CCButton.defTouchTyp_Up;
		}

		// Down or move highlights only the button under the finger and clears the others. A
		// release fires the button under it even if it was not highlighted; if two buttons
		// overlap, the higher index wins.
		for (int i = 0; i < defBtn_Num; i++) {
			if (touchMode == CCButton.defTouchTyp_Down || touchMode == CCButton.defTouchTyp_Move) {
				if (m_btn[i].isTouch(touchX, touchY, 0, 0)) {
					m_btn[i].actFlagBuf = CCButton.defBtnFlag_Pr;
				} else
					m_btn[i].actFlagBuf = CCButton.defBtnFlag_Nor;
			} else if (touchMode == CCButton.defTouchTyp_Up) {
				if (m_btn[i].isTouch(touchX, touchY, 0, 0)) {
					m_btn[i].actFlagBuf = CCButton.defBtnFlag_Nor;
					res = i;
				}
			}
		}

		// Back acts as Resume and overrides any button released in the same frame.
		if (CCMain.m_keyInput.isKeyUp()) {
			if (CCMain.m_keyInput.getKeyUpCode() == KeyEvent.KEYCODE_BACK) {
				res = defBtn_Resume;
			}
		}

		// Result
		if (res >= 0) {
			Gbd.audio.playSound(2, 1);
		}

		switch (res) {
		case defBtn_Resume:
			// Resume needs no fade: the pause ends at once and the stage runner and player are
			// told to resume.
			m_isPause = false;
			
			m_targetPtr.onResume_AdMove();
			m_targetPtr.m_player.onToResume();
			break;
		case defBtn_toMenu:
			m_result = defBtn_toMenu;
			closeView();
			break;
		case defBtn_Restart:
			m_result = defBtn_Restart;
			closeView();
			break;
		case defBtn_Music: {
			// Turning music off stops it at once; turning it on only sets m_isPlayMusic, and the
			// next run restarts the game track.
			Gbd.audio.setMusicEnable(!Gbd.audio.getMusicEnable());
			if (Gbd.audio.getMusicEnable()) {
				m_btn[defBtn_Music].actFlag = CCButton.defBtnFlag_Nor;
				m_isPlayMusic = true;
			} else {
				m_btn[defBtn_Music].actFlag = 2;
				CCMusicPlay.stopMusic();
			}
		}
			break;
		case defBtn_Sound: {
			Gbd.audio.setSoundEnable(!Gbd.audio.getSoundEnable());
			if (Gbd.audio.getSoundEnable()) {
				m_btn[defBtn_Sound].actFlag = CCButton.defBtnFlag_Nor;
			} else
				m_btn[defBtn_Sound].actFlag = 2;
		}
			break;
		case defBtn_Help: {
			m_targetPtr.m_help.openBigHelp();
		}
			break;
		}
	}

	public void show() {
		if (!m_isPause)
			return;
		int i = 0;

		// Tiles sprite 578 every 32 px, 17 copies from x 0 to 512.
		for (i = 0; i < 534; i += 32) {
			Gbd.canvas.writeSprite(578, i, 0, 5);
		}

		Gbd.canvas.writeSprite(566, 200, 61, 5);
		CCToolKit.showNum(act_num, m_stageNum, 320, 61, 24, 2, 5, 0);

		Gbd.canvas.writeSprite(577, 338, 61, 5);
		CCToolKit.showNum(act_num, m_worldNum, 383, 61, 24, 2, 5, 0);

		for (i = 0; i < defBtn_Num; i++) {
			m_btn[i].show();
			// A pressed button also gets its second image drawn over it at the same depth.
			if (m_btn[i].actFlagBuf == CCButton.defBtnFlag_Pr) {
				Gbd.canvas.writeSprite(m_btn[i].actName[1], m_btn[i].x,
						m_btn[i].y, m_btn[i].actDepth);
			}
		}
	}

	void closeView() {
		// Registers this object so that fadeOutCompleted runs when the fade ends.
		Gbd.canvas.setCompletionListener(this);
		Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 0, 0.3f);
	}

	@Override
	public void fadeInCompleted() {
		
	}

	@Override
	public void fadeOutCompleted() {
		// Ends the pause first. toMenu opens the stage-select menu at the current stage and makes
		// it the active object; Restart re-initialises the same stage.
		m_isPause = false;
		switch (m_result) {
		case defBtn_toMenu:
			m_targetPtr.m_targetPtr.cMenuSelect.openMenu(CCMenuSelect.defSel_Stage, m_targetPtr.m_stage);
			m_targetPtr.m_targetPtr.setObject(m_targetPtr.m_targetPtr.cMenuSelect);
			break;
		case defBtn_Restart:
			m_targetPtr.initStage(m_targetPtr.m_stage);
			break;
		}
	}
}
