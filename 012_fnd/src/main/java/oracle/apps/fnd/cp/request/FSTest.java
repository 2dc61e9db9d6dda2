package oracle.apps.fnd.cp.request;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;

import oracle.apps.fnd.common.StackTrace;
import oracle.apps.fnd.cp.fileops.FNDFSFileInfo;
import oracle.apps.fnd.cp.util.CPException;
import oracle.apps.fnd.cp.util.CpUtil;
import oracle.apps.fnd.util.NameValueType;
import oracle.apps.fnd.util.ParameterList;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;

public class FSTest implements JavaConcurrentProgram
{
  public static final String RCS_ID = "$Header: FSTest.java 120.3 2005/09/26 07:34:21 devuser noship $";

  /*-
    ===========================================================================
    TO RUN
    =======

    This concurrent program requires 1 parameter, "RUN_MODE".  This specifies
    the type of test you wish to execute.  The other parameters will depend on
    the test mode.

    RUN_MODE may have the following values (and dependent parameters):

    FULL - Invoke every other available test mode.

    FILE - Retrieve a specific file on a specific node:
           FILE - an absolute path to the file to retrieve
           NODE - name of the node where the file resides

    RFILE - Retrieve a specific file on a specific node using RemoteFile:
            FILE - an absolute path to the file to retrieve
            NODE - name of the node where the file resides

    REQOUT - Retrieve the output file for a concurrent request:
             REQID - the request ID

    REQLOG - Retrieve the log file for a concurrent request:
             REQID - the request ID

    MGR - Retrieve the log file for a concurrent manager:
          MGRID - the concurrent process ID

    There is 1 other optional parameter: NO_DEBUG.

    NO_DEBUG - Set to "yes" to skip turning on FND_WEBFILE debugging.

    ===========================================================================
  */


  //=====================================================
  //
  //  CLASS VARIABLES
  //
  //=====================================================

  private CpContext   _ctx;              // The CP Context object
  private LogFile     _log;              // The log file for the program
  private OutFile     _out;              // The out file for the program
  private ReqCompletion _reqc;           // The request completion object
  private Connection  _conn;             // The database connection
  private int         _errCnt;           // Count of errors
  private int         _testCnt;          // Count of tests
  private Class       myClass = this.getClass();  // run-time reflection grab of the class

  // These are needed for FNDFS file transfer
  private String      _localFile;        // The name of the file to copy locally
  private String      _localNode;        // The name of the node for local file

  // Parameters
  private HashMap _params;


  //=====================================================
  //
  //  CONSTRUCTORS
  //
  //=====================================================

  public FSTest() throws ClassNotFoundException
  {
  }


  //=====================================================
  //
  //  CLASS METHODS
  //
  //=====================================================

  public void runProgram( CpContext pCpContext )
  {
    try
    {
      _ctx      = pCpContext;
      _log      = _ctx.getLogFile();
      _out      = _ctx.getOutFile();
      _reqc     = _ctx.getReqCompletion();
      _conn     = _ctx.getJDBCConnection();
      _errCnt   = 0;
      _testCnt  = 0;

      wrt( "== Begin RT program. ===================================================" );
      _out.writeln( "This is FSTest.java version: " + RCS_ID );

      // Get the name of the local node
      _localNode = (new CpUtil()).getLocalNode();
      _out.writeln("Local node is: " + _localNode);

      hashParameters();
      String testName = getParamByName( "RUN_MODE" );

      if (testName == null || testName.equals(""))
      { throw new CPException("Missing RUN_MODE parameter");
      }

      displayPackageVersions();

      // Now let's do what we came here to do!
      invokeTest( testName.toUpperCase() );

      // At this point all tests have run and we can set the program completion status
      if (_errCnt == 0)
      { wrt("\n== All tests completed normally.");
        _reqc.setCompletion(0,"");
      }
      else
      { wrt("\n== ERROR: "+_errCnt+" of "+_testCnt+" tests failed.");
        _reqc.setCompletion(1, _errCnt+" of "+_testCnt+" tests failed. See output for details.");
    }

      wrt( "== End RT program. =====================================================\n\n\n" );
    }
    catch (Throwable e)
    {  // Exception specific message
      wrt( "CAUGHT EXCEPTION: " + e.toString() );
      wrt( StackTrace.getStackTrace( e ) );

      _reqc.setCompletion(2, e.toString());
    }
  }

  //=====================================================
  //
  //  RUN WRAPPER METHODS
  //
  //=====================================================

  private void invokeTest( String testName )
          throws NoSuchMethodException,
                 IllegalAccessException,
                 InvocationTargetException
  {
     wrtTestBegin( testName );
     String test = "run" + testName + "Mode";

     // Use run-time reflection for my own class and call getDeclaredMethod
     // on myClass to return the correct test method.
     // Invoke that method passing null as the parameter - there are no parameters
     // and the return value is a Boolean indicating success.

     Boolean result =
       (Boolean) myClass.getDeclaredMethod( test, null ).invoke( this, null );

     wrtTestCompletion( testName, result.booleanValue() );
  }

  //=====================================================
  //
  //  TEST METHODS
  //
  //=====================================================

  protected boolean runFULLMode()
  {
    _out.writeln("-- Running all available tests");
    _testCnt = 0; // reset the test counter

    Method[] methods = myClass.getDeclaredMethods();
    for (int i = 0; i < methods.length; i++)
    {
       String m = methods[i].getName();
       if (m.compareTo("runFULLMode") != 0 && m.startsWith("run") && m.endsWith("Mode"))
       {
          try
          {
             String testName = m.substring(3, m.indexOf("Mode"));
             invokeTest( testName );
             _out.writeln("\n\n\n");
          }
          catch (Exception e)
          {
             wrt( "\nException running " + m + " test: " + e.toString() );
             wrt( StackTrace.getStackTrace( e ) );
             _errCnt++;
          }
       }
    }

    return true;
  }

  protected boolean runFILEMode()
  {
    boolean success = true;  // indicates success or failure

    try
    {
      String file = getParamByName("FILE");
      if (file == null || file.equals("")) { throw new CPException("Missing FILE parameter"); }

      String node = getParamByName("NODE");
      if (node == null || node.equals("")) { throw new CPException("Missing NODE parameter"); }

      String tmpdir = _ctx.getEnvStore().getEnv("APPLTMP");

      entry("Retrieving file: " + file);
      _out.writeln("   From node      : "+node);

      // Use the absolute path to the file and the node were it resides
      FNDFSFileInfo fInfo = new FNDFSFileInfo();
      fInfo.setFileType(12);
      fInfo.setSourceFileName(file);
      fInfo.setSourceNodeName(node);

      // Create a temp file to hold the downloaded file
      _localFile = (new CpUtil()).createTempFile("OF", ".tmp", tmpdir);
      entry("File will be copied to: "+_localFile+" on "+_localNode);

      File f = new File(_localFile);
      f.delete();

      // do the file transfer
      success = (retrieveFile(fInfo) == 0);

      if (f.exists())
      {
        entry("File transferred successfully.");

        if (tmpdir != null && isInsideDir(file, tmpdir))
        {
          BufferedReader r = new BufferedReader( new InputStreamReader( new FileInputStream(f) ) );
          try
          {
            entry("Displaying first 10 lines of the returned file:");
            dumpFileHead(r,10);
          }
          finally
          { r.close();
            f.delete();
          }
        }

        f.delete(); // delete the local file so we don't have so much junk lying around
      }
      else
      { entry("ERROR: Unable to transfer file successfully!");
        success = false;
      }
    }
    catch (Exception e)
    { wrt( "\nException running FILE test: " + e.toString() );
      wrt( StackTrace.getStackTrace( e ) );
      success = false;
    }

    return success;
  }

  protected boolean runRFILEMode()
  {
    // Use the RemoteFile class for file transfer

    boolean success = true;  // indicates success or failure

    try
    {
      String file = getParamByName("FILE");
      if (file == null || file.equals("")) { throw new CPException("Missing FILE parameter"); }

      String node = getParamByName("NODE");
      if (node == null || node.equals("")) { throw new CPException("Missing NODE parameter"); }

      entry("Retrieving file: " + file);
      _out.writeln("   From node      : "+node);

      // For logging purposes I want to set debug on right now.
      setFSDebug();

      entry("Calling RemoteFile.getFile()");

      // Specify the absolute path to the file and the node where it resides.
      RemoteFile rf = new RemoteFile(_ctx, node, file, null);

      File f = null;
      try
      {
        f = rf.getFile();
      }
      catch (FileAccessException fae)
      { wrt("\nFileAccessException thrown by RemoteFile: " + fae.toString());
      }

      if (f != null && f.exists())
      {
        entry("File transferred successfully.");

        String tmpdir = _ctx.getEnvStore().getEnv("APPLTMP");

        if (tmpdir != null && isInsideDir(file, tmpdir))
        {
          BufferedReader r = new BufferedReader( new InputStreamReader( new FileInputStream(f) ) );
          try
          {
            entry("Displaying first 10 lines of the returned file:");
            dumpFileHead(r,10);
          }
          finally
          { r.close();
          }
        }
      }
      else
      { entry("ERROR: Unable to transfer file successfully!");
        success = false;
      }

      // The URL used and the FNDFS error status is also available from RemoteFile.
      String url = rf.getURLUsed();
      if (url != null)
      {
        entry("URL used by RemoteFile: " + url);

        if (parseFNDFSError(rf.getFNDFSerror()) != 0) { success = false; }

        // Now print some useful stuff from the response headers received from FNDWRR.exe
        printFNDWRRLogfile(rf.getFNDWRRlogfile(), url);
        printFNDFSLogfile(rf.getFNDFSlogfile(), 12, node);
      }
    }
    catch (Exception e)
    { wrt( "\nException running RFILE test: " + e.toString() );
      wrt( StackTrace.getStackTrace( e ) );
      success = false;
    }

    return success;
  }

  protected boolean runREQOUTMode()
  {
    boolean success = true;  // indicates success or failure

    try
    {
      String reqid = getParamByName("REQID");
      if (reqid == null || reqid.equals("")) { throw new CPException("Missing REQID parameter"); }

      FNDFSFileInfo fInfo = new FNDFSFileInfo();
      fInfo.setFileType(4);
      fInfo.setID(new BigDecimal(reqid));

      entry("Retrieving output file for concurrent request "+reqid);

      // Get the node name for the out file
      String FNDFSnode = printFileName(reqid, "outfile");

      fInfo.setSourceNodeName(FNDFSnode);

      success = (retrieveFile(fInfo) == 0);
    }
    catch (Exception e)
    { wrt( "\nException running REQOUT test: " + e.toString() );
      wrt( StackTrace.getStackTrace( e ) );
      success = false;
    }

    return success;
  }

  protected boolean runREQLOGMode()
  {
    boolean success = true;  // indicates success or failure

    try
    {
      String reqid = getParamByName("REQID");
      if (reqid == null || reqid.equals("")) { throw new CPException("Missing REQID parameter"); }

      FNDFSFileInfo fInfo = new FNDFSFileInfo();
      fInfo.setFileType(3);
      fInfo.setID(new BigDecimal(reqid));

      entry("Retrieving log file for concurrent request "+reqid);

      // Get the node name for the log file
      String FNDFSnode = printFileName(reqid, "logfile");

      fInfo.setSourceNodeName(FNDFSnode);

      success = (retrieveFile(fInfo) == 0);
    }
    catch (Exception e)
    { wrt( "\nException running REQLOG test: " + e.toString() );
      wrt( StackTrace.getStackTrace( e ) );
      success = false;
    }

    return success;
  }

  protected boolean runMGRMode()
  {
    boolean success = true;  // indicates success or failure

    try
    {
      String mgrid = getParamByName("MGRID");
      if (mgrid == null || mgrid.equals("")) { throw new CPException("Missing MGRID parameter"); }

      FNDFSFileInfo fInfo = new FNDFSFileInfo();
      fInfo.setFileType(1);
      fInfo.setID(new BigDecimal(mgrid));

      entry("Retrieving log file for manager process "+mgrid);

      // Get the node name for the log file
      String FNDFSnode = printFileName(mgrid, "manager");

      fInfo.setSourceNodeName(FNDFSnode);

      success = (retrieveFile(fInfo) == 0);
    }
    catch (Exception e)
    { wrt( "\nException running MGR test: " + e.toString() );
      wrt( StackTrace.getStackTrace( e ) );
      success = false;
    }

    return success;
  }

  private int retrieveFile(FNDFSFileInfo fInfo) throws Exception
  {
    // - will call set_debug (unless NO_DEBUG is set)
    // - will call get_url
    // - will display the FND_FILE_TEMP values for the file
    // - will display response headers from FNDWRR.exe
    // - will display the first 25 lines from the returned file

    String FNDFSerror = null;
    String FNDFSlogfile = null;
    String FNDWRRlogfile = null;
    int returnVal = 0;

    setFSDebug();
    String urlstr = getFSURL(fInfo);

    if (urlstr == null || urlstr.equals(""))
    { throw new CPException("Unable to create a valid URL");
    }

    entry("Using URL: " + urlstr);

    // check and display values in FND_FILE_TEMP
    // get the file ID from the end of the URL
    String id = urlstr.substring(urlstr.lastIndexOf('=') + 1);
    printTableValues(id);

    entry("Making HTTP connection to FNDWRR.exe");
    URL url = new URL(urlstr);
    HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();

    // Get the response code and message so we can ck success\failure
    int responseCode = urlConn.getResponseCode();
    entry("Received response code "+responseCode+" from FNDWRR.");
    _out.writeln("   Response message: "+urlConn.getResponseMessage());

    // Get the headers so we can parse out the FNDFS information
    entry("All headers received from the server:");
    _out.writeln("--------------------------------------------");

    String headerName;
    String headerVal;
    int i = 1;  // Note, skipping the response line

    while ((headerName = urlConn.getHeaderFieldKey(i)) != null)
    {
      headerVal = urlConn.getHeaderField(i);
      _out.writeln(headerName + " : " + headerVal);
      i++;

      // The custom header is the significant return val.  Capture it.
      if (headerName.equals("FNDFS-Error")) { FNDFSerror = headerVal; }

      // Also note the custom header naming the FNDFS debug logfile
      if (headerName.equals("FNDFS-Logfile")) { FNDFSlogfile = headerVal; }

      // Also capture the name of the FNDWRR debug logfile
      if (headerName.equals("FNDWRR-Logfile")) { FNDWRRlogfile = headerVal; }
    }
    _out.writeln("--------------------------------------------\n");

    // Parse out the return value
    returnVal = parseFNDFSError(FNDFSerror);

    // Print some useful messages re: the debug logfiles
    printFNDWRRLogfile(FNDWRRlogfile, urlstr);
    printFNDFSLogfile(FNDFSlogfile, fInfo.getFileType(), fInfo.getSourceNodeName());

    // Do a more normal success check rather than relying on return code in custom header
    if (responseCode >= 200 && responseCode < 300)
    {
      // Display the file - a request output or log file only if the display permission check passes.
      if ((fInfo.getFileType() != 4 && fInfo.getFileType() != 3) || checkDisplayPermission())
      {
        BufferedReader r = new BufferedReader( new InputStreamReader( urlConn.getInputStream() ) );

        try
        {
          entry("Displaying first 25 lines returned by FNDWRR.exe:");
          dumpFileHead(r, 25);
        }
        finally
        { r.close();
        }
      }
    }
    else
    { returnVal = -1;
    }

    return returnVal;
  }

  private int parseFNDFSError(String FNDFSerror)
  {
    int returnVal = 0;

    if (FNDFSerror != null)
    {
      try
      {
        returnVal = Integer.parseInt(FNDFSerror);
        if (returnVal != 0)
        { entry("FNDFS returned error code: " + FNDFSerror);
        }
        else
        { entry("FNDFS returned SUCCESS");
        }
      }
      catch (NumberFormatException nfe)
      {
        entry("Received unusual FNDFS-Error header value: " + FNDFSerror);
        returnVal = -1;
      }
    }
    else
    {
      entry("FNDFS did not return an error code");
      returnVal = -1;
    }
    return returnVal;
  }

  private void printFNDWRRLogfile(String FNDWRRlogfile, String urlstr)
  {
    if (FNDWRRlogfile != null)
    {
      entry("The debug log for FNDWRR.exe is: " + FNDWRRlogfile);
      // This local node name is the name of the server node used in the URL.
      int start = urlstr.indexOf('/') + 2;      // advance past the "http://"
      int end = urlstr.indexOf('/', start);     // start after the http reference
      String FNDWRRnode = urlstr.substring(start, end);

      // The value could be like ap_node2:6000 or ap_node2.com:80
      start = FNDWRRnode.indexOf(':');          // find a port number
      if (start > 0) FNDWRRnode = FNDWRRnode.substring(0, start);  // strip off the port

      _out.writeln("   It is located on node: " + FNDWRRnode);
    }
    else
    { entry("FNDWRR did not create a debug logfile.");
    }
  }

  private void printFNDFSLogfile(String FNDFSlogfile, int fileType, String sourceNode)
  {
    if (FNDFSlogfile != null)
    {
      entry("The debug log for FNDFS is: " + FNDFSlogfile);
      if (fileType == 12)
      {
        _out.writeln("   It is located on node: " + _localNode);
        _out.writeln("   A third debug log file may also be involved in this transaction.\n" +
                                 "   FNDFS on the destination node ("+_localNode+") will contact\n" +
                                 "   FNDFS on the source node ("+sourceNode+"),\n" +
                                 "   which may also create a debug log file.\n" +
                                 "   If so, this file name will be listed in " + FNDFSlogfile);
      }
      else
      { _out.writeln("   It is located on node: "+sourceNode);
      }
    }
    else
    { entry("FNDFS did not create a debug logfile.");
    }
  }

  private void setFSDebug() throws SQLException
  {
    // Turn debugging on
    String dbg = getParamByName("NO_DEBUG");
    if (dbg != null && dbg.equalsIgnoreCase("YES"))
    { return;
    }

    entry("Calling FND_WEBFILE.SET_DEBUG");

    OracleCallableStatement stmt = null;

    try
    {
      stmt = (OracleCallableStatement) _conn.prepareCall("BEGIN FND_WEBFILE.SET_DEBUG(TRUE); END;");
      stmt.execute();
    }
    finally
    { if (stmt != null) stmt.close();
    }
  }

  private String getFSURL(FNDFSFileInfo fInfo) throws SQLException
  {
    entry("Calling FND_WEBFILE.GET_URL");

    OracleCallableStatement stmt = null;

    try
    {
      stmt = (OracleCallableStatement) _conn.prepareCall("BEGIN :1 := FND_WEBFILE.GET_URL(:2,:3,:4,:5,:6,:7,:8,:9,:10,:11,:12); END;");
      stmt.setInt(2, fInfo.getFileType());
      stmt.setBigDecimal(3, fInfo.getID());
      stmt.setString(4, fInfo.getGwyUID());
      stmt.setString(5, fInfo.getTwoTask());
      stmt.setInt(6, 5);
      stmt.setString(7, fInfo.getSourceFileName());
      stmt.setString(8, fInfo.getSourceNodeName());
      stmt.setString(9, _localFile);    // use class-level value
      stmt.setString(10,_localNode);    // use class-level value

      BigInteger num = fInfo.getPageNumber();
      if (num == null)
      { stmt.setNull(11, Types.INTEGER);
      }
      else
      { stmt.setInt(11, num.intValue());
      }

      num = fInfo.getLength();
      if (num == null)
      { stmt.setNull(12, Types.INTEGER);
      }
      else
      { stmt.setInt(12, num.intValue());
      }

      stmt.registerOutParameter(1, Types.VARCHAR, 0, 512);
      stmt.executeQuery();
      String url = stmt.getString(1);

      if (url == null || url.equals(""))
      {
        wrt("Error calling FND_WEBFILE.GET_URL:");
        wrt(CpUtil.retrievePLSQLError(_conn));
      }

      return url;
    }
    finally
    { if (stmt != null) stmt.close();
    }
  }

  private void printTableValues(String id) throws SQLException
  {
    entry("Values stored in FND_FILE_TEMP for this request:");

    OraclePreparedStatement stmt = null;
    ResultSet rs = null;
    String sql = "select file_id, filename, node_name, " +
                 "mime_type, transfer_mode, request_id, " +
                 "to_char(expires, 'DD-MON-RR HH24:MI:SS'), file_size, " +
                 "destination_node, destination_file, transfer_type, " +
                 "native_client_encoding, page_number, page_size, enable_logging " +
                 "from fnd_file_temp where file_id = :1";

    try
    {
      stmt = (OraclePreparedStatement) _conn.prepareStatement(sql);
      stmt.setString(1, id);
      stmt.defineColumnType(1, Types.VARCHAR, 32);
      stmt.defineColumnType(2, Types.VARCHAR, 254);
      stmt.defineColumnType(3, Types.VARCHAR, 254);
      stmt.defineColumnType(4, Types.VARCHAR, 80);
      stmt.defineColumnType(5, Types.VARCHAR, 30);
      stmt.defineColumnType(6, Types.BIGINT);
      stmt.defineColumnType(7, Types.VARCHAR, 255);
      stmt.defineColumnType(8, Types.BIGINT);
      stmt.defineColumnType(9, Types.VARCHAR, 254);
      stmt.defineColumnType(10, Types.VARCHAR, 1024);
      stmt.defineColumnType(11, Types.VARCHAR, 1);
      stmt.defineColumnType(12, Types.VARCHAR, 254);
      stmt.defineColumnType(13, Types.BIGINT);
      stmt.defineColumnType(14, Types.BIGINT);
      stmt.defineColumnType(15, Types.VARCHAR, 1);

      rs = stmt.executeQuery();

      rs.next();
      _out.writeln( "--------------------------------------------" );
      _out.writeln( "FILE_ID                : " + rs.getString(1) );
      _out.writeln( "FILENAME               : " + rs.getString(2) );
      _out.writeln( "NODE_NAME              : " + rs.getString(3) );
      _out.writeln( "MIME_TYPE              : " + rs.getString(4) );
      _out.writeln( "TRANSFER_MODE          : " + rs.getString(5) );
      _out.writeln( "REQUEST_ID             : " + rs.getLong(6) );
      _out.writeln( "EXPIRES                : " + rs.getString(7) );
      _out.writeln( "FILE_SIZE              : " + rs.getLong(8) );
      _out.writeln( "DESTINATION_NODE       : " + rs.getString(9) );
      _out.writeln( "DESTINATION_FILE       : " + rs.getString(10) );
      _out.writeln( "TRANSFER_TYPE          : " + rs.getString(11) );
      _out.writeln( "NATIVE_CLIENT_ENCODING : " + rs.getString(12) );
      _out.writeln( "PAGE_NUMBER            : " + rs.getLong(13) );
      _out.writeln( "PAGE_SIZE              : " + rs.getLong(14) );
      _out.writeln( "ENABLE_LOGGING         : " + rs.getString(15) );
      _out.writeln( "--------------------------------------------\n\n" );
    }
    finally
    {
      if (stmt != null) stmt.close();
      if (rs != null) rs.close();
    }
  }

  private boolean isInsideDir(String path, String dir) throws IOException
  {
    String base = new File(dir).getCanonicalPath();
    String target = new File(path).getCanonicalPath();
    String prefix = base.endsWith(File.separator) ? base : base + File.separator;
    return target.startsWith(prefix);
  }

  private void dumpFileHead(BufferedReader r, int numLines) throws IOException
  {
    // Display just the top numLines lines of the BufferedReader
    _out.writeln("-- BEGIN FILE -------------------------------------");

    String line;
    int cnt = 0;

    while ((line = r.readLine()) != null
           && cnt < numLines)
    { _out.writeln(line);
      cnt++;
    }

    _out.writeln("-- END FILE ---------------------------------------");
  }

  private String printFileName(String id, String type) throws SQLException, CPException
  {
    OraclePreparedStatement stmt = null;
    ResultSet rs = null;
    String sql;

    if (type.equals("logfile") || type.equals("outfile"))
    {
      sql = "select " + type + "_name, " + type + "_node_name " +
            "from fnd_concurrent_requests " +
            "where request_id = :1";
    }

    else if (type.equals("manager"))
    {
      sql = "select logfile_name, node_name " +
            "from fnd_concurrent_processes " +
            "where concurrent_process_id = :1";
    }

    else
    { return null;
    }

    try
    {
      stmt = (OraclePreparedStatement) _conn.prepareStatement(sql);
      stmt.setInt(1, Integer.parseInt(id));
      stmt.defineColumnType(1, Types.VARCHAR, 255);
      stmt.defineColumnType(2, Types.VARCHAR, 30);

      rs = stmt.executeQuery();

      if (rs.next())
      { String outfile = rs.getString(1);
        String outnode = rs.getString(2);

        if (outfile == null) throw new CPException("The file name is null");
        if (outnode == null) throw new CPException("The node name is null");

        entry("The filename is: " + outfile);
        _out.writeln("   It is located on node: "+outnode);

        return outnode;
      }

      throw new SQLException("No data found for " + type + " " + id);
    }
    finally
    {
      if (stmt != null) stmt.close();
      if (rs != null) rs.close();
    }
  }

  private void displayPackageVersions() throws SQLException
  {
    entry("Displaying important package versions:");

    OraclePreparedStatement stmt = null;
    ResultSet rs = null;

    String sql = "select text from user_source " +
                 "where name in ('FND_WEBFILE', 'FND_WEBFILEPUB') " +
                 "and text like '%Header%'";

    try
    {
      stmt = (OraclePreparedStatement) _conn.prepareStatement(sql);
      stmt.defineColumnType(1, Types.VARCHAR, 4000);

      rs = stmt.executeQuery();

      while (rs.next())
      {
        _out.write(rs.getString(1));
      }
    }
    finally
    { if (stmt != null) stmt.close();
      if (rs != null) rs.close();
    }
  }

  private boolean checkDisplayPermission()
  {
    // Retrieving a request output or log will echo the file contents to the output file.
    // Therefore we need to verify that the user who submitted this test request
    // also submitted the request whose output or log is being pulled.

    OraclePreparedStatement stmt = null;
    ResultSet rs = null;

    long ourreqid = _ctx.getReqDetails().getRequestId();
    long outreqid;

    String reqid = getParamByName("REQID");
    if (reqid == null || reqid.equals("")) return false;

    try
    { outreqid = Long.parseLong(reqid);
    }
    catch (NumberFormatException nfe)
    { return false;
    }

    String sql = "select requested_by from fnd_concurrent_requests " +
                 "where request_id in (:1, :2)";

    try
    {
      stmt = (OraclePreparedStatement) _conn.prepareStatement(sql);
      stmt.defineColumnType(1, Types.INTEGER);
      stmt.setLong(1, ourreqid);
      stmt.setLong(2, outreqid);

      rs = stmt.executeQuery();

      rs.next();
      long id1 = rs.getLong(1);

      rs.next();
      long id2 = rs.getLong(1);

      return (id1 == id2);
    }

    catch (SQLException sqe)
    { wrt("\nException checking request output permissions: " + sqe.toString());
      wrt( StackTrace.getStackTrace( sqe ));
      return false;
    }

    finally
    {
      try { if (stmt != null) stmt.close(); } catch (Exception ignore) {}
      try { if (rs != null) rs.close(); } catch (Exception ignore) {}
    }
  }

  //=====================================================
  //
  //  UTILITY METHODS
  //
  //=====================================================

  private void hashParameters()
  {
     _params = new HashMap();
     ParameterList pList = _ctx.getParameterList();
     while (pList.hasMoreElements())
     {
       NameValueType nvt = pList.nextParameter();
       _params.put( nvt.getName(), nvt.getValue() );
     }
  }

  private String getParamByName( String pName )
  {
     return (String)_params.get( pName );
  }

  private void entry( String message )
  {
     _out.writeln( "\n-- " + message );
  }

  private void wrtTestBegin( String name )
  {
    wrtJustifiedMessage("Running " + name + " test");
    _testCnt++;
  }

  private void wrtTestCompletion( String name, boolean success )
  {
    if (success)
    {
      wrtJustifiedMessage(name + " test completed successfully.");
    }
    else
    {
      wrtJustifiedMessage(name + " test failed.");
      _errCnt++;
    }
  }

  private void wrtJustifiedMessage( String message )
  {
    wrt( "\n\n" );
    String s1 = "+- " + message + " ";
    StringBuffer sb =  new StringBuffer(s1);
    for (int i = 0; i < 71 - s1.length(); i++) sb.append('-');
    sb.append('+');
    wrt(sb.toString());
  }

  private void wrt( String message )
  {
     _log.writeln( message, 0 );
     _out.writeln( message );
  }
}
