package com.MoreGames.API;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdSize;

/**
 * Stand-in for the ad library's banner: a plain labelled box of the banner's size. It "receives"
 * one blank ad when created, so the game's slide-in code runs; no ad service is reached.
 */
public class CCAdView extends TextView
{
	public final int m_adHeight;
	public final int m_adRightOffset;
	public final float m_scrToGameScale;
	public RelativeLayout.LayoutParams m_LayoutNow;
	public final RelativeLayout.LayoutParams m_LayoutDisVisible;

	boolean m_isSuccessRecAd;
	boolean m_isRecvNewAd;

	CCAdView(Activity activity)
	{
		super(activity);
		final float density = activity.getResources().getDisplayMetrics().density;
		final int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
		final int adWidth = (int)(AdSize.BANNER.getWidth() * density);
		m_adHeight = (int)(AdSize.BANNER.getHeight() * density);
		m_adRightOffset = screenWidth - adWidth;
		m_scrToGameScale = 534.0f / screenWidth;

		setText("AD");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.rgb(255, 214, 0));

		// Hidden above the top edge.
		m_LayoutDisVisible = new RelativeLayout.LayoutParams(adWidth, m_adHeight);
		m_LayoutDisVisible.setMargins(m_adRightOffset, -m_adHeight, 0, 0);
		m_LayoutNow = m_LayoutDisVisible;
		setLayoutParams(m_LayoutDisVisible);

		m_isSuccessRecAd = true;
		m_isRecvNewAd = true;
	}

	public boolean isAdVisible()
	{
		return getVisibility() == View.VISIBLE;
	}

	public void setAdVisible(boolean visible)
	{
		setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	public boolean isSuccessRecAd()
	{
		return m_isSuccessRecAd;
	}

	public boolean isRecvNewAd()
	{
		return m_isRecvNewAd;
	}

	public void setRecvNewAd(boolean recv)
	{
		m_isRecvNewAd = recv;
	}

	/**
	 * The game's layouts fill the width; the banner keeps its own size and takes their margins.
	 */
	public void setAdView_WithLayout(RelativeLayout.LayoutParams layout)
	{
		m_LayoutNow = layout;
		updateAdViewWithNowLayout();
	}

	public void updateAdViewWithNowLayout()
	{
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(m_LayoutDisVisible.width, m_adHeight);
		lp.setMargins(m_LayoutNow.leftMargin, m_LayoutNow.topMargin, 0, 0);
		setLayoutParams(lp);
	}
}
