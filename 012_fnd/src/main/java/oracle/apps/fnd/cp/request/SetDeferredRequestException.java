package oracle.apps.fnd.cp.request;

/**
 * This class prvides the facility to throw specialized exceptions which are
 *     subclasses of Exception. The exception handling mechanism in Java provides
 * a more structured way to work with programming errors.
 * <br>PUBLIC METHOD(S) AT A GLANCE:
 * <ul>
 *  <li> constructor  SetDeferredRequestException()
 *  <li> constructor  SetDeferredRequestException(String)
 * </ul>
 */
public class SetDeferredRequestException extends Exception
{

   public final static String RCS_ID="$Header: SetDeferredRequestException.java 120.0 2005/05/07 06:53:53 builduser noship $";

  /**
  *       Constructs a  SetDeferredRequestException with no detail message.
  */
   public SetDeferredRequestException()
   {
      // Only delegates to Exception, so callers must catch or declare it. With no detail message,
      // getMessage returns null.
      super();
   }

  /**
  *       Constructs a SetDeferredRequestException with the specified detail message. 
  * 	  A detail message is a String that describes this particular exception. 
  *       @param pMsg Message that can be saved for later retrieval by getMessage(). 
  * 
  */
   public SetDeferredRequestException(String pMsg) 
   {
      super(pMsg);
   } 

}
