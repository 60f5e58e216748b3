/*
 * Plays the rider's sound effects over two audio channels. Channel 0 carries the looping slide
 * sounds and the death sound, and channel 1 carries the jump and landing sounds. m_Slip_Work
 * records which sound id channel 0 was last given (4 for normal slide, 0 for iron slide, 6 for
 * death, -1 for cleared). This lets a slide loop start only once and lets rate changes apply only
 * to the normal slide.
 */
package com.game.BMX_Boy.code;

import com.rabbit.gbd.Gbd;

public class CCPlayerMediaManage
{
	public static final int defChannelNum = 2;
	
	public static final int defSlipCh = 0;
	/**
	 * Death shares channel 0 with sliding, so playing it replaces any slide loop that is running.
	 */
	public static final int defDeadCh = 0;
	public static final int defJumpCh = 1;
	public static final int defTouchLandCh = 1;
	public static final int defPushCh = 1;
	
	
	float  m_SlipRate;//当前的速率
	float  m_SlipRateChangeTime;
	
	public int    m_Slip_Work;//当前滑行通道的音效, -1 表示无
	
	public void initDefault()
	{
		for(int i=0;i<defChannelNum;i++)
		{
			Gbd.audio.stopSound(i);
		}
		m_SlipRate          =1.0f;
		m_SlipRateChangeTime=1.0f;
		m_Slip_Work         =-1;
	}
	
	public final void playPush()//推车,开始
	{
	}
	
	public final void playJump()
	{
		// The slide channel is cleared before a jump, so a jump ends any slide loop.
		clrSilp();//停板声音
		Gbd.audio.playSound(defJumpCh,1);
	}
	
	public final void playDownNor()
	{
		Gbd.audio.playSound(defTouchLandCh,3);
	}
	public final void playDownIron()
	{
		Gbd.audio.playSound(defTouchLandCh, 2);
	}
	public final void playSilpNor()
	{
		// The loop is started only if channel 0 was not already given the normal slide, so calling
		// this every frame does not restart it.
		if(m_Slip_Work != 4)
		{
			Gbd.audio.playSound(defSlipCh,
	                4
					,true,1.0f,2.0f);
			m_Slip_Work      = 4;
			m_SlipRate          = 1.0f;
			m_SlipRateChangeTime= 1.0f;
		}
	}	
	public final void playDead()
	{
		// Setting the state to 6 means that a later slide call will always start its loop again.
		m_Slip_Work = 6;
		Gbd.audio.playSound(defDeadCh,6);
	}
	
	public final void setSilpNor_Rate(float rate)//改变播放速率
	{
		// The rate is applied only while the normal slide is the current sound and the new rate
		// differs from the stored one.
		if((m_Slip_Work == 4) && (m_SlipRate != rate))
		{
			Gbd.audio.setSoundRate(defSlipCh,rate);
			m_SlipRate = rate;
			m_SlipRateChangeTime = 0.0f;
		}
	}
	
	public final void playSilpIron()
	{
		if(m_Slip_Work != 0)
		{
			Gbd.audio.playSound(defSlipCh, 0, true,
					1.0f,1.0f);
			m_Slip_Work      = 0;
		}
	}
	
	public final void clrSilp()
	{
		Gbd.audio.stopSound(defSlipCh);
		m_Slip_Work = -1;
	}
	public final void stopAll()
	{
		
		clrSilp();
		
		// clrSilp has already stopped channel 0. This line stops it again, and the next line also
		// stops channel 1.
		Gbd.audio.stopSound(defSlipCh);
		Gbd.audio.stopSound(defJumpCh);
	}
}
