package oracle.apps.fnd.cp.gsc.server;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleResultSet;
import oracle.sql.DATE;

/**
 * This class extends the GenericSvcComponentEO base class. The class represents
 * one event request record. It is an OA Framework entity object. This
 * implementation of the class is specific to History Events since the
 * history table does not contain or use event frequency.  
 *
 * The fields in the entity object correspond to each of the 
 * individual columns in the FND_SVC_COMP_REQUESTS_H_V view.
 *
 * @see GenericSvcComponentEO
 * @see SvcComponentRequestEO
 *
 * @rep:scope private
 * @rep:product fnd
 * @rep:displayname Service Component Request History Entity Object
 * @rep:catagory BUSINESS_ENTITY FND_SVC_COMPONENT_REQUESTS_H
 **/
public final class SvcComponentRequestHistoryEO extends GenericSvcComponentEO
{
  /**
   * Holds RCS Id (CVS Id) for this file.
   *
   * @rep:scope public
   **/
  public static final String RCS_ID = "$Header: SvcComponentRequestHistoryEO.java 120.2.12010000.2 2010/05/07 10:09:02 asmith ship $";

  /**
   * Register this file's version info with the framework.  Adds this file's
   * RCS name and RCS version number to the static version Info
   * store for display on a web page.
   *
   * @rep:scope public
   * @see oracle.apps.fnd.common.VersionInfo
   **/
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.gsc.server");


  /**
   * Column list that populateEOUsingResultSet reads by name, so any column added or renamed here
   * must change there too. The history list reuses it, and the trailing space lets a WHERE or
   * ORDER BY clause be appended directly.
   */
  static final String SELECT_STMT =
      "SELECT  completion_date, component_id, component_name, component_status, component_type, container_name, container_type, created_by, event_name, event_params, object_version_number, request_history_id, request_status, requested_by_user FROM  fnd_svc_comp_requests_h_v ";

    /**
     * Targets the base history table rather than the _v view. It is only registered by the history
     * list, whose deleteList does nothing.
     */
    static final String DELETE_STMT =
      "DELETE FROM  fnd_svc_comp_requests_h ";

  /**
   * One positional bind, the request history id, which is this entity's primary key.
   */
  private static final String WHERE_CLAUSE =
      "WHERE     request_history_id = :1 ";

  
  /**
   * Named-parameter PL/SQL call taking the history id as its only bind. It is registered with the
   * base class, but the delete override in this class does not use it.
   */
  private static final String DELETE_CALLABLE_STMT =
      "{ CALL   FND_SVC_COMP_REQUESTS_H_PKG.DELETE_ROW  (  x_request_history_id => :1  )}";
      
             /**
              * Completion date stays null until set or populated from a row.
              */
             private Date mCompletionDate;
             /**
              * Starts at UNINITIALIZED_INT so an id never set can be told from one that was read.
              * The request history id is not a field here; it is kept as the base-class primary
              * key.
              */
             private int mComponentId = UNINITIALIZED_INT;
             private String mComponentStatus;
             private String mComponentName;
             private String mComponentType;
             private String mContainerName;
             private String mContainerType;
             private String mEventName;
             private String mEventParams;
             private String mRequestStatus;
             private String mRequestedByUser;
             
   
    /**
     * Registers the select, key filter and delete call the base class uses for this entity.
     */
    public SvcComponentRequestHistoryEO()
    {
      super();
      setSelectStmt(SvcComponentRequestHistoryEO.SELECT_STMT);
      setWhereClause(SvcComponentRequestHistoryEO.WHERE_CLAUSE);
      setDeleteCallableStmt(DELETE_CALLABLE_STMT);

    }


  /**
   * Returns the attribute values of the object as a string.
   * Added for debugging purposes.
   *
   * @rep:scope public
   **/
  public final String toString()
  {
    // The history id comes from getRequestHistoryId, so an unset key prints as UNINITIALIZED_INT
    // rather than null.
    String DELIMITER = ",";
    StringBuffer strBuff = new StringBuffer()
      .append("SvcComponentRequestHistoryEO ")
      .append("{")
      .append("mCompletionDate=" + this.mCompletionDate)
	  .append(DELIMITER)
	  .append("mComponentId=" + this.mComponentId)
	  .append(DELIMITER)      
	  .append("mComponentStatus=" + this.mComponentStatus)
	  .append(DELIMITER)      
      .append("mComponentName=" + this.mComponentName)
	  .append(DELIMITER)
	  .append("mComponentType=" + this.mComponentType)
	  .append(DELIMITER)      
	  .append("mContainerName=" + this.mContainerName)
	  .append(DELIMITER)
	  .append("mContainerType=" + this.mContainerType)
	  .append(DELIMITER)      
	  .append("mEventName=" + this.mEventName)
	  .append(DELIMITER)      
	  .append("mEventParams=" + this.mEventParams)
	  .append(DELIMITER)
	  .append("mRequestHistoryId=" + getRequestHistoryId())
	  .append(DELIMITER)     
	  .append("mRequestStatus=" + this.mRequestStatus)
	  .append(DELIMITER)
	  .append("mRequestedByUser=" + this.mRequestedByUser)
      .append("}");
      
    return strBuff.toString();
  }




  /**
   * Does nothing because this entity object represents
   * records from the history table.
   *
   * @see GenericSvcComponentEO#insert
   *
   * @rep:scope public
   **/
  public void insert(Connection conn)
   throws GenericSvcComponentEOException
  {
     // History rows are read-only through this object. Calling insert leaves the database
     // untouched and throws nothing.
     return;
  }

  /**
   * Does nothing because this entity object represents
   * records from the history table.
   *
   * @see GenericSvcComponentEO#update
   * @rep:scope private
   **/
  public void update(Connection conn)
   throws GenericSvcComponentEOException
  {
     // Same as insert: no statement runs and nothing is thrown.
     return;
  }
  
      
  /**
   * Does nothing because this entity object represents
   * records from the history table.
   *
   * @see GenericSvcComponentEO#delete
   *
   * @rep:scope private
   **/
  public void delete(Connection conn)
   throws GenericSvcComponentEOException
  {
    // Nothing is deleted, even though a delete call was registered in the constructor.
    return;
  }    


  /**
   * Accesses the value of the component execution's date of completion.
   *
   * @return Date the completion date
   * @rep:scope public
   */
  public Date getCompletionDate()
  {
    return mCompletionDate;
  }

  /**
   * Sets the component execution's date of completion.
   *
   * @param value the completion date
   * @rep:scope public
   */
  public void setCompletionDate(Date value)
  {
    mCompletionDate = value;
  }
  
  
  
  /**
   * Accesses the value of the US key of the component for whom this request
   * was intended.
   *
   * @return int the component id
   * @rep:scope public
   */
  public int getComponentId()
  {
    return mComponentId;
  }

  /**
   * Sets the US key of the component for whom this request
   * is intended.
   *
   * @param value the component's id
   * @rep:scope public
   */
  public void setComponentId(int value)
  {
    mComponentId = value;
  }

  /**
   * Accesses the value of the status of the component for whom this request
   * was intended.
   *
   * @return String the component status
   * @rep:scope public
   */
  public String getComponentStatus()
  {
    return mComponentStatus;
  }

  /**
   * Sets the status of the component for whom this request
   * is intended.
   *
   * @param value the component's status
   * @rep:scope public
   */
  public void setComponentStatus(String value)
  {
    mComponentStatus = value;
  }
                            

  
  /**
   * Accesses the value of the name of the component to whom this request
   * was intended.
   *
   * @return String the component name
   * @rep:scope public
   */
  public String getComponentName()
  {
    return mComponentName;
  }

  /**
   * Sets the name of the component for whom this request
   * is intended.
   *
   * @param value the component's name
   * @rep:scope public
   */
  public void setComponentName(String value)
  {
    mComponentName = value;
  }



  /**
   * Accesses the value of the type of the component for whom this request
   * was intended.
   *
   * @return String the component type
   * @rep:scope public
   */
  public String getComponentType()
  {
    return mComponentType;
  }

  /**
   * Sets the type of the component for whom this request
   * is intended.
   *
   * @param value the name of the component's type
   * @rep:scope public
   */
  public void setComponentType(String value)
  {
    mComponentType = value;
  }



  /**
   * Accesses the value of the name of the container that
   * executed the request.
   *
   * @return String the container name
   * @rep:scope public
   */
  public String getContainerName()
  {
    return mContainerName;
  }

  /**
   * Sets the name of the container that executed the request.
   *
   * @param value the name of the container
   * @rep:scope public
   */
  public void setContainerName(String value)
  {
    mContainerName = value;
  }



  /**
   * Accesses the value of the type of the container that
   * executed the request.
   *
   * @return String the container type
   * @rep:scope public
   */
  public String getContainerType()
  {
    return mContainerType;
  }

  /**
   * Sets the type of the container that executed the request.
   *
   * @param value the type of the container
   * @rep:scope public
   */
  public void setContainerType(String value)
  {
    mContainerType = value;
  }


  /**
   * Accesses the value of the event name being requested.
   *
   * @return java.lang.String the event name
   * @rep:scope public
   */
  public String getEventName()
  {
    return mEventName;
  }


  /**
   * Sets the event name being requested.
   *
   * @param value the event name
   * @rep:scope public
   */
  public void setEventName(String value)
  {
    mEventName = value;
  }


  /**
   * Accesses the value of a string containing all the parameters
   * of the request.
   *
   * @return java.lang.String the event params
   * @rep:scope public
   */
  public String getEventParams()
  {
    return mEventParams;
  }


  /**
   * Sets the value of the event parameters
   *
   * @param value the event parameters
   * @rep:scope public
   */
  public void setEventParams(String value)
  {
    mEventParams = value;
  }


  

  /**
   * Accesses the unique id of this request.  This column
   * is the primary key for this entity.
   *
   * @return int this request's id
   * @rep:scope public
   */
  public int getRequestHistoryId()
  {
    // Before setRequestHistoryId or population the key is null. The sentinel is returned instead
    // of attempting the cast.
    if  ( getPrimaryKey() == null )
    {
      return UNINITIALIZED_INT;
    }
    else
    {
      // setRequestHistoryId always stores an Integer, so this cast holds as long as the key is set
      // only through it.
      return ((Integer)getPrimaryKey()).intValue();
    }
  }

  /**
   * Sets the unique id of this request
   *
   * @param value this request's id
   * @rep:scope public
   */
  public void setRequestHistoryId(int value)
  {
    // Boxed so that getRequestHistoryId can cast the stored key back to Integer.
    setPrimaryKey(new Integer(value));
  }


  /**
   * Accesses the value of a string that characterizes the status of
   * this request.
   *
   * @return java.lang.String the status of this request
   * @rep:scope public
   */
  public String getRequestStatus()
  {
    return mRequestStatus;
  }


  /**
   * Sets the value of the status of this request
   *
   * @param value the request status
   * @rep:scope public
   */
  public void setRequestStatus(String value)
  {
    mRequestStatus = value;
  }
  
  

  /** 
   * Accesses the value of the identifier of the user for
   * whom this request is being processed.
   *
   * @return java.lang.String the user name
   * @rep:scope public
   */
  public String getRequestedByUser()
  {
    return mRequestedByUser;
  }


  /**
   * Sets the value of the user name for whom this 
   * request is being processed.
   *
   * @param value the user name
   * @rep:scope public
   */
  public void setRequestedByUser(String value)
  {
    mRequestedByUser = value;
  }         
  
  
  /*========================================================================*/
  /*--------------------------- Protected methods --------------------------*/
  /*========================================================================*/

  /**
   * Prepares a callable statement for update.  Returns null as update
   * is not supported on this EO.
   *
   * @param conn the database connection
   * @exception SQLException if prepare fails
   **/
  protected CallableStatement prepareCallableStatementForUpdate(Connection conn)
    throws SQLException
  {
    /* do-nothing */
    return null;
  }


  /**
   * Prepares a callable statement for insert.  Returns null as insert
   * is not supported on this EO.
   *
   * @param conn the database connection
   * @exception SQLException if prepare fails
   **/
  protected CallableStatement prepareCallableStatementForInsert(Connection conn)
    throws SQLException
  {
    /* do-nothing */
    return null;
  }


  /**
   * Populates this entity object using results from database SELECT.  This
   * method is used during retrieval.
   *
   * @param eo the entity object
   * @param resultSet the OracleResultSet
   * @rep:param:type oracle.jdbc.OracleResultSet
   * @exception SQLException if populate fails
   **/
  protected void populateEOUsingResultSet(GenericSvcComponentEO eo, ResultSet resultSet)
    throws SQLException
  {
    // Cast to the type of the eo

    SvcComponentRequestHistoryEO requestHistoryEO =
      (SvcComponentRequestHistoryEO)eo;
      
    // Cast to the type of the result set
    OracleResultSet rs = (OracleResultSet)resultSet;    

   
   // The completion date is read through the driver's DATE type.
    DATE completionDate = rs.getDATE("completion_date");

    // dateValue yields a java.sql.Date, which is a java.util.Date, so it is stored directly.
    requestHistoryEO.setCompletionDate(completionDate == null ? null : completionDate.dateValue());    
    // JDBC getInt returns 0 for SQL NULL, so a null id becomes 0, not UNINITIALIZED_INT. The same
    // holds for the other int columns below.
    requestHistoryEO.setComponentId(rs.getInt("component_id"));
    requestHistoryEO.setComponentName(rs.getString("component_name"));
    requestHistoryEO.setComponentStatus(rs.getString("component_status"));
    requestHistoryEO.setComponentType(rs.getString("component_type"));
    requestHistoryEO.setContainerName(rs.getString("container_name"));
    requestHistoryEO.setContainerType(rs.getString("container_type"));
    // Stored through base-class setters, since these columns are common to all service component
    // entities.
    requestHistoryEO.setCreatedBy(rs.getInt("created_by"));
    requestHistoryEO.setEventName(rs.getString("event_name"));
    requestHistoryEO.setEventParams(rs.getString("event_params"));
    requestHistoryEO.setObjectVersionNumber(rs.getInt("object_version_number"));
    // The history id becomes the primary key, boxed as Integer.
    requestHistoryEO.setRequestHistoryId(rs.getInt("request_history_id"));
    requestHistoryEO.setRequestStatus(rs.getString("request_status"));
    requestHistoryEO.setRequestedByUser(rs.getString("requested_by_user")); 
  }


}
