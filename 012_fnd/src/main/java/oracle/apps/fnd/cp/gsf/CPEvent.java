/*
 * Turns a queue message string into a CPEvent whose eventid is one of the integer codes declared
 * here, and GSMServiceController switches on that code to pick its action.
 */
package oracle.apps.fnd.cp.gsf;

import oracle.apps.fnd.common.VersionInfo;

/**
 * CPEvent is a RequestEvent type object used by StateMonitor
 * to communicate events to the ServiceController.
 */
public class CPEvent
{
  public static final int STOP = 0;
  public static final int SUSPEND = 1;
  public static final int RESUME = 2;
  public static final int REFRESH = 3;
  public static final int CUSTOM = 99;

  public static final String STOPMSG = "Stop";
  public static final String SUSPENDMSG = "Suspend";
  public static final String RESUMEMSG = "Resume";
  /**
   * The text "Verify" maps to the REFRESH code, so the message text and the constant name differ.
   */
  public static final String REFRESHMSG = "Verify";
  public static final String CUSTOMMSG = "Custom";

  public int eventid;

  public static final String RCS_ID = "$Header: CPEvent.java 120.0 2005/05/07 07:03:37 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.gsf");


  public CPEvent(int id) {
    eventid = id;
  }


/**
 * returns an CPEvent based on newEvent parameter.
 */
  public static CPEvent getEvent(String newEvent)
  {
    if ( newEvent == null ) return null;
    // Matching is case-sensitive; the first four messages must match exactly, while any text
    // starting with "Custom" (e.g. "CustomFoo") yields CUSTOM, and anything else, such as "stop",
    // yields null.
    if ( newEvent.equals(STOPMSG) )
      return new CPEvent (STOP);
    else if ( newEvent.equals(SUSPENDMSG) )
      return new CPEvent (SUSPEND);
    else if ( newEvent.equals(RESUMEMSG) )
      return new CPEvent (RESUME);
    else if ( newEvent.equals(REFRESHMSG) )
      return new CPEvent (REFRESH);
    else if ( newEvent.startsWith(CUSTOMMSG) )
      return new CPEvent (CUSTOM);
    else
      return null;
  }
}
