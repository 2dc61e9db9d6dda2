package oracle.apps.fnd.common.logging;

import java.util.HashMap;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The checks behind the ODL diagnostics bean (AppsODLMBean) and test (AppsODLDiagTest): whether
 * the applications' records reach the ODL handler, where they go, at which levels, and the
 * versions of the classes that carry them.
 */
public class AppsODLMBeanHelper
{
  private static final String[] TEST_CLASSES = {
    "oracle.apps.fnd.common.logging.AppsODLHandler",
    "oracle.apps.fnd.common.logging.AppsODLHandlerHelper",
    "oracle.apps.fnd.common.logging.AppsODLEventManager",
    "oracle.apps.fnd.common.logging.AppsExecutionContext"
  };

  /** The failures met while the ODL classes, levels and logger were set up, in that order. */
  private static Exception[] failures()
  {
    return new Exception[] { AppsODLHandlerHelper.mSetODLFlagException, AppsODLHandlerHelper.mODLLevelException,
                             AppsODLHandler.mAppsODLHandlerException, AppsODLHandler.mSetLoggerException,
                             AppsODLHandler.mPublishException };
  }

  /** True when ODL is present and nothing failed while setting it up or publishing to it. */
  public static boolean isVerified()
  {
    if (!AppsODLHandlerHelper.getOdlFlag())
      return false;
    for (Exception e : failures())
      if (e != null)
        return false;
    return true;
  }

  /** The messages of the check: "Error Message(s)" and "Fix Info Message(s)" when it failed. */
  public static HashMap getVerificationStatus()
  {
    HashMap status = new HashMap();
    if (!isVerified())
    {
      StringBuffer errors = new StringBuffer();
      if (!AppsODLHandlerHelper.getOdlFlag())
        errors.append("The ODL logging classes are not available.<br>\n");
      for (Exception e : failures())
        if (e != null)
          errors.append(e).append("<br>\n");
      status.put("Error Message(s)", errors.toString());
      status.put("Fix Info Message(s)",
                 "Put the ODL logging library on the class path of this server and restart it.<br>\n");
    }
    return status;
  }

  /** The handlers that the applications' logger publishes its records to. */
  public static String getBusStopLocation()
  {
    StringBuffer s = new StringBuffer();
    for (Handler h : Logger.getLogger("oracle.apps").getHandlers())
      s.append(s.length() > 0 ? ", " : "").append(h.getClass().getName());
    return s.toString();
  }

  /** The revision of each class of the check (from its $Header), by class name. */
  public static HashMap getTestClassVersions()
  {
    HashMap versions = new HashMap();
    for (String name : TEST_CLASSES)
    {
      try
      {
        String header = (String)Class.forName(name).getField("RCS_ID").get(null);
        String[] words = header.split(" ");
        versions.put(name, words.length > 2 ? words[2] : header);
      }
      catch (Exception e)
      {
        versions.put(name, null);
      }
    }
    return versions;
  }

  /** The level of the applications' logger and the ODL levels that its records map to. */
  public static String getLoggingLevels()
  {
    Level level = Logger.getLogger("oracle.apps").getLevel();
    return "oracle.apps: " + level + "<br>\n"
      + "NOTIFICATION: " + AppsODLHandlerHelper.getNotification() + "<br>\n"
      + "WARNING: " + AppsODLHandlerHelper.getWarning() + "<br>\n"
      + "ERROR: " + AppsODLHandlerHelper.getError() + "<br>\n"
      + "INTERNAL_ERROR: " + AppsODLHandlerHelper.getInternalError() + "<br>\n";
  }
}
