package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of a view object with twenty attributes, each read and written through a fixed integer
 * index. All logic is the generated accessor pattern; nothing here is computed.
 */
public class RSetCopyScheduleVORowImpl extends OAViewRowImpl
{


  /**
   * Index constants are positions in the view object's attribute list and run contiguously from 0
   * to 19. Renumbering one without changing the view definition makes its getter and setter
   * address a different column.
   */
  public static final int USERREQUESTSETNAME = 0;
  public static final String RCS_ID = "$Header: RSetCopyScheduleVORowImpl.java 120.0.12010000.2 2009/08/12 15:01:45 jsmith ship $";
    /**
     * Evaluated once when the class loads, so the header is recorded before any row is built.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    public static final int APPLICATIONID = 1;
    public static final int REQUESTSETID = 2;
    public static final int APPLICATIONSHORTNAME = 3;
    public static final int CONCURRENTPROGRAMNAME = 4;
    public static final int PRINTGROUP = 5;
    /**
     * ReqStartDate, ScheduleDate1 and ScheduleDate2 are held as String, not date types, so any
     * parsing or formatting happens outside this row.
     */
    public static final int REQSTARTDATE = 6;
    public static final int SCHEDULEID = 7;
    public static final int SCHEDULENAME = 8;
    public static final int SCHEDULEDESC = 9;
    public static final int CLASSTYPE = 10;
    public static final int SCHEDULEDATE1 = 11;
    public static final int SCHEDULEDATE2 = 12;
    public static final int CLASSINFO = 13;
    public static final int INCREMENTDATES = 14;
    public static final int SCHEDULEAPPLID = 15;
    public static final int SCHEDULEEXISTS = 16;
    public static final int SCHEDULEPERM = 17;
    public static final int USERSCHEDULENAME = 18;
    public static final int SCHEDULEAPPLNAME = 19;
    /**This is the default constructor (do not remove)
   */
  public RSetCopyScheduleVORowImpl()
  {
  }

  /**Gets the attribute value for the calculated attribute UserRequestSetName
   */
  public String getUserRequestSetName()
  {
    // The cast throws ClassCastException if the stored value is not a String; a null attribute
    // comes back as null.
    return (String)getAttributeInternal(USERREQUESTSETNAME);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute UserRequestSetName
   */
  public void setUserRequestSetName(String value)
  {
    // The setters call setAttributeInternal rather than setAttribute. setAttribute would route
    // back through setAttrInvokeAccessor into this setter and recurse.
    setAttributeInternal(USERREQUESTSETNAME, value);
  }

  /**Gets the attribute value for the calculated attribute ApplicationId
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
    // The numeric attributes use oracle.jbo.domain.Number, not java.lang.Number, so callers
    // needing a primitive must convert it themselves.
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute ApplicationId
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**Gets the attribute value for the calculated attribute RequestSetId
   */
  public oracle.jbo.domain.Number getRequestSetId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(REQUESTSETID);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute RequestSetId
   */
  public void setRequestSetId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(REQUESTSETID, value);
  }

  /**Gets the attribute value for the calculated attribute ApplicationShortName
   */
  public String getApplicationShortName()
  {
    return (String)getAttributeInternal(APPLICATIONSHORTNAME);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute ApplicationShortName
   */
  public void setApplicationShortName(String value)
  {
    setAttributeInternal(APPLICATIONSHORTNAME, value);
  }

  /**Gets the attribute value for the calculated attribute ConcurrentProgramName
   */
  public String getConcurrentProgramName()
  {
    return (String)getAttributeInternal(CONCURRENTPROGRAMNAME);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute ConcurrentProgramName
   */
  public void setConcurrentProgramName(String value)
  {
    setAttributeInternal(CONCURRENTPROGRAMNAME, value);
  }

  /**Gets the attribute value for the calculated attribute PrintGroup
   */
  public String getPrintGroup()
  {
    return (String)getAttributeInternal(PRINTGROUP);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute PrintGroup
   */
  public void setPrintGroup(String value)
  {
    setAttributeInternal(PRINTGROUP, value);
  }

  /**Gets the attribute value for the calculated attribute ReqStartDate
   */
  public String getReqStartDate()
  {
    return (String)getAttributeInternal(REQSTARTDATE);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute ReqStartDate
   */
  public void setReqStartDate(String value)
  {
    setAttributeInternal(REQSTARTDATE, value);
  }

  /**Gets the attribute value for the calculated attribute ScheduleId
   */
  public oracle.jbo.domain.Number getScheduleId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(SCHEDULEID);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute ScheduleId
   */
  public void setScheduleId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(SCHEDULEID, value);
  }

  /**Gets the attribute value for the calculated attribute ScheduleName
   */
  public String getScheduleName()
  {
    return (String)getAttributeInternal(SCHEDULENAME);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute ScheduleName
   */
  public void setScheduleName(String value)
  {
    setAttributeInternal(SCHEDULENAME, value);
  }

  /**Gets the attribute value for the calculated attribute ScheduleDesc
   */
  public String getScheduleDesc()
  {
    return (String)getAttributeInternal(SCHEDULEDESC);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute ScheduleDesc
   */
  public void setScheduleDesc(String value)
  {
    setAttributeInternal(SCHEDULEDESC, value);
  }

  /**Gets the attribute value for the calculated attribute ClassType
   */
  public String getClassType()
  {
    return (String)getAttributeInternal(CLASSTYPE);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute ClassType
   */
  public void setClassType(String value)
  {
    setAttributeInternal(CLASSTYPE, value);
  }

  /**Gets the attribute value for the calculated attribute ScheduleDate1
   */
  public String getScheduleDate1()
  {
    return (String)getAttributeInternal(SCHEDULEDATE1);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute ScheduleDate1
   */
  public void setScheduleDate1(String value)
  {
    setAttributeInternal(SCHEDULEDATE1, value);
  }

  /**Gets the attribute value for the calculated attribute ScheduleDate2
   */
  public String getScheduleDate2()
  {
    return (String)getAttributeInternal(SCHEDULEDATE2);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute ScheduleDate2
   */
  public void setScheduleDate2(String value)
  {
    setAttributeInternal(SCHEDULEDATE2, value);
  }

  /**Gets the attribute value for the calculated attribute ClassInfo
   */
  public String getClassInfo()
  {
    return (String)getAttributeInternal(CLASSINFO);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute ClassInfo
   */
  public void setClassInfo(String value)
  {
    setAttributeInternal(CLASSINFO, value);
  }

  /**Gets the attribute value for the calculated attribute IncrementDates
   */
  public String getIncrementDates()
  {
    return (String)getAttributeInternal(INCREMENTDATES);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute IncrementDates
   */
  public void setIncrementDates(String value)
  {
    setAttributeInternal(INCREMENTDATES, value);
  }

  /**Gets the attribute value for the calculated attribute ScheduleApplId
   */
  public oracle.jbo.domain.Number getScheduleApplId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(SCHEDULEAPPLID);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute ScheduleApplId
   */
  public void setScheduleApplId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(SCHEDULEAPPLID, value);
  }

  /**Gets the attribute value for the calculated attribute ScheduleExists
   */
  public oracle.jbo.domain.Number getScheduleExists()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(SCHEDULEEXISTS);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute ScheduleExists
   */
  public void setScheduleExists(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(SCHEDULEEXISTS, value);
  }

  /**Gets the attribute value for the calculated attribute SchedulePerm
   */
  public oracle.jbo.domain.Number getSchedulePerm()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(SCHEDULEPERM);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute SchedulePerm
   */
  public void setSchedulePerm(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(SCHEDULEPERM, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
*/
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Maps each index constant to its typed getter. Every constant must have a case here and in
    // setAttrInvokeAccessor, or that attribute falls through to the superclass lookup.
    switch(index)
    {
    case USERREQUESTSETNAME:
      return getUserRequestSetName();
    case APPLICATIONID:
      return getApplicationId();
    case REQUESTSETID:
      return getRequestSetId();
    case APPLICATIONSHORTNAME:
      return getApplicationShortName();
    case CONCURRENTPROGRAMNAME:
      return getConcurrentProgramName();
    case PRINTGROUP:
      return getPrintGroup();
    case REQSTARTDATE:
      return getReqStartDate();
    case SCHEDULEID:
      return getScheduleId();
    case SCHEDULENAME:
      return getScheduleName();
    case SCHEDULEDESC:
      return getScheduleDesc();
    case CLASSTYPE:
      return getClassType();
    case SCHEDULEDATE1:
      return getScheduleDate1();
    case SCHEDULEDATE2:
      return getScheduleDate2();
    case CLASSINFO:
      return getClassInfo();
    case INCREMENTDATES:
      return getIncrementDates();
    case SCHEDULEAPPLID:
      return getScheduleApplId();
    case SCHEDULEEXISTS:
      return getScheduleExists();
    case SCHEDULEPERM:
      return getSchedulePerm();
    // These two accessors are declared further down the file; only the index matters, not where
    // the method sits.
    case USERSCHEDULENAME:
      return getUserScheduleName();
    case SCHEDULEAPPLNAME:
      return getScheduleApplName();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
*/
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Each value is cast to the attribute's declared type before the setter runs. A value of the
    // wrong type fails here with ClassCastException before anything is stored, while null passes
    // every cast.
    switch(index)
    {
    case USERREQUESTSETNAME:
      setUserRequestSetName((String)value);
      return;
    case APPLICATIONID:
      setApplicationId((oracle.jbo.domain.Number)value);
      return;
    case REQUESTSETID:
      setRequestSetId((oracle.jbo.domain.Number)value);
      return;
    case APPLICATIONSHORTNAME:
      setApplicationShortName((String)value);
      return;
    case CONCURRENTPROGRAMNAME:
      setConcurrentProgramName((String)value);
      return;
    case PRINTGROUP:
      setPrintGroup((String)value);
      return;
    case REQSTARTDATE:
      setReqStartDate((String)value);
      return;
    case SCHEDULEID:
      setScheduleId((oracle.jbo.domain.Number)value);
      return;
    case SCHEDULENAME:
      setScheduleName((String)value);
      return;
    case SCHEDULEDESC:
      setScheduleDesc((String)value);
      return;
    case CLASSTYPE:
      setClassType((String)value);
      return;
    case SCHEDULEDATE1:
      setScheduleDate1((String)value);
      return;
    case SCHEDULEDATE2:
      setScheduleDate2((String)value);
      return;
    case CLASSINFO:
      setClassInfo((String)value);
      return;
    case INCREMENTDATES:
      setIncrementDates((String)value);
      return;
    case SCHEDULEAPPLID:
      setScheduleApplId((oracle.jbo.domain.Number)value);
      return;
    case SCHEDULEEXISTS:
      setScheduleExists((oracle.jbo.domain.Number)value);
      return;
    case SCHEDULEPERM:
      setSchedulePerm((oracle.jbo.domain.Number)value);
      return;
    case USERSCHEDULENAME:
      setUserScheduleName((String)value);
      return;
    case SCHEDULEAPPLNAME:
      setScheduleApplName((String)value);
      return;
    // Indices with no case here are handed to the superclass, so attributes defined only by the
    // framework still resolve.
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**Gets the attribute value for the calculated attribute ScheduleApplName
   */
  public String getScheduleApplName()
  {
    return (String)getAttributeInternal(SCHEDULEAPPLNAME);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute ScheduleApplName
   */
  public void setScheduleApplName(String value)
  {
    setAttributeInternal(SCHEDULEAPPLNAME, value);
  }

  /**Gets the attribute value for the calculated attribute UserScheduleName
   */
  public String getUserScheduleName()
  {
    return (String)getAttributeInternal(USERSCHEDULENAME);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute UserScheduleName
   */
  public void setUserScheduleName(String value)
  {
    setAttributeInternal(USERSCHEDULENAME, value);
  }

}
