/*
 * Pairs an operation name with its argument array; getArgs returns the same array that was passed
 * in.
 */
package com.brinera.ap.adm.mdx;

public class HssOperationInfo {
	String m_opName;
	String[] m_args;
	public HssOperationInfo(String name, String[] args) {
		m_opName = name;
		m_args = args;
	}

	public String[] getArgs() { return m_args; }
	public String getName() { return m_opName; }
}
