package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPLeafObject;
import com.brinera.ap.IAPMdDimension;
import com.brinera.ap.IAPMdHierarchyRelation;
import com.brinera.ap.IAPMdMember;
import com.brinera.ap.IAPNamedObject;

/**
 * Member in a cube. This class is used to get member of a cube and
 * its corresponding properties.
 */
public class HssMdMember extends HssNamedObject implements IAPMdMember {
  /*
   * Constructor.
   */
  
  
	public HssMdMember(HssConnSessionWrapper session, IAPBase dim, String name, String key) throws APException
	{
		// Leaves both driver flags false, so _loadProperties picks the query form from the
		// CONVERT_LEGACY_MEMBERQUERY_TO_MDX setting.
		super(session, dim, name, key);
	}


    /**
     * Constructor; provide advance member initialization
     *
     * @param  session  IAPSession object
     * @param  dim  dimension that owns the member
     * @param  name  name of member
     * @param  key  key of member
     * @param driverSupportsALE Whether the driver supports ALE
     * @param driverSupportsMDX Whether the driver supports MDX
     * @exception  APException  generic API exception
     */
   public HssMdMember(HssConnSessionWrapper session, IAPBase dim, String name, String key,boolean driverSupportsALE, boolean driverSupportsMDX) throws APException
    {
        // The flags are set after delegating. When exactly one of them is true, it forces the XML
        // member query (ALE) or the MDX select (MDX).
        this(session, dim, name, key);
        m_driverSupportsALE = driverSupportsALE;
        m_driverSupportsMDX = driverSupportsMDX;
    }



  public HssMdMember(HssConnSessionWrapper session) throws APException
  {
	  super(session);
  }

  /*
   * API Overrides.
   */

  
	/**
	 * Return the dimension that owns this IAPMdMember.
	 * 
	 * @return The IAPMdDimension dimension
	 */
	public IAPMdDimension getDimension()
	{
		return (IAPMdDimension)getParent();
	}

    
	/**
	 * Return the value of the specified property of this object.
	 *
	 * @param propertyType The property for which to return value.
	 * @param index The index of the value for a multi-value property.
	 * @return String The value of the property.
	 * @exception APException The exception is thrown if the property is not readable.
	 */
	public String getPropertyValue(String propertyType, int index) throws APException
	{
	    // ClassType and Name are answered without loading properties from the server.
	    if (propertyType.equals("ClassType"))
	        return getMetaClassType().getName();
	    else if (propertyType.equals("Name"))
	        return Name;
		// Every other property needs the server round trip. An unreadable property raises error
		// 1110.
		loadProperties();
		HssPropertyInstance property = getPropertyInstance(propertyType);
		if (!property.isReadable())
			throw HssEnvironment.createException(this, "1110", propertyType, getLocale());
		return property.getValue(index);
	}

	
	/**
	 * Return the number of values for a specified property of this object (1 for single-valued properties).
	 *
	 * @param propertyType The property for which to return value count.
	 * @return int the count of values for the property.
	 * @exception APException The exception is thrown if the exception is not defined.
	 */
	public int getPropertyValueCount(String propertyType) throws APException
	{
	    // Must agree with getPropertyValue, which serves these two directly as single values.
	    if (propertyType.equals("ClassType") || propertyType.equals("Name"))
	        return 1;
	    return super.getPropertyValueCount(propertyType);
	}
	

	/**
	 * Return whether the properties associated with this object have been loaded.
	 *
	 * @return <code>true</code> if the properties have been loaded.
	 */
	protected boolean isPropertyLoaded()
	{
		return m_propertyLoaded;
	}

	
	/**
	 * Load the properties associated with this object from the server.
	 *
	 * @exception APException
	 */
	protected void loadProperties() throws APException
	{
		if (m_propertyLoaded)
			return;
		_loadProperties(null, this);
		m_propertyLoaded = true;
	}

	
	/**
	 * Runs a member query for mem and copies each returned property onto mem or, when given, hr.
	 * The server cursor is also closed when the member is not found.
	 */
	static void _loadProperties
		( IAPMdHierarchyRelation hr,  /* receives the properties not flagged as member properties, if given */
		  HssMdMember mem
		)
		throws APException
	{
		IAPMdDimension dim = mem.getDimension();
		IAPNamedObject cube = (IAPNamedObject)(((IAPLeafObject)dim).getParent());
		String hiName = ((HssNamedObject)mem).getQueryKey();

		// For a query key such as A\Hi\H1\M the hierarchy is H1. With no backslash after H1, the
		// rest of the key is used. Without \Hi\, the dimension name is used.
		String hiPath="\\Hi\\"; // take the hierarchy name following the first \Hi\ in the query key
		int idx=hiName.indexOf(hiPath);
		if(idx != -1)
		{
			hiName=hiName.substring(idx+ hiPath.length());
			idx=hiName.indexOf("\\");
			if(idx!=-1)
				hiName=hiName.substring(0,idx);
		}
		else
			hiName = ((IAPNamedObject)dim).getName();

		String dn=HssXMLHelper.escape(((IAPNamedObject)dim).getName());
		hiName=HssXMLHelper.escape(hiName);
		String key = ((HssNamedObject)mem).getQueryKey();
		String query=null;
		// Only ALE gives the XML member query, and only MDX gives an MDX select on the key. Both
		// or neither gives XML unless CONVERT_LEGACY_MEMBERQUERY_TO_MDX is "1". The names and key
		// are XML-escaped only in the XML form.
		if(mem.m_driverSupportsALE&& !mem.m_driverSupportsMDX)
		{

			query = xml_head1 + dn
				+ xml_head2 + HssXMLHelper.escape(key)
				+ xml_head3 + hiName
				+ xml_head4;
		}
		else if(mem.m_driverSupportsMDX&& !mem.m_driverSupportsALE)
		{
			query = "select { "+key+" } on columns from " +cube.getName();
		}
		else
		{
			/* Driver supports both or neither: the legacy member query
			 * is converted to MDX only when configured to do so.
			 */
			String convertMQtoMdx = HssAdm.getAdmProperty("CONVERT_LEGACY_MEMBERQUERY_TO_MDX","0");
			if(convertMQtoMdx.equals("1"))
			{
				query = "select { "+key+" } on columns from " + cube.getName();
			}
			else 
			{
				query = xml_head1 + dn
				+ xml_head2 + HssXMLHelper.escape(key)
				+ xml_head3 + hiName
				+ xml_head4;
			
			}
		}
			
		Object Cursor=((HssLeafObject)mem).getSession().HssQryOpenMemberQueryCursor(cube.getName(), ((IAPLeafObject)dim).getKey(), query);
	
		String[] pName = new String[1];
		String[] pKey = new String[1];
		String[] pDesc = new String[1];

		short[] pLevel = new short[1];
		short[] pGen = new short[1];
		int iRetVal = ((HssLeafObject)mem).getSession().HssQryGetMember(Cursor, pName, pKey, pDesc, pLevel, pGen);
		// A return of 1 means the member was not found; error 1079 names the key.
		if (iRetVal == 1)
		{
		    ((HssLeafObject)mem).getSession().HssQryCloseMemberQueryCursor(Cursor); /* To avoid Server Cursor leak. */
			throw HssEnvironment.createException(mem, "1079", key, ((HssLeafObject)mem).getSession().getLocale());
		}
		
		
		int[] typeIndi = new int[1];
		String[] propertyName    = new String[1];
		String[] value           = new String[1];
		HssLeafObject target= null;
		try
		{
		while(	( iRetVal = ((HssLeafObject)mem).getSession().HssAdmGetMemberProperty(Cursor, typeIndi, propertyName, value) )
				== 0
			  )
		{

			// Type indicator 1 marks a member property; other properties go to hr when one was
			// given.
			if (typeIndi[0] == 1)
				target = mem;
			else
				target = (HssLeafObject)hr;
			if(target!=null)
				target.setPropertyValue0(propertyName[0], target.getPropertyExternalValue(propertyName[0], value[0]));
		}
		}
		finally
		{
		((HssLeafObject)mem).getSession().HssQryCloseMemberQueryCursor(Cursor);
		}
		
	}


    /**
     * The XML query is xml_head1 + dimension + xml_head2 + key + xml_head3 + hierarchy +
     * xml_head4. The encoding is read once, when the class loads.
     */
    static final String xml_head1 = 
        "<?xml version=\"1.0\" encoding=\"" + HssXMLHelper.getEncoding() + "\" standalone=\"no\"?>" +
        "<COMPOSITEOPERATION TYPE=\"MemberQuery\">" +
        "<OPERATION TYPE=\"Select\">" + "<MULTIVALUE><STRING>*</STRING></MULTIVALUE>" +
        "<STRING>";
    static final String xml_head2 = "</STRING></OPERATION>" +
        "<COMPOSITEOPERATION TYPE=\"Filter\">" +
        "<OPERATION TYPE=\"Member\">" + "<STRING>";
    static final String xml_head3 = "</STRING><STRING>";
    static final String xml_head4 = 
        "</STRING></OPERATION>" + "</COMPOSITEOPERATION>" +
        "</COMPOSITEOPERATION>";


	/**
	 * Starts true, so loadProperties skips the server until this flag is cleared.
	 */
	boolean m_propertyLoaded = true;
	private boolean m_driverSupportsALE=false;
	private boolean m_driverSupportsMDX=false;
}
