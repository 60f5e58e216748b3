/*
 * Runs one scripted map piece, which is a pickup, a marker or a moving hazard whose behavior is
 * chosen by m_IdxName. init(script) reads a five-int record (category, kind, x, y, parameter). A
 * per-kind init then sets the touch box and can override m_type, m_para or the start y. Each
 * frame, run moves and animates the piece and show draws it relative to the map origin; both also
 * drive the owned m_simpleAct effect manager. whenTouch plays sounds and spawns shine effects.
 * Star pieces copy a static frame counter that only runEatStarAct advances.
 */
package com.game.BMX_Boy.script;

import com.game.BMX_Boy.code.CCActDefine;
import com.game.BMX_Boy.code.CCMakeEatContinue;
import com.game.BMX_Boy.code.CCSimpleACTManage;
import com.rabbit.gbd.Gbd;

public class CCSpecialPieceCell {
	/**
	 * Touch-box constants: each kind has an offset (TOX, TOY) and a size (TWidth, THeight), which
	 * its init method copies into m_TOX..m_TOH. For example, the memory point box starts 196 above
	 * its y and is 256 by 276.
	 */
	public static final int defMEMORYPOINT_TOX = 0;
	public static final int defMEMORYPOINT_TOY = -196;
	public static final int defMEMORYPOINT_TWidth = 256;
	public static final int defMEMORYPOINT_THeight = 276;

	public static final int defXCUP_TOX = 6;
	public static final int defXCUP_TOY = 8;
	public static final int defXCUP_TWidth = 38;
	public static final int defXCUP_THeight = 30;

	public static final int defEATSTAR_TOX = 6;
	public static final int defEATSTAR_TOY = 11;
	public static final int defEATSTAR_TWidth = 24;
	public static final int defEATSTAR_THeight = 15;

	public static final int defEATCONTINUE_TOX = 6;
	public static final int defEATCONTINUE_TOY = 11;
	public static final int defEATCONTINUE_TWidth = 24;
	public static final int defEATCONTINUE_THeight = 15;

	public static final int defUPARROW_TOX = 13;
	public static final int defUPARROW_TOY = 35;
	public static final int defUPARROW_TWidth = 37;
	public static final int defUPARROW_THeight = 64;

	public static final int defDYNAMICVULTURE_TOX = 16;
	public static final int defDYNAMICVULTURE_TOY = 16;
	public static final int defDYNAMICVULTURE_TWidth = 48;
	public static final int defDYNAMICVULTURE_THeight = 32;

	public static final int defDYNAMICBULL_TOX = 12;
	public static final int defDYNAMICBULL_TOY = 20;
	public static final int defDYNAMICBULL_TWidth = 82;
	public static final int defDYNAMICBULL_THeight = 48;

	public static final int defDYNAMICSTAB_TOX = 8;
	public static final int defDYNAMICSTAB_TOY = 8;
	public static final int defDYNAMICSTAB_TWidth = 16;
	public static final int defDYNAMICSTAB_THeight = 128;

	public static final int defDYNAMIC_MOOR_FLOATS_TOX = 13;
	public static final int defDYNAMIC_MOOR_FLOATS_TOY = 8;
	public static final int defDYNAMIC_MOOR_FLOATS_TWidth = 160;
	public static final int defDYNAMIC_MOOR_FLOATS_THeight = 24;

	public static final int defDYNAMIC_MOOR_FLOATB_TOX = 9;
	public static final int defDYNAMIC_MOOR_FLOATB_TOY = 8;
	public static final int defDYNAMIC_MOOR_FLOATB_TWidth = 240;
	public static final int defDYNAMIC_MOOR_FLOATB_THeight = 24;

	public static final int defDYNAMICUFO_FIELD_TOX = 12;
	public static final int defDYNAMICUFO_FIELD_TOY = 12;
	public static final int defDYNAMICUFO_FIELD_TWidth = 50;
	public static final int defDYNAMICUFO_FIELD_THeight = 22;

	public static final int defDYNAMICCOW_FIELD_TOX = 16;
	public static final int defDYNAMICCOW_FIELD_TOY = 24;
	public static final int defDYNAMICCOW_FIELD_TWidth = 56;
	public static final int defDYNAMICCOW_FIELD_THeight = 56;

	public static final int defDYNAMICCAR_FIELD_TOX = 24;
	public static final int defDYNAMICCAR_FIELD_TOY = 16;
	public static final int defDYNAMICCAR_FIELD_TWidth = 144;
	public static final int defDYNAMICCAR_FIELD_THeight = 48;

	public static final int defDYNAMICSTAB_FIELD_TOX = 8;
	public static final int defDYNAMICSTAB_FIELD_TOY = 8;
	public static final int defDYNAMICSTAB_FIELD_TWidth = 16;
	public static final int defDYNAMICSTAB_FIELD_THeight = 144;

	public static final int defDYNAMICBALL_ICE_TOX = 11;
	public static final int defDYNAMICBALL_ICE_TOY = 8;
	public static final int defDYNAMICBALL_ICE_TWidth = 43;
	public static final int defDYNAMICBALL_ICE_THeight = 55;

	public static final int defDYNAMICEAGLE_ICE_TOX = 12;
	public static final int defDYNAMICEAGLE_ICE_TOY = 43;
	public static final int defDYNAMICEAGLE_ICE_TWidth = 62;
	public static final int defDYNAMICEAGLE_ICE_THeight = 21;

	public static final int defDYNAMICMOTO_ICE_TOX = 21;
	public static final int defDYNAMICMOTO_ICE_TOY = 13;
	public static final int defDYNAMICMOTO_ICE_TWidth = 48;
	public static final int defDYNAMICMOTO_ICE_THeight = 63;

	public static final int defDYNAMICSEAL_ICE_TOX = 13;
	public static final int defDYNAMICSEAL_ICE_TOY = 46;
	public static final int defDYNAMICSEAL_ICE_TWidth = 67;
	public static final int defDYNAMICSEAL_ICE_THeight = 29;

	public static final int defDYNAMICSTAB_ICE_TOX = 11;
	public static final int defDYNAMICSTAB_ICE_TOY = 11;
	public static final int defDYNAMICSTAB_ICE_TWidth = 11;
	public static final int defDYNAMICSTAB_ICE_THeight = 140;

	/**
	 * defTypeNum equals the count of defType values, 0 through 6. Some kind inits override the
	 * scripted category: the cup sets Smile, the star and continue pickups set Coin, and the up
	 * arrow sets UpArrow. Every other kind keeps script[0].
	 */
	public static final int defTypeNum = 7;
	public static final int defType_Normal = 0;
	public static final int defType_Smile = 1;
	public static final int defType_Coin = 2;
	public static final int defType_MemoryPoint = 3;
	public static final int defType_FinishPoint = 4;
	public static final int defType_MovePiece = 5;
	public static final int defType_UpArrow = 6;

	/**
	 * Kind ids held in m_IdxName that pick the init, run, show and touch handlers. Kinds 8 and 9
	 * have empty cases in every dispatcher, so they never move or draw.
	 */
	public static final int def_UPARROW = 0;
	public static final int def_MEMORYPOINT = 1;
	public static final int def_XCUP = 2;
	public static final int def_EATSTAR = 3;
	public static final int def_EATCONTINUE = 4;
	public static final int def_DYNAMICVULTURE = 5;
	public static final int def_DYNAMICBULL = 6;
	public static final int def_DYNAMICSTAB = 7;
	public static final int def_DYNAMIC_MOOR_FLOATS = 8;
	public static final int def_DYNAMIC_MOOR_FLOATB = 9;
	public static final int def_DYNAMICUFO_FIELD = 10;
	public static final int def_DYNAMICCOW_FIELD = 11;
	public static final int def_DYNAMICCAR_FIELD = 12;
	public static final int def_DYNAMICSTAB_FIELD = 13;
	public static final int def_DYNAMICBALL_ICE = 14;
	public static final int def_DYNAMICEAGLE_ICE = 15;
	public static final int def_DYNAMICMOTO_ICE = 16;
	public static final int def_DYNAMICSEAL_ICE = 17;
	public static final int def_DYNAMICSTAB_ICE = 18;

	public static final int def_MEMORYPOINT0_MOOR_M = 1;
	public static final int def_MEMORYPOINT0_MOOR_B = 1;
	public static final int def_MEMORYPOINT0_MOOR_E = 1;
	public static final int def_MEMORYPOINT_FIELD_M = 1;
	public static final int def_MEMORYPOINT_FIELD_B = 1;
	public static final int def_MEMORYPOINT_FIELD_E = 1;
	public static final int def_MEMORYPOINT_ICE_M = 1;
	public static final int def_MEMORYPOINT_ICE_B = 1;
	public static final int def_MEMORYPOINT_ICE_E = 1;

	/**
	 * m_x and m_y are the integer map position used for drawing. m_xFloat and m_yFloat keep the
	 * fractional part so that small per-frame steps add up. m_begX and m_begY keep the scripted
	 * start, which reInit restores.
	 */
	public int m_x;
	public int m_y;
	public int m_begX;
	public int m_begY;
	/**
	 * Touch box offset and size relative to m_x/m_y, filled by the kind's init method.
	 */
	public int m_TOX;
	public int m_TOY;
	public int m_TOW;
	public int m_TOH;
	public int m_type;
	public int m_IdxName;
	/**
	 * Per-kind state. For the cup, star and continue pickups, 0 is active and 1 is collected. For
	 * the stab kinds it is the phase 0-3 of the down/pause/up/pause cycle.
	 */
	public int m_para;
	/**
	 * 1 only when the last run found the piece inside the horizontal view window; the show methods
	 * draw nothing otherwise.
	 */
	public int m_actFlag;
	public int m_actTime;
	public int m_actIdx;
	public float m_actIdx_Float;
	/**
	 * Vertical bob offset of the continue pickup, in pixels, kept within ±defEatConitnueMoveHalfR.
	 */
	public float m_timeFloat;
	public float m_xFloat;
	public float m_yFloat;
	/**
	 * Seconds since a moving piece last started its loop sound. The sound plays whenever this is
	 * exactly 0, so it restarts each time the timer wraps.
	 */
	float m_mediaTime;
	public final CCSimpleACTManage m_simpleAct;

	/**
	 * The bob moves 30 px/s over a ±4 px range, so one 8 px sweep takes about 0.27 s.
	 */
	static final int defEatConitnueSpeed = 30;
	static final int defEatConitnueMoveHalfR = 4;

	/**
	 * Shared by every star piece so that all stars animate in step; only runEatStarAct changes
	 * these.
	 */
	static int m_starActIdx, m_starActTime;

	/**
	 * Speeds are pixels per second, multiplied by dt in run. A negative value moves left. The stab
	 * offsets cap travel at 70 px below the start. At 35 px/s a plain stab needs 2 s for one leg,
	 * the field stab 1 s, and the ice stab drops at 65 and rises at 130.
	 */
	public static final int defVultureSpeed = -90;
	public static final int defBullSpeed = -150;
	public static final int defStabSpeed = 5*7;
	public static final int defStabOffsetMax = 10*7;
	public static final int defUFO_FieldSpeed = -92;
	public static final int defCow_FieldSpeed = -140;
	public static final int defCar_FieldSpeed = -160;
	public static final int defStab_FieldSpeed = 10*7;
	public static final int defStab_FieldOffsetMax = 10*7;
	public static final int defBall_IceSpeed = -115;
	public static final int defEagle_IceSpeed = -160;
	public static final int defMoto_IceSpeed = -140;
	public static final int defSeal_IceSpeed = -125;
	public static final int defStab_IceSpeed_D = 65;
	public static final int defStab_IceSpeed_U = 130;
	public static final int defStab_IceOffsetMax = 10*7;

	/**
	 * The effect manager is created once and is final; later init and reInit calls only reset it
	 * through init().
	 */
	public CCSpecialPieceCell()
	{
		m_simpleAct = new CCSimpleACTManage(3);
		initDefault();
	}
	/**
	 * Resets to a blank memory-point piece. The float position and m_timeFloat are not set here;
	 * init(script) sets the position.
	 */
	public void initDefault()
	{
		m_simpleAct.init();
		m_x = 0;
		m_y = 0;
		m_begX = 0;
		m_begY = 0;
		m_TOX = 0;
		m_TOY = 0;
		m_TOW = 0;
		m_TOH = 0;
		m_type = 0;
		m_IdxName = def_MEMORYPOINT;
		m_para = 0;
		m_actFlag = 0;
		m_actTime = 0;
		m_actIdx = 0;
		m_actIdx_Float = 0;
		m_mediaTime = 0;
	}

	/**
	 * script must hold at least five ints: category, kind, x, y, parameter. For example, {0, 3,
	 * 100, 200, 0} yields a star at (100,200) whose m_type init_eatStar forces to Coin.
	 */
	public void init(int[] script)
	{
		m_simpleAct.init();
		m_type = script[0];
		m_IdxName = script[1];
		m_begX = m_x = script[2];
		m_begY = m_y = script[3];
		m_para = script[4];
		m_xFloat = m_x;
		m_yFloat = m_y;

		m_actFlag = 0;
		m_actTime = 0;
		m_actIdx = 0;
		m_actIdx_Float = 0;
		m_mediaTime = 0;
		// The kind switch runs after the shared resets because several kind inits overwrite
		// m_para, m_type or m_y; for example, the ice stab moves its start 70 px lower.
		switch(m_IdxName)
		{
		case def_UPARROW:
			init_upArrow();break;
		case def_MEMORYPOINT:
			init_MemoryPoint();break;
		case def_XCUP:
			init_xCup();break;
		case def_EATSTAR:
			init_eatStar();break;
		case def_EATCONTINUE:
			init_EatConitnue();break;
		case def_DYNAMICVULTURE:
			init_Vulture();break;
		case def_DYNAMICBULL:
			init_Bull();break;
		case def_DYNAMICSTAB:
			init_Stab();break;
		case def_DYNAMIC_MOOR_FLOATS:break;
		case def_DYNAMIC_MOOR_FLOATB:break;
		case def_DYNAMICUFO_FIELD:
			init_UFO_Field();break;
		case def_DYNAMICCOW_FIELD:
			init_Cow_Field();break;
		case def_DYNAMICCAR_FIELD:
			init_Car_Field();break;
		case def_DYNAMICSTAB_FIELD:
			init_Stab_Field();break;
		case def_DYNAMICBALL_ICE:
			init_Ball_Ice();break;
		case def_DYNAMICEAGLE_ICE:
			init_Eagle_Ice();break;
		case def_DYNAMICMOTO_ICE:
			init_Moto_Ice();break;
		case def_DYNAMICSEAL_ICE:
			init_Seal_Ice();break;
		case def_DYNAMICSTAB_ICE:
			init_Stab_Ice();break;
		}
	}

	/**
	 * Restarts the piece in place without re-reading the script. A continue pickup that was
	 * touched has already become a star kind, so here it comes back as an active star, not as a
	 * continue pickup. A memory point has no case and keeps its position.
	 */
	public void reInit()
	{
		m_simpleAct.init();
		m_actFlag = 0;
		m_actTime = 0;
		m_actIdx = 0;
		m_actIdx_Float = 0;
		m_mediaTime = 0;
		switch(m_IdxName)
		{
		case def_UPARROW:
			reInit_upArrow();break;
		case def_XCUP:
			reInit_xCup();break;
		case def_EATSTAR:
			reInit_eatStar();break;
		case def_EATCONTINUE:
			reInit_EatConitnue();break;
		case def_DYNAMICVULTURE:
			reInit_Vulture();break;
		case def_DYNAMICBULL:
			reInit_Bull();break;
		case def_DYNAMICSTAB:
			reInit_Stab();break;
		case def_DYNAMIC_MOOR_FLOATS:break;
		case def_DYNAMIC_MOOR_FLOATB:break;
		case def_DYNAMICUFO_FIELD:
			reInit_UFO_Field();break;
		case def_DYNAMICCOW_FIELD:
			reInit_Cow_Field();break;
		case def_DYNAMICCAR_FIELD:
			reInit_Car_Field();break;
		case def_DYNAMICSTAB_FIELD:
			reInit_Stab_Field();break;
		case def_DYNAMICBALL_ICE:
			reInit_Ball_Ice();break;
		case def_DYNAMICEAGLE_ICE:
			reInit_Eagle_Ice();break;
		case def_DYNAMICMOTO_ICE:
			reInit_Moto_Ice();break;
		case def_DYNAMICSEAL_ICE:
			reInit_Seal_Ice();break;
		case def_DYNAMICSTAB_ICE:
			reInit_Stab_Ice();break;
		}
	}

	/**
	 * dt is in seconds and is used by the moving kinds. The cup, up-arrow and star animations
	 * count calls instead, so their speed follows the frame rate. Effects advance after the kind
	 * step on every call, even for hidden or collected pieces, so a shine can finish after its
	 * pickup vanishes.
	 */
	public void run(float dt,int mapBegX,int mapBegY)
	{
		switch(m_IdxName)
		{
		case def_UPARROW:
			run_upArrow(dt,mapBegX,mapBegY);break;
		case def_XCUP:
			run_xCup(dt,mapBegX,mapBegY);break;
		case def_EATSTAR:
			run_eatStar(dt,mapBegX,mapBegY);break;
		case def_EATCONTINUE:
			run_EatConitnue(dt,mapBegX,mapBegY);break;
		case def_DYNAMICVULTURE:
			run_Vulture(dt,mapBegX,mapBegY);break;
		case def_DYNAMICBULL:
			run_Bull(dt,mapBegX,mapBegY);break;
		case def_DYNAMICSTAB:
			run_Stab(dt,mapBegX,mapBegY);break;
		case def_DYNAMIC_MOOR_FLOATS:break;
		case def_DYNAMIC_MOOR_FLOATB:break;
		case def_DYNAMICUFO_FIELD:
			run_UFO_Field(dt,mapBegX,mapBegY);break;
		case def_DYNAMICCOW_FIELD:
			run_Cow_Field(dt,mapBegX,mapBegY);break;
		case def_DYNAMICCAR_FIELD:
			run_Car_Field(dt,mapBegX,mapBegY);break;
		case def_DYNAMICSTAB_FIELD:
			run_Stab_Field(dt,mapBegX,mapBegY);break;
		case def_DYNAMICBALL_ICE:
			run_Ball_Ice(dt,mapBegX,mapBegY);break;
		case def_DYNAMICEAGLE_ICE:
			run_Eagle_Ice(dt,mapBegX,mapBegY);break;
		case def_DYNAMICMOTO_ICE:
			run_Moto_Ice(dt,mapBegX,mapBegY);break;
		case def_DYNAMICSEAL_ICE:
			run_Seal_Ice(dt,mapBegX,mapBegY);break;
		case def_DYNAMICSTAB_ICE:
			run_Stab_Ice(dt,mapBegX,mapBegY);break;
		}

		m_simpleAct.run();
	}

	/**
	 * The kind is drawn first, then effects on top. Effects were added at map coordinates, so the
	 * negated map origin is passed to the manager.
	 */
	public void show(int mapBegX,int mapBegY)
	{
		switch(m_IdxName)
		{
		case def_UPARROW:
			show_upArrow(mapBegX,mapBegY);break;
		case def_XCUP:
			show_xCup(mapBegX,mapBegY);break;
		case def_EATSTAR:
			show_eatStar(mapBegX,mapBegY);break;
		case def_EATCONTINUE:
			show_EatConitnue(mapBegX,mapBegY);break;
		case def_DYNAMICVULTURE:
			show_Vulture(mapBegX,mapBegY);break;
		case def_DYNAMICBULL:
			show_Bull(mapBegX,mapBegY);break;
		case def_DYNAMICSTAB:
			show_Stab(mapBegX,mapBegY);break;
		case def_DYNAMIC_MOOR_FLOATS:break;
		case def_DYNAMIC_MOOR_FLOATB:break;
		case def_DYNAMICUFO_FIELD:
			show_UFO_Field(mapBegX,mapBegY);break;
		case def_DYNAMICCOW_FIELD:
			show_Cow_Field(mapBegX,mapBegY);break;
		case def_DYNAMICCAR_FIELD:
			show_Car_Field(mapBegX,mapBegY);break;
		case def_DYNAMICSTAB_FIELD:
			show_Stab_Field(mapBegX,mapBegY);break;
		case def_DYNAMICBALL_ICE:
			show_Ball_Ice(mapBegX,mapBegY);break;
		case def_DYNAMICEAGLE_ICE:
			show_Eagle_Ice(mapBegX,mapBegY);break;
		case def_DYNAMICMOTO_ICE:
			show_Moto_Ice(mapBegX,mapBegY);break;
		case def_DYNAMICSEAL_ICE:
			show_Seal_Ice(mapBegX,mapBegY);break;
		case def_DYNAMICSTAB_ICE:
			show_Stab_Ice(mapBegX,mapBegY);break;
		}
		m_simpleAct.show(-mapBegX,-mapBegY);
	}

	/**
	 * Only the five pickup and marker kinds react to touch; the moving hazards have no case and do
	 * nothing here.
	 */
	public void whenTouch(int mapBegX,int mapBegY)
	{
		switch(m_IdxName)
		{
		case def_UPARROW:
			whenTouch_upArrow();break;
		case def_MEMORYPOINT:
			whenTouch_MemoryPoint();break;
		case def_XCUP:
			whenTouch_xCup();break;
		case def_EATSTAR:
			whenTouch_eatStar();break;
		case def_EATCONTINUE:
			whenTouch_EatConitnue(mapBegX,mapBegY);break;
		}
	}

	/**
	 * Returns false only for a cup, star or continue pickup whose m_para is 1, meaning it is
	 * collected. A touched continue pickup has turned into a star with m_para 1, so it also
	 * reports false. All other kinds, including the up arrow, always report true.
	 */
	public boolean isCanTouch()
	{
		boolean res = true;
		switch(m_IdxName)
		{
		case def_XCUP:
		case def_EATSTAR:
		case def_EATCONTINUE:
			if(1 == m_para)
			{
				res = false;
			}break;
		}
		return res;
	}

	final void init_MemoryPoint()
	{
		m_TOX = defMEMORYPOINT_TOX;
		m_TOY = defMEMORYPOINT_TOY;
		m_TOW = defMEMORYPOINT_TWidth;
		m_TOH = defMEMORYPOINT_THeight;
	}

	final void reInit_MemoryPoint()
	{
		m_xFloat = m_x = m_begX;
		m_yFloat = m_y = m_begY;
	}

	final void run_MemoryPoint(float dt,int mapBegX,int mapBegY)
	{

	}

	final void show_MemoryPoint(int mapBegX,int mapBegY)
	{

	}

	final void whenTouch_MemoryPoint()
	{
		CCSpecialPieceMedia.playMemory();
	}



	final void init_xCup()
	{
		m_para = 0;
		m_type = defType_Smile;
		m_TOX = defXCUP_TOX;
		m_TOY = defXCUP_TOY;
		m_TOW = defXCUP_TWidth;
		m_TOH = defXCUP_THeight;
	}

	final void reInit_xCup()
	{
		m_para = 0;
		m_xFloat = m_x = m_begX;
		m_yFloat = m_y = m_begY;
	}

	final void run_xCup(float dt,int mapBegX,int mapBegY)
	{
		// View window test: the piece is active from mapBegX-50 to mapBegX+544. For example, with
		// mapBegX 1000, a cup at x 1550 is hidden and its animation pauses.
		if(m_x > mapBegX+534+10 || m_x < mapBegX-50)
		{
			m_actFlag = 0;
		}else
		{
			m_actFlag = 1;
			switch(m_para)
			{
			case 0:
			{
				// m_actTime climbs to 7 before resetting, so the frame advances every 7 calls, and
				// six frames loop every 42 calls.
				m_actTime++;
				if(m_actTime > 6)
				{
					m_actTime = 0;
					m_actIdx++;
				}
				if(m_actIdx >= 6)
					m_actIdx = 0;

			}break;
			}
		}

	}

	final void show_xCup(int mapBegX,int mapBegY)
	{
		if(m_actFlag == 1)
		{
			switch(m_para)
			{
			case 0:
				Gbd.canvas.writeSprite(CCActDefine.actXCup[m_actIdx], m_x-mapBegX, m_y-mapBegY, 2);break;
			}


		}
	}

	/**
	 * Setting m_para to 1 stops drawing and makes isCanTouch return false. The shine is placed at
	 * the cup's map position.
	 */
	final void whenTouch_xCup()
	{
		m_para = 1;
		m_simpleAct.addElement(CCActDefine.actXCupShine, m_x, m_y, 2, 0, 12, 2,1);
		CCSpecialPieceMedia.playCup();
	}

	// Advances the star animation frame shared by all star pieces.
	public final static void runEatStarAct()
	{
		// Same cadence as the cup: one frame step every 7 calls, with six frames looping.
		m_starActTime++;
		if(m_starActTime > 6)
		{
			m_starActTime = 0;
			m_starActIdx++;
		}
		if(m_starActIdx >= 6)
			m_starActIdx = 0;
	}

	final void init_eatStar()
	{
		m_para = 0;
		m_type = defType_Coin;
		m_TOX = defEATSTAR_TOX;
		m_TOY = defEATSTAR_TOY;
		m_TOW = defEATSTAR_TWidth;
		m_TOH = defEATSTAR_THeight;
	}

	final void reInit_eatStar()
	{
		m_para = 0;
		m_xFloat = m_x = m_begX;
		m_yFloat = m_y = m_begY;
	}

	/**
	 * Visibility is updated, but the shared frame is copied whether or not the star is on screen.
	 * The star does not advance its own counter.
	 */
	final void run_eatStar(float dt,int mapBegX,int mapBegY)
	{
		if(m_x > mapBegX+534+10 || m_x < mapBegX-50)
		{
			m_actFlag = 0;
		}else
			m_actFlag = 1;
		switch(m_para)
		{
		case 0:
		{
			m_actTime = m_starActTime;
			m_actIdx = m_starActIdx;
		}break;
		}
	}

	final void show_eatStar(int mapBegX,int mapBegY)
	{
		if(m_actFlag == 1)
		{
			switch(m_para)
			{
			case 0:
				Gbd.canvas.writeSprite(CCActDefine.actEatStar[m_actIdx], m_x-mapBegX, m_y-mapBegY, 2);break;
			}


		}
	}

	final void whenTouch_eatStar()
	{
		m_para = 1;
		m_simpleAct.addElement(CCActDefine.actEatStarShine, m_x, m_y, 2, 0, 12, 2,1);
		CCSpecialPieceMedia.playStar();
	}

	/**
	 * Sets m_IdxName itself, so calling it turns any piece into a continue pickup. m_actIdx is
	 * reused as the bob direction, with 0 increasing the offset and 1 decreasing it.
	 */
	public final void init_EatConitnue()
	{
		m_IdxName = def_EATCONTINUE;
		m_para = 0;
		m_timeFloat = 0;
		m_actIdx = 0;
		m_type = defType_Coin;
		m_TOX = defEATCONTINUE_TOX;
		m_TOY = defEATCONTINUE_TOY;
		m_TOW = defEATCONTINUE_TWidth;
		m_TOH = defEATCONTINUE_THeight;
	}

	final void reInit_EatConitnue()
	{
		m_para = 0;
		m_timeFloat = 0;
		m_actIdx = 0;
		m_xFloat = m_x = m_begX;
		m_yFloat = m_y = m_begY;
	}

	final void run_EatConitnue(float dt,int mapBegX,int mapBegY)
	{
		if(m_x > mapBegX+534+10 || m_x < mapBegX-50)
		{
			m_actFlag = 0;
		}else
		{
			m_actFlag = 1;
			switch(m_para)
			{
			case 0:
			{
				// bob up and down between -defEatConitnueMoveHalfR and +defEatConitnueMoveHalfR
				if(m_actIdx == 0)
				{
					m_timeFloat += defEatConitnueSpeed*dt;
				}else
				{
					m_actIdx = 1;
					m_timeFloat -= defEatConitnueSpeed*dt;
				}
				
				// The offset is clamped at each end and the direction flips. For example, an
				// offset of 3.8 plus 30 × 0.016 = 4.28 is clamped to 4, and the direction becomes
				// 1.
				if(m_timeFloat>defEatConitnueMoveHalfR)
				{
					m_timeFloat = defEatConitnueMoveHalfR;
					m_actIdx = 1;
				}
				if(m_timeFloat<-defEatConitnueMoveHalfR)
				{
					m_timeFloat = -defEatConitnueMoveHalfR;
					m_actIdx = 0;
				}
			}break;
			}
		}
	}

	final void show_EatConitnue(int mapBegX,int mapBegY)
	{
		if(m_actFlag == 1)
		{
			switch(m_para)
			{
			case 0:
				// The bob offset is added only when drawing; m_y and the touch box do not move.
				Gbd.canvas.writeSprite(455, m_x-mapBegX, m_y-mapBegY+m_timeFloat, 2);break;
			}


		}
	}

	/**
	 * The shine is centred using the box size: m_x+12 and m_y+7, since 15/2 truncates to 7. The
	 * fly-out starts at the screen position, map position minus the origin, and the shared pickup
	 * count rises before chkThingNum runs.
	 */
	final void whenTouch_EatConitnue(int mapBegX,int mapBegY)
	{
		CCSpecialPieceMedia.playEatContinue();
		m_simpleAct.addElement(CCActDefine.actEatContinueShine, m_x+defEATCONTINUE_TWidth/2, m_y+defEATCONTINUE_THeight/2, 2, 0, 10, 2,1);

		CCMakeEatContinue.initStartFly(m_x-mapBegX, m_y-mapBegY);
		CCMakeEatContinue.m_getNum++;
		CCMakeEatContinue.chkThingNum();


		// Turns the piece into a star. m_para must be set to 1 after init_eatStar, which resets it
		// to 0, so the piece stays hidden and untouchable until reInit revives it as a star.
		m_IdxName = def_EATSTAR;
		init_eatStar();
		m_para = 1;
	}

	final void init_upArrow()
	{
		m_type = defType_UpArrow;
		m_TOX = defUPARROW_TOX;
		m_TOY = defUPARROW_TOY;
		m_TOW = defUPARROW_TWidth;
		m_TOH = defUPARROW_THeight;
	}

	final void reInit_upArrow()
	{
		m_xFloat = m_x = m_begX;
		m_yFloat = m_y = m_begY;
	}

	/**
	 * Animates only, with no movement. The frame steps every 4 calls, so six frames loop every 24
	 * calls.
	 */
	final void run_upArrow(float dt,int mapBegX,int mapBegY)
	{
		if(m_x > mapBegX+534+10 || m_x < mapBegX-50)
		{
			m_actFlag = 0;
		}else
		{
			m_actFlag = 1;
			m_actTime++;

			if(m_actTime > 3)
			{
				m_actTime = 0;
				m_actIdx++;
			}
			if(m_actIdx>=6)
				m_actIdx = 0;
		}
	}

	final void show_upArrow(int mapBegX,int mapBegY)
	{
		if(m_actFlag == 1)
		{
			Gbd.canvas.writeSprite(CCActDefine.actUpArrow[m_actIdx], m_x-mapBegX, m_y-mapBegY, 2);
		}
	}

	/**
	 * Plays a sound but changes no state, so the arrow stays touchable and can fire again.
	 */
	final void whenTouch_upArrow()
	{
		CCSpecialPieceMedia.playMovePiece(2, 11);
	}

	final void init_Vulture()
	{
		m_TOX = defDYNAMICVULTURE_TOX;
		m_TOY = defDYNAMICVULTURE_TOY;
		m_TOW = defDYNAMICVULTURE_TWidth;
		m_TOH = defDYNAMICVULTURE_THeight;
	}

	final void reInit_Vulture()
	{
		m_xFloat = m_x = m_begX;
		m_yFloat = m_y = m_begY;
	}

	/**
	 * The vulture waits at its spawn until it enters the window, then flies left at 90 px/s, with
	 * a 70 px margin on the left for its width. Its position only advances while it is in the
	 * window.
	 */
	final void run_Vulture(float dt,int mapBegX,int mapBegY)
	{
		if(m_x > mapBegX+534+10 || m_x < mapBegX-70)
		{
			m_actFlag = 0;
		}else
		{
			// The sound starts on the first active frame and again each time m_mediaTime passes 5
			// s and wraps to 0. Leaving the window does not reset the timer.
			if(m_mediaTime == 0)
				CCSpecialPieceMedia.playMovePiece(4, 15);
			m_mediaTime += dt;
			if(m_mediaTime > 5)
				m_mediaTime = 0;


			m_xFloat += defVultureSpeed*dt;
			// The cast truncates toward zero, so the drawn x can lag the float position by up to
			// one pixel.
			m_x = (int) m_xFloat;
			m_actFlag = 1;
			
			// 13 frames per second over 4 frames. Once the index reaches 4, both counters reset
			// and the leftover fraction is dropped.
			m_actIdx_Float += 13*dt;
			m_actIdx = (int) m_actIdx_Float;
			if(m_actIdx>=4)
			{
				m_actIdx_Float = 0;
				m_actIdx = 0;	
			}
		}
	}

	final void show_Vulture(int mapBegX,int mapBegY)
	{
		if(m_actFlag == 1)
		{
			Gbd.canvas.writeSprite(CCActDefine.actDynamicVulture[m_actIdx], m_x-mapBegX, m_y-mapBegY, 2);
		}
	}

	final void init_Bull()
	{
		m_TOX = defDYNAMICBULL_TOX;
		m_TOY = defDYNAMICBULL_TOY;
		m_TOW = defDYNAMICBULL_TWidth;
		m_TOH = defDYNAMICBULL_THeight;
	}

	final void reInit_Bull()
	{
		m_xFloat = m_x = m_begX;
		m_yFloat = m_y = m_begY;
	}

	/**
	 * Like the vulture, but at 150 px/s, with a 100 px left margin, 15 frames per second over 5
	 * frames, and a different sound.
	 */
	final void run_Bull(float dt,int mapBegX,int mapBegY)
	{
		if(m_x > mapBegX+534+10 || m_x < mapBegX-100)
		{
			m_actFlag = 0;
		}else
		{
			if(m_mediaTime == 0)
				CCSpecialPieceMedia.playMovePiece(5, 17);

			m_mediaTime += dt;
			if(m_mediaTime > 5)
				m_mediaTime = 0;

			m_xFloat += defBullSpeed*dt;
			m_x = (int) m_xFloat;
			m_actFlag = 1;
			
			m_actIdx_Float += 15*dt;
			m_actIdx = (int) m_actIdx_Float;
			if(m_actIdx>=5)
			{
				m_actIdx_Float = 0;
				m_actIdx = 0;	
			}
		}
	}

	final void show_Bull(int mapBegX,int mapBegY)
	{
		if(m_actFlag == 1)
		{
			Gbd.canvas.writeSprite(CCActDefine.actDynamicBull[m_actIdx], m_x-mapBegX, m_y-mapBegY, 2);
		}
	}

	final void init_Stab()
	{
		m_TOX = defDYNAMICSTAB_TOX;
		m_TOY = defDYNAMICSTAB_TOY;
		m_TOW = defDYNAMICSTAB_TWidth;
		m_TOH = defDYNAMICSTAB_THeight;
		m_para = 0;
	}

	final void reInit_Stab()
	{
		m_xFloat = m_x = m_begX;
		m_yFloat = m_y = m_begY;
		m_para = 0;
	}

	/**
	 * Phase cycle: 0 increases y at 35 px/s until 70 below the start, 1 waits one call, 2 returns
	 * to the start, 3 waits one call. At dt 1/30, each call moves about 1.17 px, so one leg takes
	 * 60 calls. m_mediaTime is kept but no sound plays here.
	 */
	final void run_Stab(float dt,int mapBegX,int mapBegY)
	{
		if(m_x > mapBegX+534+10 || m_x < mapBegX-50)
		{
			m_actFlag = 0;
		}else
		{
			if(m_mediaTime == 0)
			{

			}
			m_mediaTime += dt;
			if(m_mediaTime > 5)
				m_mediaTime = 0;

			switch(m_para)
			{
			case 0:
			{
				m_yFloat += defStabSpeed*dt;
				m_y = (int) m_yFloat;
				// The position is clamped exactly to the limit, so an overshoot from a large dt
				// never accumulates.
				if(m_y-m_begY >= defStabOffsetMax)
				{
					m_yFloat = m_y = m_begY+defStabOffsetMax;
					m_para = 1;
				}
			}break;
			case 1:
			{
				m_para = 2;
			}break;
			case 2:
			{
				m_yFloat -= defStabSpeed*dt;
				m_y = (int) m_yFloat;
				if(m_y <= m_begY)
				{
					m_yFloat = m_y = m_begY;
					m_para = 3;
				}
			}break;
			case 3:
			{
				m_para = 0;
			}break;
			}

			m_actFlag = 1;
		}
	}

	final void show_Stab(int mapBegX,int mapBegY)
	{
		if(m_actFlag == 1)
		{
			// The moving part is drawn at m_y; the second sprite stays at the start y.
			Gbd.canvas.writeSprite(236, m_x-mapBegX, m_y-mapBegY, 0);
			Gbd.canvas.writeSprite(237, m_x-mapBegX, m_begY-mapBegY, 2);
		}
	}

	final void init_UFO_Field()
	{
		m_TOX = defDYNAMICUFO_FIELD_TOX;
		m_TOY = defDYNAMICUFO_FIELD_TOY;
		m_TOW = defDYNAMICUFO_FIELD_TWidth;
		m_TOH = defDYNAMICUFO_FIELD_THeight;
	}

	final void reInit_UFO_Field()
	{
		m_xFloat = m_x = m_begX;
		m_yFloat = m_y = m_begY;
	}

	/**
	 * Loop sound every 2 s; 15 frames per second over 3 frames.
	 */
	final void run_UFO_Field(float dt,int mapBegX,int mapBegY)
	{
		if(m_x > mapBegX+534+10 || m_x < mapBegX-70)
		{
			m_actFlag = 0;
		}else
		{
			if(m_mediaTime == 0)
				CCSpecialPieceMedia.playMovePiece(4, 18);
			m_mediaTime += dt;
			if(m_mediaTime > 2)
				m_mediaTime = 0;

			m_xFloat += defUFO_FieldSpeed*dt;
			m_x = (int) m_xFloat;
			m_actFlag = 1;
			
			m_actIdx_Float += 15*dt;
			m_actIdx = (int) m_actIdx_Float;
			if(m_actIdx>=3)
			{
				m_actIdx_Float = 0;
				m_actIdx = 0;	
			}
		}
	}

	final void show_UFO_Field(int mapBegX,int mapBegY)
	{
		if(m_actFlag == 1)
		{
			Gbd.canvas.writeSprite(CCActDefine.actDynamicUFO_Field[m_actIdx], m_x-mapBegX, m_y-mapBegY, 2);
		}
	}

	final void init_Cow_Field()
	{
		m_TOX = defDYNAMICCOW_FIELD_TOX;
		m_TOY = defDYNAMICCOW_FIELD_TOY;
		m_TOW = defDYNAMICCOW_FIELD_TWidth;
		m_TOH = defDYNAMICCOW_FIELD_THeight;
	}

	final void reInit_Cow_Field()
	{
		m_xFloat = m_x = m_begX;
		m_yFloat = m_y = m_begY;
	}

	/**
	 * The 150 px left margin keeps the wide cow active until it is well off screen. It uses 15
	 * frames per second over 6 frames and a 3 s sound loop.
	 */
	final void run_Cow_Field(float dt,int mapBegX,int mapBegY)
	{
		if(m_x > mapBegX+534+10 || m_x < mapBegX-150)
		{
			m_actFlag = 0;
		}else
		{
			if(m_mediaTime == 0)
				CCSpecialPieceMedia.playMovePiece(6, 20);

			m_mediaTime += dt;
			if(m_mediaTime > 3)
				m_mediaTime = 0;

			m_xFloat += defCow_FieldSpeed*dt;
			m_x = (int) m_xFloat;
			m_actFlag = 1;
			
			m_actIdx_Float += 15*dt;
			m_actIdx = (int) m_actIdx_Float;
			if(m_actIdx>=6)
			{
				m_actIdx_Float = 0;
				m_actIdx = 0;	
			}
		}
	}

	final void show_Cow_Field(int mapBegX,int mapBegY)
	{
		if(m_actFlag == 1)
		{
			Gbd.canvas.writeSprite(CCActDefine.actDynamicCow_Field[m_actIdx], m_x-mapBegX, m_y-mapBegY, 2);
		}
	}

	final void init_Car_Field()
	{
		m_TOX = defDYNAMICCAR_FIELD_TOX;
		m_TOY = defDYNAMICCAR_FIELD_TOY;
		m_TOW = defDYNAMICCAR_FIELD_TWidth;
		m_TOH = defDYNAMICCAR_FIELD_THeight;
	}

	final void reInit_Car_Field()
	{
		m_xFloat = m_x = m_begX;
		m_yFloat = m_y = m_begY;
	}

	/**
	 * 160 px/s leftward, 18 frames per second over 4 frames, and a 2 s sound loop.
	 */
	final void run_Car_Field(float dt,int mapBegX,int mapBegY)
	{
		if(m_x > mapBegX+534+10 || m_x < mapBegX-150)
		{
			m_actFlag = 0;
		}else
		{
			if(m_mediaTime == 0)
				CCSpecialPieceMedia.playMovePiece(5, 19);

			m_mediaTime += dt;
			if(m_mediaTime > 2)
				m_mediaTime = 0;

			m_xFloat += defCar_FieldSpeed*dt;
			m_x = (int) m_xFloat;
			m_actFlag = 1;
			
			m_actIdx_Float += 18*dt;
			m_actIdx = (int) m_actIdx_Float;
			if(m_actIdx>=4)
			{
				m_actIdx_Float = 0;
				m_actIdx = 0;	
			}
		}
	}

	final void show_Car_Field(int mapBegX,int mapBegY)
	{
		if(m_actFlag == 1)
		{
			Gbd.canvas.writeSprite(CCActDefine.actDynamicCar_Field[m_actIdx], m_x-mapBegX, m_y-mapBegY, 2);
		}
	}

	final void init_Stab_Field()
	{
		m_TOX = defDYNAMICSTAB_FIELD_TOX;
		m_TOY = defDYNAMICSTAB_FIELD_TOY;
		m_TOW = defDYNAMICSTAB_FIELD_TWidth;
		m_TOH = defDYNAMICSTAB_FIELD_THeight;
		m_para = 0;
	}

	final void reInit_Stab_Field()
	{
		m_xFloat = m_x = m_begX;
		m_yFloat = m_y = m_begY;
		m_para = 0;
	}

	/**
	 * The same phase cycle as run_Stab, but at 70 px/s, so each 70 px leg takes about 1 s.
	 */
	final void run_Stab_Field(float dt,int mapBegX,int mapBegY)
	{
		if(m_x > mapBegX+534+10 || m_x < mapBegX-50)
		{
			m_actFlag = 0;
		}else
		{
			if(m_mediaTime == 0)
			{

			}
			m_mediaTime += dt;
			if(m_mediaTime > 5)
				m_mediaTime = 0;

			switch(m_para)
			{
			case 0:
			{
				m_yFloat += defStab_FieldSpeed*dt;
				m_y = (int) m_yFloat;
				if(m_y-m_begY >= defStab_FieldOffsetMax)
				{
					m_yFloat = m_y = m_begY+defStab_FieldOffsetMax;
					m_para = 1;
				}
			}break;
			case 1:
			{
				m_para = 2;
			}break;
			case 2:
			{
				m_yFloat -= defStab_FieldSpeed*dt;
				m_y = (int) m_yFloat;
				if(m_y <= m_begY)
				{
					m_yFloat = m_y = m_begY;
					m_para = 3;

				}
			}break;
			case 3:
			{
				m_para = 0;
			}break;
			}

			m_actFlag = 1;
		}
	}

	/**
	 * As with the plain stab, one sprite follows m_y and one stays at the start y.
	 */
	final void show_Stab_Field(int mapBegX,int mapBegY)
	{
		if(m_actFlag == 1)
		{
			Gbd.canvas.writeSprite(320, m_x-mapBegX, m_y-mapBegY, 0);
			Gbd.canvas.writeSprite(321, m_x-mapBegX, m_begY-mapBegY, 2);
		}
	}

	final void init_Ball_Ice()
	{
		m_TOX = defDYNAMICBALL_ICE_TOX;
		m_TOY = defDYNAMICBALL_ICE_TOY;
		m_TOW = defDYNAMICBALL_ICE_TWidth;
		m_TOH = defDYNAMICBALL_ICE_THeight;
	}

	final void reInit_Ball_Ice()
	{
		m_xFloat = m_x = m_begX;
		m_yFloat = m_y = m_begY;
	}

	/**
	 * 115 px/s leftward with a 60 px left margin, 18 frames per second over 6 frames, and a 2 s
	 * sound loop.
	 */
	final void run_Ball_Ice(float dt,int mapBegX,int mapBegY)
	{
		if(m_x > mapBegX+534+10 || m_x < mapBegX-60)
		{
			m_actFlag = 0;
		}else
		{
			if(m_mediaTime == 0)
				CCSpecialPieceMedia.playMovePiece(4, 21);

			m_mediaTime += dt;
			if(m_mediaTime > 2)
				m_mediaTime = 0;

			m_xFloat += defBall_IceSpeed*dt;
			m_x = (int) m_xFloat;
			m_actFlag = 1;

			m_actIdx_Float += 18*dt;
			m_actIdx = (int) m_actIdx_Float;
			if(m_actIdx>=6)
			{
				m_actIdx_Float = 0;
				m_actIdx = 0;	
			}
		}
	}

	final void show_Ball_Ice(int mapBegX,int mapBegY)
	{
		if(m_actFlag == 1)
		{
			Gbd.canvas.writeSprite(CCActDefine.actDynamicBall_Ice[m_actIdx], m_x-mapBegX, m_y-mapBegY, 2);
		}
	}

	final void init_Eagle_Ice()
	{
		m_TOX = defDYNAMICEAGLE_ICE_TOX;
		m_TOY = defDYNAMICEAGLE_ICE_TOY;
		m_TOW = defDYNAMICEAGLE_ICE_TWidth;
		m_TOH = defDYNAMICEAGLE_ICE_THeight;
	}

	final void reInit_Eagle_Ice()
	{
		m_xFloat = m_x = m_begX;
		m_yFloat = m_y = m_begY;
	}

	/**
	 * 160 px/s leftward with an 80 px left margin, 13 frames per second over 5 frames, and a 3 s
	 * sound loop.
	 */
	final void run_Eagle_Ice(float dt,int mapBegX,int mapBegY)
	{
		if(m_x > mapBegX+534+10 || m_x < mapBegX-80)
		{
			m_actFlag = 0;
		}else
		{
			if(m_mediaTime == 0)
				CCSpecialPieceMedia.playMovePiece(5, 22);

			m_mediaTime += dt;
			if(m_mediaTime > 3)
				m_mediaTime = 0;

			m_xFloat += defEagle_IceSpeed*dt;
			m_x = (int) m_xFloat;
			m_actFlag = 1;

			m_actIdx_Float += 13*dt;
			m_actIdx = (int) m_actIdx_Float;
			if(m_actIdx>=5)
			{
				m_actIdx_Float = 0;
				m_actIdx = 0;	
			}
		}
	}

	final void show_Eagle_Ice(int mapBegX,int mapBegY)
	{
		if(m_actFlag == 1)
		{
			Gbd.canvas.writeSprite(CCActDefine.actDynamicEagle_Ice[m_actIdx], m_x-mapBegX, m_y-mapBegY, 2);
		}
	}

	final void init_Moto_Ice()
	{
		m_TOX = defDYNAMICMOTO_ICE_TOX;
		m_TOY = defDYNAMICMOTO_ICE_TOY;
		m_TOW = defDYNAMICMOTO_ICE_TWidth;
		m_TOH = defDYNAMICMOTO_ICE_THeight;
	}

	final void reInit_Moto_Ice()
	{
		m_xFloat = m_x = m_begX;
		m_yFloat = m_y = m_begY;
	}

	final void run_Moto_Ice(float dt,int mapBegX,int mapBegY)
	{
		if(m_x > mapBegX+534+10 || m_x < mapBegX-80)
		{
			m_actFlag = 0;
		}else
		{
			if(m_mediaTime == 0)
				CCSpecialPieceMedia.playMovePiece(6, 24);

			m_mediaTime += dt;
			if(m_mediaTime > 3)
				m_mediaTime = 0;

			m_xFloat += defMoto_IceSpeed*dt;
			m_x = (int) m_xFloat;
			m_actFlag = 1;

			// The counter grows by dt and resets once it reaches 1, so m_actIdx is always 0 when
			// drawn and only the first frame of the motorbike sequence appears.
			m_actIdx_Float += 1*dt;
			m_actIdx = (int) m_actIdx_Float;
			if(m_actIdx>=1)
			{
				m_actIdx_Float = 0;
				m_actIdx = 0;	
			}
		}
	}

	final void show_Moto_Ice(int mapBegX,int mapBegY)
	{
		if(m_actFlag == 1)
		{
			Gbd.canvas.writeSprite(CCActDefine.actDynamicMoto_Ice[m_actIdx], m_x-mapBegX, m_y-mapBegY, 2);
		}
	}

	final void init_Seal_Ice()
	{
		m_TOX = defDYNAMICSEAL_ICE_TOX;
		m_TOY = defDYNAMICSEAL_ICE_TOY;
		m_TOW = defDYNAMICSEAL_ICE_TWidth;
		m_TOH = defDYNAMICSEAL_ICE_THeight;
	}

	final void reInit_Seal_Ice()
	{
		m_xFloat = m_x = m_begX;
		m_yFloat = m_y = m_begY;
	}

	/**
	 * 125 px/s leftward with a 90 px left margin, 18 frames per second over 6 frames, and a 3 s
	 * sound loop.
	 */
	final void run_Seal_Ice(float dt,int mapBegX,int mapBegY)
	{
		if(m_x > mapBegX+534+10 || m_x < mapBegX-90)
		{
			m_actFlag = 0;
		}else
		{
			if(m_mediaTime == 0)
				CCSpecialPieceMedia.playMovePiece(7, 23);

			m_mediaTime += dt;
			if(m_mediaTime > 3)
				m_mediaTime = 0;

			m_xFloat += defSeal_IceSpeed*dt;
			m_x = (int) m_xFloat;
			m_actFlag = 1;

			m_actIdx_Float += 18*dt;
			m_actIdx = (int) m_actIdx_Float;
			if(m_actIdx>=6)
			{
				m_actIdx_Float = 0;
				m_actIdx = 0;	
			}
		}
	}

	final void show_Seal_Ice(int mapBegX,int mapBegY)
	{
		if(m_actFlag == 1)
		{
			Gbd.canvas.writeSprite(CCActDefine.actDynamicSeal_Ice[m_actIdx], m_x-mapBegX, m_y-mapBegY, 2);
		}
	}

	/**
	 * The ice stab starts 70 px below its start y in phase 1, so its first active call moves it to
	 * phase 2 and it rises first.
	 */
	final void init_Stab_Ice()
	{
		m_TOX = defDYNAMICSTAB_ICE_TOX;
		m_TOY = defDYNAMICSTAB_ICE_TOY;
		m_TOW = defDYNAMICSTAB_ICE_TWidth;
		m_TOH = defDYNAMICSTAB_ICE_THeight;
		m_yFloat = m_y = m_begY+defStab_IceOffsetMax;
		m_para = 1;
	}

	final void reInit_Stab_Ice()
	{
		m_xFloat = m_x = m_begX;
		m_yFloat = m_y = m_begY;
		m_yFloat = m_y = m_begY+defStab_IceOffsetMax;
		m_para = 1;
	}

	/**
	 * The cycle is asymmetric: the stab drops at 65 px/s (about 1.08 s for 70 px) and rises at 130
	 * px/s (about 0.54 s). m_actIdx_Float is reused as the timer for the top pause and is zeroed
	 * on arrival there. The active window starts only 30 px left of the view.
	 */
	final void run_Stab_Ice(float dt,int mapBegX,int mapBegY)
	{
		if(m_x > mapBegX+534+10 || m_x < mapBegX-30)
		{
			m_actFlag = 0;
		}else
		{
			if(m_mediaTime == 0)
			{
			}
			m_mediaTime += dt;
			if(m_mediaTime > 5)
				m_mediaTime = 0;

			switch(m_para)
			{
			case 0:
			{
				m_yFloat += defStab_IceSpeed_D*dt;
				m_y = (int) m_yFloat;
				if(m_y-m_begY >= defStab_IceOffsetMax)
				{
					// Clamping to the bottom before entering phase 1 makes each new rise start
					// from exactly 70 px below the start.
					m_yFloat = m_y = m_begY+defStab_IceOffsetMax;
					m_para = 1;
				}
			}break;
			case 1:
			{
				m_para = 2;
			}break;
			case 2:
			{
				m_yFloat -= defStab_IceSpeed_U*dt;
				m_y = (int) m_yFloat;
				if(m_y <= m_begY)
				{
					m_yFloat = m_y = m_begY;
					m_para = 3;
					m_actIdx_Float = 0;
				}
			}break;
			case 3:
			{
				// short pause at the top before moving down again
				m_actIdx_Float += dt;
				if(m_actIdx_Float > 0.1f)
				{
					m_para = 0;
				}
			}break;
			}

			m_actFlag = 1;
		}
	}

	final void show_Stab_Ice(int mapBegX,int mapBegY)
	{
		if(m_actFlag == 1)
		{
			// One sprite follows m_y and the second stays at the start y, as with the other stab
			// kinds.
			Gbd.canvas.writeSprite(438, m_x-mapBegX, m_y-mapBegY, 0);
			Gbd.canvas.writeSprite(439, m_x-mapBegX, m_begY-mapBegY, 2);
		}
	}
}
