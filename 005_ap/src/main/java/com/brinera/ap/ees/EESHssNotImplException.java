/*
 * Unchecked exception for methods that are not implemented; its message is localized text looked
 * up by key, falling back to a fixed default, followed by ": " and the method name.
 */
package com.brinera.ap.ees;

public class EESHssNotImplException extends RuntimeException
{
	private String m_errorMessage;
	private String m_methodName;

	public EESHssNotImplException()
	{
		commonInit(null, null);
	}

	public EESHssNotImplException(String errorKey, String methodName)
	{
		commonInit(errorKey, methodName);
	}

	public String getMessage()
	{
		return m_errorMessage + ": " + getMethodName();
	}

	public String toString()
	{
		return getMessage();
	}

	public String getMethodName()
	{
		return m_methodName;
	}

	private void commonInit(String errorKey, String methodName)
	{
		// Any failure in the lookup is ignored; a null key or a failed lookup leaves the default
		// text to be set below.
		if (errorKey != null)
		{
			try
			{
				m_errorMessage = (new EESHssEnvironment()).getLocalizedString(errorKey);
			}
			catch (Exception e)
			{
			}
		}

		if (m_errorMessage == null)
		{
			m_errorMessage = "Method not yet implemented";
		}
		m_methodName = methodName;
	}
}
