/*
 * Pairs a dimension or cube name with a property name, both fixed at construction and exposed
 * read-only.
 */
package com.brinera.ap.adm.mdx;

class HssQueryProperty 
{
	String m_dimOrCubeName;
	String m_propName;
	
	public HssQueryProperty(String dimOrCubeName, String propName)
	{
		m_dimOrCubeName = dimOrCubeName;
		m_propName = propName;
	}
	
	public String getDimensionOrCube()
	{
		return m_dimOrCubeName;
	}
	
	public String getProperty()
	{
		return m_propName;
	}
}
