package oracle.apps.fnd.search.admin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 *  DESCRIPTION
 *  ============
 *  Row Class
 */

public class AppsSearchCrawlerSchedulesVORowImpl extends OAViewRowImpl
{
	/**
	 * These indexes are the keys passed to getAttributeInternal and setAttributeInternal and
	 * matched by both dispatch switches below. Each must stay unique, and adding one means adding
	 * a case to both switches.
	 */
	public static final int SELECTFLAG = 0;
	public static final String RCS_ID = "$Header: AppsSearchCrawlerSchedulesVORowImpl.java 120.2.12010000.2 2008/08/07 19:23:44 devuser ship $";
	public static final boolean RCS_ID_RECORDED = 
		VersionInfo.recordClassVersion
		(RCS_ID, "%packagename%");      
	public static final int SCHEDULENAME = 1;
	public static final int STATUS = 2;
	public static final int SOURCES = 3;
	public static final int LASTCRAWLEDDATE = 4;
	public static final int NEXTCRAWLDATE = 5;
	public static final int ISNEXTCRAWLDATENULL = 6;
	public static final int FORMATTEDSCHEDULE = 7;
	public static final int FORMATTEDSOURCES = 8;

	/**This is the default constructor
	 */
	public AppsSearchCrawlerSchedulesVORowImpl()
	{
	}

	/**Gets the attribute value for SelectFlag using the alias name SelectFlag
	 */
	public String getSelectFlag()
	{
		return (String) getAttributeInternal(SELECTFLAG);
	}

	/**Sets <code>value</code> as attribute value for SelectFlag using the alias name SelectFlag
	 */
	public void setSelectFlag(String value)
	{
		setAttributeInternal(SELECTFLAG, value);
	}

	/**Gets the attribute value for ScheduleName using the alias name ScheduleName
	 */
	public String getScheduleName()
	{
		return (String) getAttributeInternal(SCHEDULENAME);
	}

	/**Sets <code>value</code> as attribute value for ScheduleName using the alias name ScheduleName
	 */
	public void setScheduleName(String value)
	{
		setAttributeInternal(SCHEDULENAME, value);
	}

	/**Gets the attribute value for the calculated attribute Status
	 */
	public String getStatus()
	{
		return (String) getAttributeInternal(STATUS);
	}

	/**Sets <code>value</code> as the attribute value for the calculated attribute Status
	 */
	public void setStatus(String value)
	{
		setAttributeInternal(STATUS, value);
	}

	/**Gets the attribute value for the calculated attribute Sources
	 */
	public String getSources()
	{
		return (String) getAttributeInternal(SOURCES);
	}

	/**Sets <code>value</code> as the attribute value for the calculated attribute Sources
	 */
	public void setSources(String value)
	{
		setAttributeInternal(SOURCES, value);
	}

	/**Gets the attribute value for the calculated attribute LastCrawledDate
	 */
	public Date getLastCrawledDate()
	{
		return (Date) getAttributeInternal(LASTCRAWLEDDATE);
	}

	/**Sets <code>value</code> as the attribute value for the calculated attribute LastCrawledDate
	 */
	public void setLastCrawledDate(Date value)
	{
		setAttributeInternal(LASTCRAWLEDDATE, value);
	}

	/**Gets the attribute value for the calculated attribute FormattedSchedule
	 */
	public String getFormattedSchedule()
	{
		// Built from ScheduleName on every read. A value stored through setFormattedSchedule is
		// never what this getter returns.
		return formatString(getScheduleName());
	}

	/**Sets <code>value</code> as the attribute value for the calculated attribute FormattedSchedule
	 */
	public void setFormattedSchedule(String value)
	{
		setAttributeInternal(FORMATTEDSCHEDULE, value);
	}

	/**Gets the attribute value for the calculated attribute FormattedSources
	 */
	public String getFormattedSources()
	{
		// Built from Sources on every read. A value stored through setFormattedSources is never
		// what this getter returns.
		return formatString(getSources());
	}

	/**Sets <code>value</code> as the attribute value for the calculated attribute FormattedSources
	 */
	public void setFormattedSources(String value)
	{
		setAttributeInternal(FORMATTEDSOURCES, value);
	}

	/**getAttrInvokeAccessor: dispatches attribute reads by index.
	 */
	@Override
	protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
	{
		switch (index)
		{
		case SELECTFLAG:
			return getSelectFlag();
		case SCHEDULENAME:
			return getScheduleName();
		case STATUS:
			return getStatus();
		case SOURCES:
			return getSources();
		case LASTCRAWLEDDATE:
			return getLastCrawledDate();
		case NEXTCRAWLDATE:
			return getNextCrawlDate();
		case ISNEXTCRAWLDATENULL:
			return getIsNextCrawlDateNull();	
		case FORMATTEDSCHEDULE:
			return getFormattedSchedule();
		case FORMATTEDSOURCES:
			return getFormattedSources();
				// Any index not listed above goes to the superclass.
				default :
			return super.getAttrInvokeAccessor(index, attrDef);
		}
	}

	/**setAttrInvokeAccessor: dispatches attribute writes by index.
	 */
	@Override
	protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
		throws Exception
	{
		switch (index)
		{
		case SELECTFLAG :
			setSelectFlag((String)value);
			return;
		case SCHEDULENAME :
			setScheduleName((String)value);
			return;
		case STATUS :
			setStatus((String)value);
			return;
		case SOURCES :
			setSources((String)value);
			return;
		case LASTCRAWLEDDATE :
			setLastCrawledDate((Date)value);
			return;
		case NEXTCRAWLDATE :
			setNextCrawlDate((Date)value); 
			return;
		case ISNEXTCRAWLDATENULL :
			setIsNextCrawlDateNull((String)value); 
			return;
		case FORMATTEDSCHEDULE :
			setFormattedSchedule((String)value);
			return;
		case FORMATTEDSOURCES :
			setFormattedSources((String)value);
			return;
			default :
			super.setAttrInvokeAccessor(index, value, attrDef);
			return;
		}
	}

	/** Inserts an HTML line break after every 40 characters.
	 */
	private String formatString(String name)
	{
		// A null name gives "". A name of exactly 40 characters gets no break, because the loop
		// needs length > 40. For 85 characters the result is 40 chars + "<BR>" + 40 chars + "<BR>"
		// + 5 chars. For 80 characters it is 40 + "<BR>" + 40, with no trailing break.
		String formattedName = "";
		int breakLength = 40;
		while (name != null && name.length() > breakLength)
		{
			formattedName = formattedName + name.substring(0,breakLength) + "<BR>";
			name = name.substring(breakLength);
		}
		if (name != null)
		{
			formattedName += name;
		}
		return formattedName;

	}
		/**Gets the attribute value for the calculated attribute NextCrawlDate
	 */
	public Date getNextCrawlDate()
	{
		return (Date) getAttributeInternal(NEXTCRAWLDATE);
	}

	/**Sets <code>value</code> as the attribute value for the calculated attribute NextCrawlDate
	 */
	public void setNextCrawlDate(Date value)
	{
		setAttributeInternal(NEXTCRAWLDATE, value);
	}
	
	/**Gets the attribute value for the calculated attribute isNextCrawlDateNull
	 */
	public String getIsNextCrawlDateNull()
	{
		return (String) getAttributeInternal(ISNEXTCRAWLDATENULL);
	}

	/**Sets <code>value</code> as the attribute value for the calculated attribute isNextCrawlDateNull
	 */
	public void setIsNextCrawlDateNull(String value)
	{
		setAttributeInternal(ISNEXTCRAWLDATENULL, value);
	}
		
}
