package com.brinera.ap.adm;

import com.brinera.ap.APException;

/** 
* A pre-70 API EdgeCell property given by its type name and string value.
*/

class EdgeCellPre70OtherProperty extends EdgeCellPre70Property
{
	/**
	 * rstType serves as both ID and display name. The value is always reported as a string, type
	 * code 3.
	 */
	EdgeCellPre70OtherProperty( String rstType, String rstValue )
	{
		m_rstType=rstType;
		m_rstValue=rstValue;
		}

	public String getDisplayName()
	{ return m_rstType; }
	
	@Override
	public String getID()
	{ return m_rstType; }

	@Override
	public String getString() throws APException
	{ return m_rstValue;
		}

	public int getType()
	{ return 3; }

	String m_rstValue, m_rstType;
	}
