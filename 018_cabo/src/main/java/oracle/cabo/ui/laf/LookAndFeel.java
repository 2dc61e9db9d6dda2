package oracle.cabo.ui.laf;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.cabo.image.ImageTypeManager;
import oracle.cabo.share.agent.Agent;
import oracle.cabo.share.error.ErrorLog;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.ui.RendererManager;
import oracle.cabo.ui.io.HTMLOutputMethod;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.io.XMLOutputMethod;

/**
 * A look-and-feel: the renderers that turn beans into markup, the bundle
 * of its translated strings and the output it writes.
 */
public class LookAndFeel
{
  public LookAndFeel(String id, RendererManager manager, String bundleName)
  {
    _id = id;
    _manager = manager;
    _bundleName = bundleName;
  }

  public String getId()
  {
    return _id;
  }

  public RendererManager getRendererManager(String facet)
  {
    return _manager;
  }

  public Agent getAgent(Agent baseAgent, String facet)
  {
    return baseAgent;
  }

  public ImageTypeManager getImageTypeManager()
  {
    return null;
  }

  /**
   * Picks the content type to write among the accepted ones, best first:
   * XML when the client asks for it before HTML, else HTML.
   */
  public String getContentType(String[] accepted)
  {
    if (accepted != null)
    {
      for (int i = 0; i < accepted.length; i++)
      {
        if ("text/html".equals(accepted[i]) || "*/*".equals(accepted[i]))
          return "text/html";
        if ("text/xml".equals(accepted[i]))
          return "text/xml";
      }
    }
    return "text/html";
  }

  public OutputMethod getOutputMethod(PrintWriter writer, OutputStream out,
                                      String contentType, String encoding,
                                      ErrorLog log)
    throws IOException
  {
    if (writer == null)
    {
      String charset = (encoding == null) ? "UTF-8" : encoding;
      writer = new PrintWriter(new OutputStreamWriter(out, charset));
    }

    if ("text/xml".equals(contentType))
      return new XMLOutputMethod(writer, encoding);
    return new HTMLOutputMethod(writer, encoding);
  }

  /**
   * Returns the translated value of a key in the translation locale, or
   * null when the bundle has none.
   */
  public Object getTranslatedValue(LocaleContext context, String key)
  {
    if (_bundleName == null)
      return null;
    try
    {
      ResourceBundle bundle =
        ResourceBundle.getBundle(_bundleName, context.getTranslationLocale());
      return bundle.getObject(key);
    }
    catch (MissingResourceException e)
    {
      return null;
    }
  }

  /**
   * Returns the translated string of a key, or null.
   */
  public String getTranslatedString(LocaleContext context, String key)
  {
    Object value = getTranslatedValue(context, key);
    return (value == null) ? null : value.toString();
  }

  private final String _id;
  private final RendererManager _manager;
  private final String _bundleName;
}
