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

	/**
	 * The error with the given message number.
	 */
	public EssMAPIException(int number)
	{
		this(new EssMessage(number, 3));
	}

	/**
	 * An error of the client side, such as a failed network read, with its text and no message
	 * number.
	 */
	public EssMAPIException(String text)
	{
		super(text);
		m_message = null;
	}

	public EssMessage getEssMessage()
	{
		return m_message;
	}

	public int getNativeCode()
	{
		return m_message == null ? 0 : m_message.getNumber();
	}
}
