package com.rabbit.gbd.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;
import com.rabbit.gbd.graphics.action.OnActionCompleted;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Stand-in for the engine's sprite canvas. It records the sprites written in a frame (ids of the
 * engine's sprite sheet, which is not drawn here), loads the background texture from the assets
 * and runs the fades by frame time, calling the listener when one has run its time.
 */
public class CCCanvas
{
	/**
	 * One written sprite: sheet id, game position, depth, colour, scale, angle and flips.
	 */
	public static class Sprite
	{
		public int id, depth;
		public float x, y, r, g, b, a, scaleX, scaleY, angle;
		public boolean flipX, flipY;
	}

	public ArrayList<Sprite> m_frameSprites = new ArrayList<Sprite>();
	public ArrayList<Sprite> m_lastSprites = new ArrayList<Sprite>();

	public String m_textureName;
	public Bitmap m_texture;
	public int m_textX, m_textY;

	OnActionCompleted m_listener;
	CCActionType m_action;
	float m_actionTime, m_actionTimeMax;
	/** 0 is black, 1 is fully shown. */
	public float m_brightness = 1;

	public void beginFrame()
	{
		m_lastSprites = m_frameSprites;
		m_frameSprites = new ArrayList<Sprite>();
	}

	public void writeSprite(int id, float x, float y, int depth)
	{
		writeSprite(id, x, y, depth, 1, 1, 1, 1, 1, 1, 0, false, false);
	}

	public void writeSprite(int id, float x, float y, int depth, float r, float g, float b, float a,
			float scaleX, float scaleY, float angle, boolean flipX, boolean flipY)
	{
		Sprite s = new Sprite();
		s.id = id;
		s.x = x;
		s.y = y;
		s.depth = depth;
		s.r = r;
		s.g = g;
		s.b = b;
		s.a = a;
		s.scaleX = scaleX;
		s.scaleY = scaleY;
		s.angle = angle;
		s.flipX = flipX;
		s.flipY = flipY;
		m_frameSprites.add(s);
	}

	/**
	 * Loads an image from the assets as the background texture. The engine has one slot.
	 */
	public void loadText(String file, int slot, int flag)
	{
		try
		{
			InputStream in = Gbd.app.getAssets().open(file);
			m_texture = BitmapFactory.decodeStream(in);
			in.close();
			m_textureName = file;
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public void setTextXVal(int slot, int x)
	{
		m_textX = x;
	}

	public void setTextYVal(int slot, int y)
	{
		m_textY = y;
	}

	public void setCompletionListener(OnActionCompleted listener)
	{
		m_listener = listener;
	}

	public void startAction(CCActionType type, int slot, float seconds)
	{
		m_action = type;
		m_actionTime = 0;
		m_actionTimeMax = seconds;
	}

	/**
	 * Advances the running fade. The action is cleared before the listener runs, so the listener
	 * may start the next fade.
	 */
	public void runAction(float dt)
	{
		if(m_action == null)
			return;
		m_actionTime += dt;
		float rate = Math.min(1, m_actionTime / m_actionTimeMax);
		m_brightness = (m_action == CCActionType.FadeInFromBlack) ? rate : 1 - rate;
		if(m_actionTime >= m_actionTimeMax)
		{
			CCActionType done = m_action;
			m_action = null;
			if(m_listener != null)
			{
				if(done == CCActionType.FadeInFromBlack)
					m_listener.fadeInCompleted();
				else
					m_listener.fadeOutCompleted();
			}
		}
	}
}
