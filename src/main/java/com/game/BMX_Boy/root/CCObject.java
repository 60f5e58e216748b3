package com.game.BMX_Boy.root;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * One screen of the game. CCMain hands the frame, the input and the Activity's pause and resume
 * to the current one.
 */
public interface CCObject
{
	void onUpdate(float deltatime);

	boolean onKeyDown(int keyCode, KeyEvent event);

	boolean onKeyUp(int keyCode, KeyEvent event);

	boolean onTouchEvent(MotionEvent event);

	void onPause();

	void onResume();
}
