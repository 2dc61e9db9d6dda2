/*
 * Collects the pieces of a select clause that arrive as XML callbacks: each addXMLParameter call
 * appends one property name, and each addXMLText call replaces the single object name, so the last
 * text node wins. The name list is created only on the first append, and getPropertyNameCount and
 * contains treat a list that was never created as empty. contains is the lookup that callers use
 * to ask whether a given property was selected.
 */
package com.brinera.ap.ees.query;

import com.brinera.ap.ees.util.EESHssCollection;

/**
    Represents a list of property_name aliases and an 
	object_name alias.
	This object is only created if it is needed at all.
    
    
@hsscomment 


*/

public final class EESHssSelectInfo
	implements IEESHssXMLObject
{


	//HSSGENERATE START
    
    private EESHssCollection m_rvPropertyNames = null;
    private String m_rstObjectName = null;
    /**
     * Parent link, stored and returned through setXMLParent and getXMLParent; it stays null until
     * a parent is set.
     */
    IEESHssXMLObject m_rParent;

    /**
     * The class is final and the constructor is protected, so instances can only be created from
     * within this package.
     */
    protected EESHssSelectInfo()
    {
    }
    
	/**
	 * The collection is created here on first use, which keeps an empty select from allocating
	 * one.
	 */
	protected void addPropertyName(String rstPropertyName)
	{
		
		if(m_rvPropertyNames==null)
		    m_rvPropertyNames = new EESHssCollection();

		m_rvPropertyNames.addElement(rstPropertyName);

	}
	/**
	 * The index must be below getPropertyNameCount().
	 */
	public String getPropertyName(int i)
	{
		return (String)m_rvPropertyNames.elementAt(i);
	}
	public int getPropertyNameCount()
	{
	    if(m_rvPropertyNames==null)
	        return 0;
	    else
			return m_rvPropertyNames.size();
	}
	protected void setObjectName(String rstObjectName)
	{
		m_rstObjectName = rstObjectName;
	}
	public String getObjectName()
	{
		return m_rstObjectName;
	}
	//HSSGENERATE STOP

    public boolean contains(String rstPropertyName)
    {
        // Bounding the loop by getPropertyNameCount() lets an empty or never-created list return
        // false without touching the collection.
        for(int i=0; i<getPropertyNameCount(); i++)
        {
            String rstEName = (String)m_rvPropertyNames.elementAt(i);
            // A "*" entry selects every property. For example, with entries ["Name", "*"],
            // contains("Size") misses at index 0 and returns true at index 1.
            if( rstEName.equals("*") )
                return true;
            
            // Names match without regard to case, so "name" matches an entry "Name".
            if(rstPropertyName.equalsIgnoreCase(rstEName))
                return true;
        }
        return false;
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
		// The node name is ignored, so text from any node overwrites the object name.
		setObjectName(rstValue);
    }

    public void addXMLParameter(String rstNodeName, String rstValue)
    {
		addPropertyName(rstValue);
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
        return TYPE_SELECT;
    }
}
