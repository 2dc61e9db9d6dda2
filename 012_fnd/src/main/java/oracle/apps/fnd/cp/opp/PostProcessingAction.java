/*
 * Holds the settings of one post-processing step: an action type code, three status flags, raw
 * arguments, a sequence number and a fixed array of argument slots. It also defines the numeric
 * action type codes and the one-letter delivery method keys.
 */
package oracle.apps.fnd.cp.opp;

import oracle.apps.fnd.common.VersionInfo;

/**
 * PostProcessingAction represents a particular action.
 * It is used to pass around the information for a particular action
 * in the post-processing sequence.
 *
 */
public class PostProcessingAction 
{

  public static final String RCS_ID =
    "$Header: PostProcessingAction.java 120.0.12010000.2 2010/04/10 16:44:57 pferguso ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.opp");

  public int action_type;
  public boolean status_s_flag;
  public boolean status_w_flag;
  public boolean status_f_flag;
  public String arguments;
  public int sequence;

  /**
   * Ten slots per instance, null until filled; for delivery actions args[0] holds the delivery
   * method key that selects the processor class.
   */
  public String[] args = new String[NUM_ARGS];

  public static final int PRINT_ACTION      = 1;
  public static final int NOTIFY_ACTION     = 2;
  public static final int NOTIFYPLUS_ACTION = 3;
  public static final int PLSQL_ACTION      = 4;
  public static final int HOST_ACTION       = 5;
  public static final int XMLPUBLISH_ACTION = 6;

  public static final int DELIVERY_ACTION   = 7;
  public static final int NUM_ARGS          = 10;

  // Delivery Methods
  public static final String DELIVERY_EMAIL = "E";
  /**
   * PostProcessorFactory uses these keys in the same map as the Integer action types; "T" and "S"
   * both map to the FTP processor class.
   */
  public static final String DELIVERY_PRINT = "P";
  public static final String DELIVERY_FAX   = "F";
  public static final String DELIVERY_FTP   = "T";
  public static final String DELIVERY_SFTP  = "S";

  public PostProcessingAction(){}

}
