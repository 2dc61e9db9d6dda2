/*
 * Regenerates the XML schema text for flagged rows in two tables: service beans in
 * FND_IREP_CLASSES, then service documents in FND_OBJECTS. run(String) builds an AppsContext from
 * a dbc file, and runProgram does the same work for a concurrent request; both end in
 * run(AppsContext). That method loads the four statement fields for one table and calls scan(),
 * then switches the fields and isIRepClasses together and scans again. scan() selects flagged rows
 * and hands each one to writeSchema. writeSchema builds the schema with getSchema, writes it into
 * the locked CLOB and calls updateFlag, which clears the flag and raises a cache event, before
 * committing. Failures in a row set the shared hasErrors flag, and that flag decides the request's
 * completion status.
 */
package oracle.apps.fnd.rep.loader;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.request.CpContext;
import oracle.apps.fnd.cp.request.JavaConcurrentProgram;
import oracle.apps.fnd.cp.request.LogFile;
import oracle.apps.fnd.cp.request.ReqCompletion;
import oracle.apps.fnd.framework.OAApplicationModuleFactory;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.wf.bes.BusinessEvent;
import oracle.apps.fnd.wf.bes.BusinessEventException;
import oracle.sql.CLOB;
import oracle.svc.description.DataObjectDescription;
import oracle.svc.description.ServiceDescription;
import oracle.svc.description.ServiceDescriptionProvider;
import oracle.svc.xml.XMLUtil;

public class PostProc implements JavaConcurrentProgram
{
  public static final String RCS_ID=
    "$Header: PostProc.java 120.9 2005/12/22 10:36:27 devuser noship $";
  /**
   * Evaluated when the class is initialized, so the version string is recorded as soon as the
   * class loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.loader");
  
  private static String DBC_CONN_ERROR = "Failed to get connection with dbc file ";
  /**
   * scan reads these columns by position: column 1 is the name passed to getSchema and updateFlag,
   * and column 2 is the id bound into the lock and flag statements.
   */
  private static String IREP_SELECT_STMT =
    "SELECT IREP_NAME, CLASS_ID " +
      "FROM FND_IREP_CLASSES " +
      "WHERE CLASS_TYPE='SERVICEBEAN' AND IREP_LDR_PP_FLAG = 'Y'";
  
  /**
   * Locks the row so its CLOB can be written. With NOWAIT, a lock held by another session fails at
   * once with an SQLException, which writeSchema handles as a failure of that row only.
   */
  private static String IREP_SELECT_STMT_FORUPDATE =
    "SELECT XML_DESCRIPTION FROM FND_IREP_CLASSES WHERE CLASS_ID=:1 FOR UPDATE NOWAIT";
  
  /**
   * Runs before the select, and sets every flagged description to a single space. A row whose
   * schema cannot be built is left blank rather than keeping its old schema, and the column holds
   * a non-null CLOB that writeSchema can write through.
   */
  private static String IREP_INIT_DESC_STMT = 
    "UPDATE FND_IREP_CLASSES SET XML_DESCRIPTION=' ' WHERE CLASS_TYPE='SERVICEBEAN' AND IREP_LDR_PP_FLAG = 'Y'";
  
  /**
   * Clearing the flag removes the row from both the select and the blanking statement on later
   * runs.
   */
  private static String IREP_UPDATE_STMT = 
    "UPDATE FND_IREP_CLASSES SET IREP_LDR_PP_FLAG = NULL WHERE CLASS_ID=:1";

  /**
   * OBJ_NAME values may carry a "SERVICEDOCUMENT:" prefix; getSchema and updateFlag strip it
   * before use.
   */
  private static String FND_OBJECTS_SELECT_STMT =
    "SELECT OBJ_NAME, OBJECT_ID " +
      "FROM FND_OBJECTS " +
      "WHERE IREP_OBJECT_TYPE='SERVICEDOCUMENT' AND IREP_LDR_PP_FLAG = 'Y'";
  
  private static String FND_OBJECTS_SELECT_STMT_FORUPDATE =
    "SELECT IREP_XML_DESCRIPTION FROM FND_OBJECTS WHERE OBJECT_ID=:1 FOR UPDATE NOWAIT";
    
  private static String FND_OBJECTS_UPDATE_STMT = 
    "UPDATE FND_OBJECTS SET IREP_LDR_PP_FLAG = NULL WHERE OBJECT_ID=:1";

  private static String IREP_INIT_OBJECTS_DESC_STMT =
    "UPDATE FND_OBJECTS SET IREP_XML_DESCRIPTION=' ' WHERE IREP_OBJECT_TYPE='SERVICEDOCUMENT' AND IREP_LDR_PP_FLAG = 'Y'";
    
  /**
   * Set by run(AppsContext), or built lazily by getContext from dbcFile.
   */
  private AppsContext context;
  private String      dbcFile;
  
  /**
   * The statement set for the table being scanned, reassigned by run before each scan.
   */
  private String selectStmt;
  private String selectStmt4Update;
  private String updateStmt;
  private String initClobStmt;

  /**
   * Chooses between service and data object descriptions in getSchema, so it must change together
   * with the statement fields.
   */
  private boolean isIRepClasses = true;
  
  /**
   * Non-null only when started through runProgram. reqc stays null on the dbc path, so no
   * completion status is set there.
   */
  private LogFile logFile = null;
  private ReqCompletion reqc;
  protected Log log;
  
  /**
   * Only ever set to true, so a failure in the first scan still marks the whole run.
   */
  private boolean hasErrors = false;

  /**
   * dbcFile must be stored first, because getContext builds a context only when dbcFile is
   * non-null. If the context cannot be built, logException writes nothing, because it requires a
   * context.
   */
  public void run(String dbcFile)
  {
    try
    {
      this.dbcFile = dbcFile;
      context = getContext();
      log = context.getLog();
      run(context);
    } catch (Exception e) {
      logException("run", e);
    }
  }

  /**
   * logFile is assigned before the first writeLog so that BEGIN reaches the request log. This
   * method does not assign log, so the Apps log is used only if it is already set.
   */
  public void runProgram(CpContext cpContext)
  {
    logFile = cpContext.getLogFile();
    String tMethodName = "runProgram(CpContext)";
    writeLog(tMethodName, "BEGIN", Log.PROCEDURE);
    try
    {
        reqc = cpContext.getReqCompletion();
        run(cpContext);
    } finally
    {
        writeLog(tMethodName, "END", Log.PROCEDURE);
    }
  }

  /**
   * Each call returns a separate extra connection with auto-commit off, so scan and writeSchema
   * decide when to commit. It returns null on SQLException or when there is no context, and
   * callers turn null into a DBC_CONN_ERROR SQLException.
   */
  private Connection getConnection()
  {
    if (getContext() != null)
    {
        try
        {
            Connection connection = getContext().getExtraJDBCConnection();
            connection.setAutoCommit(false);
            return connection;
        } catch (SQLException e)
        {
            return null;
        }
    }
    return null;
  }

  /**
   * The file line puts msg1 before msg, so writeLog("scan()", "BEGIN", ...) writes "BEGIN scan()".
   * The file receives every level, while the Apps log is filtered by log.test.
   */
  private void writeLog(String msg, String msg1, int level)
  {
    if (logFile != null)
      logFile.write(msg1 + " " + msg + "\r\n", 0);
    if (log != null && log.test(this, level))
      log.write(msg, msg1, level);
  }

  private void logException(String methodName, Throwable e)
  {
    if (context != null)
      writeLog(methodName, e.toString(), Log.EXCEPTION);
  }

  /**
   * If the first scan cannot open its select connection, it throws before doing any work. The
   * second scan is then skipped and the completion status is 2.
   */
  private void run(AppsContext context)
  {
    String tMethodName = "run(AppsContext)";
    this.context = context;
    writeLog(tMethodName, "BEGIN", Log.PROCEDURE);

    try
    {
      selectStmt = IREP_SELECT_STMT;
      updateStmt = IREP_UPDATE_STMT;
      initClobStmt = IREP_INIT_DESC_STMT;
      selectStmt4Update = IREP_SELECT_STMT_FORUPDATE;
      
      scan();

      isIRepClasses = false;
      
      selectStmt = FND_OBJECTS_SELECT_STMT;
      updateStmt = FND_OBJECTS_UPDATE_STMT;
      initClobStmt = IREP_INIT_OBJECTS_DESC_STMT;
      selectStmt4Update = FND_OBJECTS_SELECT_STMT_FORUPDATE;
      
      scan();

      if (reqc != null)
      {
        if (hasErrors) {
          // 1 when any row failed, 0 when all rows succeeded, 2 below when the whole run threw.
          // Failures caught inside scan() set hasErrors and do not reach this catch.
          reqc.setCompletion(1, "");
        } else {
          reqc.setCompletion(0, "");
        }
      }
    } catch (Exception e)
    {
      logException(tMethodName, e);
      if (reqc != null)
      {
        reqc.setCompletion(2, "");
      }
    }

    writeLog(tMethodName, "END", Log.PROCEDURE);
  }

  /**
   * Returns the context already set by run(AppsContext) when there is one, and returns null when
   * there is neither a context nor a dbc file.
   */
  private AppsContext getContext()
  {
    if (context == null && dbcFile != null)
    {
      String tMethodName = "getContext()";
      writeLog(tMethodName, "BEGIN", Log.PROCEDURE);

      context = new AppsContext(dbcFile);
      context.getLog().write("Context initialized ", Log.EXCEPTION);
      
      writeLog(tMethodName, "END", Log.PROCEDURE);
    }
    return context;
  }
  
  /**
   * Creates a new root application module on each call; getSchema removes it in its finally block.
   */
  private OAApplicationModuleImpl getAM() {
    String schemaAM = "oracle.apps.fnd.framework.server.OAApplicationModule";

    writeLog("Retrieve schema with AM " + schemaAM, "\t", Log.STATEMENT);
    
    return (OAApplicationModuleImpl) OAApplicationModuleFactory.createRootOAApplicationModule(getContext(), schemaAM);
  }
  
  /**
   * Returns the generated schema, or null when no description is found for the name; null makes
   * writeSchema skip the row.
   */
  private String getSchema(String svcObjName) throws IOException, UnsupportedEncodingException {
    String tMethodName = "getSchema(String)";
    writeLog(tMethodName, "BEGIN", Log.PROCEDURE);
    
    OAApplicationModuleImpl am = getAM();
    try {
    // The transaction of the application module is used as the provider of descriptions.
    ServiceDescriptionProvider descProvider = (ServiceDescriptionProvider) am.getTransaction();
    // Drops everything up to the first colon: "SERVICEDOCUMENT:Foo" becomes "Foo". A name with no
    // colon is unchanged, because indexOf returns -1 and substring(0) is the whole name.
    svcObjName = svcObjName.substring(svcObjName.indexOf(":") + 1);
    Properties props = new Properties();
    props.put("ApplicationModule", am);
    
    // Get schema stream
    writeLog("Retrieve schema for " + svcObjName, "\t", Log.STATEMENT);
    
    ByteArrayOutputStream bao = null;
    
    if (isIRepClasses) {
      ServiceDescription svcObj = descProvider.getServiceDescription(svcObjName);
      if (svcObj != null) {
        bao = new ByteArrayOutputStream();
        XMLUtil.getInstance(props).createXMLSchema(bao, svcObj);
      } else {
        writeLog("Failed to get service description for " + svcObjName, "\t", Log.ERROR);
      }
    } else {
      DataObjectDescription sdoDesc = descProvider.getDataObjectDescription(svcObjName);
      if (sdoDesc != null) {
        bao = new ByteArrayOutputStream();
        XMLUtil.getInstance(props).createXMLSchema(bao, sdoDesc);
      } else {
        writeLog("Failed to get data object description for " + svcObjName, "\t", Log.ERROR);
      }
    }
    
    if (bao != null) {
      // Converts the bytes with the platform default charset.
      String xmlStr = bao.toString();
      bao.close();
      writeLog(tMethodName, "END", Log.PROCEDURE);
      return xmlStr;
    }
    
    writeLog(tMethodName, "END", Log.PROCEDURE);
    
    return null;
    } finally {
      am.remove();
    }
  }

  /**
   * Writes one row's schema on the update connection passed in by scan; the row's lock, CLOB write
   * and flag update all share that connection.
   */
  private void writeSchema(Connection myConn, String classId, String className) 
    throws IOException, SQLException {
    String tMethodName = "writeSchema(Connection , String , String )";
    writeLog(tMethodName, "BEGIN", Log.PROCEDURE);
    
    BufferedReader reader = null;
    Writer clobOutputStream = null;
    PreparedStatement cs = null;
    ResultSet rs = null;
    try
    {
      String schemaStr = getSchema(className);
      
      // Returns before touching the database and without setting hasErrors. The row keeps its
      // blank description and its 'Y' flag, so a later run retries it.
      if (schemaStr == null) {
        writeLog("Schema is not generated for " + className, "\t", Log.ERROR);
        return;
      }
      
      if (myConn == null)
      {
          throw new SQLException(DBC_CONN_ERROR);
      }
      
      // Locks the row so its CLOB can be written.
      cs = myConn.prepareStatement(selectStmt4Update);
      cs.setString(1, classId);
      cs.execute();
      rs = cs.getResultSet();

          while (rs.next())
          {
                CLOB valueClob = (CLOB) rs.getClob(1);
                reader = new BufferedReader(valueClob.characterStreamValue());
                clobOutputStream = valueClob.getCharacterOutputStream();
                
                // Writes from the start of the CLOB, replacing the single space set by scan.
                clobOutputStream.write(schemaStr);
                clobOutputStream.flush();
                
                // update load flag
                writeLog("Update load flag " + className, "\t", Log.STATEMENT);
                // The flag update runs in the same transaction as the CLOB write, so the commit
                // below saves both and a rollback undoes both.
                updateFlag(myConn, classId, className);
                
                writeLog("Wrote schema " + className, "\t", Log.STATEMENT);
          }
      
      myConn.commit(); // release clob lock
    } catch (SQLException e)
    {
      // Every failure here sets hasErrors and rolls back the row.
      hasErrors = true;
      if (myConn != null)
      {
          try
          {
              myConn.rollback();
          } catch (SQLException _e)
          {
          }
      }
      writeLog("Failed to generate schema for " + className, "\t", Log.ERROR);
      logException(tMethodName, e);
    } catch (Throwable t)
    {
      hasErrors = true;
      if (myConn != null)
      {
          try
          {
              myConn.rollback();
          } catch (SQLException _e)
          {
          }
      }
      writeLog("Failed to generate schema for " + className, "\t", Log.ERROR);
      logException(tMethodName, t);
    } finally
    {
      if (rs != null)
      {
          try
          {
            rs.close();
          } catch (Exception e)
          {
          }
      }
      if (cs != null)
      {
          try
          {
            cs.close();
          } catch (Exception e)
          {
          }
      }
      if (clobOutputStream != null)
      {
          clobOutputStream.close();
      }
      if (reader != null)
      {
          reader.close();
      }
      writeLog(tMethodName, "END", Log.PROCEDURE);
    }
  }

  /**
   * Clears the load flag for one row and raises the "oracle.apps.fnd.wf.ws.cache" event; neither
   * is committed here, because writeSchema commits after this returns.
   */
  private void updateFlag(Connection updateConnection, String id, String sbName)
    throws SQLException, BusinessEventException {
    String tMethodName = "updateFlag(Connection, String, String)";
    writeLog(tMethodName, "BEGIN", Log.PROCEDURE);

    PreparedStatement cs = null;
    
    try {
      // update load flag
      if (updateConnection == null || updateConnection.isClosed()) {
          writeLog("Connectoin is null or closed!", "\t", Log.ERROR);
          return;
      }

      cs = updateConnection.prepareStatement(updateStmt);
      cs.setString(1, id);
      cs.execute();
      cs.close();
      // Set to null so that the finally block does not close the statement a second time.
      cs = null;
      // The event key drops only this prefix: "SERVICEDOCUMENT:Foo" becomes "Foo", and class names
      // are used unchanged.
      if (sbName.startsWith("SERVICEDOCUMENT:"))
        sbName = sbName.substring(sbName.indexOf(":") + 1);
      
      writeLog("Updated IREP_LDR_PP_FLAG", "\t", Log.STATEMENT);

      BusinessEvent be = new BusinessEvent("oracle.apps.fnd.wf.ws.cache", sbName);
      be.setStringProperty("appshortname", "FND");
      
      try {
        writeLog("Raise event oracle.apps.fnd.wf.ws.cache " + sbName, "\t", Log.STATEMENT);
        
        // Raised through the connection that holds the flag update, which is still uncommitted.
        be.raise(updateConnection);
        
        writeLog("Raised oracle.apps.fnd.wf.ws.cache " + sbName, "\t", Log.STATEMENT);
      } catch (Throwable t) {
        hasErrors = true;
        writeLog("Failed to raise oracle.apps.fnd.wf.ws.cache " + sbName, "\t", Log.ERROR);
        writeLog("Schema is generated nevertheless!", "\t", Log.ERROR);
        writeLog("You might need to bounce the middle tier to refresh schema cache.", "\t", Log.ERROR);
      }
    } finally {
      try {
        if (cs != null) {
          cs.close();
        }
      } catch (Exception e) {}
      writeLog(tMethodName, "END", Log.PROCEDURE);
    }
  }

  /**
   * Processes one table using the current statement fields.
   */
  private void scan() throws SQLException
  {
    String tMethodName = "scan()";
    writeLog(tMethodName, "BEGIN", Log.PROCEDURE);
    writeLog(tMethodName, "open select connection", Log.STATEMENT);
    // Uses two connections, so the select cursor stays open while the update connection commits
    // once per row.
    Connection selectConnection = getConnection();
    Connection updateConnection = null;
    if (selectConnection == null)
    {
        throw new SQLException(DBC_CONN_ERROR);
    }
    PreparedStatement cs = null;
    ResultSet rs = null;
    try {

          // Init clob with empty string before the rows are processed
          writeLog("Scans table " + (isIRepClasses ? "FND_IREP_CLASSES" : "FND_OBJECTS"), "\t", Log.STATEMENT);
          java.sql.Statement st = selectConnection.createStatement();
          st.execute(initClobStmt);
          st.close();
          // Commits the blanking before the select runs, so the rows that were blanked are the
          // rows then selected.
          selectConnection.commit();
          
          cs = selectConnection.prepareStatement(selectStmt);
          cs.execute();
          
          rs = cs.getResultSet();
          
          writeLog(tMethodName, "open update connection", Log.STATEMENT);
          updateConnection = getConnection();
          if (updateConnection == null)
          {
              throw new SQLException(DBC_CONN_ERROR);
          }
          
          // writeSchema catches its own failures, so one bad row does not stop the loop.
          while (rs.next()) {
              String className = rs.getString(1);
              String classId = rs.getString(2);
              writeLog("Write schema " + className, "\t", Log.STATEMENT);
              writeSchema(updateConnection, classId, className);
          }
          
          rs.close();
          rs = null;
          cs.close();
          cs = null;
          writeLog(tMethodName, "select connection is closed now", Log.STATEMENT);
          // The select connection is released early and then set to null, so the finally block
          // does not release it again.
          context.releaseExtraJDBCConnection(selectConnection);
          selectConnection = null;

    } catch (Exception e)
    {
      // Failures in this block are not rethrown. Only the missing select connection above reaches
      // run's catch and completion status 2.
      hasErrors = true;
      logException(tMethodName, e);
    } finally
    {
        try
        {
          if (rs != null)
            rs.close();
          if (cs != null)
            cs.close();
          if (selectConnection != null)
          {
              writeLog(tMethodName, "select connection is closed now", Log.STATEMENT);
              context.releaseExtraJDBCConnection(selectConnection);
          }
          if (updateConnection != null)
          {
              writeLog(tMethodName, "update connection is closed now", Log.STATEMENT);
              context.releaseExtraJDBCConnection(updateConnection);
          }
        } catch (Exception e)
        {
        }
        
        writeLog(tMethodName, "END", Log.PROCEDURE);
    }
  }
}
