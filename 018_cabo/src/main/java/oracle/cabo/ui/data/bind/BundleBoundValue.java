/*
 * Looks the key up on each call in the named bundle for the rendering's translation locale, or the
 * default locale when there is no context.
 */
package oracle.cabo.ui.data.bind;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

/**
 * A string translated from a resource bundle, in the translation locale
 * of the rendering.
 */
public class BundleBoundValue implements BoundValue
{
  public BundleBoundValue(String bundleName, String key)
  {
    _bundleName = bundleName;
    _key = key;
  }

  public Object getValue(RenderingContext context)
  {
    Locale locale = (context == null)
                      ? Locale.getDefault()
                      : context.getLocaleContext().getTranslationLocale();
    try
    {
      // Uses getObject, so a resource that is not a string is returned as it is.
      return ResourceBundle.getBundle(_bundleName, locale).getObject(_key);
    }
    catch (MissingResourceException e)
    {
      // A missing bundle or key is logged when a context exists and yields null instead of failing
      // the render.
      if (context != null)
        context.getErrorLog().log("Missing resource " + _key + " in " +
                                  _bundleName, e, 1);
      return null;
    }
  }

  private final String _bundleName;
  private final String _key;
}
