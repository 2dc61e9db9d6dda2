package oracle.apps.fnd.search.admin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 *  DESCRIPTION
 *  ============
 *  Row Class
 */

public class AppsSearchObjectVORowImpl extends OAViewRowImpl 
{
    /**
     * Attribute indexes used by getAttributeInternal and the dispatch switches.
     * APPSSEARCHOBJECTMEMBERVO is the member-row accessor that getUiParamList and getDateBasedCol
     * walk.
     */
    public static final int OBJECTID = 0;
    public static final String RCS_ID = "$Header: AppsSearchObjectVORowImpl.java 120.4.12010000.2 2008/08/07 18:40:38 devuser ship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");      
    public static final int OBJNAME = 1;
    public static final int IREPDEFCLASS = 2;
    public static final int DISPLAYNAME = 3;
    public static final int DESCRIPTION = 4;
    public static final int LASTUPDATEDATE = 5;
    public static final int CRAWLLASTCRAWLED = 6;
    public static final int IREPNAME = 7;
    public static final int IREPSOURCEFILEPRODUCT = 8;
    public static final int DISPLAYPRODUCT = 9;
    public static final int IREPSOURCEFILEPATH = 10;
    public static final int IREPSOURCEFILENAME = 11;
    public static final int IREPSOURCEFILEVERSION = 12;
    public static final int CRAWLVISIBILITYLEVEL = 13;
    public static final int CRAWLSEARCHPLUGIN = 14;
    public static final int CRAWLUIFUNCTION = 15;
    public static final int DISPLAYFUNCTION = 16;
    public static final int CRAWLCHANGEEVENTNAME = 17;
    public static final int CRAWLCHANGENOTIFICATION = 18;
    public static final int CRAWLDRIVINGTABLE = 19;
    public static final int CRAWLSEARCHID = 20;
    public static final int DETAILDISCLOSED = 21;
    public static final int UIPARAMLIST = 22;
    public static final int DATEBASEDCOL = 23;
    public static final int APPSSEARCHOBJECTMEMBERVO = 24;

    /**This is the default constructor
     */
    public AppsSearchObjectVORowImpl()
    {
    }


    /**Gets the attribute value for ObjectId using the alias name ObjectId
     */
    public oracle.jbo.domain.Number getObjectId()
    {
        return (oracle.jbo.domain.Number) getAttributeInternal(OBJECTID);
    }


    /**Sets <code>value</code> as attribute value for ObjectId using the alias name ObjectId
     */
    public void setObjectId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(OBJECTID, value);
    }


    /**Gets the attribute value for ObjName using the alias name ObjName
     */
    public String getObjName()
    {
        return (String) getAttributeInternal(OBJNAME);
    }


    /**Sets <code>value</code> as attribute value for ObjName using the alias name ObjName
     */
    public void setObjName(String value)
    {
        setAttributeInternal(OBJNAME, value);
    }


    /**Gets the attribute value for IrepDefClass using the alias name IrepDefClass
     */
    public String getIrepDefClass()
    {
        return (String) getAttributeInternal(IREPDEFCLASS);
    }


    /**Sets <code>value</code> as attribute value for IrepDefClass using the alias name IrepDefClass
     */
    public void setIrepDefClass(String value)
    {
        setAttributeInternal(IREPDEFCLASS, value);
    }


    /**Gets the attribute value for DisplayName using the alias name DisplayName
     */
    public String getDisplayName()
    {
        return (String) getAttributeInternal(DISPLAYNAME);
    }


    /**Sets <code>value</code> as attribute value for DisplayName using the alias name DisplayName
     */
    public void setDisplayName(String value)
    {
        setAttributeInternal(DISPLAYNAME, value);
    }


    /**Gets the attribute value for Description using the alias name Description
     */
    public String getDescription()
    {
        return (String) getAttributeInternal(DESCRIPTION);
    }


    /**Sets <code>value</code> as attribute value for Description using the alias name Description
     */
    public void setDescription(String value)
    {
        setAttributeInternal(DESCRIPTION, value);
    }


    /**Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate
     */
    public oracle.jbo.domain.Date getLastUpdateDate()
    {
        return (oracle.jbo.domain.Date) getAttributeInternal(LASTUPDATEDATE);
    }


    /**Sets <code>value</code> as attribute value for LastUpdateDate using the alias name LastUpdateDate
     */
    public void setLastUpdateDate(oracle.jbo.domain.Date value)
    {
        setAttributeInternal(LASTUPDATEDATE, value);
    }


    /**Gets the attribute value for CrawlLastcrawled using the alias name CrawlLastcrawled
     */
    public oracle.jbo.domain.Date getCrawlLastcrawled()
    {
        return (oracle.jbo.domain.Date) getAttributeInternal(CRAWLLASTCRAWLED);
    }


    /**Sets <code>value</code> as attribute value for CrawlLastcrawled using the alias name CrawlLastcrawled
     */
    public void setCrawlLastcrawled(oracle.jbo.domain.Date value)
    {
        setAttributeInternal(CRAWLLASTCRAWLED, value);
    }


    /**Gets the attribute value for IrepName using the alias name IrepName
     */
    public String getIrepName()
    {
        return (String) getAttributeInternal(IREPNAME);
    }


    /**Sets <code>value</code> as attribute value for IrepName using the alias name IrepName
     */
    public void setIrepName(String value)
    {
        setAttributeInternal(IREPNAME, value);
    }


    /**Gets the attribute value for IrepSourceFileProduct using the alias name IrepSourceFileProduct
     */
    public String getIrepSourceFileProduct()
    {
        return (String) getAttributeInternal(IREPSOURCEFILEPRODUCT);
    }


    /**Sets <code>value</code> as attribute value for IrepSourceFileProduct using the alias name IrepSourceFileProduct
     */
    public void setIrepSourceFileProduct(String value)
    {
        setAttributeInternal(IREPSOURCEFILEPRODUCT, value);
    }


    /**Gets the attribute value for IrepSourceFilePath using the alias name IrepSourceFilePath
     */
    public String getIrepSourceFilePath()
    {
        return (String) getAttributeInternal(IREPSOURCEFILEPATH);
    }


    /**Sets <code>value</code> as attribute value for IrepSourceFilePath using the alias name IrepSourceFilePath
     */
    public void setIrepSourceFilePath(String value)
    {
        setAttributeInternal(IREPSOURCEFILEPATH, value);
    }


    /**Gets the attribute value for IrepSourceFileName using the alias name IrepSourceFileName
     */
    public String getIrepSourceFileName()
    {
        return (String) getAttributeInternal(IREPSOURCEFILENAME);
    }


    /**Sets <code>value</code> as attribute value for IrepSourceFileName using the alias name IrepSourceFileName
     */
    public void setIrepSourceFileName(String value)
    {
        setAttributeInternal(IREPSOURCEFILENAME, value);
    }


    /**Gets the attribute value for IrepSourceFileVersion using the alias name IrepSourceFileVersion
     */
    public String getIrepSourceFileVersion()
    {
        return (String) getAttributeInternal(IREPSOURCEFILEVERSION);
    }


    /**Sets <code>value</code> as attribute value for IrepSourceFileVersion using the alias name IrepSourceFileVersion
     */
    public void setIrepSourceFileVersion(String value)
    {
        setAttributeInternal(IREPSOURCEFILEVERSION, value);
    }


    /**Gets the attribute value for CrawlVisibilityLevel using the alias name CrawlVisibilityLevel
     */
    public String getCrawlVisibilityLevel()
    {
        return (String) getAttributeInternal(CRAWLVISIBILITYLEVEL);
    }


    /**Sets <code>value</code> as attribute value for CrawlVisibilityLevel using the alias name CrawlVisibilityLevel
     */
    public void setCrawlVisibilityLevel(String value)
    {
        setAttributeInternal(CRAWLVISIBILITYLEVEL, value);
    }


    /**Gets the attribute value for CrawlSearchPlugin using the alias name CrawlSearchPlugin
     */
    public String getCrawlSearchPlugin()
    {
        return (String) getAttributeInternal(CRAWLSEARCHPLUGIN);
    }


    /**Sets <code>value</code> as attribute value for CrawlSearchPlugin using the alias name CrawlSearchPlugin
     */
    public void setCrawlSearchPlugin(String value)
    {
        setAttributeInternal(CRAWLSEARCHPLUGIN, value);
    }




    /**Gets the attribute value for CrawlUiFunction using the alias name CrawlUiFunction
     */
    public String getCrawlUiFunction()
    {
        return (String) getAttributeInternal(CRAWLUIFUNCTION);
    }


    /**Sets <code>value</code> as attribute value for CrawlUiFunction using the alias name CrawlUiFunction
     */
    public void setCrawlUiFunction(String value)
    {
        setAttributeInternal(CRAWLUIFUNCTION, value);
    }




    /**Gets the attribute value for CrawlChangeEventName using the alias name CrawlChangeEventName
     */
    public String getCrawlChangeEventName()
    {
        return (String) getAttributeInternal(CRAWLCHANGEEVENTNAME);
    }


    /**Sets <code>value</code> as attribute value for CrawlChangeEventName using the alias name CrawlChangeEventName
     */
    public void setCrawlChangeEventName(String value)
    {
        setAttributeInternal(CRAWLCHANGEEVENTNAME, value);
    }


    /**Gets the attribute value for CrawlChangeNotification using the alias name CrawlChangeNotification
     */
    public String getCrawlChangeNotification()
    {
        return (String) getAttributeInternal(CRAWLCHANGENOTIFICATION);
    }


    /**Sets <code>value</code> as attribute value for CrawlChangeNotification using the alias name CrawlChangeNotification
     */
    public void setCrawlChangeNotification(String value)
    {
        setAttributeInternal(CRAWLCHANGENOTIFICATION, value);
    }


    /**Gets the attribute value for CrawlDrivingTable using the alias name CrawlDrivingTable
     */
    public String getCrawlDrivingTable()
    {
        return (String) getAttributeInternal(CRAWLDRIVINGTABLE);
    }


    /**Sets <code>value</code> as attribute value for CrawlDrivingTable using the alias name CrawlDrivingTable
     */
    public void setCrawlDrivingTable(String value)
    {
        setAttributeInternal(CRAWLDRIVINGTABLE, value);
    }


    /**Gets the attribute value for CrawlSearchid using the alias name CrawlSearchid
     */
    public String getCrawlSearchid()
    {
        return (String) getAttributeInternal(CRAWLSEARCHID);
    }


    /**Sets <code>value</code> as attribute value for CrawlSearchid using the alias name CrawlSearchid
     */
    public void setCrawlSearchid(String value)
    {
        setAttributeInternal(CRAWLSEARCHID, value);
    }


    /**Gets the attribute value for DetailDisclosed using the alias name DetailDisclosed
     */
    public String getDetailDisclosed()
    {
        return (String) getAttributeInternal(DETAILDISCLOSED);
    }


    /**Sets <code>value</code> as attribute value for DetailDisclosed using the alias name DetailDisclosed
     */
    public void setDetailDisclosed(String value)
    {
        setAttributeInternal(DETAILDISCLOSED, value);
    }


    /**Gets the associated <code>RowIterator</code> of member rows
     */
    public RowIterator getAppsSearchObjectMemberVO()
    {
        // Member rows of this object. getUiParamList and getDateBasedCol reset this iterator
        // before and after walking it.
        return (RowIterator) getAttributeInternal(APPSSEARCHOBJECTMEMBERVO);
    }

    /**getAttrInvokeAccessor: dispatches attribute reads by index.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        switch (index)
        {
        case OBJECTID:
            return getObjectId();
        case OBJNAME:
            return getObjName();
        case IREPDEFCLASS:
            return getIrepDefClass();
        case DISPLAYNAME:
            return getDisplayName();
        case DESCRIPTION:
            return getDescription();
        case LASTUPDATEDATE:
            return getLastUpdateDate();
        case CRAWLLASTCRAWLED:
            return getCrawlLastcrawled();
        case IREPNAME:
            return getIrepName();
        case IREPSOURCEFILEPRODUCT:
            return getIrepSourceFileProduct();
        case DISPLAYPRODUCT:
            return getDisplayProduct();
        case IREPSOURCEFILEPATH:
            return getIrepSourceFilePath();
        case IREPSOURCEFILENAME:
            return getIrepSourceFileName();
        case IREPSOURCEFILEVERSION:
            return getIrepSourceFileVersion();
        case CRAWLVISIBILITYLEVEL:
            return getCrawlVisibilityLevel();
        case CRAWLSEARCHPLUGIN:
            return getCrawlSearchPlugin();
        case CRAWLUIFUNCTION:
            return getCrawlUiFunction();
        case DISPLAYFUNCTION:
            return getDisplayFunction();
        case CRAWLCHANGEEVENTNAME:
            return getCrawlChangeEventName();
        case CRAWLCHANGENOTIFICATION:
            return getCrawlChangeNotification();
        case CRAWLDRIVINGTABLE:
            return getCrawlDrivingTable();
        case CRAWLSEARCHID:
            return getCrawlSearchid();
        case DETAILDISCLOSED:
            return getDetailDisclosed();
        case UIPARAMLIST:
                // Reading this through dispatch may walk the member rows and store the built list.
                return getUiParamList();
        case DATEBASEDCOL:
            // Reading this through dispatch may walk the member rows and store the built list.
            return getDateBasedCol();
        case APPSSEARCHOBJECTMEMBERVO:
            return getAppsSearchObjectMemberVO();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: dispatches attribute writes by index.
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
        throws Exception
    {
        // Only these five indexes have setters dispatched here. Every other index, including
        // OBJECTID and the Irep and Crawl attributes, goes to the superclass.
        switch (index)
        {
        case DISPLAYPRODUCT:
            setDisplayProduct((String)value);
            return;
        case DISPLAYFUNCTION:
            setDisplayFunction((String)value);
            return;
        case DETAILDISCLOSED:
            setDetailDisclosed((String)value);
            return;
        case UIPARAMLIST:
            setUiParamList((String)value);
            return;
        case DATEBASEDCOL:
            setDateBasedCol((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }
    
	/** Builds and caches the "param=<member>" list from the member rows.
	 */
	public String getUiParamList() 
	{		
		// A stored value is reused as is. Null means the list has not been built yet. An empty
		// result is non-null, so a member set with no parameters is walked only once.
		String paramList = (String) getAttributeInternal(UIPARAMLIST);
		
		if (paramList == null)
		{
			RowIterator iter = getAppsSearchObjectMemberVO();
			StringBuffer paramBuf = new StringBuffer();
			// Reset first so the walk starts before the first member row, whatever position an
			// earlier caller left the iterator at.
			iter.reset();
		
			while (iter.hasNext()) 
			{
				Row row = iter.next();
				String name = (String)row.getAttribute("MemberName");
				String uiFuncParam = (String)row.getAttribute("UiFuncParameterName");
				// Members with a null or empty UiFuncParameterName are left out entirely,
				// including their MemberName.
				if (uiFuncParam != null && !"".equals(uiFuncParam))
				{
					if (paramBuf.length() > 0)
					{
						paramBuf.append(" & ");
					}
					// Members (ID, P_ID) and (NAME, P_NAME) give "P_ID=<ID> & P_NAME=<NAME>". A
					// null MemberName is concatenated as the text "null", giving "P_ID=<null>".
					paramBuf.append(uiFuncParam + "=<" + name +">");	
				}			
			}
			// Reset again so the next reader of the member iterator, such as getDateBasedCol, also
			// starts from the first row.
			iter.reset();
			paramList = paramBuf.toString();
			// Stores the result, so later changes to member rows are not seen until
			// setUiParamList(null) clears it.
			setUiParamList(paramList);
		}
		return paramList;
	}  
	
	/**
	 * Passing null makes the next getUiParamList rebuild the list from the member rows.
	 */
	public void setUiParamList(String value) 
	{
		setAttributeInternal(UIPARAMLIST, value );
	}
             
	/** Builds and caches the comma-separated list of date based member names.
	 */
	public String getDateBasedCol() 
	{		
		// Same caching as getUiParamList: null means not built yet, and an empty result stays
		// stored and is not rebuilt.
		String colList = (String)getAttributeInternal(DATEBASEDCOL);
		if (colList == null)
		{		
			RowIterator iter = getAppsSearchObjectMemberVO();
			StringBuffer colBuf = new StringBuffer();
			// Reset so every member row is visited from the start.
			iter.reset();
			while (iter.hasNext()) 
			{
				Row row = iter.next();
				String name = (String)row.getAttribute("MemberName");
				String isDateBased = (String)row.getAttribute("IsDateBased");
				// "Y" is matched ignoring case, so "y" also counts. Null and any other value leave
				// the member out.
				if ((isDateBased != null) && ("Y".equalsIgnoreCase(isDateBased)))
				{
					if (colBuf.length() > 0)
					{
						colBuf.append(", ");
					}
					// Members DATE_A and DATE_B flagged "Y" give "DATE_A, DATE_B". A null
					// MemberName is appended as "null".
					colBuf.append(name);			
				}
			}
			colList = colBuf.toString();
			// Leaves the iterator at the start for the next reader.
			iter.reset(); 
			// Stored, so later member changes are not seen until setDateBasedCol(null) clears it.
			setDateBasedCol(colList);
		}
		return colList;
	}
	
	/**
	 * Passing null makes the next getDateBasedCol rebuild the list.
	 */
	public void setDateBasedCol(String value) 
	{
		setAttributeInternal(DATEBASEDCOL, value );
	}

	/**Gets the attribute value for DisplayProduct using the alias name DisplayProduct
	 */
	public String getDisplayProduct() 
	{
		return (String) getAttributeInternal(DISPLAYPRODUCT);
	}

	/**Sets <code>value</code> as attribute value for DisplayProduct using the alias name DisplayProduct
	 */
	public void setDisplayProduct(String value) 
	{
		setAttributeInternal(DISPLAYPRODUCT, value);
	}

	/**Gets the attribute value for DisplayFunction using the alias name DisplayFunction
	 */
	public String getDisplayFunction() 
	{
		return (String) getAttributeInternal(DISPLAYFUNCTION);
	}

	/**Sets <code>value</code> as attribute value for DisplayFunction using the alias name DisplayFunction
	 */
	public void setDisplayFunction(String value) 
	{
		setAttributeInternal(DISPLAYFUNCTION, value);
	}
}
