/*
 * Plays a short pop-up for a performed jump, drawing a jump-name sprite and a score sprite that
 * rise together, pulse in size, pause, and then split apart. The score flies toward a fixed corner
 * while the name fades. A caller arms it with initBeg, then calls run and show once per frame.
 * Each call to run advances a three-step state machine kept in m_step and m_count, and the object
 * sets m_isAlive to false when the last step ends.
 */
package com.game.BMX_Boy.code;

import com.rabbit.gbd.Gbd;

public class CCChar_Jump
{
	public static final int   defBegX        = 230;
	public static final int   defBegY        = 120;
	public static final int   defSpeedY      = -70;
	public static final float defScale_SinInc= 5.0f;
	public static final float defScale_Max   = 0.5f;
	public static final float defAlphaSub    = 2.5f;
	public static final float defStayTime    = 0.1f;
	public static final int   defJumpNameOX  = -5;
	public static final int   defScoreOX     = 5;
	public static final float defScoreSpeedX = 394.99997f;
	public static final float defScoreSpeedY = -88.39999f;
	public static final float defScoreFlyTime= 0.6f;
	/**
	 * The score stops at x 467 and y 16, which are the limits that step 2 clamps to.
	 */
	public static final int   defScoreFlyX_Des = 473 - 6;
	public static final int   defScoreFlyY_Des = 16;
	
	/**
	 * The stage that owns this effect. It is only stored here and is not read anywhere in this
	 * class.
	 */
	final CCStageRun m_targetPtr;
	
	public boolean m_isAlive;
	int     m_jumpActName;
	float   m_jumpX;
	float   m_jumpY;			
	float   m_scoreX;
	float   m_scoreY;
	float   m_scale;
	float   m_alpha;
	int     m_step;
	float   m_count;
	
	public CCChar_Jump(CCStageRun targetPtr)
	{
		m_targetPtr = targetPtr;
		initDefault();
	}
	
	public void initDefault()
	{
		m_isAlive    = false;
		m_jumpActName= -1;
		m_scale      = 1.0f;
		m_alpha      = 1.0f;
		m_step       = 0;
	}
	
	public void initBeg(int actName)
	{
		m_isAlive    = true;
		m_jumpActName= actName;
		// The starting offsets are unscaled. Step 0 recomputes both x values from the current
		// scale on every frame.
		m_jumpX      = defBegX + defJumpNameOX;
		m_jumpY      = defBegY;
		m_scoreX     = defBegX + defScoreOX;
		m_scoreY     = defBegY;
		// The scale starts at 0, so a show call made before the first run draws both sprites at
		// zero size.
		m_scale      = 0.0f;
		m_alpha      = 1.0f;
		m_step       = 0;
		m_count      = 0.0f;
	}
	
	public final void run(float dt)
	{
		if(m_isAlive)
		{
			// The name rises by 70 px per second through every step, including the fade. In steps
			// 0 and 1 the score copies this y value.
			m_jumpY += defSpeedY * dt;
			switch(m_step)
			{
			case 0:
				// With an increment of 5 per second, the phase reaches 3.14 after about 0.63 s.
				// Over that time the sine makes the scale go 1 → 1.5 → 1.
				m_count += defScale_SinInc * dt;
				if(m_count >= 3.14f)
		        {
		            m_count = 0.0f;
		            m_step ++;
		        }
		        m_scale = 1.0f + defScale_Max * (float)Math.sin(m_count);
		        // The offsets are multiplied by the scale so that the two sprites spread apart as
		        // they grow. At scale 1.5 the name sits at x 222.5 and the score at 237.5.
		        m_jumpX   = defBegX + defJumpNameOX * m_scale;
		        m_scoreX = defBegX + defScoreOX * m_scale;
		        m_scoreY = m_jumpY;
				break;
			case 1:
				m_count += dt;
		        if(m_count > defStayTime)
		        {
		            m_count = 0.0f;
		            m_step ++;
		        }
				m_scoreY = m_jumpY;
				break;
			case 2:
				m_count += dt;
		        if(m_count > defScoreFlyTime)
		        {
		        	m_count = 0.0f;
		            m_step ++;
		            m_isAlive = false;
		        }
				// Alpha drops by 2.5 per second and is held at 0, so the name has faded fully
				// after 0.4 s of the 0.6 s flight.
				if(m_alpha <= 0.0f)
					m_alpha = 0.0f;
				else
				{
					m_alpha -= defAlphaSub * dt;
					if(m_alpha <= 0.0f)
						m_alpha = 0.0f;
				}
				// Moving at about 395 and -88 px per second, the score covers roughly 237 px
				// across and 53 px up in 0.6 s. The clamps stop it at the destination.
				m_scoreX += defScoreSpeedX * dt;
				m_scoreY += defScoreSpeedY * dt; 
				if(m_scoreX > defScoreFlyX_Des)
					m_scoreX = defScoreFlyX_Des;
				if(m_scoreY < defScoreFlyY_Des)
					m_scoreY = defScoreFlyY_Des;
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
			Gbd.canvas.writeSprite(m_jumpActName,m_jumpX,m_jumpY,
					3,
					1.0f, 1.0f, 1.0f, m_alpha, 
					m_scale, m_scale, 0.0f, false, false);
			// The score sprite is drawn at full alpha and does not use m_alpha, so only the name
			// fades.
			Gbd.canvas.writeSprite(672, m_scoreX, m_scoreY, 
				3,
				1.0f, 1.0f, 1.0f, 1.0f,m_scale,m_scale,0.0f,false,false);
		}
	}
}
