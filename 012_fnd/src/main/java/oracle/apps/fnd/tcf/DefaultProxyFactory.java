package oracle.apps.fnd.tcf;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;

  /**
   * Implements ProxyFactory by instantiating proxies from their class names.
   */
public class DefaultProxyFactory implements ProxyFactory
{
  public static final String RCS_ID=
    "$Header: DefaultProxyFactory.java 120.1 2005/10/12 12:33:26 asmith ship $";

  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf");

  /**
   * Instantiates the proxy named by the passed class
   * name. If a class with the specified name can be found by
   * the JRE, an instance of that class is created and
   * returned.  If the class cannot be found or instantiated a log
   * message is emitted and null is returned.
   * @param pType Fully scoped class name of Proxy instance to be generated.
   * @return The specified Proxy or null.
   */
  public Proxy newProxy(String pType)
  {
    Object anObject = null;

    try {

        // pType must be a fully qualified name of a class with a public no-argument constructor.
        Class aClass = Class.forName(pType);
        anObject = aClass.newInstance();
      }

      catch (Exception e) {

        // Without a log, a failed creation is silent and only the null result shows it.
        if (m_log != null)
          m_log.write("Exception " + e + " raised creating proxy " + pType, Log.EXCEPTION);
      }

      catch (Throwable t) {

        // Errors such as ExceptionInInitializerError from class loading end up here.
        if (m_log != null)
          m_log.write("Throwable " + t + " raised creating proxy " + pType, Log.EXCEPTION);
      }

    // A class that loads but is not a Proxy throws ClassCastException here, outside the try.
    return (Proxy)anObject;
  }

  void setLog(Log log) {
    m_log = log;
  }

  private Log m_log;
}
