package com.game.BMX_Boy.root;

import android.view.MotionEvent;

/**
 * Touches queued by the view, in game coordinates (534 x 320). ReadTouch replaces the frame's state
 * with what was queued since its last call. Each of the 4 pointer slots holds the pointer id of its
 * down, move and up events this frame, -1 for none.
 */
public class CCTouchInput
{
	public static final int defGameWidth = 534;
	public static final int defGameHeight = 320;
	public static final int defSlotNum = 4;

	static final int defDown = 0;
	static final int defMove = 1;
	static final int defUp = 2;

	float m_scaleX = 1, m_scaleY = 1;
	int m_slotNum = defSlotNum;

	// [event][slot]: the queue, then the frame's state
	final int[][] m_queueId = new int[3][defSlotNum];
	final int[][] m_queueX = new int[3][defSlotNum];
	final int[][] m_queueY = new int[3][defSlotNum];
	final int[][] m_id = new int[3][defSlotNum];
	final int[][] m_x = new int[3][defSlotNum];
	final int[][] m_y = new int[3][defSlotNum];

	public CCTouchInput()
	{
		clear(m_queueId);
		clear(m_id);
	}

	static void clear(int[][] ids)
	{
		for(int e = 0; e < 3; e++)
		{
			for(int i = 0; i < defSlotNum; i++)
			{
				ids[e][i] = -1;
			}
		}
	}

	public final void setViewSize(int width, int height)
	{
		m_scaleX = (float)defGameWidth / width;
		m_scaleY = (float)defGameHeight / height;
	}

	public final void openMulti()
	{
		m_slotNum = defSlotNum;
	}

	public final void closeMulti()
	{
		m_slotNum = 1;
	}

	public final void handleTouch(MotionEvent event)
	{
		final int action = event.getActionMasked();
		switch(action)
		{
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			queue(defDown, event, event.getActionIndex());
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_CANCEL:
			queue(defUp, event, event.getActionIndex());
			break;
		case MotionEvent.ACTION_MOVE:
			for(int i = 0; i < event.getPointerCount(); i++)
			{
				queue(defMove, event, i);
			}
			break;
		}
	}

	final void queue(int type, MotionEvent event, int index)
	{
		final int id = event.getPointerId(index);
		if(id >= m_slotNum)
			return;
		m_queueId[type][id] = id;
		m_queueX[type][id] = (int)(event.getX(index) * m_scaleX);
		m_queueY[type][id] = (int)(event.getY(index) * m_scaleY);
	}

	public final void ReadTouch()
	{
		for(int e = 0; e < 3; e++)
		{
			for(int i = 0; i < defSlotNum; i++)
			{
				m_id[e][i] = m_queueId[e][i];
				m_x[e][i] = m_queueX[e][i];
				m_y[e][i] = m_queueY[e][i];
				m_queueId[e][i] = -1;
			}
		}
	}

	public final int getTouchDownId(int i)
	{
		return m_id[defDown][i];
	}

	public final int getTouchDownX(int i)
	{
		return m_x[defDown][i];
	}

	public final int getTouchDownY(int i)
	{
		return m_y[defDown][i];
	}

	public final int getTouchMoveId(int i)
	{
		return m_id[defMove][i];
	}

	/**
	 * sample 0 is the latest move of the frame, the only one kept.
	 */
	public final int getTouchMoveX(int i, int sample)
	{
		return m_x[defMove][i];
	}

	public final int getTouchMoveY(int i, int sample)
	{
		return m_y[defMove][i];
	}

	public final int getTouchUpId(int i)
	{
		return m_id[defUp][i];
	}

	public final int getTouchUpX(int i)
	{
		return m_x[defUp][i];
	}

	public final int getTouchUpY(int i)
	{
		return m_y[defUp][i];
	}
}
