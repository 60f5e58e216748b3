package com.game.BMX_Boy.script;

import com.rabbit.gbd.Gbd;

/**
 * Sounds of the special pieces. Pick-ups share one channel; moving pieces name their own.
 */
public class CCSpecialPieceMedia
{
	public static final int defPickCh = 3;
	public static final int defMoveChBeg = 2;
	public static final int defMoveChEnd = 7;

	public static final int defSnd_Memory = 5;
	public static final int defSnd_Cup = 7;
	public static final int defSnd_Star = 8;
	public static final int defSnd_EatContinue = 9;

	/**
	 * Stops every piece sound, for a new or restarted map.
	 */
	public static void initDefault()
	{
		for(int i = defMoveChBeg; i <= defMoveChEnd; i++)
		{
			Gbd.audio.stopSound(i);
		}
	}

	public static void playMemory()
	{
		Gbd.audio.playSound(defPickCh, defSnd_Memory);
	}

	public static void playCup()
	{
		Gbd.audio.playSound(defPickCh, defSnd_Cup);
	}

	public static void playStar()
	{
		Gbd.audio.playSound(defPickCh, defSnd_Star);
	}

	public static void playEatContinue()
	{
		Gbd.audio.playSound(defPickCh, defSnd_EatContinue);
	}

	public static void playMovePiece(int channel, int sound)
	{
		Gbd.audio.playSound(channel, sound);
	}
}
