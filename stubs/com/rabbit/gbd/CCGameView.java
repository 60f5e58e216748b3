package com.rabbit.gbd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;

/**
 * Stand-in for the engine's GL view: a plain view that re-posts itself on the main looper every
 * 16 ms, hands each frame's dt to the renderer, runs the canvas fades and draws the background
 * texture. Sprites are only recorded by the canvas, not drawn.
 */
public class CCGameView extends View implements Runnable
{
	public static final int defFrameMillis = 16;

	final CCRenderer m_renderer;
	long m_lastTime;
	boolean m_isRunning;
	final Paint m_paint = new Paint();

	public CCGameView(Context context, CCRenderer renderer)
	{
		super(context);
		m_renderer = renderer;
	}

	public void onResume()
	{
		if(!m_isRunning)
		{
			m_isRunning = true;
			m_lastTime = SystemClock.uptimeMillis();
			postDelayed(this, defFrameMillis);
		}
	}

	public void onPause()
	{
		m_isRunning = false;
		removeCallbacks(this);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		m_renderer.onSurfaceChanged(w, h);
	}

	@Override
	public void run()
	{
		if(!m_isRunning)
			return;
		long now = SystemClock.uptimeMillis();
		float dt = (now - m_lastTime) / 1000.0f;
		m_lastTime = now;
		Gbd.canvas.beginFrame();
		m_renderer.onDrawFrame(dt);
		Gbd.canvas.runAction(dt);
		invalidate();
		postDelayed(this, defFrameMillis);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if(Gbd.canvas.m_texture != null)
		{
			m_paint.setAlpha((int)(255 * Gbd.canvas.m_brightness));
			canvas.drawBitmap(Gbd.canvas.m_texture, null, new Rect(0, 0, getWidth(), getHeight()), m_paint);
		}
	}
}
