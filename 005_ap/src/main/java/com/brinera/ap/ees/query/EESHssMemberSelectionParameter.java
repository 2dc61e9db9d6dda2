/*
 * Plain holder for one member selection: member and dimension names, query type, options and two
 * input strings, all as public fields with no behavior.
 */
package com.brinera.ap.ees.query;

public final class EESHssMemberSelectionParameter {


	public String m_rstMemberName;
	public int m_iQueryType;
	public int m_iQueryOptions;
	public String m_rstDimName;
	public String m_rstInput1;
	public String m_rstInput2;
}
