/*
 * Collects UtilityErrorMessage entries inside one exception and walks them with a single cursor,
 * m_currentError, which first, next, previous, skip, skipTo and item share. The constructors add
 * the first entry and discard any failure, so a bad argument leaves the exception with no entries
 * instead of throwing. getMessage picks the newest entry with a usable message, and
 * printMessageStack prints every entry. Both move the shared cursor, so an iteration in progress
 * is disturbed by calling them or toString.
 */
package com.brinera.utility;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Vector;

public class UtilityException extends java.lang.Exception
  {
	public UtilityException()
	{
	}
	
	public UtilityException(String message, int errorCode, int severity, int nativeCode)
	{
		try
		{
			addMessage(message, errorCode, severity, nativeCode);
		}
		catch (Exception e)
		{
		}
	}
	
	public UtilityException(String message, int errorCode, int severity)
	{
		try
		{
			addMessage(message, errorCode, severity, 0);
		}
		catch (Exception e)
		{
		}
	}
	
	public UtilityException(Object obj, String errorMessage)
	{
		try
		{
			addMessage(obj, errorMessage);
		}
		catch (Exception e)
		{
		}
	}
	
	public UtilityException(Object obj, String errorMessage, Exception eException)
	{
		try
		{
			addMessage(obj, errorMessage);
			int[] ordinal = new int[1];
			// The cursor is still 0, so item reads the entry just added and appends the
			// exception's class name directly to its text with no separator.
			item(ordinal).setErrorMessage(item(ordinal).getErrorMessage() + eException.getClass().getName());
		}
		catch (Exception e)
		{
		}
	}
	
	public UtilityException(Object obj, String errorMessage, int nativeCode)
	{
		try
		{
			addMessage(obj, errorMessage, nativeCode);
		}
		catch (Exception e)
		{
		}
	}
	
	public int getCount()
	{
		return m_vectorCollection.size();
	}

	/**
	 * Retrieves the message associated with this exception.
	 * @return java.lang.String containing the description of this exception.
	 */
	@Override
	public java.lang.String getMessage()
	{
		// Scans from the newest entry back for text longer than four characters, then for any
		// non-empty text, then falls back to Throwable's own message, which is null here. Example:
		// entries "Fatal: disk full" then "ok" give "com.brinera.utility.UtilityException: [0]
		// Fatal: disk full".
		String msg = internalGetMessage(4);
		if (msg == null)
			msg = internalGetMessage(0);
		if (msg == null)
			msg = super.getMessage();
		
		msg = getClass().getName() + ": " + msg;
		
		return msg;
	}

	public void addError(Object object)
	{
		// Any object is stored, but item casts to UtilityErrorMessage, so anything else fails with
		// ClassCastException when reached.
		m_vectorCollection.addElement(object);
	}

	public void addMessage(Object obj, String errorMessage) throws Exception
	{
		addMessage(obj, errorMessage, 0);
	}
	
	public void addMessage(Object obj, String errorMessage, int nativeCode) throws Exception
	{
		// Severity is taken from the message's prefix: "Fat" fatal, "Sev" severe, otherwise error
		int severity = 4;
		// Text shorter than three characters makes substring throw; the constructors catch this,
		// so no entry is added.
		String severityStr = errorMessage.substring(0, 3);
		if (severityStr.compareTo("Fat") == 0)
			severity = 8;
		else if (severityStr.compareTo("Sev") == 0)
			severity = 7;
		// nativeCode fills both the error code and the native code. For example, "Severe: x" with
		// 12 prints as "[12] Native: 12 Severe: x" with severity 7.
		addMessage(errorMessage, nativeCode, severity, nativeCode);
	}
	
	public void addMessage(String message, int errorCode, int severity, int nativeCode)
		throws UtilityException
	{
		UtilityErrorMessage err = new UtilityErrorMessage(message, errorCode, severity, nativeCode);
		addError(err);
	}
	
	public Object createChild() 
	{
		return(new UtilityErrorMessage());
	}

	public boolean done() 
	{
		// next can move the cursor to exactly the count, one past the last entry, which is where
		// done turns true.
		return((m_currentError >= getCount()) ? true : false);
	}

	public boolean first() 
	{
		m_currentError = 0;
		return(true);
	}
	
	public UtilityErrorMessage item(int[] ordinal) 
	{
		ordinal[0] = m_currentError;
		// ordinal receives the cursor position. item() returns null when the cursor sits at the
		// count.
		return(item());
	}

	public UtilityErrorMessage item() 
	{
		if (m_currentError < getCount())
			return((UtilityErrorMessage)m_vectorCollection.elementAt(m_currentError));
		else
			return null;
	}

	public boolean next() 
	{
		if (m_currentError < getCount()) 
		{
			m_currentError++;
			return(true);
		}
		return(false);
	}
	
	public boolean previous() 
	{
		if (m_currentError > 0) 
		{
			m_currentError--;
			return(true);
		}
		return(false);
	}

	public void printMessageStack()
	{
		printMessageStack(System.out);
	}
	
	public void printMessageStack(PrintStream out) 
	{
		try 
		{
			int[] ordinal = new int[1];
			// Restarts at entry 0 and leaves the cursor at the count. Any failure, such as a
			// foreign object in the list, ends printing silently.
			for(first();!done();next()) 
			{
				UtilityErrorMessage msg = item(ordinal);
				out.println(msg.toString());
			}
		} 
		catch (Throwable t) 
		{
		}
	}

	public void printMessageStack(PrintWriter out) 
	{
		try 
		{
			int[] ordinal = new int[1];
			for(first();!done();next()) 
			{
				UtilityErrorMessage msg = item(ordinal);
				out.println(msg.toString());
			}
		} 
		catch (Throwable t) 
		{
		}
	}
	
	public boolean skip(int offset) 
	{
		// The target must be an existing entry, from 0 to count minus one, or the cursor stays
		// put. Example: with 3 entries at position 1, skip(1) moves to 2, but skip(2) returns
		// false.
		if (((m_currentError + offset) < getCount()) && ((m_currentError + offset) >= 0)) 
		{
			m_currentError += offset;
			return(true);
		}
		return(false);
	}

	/**
	 * Sets the current position of the iterator to the object specified
	 * by the ordinal parameter
	 * @param ordinal The index to where the iterator should be moved
	 */
	public boolean skipTo(int ordinal)
	{
		if ((ordinal < getCount()) && (ordinal >= 0))
		{
			m_currentError = ordinal;
			return true;
		}
		return(false);
	}

	/**
	 * This is just a helper method.  The default implementation returns getMessage()
	 */
	@Override
	public String toString()
	{
		return(getMessage());
	}
	
	private String internalGetMessage(int minLength)
	{
		for (int i = getCount() - 1; i >= 0; i--)
		{
			// Going through skipTo leaves the cursor on the returned entry, or on entry 0 when
			// none qualifies.
			skipTo(i);
			UtilityErrorMessage msg = item();
			if (msg.getErrorMessage().length() > minLength)
				return msg.toString();
		}
		
		return null;
	}

	private Vector m_vectorCollection  = new Vector();
	private int m_currentError    = 0;
}
