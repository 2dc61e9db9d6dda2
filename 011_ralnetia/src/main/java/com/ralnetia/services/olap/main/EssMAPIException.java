package com.ralnetia.services.olap.main;

/**
 * An error of the server's main interface, carrying its message.
 */
public class EssMAPIException extends Exception
{
	private final EssMessage m_message;

	public EssMAPIException(EssMessage message)
	{
		super(message.getText());
		m_message = message;
	}

	public EssMessage getEssMessage()
	{
		return m_message;
	}

	public int getNativeCode()
	{
		return m_message.getNumber();
	}
}
