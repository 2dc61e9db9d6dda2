/*
 * Narrower ValueSetException that adds no state of its own: the ErrorStack goes straight to the
 * parent, so callers can catch this case separately or as a ValueSetException.
 */
package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;

public class ValueSetNotFoundException extends ValueSetException
{
  public static final String RCS_ID="$Header: ValueSetNotFoundException.java 120.0.12010000.1 2008/07/25 08:09:37 appldev ship $";
  public static final boolean RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.flexj");


  public ValueSetNotFoundException(ErrorStack errorStack)
  {
    super(errorStack);
  }
}
