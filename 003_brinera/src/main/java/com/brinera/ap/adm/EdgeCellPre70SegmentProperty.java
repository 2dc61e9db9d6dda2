/*
 * A fixed property named "Segment" that holds an int value and an index and reports type code 8.
 * getInt returns the stored value directly instead of parsing getString.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;

/*******************************
 * 			Segment Property
 *******************************/
class EdgeCellPre70SegmentProperty extends EdgeCellPre70Property {
	EdgeCellPre70SegmentProperty(int iValue, int index) {
		m_iValue = iValue;
		m_iIndex = index;
	}
	public int getIndex() {
		return m_iIndex;
	}
	public String getDisplayName() {
		return "Segment";
	}
	public String getID() {
		return "Segment";
	}
	public int getInt() throws APException {
		return m_iValue;
	}
	public String getString() throws APException {
		// Concatenation gives the decimal text, e.g. value 42 gives "42".
		return "" + m_iValue;
	}
	// type code 8: int
	public int getType() {
		return 8;
	}
	int m_iValue;
	int m_iIndex;
}
