/*
 * Shows a single level-end banner that is either the complete image or the fall image. The banner
 * zooms in from six times its size, holds, and then fades out. initBeg chooses the image and
 * resets the animation, and run and show are then called once per frame. run moves through three
 * steps and sets m_isAlive to false when the fade reaches zero.
 */
package com.game.BMX_Boy.code;

import com.rabbit.gbd.Gbd;

public class CCChar_LevelOver
{
	public static final int   defType_Complete = 0;
	public static final int   defType_Fall     = 1;
	
	
	public static final int   defBegX          = 267;
	public static final int   defBegY          = 160;
	
	public static final float defScale_SubInc = 60.0f;
	public static final float defScale_Max    = 6.0f;
	
	public static final float defAlphaBeg     = 0.1f;
	public static final float defAlphaInc     = 5.0f;
	public static final float defAlphaSub     = 1.25f;
	
	/**
	 * The array is indexed by m_type, so defType_Complete (0) and defType_Fall (1) must stay valid
	 * indices into it.
	 */
	final static int[] actType = 
	{
		687,
		688,
	};
	
	boolean m_isAlive;
	
	int     m_type;
	float  	m_scale;
	float   m_scaleSub;
	float   m_alpha;
	
	int 	m_step;
	float   m_count;
	
	public CCChar_LevelOver()
	{
		initDefault();
	}
	
	public void initDefault()
	{
		m_isAlive 	= false;
		m_type      = defType_Fall;
		m_scale		= 1.0f;
		m_alpha 	= 1.0f;
		m_step      = 0;
	}
	
	public void initBeg(boolean isComp)
	{
		m_isAlive 	= true;
		m_scale		= defScale_Max;
		m_scaleSub	= 0.0f;
		m_alpha 	= defAlphaBeg;
		m_step      = 0;
		m_count     = 0.0f;
		if(isComp)
			m_type    = defType_Complete;
		else
			m_type    = defType_Fall;
	}
	
	public final void run(float dt)
	{
		if(m_isAlive)
		{
			switch(m_step)
			{
			case 0:
				// Alpha starts at 0.1 and rises by 5 per second, so it reaches 1 after about 0.18
				// s, before the zoom ends.
				m_alpha += defAlphaInc * dt;
				if(m_alpha >= 1.0f)
					m_alpha = 1.0f;
				// The shrink speed is applied before it is increased, so nothing shrinks on the
				// first frame. After that the scale follows about 6 − 30t² and reaches 1 after
				// roughly 0.41 s.
				m_scale -= m_scaleSub * dt;
				m_scaleSub += defScale_SubInc * dt; 
				if(m_scale < 1.0f)
				{
					m_scale = 1.0f;
					m_alpha = 1.0f;
					m_step ++;
				}
				break;
			case 1:
				m_count += dt;
				// The banner holds at full size and opacity for 0.8 s.
				if(m_count > 0.8f)
				{
					m_count = 0.0f;
					m_step ++;
				}
				break;
			case 2:
				// Alpha falls by 1.25 per second, so the fade from 1 to 0 takes 0.8 s.
				m_alpha -= defAlphaSub * dt;
				if(m_alpha <= 0.0f)
				{
					m_alpha = 0.0f;
					m_step ++;
                    m_isAlive = false;
				}
				break;
			default:
				m_isAlive = false;
				break;
			}
		}
	}
	
	public final void show()
	{
		if(m_isAlive)
		{
			Gbd.canvas.writeSprite(actType[m_type],defBegX,defBegY,
					3,
					1.0f, 1.0f, 1.0f, m_alpha, 
					m_scale, m_scale,0.0f,false,false);
		}
	}
}
