package com.game.BMX_Boy.root;

/**
 * Key releases queued by the Activity; ReadKeyCode latches those queued since its last call.
 */
public class CCKeyInput
{
	int m_queueKeyUpCode = -1;

	boolean m_isKeyUp;
	int m_keyUpCode;

	public final void handleKeyUp(int keyCode)
	{
		m_queueKeyUpCode = keyCode;
	}

	public final void ReadKeyCode()
	{
		m_isKeyUp = m_queueKeyUpCode != -1;
		m_keyUpCode = m_queueKeyUpCode;
		m_queueKeyUpCode = -1;
	}

	public final boolean isKeyUp()
	{
		return m_isKeyUp;
	}

	public final int getKeyUpCode()
	{
		return m_keyUpCode;
	}
}
