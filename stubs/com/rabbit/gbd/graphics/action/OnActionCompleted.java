package com.rabbit.gbd.graphics.action;

/**
 * Stand-in for the engine's fade listener, called when a started fade has run its time.
 */
public interface OnActionCompleted
{
	void fadeInCompleted();

	void fadeOutCompleted();
}
