package com.rabbit.gbd;

import android.app.Activity;

import com.rabbit.gbd.audio.CCAudio;
import com.rabbit.gbd.graphics.CCCanvas;

/**
 * Stand-in for the Gbd engine's entry point: the running Activity, the sprite canvas and the audio
 * player. Canvas and audio live as long as the process, like the engine's own singletons.
 */
public class Gbd
{
	public static Activity app;
	public static final CCCanvas canvas = new CCCanvas();
	public static final CCAudio audio = new CCAudio();
}
