/*
 * Keeps the server-side cursor object so callers can hand it back through getRealCursor.
 */
package com.brinera.ap.adm;

public class RemoteCursor
{
	Object m_realCursor;

	public RemoteCursor( Object realCursor )
	{
		m_realCursor = realCursor;
	}

	public Object getRealCursor() { return m_realCursor; }
}
