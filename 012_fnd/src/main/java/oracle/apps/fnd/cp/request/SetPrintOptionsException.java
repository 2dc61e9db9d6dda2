package oracle.apps.fnd.cp.request;

/**
 * This class provides the facility to throw specialized exceptions which are
 * subclasses of Exception. The exception handling mechanism in Java provides
 * a more structured way to work with programming errors.
 * <br>PUBLIC METHOD(S) AT A GLANCE:
 * <ul>
 *  <li> constructor SetPrintOptionsException()
 *  <li> constructor SetPrintOptionsException(String)
 * </ul>
 */
public class SetPrintOptionsException extends Exception
{

   public final static String RCS_ID="$Header: SetPrintOptionsException.java 120.0 2005/05/07 06:53:55 builduser ship $";


  /**
  *       Constructs a SetPrintOptionsException with no detail message.
  */
   public SetPrintOptionsException()
   {
      // A checked exception with no fields of its own. Here getMessage returns null.
      super();
   }

/**
  *  Constructs a  SetPrintOptionsException with the specified detail message.
  * @param pMsg  the detail message.                           
*/ 

   public SetPrintOptionsException(String pMsg) 
   {
      super(pMsg);
   }

}
