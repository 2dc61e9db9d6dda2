package oracle.apps.fnd.cp.request;

/**
 * This class prvides the facility to throw specialized exceptions which are
 *            subclasses of Exception. The exception handling mechanism in Java provides
 * a more structured way to work with programming errors.
 * <br> <ul>
 *  <li> constructor SetReleaseClassException()
 *  <li> constructor SetReleaseClassException(String)
 * </ul>
 */
public class SetReleaseClassException extends Exception
{

   public final static String RCS_ID="$Header: SetReleaseClassException.java 120.0 2005/05/07 06:53:56 builduser ship $";

  /**
  *       Constructs a SetReleaseClassException with no detail message.
  */
    public SetReleaseClassException()
    {
        // Only passes through to Exception, so this is checked and must be caught or declared.
        // getMessage returns null.
        super();
    }

  /**
  *       Constructs a SetReleaseClassException with the specified detail message. 
  *       A detail message is a String that describes this particular exception. 
  *       @param pMsg Message that can be saved for later retrieval by getMessage(). 
  *
  */
   public SetReleaseClassException(String pMsg) 
   {
        super(pMsg);
   }

}
