package com.brinera.utility;

/**
 * One entry in a UtilityException's message list.
 */
public class UtilityErrorMessage 
{
	public UtilityErrorMessage()
	{
	}
	
	public UtilityErrorMessage(String message, int errorCode, int severity, int nativeCode)
	{
		m_ErrorMessage = message;
		m_ErrorCode = errorCode;
		m_Severity = severity;
		m_NativeCode = nativeCode;
	}
	
	public UtilityErrorMessage(String message, int errorCode, int severity)
	{
		this(message, errorCode, severity, 0);
	}
	
	public void setErrorCode(int errorCode)
	{
		m_ErrorCode = errorCode;
	}
	    
	public int getErrorCode()
	{
		return m_ErrorCode;
	}
	
	public void setErrorMessage(String message)
	{
		m_ErrorMessage = message;
	}
	    
	public String getErrorMessage()
	{
		return m_ErrorMessage;
	}
	
	public void setNativeCode(int nativeCode)
	{
		m_NativeCode = nativeCode;
	}
	    
	/**
	 * This method returns the native error code associated with
	 * this error.
	 */
	public int getNativeCode()
	{
		return m_NativeCode;
	}
	
	public void setSeverity(int severity)
	{
		m_Severity = severity;
	}
	
	public int getSeverity()
	{
		return m_Severity;
	}

	public int Validate()
	{
		return 0;
	}
	
	@Override
	public String toString()  
	{
		// Code 3000, native 12 and text "X" give "[3000] Native: 12 X". A native code of 0 is left
		// out, and a null message prints as "null".
		String s = "";
		s += "[" + m_ErrorCode + "] ";
		if (m_NativeCode != 0)
			s += "Native: " + m_NativeCode + " ";
					s += m_ErrorMessage;		
		return s;   
	}

	/////////////////////////////////////////////////////////////////////////
	/*
	 * Here we will define some code constants which we will use to describe the
	 * severity of errors.
	 */
	public static int SEVERITY_ERROR  =  4;
	/**
	 * UtilityException.addMessage uses the literals 4, 7 and 8 for these severities.
	 */
	public static int SEVERITY_SEVERE =  7;
	public static int SEVERITY_FATAL  =  8;

	private String m_ErrorMessage;  // The message
	private int m_ErrorCode     = 0;     // Error code
	private int m_NativeCode    = 0;     // Native code
	private int m_Severity      = 0;     // Severity

}
