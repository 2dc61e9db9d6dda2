package oracle.apps.fnd.cp.request;

/**
 * This class prvides the facility to throw specialized exceptions which are
 *	      subclasses of Exception. The exception handling mechanism in Java provides
 * a more structured way to work with programming errors.
 * <br>PUBLIC METHOD(S) AT A GLANCE:
 * <ul>
 *  <li> constructor SetRequestOptionException()
 *  <li> constructor SetRequestOptionException(String)
 * </ul>
 */
public class SetRequestOptionException extends Exception
{

   public final static String RCS_ID="$Header: SetRequestOptionException.java 120.0 2005/05/07 06:53:58 builduser ship $";


  /**
  *       Constructs a SetRequestOptionException with no detail message.
  */
   public SetRequestOptionException()
   {
      // Passes straight to Exception, so this is a checked exception. Built this way, getMessage
      // returns null.
      super();
   }

  /**
  *       Constructs a SetRequestOptionException with the specified detail message.
  * 	 A detail message is a String that describes this particular exception. 
  *       @param pMsg Message that can be saved for later retrieval by getMessage(). 
  * 
  */
   public SetRequestOptionException(String pMsg) 
   {
      super(pMsg);
   }

}
