/*
 * A command that reads params as an integer log level and applies it through CPLog.setLevel; for
 * example "3" sets level 3, while a non-numeric value is logged as an exception and leaves the
 * level unchanged.
 */
package oracle.apps.fnd.cp.opp;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.util.CPLog;

/**
 * OPPSetDebugCommand is used to override the OPP debug level
 */
public class OPPSetDebugCommand extends OPPCommand 
{

  public static final String RCS_ID =
    "$Header: OPPSetDebugCommand.java 120.0 2005/05/07 07:04:11 appldev noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.opp");

  public void execute() {
    try 
    {
      int newLevel = Integer.parseInt (params);
      CPLog.log ("Setting debug level to: " + newLevel);
      CPLog.setLevel (newLevel);
    } 
    catch (NumberFormatException ex) 
    {
      CPLog.logException (ex);
    }
  }
}
