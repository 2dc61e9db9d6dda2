/*
 * An OPPMessage reply type: the constructor copies its four arguments straight into the inherited
 * message, params, sender and recipient fields, and the class offers three status strings.
 */
package oracle.apps.fnd.cp.opp;

import oracle.apps.fnd.common.VersionInfo;

public class OPPReturnMessage extends OPPMessage {

  public static final String RCS_ID =
    "$Header: OPPReturnMessage.java 120.0 2005/05/07 07:04:09 appldev noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.opp");

  public OPPReturnMessage(String pMessage, String pParams, 
                        String pSender, String pRecipient) 
  { 
    message = pMessage; 
    params = pParams; 
    sender = pSender; 
    recipient = pRecipient;
  }

  /**
   * Status string constants; the shown code never assigns them to any field.
   */
  public static final String SUCCESS = "SUCCESS";
  public static final String WARNING = "WARNING";
  public static final String ERROR   = "ERROR";
}
