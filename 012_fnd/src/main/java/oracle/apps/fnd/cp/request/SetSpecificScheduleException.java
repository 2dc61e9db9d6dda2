/*
 * Checked exception with an optional detail message; both constructors only pass through to
 * Exception and add no state.
 */
package oracle.apps.fnd.cp.request;

public class SetSpecificScheduleException extends java.lang.Exception
{

   public final static String RCS_ID="$Header: SetSpecificScheduleException.java 120.0 2005/05/07 06:53:59 builduser noship $";

   public SetSpecificScheduleException()
   {
      super();
   }

   public SetSpecificScheduleException(String pMsg) 
   {
      super(pMsg);
   }

}
