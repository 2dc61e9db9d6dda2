package oracle.apps.fnd.cp.request;

/**
 * This class provides the facility to throw specialized exceptions which are
 *  subclasses of Exception. The exception handling mechanism in Java provides
 * a more structured way to work with programming errors.
 *<br>PUBLIC METHOD(S) AT A GLANCE:
 * <ul>
 *  <li> constructor SetDeferredException()
 *  <li> constructor SetDeferredException(String)
 * </ul>
 */
public class SetDeferredException extends Exception
{

   public final static String RCS_ID="$Header: SetDeferredException.java 120.0 2005/05/07 06:53:51 builduser noship $";

  /**
  *       Constructs a SetDeferredException with no detail message.
  */
   public SetDeferredException()
   {
      // Passes straight to Exception, making this a checked exception. Constructed this way,
      // getMessage returns null.
      super();
   }

  /**
  *       Constructs a SetDeferredException with the specified detail message. 
  * 	  A detail message is a String that describes this particular exception. 
  *       @param pMsg Message that can be saved for later retrieval by getMessage(). 
  * 
  */
   public SetDeferredException(String pMsg) 
   {
      super(pMsg);
   }

}
