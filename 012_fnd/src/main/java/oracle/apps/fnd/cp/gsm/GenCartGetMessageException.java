/*
 * Checked exception thrown by getQueueMessage when the Get_Message call fails, carrying the SQL
 * error message.
 */
package oracle.apps.fnd.cp.gsm;

public class GenCartGetMessageException extends Exception {
    public static final String RCS_ID
           = "$Header: GenCartGetMessageException.java 120.0 2005/05/07 06:53:22 appldev ship $";
  public GenCartGetMessageException() {
    super();
  }

  public GenCartGetMessageException(String pMsg) { super(pMsg); }
}
