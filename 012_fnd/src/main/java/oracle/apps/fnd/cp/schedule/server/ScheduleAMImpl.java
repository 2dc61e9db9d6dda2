/*
 * Application module for the schedule pages. It hands out the schedule view object instances,
 * copies a stored schedule from the ScheduleCopyVO row into ScheduleVO, and calls FND_REQUEST
 * PL/SQL functions to insert, update or delete user schedules. copySchedule reads the first
 * ScheduleCopyVO row, so that VO must be queried first or nothing is copied. deleteSchedule
 * empties both VOs so the next copy starts clean. The insert and delete calls commit the
 * transaction and return true only when the PL/SQL function returned TRUE. SchedulePVO holds one
 * row of page flags: initializePPRPage creates it, and handleScheduleViewEvent later flips it, so
 * that row must exist first.
 */
package oracle.apps.fnd.cp.schedule.server;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.rset.server.SchRepeatIntervalVOImpl;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;

public class ScheduleAMImpl extends OAApplicationModuleImpl
{
  public static final String  RCS_ID = "$Header: ScheduleAMImpl.java 120.0.12010000.2 2009/08/13 11:42:22 jsmith noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor (do not remove)
   */
  public ScheduleAMImpl()
  {
  }

  /**Container's getter for SearchScheduleVO
   */
  public SearchScheduleVOImpl getSearchScheduleVO()
  {
    // Each getter returns the instance registered under that name, cast to its implementation
    // class.
    return (SearchScheduleVOImpl)findViewObject("SearchScheduleVO");
  }

  /**Container's getter for HoursPickVO
   */
  public HoursPickVOImpl getHoursPickVO()
  {
    return (HoursPickVOImpl)findViewObject("HoursPickVO");
  }
   /**Container's getter for ScheduleVO
   */
  public ScheduleVOImpl getScheduleVO()
  {
    return (ScheduleVOImpl)findViewObject("ScheduleVO");
  }

  /**Container's getter for MinutePickVO
   */
  public MinutePickVOImpl getMinutePickVO()
  {
    return (MinutePickVOImpl)findViewObject("MinutePickVO");
  }

  /**Container's getter for ScheduleWeekDayVO
   */
  public ScheduleWeekDayVOImpl getScheduleWeekDayVO()
  {
    return (ScheduleWeekDayVOImpl)findViewObject("ScheduleWeekDayVO");
  }

  /**Container's getter for ScheduleCopyVO
   */
  public ScheduleCopyVOImpl getScheduleCopyVO()
  {
    return (ScheduleCopyVOImpl)findViewObject("ScheduleCopyVO");
  }

  /**Container's getter for SchedulePVO
   */
  public SchedulePVOImpl getSchedulePVO()
  {
    return (SchedulePVOImpl)findViewObject("SchedulePVO");
  }

  /**This method decomposes the dummy view object ScheduleCopyVO and assigns the */
  /* schedule constraints to the ScheduleVO */

  public void copySchedule(){

    // The VO and its row are both checked for null; when either is missing, the method returns
    // without touching ScheduleVO.
    ScheduleCopyVOImpl  scVO = (ScheduleCopyVOImpl) findViewObject("ScheduleCopyVO");

    if (scVO != null)
    {
    	  // reset places the iterator before the first row, so next() returns the first row even
    	  // if the VO was iterated earlier.
    	  scVO.reset();
	      OAViewRowImpl  scVORow = (OAViewRowImpl)scVO.next();
	      if (scVORow != null)
	      {
	          // RepeatType carries a colon-separated spec for periodic schedules and is passed
	          // through unchanged for other schedule types.
	          String  scheduleType = (String)scVORow.getAttribute("ScheduleType");
          	  String  repeatTime = (String)scVORow.getAttribute("RepeatTime");
          	  String repeatEndTime = (String)scVORow.getAttribute("RepeatEndTime");
		      String  repeatType = (String)scVORow.getAttribute("RepeatType");

		      OAViewObject  schVO = (OAViewObject)findViewObject("ScheduleVO");
	          if (schVO == null) {

	              // A missing ScheduleVO is reported through message FND_VIEWOBJECT_NOT_FOUND,
	              // with the VONAME token naming the VO.
	              MessageToken[] errTokens = { new MessageToken("VONAME", "ScheduleVO") };
	              throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
	          }

		   	  // Clearing drops any earlier schedule row, so only the copied schedule remains after
		   	  // insertData runs.
		   	  schVO.clearCache();
	          // Type P is periodic. RepeatType is split into an interval count, a unit code and a
	          // start/end flag, so "2:H:C" becomes 2, HOURS, END.
	          if ("P".equals(scheduleType)) {
    		      String classInfo = repeatType;

	              StringTokenizer  st = null;
	              st = new StringTokenizer(classInfo, ":");
	              // Exactly three tokens are expected. With fewer, nextToken throws
	              // NoSuchElementException, and a null RepeatType fails in the StringTokenizer
	              // constructor.
	              String  intUnit = st.nextToken();
	              String  intUType = st.nextToken();
	              String  periodicType = st.nextToken();
	              // Unit codes D, H, N and M become DAYS, HOURS, MINUTES and MONTHS; any other
	              // code is passed on unchanged.
	              if ("D".equals(intUType))
	                      intUType = new String("DAYS");
	              else if ("H".equals(intUType))
	                      intUType = new String("HOURS");
	              else if ("N".equals(intUType))
	                      intUType = new String("MINUTES");
	              else if ("M".equals(intUType))
	                      intUType = new String("MONTHS");

	              // Only a third token of C maps to END; every other value yields START.
	              if (periodicType != null && periodicType.equals("C"))
	                      periodicType =  "END";
	              else
		          	  periodicType =  "START";

    	          // These five values match the five-argument insertData of ScheduleVOImpl, which
    	          // sets schedule type P itself, so their order must stay repeatTime, interval,
    	          // unit, type, end time.
    	          Serializable[] parameters = {repeatTime, intUnit, intUType, periodicType, repeatEndTime};
		          schVO.invokeMethod("insertData", parameters);
		      }
		      else {

	              // Non-periodic types use the six-argument insertData with null repeat time,
	              // interval and unit. The RepeatTime read above is not passed here.
	              Serializable[] parameters = {scheduleType, null, null, null, repeatType, repeatEndTime};
			      schVO.invokeMethod("insertData", parameters);
              }
		  }
	  }
  }

 /* This method creates a new user schedule, or updates it when isUpdate is "Y" */

  public boolean insertUserSchedule(String releaseClassName, String requestStartDate,
                                    String requestEndDate, String repeatInterval,
                                    String repeatIntervalUnit, String repeatIntervalType,
                                    String classType, String classInfo,
                                    String desc, String isUpdate){

       // The statement runs on the transaction's own JDBC connection, so the commit below also
       // commits anything else pending in this transaction.
       OADBTransactionImpl dbTran = (OADBTransactionImpl)getOADBTransaction();
       Connection conn = dbTran.getJdbcConnection();
       // The PL/SQL block always assigns E or F to the OUT bind, so on success status ends as one
       // of those two values.
       String status = "";
       String lStr = null;
       // isUpdate must be non-null. "Y" selects UPDATE_USER_SCHEDULE and any other value selects
       // INSERT_USER_SCHEDULE; both take the same nine inputs and map TRUE to E, and FALSE or NULL
       // to F.
       if (isUpdate.equals ("Y" ))
          lStr =  "DECLARE " +
  	                  "result boolean; " +
                      "retval varchar2(1);" +
                      "BEGIN " +
                      "result:= FND_REQUEST.UPDATE_USER_SCHEDULE(:1, :2, :3, :4, :5, :6, :7, :8, :9); " +
                      "if ( result ) then  retval := 'E'; else retval := 'F';  end if; " +
                      ":10 := retval; " +
                    "end; ";
        else
         lStr =  "DECLARE " +
  	                 "result boolean; " +
                     "retval varchar2(1);" +
                     "BEGIN " +
                     "result:= FND_REQUEST.INSERT_USER_SCHEDULE(:1, :2, :3, :4, :5, :6, :7, :8, :9); " +
                     "if ( result ) then  retval := 'E'; else retval := 'F';  end if; " +
                     ":10 := retval; " +
                   "end; ";
       CallableStatement l_Stmt = null;
       try{
              l_Stmt = conn.prepareCall(lStr);

              //set all variables
              l_Stmt.setString(1, releaseClassName);
              l_Stmt.setString(2, requestStartDate);
              l_Stmt.setString(3, requestEndDate);
              // A null interval is bound as 0, and "1.5" binds as 1.5. A non-numeric string makes
              // Double.parseDouble throw NumberFormatException, which this method does not catch.
              if (repeatInterval != null)
                 l_Stmt.setDouble(4, Double.parseDouble (repeatInterval));
              else
                 l_Stmt.setDouble (4,0);
              l_Stmt.setString(5, repeatIntervalUnit);
              l_Stmt.setString(6, repeatIntervalType);
              l_Stmt.setString(7, classType);
              l_Stmt.setString(8, classInfo);
              l_Stmt.setString(9, desc);

              // Setup the bind for the OUT parameter
              l_Stmt.registerOutParameter(10, java.sql.Types.VARCHAR);

              // Execute and fetch
              l_Stmt.execute();

              // The OUT value must be read before the statement is closed.
              status = l_Stmt.getString(10);

              // The statement is closed here and again in finally; under JDBC, closing an already
              // closed statement has no effect.
              l_Stmt.close();
              // The commit is reached only after the call succeeds, so a SQLException skips it.
              dbTran.commit();

       }catch(SQLException ex){
               // The OAException carries only the driver's message text.
               throw new OAException(ex.getMessage());
         }finally{
              // Close errors are swallowed so they cannot replace the result or the exception
              // already being thrown.
              if (l_Stmt != null)
                 try { l_Stmt.close(); } catch (SQLException e) {}
         }

      // E, from a TRUE PL/SQL result, gives true; F gives false.
      if (status.equals ("E"))
         return true;
      else
         return false;

  }

  /**  This method removes any rows that are existing in the Schedule and the Copy VOs */
  /*   Normally these VOs are left open as they are dummy VOs */
  /*   They need to be refreshed for further use */

  public void deleteSchedule(){

    // A VO missing under its expected name is reported with FND_VIEWOBJECT_NOT_FOUND, and the
    // VONAME token names that VO.
    ScheduleCopyVOImpl  schCopyVO = getScheduleCopyVO();
    if (schCopyVO == null) {

        MessageToken[] errTokens = { new MessageToken("VONAME", "ScheduleCopyVO") };
        throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }

    // The copy VO is cleared before ScheduleVO is looked up, so it is already empty if the
    // ScheduleVO lookup then throws.
    schCopyVO.clearCache();

    ScheduleVOImpl schVO = getScheduleVO();
    if (schVO == null) {

        MessageToken[] errTokens = { new MessageToken("VONAME", "ScheduleVO") };
        throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }

    // Afterwards both VOs hold no rows, so a new copy query followed by copySchedule starts from
    // an empty ScheduleVO.
    schVO.clearCache();

  }

  /* Method used to initialize the page level view object SchedulePVO   */

  public void initializePPRPage(){

      OAViewObject  appPropsVO = (OAViewObject)findViewObject("SchedulePVO");
      OARow  row;
      // The setup runs only while no rows have been fetched, so repeated calls keep the existing
      // row and its flags. A missing VO is skipped without error.
      if (appPropsVO != null && appPropsVO.getFetchedRowCount() == 0)
	  {
	  	  // Running executeQuery with a max fetch size of 0 initializes the row set without
	  	  // loading database rows, so the row inserted next is the only one and first() returns
	  	  // it.
	  	  appPropsVO.setMaxFetchSize(0);
	      appPropsVO.executeQuery();

	      appPropsVO.insertRow(appPropsVO.createRow());
	      // immediately populate the new row
	      row = (OARow)(appPropsVO.first());
	      // Initialize the primary key... we'll always use 1
	      row.setAttribute("RowKey", new oracle.jbo.domain.Number(1));
	      // The page starts editable with buttons shown; handleScheduleViewEvent sets the inverse
	      // values.
	      row.setAttribute("SCH_VIEW_ONLY",Boolean.FALSE);
	      row.setAttribute("SCH_BTN_RENDER",Boolean.TRUE);

	  }
  }

  /* Method used to delete a user schedule  */

  public boolean  deleteSchRecord(String ScheduleName){

       // Follows the same pattern as insertUserSchedule with one IN bind, the schedule name, and
       // the E/F result in bind 2. On success it commits the whole transaction.
       OADBTransactionImpl dbTran = (OADBTransactionImpl)getOADBTransaction();
       Connection conn = dbTran.getJdbcConnection();
       String status = "";
       String lStr = null;

       // A TRUE result from delete_user_schedule becomes E; FALSE or NULL becomes F.
       lStr =  "DECLARE " +
  	                    "result boolean; " +
                        "retval varchar2(1);" +
                        "BEGIN " +
                        "result:= FND_REQUEST.delete_user_schedule(:1); " +
                        "if ( result ) then  retval := 'E'; else retval := 'F';  end if; " +
                         ":2 := retval; " +
                      "end; ";

       CallableStatement l_Stmt = null;
       try{
              l_Stmt = conn.prepareCall(lStr);

              //set all variables
              l_Stmt.setString(1, ScheduleName);

              // Setup the bind for the OUT parameter
              l_Stmt.registerOutParameter(2, java.sql.Types.VARCHAR);

              // Execute and fetch
              l_Stmt.execute();

              status = l_Stmt.getString(2);

              l_Stmt.close();
              dbTran.commit();

       }catch(SQLException ex){
               // As in insertUserSchedule, only the driver's message text reaches the OAException,
               // and nothing is committed.
               throw new OAException(ex.getMessage());
         }finally{
              if (l_Stmt != null)
                 try { l_Stmt.close(); } catch (SQLException e) {}
         }

      // Returns true only when E came back.
      if (status.equals ("E"))
         return true;
      else
         return false;
   }

   /* this method switches the page to View mode */
   public void handleScheduleViewEvent(){
        // The VO and its first row are used without null checks, so initializePPRPage must already
        // have created the row.
        OAViewObject vo  = (OAViewObject)findViewObject("SchedulePVO");
        OARow  row = (OARow)(vo.first());
        // View mode makes the fields read-only and hides the buttons.
        row.setAttribute("SCH_VIEW_ONLY",Boolean.TRUE);
        row.setAttribute("SCH_BTN_RENDER",Boolean.FALSE);
   }


  /**
   * This method launches the AM in BC4J Tester
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.cp.schedule.server", "ScheduleAMLocal");
  }

  /** Container's getter for SchRepeatIntervalVO
   */
  public SchRepeatIntervalVOImpl getSchRepeatIntervalVO()
  {
    return (SchRepeatIntervalVOImpl)findViewObject("SchRepeatIntervalVO");
  }
}
