package com.ralnetia.api.base;

/**
 * Error raised by the multidimensional API: a message and the server's native error code.
 */
public class EssException extends Exception
{
	private final int m_nativeCode;

	public EssException(String message)
	{
		this(message, 0);
	}

	public EssException(String message, int nativeCode)
	{
		super(message);
		m_nativeCode = nativeCode;
	}

	public EssException(String message, Throwable cause)
	{
		super(message, cause);
		m_nativeCode = 0;
	}

	/**
	 * The server's error number, 0 when the error did not come from the server.
	 */
	public int getNativeCode()
	{
		return m_nativeCode;
	}

	public int getCode()
	{
		return m_nativeCode;
	}
}
