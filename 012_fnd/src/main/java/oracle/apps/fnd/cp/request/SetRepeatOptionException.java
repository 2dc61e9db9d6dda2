package oracle.apps.fnd.cp.request;

/**
 * This class prvides the facility to throw specialized exceptions which are
 * subclasses of Exception. The exception handling mechanism in Java provides
 * a more structured way to work with programming errors.
 * <br>PUBLIC METHOD(S) AT A GLANCE:
 * <ul> 
 *  <li> constructor SetRepeatOptionException()
 *  <li> constructor SetRepeatOptionException(String)
 * </ul>
 */
public class SetRepeatOptionException extends Exception
{

   public final static String RCS_ID="$Header: SetRepeatOptionException.java 120.0 2005/05/07 06:53:57 builduser ship $";


  /**
  *       Constructs a  SetRepeatOptionException with no detail message.
  */
   public SetRepeatOptionException()
   {
      // Delegates to Exception with no added state. Callers must catch or declare it, and
      // getMessage returns null here.
      super();
   }

  /**
  *       Constructs a SetRepeatOptionException with the specified detail message.
  *       A detail message is a String that describes this particular exception. 
  *       @param pMsg Message that can be saved for later retrieval by getMessage(). 
  * 
  */
   public SetRepeatOptionException(String pMsg) 
   {
      super(pMsg);
   }

}
