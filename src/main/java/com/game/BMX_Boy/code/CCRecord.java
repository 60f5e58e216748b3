/*
 * Saves and loads settings and stage progress as a binary file through DataAccess. The layout is
 * 20 ints (slot 0 holds the record version, slots 1 to 6 the audio, CCMakeEatContinue count, rate,
 * last-stage and achievement values, and the rest zero), then one int per world open entry, then
 * for each stage an int best score and four booleans. LoadRecord reads the same order back into
 * the static fields of CCStageInf, CCToolKit and CCMakeEatContinue; a missing file or a read error
 * restores defaults and writes a fresh file.
 */
package com.game.BMX_Boy.code;

import android.content.Context;

import com.game.BMX_Boy.root.DataAccess;
import com.rabbit.gbd.Gbd;

import java.io.DataInputStream;
import java.io.IOException;

public class CCRecord
{
	// 当前记录的版本号
	private static final int APPVERSION = 0;
	static final int _VERSION = 1;
	static final int _VERSION1_0 = 1;// 游戏版本1.0

	/**
	 * _RecordNum ints form the fixed header; the constants below are slot indices into it, and
	 * slots 7 to 19 are written as zero.
	 */
	private static final int _RecordNum = 20;
	private static final String FILENAME = "Skateboard.ini";
	private static final int MUSICSTATUS = 1;
	private static final int SOUNDSTATUS = 2;
	private static final int CHECKPOINTKEYNUM = 3;
	private static final int LastOpenStage = 5;
	private static final int IS_Rate = 4;
	private static final int IS_SendAchievement = 6;

	public static final void initDefault()
	{
		CCStageInf.initDefault();
		CCMakeEatContinue.m_getNum = 3;
	}

	public static void SaveInf()
	{
		int[] _record = new int[_RecordNum];
		_record[APPVERSION] = _VERSION;
		_record[MUSICSTATUS] = (Gbd.audio.getMusicEnable() ? 1 : 0);
		_record[SOUNDSTATUS] = (Gbd.audio.getSoundEnable() ? 1 : 0);
		_record[CHECKPOINTKEYNUM] = CCMakeEatContinue.m_getNum;
		_record[IS_Rate] = CCToolKit.m_isRate ? 1 : 0;
		_record[LastOpenStage] = CCToolKit.m_lastOpenStage;
		_record[IS_SendAchievement] = CCToolKit.m_isSendAchievement ? 1 : 0;

		DataAccess out = new DataAccess();

		if (out.OpenOutFile((Context) Gbd.app, FILENAME))
		{
			// Each section is written only if the previous one had no IOException; on failure the
			// file is still closed with whatever was written.
			boolean bExc = false;
			for (int i = 0; i < _RecordNum; i++)
			{
				try
				{
					out.outputStream.writeInt(_record[i]);// 将每个数用特定格式写入输出流中

				} catch (IOException e)
				{
					e.printStackTrace();
					bExc = true;
					break;
				}
			}
			if (!bExc)
			{
				bExc = false;
				for (int i = 0; i < CCStageInf.defWorldStageOpen_Length; i++)
				{
					try
					{
						out.outputStream.writeInt(CCStageInf.m_worldStageOpen[i]);// 将每个数用特定格式写入输出流中

					} catch (IOException e)
					{
						e.printStackTrace();
						bExc = true;
						break;
					}
				}
				if (!bExc)
				{
					for (int i = 0; i < CCStageInf.defStageInfLength; i++)
					{
						try
						{
							out.outputStream.writeInt(CCStageInf.m_bestScore[i]);// 将每个数用特定格式写入输出流中
							out.outputStream.writeBoolean(CCStageInf.m_isAllCup[i]);
							out.outputStream.writeBoolean(CCStageInf.m_isNoDead[i]);
							out.outputStream.writeBoolean(CCStageInf.m_isHeightScore[i]);
							out.outputStream.writeBoolean(CCStageInf.m_isPass[i]);
						} catch (IOException e)
						{
							e.printStackTrace();
							break;
						}
					}
				}
			}
			out.CloseOutputFile();
		}
	}

	public static void LoadRecord()
	{
		DataAccess in = new DataAccess();

		if (in.OpenInputFile((Context) Gbd.app, FILENAME))
		{
			try
			{
				// Reading the version int first means readDataV1_0 starts at slot 1.
				DataAccess.inputStream.readInt();// 读取版本号
				readDataV1_0(DataAccess.inputStream);
			} catch (IOException e)
			{
				// Any read failure, including a file that is too short, resets to defaults and
				// overwrites the file.
				e.printStackTrace();
				initDefault();
				SaveInf();// 保存信息
			}
			in.CloseInputFile();
		} else
		{
			initDefault();
			SaveInf();// 保存信息
		}
	}

	/**
	 * 读取1.0版本的记录.
	 * 
	 * @param dsaveinf
	 *            输入流
	 * @return 总是返回true
	 * @throws IOException
	 */
	public static boolean readDataV1_0(final DataInputStream dsaveinf) throws IOException
	{
		// 读取其它记录
		int[] _record = new int[_RecordNum];
		// Reads 19 ints into slots 1 to 19, which matches the 20 written by SaveInf minus the
		// version already read.
		for (int i = 0; i < _RecordNum - 1; i++)
		{
			_record[i + 1] = dsaveinf.readInt();
		}
		// Only a stored 1 means enabled; any other value reads as false.
		Gbd.audio.setMusicEnable((_record[MUSICSTATUS] == 1 ? true : false));
		Gbd.audio.setSoundEnable((_record[SOUNDSTATUS] == 1 ? true : false));
		CCMakeEatContinue.m_getNum = _record[CHECKPOINTKEYNUM];
		CCMakeEatContinue.chkThingNum();
		CCToolKit.m_isRate = _record[IS_Rate] == 1 ? true : false;
		CCToolKit.m_lastOpenStage = _record[LastOpenStage];
		CCToolKit.m_isSendAchievement = _record[IS_SendAchievement] == 1 ? true : false;

		// 读取各地图的开启情况
		for (int i = 0; i < CCStageInf.defWorldStageOpen_Length; i++)
		{
			CCStageInf.m_worldStageOpen[i] = dsaveinf.readInt();
			if (CCStageInf.m_worldStageOpen[i] < 0)
				CCStageInf.m_worldStageOpen[i] = 0;// 过滤负值

			// Only entries 1 and 2 are adjusted, each against the entry just read before it: e.g.
			// [15, 0] opens entry 1 as 1 because the previous value exceeds 10, and [0, 4] sets
			// entry 0 to 1.
			if (i > 0 && i < 3)// 不修改第1、N-1、N关信息
			{

				if (CCStageInf.m_worldStageOpen[i] == 0)
				{
					if (CCStageInf.m_worldStageOpen[i - 1] > 10)
						CCStageInf.m_worldStageOpen[i] = 1;
				} else if ((CCStageInf.m_worldStageOpen[i] > 0) && (CCStageInf.m_worldStageOpen[i - 1] <= 0))
					CCStageInf.m_worldStageOpen[i - 1] = 1;
			}
		}
		// After loading, the first world entry is always at least 1.
		if (CCStageInf.m_worldStageOpen[0] < 1)
			CCStageInf.m_worldStageOpen[0] = 1;

		// 读取玩家记录
		for (int i = 0; i < CCStageInf.defStageInfLength; i++)
		{
			CCStageInf.m_bestScore[i] = dsaveinf.readInt();
			CCStageInf.m_isAllCup[i] = dsaveinf.readBoolean();
			CCStageInf.m_isNoDead[i] = dsaveinf.readBoolean();
			CCStageInf.m_isHeightScore[i] = dsaveinf.readBoolean();
			CCStageInf.m_isPass[i] = dsaveinf.readBoolean();
		}
		CCStageInf.updatePassNum();

		return true;
	}
}
