package oracle.apps.fnd.cp.gsc.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.ListIterator;
import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;

/** 
 * SvcComponentParamValsVO encapsulates an array of SvcComponentParamValEOs.
 *
 */
public class SvcComponentParamValsVO extends GenericSvcComponentVO 
{
  /** Static variable used to hold the version string. */ 
  public static final String RCS_ID = 
    "$Header: SvcComponentParamValsVO.java 120.1 2005/05/23 21:44:54 devuser ship $";
    
  /** Static variable used to hold the version string ID. */ 
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.gsc.server");

  /**
   * retrieveList accepts only FILTER_TYPE_ALLOW_RELOAD_FLAG, and FILTER_TYPE_NONE is rejected
   * there.
   */
  public static final int FILTER_TYPE_NONE = 100;  
  public static final int FILTER_TYPE_ALLOW_RELOAD_FLAG = 101;  

  /**
   * This clause is concatenated directly after SELECT_STMT and before ORDER_BY_CLAUSE, so the
   * trailing spaces matter. The result is "... fnd_svc_comp_param_vals_v WHERE      component_id =
   * :1  AND allow_reload_flag = :2 ORDER BY  required_flag, allow_reload_flag".
   */
  static final String WHERE_CLAUSE_ALLOW_RELOAD_FLAG = 
                               "WHERE"+
                               "      component_id = :1 "+
                               " AND allow_reload_flag = :2 ";
  
  /**
   * Rows sort by required_flag first. Under the allow-reload filter every row has the same
   * allow_reload_flag, so the second key has no effect there.
   */
  private static final String ORDER_BY_CLAUSE=  
      "ORDER BY"+
      "  required_flag, allow_reload_flag" ;
      
  /** 
   * This is the default constructor.
   * It assigns the EO class, the select and delete statements and the order by clause.
   */
  public SvcComponentParamValsVO()
  {
    super();
      
    setEOClass(SvcComponentParamValEO.class);
    setSelectStmt(SvcComponentParamValEO.SELECT_STMT) ;
    setDeleteStmt(SvcComponentParamValEO.DELETE_STMT) ;
    setOrderByClause(ORDER_BY_CLAUSE);
  }

  /**
   * DeleteList is disabled on this VO.
   * @param conn           The connection
   * @exception GenericSvcComponentEOException
   */
  public void deleteList(Connection conn)
    throws GenericSvcComponentEOException
  {
  } 

  /**
   * Converts this VO array to a properties object.
   * @return converted object
   */
  public Properties toProperties()
  {
    return toProperties(null);
  } 
  
  /**
   * Converts this VO array to a properties object.
   * Parameters without a value are stored as an empty string.
   * @param defaultProperties Default properties
   * @return converted object
   */
  public Properties toProperties(Properties defaultProperties)
  {
    Properties props = null;
    // Default properties are consulted by getProperty only when a name is missing; they are not
    // copied into props.
    if (defaultProperties != null)
      props = new Properties(defaultProperties);
    else
      props = new Properties();
      
    ArrayList paramValEOs = getEOs();
    ListIterator iterator = paramValEOs.listIterator();
    SvcComponentParamValEO eo = null;
    
    while (iterator.hasNext())
    {
      eo = (SvcComponentParamValEO)iterator.next(); 
      // Properties rejects null values and null keys, so a missing value becomes "". A null
      // parameter name would still throw NullPointerException. When two EOs share a name, the
      // later one in the list wins.
      if (eo.getParameterValue() == null)
        props.put(eo.getParameterName(), "" );
      else
        props.put(eo.getParameterName(), eo.getParameterValue() );
    }
    return props;
  }

  
  /** 
   * Retrieves the parameter values for the specified component.
   * Only FILTER_TYPE_ALLOW_RELOAD_FLAG is supported.
   * @param  conn                     The connection to be used. 
   * @param  componentId              The component id  
   * @param  filterType               The filter type  
   * @param  filterValue              The filter value
   * @exception GenericSvcComponentEOException
   */
  public void retrieveList(Connection conn, 
                           int componentId, 
                           int filterType, 
                           String filterValue)
    throws GenericSvcComponentEOException
  {
    String errorMsg = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    String query = null;
    
    if (filterType == FILTER_TYPE_ALLOW_RELOAD_FLAG)
    {
      query = SvcComponentParamValEO.SELECT_STMT + 
          SvcComponentParamValsVO.WHERE_CLAUSE_ALLOW_RELOAD_FLAG +
          SvcComponentParamValsVO.ORDER_BY_CLAUSE;
          
      try
      {
        ps = conn.prepareStatement(query);
        
        ps.setInt(1, componentId);
        // The filter uses "=", so a null filterValue matches no rows.
        ps.setString(2, filterValue);
        
        rs = ps.executeQuery();
        
        // The list is replaced only after the query succeeds. If reading rows fails part way, the
        // EOs added so far remain.
        setEOs(new ArrayList());
        SvcComponentParamValEO eo = null;
        
        while (rs.next())
        {
          eo = new SvcComponentParamValEO();
          eo.populateEOUsingResultSet(eo,rs);
          getEOs().add(eo);
        }  
      } 
      catch (SQLException e)
      {
        errorMsg = "Failure to executeQuery() or read ResultSet.  Query was: " + query + " -> " + e;
        throw new GenericSvcComponentEOException(errorMsg);
      }
      finally
      {
        try
        {
          // Close failures are ignored so that they do not replace an exception already thrown.
          // The result set is closed before its statement.
          if (rs != null) rs.close() ;
          if (ps != null) ps.close() ;
        }
        catch (SQLException e) {} 
      }   
    }
    else
    {
      errorMsg = "Invalid filterType passed.";
      throw new GenericSvcComponentEOException(errorMsg);   
    }
  }

}
