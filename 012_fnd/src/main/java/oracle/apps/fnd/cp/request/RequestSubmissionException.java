package oracle.apps.fnd.cp.request;

/**
 * This class prvides the facility to throw specialized exceptions which are
 * subclasses of Exception. The exception handling mechanism in Java provides
 * a more structured way to work with programming errors.
 *<br>PUBLIC METHOD(S) AT A GLANCE:
 * <ul>
 *   <li> constructor RequestSubmissionException()
 *   <li> constructor RequestSubmissionException(String)
 * </ul>
 */
public class RequestSubmissionException extends Exception
{

   public final static String RCS_ID="$Header: RequestSubmissionException.java 120.0 2005/05/07 06:53:49 builduser ship $";

  /**
  *       Constructs a RequestSubmissionException with no detail message.
  */
   public RequestSubmissionException()
   {
      // Delegates to Exception, so callers must catch or declare this checked exception. Without a
      // detail message, getMessage returns null.
      super();
   }

  /**
  *       Constructs a RequestSubmissionException with the specified detail message. 
  *       A detail message is a String that describes this particular exception. 
  *       @param pMsg Message that can be saved for later retrieval by getMessage(). 
  *
  */
   public RequestSubmissionException(String pMsg)
   {
      super(pMsg);
   }

}
