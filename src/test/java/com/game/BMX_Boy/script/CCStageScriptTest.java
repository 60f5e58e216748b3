/*
 * Checks every stage's script tables for what play relies on. Path and special pieces must be
 * sorted by x, image rows must match the path rows, and each stage needs a rail and a deadly
 * surface. Checkpoints must sit on the ground over the piece they name, move piece kinds must
 * belong to the stage's world, and each special type must appear in the required count.
 */
package com.game.BMX_Boy.script;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static com.game.BMX_Boy.script.CCStageScript.*;
import static org.junit.Assert.*;

public class CCStageScriptTest
{
	/**
	 * Indexed by stage/30, so stages 0..29 take the first list, and a move piece's kind must be in
	 * its world's list.
	 */
	static final List<List<Integer>> defWorldKinds = Arrays.asList(Arrays.asList(5, 6, 7),
			Arrays.asList(10, 11, 12, 13), Arrays.asList(14, 15, 16, 17, 18));

	/** The surface y under x of the stage's path pieces nearest to y, or -1. */
	static int groundAt(int stage, int x, int y)
	{
		// readPath gives y<<16 on a piece and -1 off it, and -1>>16 stays -1. The s>=0 test
		// therefore drops pieces not under x, and where several overlap, the surface closest to y
		// wins.
		int res = -1;
		for(int i = 0; i < m_pathLengthAll[stage]; i++)
		{
			int[] p = m_pathAll[stage][i];
			int s = CCPieceAttrScript.readPath(p[0], p[1], p[2], x) >> 16;
			if(s >= 0 && (res < 0 || Math.abs(s - y) < Math.abs(res - y)))
				res = s;
		}
		return res;
	}

	@Test
	public void everyStageHasWhatPlayNeedsSortedByX()
	{
		for(int s = 0; s < defStageNum; s++)
		{
			int[][] path = m_pathAll[s], piece = m_specialPieceAll[s], image = m_imageAll[s];
			int[] count = new int[CCSpecialPieceCell.defTypeNum];
			boolean rail = false, deadly = false;
			for(int i = 0; i < m_pathLengthAll[s]; i++)
			{
				assertTrue(i == 0 || path[i - 1][1] <= path[i][1]);
				int[] attr = CCPieceAttrScript.attPieceAttrAll[path[i][0]];
				// In stage 0, only a rail past x 11200 counts.
				rail |= attr[3] == 1 && (s > 0 || path[i][1] > 11200);
				deadly |= attr[1] == 1;
			}
			assertEquals(m_pathLengthAll[s], m_imageLengthAll[s]);
			for(int i = 0; i < m_imageLengthAll[s]; i++)
				assertArrayEquals(new int[]{path[i][1], path[i][2]}, new int[]{image[i][1], image[i][2]});

			assertTrue(m_specialPiecelengthAll[s] <= 120);
			assertEquals(CCSpecialPieceCell.defType_MemoryPoint, piece[0][0]);
			assertEquals(CCSpecialPieceCell.def_MEMORYPOINT, piece[0][1]);
			int finishX = 0;
			for(int i = 0; i < m_specialPiecelengthAll[s]; i++)
			{
				int[] c = piece[i];
				assertTrue(i == 0 || piece[i - 1][2] <= c[2]);
				count[c[0]]++;
				// A checkpoint's y is 64 px above the surface found under its x.
				if(c[0] == CCSpecialPieceCell.defType_MemoryPoint)
				{
					// on the ground, carrying the index of the path piece under it
					assertEquals(c[3] + 64, groundAt(s, c[2], c[3] + 64));
					int[] p = path[c[4]];
					assertTrue(p[1] <= c[2] && c[2] <= p[1] + CCPieceAttrScript.attPieceSizeAll[p[0]][0]);
				}
				if(c[0] == CCSpecialPieceCell.defType_FinishPoint)
					finishX = c[2];
				if(c[0] == CCSpecialPieceCell.defType_MovePiece)
					assertTrue(defWorldKinds.get(s / 30).contains(c[1]));
			}
			assertEquals(5, count[CCSpecialPieceCell.defType_Smile]);
			assertTrue(count[CCSpecialPieceCell.defType_Coin] > 0);
			assertTrue(count[CCSpecialPieceCell.defType_MemoryPoint] > 1);
			assertEquals(1, count[CCSpecialPieceCell.defType_FinishPoint]);
			assertTrue(count[CCSpecialPieceCell.defType_MovePiece] > 1);
			assertTrue(count[CCSpecialPieceCell.defType_UpArrow] > 0);
			assertTrue(rail && deadly);
			// Since cells are sorted by x, finishX beyond the second-to-last cell's x forces the
			// finish point to be the last cell. It must also lie inside the map width.
			assertTrue(finishX > piece[m_specialPiecelengthAll[s] - 2][2] && finishX < m_MapWidthAll[s]);
			assertTrue(m_heightScoreTBL[s] > 0 && m_MapHeightAll[s] > 0);
		}
	}
}
