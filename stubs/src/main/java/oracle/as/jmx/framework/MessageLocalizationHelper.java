/*
 * Stand-in for the application server's JMX framework, which is not served: looks up an MBean's
 * localized texts in a resource bundle.
 */
package oracle.as.jmx.framework;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class MessageLocalizationHelper
{
  private String mBaseName;
  private Locale mLocale;

  public MessageLocalizationHelper(String resourceBundleBaseName, Locale locale)
  {
    mBaseName = resourceBundleBaseName;
    mLocale = locale == null ? Locale.getDefault() : locale;
  }

  /**
   * The text of the key in the bundle for the locale; the key itself when there is none.
   */
  public String getLocalizedMessage(String key)
  {
    try
    {
      return ResourceBundle.getBundle(mBaseName, mLocale).getString(key);
    }
    catch(MissingResourceException e)
    {
      return key;
    }
  }
}
