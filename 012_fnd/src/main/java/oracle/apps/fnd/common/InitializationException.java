/*
 * Wraps a causing Throwable through WrappedException and registers its header with VersionInfo
 * when the class loads.
 */
package oracle.apps.fnd.common;

public class InitializationException extends WrappedException
{
  /**
   * The class object is looked up by name once and cached in classInitializationException.
   */
  public static final String RCS_ID =
    VersionInfo.recordVersion("$Header: InitializationException.java 120.0 2005/05/07 09:28:24 appldev noship $",
                              InitializationException.classInitializationException == null
                                  ? (classInitializationException = classForName("oracle.apps.fnd.common.InitializationException"))
                                  : InitializationException.classInitializationException);

  public InitializationException(Throwable e)
  {
    super(e);
  }

  static Class classInitializationException;

  static Class classForName(String className)
  {
    try {
        return Class.forName(className);
    } catch (ClassNotFoundException e) {
        // A missing class surfaces as NoClassDefFoundError that keeps the lookup failure as its
        // cause.
        throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}
