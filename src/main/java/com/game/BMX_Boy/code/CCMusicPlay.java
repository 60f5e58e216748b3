/*
 * Plays one of two looping background tracks on music channel 0. The index of the track currently
 * playing is remembered so that repeated requests do not restart it.
 */
package com.game.BMX_Boy.code;

import com.rabbit.gbd.Gbd;

public class CCMusicPlay
{
	static final String[] musicFileName=
	{
		"audio/m_menu.mp3", "audio/m_game.mp3"
	};
	
	public static final int 		defIdx_Menu=0;
	public static final int 		defIdx_Game	= 1;
	
	static int	nowPlayIdx = -1;
	
	public static final void playMusic(int nameIdx, boolean isLoop)
	{
		// Requesting the track that is already playing does nothing. After stopMusic sets the
		// index back to -1, the next request starts the track over.
		if(nameIdx != nowPlayIdx)
		{
			nowPlayIdx = nameIdx;
			
			Gbd.audio.stopMusic(0);
			Gbd.audio.playMusic(0, musicFileName[nameIdx], isLoop);
			
			if (nameIdx == defIdx_Game)
			{
				// The game track is played at 0.85 volume and the menu track at full volume.
				Gbd.audio.setMusicVolume(0, 0.85f);
			}
			else
			{
				Gbd.audio.setMusicVolume(0, 1.0f);
			}
		}
	}
	
	public static final void stopMusic()
	{
		Gbd.audio.stopMusic(0);
		nowPlayIdx = -1;
	}
}
