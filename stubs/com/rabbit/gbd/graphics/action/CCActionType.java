package com.rabbit.gbd.graphics.action;

/**
 * Stand-in for the engine's screen actions: the two fades the game starts.
 */
public enum CCActionType
{
	FadeInFromBlack, FadeOutToBlack
}
