/*
 * Serves typed values of the edge-cell properties of one edge layer, with the edge and tuple that
 * fix the driver query held constant. Each typed getter checks the property's declared type, then
 * calls getArrayAsObject, which returns the array segment holding the tuple and writes the tuple's
 * offset in it to a one-element array. Segments are cached per property index in lazily built
 * PropertyBuffer objects and fetched from the driver on a miss, into arrays sized here or arrays
 * the driver allocates. Tuple numbers passed in are absolute and are shifted by the first fetched
 * tuple before any lookup.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.EAPDataType;

import java.util.Date;
import java.util.Vector;

class EdgeCell1Layer1PageProperties
{
	/**
	 * iFetchedStartTuple is the absolute number of the first tuple the buffers hold; layer, fixed
	 * edge and fixed tuple are passed unchanged to every driver fetch.
	 */
	public EdgeCell1Layer1PageProperties( HssQryCubeViewEdge rEdge, IAP_InternalConnSession3 rSession, 
									AdditionalDataInfoHelper rAdditionalDataInfo, EdgeCell1LayerPropertyTypes rEdgeLayerDataTypes,
									int iFixedEdge, int iFixedTuple, int iLayer, int iFetchedStartTuple)
	{
		m_rEdge=rEdge;
		m_rSession=rSession;
		m_iLayer=iLayer;
		m_iFixedEdge=iFixedEdge;
		m_iFixedTuple=iFixedTuple;
		m_rAdditionalDataInfo=rAdditionalDataInfo;
		m_rEdgeLayerDataTypes=rEdgeLayerDataTypes;
		m_iFetchedStartTuple=iFetchedStartTuple;
	}
	
	/**
	 * The value is the returned segment indexed at the offset getArrayAsObject wrote to
	 * aiStartIndex[0]; the other typed getters follow the same check-then-index pattern.
	 */
	public boolean getBooleanValue( int iTuple, EdgeCell1LayerPropertyTypes.PropertyType rType ) throws APException
	{
		if ( rType.getType() != EAPDataType.BOOLEAN )
		{
  		String[] args={ "boolean" };
			throw HssEnvironment.createException(this, "7031", args, m_rEdge.getLocale() );
			}
    int[] aiStartIndex = new int[1];
  	boolean[] abl = (boolean[]) getArrayAsObject( iTuple, aiStartIndex, rType );
    boolean bl = abl[aiStartIndex[0]];
  	return bl;
	}
	
	public byte getByteValue( int iTuple, EdgeCell1LayerPropertyTypes.PropertyType rType ) throws APException
	{
		if ( rType.getType() != EAPDataType.BYTE )
		{
  		String[] args={ "byte" };
			throw HssEnvironment.createException(this, "7031", args, m_rEdge.getLocale() );
			}
    int[] aiStartIndex = new int[1];
  	byte[] aby = (byte[]) getArrayAsObject( iTuple, aiStartIndex, rType );
    byte by = aby[aiStartIndex[0]];
		return by;
	}
	
	/**
	 * The stored long goes to the Date constructor, which reads it as milliseconds since the
	 * epoch.
	 */
	public Date getDateValue( int iTuple, EdgeCell1LayerPropertyTypes.PropertyType rType ) throws APException
	{
		if ( rType.getType() != EAPDataType.LONG_DATETIME )
		{
  		String[] args={ "java.util.Date" };
			throw HssEnvironment.createException(this, "7031", args, m_rEdge.getLocale() );
			}
    int[] aiStartIndex = new int[1];
  	long[] al = (long[]) getArrayAsObject( iTuple, aiStartIndex, rType );
    Date dt = new Date(al[aiStartIndex[0]]);
  	return dt;
	}
	
	public double getDoubleValue( int iTuple, EdgeCell1LayerPropertyTypes.PropertyType rType ) throws APException
	{
		if ( rType.getType() != EAPDataType.DOUBLE )
		{
  		String[] args={ "double" };
			throw HssEnvironment.createException(this, "7031", args, m_rEdge.getLocale() );
			}
    int[] aiStartIndex = new int[1];
  	double[] adbl = (double[]) getArrayAsObject( iTuple, aiStartIndex, rType );
    double dbl = adbl[aiStartIndex[0]];
 		return dbl; 
	}
	
	public float getFloatValue( int iTuple, EdgeCell1LayerPropertyTypes.PropertyType rType ) throws APException
	{
		if ( rType.getType() != EAPDataType.FLOAT )
		{
  		String[] args={ "float" };
			throw HssEnvironment.createException(this, "7031", args, m_rEdge.getLocale() );
			}
    int[] aiStartIndex = new int[1];
  	float[] af = (float[]) getArrayAsObject( iTuple, aiStartIndex, rType );
    float f = af[aiStartIndex[0]];
		return f;
	}
	
	public int getIntValue( int iTuple, EdgeCell1LayerPropertyTypes.PropertyType rType ) throws APException
	{
		if ( rType.getType() != EAPDataType.INT
			&& rType.getType() != EAPDataType.ENUMERATION )
		{
  		String[] args={ "int" };
			throw HssEnvironment.createException(this, "7031", args, m_rEdge.getLocale() );
			}
    int[] aiStartIndex = new int[1];
  	int[] ai = (int[]) getArrayAsObject( iTuple, aiStartIndex, rType );
  	// an all-null property (e.g. no segment) reads as 0
  	if ( ai == null )
  	{
  		return 0;
  		}
    int i = ai[aiStartIndex[0]];
  	return i;
	}

	/**
	 * Accepts both plain long and datetime properties, so a datetime can also be read as its raw
	 * long.
	 */
	public long getLongValue( int iTuple, EdgeCell1LayerPropertyTypes.PropertyType rType ) throws APException
	{
		if ( rType.getType() != EAPDataType.LONG
			&& rType.getType() != EAPDataType.LONG_DATETIME )
		{
  		String[] args={ "long" };
			throw HssEnvironment.createException(this, "7031", args, m_rEdge.getLocale() );
			}
    int[] aiStartIndex = new int[1];
  	long[] al = (long[]) getArrayAsObject( iTuple, aiStartIndex, rType );
    return al[aiStartIndex[0]];
	}
	
	public short getShortValue( int iTuple, EdgeCell1LayerPropertyTypes.PropertyType rType ) throws APException
	{
		if ( rType.getType() != EAPDataType.SHORT )
		{
  		String[] args={ "short" };
			throw HssEnvironment.createException(this, "7031", args, m_rEdge.getLocale() );
			}
    int[] aiStartIndex = new int[1];
  	short[] as = (short[]) getArrayAsObject( iTuple, aiStartIndex, rType );
    return as[aiStartIndex[0]];
	}
	
	/**
	 * Text properties are read directly; other types, apart from the Segment property, go through
	 * the typed getter their type code selects and become text by string concatenation.
	 */
	public String getStringValue( int iTuple, EdgeCell1LayerPropertyTypes.PropertyType rType ) throws APException
	{
		if ( rType.getType() == EAPDataType.TEXT )
		{
	    int[] aiStartIndex = new int[1];
	  	String[] arst = (String[]) getArrayAsObject( iTuple, aiStartIndex, rType );
	 		return arst[aiStartIndex[0]];
			}
	  	
		// the Segment property is resolved to the segment's name
		if ( rType.getID().equalsIgnoreCase("Segment") )
		{
    	// The Segment ID is matched without case here, and its type must be one getIntValue
    	// accepts, or getIntValue throws.
    	int iSegment = getIntValue( iTuple, rType );
    	String rstSegmentName = m_rEdge.getSegmentName( iSegment );
    	return rstSegmentName;
  		}
 		
    switch ( rType.getType() )
    {
    	case 4:
      	{
      		return ""+getBooleanValue( iTuple, rType );}
    	case 7:
      	{
      		return ""+getFloatValue( iTuple, rType );}
    	case 15:
    	case 8:
      	{
      		return ""+getIntValue( iTuple, rType );}
    	case 9:
      	{
      		// This case formats the long with Date.toString, so the text depends on the default
      		// time zone.
      		return new Date( getLongValue( iTuple, rType )).toString();}
    	case 10:
      	{
      		return ""+getDoubleValue( iTuple, rType );}
    	case 11:
      	{
      		return ""+getByteValue( iTuple, rType );}
    	case 12:
      	{
      		return ""+getShortValue( iTuple, rType );}
    	case 14:
      	{
      		return ""+getLongValue( iTuple, rType );}
    	}
  	// Reached only by type codes with no case above.
  	return "";
	}
	
	/**
	 * A getter called after this that must fetch from the driver or build an error dereferences
	 * the nulled edge or session.
	 */
	public void close()
	{
		m_rEdge=null;
		m_rSession = null;
		m_arPropertyBuffer=null;
	}	

	/**
	 * Builds the buffer if needed; a buffer turns all-null as soon as a null segment has been
	 * added to it.
	 */
	private boolean isAllNullInBuffer( int iIndexInDataTypes ) throws APException
	{
		initBuffer(iIndexInDataTypes);
	  if ( m_arPropertyBuffer[iIndexInDataTypes].isAllNull() )
	  {
	  	return true;
	  	}
		return false;
	}

	/**
	 * Returns the cached or freshly fetched segment holding iTuple, or null when the property is
	 * all-null or the tuple lies past every segment; aiIndexInReturnArray[0] receives the offset
	 * within the returned segment.
	 */
	private Object getArrayAsObject( int iTuple, int[] aiIndexInReturnArray, EdgeCell1LayerPropertyTypes.PropertyType rType ) throws APException
	{
		int iPropertyTypeIndex = rType.getPropertyIndex();
	  if ( isAllNullInBuffer( iPropertyTypeIndex ) )
	  {
	  	return null;
	  	}
		
		iTuple -= m_iFetchedStartTuple;	// make the tuple relative to the first fetched tuple
		// A tuple before the first fetched one cannot be in any buffer, so it is rejected with the
		// absolute and start tuples in the message.
		if ( iTuple < 0 )
		{
  		String rst=" FetchingStartTuple="+m_iFetchedStartTuple+" SpecifiedTuple="+(iTuple+m_iFetchedStartTuple);
  		Object[] rstParms={rst};
	  	throw HssEnvironment.createException(null, "7301",rstParms,m_rEdge.getLocale());		  
	  	}
		
		
		// On a hit the buffer has already set the offset.
		Object rObj = getPropertyFromBuffer( iTuple, aiIndexInReturnArray, iPropertyTypeIndex );
		if ( rObj != null )
		{
			return rObj;
			}
		
		// we need to fetch something from driver
		if ( !m_rAdditionalDataInfo.isDriverAllocateMemory() )
		{
			Object[] arObj = new Object[1];
			// The array is sized to the edge's result count for the fixed edge and tuple, filled
			// by the driver and appended as one segment; the offset returned is the relative tuple
			// itself.
			arObj[0] = AllocateMemory( iPropertyTypeIndex  );
			getEdgeCellPropertyFromDriver( rType, arObj );	
			addPropertyToBuffer( arObj[0], iPropertyTypeIndex );
   		aiIndexInReturnArray[0] = iTuple;
			return arObj[0];
			}
			
		// the driver allocates the memory
		Object[] arObj = new Object[1];
		// The driver may hand back one array or an Object[] of arrays; String[] is excluded from
		// unwrapping because it is also an Object[] but holds values, not segments.
		getEdgeCellPropertyFromDriver( rType, arObj );
		
		if ( arObj[0] instanceof Object[] && !(arObj[0] instanceof String[]) )
		{
			Object[] arObjTmp = (Object[]) arObj[0];
			if ( arObjTmp == null )
			{
				addPropertyToBuffer( null, iPropertyTypeIndex );
				}
			else
			{
				// Each inner array becomes its own segment, so tuple numbering continues across
				// them in order.
				for ( int i=0; i < arObjTmp.length; i++ )
				{ addPropertyToBuffer( arObjTmp[i], iPropertyTypeIndex ); }
				}
			}
		else
		{
			addPropertyToBuffer( arObj[0], iPropertyTypeIndex );
			}
		
  	// The tuple is looked up again across all buffered segments; if they still end before it, null
  	// is returned.
  	rObj = getPropertyFromBuffer( iTuple, aiIndexInReturnArray, iPropertyTypeIndex );
  	
		return rObj;
		}

	/**
	 * The cursor is read from the edge's parent, which must be an HssQryCubeView or the cast
	 * fails.
	 */
	private Object getCVCursor()
	{	return ((HssQryCubeView) m_rEdge.getParent()).m_cursor;
		}

	private void getEdgeCellPropertyFromDriver( EdgeCell1LayerPropertyTypes.PropertyType rType, Object[] arObj ) throws APException
	{
  	// The fetched array is read back from arObj[0], which also carries in any array allocated
  	// beforehand.
  	m_rSession.HssQryGetEdgeCellProperty( getCVCursor(), m_iFixedEdge, m_iFixedTuple, m_rEdge.getEdgeType(), m_iLayer, rType.getID(), arObj );
  	// a null result is only allowed for the Segment property
  	if ( arObj[0] == null && !rType.getID().equals("Segment") )
  	{
  		String[] args={ rType.getID() };
			throw HssEnvironment.createException(this, "7032", args, m_rEdge.getLocale() );
			}
		}
	
	/**
	 * Ensures the buffer exists, then lets it map the relative tuple to a segment and offset.
	 */
	private Object getPropertyFromBuffer( int iTuple, int[] aiStartIndex, int iIndexInDataTypes ) throws APException
	{
  	initBuffer( iIndexInDataTypes );
  	return m_arPropertyBuffer[iIndexInDataTypes].getTuple(iTuple,aiStartIndex);
		}

	private int getTupleCount() throws APException
	{	return m_rEdge.getResultCount(m_iFixedEdge,m_iFixedTuple);
		}

	/**
	 * The case list must stay in step with PropertyBuffer.getTupleCount and the casts in the typed
	 * getters, or segments are miscounted or fail to cast; a type code with no case returns null.
	 */
	private Object AllocateMemory( int iIndexInDataTypes ) throws APException
	{
		int iType = m_rEdgeLayerDataTypes.getEdgeCellPropertyTypes()[iIndexInDataTypes].getType();
		
  	switch ( iType )
  	{
  		case 11:
  		  {
  		 		return new byte[getTupleCount()];
  		 		}
    	case 4:
    		{
      		return new boolean[getTupleCount()];}
    	case 7:
    		{
      		return new float[getTupleCount()];}
    	case 8:
    		{
      		return new int[getTupleCount()]; }
    	case 9:
      	{
      		return new long[getTupleCount()]; }
    	case 10:
      	{
      		return new double[getTupleCount()]; }
    	case 12:
      	{
      		return new short[getTupleCount()]; }
    	case 14:
      	{
      		return new long[getTupleCount()]; }
    	case 3:
  				return new String[getTupleCount()];
      case 15:
      	{
  				return new int[getTupleCount()];
  			}
    }
  	return null;
		}
		
	/**
	 * Segments are appended in arrival order; a null segment marks the whole property all-null.
	 */
	private  void addPropertyToBuffer( Object rSegment, int iIndexInDataTypes ) throws APException
	{
		initBuffer( iIndexInDataTypes );
		m_arPropertyBuffer[iIndexInDataTypes].addSegment(rSegment);
		}

	/**
	 * The buffer array is created on first use, sized to the number of property types, and each
	 * slot on first access, using the same index as the property type.
	 */
	private void initBuffer( int iIndexInDataTypes ) throws APException
	{
		if ( m_arPropertyBuffer == null )
		{
			int iPropertiesCount = m_rEdgeLayerDataTypes.getEdgeCellPropertyTypes().length;
			m_arPropertyBuffer = new PropertyBuffer[iPropertiesCount];
			}			
		if ( m_arPropertyBuffer[iIndexInDataTypes] == null )
		{
			m_arPropertyBuffer[ iIndexInDataTypes ] = new PropertyBuffer( m_rEdgeLayerDataTypes.getEdgeCellPropertyTypes()[iIndexInDataTypes].getType() );
			}
		}
	
 	private HssQryCubeViewEdge m_rEdge;
  private IAP_InternalConnSession3 m_rSession;

	private int m_iLayer;
	private int m_iFixedEdge;
	private int m_iFixedTuple;
	/**
	 * Decides whether this class or the driver allocates fetched arrays.
	 */
	AdditionalDataInfoHelper m_rAdditionalDataInfo;
	EdgeCell1LayerPropertyTypes m_rEdgeLayerDataTypes;

  /**
   * One buffer per property index, null until first read.
   */
  private PropertyBuffer[] m_arPropertyBuffer;

  /**
   * Holds one property's segments in order with tuple numbers running across them, so segments of
   * lengths 100 and 50 cover relative tuples 0 to 99 and 100 to 149.
   */
  class PropertyBuffer
  {
		
   public PropertyBuffer( int iType )
   {
   	m_iType=iType;
   	m_iAllNull=false;
   	}
    
  public boolean isAllNull()
  {	return m_iAllNull;
  	}
  
  /**
   * Sums all segment lengths; 0 when all-null or nothing is buffered.
   */
  int getAllTupleCount()
   {
   	if ( m_iAllNull )
   	{
   		return 0;
   		}
   	if ( m_rvSegments == null )
   	{
   		return 0;
   		}
   	int iTuples = 0;
   	for ( int i = 0; i < m_rvSegments.size(); i++ )
   	{
   		Object rSegment = m_rvSegments.elementAt(i);
   		iTuples += getTupleCount( rSegment );
   		}
   	return iTuples;
   	}
   	
  /**
   * Keeps a running total: for lengths 100 and 50 and tuple 120, the first segment fails (100 >
   * 120 is false), the total becomes 100, the second passes (150 > 120) and offset 20 is written
   * to aiIndex[0].
   */
  Object getTuple( int iTuple, int[] aiIndex )
  {
  	if ( m_iAllNull )
   	{
   		return null;
   		}
   	if ( m_rvSegments == null )
   	{
   		return null;
   		}
   	int iTuples = 0;
  	int iTupleCount = 0;   	
   	for ( int i = 0; i < m_rvSegments.size(); i++ )
   	{
   		Object rSegment = m_rvSegments.elementAt(i);
   		iTupleCount = getTupleCount( rSegment );
   		if ( iTuples+iTupleCount > iTuple )
   		{
   			aiIndex[0] = iTuple - iTuples;
   			return rSegment;
   			}
   		iTuples += iTupleCount;
   		}
   	return null;
  	}
  	  	
  /**
   * A null segment is still stored, but once the flag is set getTuple and getAllTupleCount ignore
   * all segments.
   */
  void addSegment( Object rSegment )
  {
  	if ( rSegment == null )
  	{
  		m_iAllNull = true;
  		}
   	if ( m_rvSegments == null )
   	{
   		m_rvSegments=new Vector();
   		}	  	
   	m_rvSegments.addElement( rSegment );
   	}
   	
  /**
   * The length is read by casting to the array type matching the buffer's type code; a null
   * segment counts as Integer.MAX_VALUE and a code with no case counts as 0.
   */
  private int getTupleCount( Object rObj )
  {
  	if ( rObj == null )
  	{
  		return Integer.MAX_VALUE;
  		}
  	switch ( m_iType )
  	{
  		case 11:
	  		{
	   			return ((byte[]) rObj).length;}
    	case 4:
    		{
    			return ((boolean[]) rObj).length;}
    	case 7:
    		{
    			return ((float[]) rObj).length;}
    	case 8:
    		{
    			return ((int[]) rObj).length;}
    	case 9:
	  		{
   				return ((long[]) rObj).length;}
    	case 10:
   			{
	  			return ((double[]) rObj).length;}
    	case 12:
   			{
	  			return ((short[]) rObj).length;}
    	case 14:
   			{
	  			return ((long[]) rObj).length;}
    	case 3:
  					return ((String[]) rObj).length;
    	case 15:
   			{
  					return ((int[]) rObj).length;}
  		}
  	return 0;	
  	}
  	   	
  Vector m_rvSegments;
  private boolean m_iAllNull;
  private int m_iType;
	}
	/**
	 * Subtracted from every requested tuple before buffer lookup.
	 */
	private int m_iFetchedStartTuple;
	}
