/*
 * Builds one sort key from positional values: the first value accepted is the property name and
 * the second is the direction. Any later value is refused by returning false. XML text reaches
 * addParameter through addXMLText, while addXMLParameter drops its input. Until a direction
 * arrives, the direction field keeps its default of 0, so isAscending() reports false. Example:
 * the values "price" and then "Ascending" give the name price, ascending; "price" and then "up"
 * give a descending sort.
 */
package com.brinera.ap.ees.query;

/**
    Used to describe the sort order from an MDX Query.
    
@hsscomment 
*/

public class EESHssSortInfo
	implements IEESHssWithParameters, IEESHssXMLObject
{
	public static final int DESCENDING				= 0;
	public static final int ASCENDING				= 1;

	public static final String STR_DESCENDING		= "DESC";
	public static final String STR_ASCENDING		= "ASC";
	
	
	private String m_rstPropertyName;
	private int m_iSortDirection;
	
	/**
	 * Counts the parameters accepted so far: 0 means the name is expected next, 1 means the
	 * direction is expected, and 2 or more means everything else is refused.
	 */
	int	m_iParameterIndex = 0; 
    IEESHssXMLObject m_rParent;
	
	// parameter positions of the property name and the sort direction
	int getPropertyNamePosition() { return 0; }
	int getDirectionPosition() { return 1; }	
	
	/***********************************************************
		IEESHssWithParameters
	***********************************************************/

	public boolean addParameter(String rstParam, String rstNodeName)
	{
		if(m_iParameterIndex==getPropertyNamePosition())
		{
			m_rstPropertyName = rstParam;
			m_iParameterIndex++;
			return true;			
		}
		else
		{
			if (m_iParameterIndex==getDirectionPosition())
			{
				// Only "ASC" and "Ascending", in any case, select ascending; every other value,
				// including "DESC" and unknown words, selects descending.
				if ( "ASC".equalsIgnoreCase(rstParam) || "Ascending".equalsIgnoreCase(rstParam))
				{
					m_iSortDirection = EESHssSortInfo.ASCENDING;
				}
				else
				{
					m_iSortDirection = EESHssSortInfo.DESCENDING;	
				}
			
				m_iParameterIndex++;
				return true;
			}
		}
		// Reached once both positions are filled; the state stays unchanged.
		return false;
	}

	/***********************************************************
		publics
	***********************************************************/
	public String getPropertyName()
	{
		return m_rstPropertyName;				
	}
	
	public boolean isAscending()
	{
		return m_iSortDirection==EESHssSortInfo.ASCENDING;
	}

    /***********************************************************
    	IEESHssXMLObject
    ***********************************************************/
    /* (non-Javadoc)
     * @see com.brinera.ap.ees.query.IEESHssXMLObject#addXMLChild(com.brinera.ap.ees.query.IEESHssXMLObject)
     */
    public void addXMLChild(IEESHssXMLObject rObject)
    {
    }

    /* (non-Javadoc)
     * @see com.brinera.ap.ees.query.IEESHssXMLObject#addXMLText(java.lang.String, java.lang.String)
     */
    public void addXMLText(String rstNodeName, String rstValue)
    {
		// The boolean result is discarded, so a third text node is silently ignored.
		addParameter(rstValue, rstNodeName);
    }

    public void addXMLParameter(String rstNodeName, String rstValue)
    {

    }

    /* (non-Javadoc)
     * @see com.brinera.ap.ees.query.IEESHssXMLObject#addXMLAttribute(java.lang.String, java.lang.String)
     */
    public void addXMLAttribute(String rstName, String rstValue)
    {
    }

    /* (non-Javadoc)
     * @see com.brinera.ap.ees.query.IEESHssXMLObject#getXMLParent()
     */
    public IEESHssXMLObject getXMLParent()
    {
        return m_rParent;
    }

    /* (non-Javadoc)
     * @see com.brinera.ap.ees.query.IEESHssXMLObject#setXMLParent(com.brinera.ap.ees.query.IEESHssXMLObject)
     */
    public void setXMLParent(IEESHssXMLObject rParent)
    {
        m_rParent = rParent;
    }

    /* (non-Javadoc)
     * @see com.brinera.ap.ees.query.IEESHssXMLObject#getXMLType()
     */
    public int getXMLType()
    {
        return TYPE_SORT;
    }
}
