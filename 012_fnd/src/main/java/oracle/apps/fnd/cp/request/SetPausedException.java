package oracle.apps.fnd.cp.request;

/**
 This class prvides the facility to throw specialized exceptions which are
 subclasses of Exception. The exception handling mechanism in Java provides
 a more structured way to work with programming errors.
  <br>PUBLIC METHOD(S) AT A GLANCE:
 * <ul>
 *  <li> constructor SetPausedException()
 *  <li> constructor SetPausedException(String)
 * </ul>
 */
public class SetPausedException extends Exception
{

   public final static String RCS_ID="$Header: SetPausedException.java 120.0 2005/05/07 06:53:54 builduser noship $";

  /**
  *       Constructs a SetPausedException with no detail message.
  */
   public SetPausedException()
   {
      // Delegates to Exception and adds no state. This no-argument form leaves getMessage
      // returning null.
      super();
   }

  /**
  *       Constructs a SetPausedException with the specified detail message. 
  * 	  A detail message is a String that describes this particular exception. 
  *       @param pMsg Message that can be saved for later retrieval by getMessage(). 
  * 
  */
   public SetPausedException(String pMsg) 
   {
      super(pMsg);
   }

}
