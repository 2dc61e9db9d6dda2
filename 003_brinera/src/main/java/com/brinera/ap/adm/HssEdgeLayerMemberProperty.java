package com.brinera.ap.adm;

import java.util.Vector;

/**
 * Named property of an edge layer member holding its values.
 */

public class HssEdgeLayerMemberProperty {

	private String m_propertyName;
	private Vector m_propertyValues = new Vector();

	/**
	 * HssEdgeLayerMemberProperty constructor comment.
	 */
	public HssEdgeLayerMemberProperty(String propertyName) {
		m_propertyName = propertyName;
	}

	/**
	 * @param value java.lang.String
	 */
	public void addPropertyValue(String value) {
		m_propertyValues.addElement(value);
	}

	/**
	 * @return java.lang.String
	 */
	public String getPropertyName() {
		return m_propertyName;
	}

	/**
	 * @return java.util.Vector
	 */
	public Vector getPropertyValues() {
		// Returns the live vector, so values appended to it show up in this property. Values keep
		// insertion order and may repeat.
		return m_propertyValues;
	}
}
