/*
 * Maps one row of the service-component view onto a Java object and drives that component's life
 * cycle in the database through package procedure calls. Fields are filled from the view by
 * populateEOUsingResultSet and written back by the insert and update callable statements, whose
 * positional bindings mirror the procedure argument lists; an int sentinel stands for SQL NULL on
 * both paths. Insert, update and delete each validate first (required fields, name uniqueness, the
 * database-side VALIDATE_OPERATION check) and then run the procedures. Static helpers change a
 * component's status and send control events, turning a nonzero return code into
 * GenericSvcComponentEOException. Parameter values, requests and request history live in child
 * view objects that must be loaded before they are saved, and no method here commits.
 */
package oracle.apps.fnd.cp.gsc.server;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.SvcComponentInterface;
import oracle.apps.fnd.wf.common.ContextFactoryException;
import oracle.apps.fnd.wf.common.WorkflowContext;

/**
 * Entity Object corresponding to FND_SVC_COMPONENTS_V.
 */

public final class SvcComponentEO extends GenericSvcComponentEO {

   public static final String RCS_ID =
      "$Header: SvcComponentEO.java 120.1 2005/10/26 01:45:55 jdoe ship $";
   /**
    * Evaluated once when the class loads, so the version string is recorded as a side effect of
    * first use; the boolean itself is not read here.
    */
   public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.gsc.server");

   public static final String CONTAINER_TYPE_GSM = "GSM";
   public static final String CONTAINER_TYPE_SERVLET = "SERV";

   public static final String STATUS_DEACTIVATED_USER = "DEACTIVATED_USER";
   public static final String STATUS_DEACTIVATED_SYSTEM = "DEACTIVATED_SYSTEM";
   public static final String STATUS_NOT_CONFIGURED = "NOT_CONFIGURED";
   public static final String STATUS_RUNNING = "RUNNING";
   public static final String STATUS_RESUMING = "RESUMING";
   public static final String STATUS_STARTING = "STARTING";
   public static final String STATUS_STOPPING = "STOPPING";
   /**
    * The status constants are the values written through updateComponentStatus and read back from
    * component_status; insert forces new rows to NOT_CONFIGURED.
    */
   public static final String STATUS_STOPPED = "STOPPED";
   public static final String STATUS_STOPPED_ERROR = "STOPPED_ERROR";
   public static final String STATUS_SUSPENDING = "SUSPENDING";
   public static final String STATUS_SUSPENDED = "SUSPENDED";

   public static final String STARTUP_MODE_AUTOMATIC = "AUTOMATIC";
   /**
    * Only ON_DEMAND is checked in this class: validateUpdate rejects a MaxIdleTime for any other
    * startup mode.
    */
   public static final String STARTUP_MODE_ON_DEMAND = "ON_DEMAND";
   public static final String STARTUP_MODE_MANUAL = "MANUAL";

   /**
    * Passed to VALIDATE_OPERATION by validateDelete, as OPERATION_UPDATE is by validateUpdate; the
    * procedure decides whether the operation is allowed for the component's current state.
    */
   private static final String OPERATION_DELETE = "DELETE";
   public static final String OPERATION_UPDATE = "UPDATE";

   /**
    * handleEvent compares the incoming event name against these five strings to pick a procedure;
    * any other name is routed to GENERIC_OPERATION with the name passed along as the control
    * event.
    */
   public static final String EVENT_NAME_START = "oracle.apps.fnd.cp.gsc.SvcComponent.start";
   public static final String EVENT_NAME_STOP = "oracle.apps.fnd.cp.gsc.SvcComponent.stop";
   public static final String EVENT_NAME_SUSPEND = "oracle.apps.fnd.cp.gsc.SvcComponent.suspend";
   public static final String EVENT_NAME_RESUME = "oracle.apps.fnd.cp.gsc.SvcComponent.resume";
   public static final String EVENT_NAME_REFRESH = "oracle.apps.fnd.cp.gsc.SvcComponent.refresh";

   public static final String INBOUND_AGENT_NAME_MAILER = "WF_NOTIFICATION_IN";
   public static final String OUTBOUND_AGENT_NAME_MAILER = "WF_NOTIFICATION_OUT";
   public static final String COMPONENT_TYPE_MAILER = "WF_MAILER";
   public static final String COMPONENT_TYPE_AGENT_LISTENER = "WF_AGENT_LISTENER";
   public static final String COMPONENT_TYPE_BASE = "BASE";

   /**
    * Column names here must match the names read in populateEOUsingResultSet;
    * doesComponentNameAlreadyExist reuses this text and appends its own filter, so it must stay
    * free of a trailing WHERE.
    */
   static final String SELECT_STMT =
    "SELECT "
   +" application_id"
   +", component_class_name"
   +", component_id"
   +", component_name"
   +", component_status"
   +", component_status_display_name"
   +", component_status_info"
   +", component_type"
   +", component_type_display_name"
   +", concurrent_queue_display_name"
   +", concurrent_queue_id"
   +", concurrent_queue_name"
   +", container_type"
   +", container_type_display_name"
   +", correlation_id"
   +", created_by"
   +", customization_level"
   +", inbound_agent_display_name"
   +", inbound_agent_name"
   +", max_idle_time"
   +", object_version_number"
   +", outbound_agent_display_name"
   +", outbound_agent_name"
   +", standalone_container_name"
   +", startup_mode"
   +", startup_mode_display_name"
   +" FROM "
   +" fnd_svc_components_v ";

   private static final String SEQUENCE_NAME = "FND_SVC_COMPONENTS_S";

   /**
    * Bind positions are fixed: prepareCallableStatementForInsert binds :1 as an OUT VARCHAR for
    * the row id and :2 through :19 in exactly this order, so adding or reordering an argument
    * means changing both places.
    */
   private static final String INSERT_CALLABLE_STMT =
      "{ CALL "
      + "  FND_SVC_COMPONENTS_PKG.INSERT_ROW "
      + " (  x_rowid => :1"
      + ", x_component_id => :2"
      + ", x_component_name => :3"
      + ", x_component_status => :4"
      + ", x_component_type => :5"
      + ", x_startup_mode => :6"
      + ", x_container_type => :7"
      + ", x_customization_level => :8"
      + ", x_application_id => :9"
      + ", x_concurrent_queue_id => :10"
      + ", x_standalone_container_name => :11"
      + ", x_inbound_agent_name => :12"
      + ", x_outbound_agent_name => :13"
      + ", x_correlation_id => :14"
      + ", x_max_idle_time => :15"
      + ", x_component_status_info => :16"
      + ", x_created_by => :17"
      + ", x_last_updated_by => :18"
      + ", x_last_update_login => :19"
      + "  )}";

   /**
    * Same layout as the insert call minus the row id, with the object version number at :16;
    * prepareCallableStatementForUpdate binds positions 1 to 18 to match.
    */
   private static final String UPDATE_CALLABLE_STMT =
      "{ CALL "
      + "  FND_SVC_COMPONENTS_PKG.UPDATE_ROW "
      + " (  x_component_id => :1"
      + ", x_component_name => :2"
      + ", x_component_status => :3"
      + ", x_component_type => :4"
      + ", x_startup_mode => :5"
      + ", x_container_type => :6"
      + ", x_customization_level => :7"
      + ", x_application_id => :8"
      + ", x_concurrent_queue_id => :9"
      + ", x_standalone_container_name => :10"
      + ", x_inbound_agent_name => :11"
      + ", x_outbound_agent_name => :12"
      + ", x_correlation_id => :13"
      + ", x_max_idle_time => :14"
      + ", x_component_status_info => :15"
      + ", x_object_version_number => :16"
      + ", x_last_updated_by => :17"
      + ", x_last_update_login => :18"
      + "  )}";

   private static final String DELETE_CALLABLE_STMT =
      "{ CALL "
      + "  FND_SVC_COMPONENTS_PKG.DELETE_ROW "
      + " (  x_component_id => :1"
      + "  )}";

   /**
    * Registered with the parent as the key filter; its single bind is the component id.
    */
   private static final String WHERE_CLAUSE = "WHERE    component_id = :1 ";

   /**
    * The rownum limit returns at most one matching row, which is all doesComponentNameAlreadyExist
    * inspects.
    */
   private static final String WHERE_CLAUSE_COMPONENT_NAME_EXISTS =
      "WHERE     component_name = :1 AND rownum = 1 ";

   // Procedure in FND_SVC_COMPONENT that inserts parameter values
   private static final String INSERT_PARAM_VALS_CALLABLE_STMT =
      "{ CALL "
      + "  FND_SVC_COMPONENT.INSERT_PARAM_VALS "
      + " (  p_component_type => :1"
      + ", p_component_id => :2"
      + "  )}";

   // Procedure in FND_SVC_COMPONENT that validates control operation
   private static final String VALIDATE_OPERATION_STMT =
      "{ CALL "
      + "  FND_SVC_COMPONENT.VALIDATE_OPERATION "
      + " (  p_component_id => :1"
      + ", p_control_operation => :2"
      + ", p_retcode => :3"
      + ", p_errbuf => :4"
      + "  )}";

   // Procedures in FND_SVC_COMPONENT for the control operations
   private static final String EVENT_START_CALLABLE_STMT =
      "{ CALL "
      + "  FND_SVC_COMPONENT.START_COMPONENT "
      + " (  p_component_id => :1"
      + ", p_retcode => :2"
      + ", p_errbuf => :3"
      + "  )}";
   private static final String EVENT_STOP_CALLABLE_STMT =
      "{ CALL "
      + "  FND_SVC_COMPONENT.STOP_COMPONENT "
      + " (  p_component_id => :1"
      + ", p_retcode => :2"
      + ", p_errbuf => :3"
      + "  )}";
   private static final String EVENT_SUSPEND_CALLABLE_STMT =
      "{ CALL "
      + "  FND_SVC_COMPONENT.SUSPEND_COMPONENT "
      + " (  p_component_id => :1"
      + ", p_retcode => :2"
      + ", p_errbuf => :3"
      + "  )}";
   private static final String EVENT_RESUME_CALLABLE_STMT =
      "{ CALL "
      + "  FND_SVC_COMPONENT.RESUME_COMPONENT "
      + " (  p_component_id => :1"
      + ", p_retcode => :2"
      + ", p_errbuf => :3"
      + "  )}";
   /**
    * Refresh and the generic operation take a fourth p_params argument, and the generic one a
    * fifth naming the event; the other four control calls have only three binds.
    */
   private static final String EVENT_REFRESH_CALLABLE_STMT =
      "{ CALL "
      + "  FND_SVC_COMPONENT.REFRESH_COMPONENT "
      + " (  p_component_id => :1"
      + ", p_retcode => :2"
      + ", p_errbuf => :3"
      + ", p_params => :4"
      + "  )}";
   private static final String EVENT_GENERIC_CALLABLE_STMT =
      "{ CALL "
      + "  FND_SVC_COMPONENT.GENERIC_OPERATION "
      + " (  p_component_id => :1"
      + ", p_retcode => :2"
      + ", p_errbuf => :3"
      + ", p_params => :4"
      + ", p_control_event => :5"
      + "  )}";

   /**
    * Longest status-info text sent to UPDATE_STATUS; longer text is cut to this many characters
    * before binding.
    */
   private static final int COMPONENT_STATUS_INFO_COLUMN_SIZE = 1996;

   /**
    * The three child view objects are null until the matching retrieve method or setter runs;
    * updateParamVals and updateRequests use them without a null check.
    */
   private SvcComponentParamValsVO mParamValsVO;
   private SvcComponentRequestsVO mRequestsVO;
   private SvcComponentRequestsHistoryVO mRequestsHistoryVO;

   /**
    * The int fields start at the UNINITIALIZED_INT sentinel, which the prepare methods translate
    * to SQL NULL and populateEOUsingResultSet restores when the column is NULL.
    */
   private int mApplicationId = UNINITIALIZED_INT;
   private String mComponentClassName;
   private String mComponentName;
   private String mComponentStatus;
   private String mComponentStatusDisplayName;
   private String mComponentStatusInfo;
   private String mComponentType;
   private String mComponentTypeDisplayName;
   private String mConcurrentQueueDisplayName;
   private int mConcurrentQueueId = UNINITIALIZED_INT;
   private String mConcurrentQueueName;
   private String mContainerType;
   private String mContainerTypeDisplayName;
   private String mCorrelationId;
   private String mCustomizationLevel;
   private String mInboundAgentDisplayName;
   private String mInboundAgentName;
   private int mMaxIdleTime = UNINITIALIZED_INT;
   private String mOutboundAgentDisplayName;
   private String mOutboundAgentName;
   private String mStandaloneContainerName;
   private String mStartupMode;
   private String mStartupModeDisplayName;

   /**
    * Registers with the parent the select text, key filter, sequence name and the three row
    * procedures, so the inherited retrieve, update and sequence code work on this table.
    */
   public SvcComponentEO() {
      super();

      setSelectStmt(SELECT_STMT);
      setWhereClause(WHERE_CLAUSE);
      setSequenceName(SEQUENCE_NAME);

      setInsertCallableStmt(INSERT_CALLABLE_STMT);
      setUpdateCallableStmt(UPDATE_CALLABLE_STMT);
      setDeleteCallableStmt(DELETE_CALLABLE_STMT);
   }

   // Override of the parent's toString()
   public final String toString() {
      // Every field is printed, including the primary key through getPrimaryKey, which may print
      // null before an id is assigned; insert and delete append this text to their error messages.
      final String DELIMITER = ",";

      StringBuffer strBuff = new StringBuffer()
        .append("SvcComponentEO ").append("{")
        .append("mApplicationId=" + mApplicationId).append(DELIMITER)
        .append("mComponentClassName=" + mComponentClassName).append(DELIMITER)
        .append("mComponentId=" + getPrimaryKey()).append(DELIMITER)
        .append("mComponentName=" + mComponentName).append(DELIMITER)
        .append("mComponentStatus=" + mComponentStatus).append(DELIMITER)
        .append("mComponentStatusDisplayName=" + mComponentStatusDisplayName).append(DELIMITER)
        .append("mComponentStatusInfo=" + mComponentStatusInfo).append(DELIMITER)
        .append("mComponentType=" + mComponentType).append(DELIMITER)
        .append("mComponentTypeDisplayName=" + mComponentTypeDisplayName).append(DELIMITER)
        .append("mConcurrentQueueDisplayName=" + mConcurrentQueueDisplayName).append(DELIMITER)
        .append("mConcurrentQueueId=" + mConcurrentQueueId).append(DELIMITER)
        .append("mContainerType=" + mContainerType).append(DELIMITER)
        .append("mContainerTypeDisplayName=" + mContainerTypeDisplayName).append(DELIMITER)
        .append("mCorrelationId=" + mCorrelationId).append(DELIMITER)
        .append("mCustomizationLevel=" + mCustomizationLevel).append(DELIMITER)
        .append("mInboundAgentDisplayName=" + mInboundAgentDisplayName).append(DELIMITER)
        .append("mInboundAgentName=" + mInboundAgentName).append(DELIMITER)
        .append("mMaxIdleTime=" + mMaxIdleTime).append(DELIMITER)
        .append("mOutboundAgentDisplayName=" + mOutboundAgentDisplayName).append(DELIMITER)
        .append("mOutboundAgentName=" + mOutboundAgentName).append(DELIMITER)
        .append("mStandaloneContainerName=" + mStandaloneContainerName).append(DELIMITER)
        .append("mStartupMode=" + mStartupMode).append(DELIMITER)
        .append("mStartupModeDisplayName=" + mStartupModeDisplayName).append("}");

      return strBuff.toString();
   }

   public SvcComponentParamValsVO getParamValsVO() { return mParamValsVO; }
   public void setParamValsVO(SvcComponentParamValsVO value) { mParamValsVO = value; }

   public SvcComponentRequestsVO getRequestsVO() { return mRequestsVO; }
   public void setRequestsVO(SvcComponentRequestsVO value) { mRequestsVO = value; }

   public SvcComponentRequestsHistoryVO getRequestsHistoryVO() { return mRequestsHistoryVO; }
   public void setRequestsHistoryVO(SvcComponentRequestsHistoryVO value) {
      mRequestsHistoryVO = value; }

   public int getApplicationId() { return mApplicationId; }
   public void setApplicationId(int value) { mApplicationId = value; }
   public String getComponentClassName() { return mComponentClassName; }
   /**
    * The component id is stored as the parent's primary key, an Integer; with no key yet, the
    * sentinel is returned, which is what validateInsert's name check sees for a new row.
    */
   public int getComponentId() {
      if (getPrimaryKey() == null)
         return UNINITIALIZED_INT;

      return ((Integer) getPrimaryKey()).intValue();
   }
   /**
    * Boxes the value so the parent's key and getComponentId stay in step; insert calls this with
    * the sequence value.
    */
   public void setComponentId(int value) { setPrimaryKey(new Integer(value)); }
   public String getComponentName() { return mComponentName; }
   public void setComponentName(String value) { mComponentName = value; }
   public String getComponentStatus() { return mComponentStatus; }
   public void setComponentStatus(String value) { mComponentStatus = value; }
   public String getComponentStatusDisplayName() { return mComponentStatusDisplayName; }
   public String getComponentStatusInfo() { return mComponentStatusInfo; }
   public void setComponentStatusInfo(String value) { mComponentStatusInfo = value; }
   public String getComponentType() { return mComponentType; }
   public void setComponentType(String value) { mComponentType = value; }
   public String getComponentTypeDisplayName() { return mComponentTypeDisplayName; }
   public String getConcurrentQueueDisplayName() { return mConcurrentQueueDisplayName; }
   public int getConcurrentQueueId() { return mConcurrentQueueId; }
   public String getConcurrentQueueName() { return mConcurrentQueueName; }
   public void setConcurrentQueueId(int value) { mConcurrentQueueId = value; }
   public String getContainerType() { return mContainerType; }
   public void setContainerType(String value) { mContainerType = value; }
   public String getContainerTypeDisplayName() { return mContainerTypeDisplayName; }
   public String getCorrelationId() { return mCorrelationId; }
   public void setCorrelationId(String value) { mCorrelationId = value; }
   public String getCustomizationLevel() { return mCustomizationLevel; }
   public void setCustomizationLevel(String value) { mCustomizationLevel = value; }
   public String getInboundAgentDisplayName() { return mInboundAgentDisplayName; }
   /**
    * Package-private, unlike the other public setters, and the view's display names otherwise have
    * only private setters, so callers outside the package cannot change them.
    */
   void setInboundAgentDisplayName(String value) { mInboundAgentDisplayName = value; }
   public String getInboundAgentName() { return mInboundAgentName; }
   public void setInboundAgentName(String value) { mInboundAgentName = value; }
   public int getMaxIdleTime() { return mMaxIdleTime; }
   public void setMaxIdleTime(int value) { mMaxIdleTime = value; }
   public String getOutboundAgentName() { return mOutboundAgentName; }
   public String getOutboundAgentDisplayName() { return mOutboundAgentDisplayName; }
   public void setOutboundAgentName(String value) { mOutboundAgentName = value; }
   public String getStandaloneContainerName() { return mStandaloneContainerName; }
   public void setStandaloneContainerName(String value) { mStandaloneContainerName = value; }
   public String getStartupMode() { return mStartupMode; }
   public void setStartupMode(String value) { mStartupMode = value; }
   public String getStartupModeDisplayName() { return mStartupModeDisplayName; }

   /**
    * Convenience form that leaves status info unset; it delegates with null, which the full form
    * binds as SQL NULL.
    */
   public static void updateComponentStatus(Connection conn,
                                            int componentId,
                                            String componentStatus,
                                            int lastUpdatedBy,
                                            String lastUpdateLogin)
      throws GenericSvcComponentEOException
   {
      updateComponentStatus(conn, componentId, componentStatus, null,
                            lastUpdatedBy, lastUpdateLogin);
   }

   /**
    * Updates component status in database by calling the
    * FND_SVC_COMPONENT.UPDATE_STATUS() procedure.
    * @param conn Database connection
    * @param componentId The component ID
    * @param componentStatus The new component status
    * @param componentStatusInfo The new messages associated with component status
    * @param lastUpdatedBy The user id
    * @param lastUpdateLogin The session id
    */
   public static void updateComponentStatus(Connection conn,
                                     int componentId,
                                     String componentStatus,
                                     String componentStatusInfo,
                                     int lastUpdatedBy,
                                     String lastUpdateLogin)
      throws GenericSvcComponentEOException
   {
      // Static, so it works by id alone without a loaded entity; the caller supplies the
      // connection and owns its transaction.
      String errorMsg = null;
      String query = null;

      // truncate strings that are too long before updating the component
      if (componentStatusInfo != null
        && componentStatusInfo.length() > COMPONENT_STATUS_INFO_COLUMN_SIZE)
      {
         componentStatusInfo =
            componentStatusInfo.substring(0, COMPONENT_STATUS_INFO_COLUMN_SIZE);
      }

      String UPDATE_COMPONENT_STATUS_STMT =
          "{ CALL FND_SVC_COMPONENT.UPDATE_STATUS ("
         +" p_Component_Id      => :1"
         +", p_Status            => :2"
         +", p_Status_Info       => :3"
         +", p_Last_Updated_By   => :4"
         +", p_Last_Update_Login => :5 "
         +"  )}";

      CallableStatement mCallStmt = null;

      query = UPDATE_COMPONENT_STATUS_STMT;

      try {
         mCallStmt = conn.prepareCall(query);
         mCallStmt.setInt(1, componentId);
         mCallStmt.setString(2, componentStatus);

         // A null status info is bound as a typed NULL rather than through setString, so the
         // procedure receives SQL NULL explicitly.
         if (componentStatusInfo == null)
            mCallStmt.setNull(3, Types.VARCHAR);
         else
            mCallStmt.setString(3, componentStatusInfo);

         mCallStmt.setInt(4, lastUpdatedBy);

         // The login arrives as a String and is parsed to an int, e.g. "1234" binds 1234; a value
         // that is not a decimal integer raises NumberFormatException, which the SQLException
         // handler below does not catch.
         if (lastUpdateLogin == null)
            mCallStmt.setNull(5, Types.NUMERIC);
         else
            mCallStmt.setInt(5, Integer.parseInt(lastUpdateLogin));

         mCallStmt.executeUpdate();
      } catch (SQLException e) {
         // Only SQL failures are wrapped; the message carries the full call text plus the driver's
         // exception text.
         errorMsg = "Failure to executeUpdate().  Query was: " + query + " -> " + e;
         throw new GenericSvcComponentEOException(errorMsg);
      } finally {
         try {
            if (mCallStmt != null)
               mCallStmt.close();
         } catch (SQLException e) {}
      }
   }

   /**
    * Sends an event with no parameter string; for refresh and generic events that means null is
    * bound to p_params.
    */
   public static void handleEvent(Connection conn, int componentId, String eventName)
      throws GenericSvcComponentEOException
   {
      handleEvent(conn, componentId, eventName, null);
   }

   public static void handleEvent(Connection conn,
                                  int componentId,
                                  String eventName,
                                  String eventParams)
      throws GenericSvcComponentEOException
   {
      String errorMsg = null;
      CallableStatement cs = null;
      String currentStmt = null;

      // The event name must be non-null because equals is called on it. Example: EVENT_NAME_STOP
      // selects STOP_COMPONENT, while a name such as "custom.event" falls through to
      // GENERIC_OPERATION.
      if (eventName.equals(EVENT_NAME_START))
         currentStmt = EVENT_START_CALLABLE_STMT;
      else
      if (eventName.equals(EVENT_NAME_STOP))
         currentStmt = EVENT_STOP_CALLABLE_STMT;
      else
      if (eventName.equals(EVENT_NAME_SUSPEND))
         currentStmt = EVENT_SUSPEND_CALLABLE_STMT;
      else
      if (eventName.equals(EVENT_NAME_RESUME))
         currentStmt = EVENT_RESUME_CALLABLE_STMT;
      else
      if (eventName.equals(EVENT_NAME_REFRESH))
         currentStmt = EVENT_REFRESH_CALLABLE_STMT;
      else
         currentStmt = EVENT_GENERIC_CALLABLE_STMT;

      try {
         cs = conn.prepareCall(currentStmt);
         cs.setInt(1, componentId);
         // Positions 2 and 3 are the procedure's return code and error text, read back after
         // execution.
         cs.registerOutParameter(2, Types.INTEGER);
         cs.registerOutParameter(3, Types.VARCHAR);

         // Binds are chosen by comparing the selected statement text: the generic call needs both
         // params and the event name, refresh needs only params, and the other four take no
         // further binds.
         if (currentStmt.equals(EVENT_GENERIC_CALLABLE_STMT)) {
            cs.setString(4, eventParams);
            cs.setString(5, eventName);
         }
         if (currentStmt.equals(EVENT_REFRESH_CALLABLE_STMT))
            cs.setString(4, eventParams);

         cs.executeUpdate();

         // A zero return code is success; any other value becomes an exception carrying the
         // procedure's error text, or a fixed message when that text is null.
         if (cs.getInt(2) != 0) {
            String errorDesc = cs.getString(3);
            if (errorDesc == null) {
               errorMsg = "Error code indicated failure, but no error description was provided";
               throw new GenericSvcComponentEOException(errorMsg);
            }
            throw new GenericSvcComponentEOException(errorDesc);
         }
      } catch (SQLException e) {
         errorMsg = "Failure to executeUpdate().  Statement was: " + currentStmt + " -> " + e;
         throw new GenericSvcComponentEOException(errorMsg);
      } finally {
         try {
            if (cs != null)
               cs.close();
         } catch (SQLException e) {}
      }
   }

   /**
    * Runs the database-side DELETE check first, then removes dependent rows before the component
    * row: request history and parameter values by component id, and requests by loading the
    * current list and deleting it. Nothing is committed or rolled back here, so if a later step
    * fails the earlier deletes remain pending on the caller's connection.
    */
   public void delete(Connection conn) throws GenericSvcComponentEOException {
      CallableStatement cs = null;
      String currentStmt = null;
      String errorMsg = null;

      validateDelete(conn);

      SvcComponentRequestsHistoryVO requestsHistoryVO = new SvcComponentRequestsHistoryVO();
      requestsHistoryVO.delete(conn, getComponentId());

      // Requests are deleted through the loaded list, so this also replaces the entity's held
      // requests view object with the freshly retrieved one.
      retrieveRequests(conn);
      SvcComponentRequestsVO requestsVO = getRequestsVO();
      requestsVO.deleteList(conn);

      SvcComponentParamValsVO paramValsVO = new SvcComponentParamValsVO();
      paramValsVO.delete(conn, getComponentId());

      try {
         currentStmt = DELETE_CALLABLE_STMT;

         cs = conn.prepareCall(currentStmt);
         cs.setInt(1, getComponentId());

         cs.executeUpdate();
      } catch (SQLException e) {
         // The message includes this entity's full toString output so the failing component can be
         // identified.
         errorMsg = "Failure to executeUpdate().  Statement was: " + currentStmt
            + ".  " + this + " -> " + e;
         throw new GenericSvcComponentEOException(errorMsg);
      } finally {
         try {
            if (cs != null)
               cs.close();
         } catch (SQLException e) {}
      }
   }

   /**
    * Retrieves component details together with parameter values,
    * requests and request history.
    * @param conn Database connection
    */
   public void retrieveAll(Connection conn) throws GenericSvcComponentEOException {
      // The parent retrieve loads the component row first; each child list is then fetched by
      // getComponentId and replaces any list already held.
      retrieve(conn);
      retrieveParamVals(conn);
      retrieveRequests(conn);
      retrieveRequestsHistory(conn);
   }

   /**
    * Each call builds a new view object rather than refreshing the existing one, so references
    * obtained earlier through getParamValsVO are not updated.
    */
   public void retrieveParamVals(Connection conn) throws GenericSvcComponentEOException {
      SvcComponentParamValsVO vo = new SvcComponentParamValsVO();
      vo.retrieveList(conn, getComponentId());

      setParamValsVO(vo);
   }

   public void retrieveRequests(Connection conn) throws GenericSvcComponentEOException {
      SvcComponentRequestsVO vo = new SvcComponentRequestsVO();
      vo.retrieveList(conn, getComponentId());

      setRequestsVO(vo);
   }

   public void retrieveRequestsHistory(Connection conn) throws GenericSvcComponentEOException {
      SvcComponentRequestsHistoryVO vo = new SvcComponentRequestsHistoryVO();
      vo.retrieveList(conn, getComponentId());

      setRequestsHistoryVO(vo);
   }

   /**
    * Inserts a record into FND_SVC_COMPONENTS and populates parameters with
    * default values.
    */
   public final void insert(Connection conn) throws GenericSvcComponentEOException {
      // Validation runs before the sequence is consumed, so a rejected insert draws no new id.
      String errorMsg = null;

      validateInsert(conn);

      int componentId = retrieveNextSequenceValue(conn);
      setComponentId(componentId);
      // Any status the caller set is overwritten: a new component always starts as NOT_CONFIGURED.
      setComponentStatus(STATUS_NOT_CONFIGURED);

      CallableStatement cs = null;
      String currentStmt = null;

      try {
         // Insert component
         currentStmt = INSERT_CALLABLE_STMT;

         // The positional binds come from the current field values, including the id assigned just
         // above.
         cs = prepareCallableStatementForInsert(conn);
         cs.executeUpdate();

         // The insert statement is closed before the variable is reused for the second call;
         // without this it would never be closed because finally only sees the last statement.
         try {
            if (cs != null)
               cs.close();
         } catch (SQLException e) {}

         // Insert parameter values
         currentStmt = INSERT_PARAM_VALS_CALLABLE_STMT;

         cs = conn.prepareCall(currentStmt);
         cs.setString(1, getComponentType());
         cs.setInt(2, getComponentId());

         cs.executeUpdate();

      } catch (SQLException e) {
         // currentStmt names whichever of the two calls failed, since it is updated before each
         // one.
         errorMsg = "Failure to executeUpdate().  Statement was: " + currentStmt
            + ".  " + this + " -> " + e;
         throw new GenericSvcComponentEOException(errorMsg);
      } finally {
         try {
            if (cs != null)
               cs.close();
         } catch (SQLException e) {}
      }
   }

   /**
    * Precondition: the parameter values view object must already be loaded or set, because
    * validation and the save both read it. Values are checked by the component class itself before
    * anything is written.
    */
   public void updateParamVals(Connection conn) throws GenericSvcComponentEOException {
      validateParamVals(conn);
      mParamValsVO.updateList(conn);

      // Notify the component of the new parameter values
      try {
         handleEvent(conn, getComponentId(), EVENT_NAME_REFRESH);
      } catch (GenericSvcComponentEOException e) {
         // A failed refresh is ignored
      }
   }

   /**
    * Saves the held requests list as is, with no validation; it must have been set by
    * retrieveRequests, retrieveAll or setRequestsVO.
    */
   public void updateRequests(Connection conn) throws GenericSvcComponentEOException {
      mRequestsVO.updateList(conn);
   }

   //// Below are the protected override methods

   protected void populateEOUsingResultSet(GenericSvcComponentEO eo, ResultSet rs)
      throws SQLException
   {
      // The cast assumes the parent passes an instance of this class, since the setters used below
      // exist only here.
      SvcComponentEO componentEO = (SvcComponentEO) eo;

      // getInt yields 0 for SQL NULL, so wasNull maps a NULL application id back to the sentinel;
      // concurrent_queue_id and max_idle_time get the same treatment, while component_id,
      // created_by and object_version_number do not.
      componentEO.setApplicationId(rs.getInt("application_id"));
      if (rs.wasNull()) componentEO.setApplicationId(UNINITIALIZED_INT);
      componentEO.setComponentClassName(rs.getString("component_class_name"));
      componentEO.setComponentId(rs.getInt("component_id"));
      componentEO.setComponentName(rs.getString("component_name"));
      componentEO.setComponentStatus(rs.getString("component_status"));
      componentEO.setComponentStatusDisplayName(rs.getString("component_status_display_name"));
      componentEO.setComponentStatusInfo(rs.getString("component_status_info"));
      componentEO.setComponentType(rs.getString("component_type"));
      componentEO.setComponentTypeDisplayName(rs.getString("component_type_display_name"));
      componentEO.setConcurrentQueueDisplayName(rs.getString("concurrent_queue_display_name"));
      componentEO.setConcurrentQueueId(rs.getInt("concurrent_queue_id"));
      if (rs.wasNull()) componentEO.setConcurrentQueueId(UNINITIALIZED_INT);
      componentEO.setConcurrentQueueName(rs.getString("concurrent_queue_name"));
      componentEO.setContainerType(rs.getString("container_type"));
      componentEO.setContainerTypeDisplayName(rs.getString("container_type_display_name"));
      componentEO.setCorrelationId(rs.getString("correlation_id"));
      componentEO.setCreatedBy(rs.getInt("created_by"));
      componentEO.setCustomizationLevel(rs.getString("customization_level"));
      componentEO.setInboundAgentDisplayName(rs.getString("inbound_agent_display_name"));
      componentEO.setInboundAgentName(rs.getString("inbound_agent_name"));
      componentEO.setMaxIdleTime(rs.getInt("max_idle_time"));
      if (rs.wasNull()) componentEO.setMaxIdleTime(UNINITIALIZED_INT);
      // The version number read here is the value later sent at position 16 of the update call.
      componentEO.setObjectVersionNumber(rs.getInt("object_version_number"));
      componentEO.setOutboundAgentDisplayName(rs.getString("outbound_agent_display_name"));
      componentEO.setOutboundAgentName(rs.getString("outbound_agent_name"));
      componentEO.setStandaloneContainerName(rs.getString("standalone_container_name"));
      componentEO.setStartupMode(rs.getString("startup_mode"));
      componentEO.setStartupModeDisplayName(rs.getString("startup_mode_display_name"));
   }

   // Prepare the callable statement for the component Insert
   protected CallableStatement prepareCallableStatementForInsert(Connection conn)
      throws SQLException
   {
      // Position 1 is an OUT row id registered as VARCHAR; the returned value is not read in this
      // class.
      CallableStatement cs = conn.prepareCall(INSERT_CALLABLE_STMT);
      cs.registerOutParameter(1, Types.VARCHAR);
      cs.setInt(2, getComponentId());
      cs.setString(3, getComponentName());
      cs.setString(4, getComponentStatus());
      cs.setString(5, getComponentType());
      cs.setString(6, getStartupMode());
      cs.setString(7, getContainerType());
      cs.setString(8, getCustomizationLevel());

      // Sentinel-valued ints become typed NULLs, so a component with no application, queue or idle
      // time is stored with NULL rather than the sentinel number.
      if (getApplicationId() != UNINITIALIZED_INT)
         cs.setInt(9, getApplicationId());
      else
         cs.setNull(9, Types.INTEGER);

      if (getConcurrentQueueId() != UNINITIALIZED_INT)
         cs.setInt(10, getConcurrentQueueId());
      else
         cs.setNull(10, Types.INTEGER);

      cs.setString(11, getStandaloneContainerName());
      cs.setString(12, getInboundAgentName());
      cs.setString(13, getOutboundAgentName());
      cs.setString(14, getCorrelationId());

      if (getMaxIdleTime() != UNINITIALIZED_INT)
         cs.setInt(15, getMaxIdleTime());
      else
         cs.setNull(15, Types.INTEGER);

      cs.setString(16, getComponentStatusInfo());
      cs.setInt(17, getCreatedBy());
      cs.setInt(18, getLastUpdatedBy());

      // The parent holds the login as an int with the same sentinel convention, unlike the String
      // accepted by updateComponentStatus.
      if (getLastUpdateLogin() != UNINITIALIZED_INT)
         cs.setInt(19, getLastUpdateLogin());
      else
         cs.setNull(19, Types.INTEGER);

      return cs;
   }

   protected CallableStatement prepareCallableStatementForUpdate(Connection conn)
      throws SQLException
   {
      // Mirrors the insert bindings shifted down by one because there is no row id, with the
      // object version number sent at position 16.
      CallableStatement cs = conn.prepareCall(UPDATE_CALLABLE_STMT);
      cs.setInt(1, getComponentId());
      cs.setString(2, getComponentName());
      cs.setString(3, getComponentStatus());
      cs.setString(4, getComponentType());
      cs.setString(5, getStartupMode());
      cs.setString(6, getContainerType());
      cs.setString(7, getCustomizationLevel());

      if (getApplicationId() != UNINITIALIZED_INT)
         cs.setInt(8, getApplicationId());
      else
         cs.setNull(8, Types.INTEGER);

      if (getConcurrentQueueId() != UNINITIALIZED_INT)
         cs.setInt(9, getConcurrentQueueId());
      else
         cs.setNull(9, Types.INTEGER);

      cs.setString(10, getStandaloneContainerName());
      cs.setString(11, getInboundAgentName());
      cs.setString(12, getOutboundAgentName());
      cs.setString(13, getCorrelationId());

      if (getMaxIdleTime() != UNINITIALIZED_INT)
         cs.setInt(14, getMaxIdleTime());
      else
         cs.setNull(14, Types.INTEGER);

      cs.setString(15, getComponentStatusInfo());
      cs.setInt(16, getObjectVersionNumber());
      cs.setInt(17, getLastUpdatedBy());

      if (getLastUpdateLogin() != UNINITIALIZED_INT)
         cs.setInt(18, getLastUpdateLogin());
      else
         cs.setNull(18, Types.INTEGER);

      return cs;
   }

   /**
    * The parent's checks run first; then every missing required field is collected into one
    * message. Example: with name and startup mode both null, the message lists "ComponentName |
    * StartupMode | " including the trailing delimiter.
    */
   protected void validateInsert(Connection conn) throws GenericSvcComponentEOException {
      super.validateInsert(conn);

      StringBuffer strBuf = new StringBuffer();
      final String DELIMITER = " | ";

      if (mComponentName == null)
         strBuf.append("ComponentName").append(DELIMITER);

      if (mComponentType == null)
         strBuf.append("ComponentType").append(DELIMITER);

      if (mStartupMode == null)
         strBuf.append("StartupMode").append(DELIMITER);

      if (mContainerType == null)
         strBuf.append("ContainerType").append(DELIMITER);

      if (mCustomizationLevel == null)
         strBuf.append("CustomizationLevel").append(DELIMITER);

      if (strBuf.length() != 0)
         throw new GenericSvcComponentEOException("The following parameters are required: " + strBuf);

      // On insert the id is still unassigned, so any existing row with the same name fails this
      // check.
      if (doesComponentNameAlreadyExist(conn))
         throw new GenericSvcComponentEOException
            ("There already exists a Component with the following name - " + mComponentName);
   }

   protected void validateUpdate(Connection conn) throws GenericSvcComponentEOException {
      super.validateUpdate(conn);

      StringBuffer strBuf = new StringBuffer();
      final String DELIMITER = ".  ";

      // Example: startup mode AUTOMATIC with MaxIdleTime 30 is rejected, while ON_DEMAND with 30
      // passes, and an unset idle time passes for any mode. The startup mode must be non-null
      // whenever an idle time is set, since equals is called on it.
      if (mMaxIdleTime != UNINITIALIZED_INT
       && !mStartupMode.equals(STARTUP_MODE_ON_DEMAND))
      {
         strBuf.append("MaxIdleTime is only applicable for StartupMode=ON_DEMAND").append(DELIMITER);
      }

      if (strBuf.length() != 0)
         throw new GenericSvcComponentEOException(strBuf.toString());

      // On update the component's own row is excluded by id, so keeping the same name is allowed
      // while taking another component's name is not.
      if (doesComponentNameAlreadyExist(conn))
         throw new GenericSvcComponentEOException
            ("There already exists a Component with the following name - " + mComponentName);

      // The database check runs last, after the local checks, so it is only called for an
      // otherwise valid update.
      validateOperation(conn, getComponentId(), OPERATION_UPDATE);
   }

   /**
    * Deletion is checked only by the parent and by the package's VALIDATE_OPERATION with DELETE;
    * there are no local field checks.
    */
   protected void validateDelete(Connection conn) throws GenericSvcComponentEOException {
      super.validateDelete(conn);

      validateOperation(conn, getComponentId(), OPERATION_DELETE);
   }

   //// Below are the private methods

   private void setComponentClassName(String value) { mComponentClassName = value; }
   private void setConcurrentQueueDisplayName(String value) { mConcurrentQueueDisplayName = value; }
   private void setConcurrentQueueName(String value) { mConcurrentQueueName = value; }
   private void setComponentStatusDisplayName(String value) { mComponentStatusDisplayName = value; }
   private void setComponentTypeDisplayName(String value) { mComponentTypeDisplayName = value; }
   private void setContainerTypeDisplayName(String value) { mContainerTypeDisplayName = value; }
   private void setOutboundAgentDisplayName(String value) { mOutboundAgentDisplayName = value; }
   private void setStartupModeDisplayName(String value) { mStartupModeDisplayName = value; }

   private void validateParamVals(Connection conn) throws GenericSvcComponentEOException {
      String errorMsg = null;

      // The class name comes from the view, so it is only present once the component has been
      // retrieved.
      if (getComponentClassName() == null) {
         errorMsg = "ComponentClassName is null";
         throw new GenericSvcComponentEOException(errorMsg);
      }

      SvcComponentInterface component = null;

      try {
         // Any failure in loading the class, creating it through its no-argument constructor or
         // casting it to SvcComponentInterface is reported as one wrapped exception.
         Class classObj = Class.forName(getComponentClassName());
         component = (SvcComponentInterface) classObj.newInstance();
      } catch (Exception e) {
         errorMsg = "Could not instantiate component -> " + e;
         throw new GenericSvcComponentEOException(errorMsg);
      }

      // Parameter values are handed to the component as Properties; this line requires the
      // parameter values view object to be set.
      Properties parameters = getParamValsVO().toProperties(null);
      WorkflowContext context = null;

      try {
         context = new WorkflowContext(conn);
      } catch (ContextFactoryException e) {
         throw new GenericSvcComponentEOException(e.toString());
      }

      // The component returns messages keyed by parameter; a null or empty result means the values
      // are acceptable, anything else is thrown with the messages attached.
      Properties keyedUserMsgs = component.performValidateParameterValues(context, parameters);

      if ((keyedUserMsgs != null) && (keyedUserMsgs.size() != 0))
         throw new GenericSvcComponentEOException(keyedUserMsgs);
   }

   private boolean doesComponentNameAlreadyExist(Connection conn)
      throws GenericSvcComponentEOException
   {
      String errorMsg = null;
      PreparedStatement ps = null;
      ResultSet rs = null;
      String query = null;

      // Reuses the full view select with a name filter limited to one row, so only the first match
      // is compared by id.
      query = SELECT_STMT + WHERE_CLAUSE_COMPONENT_NAME_EXISTS;

      try {
         ps = conn.prepareStatement(query);
         ps.setString(1, mComponentName);
         rs = ps.executeQuery();

         if (rs.next()) {
            // A match whose id equals this entity's own id is the current component, which counts
            // as no conflict.
            if (rs.getInt("component_id") == getComponentId())
               // This is an update scenario. So it is ok if a component already exists
               // with the same name.
               return false;
            else
               return true;
         } else {
            return false;
         }
      } catch (SQLException e) {
         errorMsg = "Failure to executeQuery() or read ResultSet.  Query was: " + query + " -> " + e;
         throw new GenericSvcComponentEOException(errorMsg);
      } finally {
         try {
            if (rs != null)
               rs.close();
            // The result set is closed before its statement; both closes share one try, so a
            // failure closing the result set skips closing the statement.
            if (ps != null)
               ps.close();
         } catch (SQLException e) {}
      }
   }

   /**
    * Public and static so callers can ask the package whether an operation is allowed for any
    * component id without loading it. A nonzero return code at position 3 becomes an exception
    * with the error text from position 4, or a fixed message when that text is null.
    */
   public static void validateOperation(Connection conn, int componentId, String operation)
      throws GenericSvcComponentEOException
   {
      CallableStatement cs = null;
      String currentStmt = null;
      String errorMsg = null;

      try {
         currentStmt = VALIDATE_OPERATION_STMT;
         cs = conn.prepareCall(currentStmt);

         cs.setInt(1, componentId);
         cs.setString(2, operation);
         cs.registerOutParameter(3, Types.INTEGER);
         cs.registerOutParameter(4, Types.VARCHAR);

         // execute is used here instead of executeUpdate, since only the OUT parameters are read
         // afterwards.
         cs.execute();

         if (cs.getInt(3) != 0) {
            String errorDesc = cs.getString(4);
            if (errorDesc == null) {
               errorMsg = "Error code indicated failure, but no error description was provided";
               throw new GenericSvcComponentEOException(errorMsg);
            }
            throw new GenericSvcComponentEOException(errorDesc);
         }
      } catch (SQLException e) {
         errorMsg = "Failure to execute().  Statement was: " + currentStmt + " -> " + e;
         throw new GenericSvcComponentEOException(errorMsg);
      } finally {
         try {
            if (cs != null)
               cs.close();
         } catch (SQLException e) {}
      }
   }

}
