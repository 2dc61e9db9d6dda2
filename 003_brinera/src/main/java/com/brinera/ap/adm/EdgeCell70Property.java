/*
 * Exposes one property of one edge-cell tuple through EdgeCellProperty by binding a
 * page-properties object, a property type and an absolute tuple number. Value getters delegate to
 * the page-properties object, which checks the type and reuses or fetches the buffered data; name,
 * ID, type and enumeration getters go to the property type and read no tuple data.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.dataquery.EdgeCellProperty;

import java.util.Date;

/** 
* A single property of a single edgecell.
*/

class EdgeCell70Property implements EdgeCellProperty
{	
	
	 EdgeCell70Property( EdgeCell1Layer1PageProperties rData, EdgeCell1LayerPropertyTypes.PropertyType rType, int iTuple)
	{
		m_rData=rData;
		m_rPropertyType=rType;
		m_iTuple=iTuple;
		}

	public boolean getBoolean() throws APException
	{ return m_rData.getBooleanValue(m_iTuple,m_rPropertyType);
		}

	public byte getByte() throws APException
	{ return m_rData.getByteValue(m_iTuple,m_rPropertyType);
		}

	public Date getDate() throws APException
	{ return m_rData.getDateValue(m_iTuple,m_rPropertyType);
		}

	public String getDisplayName()
	{ return m_rPropertyType.getDisplayName();
		}

	public double getDouble() throws APException
	{ return m_rData.getDoubleValue(m_iTuple,m_rPropertyType);
		}

	public int[] getEnumerationInts() throws APException
	{ return m_rPropertyType.getEnumerationInts();
		}

	public String[] getEnumerationStrings() throws APException
	{ return m_rPropertyType.getEnumerationStrings();
		}

	public float getFloat() throws APException
	{ return m_rData.getFloatValue(m_iTuple,m_rPropertyType);
		}

	@Override
	public String getID()
	{ return m_rPropertyType.getID();
		}

	@Override
	public int getInt() throws APException
	{ return m_rData.getIntValue(m_iTuple,m_rPropertyType);
		}

	public long getLong() throws APException
	{ return m_rData.getLongValue(m_iTuple,m_rPropertyType);
		}

	public short getShort() throws APException
	{ return m_rData.getShortValue(m_iTuple,m_rPropertyType);
		}

	@Override
	public String getString() throws APException
	{ return m_rData.getStringValue(m_iTuple,m_rPropertyType);
		}

	public int getType()
	{ return m_rPropertyType.getType(); }

	/**
	 * A read failure yields the exception's text instead of propagating.
	 */
	@Override
	public String toString()
	{ try { return getString(); } catch( APException e ) { return e.toString(); }
		}		
		

	EdgeCell1LayerPropertyTypes.PropertyType m_rPropertyType;
	private EdgeCell1Layer1PageProperties m_rData;
	/**
	 * Absolute tuple number; the page-properties object shifts it by its first fetched tuple.
	 */
	private int m_iTuple;
	}
