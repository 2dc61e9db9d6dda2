/*
 * Checked exception thrown by both setQueueStatus overloads for a status that is not letters or
 * underscores, or when the update fails.
 */
package oracle.apps.fnd.cp.gsm;

public class GenCartSetStatusException extends Exception {
    public static final String RCS_ID
           = "$Header: GenCartSetStatusException.java 120.0 2005/05/07 06:53:23 appldev ship $";
  public GenCartSetStatusException() {
    super();
  }

  public GenCartSetStatusException(String pMsg) { super(pMsg); }
}
