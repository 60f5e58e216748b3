/*
 * Maps world X positions onto a 160-pixel progress bar. Set the begin and end X and add
 * checkpoints, then call makeBar once to compute the scale and convert the checkpoints in place.
 * After that, call update with the player's X on each frame before show draws the markers.
 */
package com.game.BMX_Boy.code;

import com.rabbit.gbd.Gbd;

public final class CCProgressBar
{
	static final float defBarWidth = 160;// 进度条的显示宽度(像素)
	static final int defChkPointMaxNum = 20;
	int m_mapBegX;
	int m_mapEndX;
	int m_playerX;
	int m_chkPointNum;// 检查点数量
	int[] m_chkPointX = new int[defChkPointMaxNum];// 检查点坐标
	float m_displayScale;

	CCProgressBar()
	{
		initDefault();
	}

	void initDefault()
	{
		m_playerX = 0;
		m_mapBegX = 0;
		m_mapEndX = 1;
		m_displayScale = 1.0f;
		m_chkPointNum = 0;
		for (int i = 0; i < defChkPointMaxNum; i++)
			m_chkPointX[i] = 0;
	}

	void setBegPoint(int beg)
	{
		m_mapBegX = beg;
	}

	void setEndPoint(int end)
	{
		m_mapEndX = end;
	}

	void setChkPoint(int p)
	{
		// When all 20 slots are full, the last slot is overwritten and the count stays at 20.
		if (m_chkPointNum >= defChkPointMaxNum)
			m_chkPointNum = defChkPointMaxNum - 1;
		if (m_chkPointNum < 0)
			m_chkPointNum = 0;
		m_chkPointX[m_chkPointNum] = p;
		m_chkPointNum++;
	}

	void makeBar()
	{
		// E.g. begin 0 and end 3200 give a scale of 0.05, so a checkpoint at 1600 lands at pixel
		// 80.
		m_displayScale = defBarWidth / (m_mapEndX - m_mapBegX);// 实现缩放真实游戏中的大小到进度条中去

		if (m_chkPointNum > defChkPointMaxNum)
			m_chkPointNum = defChkPointMaxNum;
		if (m_chkPointNum < 0)
			m_chkPointNum = 0;
		for (int i = 0; i < m_chkPointNum; i++)
			m_chkPointX[i] = (int) ((m_chkPointX[i] - m_mapBegX) * m_displayScale);
	}

	void update(int playerX)
	{
		m_playerX = (int) ((playerX - m_mapBegX) * m_displayScale);
		// Positions before the start or past the end are clamped to the range 0 to 160.
		if (m_playerX < 0)
			m_playerX = 0;
		if (m_playerX > defBarWidth)
			m_playerX = (int) defBarWidth;
	}

	public void show(int x, int y)
	{
		// Sprites are drawn at x and at x + 160, then the checkpoints, and the player marker last
		// so it lies on top.
		Gbd.canvas.writeSprite(597, x, y, 4);
		Gbd.canvas.writeSprite(602, x + defBarWidth, y, 4);

		for (int i = 0; i < m_chkPointNum; i++)
			Gbd.canvas.writeSprite(600, m_chkPointX[i] + x, y, 4);
		Gbd.canvas.writeSprite(598, m_playerX + x, y, 4);
	}
}
