/*
 * Holds one sampled touch point: its screen position and the time stored with it.
 */
package com.game.BMX_Boy.Menu;

class kTouchManageCell
{
	int   x;
	int   y;
	
	float time;
}
