/*
 * Makes a file named by a node and a path readable on the local machine. getFile returns the path
 * itself when it exists locally, and reports the file missing when the node is this host.
 * Otherwise it asks the database, through fnd_webfile.get_url, for a URL that serves the file,
 * fetches that URL over HTTP and expects a local temporary copy at the path passed in that call.
 * The copy is marked for deletion on exit and is also removed in finalize. The log-file and URL
 * getters return only what a getFile call has stored.
 */
package oracle.apps.fnd.cp.request;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.cp.util.CpUtil;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;

public class RemoteFile {
  public static final String RCS_ID=
    "$Header: RemoteFile.java 120.4 2006/07/24 12:37:31 jdoe ship $";

  private CpContext mCtx;
  private String mNode;
  private String mPath;
  private String mType;
  /**
   * Local host name, set by getFile before getURL uses it.
   */
  private String mLNode;
  /**
   * Path of the local temporary copy, chosen in getURL.
   */
  private String mLPath;
  /**
   * True once getFile has returned the temporary copy, so that finalize deletes it.
   */
  private boolean mTempF;
  private String mFNDFSlog;
  private String mFNDWRRlog;
  private String mFNDFSerror;
  private String mURL;

  public static final String BINARY="BINARY";
  public static final String TEXT="TEXT";

  public RemoteFile(CpContext cpCtx, String node, String path, String type) {
    mCtx=cpCtx;
    mNode=node;
    mPath=path;
    // A null type is treated as TEXT, and any value other than TEXT selects the binary handler in
    // getURL.
    if (type==null)
      mType=TEXT;
    else
      mType=type;
    mTempF=false;
  }

  @Override
  protected void finalize() {
    if (mTempF) {
      File locF=new File(mLPath);
      if (locF.exists() && !locF.delete()) {
        LogFile            lLF=mCtx.getLogFile();
        ErrorStack         lES = mCtx.getErrorStack();
        lES.addMessage("FND","CONC-NOT ABLE TO DELETE");
        lES.addToken("FILE",mLPath);
        lLF.writeln(lES.nextMessage(),LogFile.ERROR);
      }
    }
  }
           
  //Removes the domain from both nodes, checks if they are equal
  private boolean compareNodes(String node1, String node2) {
    int dotPos;
    String node1WOD;
    String node2WOD;

    dotPos=node1.indexOf(".");
    if (dotPos!=-1)
      node1WOD=node1.substring(0,dotPos);
    else
      node1WOD=node1;

    dotPos=node2.indexOf(".");
    if (dotPos!=-1)
      node2WOD=node2.substring(0,dotPos);
    else
      node2WOD=node2;

    // Only the part before the first dot is compared, ignoring case: app01.corp and APP01 match,
    // while app01 and app02.corp do not.
    return (node1WOD.equalsIgnoreCase(node2WOD));
  }

  private String getURL() throws IOException {
    File locC=null;
    File locF=new File(mPath);
    String lurl=null;
    CpUtil lUtil=new CpUtil();
    Connection lConn;
    ErrorStack lES;
    LogFile lLF;
    String gwyuid;
    String tmpDir;
    String twoTask;
    int expTime=10;
    String exten;

    int sepPos;
    int dotPos;

    lConn=mCtx.getJDBCConnection();
    lES=mCtx.getErrorStack();
    lLF=mCtx.getLogFile();
    gwyuid=mCtx.getEnvStore().getEnv("GWYUID");
    tmpDir=mCtx.getEnvStore().getEnv("APPLTMP");
    twoTask=mCtx.getEnvStore().getEnv("TWO_TASK");

    //Determine Extension
    sepPos=mPath.lastIndexOf(File.separator);
    dotPos=mPath.lastIndexOf(".");
    // The dot must come after the last separator to mark an extension: /u01/out/o123.pdf keeps
    // .pdf, while /u01/out.d/o123 falls back to .tmp.
    if (dotPos!=-1 && dotPos>sepPos)
      exten=mPath.substring(dotPos,mPath.length());
    else
      exten=".tmp";
    // The temp file is created under APPLTMP before the database call, and its path is sent as the
    // destination of the copy.
    mLPath=lUtil.createTempFile("OF",exten,tmpDir);
    lUtil.logTempFile(mLPath,mLNode,mCtx);

    String typeStr;
    if (mType.equals(TEXT))
      typeStr="fnd_webfile.generic_text";
    else
      typeStr="fnd_webfile.generic_binary";

    OracleCallableStatement lStmt=null;

    try {
      // The handler name is pasted into the PL/SQL text as an identifier, while every other value
      // is bound. Parameter 1 receives the URL, up to 512 characters.
      lStmt=(OracleCallableStatement) lConn.prepareCall(
           "begin :1 := fnd_webfile.get_url("+typeStr+",:2,:3,:4,:5,:6,:7,:8,:9); end;");
      lStmt.registerOutParameter(1,OracleTypes.VARCHAR,0,512);
      lStmt.setLong(2,0);
      lStmt.setString(3,gwyuid);
      lStmt.setString(4,twoTask);
      lStmt.setInt(5,expTime);
      lStmt.setString(6,mPath);
      lStmt.setString(7,mNode);
      lStmt.setString(8,mLPath);
      lStmt.setString(9,lUtil.getLocalNode());
      lStmt.executeQuery();
      lurl=lStmt.getString(1);
      lStmt.close();

      // A null URL means the PL/SQL call reported its own error, which is pulled from the error
      // stack and logged; the method still returns null.
      if (lurl==null) {
        lES.retrievePLSQLError();
        lLF.writeln(lES.nextMessage(),LogFile.ERROR);
      }
    }
    catch (SQLException e) {
      lES.addMessage("FND","SQL_PLSQL_ERROR");
      lES.addToken("ERRNO",e.getErrorCode());
      lES.addToken("REASON",e.toString());
      lES.addToken("ROUTINE","RemoteFile.getURL");
      lLF.writeln(lES.nextMessage(),LogFile.ERROR);
    }
    finally {
      // The connection is released whether or not the call succeeded.
      mCtx.releaseJDBCConnection();
      try {
        if (lStmt!=null) lStmt.close();
      } catch (Exception e) { }
    }
    // The URL, or null, is written to the log at ERROR level.
    lLF.writeln(lurl,LogFile.ERROR);

    mURL=lurl;
    return(lurl);
  }

  private boolean transferFile() {
    boolean retval;
    LogFile lLF=mCtx.getLogFile();

    String tURLStr=null;
    URL tURL=null;

    retval=false;
    try {
      // A null URL ends the transfer as a failure, and getURL has already logged why.
      tURLStr=getURL();
      if (tURLStr==null) 
        retval=false;
      else {
        tURL=new URL(tURLStr);
        HttpURLConnection urlConn=(HttpURLConnection)tURL.openConnection();
        BufferedReader br=null;
        try {
        // Header values are kept for the getters whether or not the transfer succeeds.
        mFNDFSlog=urlConn.getHeaderField("FNDFS-Logfile");
        mFNDWRRlog=urlConn.getHeaderField("FNDWRR-Logfile");
        mFNDFSerror=urlConn.getHeaderField("FNDFS-Error");
        br=new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
        String aLine="";
        String eLine="";
        boolean succ=false;
        int line=1;
        aLine=br.readLine();
        // Success requires the first response line to start with SUCCESS in any case. Once line
        // passes 1, no later line can match, so any other response is read in full and joined
        // without separators; for example, the lines Error and x are logged as Errorx.
        while (aLine!=null && !succ){
          if (aLine.toUpperCase().startsWith("SUCCESS") && line==1)
            succ=true;
          else
            line++;
          eLine=eLine+aLine;
          aLine=br.readLine();
        }
        br.close();
        if (!succ) {
          lLF.writeln(eLine,LogFile.ERROR);
        }
        retval=succ;
        } finally {
          try {
            if (br!=null) br.close();
          } catch (IOException e) { }
          urlConn.disconnect();
        }
      }
    } catch (MalformedURLException mue) {
      retval=false;
      lLF.writeln(mue.getMessage(),LogFile.ERROR);
    } catch (IOException ioe) {
      retval=false;
      lLF.writeln(ioe.getMessage(),LogFile.ERROR);
    }
    return retval;
  }

  public File getFile() throws FileAccessException {
    ErrorStack es=mCtx.getErrorStack();
    LogFile lLF=mCtx.getLogFile();
    File locF=null;
    CpUtil lUtil=new CpUtil();
    boolean errCon=false;
    String eMesg=null;
    // Cleared so that getURLUsed reports only the URL from this call.
    mURL=null;

    try {
      mLNode=lUtil.getLocalNode();
    } catch (UnknownHostException uhe) {
      throw new FileAccessException(uhe.getMessage());
    }

    //Check to see if file exists, on this machine, under original name
    locF=new File(mPath);
    // A file already present at the original path is returned directly, without a transfer.
    if (locF.exists()) 
      return(locF);

    // When the file's node is this host, a missing file cannot be fetched from elsewhere, so it is
    // reported as not found.
    if (compareNodes(mLNode,mNode)) {
      es.addMessage("FND","CONC-FILE NOT FOUND");
      es.addToken("NODE",mNode);
      es.addToken("FILE",mPath);
      errCon=true;
      eMesg=es.nextMessage();
      lLF.writeln(eMesg,LogFile.ERROR);
    }
    else if (transferFile()) {
      // The copy counts only if it now exists at the temp path chosen in getURL.
      locF=new File(mLPath);
      if (locF.exists()) {
        // The temp copy is deleted at exit, where finalize has not deleted it before.
        locF.deleteOnExit();
        mTempF=true;
        return(locF);
      }
      else {
        es.addMessage("FND","CONC-FILE NOT FOUND");
        es.addToken("NODE",mLNode);
        es.addToken("FILE",mLPath);
        errCon=true;
        eMesg=es.nextMessage();
        lLF.writeln(eMesg,LogFile.ERROR);
      }
    }
    else {
      // the failure has already been written to the log
      errCon=true;
    }

    if (errCon) {
      // In the transfer-failure branch eMesg is still null, so the exception carries no message.
      throw new FileAccessException(eMesg);
    }
    return(locF);
  }

  /**
   * Values come from the response headers of the last transfer; they are null if no transfer ran
   * or the header was absent.
   */
  public String getFNDFSlogfile() {
    return mFNDFSlog;
  }

  public String getFNDWRRlogfile() {
    return mFNDWRRlog;
  }

  public String getFNDFSerror() {
    return mFNDFSerror;
  }

  public String getURLUsed() {
    return mURL;
  }

}
