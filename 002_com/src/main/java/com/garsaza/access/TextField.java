/*
 * Holds one String value on top of Field, passing 1 as the second Field argument in every
 * constructor and keeping the null flag matched to the stored value.
 */
package com.garsaza.access;

import java.io.Serializable;

/**
 * This class represents the text fields which has a single String
 * based value.
 */
public class TextField extends Field implements Serializable
{

	private String m_value;

  public TextField(String pName, int pMaxLength, int pIsNullable)
  {
    super(pName, 1, pMaxLength, pIsNullable);
  }
  
  public TextField(String pName, int pMaxLength)
  {
    super(pName, 1, pMaxLength, 1);
  }
  
	public TextField(String pValue){
		super("", 1, pValue.length(), 1);
		setValue(pValue);
		}
	
	/**
	 * Values that are not Strings, null included, are ignored: neither the value nor the null flag
	 * changes.
	 */
	public void setValue(Object pValue) {
		if (pValue instanceof String) {
		    setNull(false);
			m_value = (String) pValue;
		}
	}
	
	public void setValue(String pValue) {
        setNull(pValue==null);
	  	m_value = pValue;
	}

	public Object getValue() {
		return m_value;
	}

  public String toString()
  {
    if( isNull() )
      return "";
    return m_value;
  }

// end of class
}
