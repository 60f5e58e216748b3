package com.game.BMX_Boy.script;

/**
 * Stage data for the stage indexes 0..89, 30 for each of the 3 worlds. Every stage is laid out from
 * one of a few layouts with the obstacles of its world. Paths, pieces and images are sorted by x.
 */
public class CCStageScript
{
	public static final int defStageNum = 90;
	public static final int defMapHeight = 640;
	static final int defGroundY = 480;

	public static final int[] m_MapWidthAll = new int[defStageNum];
	public static final int[] m_MapHeightAll = new int[defStageNum];
	public static final int[][][] m_pathAll = new int[defStageNum][][];
	public static final int[] m_pathLengthAll = new int[defStageNum];
	public static final int[][][] m_specialPieceAll = new int[defStageNum][][];
	public static final int[] m_specialPiecelengthAll = new int[defStageNum];
	public static final int[][][] m_imageAll = new int[defStageNum][][];
	public static final int[] m_imageLengthAll = new int[defStageNum];
	public static final int[] m_heightScoreTBL = new int[defStageNum];

	/**
	 * Ground segments, 128 px each: F flat, U up slope, D down slope, R a grind rail 40 px above flat
	 * ground, P a 96 px pit with deadly ground 96 px down (reaching under the next segment), L a 64
	 * px drop to the next segment. Pieces stand 32 px into the next segment: k checkpoint, c cup, s
	 * star, o obstacle, a up arrow, f finish. Layout 0 is the tutorial of stage 0, with its rail past
	 * x 11200.
	 */
	static final String[] defLayout =
	{
		"kFFFFcFFFsFFFFUFFcFFDFFFsFFFPFFFFsFFFkFFFoFFFFFFcFFFFFsFFFaFFFFFFFFFsFFFFLFFFsFFkFFFFoFFFFFcFFFFsFFFFFFFFFFFFFRRRRFFcFFfFFFFFF",
		"kFFFcFFsFFUFFcFDFFsFFPFFFkFFoFFFFsFFRRRRFFcFFaFFFFFFsFFoFFFLFFcFsFFPFFFkFFoFFFFcFFsFFfFFFFFF",
		"kFFFsFcFFFPFFFsFFoFFFFcFUFFsFDFFkFFFRRRRFFcFsFFoFFFFLFFsFFaFFFFFFcFFFkFFoFFFsFFPFFFcFFfFFFFFF",
		"kFFFsFFoFFFFcFFPFFFsFUFFFcFFDFFkFFFoFFFFsFFaFFFFFFFRRRRFFcFsFFkFFLFFFoFFFFcFFsFFPFFFcFFsFFfFFFFFF",
	};

	/**
	 * The obstacle kinds of each world.
	 */
	static final int[][] defWorldObstacle =
	{
		{CCSpecialPieceCell.def_DYNAMICVULTURE, CCSpecialPieceCell.def_DYNAMICBULL, CCSpecialPieceCell.def_DYNAMICSTAB},
		{CCSpecialPieceCell.def_DYNAMICUFO_FIELD, CCSpecialPieceCell.def_DYNAMICCOW_FIELD, CCSpecialPieceCell.def_DYNAMICCAR_FIELD, CCSpecialPieceCell.def_DYNAMICSTAB_FIELD},
		{CCSpecialPieceCell.def_DYNAMICBALL_ICE, CCSpecialPieceCell.def_DYNAMICEAGLE_ICE, CCSpecialPieceCell.def_DYNAMICMOTO_ICE, CCSpecialPieceCell.def_DYNAMICSEAL_ICE, CCSpecialPieceCell.def_DYNAMICSTAB_ICE},
	};

	/**
	 * How far above the ground each obstacle kind (5..18) stands, so that its touch box reaches the
	 * ground; the stabs sink into it and rise back.
	 */
	static final int[] defObstacleOY = {48, 68, 68, 0, 0, 40, 80, 56, 68, 63, 64, 76, 75, 68};

	static
	{
		for(int i = 0; i < defStageNum; i++)
		{
			makeStage(i, defLayout[i == 0 ? 0 : 1 + i % 3]);
		}
	}

	static void makeStage(int stage, String layout)
	{
		final int world = stage / 30;
		final int[][] path = new int[layout.length() * 2][];
		final int[][] piece = new int[CCSpecialPieceCell.defTypeNum * layout.length()][];
		final int[][] image = new int[path.length][];
		int pathNum = 0, pieceNum = 0, obstacleNum = 0;
		int x = 0, y = defGroundY;

		for(int i = 0; i < layout.length(); i++)
		{
			final int begPath = pathNum;
			switch(layout.charAt(i))
			{
			case 'F':
				path[pathNum++] = new int[]{CCPieceAttrScript.defKind_Flat, x, y};
				x += 128;
				break;
			case 'U':
				y -= 64;
				path[pathNum++] = new int[]{CCPieceAttrScript.defKind_Up, x, y};
				x += 128;
				break;
			case 'D':
				path[pathNum++] = new int[]{CCPieceAttrScript.defKind_Down, x, y};
				y += 64;
				x += 128;
				break;
			case 'R':
				path[pathNum++] = new int[]{CCPieceAttrScript.defKind_Flat, x, y};
				path[pathNum++] = new int[]{CCPieceAttrScript.defKind_Rail, x, y - 40};
				x += 128;
				break;
			case 'P':
				path[pathNum++] = new int[]{CCPieceAttrScript.defKind_Deadly, x, y + 96};
				x += 96;
				break;
			case 'L':
				y += 64;
				break;
			case 'k':
				piece[pieceNum++] = new int[]{CCSpecialPieceCell.defType_MemoryPoint, CCSpecialPieceCell.def_MEMORYPOINT, x + 32, y - 64, pathNum};
				break;
			case 'f':
				piece[pieceNum++] = new int[]{CCSpecialPieceCell.defType_FinishPoint, CCSpecialPieceCell.def_MEMORYPOINT, x + 32, y - 64, 0};
				break;
			case 'c':
				piece[pieceNum++] = new int[]{CCSpecialPieceCell.defType_Smile, CCSpecialPieceCell.def_XCUP, x + 32, y - 50, 0};
				break;
			case 's':
				piece[pieceNum++] = new int[]{CCSpecialPieceCell.defType_Coin, CCSpecialPieceCell.def_EATSTAR, x + 32, y - 40, 0};
				break;
			case 'a':
				piece[pieceNum++] = new int[]{CCSpecialPieceCell.defType_UpArrow, CCSpecialPieceCell.def_UPARROW, x + 32, y - 64, 0};
				break;
			case 'o':
				final int[] kinds = defWorldObstacle[world];
				final int kind = kinds[(stage + obstacleNum++) % kinds.length];
				piece[pieceNum++] = new int[]{CCSpecialPieceCell.defType_MovePiece, kind, x + 32, y - defObstacleOY[kind - 5], 0};
				break;
			}
			// each ground piece is drawn by the image of its kind in this world
			for(int k = begPath; k < pathNum; k++)
			{
				image[k] = new int[]{710 + world * 10 + path[k][0], path[k][1], path[k][2], 1};
			}
		}

		m_MapWidthAll[stage] = x;
		m_MapHeightAll[stage] = defMapHeight;
		m_pathAll[stage] = path;
		m_pathLengthAll[stage] = pathNum;
		m_specialPieceAll[stage] = piece;
		m_specialPiecelengthAll[stage] = pieceNum;
		m_imageAll[stage] = image;
		m_imageLengthAll[stage] = pathNum;
		m_heightScoreTBL[stage] = 6000 + stage % 30 * 50;
	}
}
