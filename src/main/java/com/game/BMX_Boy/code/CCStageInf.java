/*
 * Holds per-stage and per-world progress as static tables shared by the whole program: a best
 * score and four flags for each of 150 stage slots, plus open and passed counts for 5 worlds.
 * initDefault() resets all of it with only world 0 holding an opened count of 1, and
 * updatePassNum() rebuilds the passed counts of the first three worlds from the pass flags.
 */
package com.game.BMX_Boy.code;

public class CCStageInf
{
	public static final int defStageInfLength=150;
	
	/**
	 * Per-world tables; updatePassNum only fills entries 0 to 2, so entries 3 and 4 keep their
	 * values.
	 */
	public static final int defWorldStageOpen_Length=5;
	public static final int[] m_worldStageOpen=new int[defWorldStageOpen_Length];
	public static final int[] m_worldStagePassNum=new int[defWorldStageOpen_Length];
	
	public static final int[] m_bestScore=new int[defStageInfLength];
	public static final boolean[] m_isAllCup=new boolean[defStageInfLength];
	public static final boolean[] m_isNoDead=new boolean[defStageInfLength];
	public static final boolean[] m_isHeightScore=new boolean[defStageInfLength];
	public static final boolean[] m_isPass=new boolean[defStageInfLength];
	
	public static final void initDefault()
	{
		for(int i=0;i<defWorldStageOpen_Length;i++)
		{
			m_worldStageOpen[i]=0;
			m_worldStagePassNum[i]=0;
		}
		
		m_worldStageOpen[0]=1;
		
		for(int i=0;i<defStageInfLength;i++)
		{
			m_isPass[i]=false;
			
			m_bestScore[i]=0;
			
			m_isAllCup[i]=false;
			m_isNoDead[i]=false;
			m_isHeightScore[i]=false;
		}
	}
	
	// counts passed stages per world (3 worlds of 30 stages), capped by the opened count
	public static final void updatePassNum()
	{
		int stageNum=0;
		for(int i=0;i<3;i++)
		{
			m_worldStagePassNum[i]=0;
			int stageMax=stageNum+30;
			for(int k=stageNum;k<stageMax;k++)
			{
				// stageNum advances in step with k, so this tests stage k; after each world it
				// already points at the next world's first stage, e.g. 30 for world 1.
				if(m_isPass[stageNum])
				{
					m_worldStagePassNum[i]++;
				}
				stageNum++;
			}
			if(m_worldStagePassNum[i]>m_worldStageOpen[i])
			{
				m_worldStagePassNum[i]=m_worldStageOpen[i];
			}
			// The second cap limits a world to its 30 stages.
			if(m_worldStagePassNum[i]>30)
			{
				m_worldStagePassNum[i]=30;
			}
		}
	}
}
