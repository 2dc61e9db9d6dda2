package oracle.apps.fnd.cp.opp;

import java.util.HashMap;
import java.util.Map;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.util.CPLog;

/**
 * PostProcessorFactory is used to generate instances of processor
 * classes. The classes used for each type of action are stored in this
 * class.  In order to add a new type of action a mapping will have to
 * be created from the action type to the new processor class.
 */

public class PostProcessorFactory 
{

  public static final String RCS_ID =
    "$Header: PostProcessorFactory.java 120.0.12010000.2 2010/04/10 16:41:18 pferguso ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.opp");


  // Mappings of post process action types to their implementing classes.

  private static Map class_actions = new HashMap();
  static 
  {
    // Integer action types and String delivery codes share one map; their key types differ, so
    // they cannot collide.
    class_actions.put( new Integer( 
          PostProcessingAction.XMLPUBLISH_ACTION ),
          "oracle.apps.fnd.cp.opp.XMLPublisherProcessor" );
    // Mappings for the delivery actions
    class_actions.put( PostProcessingAction.DELIVERY_EMAIL, 
          "oracle.apps.fnd.cp.opp.EmailDeliveryProcessor" );
    class_actions.put( PostProcessingAction.DELIVERY_PRINT, 
          "oracle.apps.fnd.cp.opp.PrintDeliveryProcessor" );
    class_actions.put( PostProcessingAction.DELIVERY_FAX,   
          "oracle.apps.fnd.cp.opp.FaxDeliveryProcessor" );
    class_actions.put( PostProcessingAction.DELIVERY_FTP,   
          "oracle.apps.fnd.cp.opp.FtpDeliveryProcessor" );
    class_actions.put( PostProcessingAction.DELIVERY_SFTP, 
          "oracle.apps.fnd.cp.opp.FtpDeliveryProcessor" );
  }

  /**
   * Only static methods are used, so no instances are made.
   */
  private PostProcessorFactory() { }

  //
  // Make a post-processor for a particular action.
  //
  public static RequestPostProcessor makePostProcessor (
                PostProcessingAction action) 
  {
    return _instantiate(action.action_type, action);
  }

  /**
   * Returns null when no class is mapped, or when loading, creating or setAction fails, so callers
   * must check for null. Every call makes a new instance by reflection, so each class needs a
   * public no-argument constructor.
   */
  private static RequestPostProcessor _instantiate(
                                  int action_type, PostProcessingAction action) 
  {
    try 
    {
      String className = null;
      // Delivery actions are keyed by the delivery method in args[0]
      if ( action_type == PostProcessingAction.DELIVERY_ACTION )
        className = (String)class_actions.get(action.args[0]);
      else
        className = (String)class_actions.get(new Integer( action_type ));

      // Action types with no mapping here, such as PRINT_ACTION or PLSQL_ACTION, end up as null.
      if (className == null) 
      {
        return null;
      } 

      // A mapped class that is not a RequestPostProcessor throws ClassCastException, which is
      // caught below and logged.
      RequestPostProcessor rpp = ( RequestPostProcessor )
           Class.forName(className).newInstance();
      rpp.setAction (action);
      return rpp;

    } 
    catch (Exception ex) 
    {
      CPLog.logException (ex);

      return null;
    }
  }

}
