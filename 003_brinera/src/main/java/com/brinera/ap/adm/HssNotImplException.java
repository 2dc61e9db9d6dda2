package com.brinera.ap.adm;

import java.util.Locale;

/**
 * Exception thrown by methods that are not implemented.
 *
 */
public class HssNotImplException extends RuntimeException
{

  /*  
   * Constructor.
   */

  /**
   * Constructor.
   */
  public HssNotImplException(Locale locale)
  {
    super();
    // The default message is used and the method name stays null.
    commonInit(null, null, locale);
  }


  /**
   * Constructor.
   *
   * @param errorKey Error message key of the exception.
   * @param methodName Name of the method.
   * @param locale Locale of the error message.
   */
  public HssNotImplException(String errorKey, String methodName, Locale locale)
  {
    super();
    commonInit(errorKey, methodName, locale);
  }
  

  /*
   * Return the error message of the exception.
   *
   * @return the error message
   */
  public String getMessage()
  {
    // Example: "Method not yet implemented: HssNamedObject::getNamedObject()". A null method name
    // prints as "null".
    return m_errorMessage + ": " + getMethodName();
  }
  
   
  /**
   * Return the name of the method not yet implemented.
   *
   * @return the name of the method
   */
  public String getMethodName()
  {
    return m_methodName;
  }


  /**
   * Return this exception as a string. 
   *
   * @return the error message
   */
  public String toString()
  {
    return getMessage();
  }
  

  /*
   * Internal methods.
   */
  
  private void commonInit(String errorKey, String methodName, Locale locale)
  {
    // A key that cannot be localized is ignored, so construction never fails; the default message
    // is used instead.
    if (errorKey != null)
    {
      try
      {
        m_errorMessage = HssEnvironment.getLocalizedString(errorKey, locale);
      }
      catch (Exception ex)
      {
      }
    }
    // fall back to a default message when none could be localized
    if (m_errorMessage == null)
      m_errorMessage = "Method not yet implemented";
    m_methodName = methodName;
  }
  
  
  /*
   * Properties.
   */
   
  private String m_errorMessage;
  private String m_methodName;

}
