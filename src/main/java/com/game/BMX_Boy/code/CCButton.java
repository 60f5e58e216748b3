/*
 * Models a rectangular touch button with up to three sprites, chosen by normal, pressed or
 * disabled flag. setBtn and setPosition configure it. run takes one touch event per frame and
 * updates two things: actFlagBuf for the look, and chickFlag, which reports a full
 * press-then-release inside the button. show draws the sprite for actFlag, and showWithRun adds
 * the pressed sprite on top when actFlagBuf says pressed. A separate press timer (setPress,
 * runPressDuration, isPress) keeps a pressed state for a given time.
 */
package com.game.BMX_Boy.code;

import com.rabbit.gbd.Gbd;

public class CCButton
{	
	public static final int defBtnNullName = -1;
	public static final int defBtnFlagNum = 3;

	public static final int defBtnFlag_Null = -1;
	public static final int defBtnFlag_Nor = 0;
	public static final int defBtnFlag_Pr = 1;
	public static final int defBtnFlag_Dis = 2;

	public static final int defTouchTyp_Null = -1;
	public static final int defTouchTyp_Down = 0;
	public static final int defTouchTyp_Move = 1;
	public static final int defTouchTyp_Up = 2;

	public static final int defChickNull = 0;
	public static final int defChickPress = 1;
	public static final int defChickUp = 2;

	public final int[] actName = new int[defBtnFlagNum];  						//按钮动画
	public int actFlag; 														// 当前标记
	public int chickFlag;														// 按钮是否点下，防止出界滑动时候触发
	public int actFlagBuf;
	public int actTime;

	public int actDepth;
	public int x,y;
	public int width,height;
	public int showOX,showOY;
	public int fingerId;
	
	public CCButton()
	{
		initDefault();
	}
	
	public void initDefault()
	{
		clrPress();
		chickFlag = defChickNull;
		actFlagBuf = defBtnFlag_Nor;
		actFlag =defBtnFlag_Null;
		for(int i = 0;i < defBtnFlagNum;i ++) actName[i] = defBtnNullName;
		actDepth = 0;
		x = 0;
		y = 0;
		width = 0;
		height = 0;
		showOX = 0;
		showOY = 0;
		fingerId = 0;
	}
	
	public void setBtn(int norAct,int prAct,int disAct,int begFlag)
	{
		actFlag = begFlag;
		actName[defBtnFlag_Nor] = norAct;
		actName[defBtnFlag_Pr] = prAct;
		actName[defBtnFlag_Dis] = disAct;
	}
	
	public void setPosition(int _x,int _y,int _width,int _height,int _showOX,int _showOY)
	{
		x = _x;
		y = _y;
		width = _width;
		height = _height;
		showOX = _showOX;
		showOY = _showOY;
	}
	
	/**
	 * A hit needs x <= pointX <= x+width and y < pointY <= y+height; spanW and spanH widen the
	 * area to the left and top only. With x 204 and width 128, pointX 332 hits and 333 misses.
	 */
	public final boolean isTouch(int pointX,int pointY,int spanW,int spanH)
	{
		int x1,y1,w1,h1;
		boolean res = false;
		
		x1 = pointX - width;
		y1 = pointY - height;
		w1 = spanW + width;
		h1 = spanH + height;
		
		if(x >= x1 && x <= x1+w1)
		{
			if(y >= y1 && y < y1+h1)
			{
				res = true;
			}
		}
		
		return res;
	}
	
	/**
	 * Returns touchType when the point is inside and defTouchTyp_Null otherwise. chickFlag becomes
	 * defChickUp only when a release inside follows a press.
	 */
	public int run(int touchType,int touchX,int touchY)
	{
		int touchMode = touchType;
		if(isTouch(touchX, touchY, 0, 0))
		{
			if(touchMode == defTouchTyp_Down) 
			{
				chickFlag = CCButton.defChickPress;
			}
			if(touchMode == defTouchTyp_Down || touchMode == defTouchTyp_Move)									// 按住&拖动
			{
				chickFlag = CCButton.defChickPress;
				actFlagBuf = CCButton.defBtnFlag_Pr;	
			}
			else if(touchMode == defTouchTyp_Up)											// 抬起
			{
				actFlagBuf = CCButton.defBtnFlag_Nor;
				if(chickFlag == defChickPress) 
					chickFlag = CCButton.defChickUp;
				else 
					chickFlag = CCButton.defChickNull;
			}					
		}
		else
		{
			if(chickFlag != CCButton.defChickPress)
			{
				chickFlag = CCButton.defChickNull;
			}
			else if(touchMode != defTouchTyp_Null)
			{
				chickFlag = CCButton.defChickNull;
			}
			if(touchMode != defTouchTyp_Null)
			{
				actFlagBuf = CCButton.defBtnFlag_Nor;
			}
			touchMode = defTouchTyp_Null;
		}
		return touchMode;
	}
	
	public void showWithRun()
	{
		show();
		if(actFlagBuf == defBtnFlag_Pr)
		{
			Gbd.canvas.writeSprite(actName[defBtnFlag_Pr], x + showOX, y + showOY, actDepth);
		}
	}
	
	public void show()
	{
		if(actFlag != CCButton.defBtnFlag_Null && actName[actFlag] != CCButton.defBtnNullName)
		{
			Gbd.canvas.writeSprite(actName[actFlag], x + showOX, y + showOY, actDepth);
		}
	}

	float m_pressT;
	boolean m_isPress;
	public final void setPress(float time)
	{
		m_pressT = time;
		m_isPress  = true;
	}
	public final void clrPress()
	{
		m_pressT = 0;
		m_isPress  = false;
	}
	public final boolean isPress()
	{
		return m_isPress;
	}
	/**
	 * The timer counts down by dt; m_isPress clears on the first call after m_pressT reaches 0 or
	 * below, so setPress(0) lasts until the next call.
	 */
	public final void runPressDuration(float dt)
	{
		if(m_isPress)
		{
			if(m_pressT > 0)
			{
				 m_pressT -= dt;
			}
			else
			{
				m_isPress  = false;
			}
		}
	}
}
