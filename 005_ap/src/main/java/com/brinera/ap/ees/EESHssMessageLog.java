/*
 * Writes log lines to standard output, a file, or both, each line optionally preceded by a prefix.
 * The level-filtered methods print only when the message's level is at least the configured
 * threshold, and that threshold can be locked against change. The file writer is opened, replaced
 * and closed through setOutputToFile and closeMessageLogFile.
 */
package com.brinera.ap.ees;

import java.io.FileWriter;
import java.io.PrintWriter;

public class EESHssMessageLog
{
	/**
	 * While set, setDebugLevel has no effect, which pins the current threshold.
	 */
	private boolean	m_bLockLevel = false;
	private boolean	m_bToConsole = true;
	private boolean	m_bToFile = false;
	/**
	 * Threshold compared against message levels; with 4, a level-3 message is dropped and a
	 * level-5 one is printed.
	 */
	private int		m_iDebugLevel = 4;
	private PrintWriter m_pLogFile = null;
	private String	m_rstPrefix = "";	

	void setOutputToConsole(boolean bOn)
	{
		m_bToConsole = bOn;
	}

	void setDebugLevel(int iDebugLevel)
	{
		if (!m_bLockLevel) {
			m_iDebugLevel = iDebugLevel;
		}
	}

	void setPrefix(String prefix)
	{
		m_rstPrefix = prefix;
	}
	
	void setLockDebugLevel(boolean bLockLevel)
	{
		m_bLockLevel = bLockLevel;
	}

	/**
	 * Printed regardless of the threshold.
	 */
	void logMessage(String message)
	{
		if (m_bToConsole)
			System.out.println(m_rstPrefix + message);
		if (m_bToFile)
			m_pLogFile.println(m_rstPrefix + message);
	}

	void logAssertFailure(Object obj, String message)
	{
	    String sASSERTFAIL = "Assertion Failed in ";
		// A null object is reported with the fixed text "Unkown object ".
		String sObject = (obj == null) ? "Unkown object "
									   : obj.toString() + '.';

		if (m_bToConsole)
			System.out.println(m_rstPrefix + sASSERTFAIL + sObject +
							   message + "( )");
		if (m_bToFile)
			m_pLogFile.println(m_rstPrefix + sASSERTFAIL + sObject +
							   message + "( )");
	}

	void logMessage(int iDebugLevel, String message)
	{
		if (m_iDebugLevel <= iDebugLevel) {
			if (m_bToConsole)
				System.out.println(m_rstPrefix + message);
			if (m_bToFile)
				m_pLogFile.println(m_rstPrefix + message);
		}
	}

	void logMessageNoPrefix(int iDebugLevel, String message)
	{
		if (m_iDebugLevel <= iDebugLevel) {
			if (m_bToConsole)
				System.out.println(message);
			if (m_bToFile)
				m_pLogFile.println(message);
		}
	}

	/**
	 * A null file name changes nothing and returns 0; otherwise the old writer is closed, and a
	 * new one is opened (FileWriter overwrites an existing file) when bOn is true.
	 */
	int setOutputToFile(boolean bOn, String fileName)
	{
		int ret = 0;

		if (fileName != null)
		{
			m_bToFile = bOn;
			if(m_pLogFile != null)
			{
				m_pLogFile.close();
			}
			if (m_bToFile) {
				try {
					m_pLogFile = new PrintWriter(new FileWriter(fileName));
				}
				catch (Exception ioe) {
					ret = 1;
					m_bToFile = false;
				}
			}
		}

		return ret;
	}

	void closeMessageLogFile()
	{
		if (m_pLogFile != null)
			m_pLogFile.close();
	}

}
