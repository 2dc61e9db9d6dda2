package oracle.apps.fnd.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Adds no query or row logic to OAViewObjectImpl. Every method declared here has an empty body.
 */
public class MessagesVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: MessagesVOImpl.java 120.0 2005/05/07 11:10:33 appldev ship $";
  /**
   * Runs during class initialization, so the version string is recorded once per class load.
   */
  public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.server");


 /**
  * 
  * Empty sample custom method.
  */
  public void sampleMessagesVOImplMethod1()
  {
  }


 /**
  * 
  * Empty sample custom method.
  */
  public void sampleMessagesVOImplMethod2()
  {
  }
  

 /**
  * 
  * Empty sample custom method.
  */
  public void sampleMessagesVOImplExportable()
  {
  }


 /**
  * 
  * Empty sample custom method.
  */
  public void sampleMessagesVOImplExportable2(String testParam1, String testParam2)
  {
  }
}
