package oracle.apps.fnd.cp.util;

import java.io.PrintStream;
import java.io.PrintWriter;

import oracle.apps.fnd.common.VersionInfo;

public class CPException extends Exception {
  public static final String RCS_ID = "$Header: CPException.java 120.0 2005/05/07 06:58:21 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
                VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.gsf");

  private Throwable _original;

  public CPException() {
    super();
  }

  public CPException(String message) {
    super(message);
  }

  /**
   * Only the wrapped throwable's toString becomes this message, and the throwable is kept so that
   * printStackTrace shows where it was thrown. e must not be null.
   */
  public CPException(Throwable e) {
    super(e.toString());
    _original = e;
  }

  // If we get a stack dump, it's going to show the place our
  // wrapping exception was constructed unless we have saved the original
  // exception. So, we override printStackTrace() methods to show the
  // original exception dump.

  public void printStackTrace() {
    // Goes through the PrintStream overload so that the wrapped exception's trace is printed when
    // there is one.
    printStackTrace(System.err);
  }

  public void printStackTrace(PrintStream s) {
    if (_original != null) {
      _original.printStackTrace(s);
    } else {
      super.printStackTrace(s);
    }
  }

  public void printStackTrace(PrintWriter p) {
    if (_original != null) {
      _original.printStackTrace(p);
    } else {
      super.printStackTrace(p);
    }
  }
}
