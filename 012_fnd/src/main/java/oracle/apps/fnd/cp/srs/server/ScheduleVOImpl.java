/*
 * Builds a concurrent request schedule as in-memory rows. Each insertData overload that takes
 * times sets a max fetch size of 0, clears the row cache and inserts a fresh row carrying a
 * schedule type and times. insertSchedule, insertDBDates and the release-class overload then add
 * fields to the first row, so one of the creating overloads is expected to run before them.
 */
package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAPlsqlViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Timestamp;

public class ScheduleVOImpl extends OAPlsqlViewObjectImpl
{
  public static final String RCS_ID=
    "$Header: ScheduleVOImpl.java 120.4.12010000.3 2009/08/28 09:12:06 devfive ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.server");

   /**This is the default constructor
   */
  public ScheduleVOImpl()
  {
  }
    /**
     * Sets the save flag, schedule name and description on the first row; with no rows, first()
     * returns null and nothing happens.
     */
    public void insertSchedule(String saveSchedule,String scheduleName,String scheduleDesc ) {
        OAViewRowImpl schRow = (OAViewRowImpl)first();
        if(schRow != null) {
            schRow.setAttribute("Saveschedule", saveSchedule);
            schRow.setAttribute("Schedulename", scheduleName);
            schRow.setAttribute("Scheduledesc", scheduleDesc);
        }
    }
    /**
     * Stores the database-side start and end times on the first row, and ignores the call when
     * there is no row.
     */
    public void insertDBDates(oracle.jbo.domain.Timestamp startDate,oracle.jbo.domain.Timestamp endDate ) {
        OAViewRowImpl schRow = (OAViewRowImpl)first();
        if(schRow != null) {
            schRow.setAttribute("Repeatdbtime", startDate);
            schRow.setAttribute("Repeatdbendtime", endDate);
        }
    }

    /**
     * A fetch size of 0 stops database rows being fetched, and the cache is cleared before
     * createRow so the view object is rebuilt around the new row.
     */
    public void insertData(String scheduleType,oracle.jbo.domain.Timestamp repeatTime,String repeatInterval, String repeatUnit, String repeatType
        , oracle.jbo.domain.Timestamp repeatEndTime) {
        setMaxFetchSize(0);
        clearCache();
        OAViewRowImpl progRow =(OAViewRowImpl)createRow();
        progRow.setAttribute("Scheduletype", scheduleType);
        progRow.setAttribute("Repeattime", repeatTime);
        progRow.setAttribute("Repeatinterval", repeatInterval);
        progRow.setAttribute("Repeatunit", repeatUnit);
        progRow.setAttribute("Repeattype", repeatType);
        progRow.setAttribute("Repeatendtime", repeatEndTime);
        insertRow(progRow);
    }

    /**
     * Same as the six-argument form, except that Scheduletype is fixed to "P" instead of being
     * passed in.
     */
    public void insertData(oracle.jbo.domain.Timestamp repeatTime,
    String repeatInterval, String repeatUnit, String repeatType,
    oracle.jbo.domain.Timestamp repeatEndTime)
    {
        setMaxFetchSize(0);
        clearCache();
        OAViewRowImpl progRow =(OAViewRowImpl)createRow();
        progRow.setAttribute("Scheduletype", "P");
        progRow.setAttribute("Repeattime", repeatTime);
        progRow.setAttribute("Repeatinterval", repeatInterval);
        progRow.setAttribute("Repeatunit", repeatUnit);
        progRow.setAttribute("Repeattype", repeatType);
        progRow.setAttribute("Repeatendtime", repeatEndTime);
        insertRow(progRow);
    }

    /**
     * Sets only the schedule type and the start time; every repeat attribute is left unset on the
     * new row.
     */
    public void insertData(String schType, Timestamp startTime)
    {
        setMaxFetchSize(0);
        clearCache();
        OAViewRowImpl progRow =(OAViewRowImpl)createRow();
        progRow.setAttribute("Scheduletype", schType);
        progRow.setAttribute("Repeattime", startTime);
        insertRow(progRow);
    }

    /**
     * Sets the release class application, name and user name on the first row and passes that row
     * to insertRow; it expects a row to exist, since first() yields null when there are none.
     */
    public void insertData(String relClassApps, String relClass, String relClassUN) {
        OAViewRowImpl schRow = (OAViewRowImpl)first();
        schRow.setAttribute("Releaseclassapp",relClassApps);
        schRow.setAttribute("Releaseclassname",relClass);
        schRow.setAttribute("Releaseclassusername",relClassUN);
        insertRow(schRow);

    }

    /**
     * startDate goes to Repeattime, endDate to Repeatendtime and scheduleMap to Repeattype;
     * interval and unit stay unset.
     */
    public void insertData(oracle.jbo.domain.Timestamp startDate,
    oracle.jbo.domain.Timestamp endDate,String scheduleMap, String scheduleType) {
        setMaxFetchSize(0);
        clearCache();
        OAViewRowImpl progRow =(OAViewRowImpl)createRow();
        progRow.setAttribute("Scheduletype", scheduleType);
        progRow.setAttribute("Repeattime", startDate);
        progRow.setAttribute("Repeatendtime", endDate);
        progRow.setAttribute("Repeattype", scheduleMap);
        insertRow(progRow);
    }

    /**
     * Same as the six-argument form, with Repeattypeinterval also set from the last argument.
     */
    public void insertData(String scheduleType,oracle.jbo.domain.Timestamp repeatTime,String repeatInterval, String repeatUnit, String repeatType
        , oracle.jbo.domain.Timestamp repeatEndTime,String repeatTypeInterval) {
        setMaxFetchSize(0);
        clearCache();
        OAViewRowImpl progRow =(OAViewRowImpl)createRow();
        progRow.setAttribute("Scheduletype", scheduleType);
        progRow.setAttribute("Repeattime", repeatTime);
        progRow.setAttribute("Repeatinterval", repeatInterval);
        progRow.setAttribute("Repeatunit", repeatUnit);
        progRow.setAttribute("Repeattype", repeatType);
        progRow.setAttribute("Repeatendtime", repeatEndTime);
        progRow.setAttribute("Repeattypeinterval",repeatTypeInterval);
        insertRow(progRow);
    }
}
