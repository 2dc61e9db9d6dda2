package com.ralnetia.services.olap.outline;

/**
 * Own class of the thin driver: a member query of an outline, sent field by field with the
 * dimension user-attribute request: the query and its options, the dimension and two strings.
 */
public class EssOtlPredicate
{
	private long m_query;
	private long m_options;
	private String m_dimension;
	private String m_string1;
	private String m_string2;

	public long getQuery()
	{
		return m_query;
	}

	public long getOptions()
	{
		return m_options;
	}

	public String getDimension()
	{
		return m_dimension;
	}

	public String getString1()
	{
		return m_string1;
	}

	public String getString2()
	{
		return m_string2;
	}
}
