/*
 * Root of the game, owned by the renderer. It builds the stage runner and both menus once, loads
 * the saved record, then starts on the main menu. Every frame and input event goes to the CCObject
 * last given to setObject, so screens switch by calling setObject or setCtrl.
 */
package com.game.BMX_Boy.root;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.BMX_Boy.Menu.CCMenuMain;
import com.game.BMX_Boy.Menu.CCMenuRate;
import com.game.BMX_Boy.Menu.CCMenuSelect;
import com.game.BMX_Boy.code.CCRecord;
import com.game.BMX_Boy.code.CCStageRun;

/**
 * Root of the game: owns the screens, loads the save, opens the main menu and hands each frame and
 * all input to the current screen.
 */
public class CCMain
{
	public static final int defCtrl_MenuMain = 1;

	/**
	 * Static, so the renderer can set the view size on it and any screen can read it without a
	 * CCMain reference.
	 */
	public static final CCTouchInput m_Input = new CCTouchInput();
	public static final CCKeyInput m_keyInput = new CCKeyInput();

	public final CCStageRun cStageRun;
	public final CCMenuMain cMenuMain;
	public final CCMenuSelect cMenuSelect;

	public float m_deltaTime;
	public boolean m_isAdDisPlay;

	CCObject m_nowObject;

	public CCMain()
	{
		cStageRun = new CCStageRun(this);
		cMenuMain = new CCMenuMain(this);
		cMenuSelect = new CCMenuSelect(this);

		// The record loads after the screens are built and before openMenu. m_nowObject must be
		// set before the first frame or event, because every handler below dereferences it.
		CCRecord.LoadRecord();
		setCtrl(defCtrl_MenuMain);
	}

	public void setCtrl(int ctrl)
	{
		// Only the main menu is handled here; any other value leaves the current screen unchanged.
		switch(ctrl)
		{
		case defCtrl_MenuMain:
			cMenuMain.openMenu();
			setObject(cMenuMain);
			break;
		}
	}

	public void setObject(CCObject obj)
	{
		m_nowObject = obj;
	}

	public CCObject getObject()
	{
		return m_nowObject;
	}

	public void onUpdate(float deltatime)
	{
		m_deltaTime = deltatime;
		// The rate prompt's timer advances on every frame, whichever screen is current.
		CCMenuRate.updateTime(deltatime);
		m_nowObject.onUpdate(deltatime);
	}

	public boolean onTouchEvent(MotionEvent event)
	{
		return m_nowObject.onTouchEvent(event);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return m_nowObject.onKeyDown(keyCode, event);
	}

	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// Queued before the screen sees the release, so CCKeyInput gets the key even when the
		// screen returns false. A screen picks it up later through ReadKeyCode.
		m_keyInput.handleKeyUp(keyCode);
		return m_nowObject.onKeyUp(keyCode, event);
	}

	public void onPause()
	{
		m_nowObject.onPause();
	}

	public void onResume()
	{
		m_nowObject.onResume();
	}
}
