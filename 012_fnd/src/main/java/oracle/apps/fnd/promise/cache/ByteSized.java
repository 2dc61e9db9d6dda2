package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;

/**
 *
 * <p>This interface is used to indicate that an object can report its
 * size in bytes.  This value is <B>not</B> exact; but it usually
 * errs on the side of large.  The constants give the assumed number
 * of bytes for each primitive type and for a reference.
 *
 */

public interface ByteSized {

  public static final String RCS_ID = "$Header: ByteSized.java 120.0 2005/05/07 10:47:06 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

  public static final int INT = 4;
  /**
   * Types narrower than an int are counted as 4 bytes, in line with erring on the large side.
   */
  public static final int BYTE = 4;
  public static final int CHAR = 4;
  public static final int SHORT = 4;
  public static final int BOOLEAN = 4;
  public static final int FLOAT = 4;
  public static final int LONG = 8;
  public static final int DOUBLE = 8;
  /**
   * A reference always counts 8 bytes, whatever the platform.
   */
  public static final int REFERENCE = 8;

  public int bytes();
}
