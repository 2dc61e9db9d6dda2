/*
 * Holds one query axis for the converter: its edge number (-1 slicer, 0 column, 1 row, 2 page),
 * its set or tuple, and member properties keyed by dimension name, with a null key meaning all
 * dimensions.
 */
package com.brinera.ap.adm.mdx;

import java.util.Map;

/**
 * Simple container class for storing information for an edge.
 */
public class HssEdgeInfo {
	/**
	 * Keeps the caller's map itself rather than a copy, so later changes to it show through
	 * getMemberProperties.
	 */
	public HssEdgeInfo(int anEdgeNumber, HssSetOrTupleInfo aSet, Map aMemberProperties) {
		m_edgeNumber = anEdgeNumber;
		m_set = aSet;
		m_memberProperties = aMemberProperties;
	}
	
	public int getEdgeNumber() {
		return m_edgeNumber;
	}

	public Map getMemberProperties() {
		return m_memberProperties;
	}

	public HssSetOrTupleInfo getSet() {
		return m_set;
	}

	private HssSetOrTupleInfo m_set;
	private Map m_memberProperties;
	private int m_edgeNumber;
}
