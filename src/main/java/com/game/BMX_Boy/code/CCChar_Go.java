/*
 * Plays a two-stage start cue at a fixed screen point: a "ready" sprite and then a "go" sprite.
 * Each stage grows from scale 0 along a sine curve, holds for 0.5 s and fades out. run and show
 * send each frame to the current stage through m_charFlag. When the ready stage's alpha reaches
 * zero, it calls initGoBeg, which resets scale, alpha and step for the go stage. The go stage ends
 * by clearing m_isAlive, so initBeg must be called again to replay it.
 */
package com.game.BMX_Boy.code;

import com.rabbit.gbd.Gbd;

public class CCChar_Go {

	static final int defChar_Ready = 0;
	static final int defChar_Go = 1;
	
	public static final int defBegX = 267;
	public static final int defBegY = 160;
	
	public static final float defReadyScale_SinInc = 4.5f;
	public static final float defReadyScale_Max = 1.0f;
	public static final float defReadyAlphaSub = 4.0f;
	
	public static final float defGoScale_SinInc = 4.5f;
	public static final float defGoScale_Max = 1.2f;
	public static final float defGoAlphaSub = 2.5f;

	int m_charFlag;
	float m_alpha;
	float m_scale;
	float m_scaleSub;

	int m_step;
	float m_count;
	boolean m_isAlive;

	public CCChar_Go()
	{
		initDefault();
	}

	public void initDefault()
	{
		m_isAlive = false;
		m_scale = 1;
		m_alpha = 1;
		m_step = 0;
		m_charFlag = defChar_Ready;
	}

	public void initBeg()
	{
		initReadyBeg();
	}

	public final void run(float dt)
	{
		if(m_isAlive)
		{
			switch(m_charFlag)
			{
			case defChar_Ready:
				runReady(dt);
				break;
			case defChar_Go:
				runGo(dt);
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
			switch(m_charFlag)
			{
			case defChar_Ready:
				showReady();
				break;
			case defChar_Go:
				showGo();
				break;
			}
		}
	}

	public void initReadyBeg()
	{
		m_isAlive = true;
		m_scale = 0;
		m_alpha = 1;
		m_step = 0;
		m_count = 0;
		m_charFlag = defChar_Ready;
	}

	public final void runReady(float dt)
	{
		if(m_isAlive)
		{
			switch(m_step)
			{
			case 0:
				// Growing takes 1.61 / 4.5 ≈ 0.36 s, with sin rising from 0 to about 1; at the end
				// the scale is set to defReadyScale_Max.
				m_count += defReadyScale_SinInc*dt;
				if(m_count >= 1.61f)
				{
					m_scale = defReadyScale_Max;
					m_count = 0;
					m_step ++;
				}
				else
				{
					m_scale = (float)Math.sin(m_count)*defReadyScale_Max;					
				}
				break;
			case 1:
				m_count += dt;
				if(m_count > 0.5f)
				{
					m_count = 0;
					m_step ++;
				}
				break;
			case 2:
				// A fade of 4 per second takes 0.25 s, then hands over to the go stage within the
				// same call.
				m_alpha -= defReadyAlphaSub*dt;
				if(m_alpha <= 0)
				{
					initGoBeg();
				}
				break;
			default:
				initGoBeg();
				break;
			}
		}
	}

	public final void showReady()
	{
		if(m_isAlive)
		{
			// The scale starts at 0, so the sprite is invisible on its first frame.
			Gbd.canvas.writeSprite(685, defBegX, defBegY, 3, 1, 1, 1, m_alpha, m_scale, m_scale,0, false, false);
		}
	}

	public void initGoBeg()
	{
		m_isAlive = true;
		m_scale = 0;
		m_alpha = 1;
		m_step = 0;
		m_count = 0;
		m_charFlag = defChar_Go;
	}

	public final void runGo(float dt)
	{
		if(m_isAlive)
		{
			switch(m_step)
			{
			case 0:
				m_count += defGoScale_SinInc*dt;
				if(m_count >= 1.61f)
				{
					m_scale = 1.0f;
					m_count = 0;
					m_step ++;
				}
				else
				{
					// Overshoots to a peak of 1.2 near a count of 1.57, then is set to 1.0 when
					// the step ends at 1.61.
					m_scale = defGoScale_Max*(float)Math.sin(m_count);					
				}
				break;
			case 1:
				m_count += dt;
				if(m_count > 0.5f)
				{
					m_count = 0;
					m_step ++;
				}
				break;
			case 2:
				// A fade of 2.5 per second takes 0.4 s, after which the cue is no longer alive and
				// nothing more is drawn.
				m_alpha -= defGoAlphaSub*dt;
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

	public final void showGo()
	{
		if(m_isAlive)
		{
			Gbd.canvas.writeSprite(686, defBegX, defBegY, 3, 1, 1, 1, m_alpha, m_scale, m_scale,0, false, false);
		}
	}
}
