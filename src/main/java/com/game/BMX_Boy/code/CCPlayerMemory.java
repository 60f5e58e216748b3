/*
 * Groups four integer fields — a path read index, an x/y position and a special index — which
 * initDefault sets to zero.
 */
package com.game.BMX_Boy.code;

class CCPlayerMemory
{
	int       m_readPathIdx;
	int       m_x;
	int       m_y;		
	int       m_specialIdx;
	
	CCPlayerMemory()
	{
		
		initDefault();
	}
	
	void initDefault()
	{
		m_readPathIdx=0;
		m_specialIdx =0;
		m_x = 0;
		m_y = 0;
	}
}
