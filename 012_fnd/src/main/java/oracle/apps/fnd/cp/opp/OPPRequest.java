/*
 * Holds one request's post-processing job as an OPPRequest message and loads what the job needs
 * from the database. A processing thread first calls updateRequestRunning and then
 * populateDetails, which loads ReqDetails and builds the list of RequestPostProcessor objects
 * through PostProcessorFactory; getActionIterator then hands those processors out. The detail
 * getters read from ReqDetails and return null or -1 until populateDetails has run. The two ISO
 * lookups turn the session's NLS language and territory into codes with a query on the given
 * connection.
 */
package oracle.apps.fnd.cp.opp;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Iterator;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.request.ReqDetails;
import oracle.apps.fnd.cp.request.ReqNotFoundException;
import oracle.apps.fnd.cp.util.CPLog;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;

/**
 * Represents the post-processing of a Java-based request
 * involving one or more post-processing actions
 */

public class OPPRequest extends OPPMessage
{
  //~ Instance fields .........................................................

  public long req_id;

  private ReqDetails _details;
  private ArrayList _actions;

  //~ Static fields/initializers ..............................................

  public static final String RCS_ID= "$Header: OPPRequest.java 120.1.12010000.4 2010/04/10 16:51:11 builduser ship $";
  public static final boolean RCS_ID_RECORDED=
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.opp");

  //~ Constructors ............................................................

  public OPPRequest(long id,String p, String pSender)
  {
    super();
    type=1;

    req_id=id;
    // params and sender are inherited message fields; sender is the destination that
    // OPPRequestThread uses for its reply messages.
    params=p;
    sender=pSender;
  }

  //~ Methods .................................................................

  public boolean updateRequestRunning(Connection conn,String processID)
  {
    // update actions table
    if (!updateActionsTable(conn,processID))
      return false;

    return true;
  }

  /**
   * Must run before getActionIterator, because the action list is created only here, and each call
   * replaces it. Details load first, so a ReqNotFoundException or SQLException stops the load
   * before any actions are built.
   */
  public void populateDetails(Connection conn)
    throws SQLException, ReqNotFoundException
  {
    // load request details
    populateRequestDetails(conn);
    // load actions lists
    _actions = new ArrayList();
    populateActionsList(conn);
  }
  
  /**
   * Yields only non-null processors, in the query's order; populateDetails must have run first.
   */
  public Iterator getActionIterator()
  {
    return _actions.iterator();
  }

  public String getOutfile()
  {
    // Every detail getter follows this guard, returning null for strings and -1 for ids until
    // _details is loaded.
    if (_details==null)
      return null;

    return _details.getGeneralInfo().getOutFileName();
  }

  public String getOutfileNode()
  {
    if (_details==null)
      return null;

    return _details.getGeneralInfo().getOutFileNode();
  }

  public String getProgramName()
  {
    if (_details==null)
      return null;

    return _details.getGeneralInfo().getProgName();
  }

  public int getProgAppId()
  {
    if (_details==null)
      return -1;

    return _details.getGeneralInfo().getProgAppId();
  }

  public String getUserName()
  {
    if (_details==null)
      return null;

    return _details.getUserInfo().getUserName();
  }

  public int getUserId()
  {
    if (_details==null)
      return -1;

    return _details.getUserInfo().getUserId();
  }

  public String getNlsNumericChar()
  {
    if (_details==null)
      return null;

    return _details.getSessInfo().getNlsNumChar();
  }

  public String getNlsLanguage()
  {
    if (_details==null)
      return null;

    return _details.getSessInfo().getNlsLanguage();
  }

  public String getNlsTerritory()
  {
    if (_details==null)
      return null;

    return _details.getSessInfo().getNlsTerritory();
  }

  /** getIsoNlsLanguage
   *  Converts the NLS language string to its ISO language code format.
   *  @parameters conn
   *   Connection to APPS database
   *  @return String, the ISO language string or null
   */
  public String getIsoNlsLanguage(Connection conn)
  {
    // Before populateDetails this binds null, which matches no row, so the result is null.
    String nlsLangCode = getNlsLanguage();
    String lQuery = "select ISO_LANGUAGE from FND_LANGUAGES " +
                    "where NLS_LANGUAGE = :1";
    PreparedStatement lStmt = null;    
    ResultSet rs = null;    
     
    if (conn != null)
    {
      try
      {
        lStmt = conn.prepareStatement(lQuery);    
        lStmt.setString(1, nlsLangCode);
        rs = lStmt.executeQuery();
        // Only the first matching row is used; no row, a null connection or a logged SQLException
        // all give null.
        if (rs.next())
        {
          return (rs.getString(1));    
        } else
        {
          rs.close();
          lStmt.close();
          return (null);    
        }
      } catch (SQLException e)
      {
        CPLog.logException(e);
        return (null);
      } finally
      {
        // The finally block runs after each return above, so the result set and statement are
        // closed on every path, including the success return.
        if (rs != null)
        {
          try {rs.close();} catch (Exception ignore){}  
        }
        if (lStmt != null)
        {
          try {lStmt.close();} catch (Exception ignore){}  
        }         
      }
    } else
    {
      return (null);
    }   
  }
 
 /** getIsoNlsTerritory
  *  Converts the NLS Territory string to its ISO territory code format.
  *  @parameters conn
  *   Connection to APPS database
  *  @return String, the ISO territory code string or null
  */
  public String getIsoNlsTerritory(Connection conn)
  {
    // Same pattern as getIsoNlsLanguage, mapping NLS_TERRITORY to TERRITORY_CODE; it returns null
    // for no connection, no row or a logged SQLException.
    String nlsTerrCode = getNlsTerritory();
    String lQuery = "select TERRITORY_CODE from FND_TERRITORIES " +
                    "where NLS_TERRITORY = :1";
    PreparedStatement lStmt = null;    
    ResultSet rs = null;    
     
    if (conn != null)
    {
      try
      {
        lStmt = conn.prepareCall(lQuery);    
        lStmt.setString(1, nlsTerrCode);
        rs = lStmt.executeQuery();
        if (rs.next())
        {
          return (rs.getString(1));    
        } else
        {
          rs.close();
          lStmt.close();
          return (null);    
        }
      } catch (SQLException e)
      {
        CPLog.logException(e);
        return (null);
      } finally
      {
        if (rs != null)
        {
          try {rs.close();} catch (Exception ignore){}  
        }
        if (lStmt != null)
        {
          try {lStmt.close();} catch (Exception ignore){}  
        }         
      }
    } else
    {
      return (null);
    }  
  }
  
  /* Private */

  private boolean updateActionsTable(Connection conn,String processID)
  {
    // Passes the request id and this process's id, which must be a numeric string because it is
    // bound as a long; the third, out parameter decides the result.
    String lQuery = "BEGIN FND_CP_OPP_REQ.update_actions_table(:1, :2, :3); END; ";
    OracleCallableStatement lStmt = null;
        
    if (conn != null)
    {
      try
      {
        lStmt = (OracleCallableStatement) conn.prepareCall(lQuery);
        lStmt.setLong(1, req_id);
        lStmt.setLong(2, Long.parseLong(processID));
        // The out value is a VARCHAR of at most one character, read back as a flag.
        lStmt.registerOutParameter(3, Types.VARCHAR, 0, 1);
        lStmt.execute();        
        // Only "Y" reports success; any other value makes updateRequestRunning return false, and
        // OPPRequestThread then releases its connection and stops without processing.
        if (lStmt.getString(3).equals("Y"))
            return (true);
        else
            return (false);
      } catch (SQLException e)
      {
        CPLog.logException(e);
        return (false);
      } finally
      {
        if (lStmt != null)
        {
          try {lStmt.close();} catch (Exception ignore){}  
        }  
      }    
    } else
    {
      return (false);
    }       
  }

  private void populateRequestDetails(Connection conn)
    throws SQLException, ReqNotFoundException
  {
    _details = new ReqDetails((int)req_id);
    _details.getDetails(conn);
  }

  private void populateActionsList(Connection conn)
    throws SQLException
  {
    // Rows with action_type below 6 are skipped. The decode gives type 6 the sort key 0, so types
    // 8, 6 and 7 run as 6, 7, 8, and within each type the rows are ordered by sequence.
    final String sql = 
        "select action_type, status_s_flag, status_w_flag, status_f_flag, arguments, " +
               "sequence, argument1, argument2, argument3, argument4, " +
               "argument5, argument6, argument7, argument8, argument9, " +
               "argument10 " +
          "from fnd_conc_pp_actions " +
         "where concurrent_request_id = :1 " +
           "and action_type >= 6 " +
         "order by decode(action_type, 6, 0, action_type), sequence";

    OraclePreparedStatement stmt = null;
    ResultSet rs = null;
    // Columns 1 to 6 are the fixed fields, and argument1 to argument10 are columns 7 to 16, so
    // column firstarg+i holds argument i+1.
    int firstarg = 7;

    try
    {
      stmt = (OraclePreparedStatement)conn.prepareStatement(sql);

      stmt.setLong(1,req_id);

      // Declares each column's type and maximum length before execution: one character for the
      // three status flags and up to 255 for the argument strings.
      stmt.defineColumnType(1,Types.INTEGER);
      stmt.defineColumnType(2,Types.VARCHAR,1);
      stmt.defineColumnType(3,Types.VARCHAR,1);
      stmt.defineColumnType(4,Types.VARCHAR,1);
      stmt.defineColumnType(5,Types.VARCHAR,255);
      stmt.defineColumnType(6,Types.INTEGER);

      for (int i=0; i<10; i++)
        stmt.defineColumnType(firstarg+i,Types.VARCHAR,255);

      rs = stmt.executeQuery();

      while (rs.next())
      {
        PostProcessingAction action = new PostProcessingAction();
        action.action_type = rs.getInt(1);
        // Each status column becomes a boolean that is true only for "Y".
        action.status_s_flag = rs.getString(2).equals("Y");
        action.status_w_flag = rs.getString(3).equals("Y");
        action.status_f_flag = rs.getString(4).equals("Y");
        action.arguments = rs.getString(5);
        action.sequence = rs.getInt(6);
        for (int i=0; i<10; i++)
          action.args[i] = rs.getString(firstarg+i);

        // Actions for which the factory returns null are logged and dropped, so the list holds
        // only processors that can run.
        RequestPostProcessor rpp = PostProcessorFactory.makePostProcessor (action);
        if (rpp!=null)
          _actions.add(rpp);
        else
          CPLog.log(CPLog.ERROR,
                    "Unable to post-process action type "+action.action_type+" for request "+req_id);
      }
    }
    finally
    {
      if (stmt!=null)
        try { stmt.close(); } catch(Exception e) { }
      if (rs!=null)
        try { rs.close(); } catch(Exception e) { }
    }
  }
}
