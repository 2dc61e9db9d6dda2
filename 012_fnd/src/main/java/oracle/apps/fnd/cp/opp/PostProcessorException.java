/*
 * An exception type for post-processing failures, such as PrintDeliveryProcessor wrapping its
 * errors. Each constructor passes nothing, a message or a cause on to CPException.
 */
package oracle.apps.fnd.cp.opp;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.util.CPException;

public class PostProcessorException extends CPException 
{

  public static final String RCS_ID =
    "$Header: PostProcessorException.java 120.0 2005/05/07 07:04:15 appldev noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.opp");

  public PostProcessorException() 
  {
    super();
  }

  public PostProcessorException( String message ) 
  {
    super( message );
  }

  public PostProcessorException( Throwable ex ) 
  {
    super( ex );
  }

}
