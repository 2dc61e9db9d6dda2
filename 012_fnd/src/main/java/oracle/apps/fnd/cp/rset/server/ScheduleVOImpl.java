/*
 * Holds schedule input for a page as view object rows that are built in memory rather than
 * queried. Each insertData overload creates a new row, sets the attributes its parameters cover
 * and inserts it. insertSchedule and insertDBDates then add attributes to the first row, so they
 * have an effect only after some row exists. If several rows were inserted, only the first one
 * receives these later values.
 */
package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;

public class ScheduleVOImpl extends OAViewObjectImpl
{
  /**
   * This is the default constructor (do not remove).
   */
  public ScheduleVOImpl()
  {
  }

  /**
   * Source control header of this class, recorded with the class version registry.
   */
  public static final String RCS_ID="$Header: ScheduleVOImpl.java 120.1.12010000.3 2009/08/28 08:00:59 userone ship $";
  public static final boolean RCS_ID_RECORDED = 
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");

  /**
   * Writes the save flag, name and description onto the first row only. On an empty row set,
   * first() gives null and the call does nothing.
   */
  public void insertSchedule(String saveSchedule, String scheduleName, String scheduleDesc)
  {
    OAViewRowImpl row = (OAViewRowImpl)first();
    if(row!=null){
      row.setAttribute("Saveschedule", saveSchedule);
      row.setAttribute("Schedulename", scheduleName);
      row.setAttribute("Scheduledesc", scheduleDesc);
    }
  }

  /**
   * Adds the two date strings to the first row in the same way, and also does nothing when there
   * are no rows.
   */
  public void insertDBDates(String startDate, String endDate)
  {
    OAViewRowImpl row = (OAViewRowImpl)first();
    if(row!=null){
      row.setAttribute("Repeatdbtime", startDate);
      row.setAttribute("Repeatdbendtime", endDate);
    }
  }
  public void insertData(String scheduleType, String repeatTime, 
                         String repeatInterval, String repeatUnit, 
                         String repeatType, String repeatEndTime)
  {
    // A maximum fetch size of zero keeps the view object from fetching rows from the database, so
    // the rows it holds come only from insertRow.
    setMaxFetchSize(0);
    OAViewRowImpl row = (OAViewRowImpl)createRow();
    row.setAttribute("Scheduletype", scheduleType);
    row.setAttribute("Repeattime", repeatTime);
    row.setAttribute("Repeatinterval", repeatInterval);
    row.setAttribute("Repeatunit", repeatUnit);
    row.setAttribute("Repeattype", repeatType);
    row.setAttribute("Repeatendtime", repeatEndTime);
    insertRow(row);
  }
  
  /**
   * Same as the six-argument overload, except that Scheduletype is fixed to "P" instead of being
   * passed in.
   */
  public void insertData(String repeatTime, 
                         String repeatInterval, String repeatUnit, 
                         String repeatType, String repeatEndTime)
  {
    setMaxFetchSize(0);
    OAViewRowImpl row = (OAViewRowImpl)createRow();
    row.setAttribute("Scheduletype", "P");
    row.setAttribute("Repeattime", repeatTime);
    row.setAttribute("Repeatinterval", repeatInterval);
    row.setAttribute("Repeatunit", repeatUnit);
    row.setAttribute("Repeattype", repeatType);
    row.setAttribute("Repeatendtime", repeatEndTime);
    insertRow(row);
  }

  
  public void insertData(String schType,  String startTime)
  {
    setMaxFetchSize(0);
    OAViewRowImpl row = (OAViewRowImpl)createRow();
    row.setAttribute("Scheduletype", schType);
    row.setAttribute("Repeattime", startTime);
    insertRow(row);
  } 
  /*
  * Inserts the data into the VO
  */
  public void insertData(String relClassApps, String relClass, String relClassUN)
  {
    // Unlike the other insertData overloads, this one leaves the fetch size as it is and sets only
    // the three release class attributes.
    OAViewRowImpl row = (OAViewRowImpl)createRow();
    row.setAttribute("Releaseclassapp", relClassApps);
    row.setAttribute("Releaseclassname", relClass);
    row.setAttribute("Releaseclassusername", relClassUN);
    insertRow(row);
  } 
  
  /**
   * Reuses the repeat columns for a date range: Repeattime takes the start date, Repeatendtime the
   * end date and Repeattype the schedule map.
   */
  public void insertData(String startDate, String endDate,
                         String scheduleMap, String scheduleType)
  {
    setMaxFetchSize(0);
    OAViewRowImpl row = (OAViewRowImpl)createRow();
    row.setAttribute("Scheduletype", scheduleType);
    row.setAttribute("Repeattime", startDate);
    row.setAttribute("Repeatendtime", endDate);
    row.setAttribute("Repeattype", scheduleMap);
    insertRow(row);
  }
  
}
