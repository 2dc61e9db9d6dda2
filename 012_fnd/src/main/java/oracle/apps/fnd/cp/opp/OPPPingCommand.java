/*
 * Answers a PING command by sending a PING reply with empty parameters to the command's sender
 * through the shared OPPAQMonitor instance; when that instance is unavailable it logs an
 * unexpected error and sends nothing.
 */
package oracle.apps.fnd.cp.opp;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.util.CPLog;

/**
 * OPPCommand that receives PING messages.
 * Sends a PING reply back to the sender.
 */

public class OPPPingCommand extends OPPCommand
{
  public static final String RCS_ID = "$Header: OPPPingCommand.java 120.0 2005/05/07 07:04:02 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.opp");
    
    public void execute() 
  {
    CPLog.log(CPLog.STATEMENT,"Received Ping request");
    OPPAQMonitor aq = OPPAQMonitor.getInstance();
    if (aq != null)
      aq.sendReturnMessage(sender,"PING","");
    else
      CPLog.log(CPLog.UNEXPECTED,"Unable to initialize OPPAQMonitor");
  }
}
