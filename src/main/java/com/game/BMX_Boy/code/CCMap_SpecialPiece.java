/*
 * Holds a stage's interactive pieces in a fixed pool of 120 reusable cells. initWithScript fills
 * the first scrLength cells from script rows, passes the start, checkpoint and finish x values to
 * the progress bar, and counts cups and stars. Each frame, run updates only the cells inside a
 * window around the view, and show draws from the first cell that run found in range. m_readIdx
 * only moves forward during play. initWithScript and reInit reset it to 0.
 */
package com.game.BMX_Boy.code;

import com.game.BMX_Boy.script.CCSpecialPieceCell;
import com.game.BMX_Boy.script.CCSpecialPieceMedia;

public class CCMap_SpecialPiece
{
	public static final int     defCellQueueLength = 120;
	
	int                         m_readIdx;
	int                         m_nowLength;
	final CCSpecialPieceCell[]  m_cellQueue;
	final CCMap                 m_mapPtr;
	
	CCMap_SpecialPiece(CCMap mapPtr)
	{
		m_mapPtr = mapPtr;
		// Cells are allocated once here and then re-initialised in place. A script longer than 120
		// rows would run past the end of the array.
		m_cellQueue = new CCSpecialPieceCell[defCellQueueLength];
		
		for(int i=0;i<defCellQueueLength;i++)
		{
			m_cellQueue[i] = new CCSpecialPieceCell();
		}
		
		
		initDefault();
	}
	
	void initDefault()
	{
		m_readIdx   = 0;
		m_nowLength = 0;
	}
	
	void initWithScript(int[][] script,int scrLength)
	{
		m_readIdx   = 0;
		m_nowLength = scrLength;
		
		CCSpecialPieceMedia.initDefault();
		
		test_cupNum = 0;
		test_startNum=0;
	
		for(int i=0;i<scrLength;i++)
		{
			m_cellQueue[i].init(script[i]);
			// The first row sets the bar's start point. The bar reads checkpoint and finish
			// positions only from the rows after it.
			if(i == 0)
				m_mapPtr.m_ProgressBar.setBegPoint(m_cellQueue[i].m_x);
			else
			{
				switch(m_cellQueue[i].m_type)
				{
				case CCSpecialPieceCell.defType_MemoryPoint:
					m_mapPtr.m_ProgressBar.setChkPoint(m_cellQueue[i].m_x);
					break;
				case CCSpecialPieceCell.defType_FinishPoint:
					m_mapPtr.m_ProgressBar.setEndPoint(m_cellQueue[i].m_x);
				    break;
				}
			}
			
			switch(m_cellQueue[i].m_IdxName)
			{
				case CCSpecialPieceCell.def_XCUP:
					test_cupNum ++;
					break;
				case CCSpecialPieceCell.def_EATSTAR:
					test_startNum++;
					break;
			}
		}
	}
	
	void reInit(int regX)//重新刷新一遍
	{
		CCSpecialPieceMedia.initDefault();
		
		m_readIdx   = 0;
		
		for(int i=0;i<m_nowLength;i++)
		{
			// Only cells whose starting x is at or past the restart point are reset, so pieces
			// behind it keep their current state.
			if(m_cellQueue[i].m_begX >= regX)
				m_cellQueue[i].reInit();
		}
	}

	void run(float dt)
	{
		int showX  = 0;
		boolean showIdxFlag = false;
		// The star animation is advanced once per frame, before and separately from the per-cell
		// loop.
		CCSpecialPieceCell.runEatStarAct();
		for(int i=m_readIdx;i<m_nowLength;i++)
		{
			showX = m_cellQueue[i].m_x;
			// Cells are updated while their x is within view − 200 to view + 558. The early return
			// assumes the cells are sorted by x.
			if(showX > m_mapPtr.m_mapShowBegX + 534 + 24)
				return;
			if(!(showX > m_mapPtr.m_mapShowBegX - 200))
				continue;
			
			if(!(showIdxFlag))
			{
				m_readIdx = i;
				showIdxFlag = true;
			}
			m_cellQueue[i].run(dt,m_mapPtr.m_mapShowBegX,m_mapPtr.m_mapShowBegY);
		}
	}
	void show()
	{
		// Drawing starts at m_readIdx and stops only at the right edge, so cells between m_readIdx
		// and the left edge of the run window are still drawn.
		for(int i=m_readIdx;i<m_nowLength;i++)
		{
			if(m_cellQueue[i].m_x > m_mapPtr.m_mapShowBegX + 534 + 24)
				return;
			
			m_cellQueue[i].show(m_mapPtr.m_mapShowBegX,m_mapPtr.m_mapShowBegY);
		}
	}
	
	/**
	 * These fields receive the cup and star counts from initWithScript and are not read in this
	 * class.
	 */
	int    test_cupNum;
	int    test_startNum;
}
