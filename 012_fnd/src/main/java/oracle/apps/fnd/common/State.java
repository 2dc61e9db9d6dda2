package oracle.apps.fnd.common;

import oracle.apps.fnd.metadata.DatabaseClass;

/**
 * The state class extends Constant; All the public members of this class are
 * state objects.
 * It is safe to use the "==" operator when comparing the states
 */
public class State extends Constant implements DatabaseClass {
  //-----------------------------------------------------------------------------
  //
  //   Constants
  //
  //-----------------------------------------------------------------------------
  /** A string containing the CVS revision of this class. */
  public final static String RCS_ID =
      "$Header: State.java 120.0 2006/11/02 08:11:34 dev_b noship $";
  /** Boolean indicating whether version has been recorded. */
  public final static boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  public final static State NORMAL = new State();
  public final static State CREATE = new State();
}
