package com.game.BMX_Boy.Menu;

import com.game.BMX_Boy.CCGameDriver;
import com.game.BMX_Boy.code.CCStageRun;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.CCCanvas;

/**
 * Steps through the menus as a player does, for the menu tests.
 */
public class Menus
{
	/** Whether the last frame drew sprite id at (x, y). */
	public static boolean at(int id, int x, int y)
	{
		for(CCCanvas.Sprite s : Gbd.canvas.m_lastSprites)
		{
			if(s.id == id && (int)s.x == x && (int)s.y == y)
				return true;
		}
		return false;
	}

	/** From the main menu: Play, flicks to the stage's world, taps it, flicks to its page, taps the stage. */
	public static CCStageRun play(CCGameDriver d, int stage)
	{
		d.tap(450, 130);
		d.waitMs(800);
		CCMenuSelect sel = d.main().cMenuSelect;
		while(sel.m_selWorld.m_nowIndex != stage / 30)
		{
			if(sel.m_selWorld.m_nowIndex < stage / 30)
				d.drag(400, 300, 130, 2);
			else
				d.drag(100, 200, 130, 2);
			d.waitMs(600);
		}
		d.tap(250, 130);
		final int cell = stage % 30;
		if(sel.m_selStage.m_nowPage != cell / 15)
		{
			if(cell < 15)
				d.drag(100, 200, 130, 2);
			else
				d.drag(400, 300, 130, 2);
			d.waitMs(900);
		}
		d.tap(53 + cell % 15 % 5 * 105, 78 + cell % 15 / 5 * 75);
		d.waitMs(700);
		return d.main().cStageRun;
	}
}
