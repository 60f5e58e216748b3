/*
 * Animates a checkpoint label that rises at 60 px per second. It first swells and shrinks once,
 * then fades out and stops itself. initBeg starts it, and run and show do nothing while it is not
 * alive.
 */
package com.game.BMX_Boy.code;

import com.rabbit.gbd.Gbd;

public class CCChar_CheckPoint {

	public static final int defBegX = 70;
	public static final int defBegY = 140;
	public static final int defYSpeed = 60;
	public static final float defScale_SinInc = 3.14f;
	public static final float defScale_Max = 1.5f;
	public static final float defAlphaSub = 2.5f;

	float m_xFloat;
	float m_yFloat;
	float m_scale;
	float m_alpha;

	int m_step;
	float m_count;
	boolean m_isAlive;

	public CCChar_CheckPoint()
	{
		initDefault();
	}

	public void initDefault()
	{
		m_isAlive = false;
		m_xFloat = defBegX;
		m_yFloat = defBegY;
		m_scale = 1;
		m_alpha = 1;
		m_step = 0;
	}

	public void initBeg()
	{
		m_isAlive = true;
		m_xFloat = defBegX;
		m_yFloat = defBegY;
		m_scale = 1;
		m_alpha = 1;
		m_step = 0;
		m_count = 0;

	}

	public final void run(float dt)
	{
		if(m_isAlive)
		{
			m_yFloat -= defYSpeed*dt;
			switch(m_step)
			{
			case 0:
				// This step lasts about 1 s (3.14 at 3.14 per second); scale 1 + 1.5·sin peaks at
				// 2.5 halfway, then returns near 1.
				m_count += defScale_SinInc*dt;
				if(m_count >= defScale_SinInc)
				{
					// The count is reset before the scale is computed, so the scale is exactly 1
					// when the step switches.
					m_count = 0;
					m_step ++;
				}
				m_scale = 1 + defScale_Max*(float)Math.sin(m_count);
				break;
			case 1:
				// A fade of 2.5 per second takes 0.4 s, and then the label stops being alive.
				m_alpha -= defAlphaSub*dt;
				if(m_alpha <= 0)
				{
					m_alpha = 0;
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
			Gbd.canvas.writeSprite(667, m_xFloat, m_yFloat, 3, 1, 1, 1, m_alpha, m_scale, m_scale,0, false, false);
		}
	}
}
