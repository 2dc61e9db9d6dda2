package com.ralnetia.services.olap.outline;

import java.io.Serializable;

/**
 * Own class of the thin driver: one enabled dynamic time series member of an outline, its
 * generation and its member name.
 */
public class EssOtlDTSMemberInfo implements Serializable
{
	private short m_gen;
	private String m_dtsMember;

	public void setGen(short gen)
	{
		m_gen = gen;
	}

	public void setDTSMember(String dtsMember)
	{
		m_dtsMember = dtsMember;
	}
}
