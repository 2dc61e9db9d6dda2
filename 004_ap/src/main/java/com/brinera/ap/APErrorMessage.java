/*
 * Holds one error entry, made of a message, an error code, a severity and a native code, as a
 * serializable value with getters and setters. The three-argument constructor sets the native code
 * to 0. APException stores these entries and prints each one through toString.
 */
package com.brinera.ap;

import java.io.Serializable;

public class APErrorMessage implements Serializable {

    public APErrorMessage() {}
    public APErrorMessage(String ErrorMessage, int ErrorCode, int Severity, int NativeCode) {
	m_ErrorMessage = ErrorMessage;
	m_ErrorCode = ErrorCode;
	m_Severity = Severity;
	m_NativeCode = NativeCode;
    }
    public APErrorMessage(String ErrorMessage, int ErrorCode, int Severity) {
	this(ErrorMessage, ErrorCode, Severity, 0);
    }
    
	public void setErrorCode(int ErrorCode) {
		m_ErrorCode = ErrorCode;
	}
	public int getErrorCode() {
		return m_ErrorCode;
	}
	public void setErrorMessage(String ErrorMessage) {
		m_ErrorMessage = ErrorMessage;
	}
	public String getErrorMessage() {
		return this.m_ErrorMessage;
	}	
	public void setNativeCode(int NativeCode) {
		m_NativeCode = NativeCode;
	}
	public int getNativeCode() {
		return m_NativeCode;
	}
	public void setSeverity(int Severity) {
		m_Severity = Severity;
	}

	public int getSeverity() {
		return m_Severity;
	}	
	
	// Member functions
	public int Validate() {
		return 0;
	}

	@Override
	public String toString() {
		// Builds "[code] ", adds "Native: n " only when the native code is non-zero, then adds the
		// message, which appears as "null" if never set. Example: code 12, native 5 and message
		// "x" give "[12] Native: 5 x"; with native 0 they give "[12] x".
		String buf = "";
		buf += "[" + m_ErrorCode + "] ";
		if (m_NativeCode != 0) {
			buf += "Native: " + m_NativeCode + " ";
		}
		buf += this.m_ErrorMessage;
		
		return buf;
	}
    
	//Severity codes
	public static int SEVERITY_ERROR = 4;
	public static int SEVERITY_SEVERE = 7;
	public static int SEVERITY_FATAL = 8;
	
	// Member variables
	private String m_ErrorMessage;
	private int m_ErrorCode = 0;
	private int m_NativeCode = 0;
	private int m_Severity = 0;
}
