/*
 * Runs the world- and stage-selection screen as a CCObject: onUpdate calls run and then show each
 * frame. It holds both sub-menus, and m_type picks the active one. m_isViewLock blocks input while
 * a fade plays: openMenu and closeView set it, and fadeInCompleted clears it. Choosing a world
 * switches to the stage menu, and Back from the stage menu returns to the world menu, both without
 * a fade. Choosing a stage, or Back from the world menu, fades out; fadeOutCompleted then starts
 * the stage or returns to the main menu.
 */
package com.game.BMX_Boy.Menu;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.BMX_Boy.code.CCMakeEatContinue;
import com.game.BMX_Boy.code.CCMusicPlay;
import com.game.BMX_Boy.code.CCStageInf;
import com.game.BMX_Boy.root.CCMain;
import com.game.BMX_Boy.root.CCObject;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;
import com.rabbit.gbd.graphics.action.OnActionCompleted;

public class CCMenuSelect implements CCObject, OnActionCompleted {
	public static final int defSel_World = 0;
	public static final int defSel_Stage = 1;

	boolean m_isViewLock;
	final CCMenuSelectWorld m_selWorld = new CCMenuSelectWorld();
	final CCMenuSelectStage m_selStage = new CCMenuSelectStage();

	final CCMain m_targetPtr;
	int m_type;

	public CCMenuSelect(CCMain p) {
		m_targetPtr = p;
	}

	public void openMenu(int type, int stage) {
		// Limits the index to 0..89 before it is split into world and page.
		if (stage < 0)
			stage = 0;
		if (stage >= 90)
			stage = 89;

		CCMusicPlay.playMusic(CCMusicPlay.defIdx_Menu, true);

		CCMain.m_Input.closeMulti();
		CCMain.m_keyInput.ReadKeyCode();

		m_isViewLock = true;
		Gbd.canvas.setCompletionListener(this);
		Gbd.canvas.loadText("scr_menu_select.tex", 0, 0);
		Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 0, 0.3f);

		m_type = type;
		switch (m_type) {
		case defSel_Stage:
			// Stage mode opens world stage / defWorldStageNum on the page that holds the stage's
			// position within that world.
			m_selStage.openMenu(stage / CCMenuSelectStage.defWorldStageNum,
					(stage % CCMenuSelectStage.defWorldStageNum) / CCMenuSelectStage.defPageStageNum);
			break;
		default:
			m_selWorld.openMenu(stage);
			break;
		}
	}

	void run(float delta) {
		if (m_isViewLock)
			return;

		switch (m_type) {
		case defSel_Stage: {
			// The lock is passed down before the sub-menu runs and taken back only when the
			// sub-menu reports a result.
			m_selStage.m_isViewLock = m_isViewLock;

			m_selStage.run(delta);

			if (m_selStage.m_selectRes != CCMenuSelectStage.defRes_Null)
				m_isViewLock = m_selStage.m_isViewLock;
			if (m_selStage.m_selectRes == CCMenuSelectStage.defRes_Back) {
				toSelectWorldMenu(m_selStage.m_worldStyle);
			} else if ((m_selStage.m_selectRes & CCMenuSelectStage.defRes_SelectWorldMask) > 0) {
				closeView();
			}
		}
			break;
		case defSel_World: {
			m_selWorld.m_isViewLock = m_isViewLock;

			m_selWorld.run(delta);

			if (m_selWorld.m_selectRes != CCMenuSelectWorld.defRes_Null)
				m_isViewLock = m_selWorld.m_isViewLock;
			if (m_selWorld.m_selectRes == CCMenuSelectWorld.defRes_Back) {
				closeView();
			} else if ((m_selWorld.m_selectRes & CCMenuSelectWorld.defRes_SelectWorldMask) > 0) {
				toSelectStageMenu(m_selWorld.m_selectRes & CCMenuSelectWorld.defRes_SelectIndexMask);
			}
		}
			break;
		}
	}

	void show() {
		switch (m_type) {
		case defSel_Stage: {
			m_selStage.show();
		}
			break;
		case defSel_World: {
			m_selWorld.show();
		}
			break;
		}

		// Drawn in both modes, after the active sub-menu.
		CCMakeEatContinue.showNumInSelectMenu(30, 296);
	}

	void closeView() {
		m_isViewLock = true;
		Gbd.canvas.setCompletionListener(this);
		Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 0, 0.3f);
	}

	void toMainMenu() {
		m_targetPtr.setCtrl(CCMain.defCtrl_MenuMain);
	}

	void toSelectStageMenu(int world) {
		m_type = defSel_Stage;
		m_isViewLock = false;
		
		// Opens on page 0 when the world's open stages fit on one page, otherwise on page 1.
		m_selStage.openMenu(world, 
				CCStageInf.m_worldStageOpen[world] <= CCMenuSelectStage.defPageStageNum? 0:(1));
	}

	void toSelectWorldMenu(int world) {
		m_type = defSel_World;
		m_isViewLock = false;

		// The world menu is given the first global stage index of that world.
		m_selWorld.openMenu(world * CCMenuSelectStage.defWorldStageNum);
	}

	void toStageRun(int stageNum) {
		m_targetPtr.cStageRun.initStageFirst(stageNum);
		m_targetPtr.setObject(m_targetPtr.cStageRun);
	}

	@Override
	public void fadeInCompleted() {
		m_isViewLock = false;
	}

	@Override
	public void fadeOutCompleted() {
		switch (m_type) {
		case defSel_Stage:
			if ((m_selStage.m_selectRes & CCMenuSelectStage.defRes_SelectWorldMask) > 0) {
				// The index bits of the result are passed to the stage runner as the stage number.
				toStageRun(m_selStage.m_selectRes & CCMenuSelectStage.defRes_SelectIndexMask);
			}
			break;
		case defSel_World: {
			if (m_selWorld.m_selectRes == CCMenuSelectWorld.defRes_Back) {
				toMainMenu();
			}
		}
			break;
		}
	}

	@Override
	public void onUpdate(float deltatime) {
		run(deltatime);
		show();
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onResume() {
		
	}

	/**
	 * Key events are consumed without any action here.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Passes the event to the shared CCMain.m_Input buffer, which the menus read through
		// ReadTouch, and returns false.
		CCMain.m_Input.handleTouch(event);
		return false;
	}
}
