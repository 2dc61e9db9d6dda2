/*
 * Reports on a request's post-processing thread. The request id parsed from params is looked up in
 * OPPRequestThreadManager, and the sender gets ALIVE, DEAD, NOTFOUND or ERROR together with the
 * id.
 */
package oracle.apps.fnd.cp.opp;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.util.CPLog;

/**
 * OPPCommand that receives status queries for requests being post-processed.
 */

public class OPPQueryRequestCommand extends OPPCommand
{
  public static final String RCS_ID = "$Header: OPPQueryRequestCommand.java 120.0 2005/05/07 07:04:03 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.opp");

  public void execute()
  {
    // Starts at -1, so the ERROR reply after a failed parse carries "-1" as the id.
    long reqid=-1;
    try
    {
      reqid = Long.parseLong(params);
      OPPRequestThread t = OPPRequestThreadManager.getInstance().getRequestThread(reqid);
      if (t != null)
      {
        CPLog.log(CPLog.STATEMENT,"Querying request "+reqid);
        if (t.isAlive())
        {
          CPLog.log(CPLog.STATEMENT,"Request "+reqid+" is still running");
          OPPAQMonitor.getInstance().sendReturnMessage(sender,"ALIVE",Long.toString(reqid));
        }
        else
        {
          CPLog.log(CPLog.STATEMENT,"Request "+reqid+" has finished postprocessing");
          OPPAQMonitor.getInstance().sendReturnMessage(sender,"DEAD",Long.toString(reqid));
          // The thread has ended but is still registered, so this removes it, frees its slot and
          // may start pending requests; if threadComplete already removed it, nothing happens.
          OPPRequestThreadManager.getInstance().notifyComplete(reqid);
        }
      }
      else
      {
        CPLog.log(CPLog.ERROR,"Unable to find processing thread for request "+reqid);
        OPPAQMonitor.getInstance().sendReturnMessage(sender,"NOTFOUND",Long.toString(reqid));
      }
    }
    catch (NumberFormatException nfe)
    {
      CPLog.log(CPLog.ERROR,"Unable to query request, bad request id");
      OPPAQMonitor.getInstance().sendReturnMessage(sender,"ERROR",Long.toString(reqid));
    }
    catch (Exception e)
    {
      // Any other failure is only logged, and the sender gets no reply.
      CPLog.logException(e);
    }
  }
}
