/*
 * Keeps a fixed-size pool of sprite animations as parallel arrays indexed by slot, each slot
 * holding a frame list, a position, a depth and a frame timer. addElement takes a slot from a
 * ring-buffer free queue, run() steps every live slot once per call and returns a slot to the
 * queue after its last frame, and show() draws each live slot's current frame through
 * Gbd.canvas.writeSprite. The constructor calls init(), which must run again to drop all
 * animations at once.
 */
package com.game.BMX_Boy.code;

import com.rabbit.gbd.Gbd;

public class CCSimpleACTManage
{
	/**
	 * Capacity; every per-slot array and the free queue are sized to it.
	 */
	final int m_maxLength;
	
	final boolean[] m_actAlive;
	/**
	 * Per-slot frame list of sprite ids; m_actIndex selects the entry drawn.
	 */
	final int[][] m_actArray;
	/**
	 * Ticks since the last frame change, and ticks each frame lasts.
	 */
	final int[] m_actTime,m_actETMax;
	final int[] m_actIndex,m_actIMax;
	final int[] m_actDepth,m_x,m_y;
	final int[] m_showMode;
	
	/**
	 * Ring buffer of free slot numbers: m_freeQueueLength entries starting at m_freeQueueFirst,
	 * wrapping past the end.
	 */
	final int[] m_freeQueue;
	int m_freeQueueFirst,m_freeQueueLength;
	
	public CCSimpleACTManage(int length)
	{
		m_maxLength=length;
		
		m_actAlive=new boolean[m_maxLength];
		m_actArray=new int[m_maxLength][];
		
		m_actTime=new int[m_maxLength];
		m_actETMax=new int[m_maxLength];
		
		m_actIndex=new int[m_maxLength];
		m_actIMax=new int[m_maxLength];
		
		m_actDepth=new int[m_maxLength];
		m_x=new int[m_maxLength];
		m_y=new int[m_maxLength];
		
		m_showMode=new int[m_maxLength];
		
		m_freeQueue=new int[m_maxLength];
		init();
	}

	/**
	 * Marks every slot dead and refills the queue with 0..max-1, so slots are then handed out in
	 * ascending order.
	 */
	public void init()
	{
		m_freeQueueFirst=0;
		m_freeQueueLength=m_maxLength;
		
		for(int i=0;i<m_maxLength;i++)
		{
			m_actAlive[i]=false;
			m_freeQueue[i]=i;
		}
	}
	
	/**
	 * Returns the slot used, or -1 when the pool is full; the caller's array is stored as the
	 * frame list.
	 */
	public final int addElement(int[] actArray,int x,int y,int eTime,int begIndex,int iLength,int depth,int showMode)
	{
		if(m_freeQueueLength<=0)
		{
			return -1;
		}
		
		int i=m_freeQueue[m_freeQueueFirst];
		m_freeQueueFirst++;
		if(m_freeQueueFirst>=m_maxLength)
		{
			m_freeQueueFirst=0;
		}
		m_freeQueueLength--;if(m_freeQueueLength<0){m_freeQueueLength=0;}
		
		m_actAlive[i]=true;
		
		m_actTime[i]=0;
		m_actIndex[i]=begIndex;
		m_actArray[i]=actArray;
		
		m_actETMax[i]=eTime;
		m_actIMax[i]=iLength;
		
		m_actDepth[i]=depth;
		
		m_x[i]=x;
		m_y[i]=y;
		
		m_showMode[i]=showMode;
		return i;
	}
	
	/**
	 * Appends at the tail (First+Length, wrapped), e.g. max 4, first 3, length 2 puts it at index
	 * 1.
	 */
	final void elementToFree(int i)
	{
		int newFreeIndex=m_freeQueueFirst+m_freeQueueLength;
		
		m_actAlive[i]=false;
		if(newFreeIndex>=m_maxLength)
		{
			newFreeIndex-=m_maxLength;
		}
		m_freeQueue[newFreeIndex]=i;
		m_freeQueueLength++;
	}
	
	/**
	 * With eTime 3, begIndex 0 and iLength 4, each frame shows for 3 calls and the slot is freed
	 * on the 12th call; eTime 1 or less advances every call.
	 */
	public final void run()
	{
		for(int i=0;i<m_maxLength;i++)
		{
			if(m_actAlive[i])
			{
				m_actTime[i]++;
				if(m_actTime[i]>=m_actETMax[i])
				{
					m_actTime[i]=0;
					m_actIndex[i]++;
				}
				
				if(m_actIndex[i]>=m_actIMax[i])
				{
					m_actIndex[i]=0;
					elementToFree(i);
				}
			}
		}
	}
	
	public final void show(int offsetX,int offsetY)
	{
		for(int i=0;i<m_maxLength;i++)
		{
			// A negative begIndex delays drawing until run() has advanced the index to 0.
			if((m_actAlive[i])&&(m_actIndex[i]>=0))
			{
				// Mode 1 draws relative to the given offset. Any other mode uses x,y as absolute
				// coordinates.
				if(m_showMode[i]==1)
				{
					Gbd.canvas.writeSprite(m_actArray[i][m_actIndex[i]],offsetX+m_x[i],offsetY+m_y[i],m_actDepth[i]);
				}
				else
				{
					Gbd.canvas.writeSprite(m_actArray[i][m_actIndex[i]],m_x[i],m_y[i],m_actDepth[i]);
				}
			}
		}
	}
	
}
