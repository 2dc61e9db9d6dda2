/*
 * Runs one request's post-processing on its own thread under OPPRequestThreadManager. run takes a
 * per-request lock file, opens a database connection, marks the request as running through
 * OPPRequest, loads its details and runs each post-processor in turn, then replies SUCCESS or
 * ERROR to the request's sender. The exits in run go through threadComplete, which sets STOPPED,
 * removes the thread from the manager and deletes the lock file.
 */
package oracle.apps.fnd.cp.opp;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;

import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.util.CPContextFactory;
import oracle.apps.fnd.cp.util.CPDatabaseContext;
import oracle.apps.fnd.cp.util.CPLog;

/**
 * Thread that performs post-processing actions of a Java-based request.
 */

public class OPPRequestThread extends Thread
{
  //~ Instance fields .........................................................

  private OPPRequest _req;
  private String _processID;
  private CPDatabaseContext _ctx;
  private Connection _conn;
  /**
   * The manager's checkThreads reads this value: STOPPED counts as a normal finish, and RUNNING on
   * a dead thread counts as an abnormal end that triggers an ERROR reply.
   */
  private int _status;
  private File _lockFile;

  //~ Static fields/initializers ..............................................

  public static final int INITIALIZING=0;
  public static final int RUNNING=1;
  public static final int STOPPED=2;
  public static final String RCS_ID = "$Header: OPPRequestThread.java 120.4.12010000.2 2010/04/10 16:48:04 builduser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.opp");

  //~ Constructors ............................................................

  public OPPRequestThread (OPPRequest req,String id)
  {
    super();
    _req = req;
    _processID = id;
    _status = INITIALIZING;
  }

  //~ Methods .................................................................

  public void run()
  {
    boolean retval = true;

    _status = RUNNING;

    // lock against multiple processes running a single request
    if (!lockRequest())
    {
      // When the lock cannot be taken, the thread ends without replying to the sender.
      threadComplete();
      return;
    }

    // setup database connection first
    try
    {
      _ctx = CPContextFactory.makeContext();
      _conn = _ctx.getJDBCConnection();
      if (_conn == null)
        throw new SQLException("Null connection object");
    }
    catch (Exception e)
    {
      CPLog.logException(e);
      threadComplete ();
      return;
    }

    // If the update does not mark the request as running, the request is dropped after the
    // connection is released, again without a reply.
    if (!_req.updateRequestRunning(_conn,_processID)) {
      _ctx.releaseJDBCConnection();
      threadComplete ();
      return;
    }

    String reqidstr = Long.toString(_req.req_id);
    // log start message and perform actions
    try
    {
      Message msg = new Message ("FND","CONC-OPP-RT PP BEGIN");
      msg.setToken("REQID",Long.toString(_req.req_id),false);
      CPLog.logMessage(msg);

      _req.populateDetails(_conn);

      Iterator i = _req.getActionIterator();
      while (i.hasNext())
      {

        RequestPostProcessor rpp = (RequestPostProcessor)(i.next());

        if (rpp == null)
          continue;

        // perform processing action
        CPLog.log(CPLog.STATEMENT,"Now running "+rpp);
        try
        {
          rpp.process(_req,_conn);
        }
        catch (PostProcessorException e)
        {
          CPLog.logException(e);
          retval = false;
          // A failed XMLPublisher stops the loop, so the later actions such as output copying and
          // printing are skipped; other failures only clear retval, and the loop continues.
          if (rpp.toString().equals("XMLPublisher"))
            // skip output copying and printing
            break;
        }
      }

      if (retval)
        // success message
        OPPAQMonitor.getInstance().sendReturnMessage(_conn,_req.sender,"SUCCESS",reqidstr,reqidstr);
      else
        // error happened
        OPPAQMonitor.getInstance().sendReturnMessage(_conn,_req.sender,"ERROR",
                                                      "One or more post-processing actions failed. "+
                                                      "Consult the OPP service log for details.",
                                                      reqidstr);
      _ctx.releaseJDBCConnection();
      msg = new Message ("FND","CONC-OPP-RT PP END");
      msg.setToken("REQID",Long.toString(_req.req_id),false);
      CPLog.logMessage(msg);
    }
    catch (Throwable t)
    {
      CPLog.logException(t);
      // Any Throwable, including a failure while loading details, becomes an ERROR reply that
      // carries its text.
      OPPAQMonitor.getInstance().sendReturnMessage(_conn,_req.sender, "ERROR",t.toString(),reqidstr);
      _ctx.releaseJDBCConnection();
    }

    threadComplete ();
  }

  public int getStatus()
  {
    return _status;
  }

  public long getRequestID()
  {
    return _req.req_id;
  }

  public void sendReturnMessage(String message,String params)
  {
    // Used by the manager to report an abnormal end; the request id follows params as the last
    // argument.
    OPPAQMonitor.getInstance().sendReturnMessage(_req.sender,message,params,Long.toString(_req.req_id));
  }

  private boolean lockRequest()
  {
    // The lock directory comes from the APPLCSF system property, falling back to APPLTMP; if
    // neither is set, the request is not processed.
    String path = System.getProperty("APPLCSF");
    if (path==null)
    {
      path = System.getProperty("APPLTMP");
      if (path==null)
      {
          CPLog.log(CPLog.UNEXPECTED, "APPLCSF system property is not set, unable to create lock file.");
          return false;
      }
    }
    // For example, request 1234 gets the file 1234.lock in that directory.
    _lockFile = new File(path+File.separator+_req.req_id+".lock");

    try
    {
      // createNewFile fails if the file already exists, so only one holder of a request's lock can
      // proceed; deleteOnExit removes the file if the JVM exits before threadComplete runs.
      if (_lockFile.createNewFile())
      {
        _lockFile.deleteOnExit();
        return true;
      }
      else
      {
        // Clearing _lockFile keeps threadComplete from deleting a lock file that this thread did
        // not create.
        _lockFile = null;
        return false;
      }
    }
    catch (IOException ioe)
    {
      _lockFile = null;
      CPLog.logException(ioe);
      return false;
    }
  }

  private void threadComplete()
  {
    _status=STOPPED;
    OPPRequestThreadManager.getInstance().notifyComplete(_req.req_id);
    if (_lockFile!=null)
      _lockFile.delete();
  }
}
