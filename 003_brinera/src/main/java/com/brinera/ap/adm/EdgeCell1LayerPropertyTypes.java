/*
 * Describes the edge-cell properties of one edge layer: on first request it asks the driver for
 * their count, then fetches IDs, display names and type codes into three parallel arrays in one
 * call and caches PropertyType objects that are index views into them. Each PropertyType loads its
 * enumeration values from the driver on first use and keeps them.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;

class EdgeCell1LayerPropertyTypes
{		
	public EdgeCell1LayerPropertyTypes( HssConnSessionWrapper rSession, HssQryCubeViewEdge rEdge, int iLayer, AdditionalDataInfoHelper rAdditionalDataInfo )
	{
		m_rSession=rSession;
		m_rEdge=rEdge;
		m_iLayer=iLayer;
		m_rAdditionalDataInfo=rAdditionalDataInfo;
		}
	
	public PropertyType getEdgeCellPropertyType( int i ) throws APException
	{
		return getEdgeCellPropertyTypes()[i];
		}
		
	/**
	 * Matches IDs ignoring case and returns the first match, or null when none matches.
	 */
	public PropertyType getEdgeCellPropertyType( String rstID ) throws APException
	{
		PropertyType[] rTypes = getEdgeCellPropertyTypes();
		int iLength = rTypes.length;
		for ( int i=0; i < iLength; i++ )
		{
			if ( rTypes[i].getID().equalsIgnoreCase(rstID) )
			{
				return rTypes[i];}
			}
		return null;
		}
	
	public int getEdgeCellPropertiesCount() throws APException
	{ return getEdgeCellPropertyTypes().length; }

	/**
	 * Built once and cached; with a count of 0 the driver's type query is skipped and an empty
	 * array is cached.
	 */
	public PropertyType[] getEdgeCellPropertyTypes() throws APException
	{
		if ( m_arPropertyTypes == null )
		{
			int iCount = getEdgeCellPropertiesCountFromDriver();
			m_arstPropertyIDs = new String[iCount];
			m_arstPropertyDisplayNames = new String[iCount];
			m_aiPropertyDataTypes = new int[iCount];
			
			if ( iCount > 0 )
			{		
	        m_rSession.HssQryGetEdgeCellPropertyTypes( getCVCursor(), m_rEdge.getEdgeType(), m_iLayer, m_arstPropertyIDs, m_arstPropertyDisplayNames, m_aiPropertyDataTypes );
	      	}
			
			m_arPropertyTypes = new PropertyType[iCount];
			for ( int i=0; i < iCount; i++ )
			{
				m_arPropertyTypes[i] = new PropertyType( i );
				}
			}
		return m_arPropertyTypes;
		}
		

	/**
	 * Reads ID, name and type from the outer arrays at its index; that index is also the buffer
	 * slot EdgeCell1Layer1PageProperties uses for this property.
	 */
	class PropertyType
	{
		public PropertyType( int iIndex )
		{ m_iIndex=iIndex;
			}
			
		public String getDisplayName()
		{ return m_arstPropertyDisplayNames[m_iIndex]; }
				
		public int getType()
		{ return m_aiPropertyDataTypes[m_iIndex]; }
		
		public String getID()
		{ return m_arstPropertyIDs[m_iIndex]; }
	  
	  /**
	   * Any type other than the one checked here throws; the values are loaded once and reused.
	   */
	  public int[] getEnumerationInts() throws APException
	  {
	  	if ( getType() != 15 )
			{
	  		String[] args={ "Enumeration int" };
				throw HssEnvironment.createException(this, "7031", args, m_rEdge.getLocale() );
	  		}
	  	if ( m_rEnumInfo == null )
	  	{
	  		loadEnumeration();
	  		}
	  	return m_rEnumInfo.getEnumInts();
	  	}
	  	
	  public String[] getEnumerationStrings() throws APException
	  {
	  	if ( getType() != 15 )
			{
	  		String[] args={ "Enumeration String" };
				throw HssEnvironment.createException(this, "7031", args, m_rEdge.getLocale() );
	  		}
	  	if ( m_rEnumInfo == null )
	  	{
	  		loadEnumeration();
	  		}
	  	return m_rEnumInfo.getEnumStrings();
	  	}

		public int getPropertyIndex()
		{	return m_iIndex;}

  	/**
  	 * Asks the driver for the value count, sizes both arrays to it, then has the driver fill them;
  	 * the sortedness flag comes from the additional data info.
  	 */
  	private void loadEnumeration() throws APException
  	{
			int[] aiCount = new int[1];
	    		m_rSession.HssQryGetDataPropertyEnumCount( getCVCursor(), getID(), aiCount );
  		int[] aiEnumInts = new int[aiCount[0]];
  		String[] arstEnumStrings = new String[aiCount[0]];
  		
  		m_rSession.HssQryGetDataPropertyEnum( getCVCursor(), getID(), arstEnumStrings, aiEnumInts );
	    
  		m_rEnumInfo = new CVEnumPropertyInfo( aiEnumInts, arstEnumStrings, m_rAdditionalDataInfo.isEnumerationSorted() );
  		}

  	private CVEnumPropertyInfo m_rEnumInfo = null;
	  private int m_iIndex;
  	}

	/**
	 * The driver returns the count through a one-element array.
	 */
	private int getEdgeCellPropertiesCountFromDriver() throws APException
	{
		int[] aiCount = new int[1];
    m_rSession.HssQryGetEdgeCellPropertyCount( getCVCursor(), m_rEdge.getEdgeType(), m_iLayer, aiCount );
  	return aiCount[0];
		}
	
	private Object getCVCursor()
	{	return ((HssQryCubeView) m_rEdge.getParent()).m_cursor;
		}

	private AdditionalDataInfoHelper m_rAdditionalDataInfo;
	private HssConnSessionWrapper m_rSession;
  private HssQryCubeViewEdge m_rEdge;
	private int[] m_aiPropertyDataTypes;
	private PropertyType[] m_arPropertyTypes;
	private String[] m_arstPropertyDisplayNames;
	private String[] m_arstPropertyIDs;
	private int m_iLayer;
	}
