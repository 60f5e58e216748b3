/*
 * Wraps openFileOutput and openFileInput in data streams for a file in the app's private storage.
 * The open methods return false on an IOException, and the close methods print the error and go
 * on.
 */
package com.game.BMX_Boy.root;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Opens a file of the app's private files for writing or reading as data streams.
 */
public class DataAccess
{
	public DataOutputStream outputStream;
	/**
	 * Static, so every instance shares one input stream and each OpenInputFile replaces it.
	 */
	public static DataInputStream inputStream;

	public boolean OpenOutFile(Context context, String name)
	{
		try
		{
			// MODE_PRIVATE replaces any existing contents of the file rather than appending.
			outputStream = new DataOutputStream(context.openFileOutput(name, Context.MODE_PRIVATE));
			return true;
		} catch (IOException e)
		{
			return false;
		}
	}

	public void CloseOutputFile()
	{
		try
		{
			// Needs an earlier successful OpenOutFile; otherwise outputStream is null.
			outputStream.close();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public boolean OpenInputFile(Context context, String name)
	{
		try
		{
			inputStream = new DataInputStream(context.openFileInput(name));
			return true;
		} catch (IOException e)
		{
			return false;
		}
	}

	public void CloseInputFile()
	{
		try
		{
			inputStream.close();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
