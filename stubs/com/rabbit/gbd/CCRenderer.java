package com.rabbit.gbd;

/**
 * Stand-in for the engine's frame callback, called by CCGameView on the main looper.
 */
public interface CCRenderer
{
	void onSurfaceChanged(int width, int height);

	void onDrawFrame(float deltaTime);
}
