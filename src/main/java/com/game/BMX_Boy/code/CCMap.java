/*
 * Holds a stage's view and background scroll state. It owns the special-piece list and the
 * progress bar. initMap loads the stage's size, pieces and decoration list from CCStageScript.
 * reInitMap rewinds the stage to a restart x. Each frame the caller moves the view with
 * updateMapPosition, which also scrolls the background and the bar, and then calls run and
 * showMap. Drawing and piece updates only touch entries near the view and use the view origin
 * m_mapShowBegX/Y as their offset.
 */
package com.game.BMX_Boy.code;

import com.game.BMX_Boy.script.CCStageScript;
import com.rabbit.gbd.Gbd;

public class CCMap 
{
	public static final int		defBackScrWidth	 = 800;
	public static final int		defBackScrHeight = 480;

	public static final int		defBackScrXMax	 = 266;
	public static final int		defBackScrYMax	 = 160;
	
	public int       m_stageNum;
	
	public int       m_mapShowBegX; //地图显示左上角x值
	public int       m_mapShowBegY; //地图显示左上角y值
	public int       m_mapWidth;	//地图宽度
	public int       m_mapHeigth;   //地图高度
	
	public int       m_showActIdx;
	
	final CCMap_SpecialPiece m_specialPieceMap;
	public final CCProgressBar    m_ProgressBar;
	
	public int		 m_backScrBegX;	// 背景图的x坐标
	public int		 m_backScrBegY;
	public int		 m_backScrBegX_FP;
	public int		 m_backScrBegY_FP;
	public int 		 m_xScaleFP;   // 背景图x方向放大比率
	public int		 m_yScaleFP;
	
	CCMap()
	{
		// The piece map is given this map so it can read the view origin, the stage number and the
		// progress bar.
		m_specialPieceMap = new CCMap_SpecialPiece(this);
		m_ProgressBar     = new CCProgressBar();
		
		initDefault();
	}
	void initDefault()
	{
		m_stageNum 		= 0;
		
		m_mapShowBegX 	= 0;
		m_mapShowBegY 	= 0;
		m_mapWidth 		= 0;
		m_mapHeigth		= 0;
		
		m_showActIdx	= 0;
		
		m_specialPieceMap.initDefault();
		m_ProgressBar.initDefault();
	}
	/* 生成一个地图
	 */
	void initMap(int stageNum)
	{
		m_stageNum = stageNum;
		
		m_mapShowBegX =0;
		m_mapShowBegY =0;
		m_mapWidth = CCStageScript.m_MapWidthAll[m_stageNum];
		m_mapHeigth= CCStageScript.m_MapHeightAll[m_stageNum];
		
		m_showActIdx = 0;
		
		// The bar must be reset before initWithScript, because that call feeds it the start,
		// checkpoint and finish x values. makeBar then builds the bar from those points.
		m_ProgressBar.initDefault();
		m_specialPieceMap.initWithScript(
				CCStageScript.m_specialPieceAll[m_stageNum],
				CCStageScript.m_specialPiecelengthAll[m_stageNum]);
		
		m_ProgressBar.makeBar();
		
		initBackScr();
	}
	/* 重新初始化一个地图 */
	void reInitMap(int regX)
	{
		m_mapShowBegX =0;
		m_mapShowBegY =0;
		m_mapWidth = CCStageScript.m_MapWidthAll[m_stageNum];
		m_mapHeigth= CCStageScript.m_MapHeightAll[m_stageNum];
		
		m_showActIdx = 0;
		
		// Pieces at or after regX are reset, and the bar is moved to regX.
		m_specialPieceMap.reInit(regX);
		
		m_ProgressBar.update(regX);
	}
	
 	void run(float dt)
	{
		m_specialPieceMap.run(dt);
	}
	
	void showMap()
	{
		m_specialPieceMap.show();
		
		// Each row is read as {sprite, x, y, fourth writeSprite argument}. The culling below
		// assumes the rows are sorted by x.
		int[][] tempActSet = CCStageScript.m_imageAll[m_stageNum];
		int length = CCStageScript.m_imageLengthAll[m_stageNum];
		int showX  = 0;
		
		boolean showIdxFlag = false;
		
		for(int i=m_showActIdx;i<length;i++)
		{
			showX = tempActSet[i][1];
			// An item counts as visible from x − 220 up to view x + 534. m_showActIdx remembers
			// the first visible row so later frames skip the rows before it. Only reInitMap and
			// initMap reset it to 0.
			if(showX + 220 < m_mapShowBegX)
				continue;	//未进入视线范围
			if(!(showIdxFlag))
			{
				showIdxFlag = true;
				m_showActIdx = i;	//跳过不显示的
			}
			if(showX > m_mapShowBegX + 534)
				break;
			Gbd.canvas.writeSprite(
				tempActSet[i][0], 
				showX - m_mapShowBegX, 
				tempActSet[i][2] - m_mapShowBegY,
				tempActSet[i][3]);
		}
	}
	
	final void updateMapPosition(int nowX ,int nowY)
	{
		updateBackScrPosition(nowX, nowY);
		
		// The view's top-left is the player's position minus a fixed on-screen offset taken from
		// CCPlayer.
		m_mapShowBegX = nowX - CCPlayer.defPlayViewPositionX;
		m_mapShowBegY = nowY - CCPlayer.defPlayViewPositionY;
		
		m_ProgressBar.update(nowX);
	}
	
	void initBackScr()
	{
		m_backScrBegX    = 0;			// 背景图x坐标
		m_backScrBegX_FP = 0;
		
		m_backScrBegY    = 0;
		m_backScrBegY_FP = 0;
		
		// The scale is 266 divided by the map width as a fixed-point value. The update step shifts
		// it down by 16 bits. For example, with a map width of 2660, a player at x 1000 scrolls
		// the background 100 px.
		m_xScaleFP = CCToolKit.FPINTDiv_WithInt(CCMap.defBackScrXMax, CCStageScript.m_MapWidthAll[m_stageNum]); // 背景图x方向放大比率
		m_yScaleFP = CCToolKit.FPINTDiv_WithInt(CCMap.defBackScrYMax, CCStageScript.m_MapHeightAll[m_stageNum]);
	}
	final void updateBackScrPosition(int nowX ,int nowY)
	{
		m_backScrBegX_FP = m_xScaleFP * nowX;  	//定点形式背景坐标x值
		m_backScrBegY_FP = m_yScaleFP * nowY;
		
		m_backScrBegX   = m_backScrBegX_FP >> 16; 	//int形式背景坐标x值 
		m_backScrBegY   = m_backScrBegY_FP >> 16;
		
		// 检测背景坐标是否溢出，进行争正
		if (m_backScrBegX < 0)
			m_backScrBegX = 0;
		if (m_backScrBegX > defBackScrXMax)
			m_backScrBegX = defBackScrXMax;
		if (m_backScrBegY < 0)
			m_backScrBegY = 0;
		if (m_backScrBegY > defBackScrYMax)
			m_backScrBegY = defBackScrYMax;

		// The background offset is set relative to half of the 800 × 480 background, minus the
		// clamped scroll.
		Gbd.canvas.setTextXVal(0, -m_backScrBegX + (defBackScrWidth >> 1));
		Gbd.canvas.setTextYVal(0, -m_backScrBegY + (defBackScrHeight >> 1));	
	}
}
