/*
 * Checked exception that carries an ErrorStack instead of a message string; the constructor stores
 * the stack and getErrorStack returns that same reference to whoever catches it.
 */
package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;

public class ValueSetException extends Exception
{
  public static final String RCS_ID="$Header: ValueSetException.java 120.0.12010000.1 2008/07/25 08:09:34 appldev ship $";
  public static final boolean RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.flexj");
  private ErrorStack errorStack;


  public ValueSetException(ErrorStack errorStack)
  {
    this.errorStack=errorStack;
  }


  public ErrorStack getErrorStack()
  {
    return errorStack;
  }
}
