package com.rabbit.gbd.audio;

/**
 * Stand-in for the engine's audio player. It keeps what each music and sound channel would play,
 * with no sound files: nothing starts while its kind is disabled.
 */
public class CCAudio
{
	public static final int defChannelNum = 8;

	boolean m_isMusicEnable = true;
	boolean m_isSoundEnable = true;

	public final String[] m_music = new String[defChannelNum];
	public final boolean[] m_musicLoop = new boolean[defChannelNum];
	public final float[] m_musicVolume = new float[defChannelNum];

	/** The sound on each channel, -1 for none. */
	public final int[] m_sound = {-1, -1, -1, -1, -1, -1, -1, -1};
	public final boolean[] m_soundLoop = new boolean[defChannelNum];
	public final float[] m_soundRate = new float[defChannelNum];

	public boolean getMusicEnable()
	{
		return m_isMusicEnable;
	}

	public void setMusicEnable(boolean enable)
	{
		m_isMusicEnable = enable;
	}

	public boolean getSoundEnable()
	{
		return m_isSoundEnable;
	}

	public void setSoundEnable(boolean enable)
	{
		m_isSoundEnable = enable;
	}

	public void playMusic(int ch, String file, boolean loop)
	{
		if(m_isMusicEnable)
		{
			m_music[ch] = file;
			m_musicLoop[ch] = loop;
			m_musicVolume[ch] = 1;
		}
	}

	public void stopMusic(int ch)
	{
		m_music[ch] = null;
	}

	public void setMusicVolume(int ch, float volume)
	{
		m_musicVolume[ch] = volume;
	}

	public void playSound(int ch, int id)
	{
		playSound(ch, id, false, 1, 1);
	}

	public void playSound(int ch, int id, boolean loop, float volume, float rate)
	{
		if(m_isSoundEnable)
		{
			m_sound[ch] = id;
			m_soundLoop[ch] = loop;
			m_soundRate[ch] = rate;
		}
	}

	public void stopSound(int ch)
	{
		m_sound[ch] = -1;
		m_soundLoop[ch] = false;
	}

	public void setSoundRate(int ch, float rate)
	{
		m_soundRate[ch] = rate;
	}
}
