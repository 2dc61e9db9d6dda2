package oracle.apps.fnd.cp.request;

/**
 * This class prvides the facility to throw specialized exceptions which are
 * subclasses of Exception. The exception handling mechanism in Java provides
 * a more structured way to work with programming errors.
 * <br>PUBLIC METHOD(S) AT A GLANCE:
 * <ul>
 *  <li> constructor ReqNotFoundException()
 *  <li> constructor ReqNotFoundException(String)
 * </ul>
 */
public class ReqNotFoundException extends Exception
{

   public final static String RCS_ID="$Header: ReqNotFoundException.java 120.0 2005/05/07 06:53:45 builduser ship $";

  /**
  *       Constructs a ReqNotFoundException with no detail message.
  */
    public ReqNotFoundException()
    {
        // Both constructors only pass through to Exception, so this is a checked exception that
        // callers must catch or declare. In this form getMessage returns null.
        super();
    }

  /**
  *       Constructs a ReqNotFoundException with the specified detail message. 
  *       A detail message is a String that describes this particular exception. 
  *       @param pMsg Message that can be saved for later retrieval by getMessage. 
  *
  */
   public ReqNotFoundException(String pMsg) 
   {
        super(pMsg);
   } 

}
