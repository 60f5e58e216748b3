/*
 * Keeps the last ten touch samples in a ring of cells. addElement writes into the slot at
 * m_nowIndex and ignores points that moved less than the threshold on both axes. Readers walk the
 * samples from oldest to newest through getFirstIndex and getCellAtIndex; init or reSet empties
 * the ring.
 */
package com.game.BMX_Boy.Menu;

class kTouchMoveManage
{
	final kTouchManageCell m_cell[] = new kTouchManageCell[10]; 
	
	int m_nowIndex;
	int m_size;
	int m_moveThreshold;
	
	kTouchMoveManage()
	{
		for(int i = 0;i < m_cell.length;i ++)
		{
			m_cell[i] = new kTouchManageCell();
		}
	}
	
	void init()
	{
		m_nowIndex = 0;
		m_size = 0;
		m_moveThreshold = 0;
	}
	
	void reSet() 
	{ 
		m_nowIndex = 0; m_size = 0;
	}
	
	void setThreshold(int values) 
	{ 
		m_moveThreshold = values; 
	}
	
	int   getCellMax() 
	{ 
		return 10; 
	}

	int   getSize() 
	{ 
		return m_size; 
	}

	int   getFirstIndex()		
	{ 
		// Before the ring fills, the oldest sample sits at 0; once it is full, m_nowIndex (the
		// next slot to overwrite) holds the oldest.
		return (m_size < getCellMax() ? 0 : m_nowIndex); 
	}
	
	int   getLastIndex()		
	{ 
		// Before the ring is full, m_nowIndex equals m_size, so size 3 gives (3+2)%3 = 2; when
		// full with m_nowIndex 4, it gives (4+9)%10 = 3.
		return (m_size > 0 ? (m_nowIndex + m_size - 1)%m_size : 0); 
	}
	
	kTouchManageCell getCellAtIndex(int index)
	{ 
		return (m_size > 0 ? m_cell[(getFirstIndex() + index)%m_size] : m_cell[0]); 
	}
	
	int addElement(int x,int y,float time)
	{//判断两次间隔,返回距离,如果有效的话
		int distance = 0;
		if(m_size > 0)
		{
			int last = this.getLastIndex();
			int tempX = x - m_cell[last].x;
			int tempY = y - m_cell[last].y;
			if(tempX < 0) tempX = -tempX;
			if(tempY < 0) tempY = -tempY;
			if(tempX < m_moveThreshold && tempY < m_moveThreshold)
			{
				return distance;
			}
			// Returns the signed horizontal move since the last stored point; the first point and
			// dropped points return 0.
			distance = x - m_cell[last].x;
		}
		m_cell[m_nowIndex].x = x;
		m_cell[m_nowIndex].y	= y;
		m_cell[m_nowIndex].time	= time;
		m_nowIndex	++;
		if(m_nowIndex >= this.getCellMax()) 	
			m_nowIndex = 0;
		if(m_size < this.getCellMax()) 
			m_size ++;
		return distance;
	}
	
}
