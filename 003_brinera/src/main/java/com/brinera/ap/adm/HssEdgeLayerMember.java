package com.brinera.ap.adm;

import java.util.Vector;

/**
 * Member of an edge layer with its description, level, generation and properties.
 */

public class HssEdgeLayerMember {

	private String m_description = null;
	private String m_name        = null;
	private Vector m_property    = null;

	/**
	 * One cursor per member, shared by all of its properties. It steps through the values of a
	 * multi-value property and returns to 0 after the last one.
	 */
	private int  m_multiValuePropertyValueCursor = 0;
	
	private int m_segmentId;
	private short m_generation;
	private short m_level;

	public HssEdgeLayerMember(int segmentId, String name, String description, short level, short generation)
	{
		m_segmentId	  = segmentId;
		m_name        = name;
		m_description = description;
		m_level       = level;
		m_generation  = generation;
		m_property    = new Vector();
	}

	/**
	 * @return java.lang.String
	 */
	public String getMemberDescription() {
		return m_description;
	}

	/**
	 * @return short
	 */
	public short getMemberGeneration() 
	{
		return m_generation;
	}
	
	/**
	 * @return short
	 */
	public short getMemberLevel() {
		return m_level;
	}

	/**
	 * @return java.lang.String
	 */
	public String getMemberName() {
		return m_name;
	}

	/**
	 * @return int total number of properties, which is the number of added properties + 3 (description, level, gen)
	 */
	public int getMemberPropertyCount() {
		int count = 3 + m_property.size(); // add 3 for level, gen, description
		return count;
	}
	
	/**
	 * @return int
	 */
	public int getMemberSegment() {
		return m_segmentId;
	}
	
	/**
	 * @param index int
	 * @param propertyName receives the property name in element 0
	 * @param propertyValues receives the property value in element 0
	 * @return 0 when done, 1 when more values of a multi-value property follow, 2 when the index is out of range
	 */
	public int getProperiesByIndex( int index, String[] propertyName, String[] propertyValues)
	{
		// Callers walk indexes 0 to getMemberPropertyCount()-1 and repeat an index while 1 is
		// returned. Example: a property at index 3 with values A, B, C gives A with 1, B with 1,
		// then C with 0. A negative index becomes negative after subtracting 3, and elementAt
		// throws.
		int next = 0;
		// index 0, 1, 2 are description, level and generation
		if( 0 <= index && index <= 2)
		{
			switch( index)
			{
				case 0: 
						propertyName[0] = "Description";
						propertyValues[0] = m_description;
						break;

				case 1:
						propertyName[0] = "Level";
						propertyValues[0] = (new Short(m_level)).toString();
						break;

				case 2:
						propertyName[0] = "Gen";
						propertyValues[0] = (new Short(m_generation)).toString();
						break;
			}
		}
		else
		{
			int memberPropertyCount = m_property.size();
			index -= 3;	// subtract description, level and generation

			if (index < memberPropertyCount) 
			{
				HssEdgeLayerMemberProperty memberProperty = (HssEdgeLayerMemberProperty) m_property.elementAt(index);
				String propName = memberProperty.getPropertyName();
				propertyName[0] = propName;

				Vector propertyValuesVector = memberProperty.getPropertyValues();
				int count = propertyValuesVector.size();
				// A property created with a null value has no values and is reported as null,
				// returning 0.
				if (count==0)
					propertyValues[0] = null;
				else if (count==1)
					propertyValues[0] = (String)propertyValuesVector.elementAt(0);
				else {
					// If the cursor is already at or past this property's count, nothing is
					// written to propertyValues and 0 is returned.
					if (m_multiValuePropertyValueCursor<count) {
						propertyValues[0] = (String)propertyValuesVector.elementAt(m_multiValuePropertyValueCursor);
						m_multiValuePropertyValueCursor++;
						if (m_multiValuePropertyValueCursor==count) {
							m_multiValuePropertyValueCursor = 0;
							next = 0;
						}
						else next = 1;
					}
				}
			}
			else next = 2;
		}
		return next;
	}
	/**
	 * @return the first value of the "Data Storage" property, or null if there is none
	 */
	public String getStorageProperty() {

		String propertyValue = null;
		int memberPropertyCount = m_property.size();

		for( int i = 0; i < memberPropertyCount; i++) {
			HssEdgeLayerMemberProperty memberProperty = 
				(HssEdgeLayerMemberProperty) m_property.elementAt(i);
			String propertyName = memberProperty.getPropertyName(); 

			if( propertyName.equals("Data Storage")) {
				// Only the first property named "Data Storage" is used, and only its first value;
				// if that property has no values, null is returned.
				Vector values = memberProperty.getPropertyValues();
				if (!values.isEmpty())
					propertyValue = (String)values.elementAt(0);
				break;
			}
		}
		return propertyValue;
	}
	
	/**
	 * Does the same thing as addMemberProperty.
	 * @param nameOfProperty java.lang.String
	 * @param propertyValue java.lang.String
	 */
	public void addMemberHRProperty( String nameOfProperty, String propertyValue) {
		this.addMemberProperty( nameOfProperty, propertyValue);
	}

	/**
	 * Adds the value to the property with the given name, creating the property if needed.
	 * @param nameOfProperty java.lang.String
	 * @param propertyValue java.lang.String
	 */
	public void addMemberProperty(String nameOfProperty, String propertyValue) {

		HssEdgeLayerMemberProperty memberProperty = null;
		int count = m_property.size();
		boolean bFound = false;

		for( int i = 0; i < count; i++)	{

			memberProperty = (HssEdgeLayerMemberProperty) m_property.elementAt(i);
			String propertyName = memberProperty.getPropertyName(); 

			// Names are compared case-sensitively, so "Level" and "level" are separate properties.
			if( propertyName.equals(nameOfProperty)){
				bFound = true;
				break;
			}
		}

		if(!bFound) {
			memberProperty = new HssEdgeLayerMemberProperty(nameOfProperty);
			m_property.addElement(memberProperty);
		}

		// A null value still creates the property, with no values.
		if (propertyValue != null)
			memberProperty.addPropertyValue(propertyValue);
	}

	protected void setMemberSegment(int segmentId)
	{
		m_segmentId = segmentId;
	}
}
