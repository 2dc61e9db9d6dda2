/*
 * Holds one in-memory schedule row, which copySchedule fills by calling insertData through
 * invokeMethod. Each overload clears any earlier row and inserts one new row; the five-argument
 * form fixes the schedule type to P.
 */
package oracle.apps.fnd.cp.schedule.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;

public class ScheduleVOImpl extends OAViewObjectImpl
{
  public static final String  RCS_ID = "$Header: ScheduleVOImpl.java 120.0.12010000.1 2009/08/12 09:01:40 jsmith noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /*This is a dummy view object,  during submit or schedule change, this vo will be populated */
  /* with the new user schedule */
  public ScheduleVOImpl()
  {

  }

  public void insertData(String scheduleType, String repeatTime, String repeatInterval,
                         String repeatUnit, String repeatType, String repeatEndTime){

     // A max fetch size of 0 keeps database rows out, and clearing the cache drops the previous
     // row, so exactly one schedule row remains after each call.
     this.setMaxFetchSize(0);
     this.clearCache();

     OAViewRowImpl progRow  = (OAViewRowImpl)createRow();

     // The attribute names here must match the VO definition exactly, including their
     // capitalisation.
     progRow.setAttribute("Scheduletype", scheduleType);
  	 progRow.setAttribute("Repeattime", repeatTime);
     progRow.setAttribute("Repeatinterval", repeatInterval);
  	 progRow.setAttribute("Repeatunit", repeatUnit);
  	 progRow.setAttribute("Repeattype", repeatType);
  	 progRow.setAttribute("Repeatendtime", repeatEndTime);
  	 this.insertRow(progRow);
  }


  public void insertData(String repeatTime, String repeatInterval,
                         String repeatUnit, String repeatType, String repeatEndTime){

     this.setMaxFetchSize(0);
     this.clearCache();

     OAViewRowImpl progRow  = (OAViewRowImpl)createRow();

     // In the periodic form, repeatInterval is the count and repeatUnit is a word such as HOURS,
     // as passed by copySchedule.
     progRow.setAttribute("Scheduletype", "P");
  	 progRow.setAttribute("Repeattime", repeatTime);
     progRow.setAttribute("Repeatinterval", repeatInterval);
  	 progRow.setAttribute("Repeatunit", repeatUnit);
  	 progRow.setAttribute("Repeattype", repeatType);
  	 progRow.setAttribute("Repeatendtime", repeatEndTime);
  	 this.insertRow(progRow);

  }


}
