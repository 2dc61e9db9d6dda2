/*
 * A runtime exception that can carry an ErrorStack, a cause, or both, set through the constructors
 * and read back through the two getters. Setting the version field at class load also fills the
 * static class field used for it.
 */
package oracle.apps.fnd.common;

import oracle.apps.fnd.metadata.DatabaseClass;

/**
 * Runtime exception carrying an optional error stack and cause.
 *
 * @version 120.1
 */
public class AppsException
extends RuntimeException
implements DatabaseClass
{
  public static final String RCS_ID
    = "$Header: AppsException.java 120.1 2006/05/17 16:45:34 cwhite noship $";

  /**
   * appsExceptionClass has no initializer of its own, so it is null at this point and classForName
   * fills it on first use.
   */
  public static final String RCS_ID_RECORDED
    = VersionInfo.recordVersion
      ( RCS_ID, AppsException.appsExceptionClass == null ?
                ( AppsException.appsExceptionClass = classForName( "oracle.apps.fnd.common.AppsException" ) )
                : AppsException.appsExceptionClass );

  private ErrorStack mErrorStack;
  private Throwable  mCause;


  public AppsException()
  {
    super();
  }

  public AppsException( String pMessage )
  {
    super( pMessage );
  }

  public AppsException( String pMessage, ErrorStack pErrorStack )
  {
    super( pMessage );
    setErrorStack( pErrorStack );
  }

  public AppsException( ErrorStack pErrorStack )
  {
    super();
    setErrorStack( pErrorStack );
  }

  public AppsException( String pMessage, Throwable pCause )
  {
    super( pMessage );
    setCause( pCause );
  }

  public AppsException( Throwable pCause )
  {
    // With only a cause, the message is the cause's toString, and a null cause gives a null
    // message.
    super( pCause == null ? null : pCause.toString() );
    setCause( pCause );
  }

  private ErrorStack setErrorStack( ErrorStack pErrorStack )
  {
    return mErrorStack = pErrorStack;
  }

  public ErrorStack getErrorStack()
  {
    return mErrorStack;
  }


  private Throwable setCause( Throwable pCause )
  {
    return mCause = pCause;
  }


  /**
   * Returns the field set by the constructors, so an exception built without a cause returns null.
   */
  public Throwable getCause()
  {
    return mCause;
  }

  static Class classForName( String name )
  {
    Class clazz;
        try
        {
            clazz = Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            // The checked ClassNotFoundException is wrapped in an unchecked Error, with the
            // original kept as its cause, so this can run inside a static field initializer.
            NoClassDefFoundError wc = new NoClassDefFoundError();
            wc.initCause(e);
            throw wc;
        }
        return clazz;
  }

  static Class appsExceptionClass;
}
