/*
 * Common contract for monitored events: a date, named attributes set and read by key, listener
 * registration, and a status with an error message. The constants are the attribute keys shared by
 * implementations, such as USERNAME, which the logon and logout events set and read.
 */
package oracle.xdo.servlet.monitor;

import java.util.Date;
import java.util.Hashtable;

public interface XDOEvent {

  /**
   * Keys are plain strings, so code writing attributes and code reading them must use the same
   * constant to meet.
   */
  public static final String OUTPUTID    = "outputId";
  public static final String REPUBLISHID = "republishId";
  public static final String SCHEDULED   = "scheduled";
  public static final String FILESIZE    = "fileSize";
  public static final String JOBID       = "jobId";
  public static final String PROPERTIES  = "properties";
  public static final String METHOD      = "method";
  public static final String FORMAT      = "format";
  public static final String REPORTNAME  = "reportName";
  public static final String TOTALMEMORY = "totalMemory";
  public static final String FREEMEMORY  = "freeMemory";
  public static final String THREADNAME  = "threadName";
  public static final String TEMPLATENAME= "templateName";
  public static final String USERLOCALE  = "userLocale";
  public static final String DATAFILELENGTH = "dataLength";
  public static final String ENDDATE     = "endDate";
  public static final String BURSTING    = "bursting";
  public static final String SHARED      = "shared";
  public static final String LOCALE      = "locale";
  public static final String RUNTYPE     = "runType";
  public static final String SCHEDULEDESCR  = "scheduleDescr";
  public static final String STARTDATE   = "startDate";
  public static final String USERJOBDESCR= "userJobDescr";
  public static final String DELIVERYINFO= "deliveryInfo";
  public static final String USERJOBNAME = "userJobName";
  public static final String TIMEZONE    = "timezone";
  public static final String CALENDAR    = "calendar";
  public static final String USERNAME    = "userName";
  public static final String JOBGROUP    = "jobGroup";
  public static final String DELIVERYDESCR="deliveryDescription";
  public static final String REPORTPARAMS= "reportParameters";
  public static final String SCHEDULEPARAMS= "scheduleParams";
  public static final String DELIVERYPARAMS= "deliveryParams";
  public static final String OUTPUTINFO  = "outputInfo";
  public static final String OUTPUTNAME  = "outputName";

  public Date getDate();
  /**
   * Names the keys an implementation defines; the logon and logout events return only USERNAME.
   */
  public String[] getAttributeNames();
  public void setAttribute(String name, Object value);
  public Object getAttribute(String name);
  public Hashtable getAttributes();
  /**
   * Registered listeners receive the EventUpdate objects that the monitors' listeners branch on by
   * type.
   */
  public void addEventListener(EventListener listener);
  public void removeEventListener(EventListener listener);
  public boolean getStatus();
  /**
   * The logon and logout events pass this value to their audit records, for success and failure
   * alike.
   */
  public String getErrorMessage();
}
