/*
 * Checked exception thrown by the GenCartComm constructor when service initialization fails,
 * carrying the SQL error message.
 */
package oracle.apps.fnd.cp.gsm;

public class GenCartCommException extends Exception {
    public static final String RCS_ID
           = "$Header: GenCartCommException.java 120.0 2005/05/07 06:53:21 appldev ship $";
  public GenCartCommException() {
    super();
  }

  public GenCartCommException(String pMsg) { super(pMsg); }
}
