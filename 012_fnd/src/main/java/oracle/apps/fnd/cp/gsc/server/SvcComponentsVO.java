/*
 * Loads lists of service components, each row read into a new SvcComponentEO. Each method builds
 * its query from SvcComponentEO.SELECT_STMT plus a WHERE clause chosen by a filter type, binds the
 * parameters, and replaces the inherited EO list with the rows read. retrieveList filters on one
 * column by case-insensitive substring and sorts by component type display name, then component
 * name. retrieveListForContainer returns only stopped components of one container that have a
 * given startup mode. An unknown filter type throws before any statement is prepared, and the
 * statement and result set are closed in a finally block.
 */
package oracle.apps.fnd.cp.gsc.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.apps.fnd.common.VersionInfo;

public class SvcComponentsVO extends GenericSvcComponentVO
{
  /**
   * Holds RCS Id (CVS Id) for this file.
   *
   * @rep:scope public
   **/
  public static final String RCS_ID = "$Header: SvcComponentsVO.java 120.2 2005/10/19 05:06:47 jdoe ship $";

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


  /*=======================================================================*/
  /*--------------------------   FILTER TYPE constants  ---------------------*/
  /*=======================================================================*/
  public static final int FILTER_TYPE_NONE =
    100;
  /**
   * Each FILTER_TYPE value from 101 to 105 selects the matching WHERE_CLAUSE constant in
   * retrieveList, while FILTER_TYPE_NONE (100) adds no WHERE clause at all.
   */
  public static final int FILTER_TYPE_COMPONENT_NAME =
    101;
  public static final int FILTER_TYPE_COMPONENT_STATUS_DISPLAY_NAME =
    102;
  public static final int FILTER_TYPE_COMPONENT_TYPE_DISPLAY_NAME =
    103;
  public static final int FILTER_TYPE_COMPONENT_TYPE =
    104;
  public static final int FILTER_TYPE_STARTUP_MODE =
    105;    
  
  /**
   * Each of these clauses has one placeholder, and UPPER on both sides makes the LIKE match
   * case-insensitive, so a bound "%mgr%" matches a component named "Workflow MGR Service".
   */
  static final String WHERE_CLAUSE_COMPONENT_NAME =
    "WHERE     UPPER(component_name) like UPPER(:1) ";
  static final String WHERE_CLAUSE_COMPONENT_STATUS_DISPLAY_NAME =
    "WHERE     UPPER(component_status_display_name) like UPPER(:1) ";
  static final String WHERE_CLAUSE_COMPONENT_TYPE_DISPLAY_NAME =
    "WHERE     UPPER(component_type_display_name) like UPPER(:1) ";
  static final String WHERE_CLAUSE_COMPONENT_TYPE =
    "WHERE     UPPER(component_type) like UPPER(:1) ";
  static final String WHERE_CLAUSE_STARTUP_MODE =
    "WHERE     UPPER(startup_mode) like UPPER(:1) ";
     
    /**
     * retrieveList appends this to every query it builds, but retrieveListForContainer does not,
     * so container results come back in no set order.
     */
    static final String ORDER_BY_CLAUSE =
    "ORDER BY  component_type_display_name, component_name";           

  /**
   * This is the only filter type retrieveListForContainer accepts, and it is a separate range from
   * the 100-series FILTER_TYPE values.
   */
  public static final int CONTAINER_FILTER_TYPE_STARTUP_MODE =
    200;
    
  /**
   * The five placeholders are bound in order: startup mode, the two stopped statuses, container
   * type, and the container name, which is compared with concurrent_queue_name.
   */
  static final String GSM_CONTAINER_WHERE_CLAUSE_STARTUP_MODE =
    "WHERE startup_mode = :1  AND (component_status = :2       OR       component_status = :3      )  AND ( " +
    "     (container_type = :4 AND concurrent_queue_name = :5)" +
    "      )";

	
  /**
   * Uses the same bind order as the GSM clause, but the container name is compared with
   * standalone_container_name. It is chosen only when containerType equals "SERV".
   */
  static final String SERV_CONTAINER_WHERE_CLAUSE_STARTUP_MODE =
    "WHERE startup_mode = :1  AND (component_status = :2       OR       component_status = :3      )  AND ( " +
    "     (container_type = :4 AND standalone_container_name = :5)" +
    "      )";

  
  /*============================================================================*/
  /*----------------------------- Constructor and Private Data -----------------*/
  /*============================================================================*/

  public SvcComponentsVO()
  {
    super();
    // Registers the EO class, select statement and sort order with the generic base class, while
    // both retrieve methods here build their full query text themselves.
    this.setEOClass( SvcComponentEO.class );
    this.setSelectStmt(SvcComponentEO.SELECT_STMT);
    this.setOrderByClause(ORDER_BY_CLAUSE);
  }


  /*========================================================================*/
  /*----------------------------- Public Methods ---------------------------*/
  /*========================================================================*/


  /**
   * Retrieve the stopped components of a container that have the given
   * startup mode.
   *
   * @param conn a database connection
   * @param containerType the container type ("SERV" or a GSM type)
   * @param containerName the container name
   * @param containerFilterType the filter type, CONTAINER_FILTER_TYPE_STARTUP_MODE
   * @param filterValue the startup mode
   * @exception GenericSvcComponentEOException if fails
   **/
    public void retrieveListForContainer(Connection conn, String containerType,
                              String containerName, int containerFilterType, String filterValue)
      throws GenericSvcComponentEOException
    {
      String errorMsg=null;
      PreparedStatement ps = null;
      ResultSet rs = null;
      String query = null;
      
      if(containerFilterType == CONTAINER_FILTER_TYPE_STARTUP_MODE )
      {
        // containerType must be non-null here because equals is called on it. Any value other than
        // "SERV" takes the GSM clause.
        if(containerType.equals("SERV"))
        {
        	query = SvcComponentEO.SELECT_STMT + SERV_CONTAINER_WHERE_CLAUSE_STARTUP_MODE;
        }
				else
   	 		{
        	query = SvcComponentEO.SELECT_STMT + GSM_CONTAINER_WHERE_CLAUSE_STARTUP_MODE;
  		  }
      }
      else
      {
        errorMsg = "Invalid filterType passed.";
        throw new GenericSvcComponentEOException(errorMsg);
      }
        
          
      // Perform safe raw jdbc...
      
      try
      {
        ps = conn.prepareStatement(query);
        // The statuses are fixed to STOPPED and STOPPED_ERROR, so components in any other status
        // are never returned.
        ps.setString(1, filterValue);
        ps.setString(2, "STOPPED");
        ps.setString(3, "STOPPED_ERROR");
        ps.setString(4, containerType);
        ps.setString(5, containerName);
        
        
        rs = ps.executeQuery();


        // The list is replaced only after executeQuery succeeds, so a failed query leaves the
        // previous list in place. Each row fills its own fresh SvcComponentEO.
        this.setEOs(new ArrayList());
        // Read the resultset 
        SvcComponentEO eo = null;
        while(rs.next() == true)
        {
          eo = new SvcComponentEO();
          eo.populateEOUsingResultSet(eo, rs);
          this.getEOs().add(eo);
        }
      }
      catch (SQLException e)
      {
        // The SQL failure and the full query text are folded into the message of the checked
        // exception this class declares.
        errorMsg = "Failure to executeQuery() or read ResultSet.  Query was: " +
         query + " -> " + e;
      throw new GenericSvcComponentEOException(errorMsg);
      }
      finally
      {
        // Close failures are swallowed so they cannot replace the result or an exception already
        // thrown from the try block. The result set is closed before its statement.
        try
        {
          if (rs != null)
          {
            rs.close();
          }
          
          if (ps != null)
          {
            ps.close();
          }
        }
        catch (SQLException ignore) {}
      }        
        
    }    
  /**
   * Retrieve a list of components based on partial or matched strings/ids
   *
   * @param conn a database connection
   * @param filterType the filter type (one of the FILTER_TYPE constants)
   * @param filterValue the partial value to match
   * @exception GenericSvcComponentEOException if fails
   *
   * @rep:scope private
   **/
  public void retrieveList(Connection conn, int filterType, String filterValue)
      throws GenericSvcComponentEOException
    {
      String errorMsg;
      PreparedStatement ps = null;
      ResultSet rs = null;
      String query = null;
      
      // Each branch maps one filter type to its WHERE clause. Every query ends with
      // ORDER_BY_CLAUSE.
      if(filterType == FILTER_TYPE_NONE )
      {
        query = SvcComponentEO.SELECT_STMT + ORDER_BY_CLAUSE;
      }
      else if(filterType == FILTER_TYPE_COMPONENT_NAME )
      {
        query = SvcComponentEO.SELECT_STMT + 
                WHERE_CLAUSE_COMPONENT_NAME + ORDER_BY_CLAUSE;
      }
      else if(filterType == FILTER_TYPE_COMPONENT_STATUS_DISPLAY_NAME )
      {
        query = SvcComponentEO.SELECT_STMT + 
                WHERE_CLAUSE_COMPONENT_STATUS_DISPLAY_NAME + ORDER_BY_CLAUSE;
      }
      else if(filterType == FILTER_TYPE_COMPONENT_TYPE_DISPLAY_NAME )
      {
        query = SvcComponentEO.SELECT_STMT + 
                WHERE_CLAUSE_COMPONENT_TYPE_DISPLAY_NAME + ORDER_BY_CLAUSE;
      }
      else if(filterType == FILTER_TYPE_COMPONENT_TYPE )
      {
        query = SvcComponentEO.SELECT_STMT + 
                WHERE_CLAUSE_COMPONENT_TYPE + ORDER_BY_CLAUSE;
      }
      else if(filterType == FILTER_TYPE_STARTUP_MODE )
      {
        query = SvcComponentEO.SELECT_STMT +
                WHERE_CLAUSE_STARTUP_MODE + ORDER_BY_CLAUSE ;
      }
      else
      {
        errorMsg = "Invalid filterType passed.";
        throw new GenericSvcComponentEOException(errorMsg);
      }
        
          
      // Perform safe raw jdbc...
      
      try
      {
        ps = conn.prepareStatement(query);
        
        // The FILTER_TYPE_NONE query has no placeholder, so nothing is bound for it. A null
        // filterValue binds "%", which matches every non-null column value. Otherwise the value is
        // wrapped, so "RUN" becomes "%RUN%".
        if(filterType != FILTER_TYPE_NONE )
        {
          if(filterValue == null)
          {
            ps.setString(1, "%");
          }
          else
          {
            ps.setString(1, "%" + filterValue +"%");
          }
        }
        
        rs = ps.executeQuery();


        // As in retrieveListForContainer, the previous list survives a failed query, and the new
        // list holds one SvcComponentEO per row in ORDER_BY_CLAUSE order.
        this.setEOs(new ArrayList());
        // Read the resultset 
        SvcComponentEO eo = null;
        while(rs.next() == true)
        {
          eo = new SvcComponentEO();
          eo.populateEOUsingResultSet(eo, rs);
          this.getEOs().add(eo);
        }
      }
      catch (SQLException e)
      {
        errorMsg = "Failure to executeQuery() or read ResultSet.  Query was: " +
         query + " -> " + e;
      throw new GenericSvcComponentEOException(errorMsg);
      }
      finally
      {
        // The same cleanup as the container query: both resources are closed when they exist, and
        // a SQLException during close is ignored.
        try
        {
          if (rs != null)
          {
            rs.close();
          }
          
          if (ps != null)
          {
            ps.close();
          }
        }
        catch (SQLException ignore) {}
      }        
        
    }



};
