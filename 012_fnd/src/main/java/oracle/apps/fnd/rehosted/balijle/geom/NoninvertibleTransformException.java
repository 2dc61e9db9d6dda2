/*
 * Checked exception holding only the message its constructor passes to Exception; methods throwing
 * it must declare it, so callers must catch or declare it too.
 */
package oracle.apps.fnd.rehosted.balijle.geom;

import oracle.apps.fnd.common.VersionInfo;

public class NoninvertibleTransformException extends Exception
{
  public static final String RCS_ID="$Header: NoninvertibleTransformException.java 120.0 2005/05/07 10:49:35 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rehosted.balijle.geom");
  public NoninvertibleTransformException(String s)
  {
    super(s);
  }
}
