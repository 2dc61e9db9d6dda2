package oracle.apps.fnd.util;

import java.io.Serializable;
import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.Version;
import oracle.apps.fnd.common.VersionInfo;

/**
 * <code>SessionAttributeWrapper</code> Wrapper Class to be used to set/get
 * a value to/from the session. It uses reflection to set/get the value
 * using the appropriate method called appropriately depending on the
 * release version that is in use.
 */
public class SessionAttributeWrapper
{
  /** RCS ID */
  public static final String RCS_ID = "$Header: SessionAttributeWrapper.java 120.1.12010000.1 2008/07/25 11:13:37 appldev ship $";
  /** RCS Recorded */
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");

  /**
   * Read once when the class loads, so the get/set method names follow the release in use for the
   * life of the class.
   */
  private static int majorVersion = Version.major;
  private static int minorVersion = Version.minor;
  /**
   * Resolved on first use and cached. For any release other than 11.5 or 12 the name stays null,
   * the method lookup fails, and the call ends in a RuntimeException.
   */
  private static String getMethodName = null;
  private static String setMethodName = null;

  /**
   * Looked up on the runtime class of the first session seen, then reused for every later session.
   */
  private static Method getAttributeMethod = null;
  private static Method setAttributeMethod = null;

  /**
   * Gets the attribute's value.
   * @param attrName Name of the attribute
   * @param request The HttpServletRequest from which the value is to be fetched
   * @return The string value
   */
  public static String getAttribute(String attrName, HttpServletRequest request)
  {
    // Passing true creates a session when none exists, so even a read can start a session.
    Object reqSession =   request.getSession(true);
    Class  HttpSessionClass = reqSession.getClass();

    String retVal = null;
    if (getMethodName == null)
    {
      if ((majorVersion == 11) && (minorVersion == 5))
      {
        getMethodName = "getValue";
      }

      if (majorVersion == 12)
      {
        getMethodName = "getAttribute";
      }
    }
    try
    {
      // Both getValue and getAttribute take a single String, so one argument type serves either
      // release.
      Class[] argTypes = { String.class };
      if(getAttributeMethod == null)
      {
        getAttributeMethod =
          HttpSessionClass.getMethod(getMethodName, argTypes);
      }

      Serializable[] args = { attrName };
      // A value that is not a String fails this cast. The catch below turns that into a
      // RuntimeException.
      retVal = (String)
                getAttributeMethod.invoke(reqSession, args);
    }
    catch(Exception e1)
    {
      // Lookup, access, invocation and cast failures all become one unchecked exception, with the
      // cause's text appended.
      throw new RuntimeException("Unable to invoke method getAttribute()"
        + e1.toString());
    }
    return retVal;
  }

  /**
   * Sets the attribute's value.
   * @param attrName Name of the attribute
   * @param request The HttpServletRequest to which the value is to be set
   * @param attrValue The string value
   */
  public static void setAttribute(String attrName, String attrValue,
                              HttpServletRequest request)
  {
    Object reqSession = request.getSession(true);
    Class  HttpSessionClass = reqSession.getClass();

    if (setMethodName == null)
    {
        if ((majorVersion == 11) && (minorVersion == 5))
        {
          setMethodName = "putValue";
         }

      if (majorVersion == 12)
      {
        setMethodName = "setAttribute";
      }
    }
    try
    {
      // putValue and setAttribute both declare (String, Object). Looking up String for the second
      // parameter would not find them.
      Class[] argTypes = { String.class, Object.class };
      if (setAttributeMethod == null)
      {
        setAttributeMethod =
          HttpSessionClass.getMethod(setMethodName, argTypes);
      }
      Serializable[] args = { attrName, attrValue };
      setAttributeMethod.invoke(reqSession, args);
    }
    catch(Exception e1)
    {
      throw new RuntimeException("Unable to invoke method setAttribute()"
        + e1.toString());
    }
  }


} // SessionAttributeWrapper
