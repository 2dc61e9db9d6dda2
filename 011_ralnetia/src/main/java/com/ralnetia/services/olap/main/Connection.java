package com.ralnetia.services.olap.main;

/**
 * A client connection of the server's main interface and the state of its current request:
 * 0 idle, 1 asynchronous request, 2 sending, 3 receiving.
 */
public class Connection
{
	private short m_state = 0;
	private short m_prevState = 0;

	public synchronized short getState()
	{
		return m_state;
	}

	public synchronized short getPrevState()
	{
		return m_prevState;
	}

	public synchronized void setState(short state)
	{
		m_prevState = m_state;
		m_state = state;
	}
}
