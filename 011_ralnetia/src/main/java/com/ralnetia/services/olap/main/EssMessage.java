package com.ralnetia.services.olap.main;

import java.io.Serializable;

/**
 * A numbered message of the server with its severity (1 information, 2 warning, 3 error,
 * 4 severe).
 */
public class EssMessage implements Serializable
{
	private final int m_number;
	private final int m_severity;

	public EssMessage(int number, int severity)
	{
		m_number = number;
		m_severity = severity;
	}

	public int getNumber()
	{
		return m_number;
	}

	public int getSeverity()
	{
		return m_severity;
	}

	public String getText()
	{
		return getMsgForError(m_number);
	}

	/**
	 * The text of the numbered message.
	 */
	public static String getMsgForError(int number)
	{
		switch (number)
		{
			case 1290005:
				return "Network error [" + number + "]: the connection is in use by another thread";
			case 1290006:
				return "Network error [" + number + "]: cannot create the SSL context";
			case 1290008:
				return "Network error [" + number + "]: cannot create the SSL socket";
			default:
				return "Server error [" + number + "]";
		}
	}
}
