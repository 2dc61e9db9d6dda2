/*
 * A command whose params hold a request ID: execute parses it as a long and asks the shared
 * request thread manager to terminate that request's thread, logging an error instead when parsing
 * fails.
 */
package oracle.apps.fnd.cp.opp;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.util.CPLog;

public class OPPTerminateCommand extends OPPCommand 
{

  public static final String RCS_ID =
    "$Header: OPPTerminateCommand.java 120.0 2005/05/07 07:04:12 appldev noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.opp");

  public void execute() 
  {
    try 
    {
      long reqid = Long.parseLong(params);
      OPPRequestThreadManager.getInstance().terminateThread( reqid );
    } 
    catch (NumberFormatException ex) 
    {
      CPLog.log( CPLog.ERROR,
                "Unable to terminate request, bad request id");
    }
  }
}
