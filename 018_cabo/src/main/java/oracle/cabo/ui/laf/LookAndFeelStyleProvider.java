/*
 * Builds one style sheet per pair of application sheet and cache directory, and serves it as a
 * file. The constructor joins the base styles with the application's sheet, read as UTF-8 from a
 * URL or a file, and writes the result into the cache directory; getStyleSheetURI then gives the
 * pages the URL of that file. Instances are shared through _sProviders, so each pair is read and
 * written once.
 */
package oracle.cabo.ui.laf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URL;
import java.util.HashMap;

import oracle.cabo.share.config.Configuration;
import oracle.cabo.style.StyleContext;
import oracle.cabo.style.StyleMap;
import oracle.cabo.style.StyleProvider;
import oracle.cabo.ui.UIConstants;

/**
 * The StyleProvider of the look-and-feel: the look-and-feel's own style
 * sheet, followed by the application's style sheet when one is
 * configured, written once into the styles cache directory, from where
 * the pages link it.
 */
public class LookAndFeelStyleProvider implements StyleProvider, StyleMap
{
  /**
   * The cache file's name, the same in every cache directory.
   */
  public static final String STYLE_SHEET_FILE = "blaf.css";

  /**
   * Returns the provider of the given application style sheet (a file path
   * or URL, or null) and cache directory.
   */
  public static StyleProvider getLookAndFeelStyleProvider(
    StyleContext context,
    String       styleSheetURI,
    String       cacheDirectory)
  {
    // A null sheet or directory becomes "null" in the key, so it still gets its own entry: (null,
    // "/tmp/c") keys as "null|/tmp/c".
    String key = styleSheetURI + "|" + cacheDirectory;
    synchronized (_sProviders)
    {
      LookAndFeelStyleProvider provider =
        (LookAndFeelStyleProvider)_sProviders.get(key);
      if (provider == null)
      {
        // A constructor that throws leaves nothing cached, so the next call tries again.
        provider = new LookAndFeelStyleProvider(styleSheetURI, cacheDirectory);
        _sProviders.put(key, provider);
      }
      return provider;
    }
  }

  protected LookAndFeelStyleProvider(String styleSheetURI,
                                     String cacheDirectory)
  {
    // Base styles come first, so on equal specificity the application's later rules win.
    StringBuilder css = new StringBuilder(BASE_STYLE_SHEET);
    if (styleSheetURI != null)
      css.append('\n').append(_read(styleSheetURI));
    _css = css.toString();

    // Without a cache directory nothing is written; only _css is kept.
    if (cacheDirectory != null)
    {
      File dir = new File(cacheDirectory);
      // The result is not checked; a directory that cannot be made shows up as the stream's
      // IOException below.
      dir.mkdirs();
      File file = new File(dir, STYLE_SHEET_FILE);
      try
      {
        // Opening the stream overwrites any earlier file of that name.
        Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        try
        {
          out.write(_css);
        }
        finally
        {
          out.close();
        }
      }
      catch (IOException e)
      {
        // Turns the write failure into an unchecked exception, so getLookAndFeelStyleProvider
        // throws it.
        throw new IllegalStateException("Cannot write the style sheet cache " +
                                        file, e);
      }
    }
  }

  public String getContentStyleType(StyleContext styleContext)
  {
    return "text/css";
  }

  /**
   * Returns the URI of the cached style sheet, under the context URI.
   */
  public String getStyleSheetURI(StyleContext styleContext)
  {
    Configuration config = styleContext.getConfiguration();
    String contextURI = (String)styleContext.getProperty(
      UIConstants.MARLIN_NAMESPACE, UIConstants.CONTEXT_URI_PROPERTY);
    // Joins the directory and name with no separator, so the directory URI must end with "/":
    // "/app/styles/" gives "/app/styles/blaf.css".
    String dir = config.getURI(Configuration.STYLES_CACHE_DIRECTORY, contextURI);
    return dir + STYLE_SHEET_FILE;
  }

  public StyleMap getStyleMap(StyleContext styleContext)
  {
    // The provider is its own StyleMap, the same for every context.
    return this;
  }

  private static String _read(String uri)
  {
    try
    {
      InputStream in;
      if (uri.indexOf(":/") > 1)
        in = new URL(uri).openStream();
      else
        in = new java.io.FileInputStream(uri);
      try
      {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[2048];
        int n;
        // Reads until end of stream, 2048 bytes at a time, then decodes the whole sheet as UTF-8.
        while ((n = in.read(buffer)) > 0)
          bytes.write(buffer, 0, n);
        return bytes.toString("UTF-8");
      }
      finally
      {
        in.close();
      }
    }
    catch (IOException e)
    {
      // A sheet that cannot be read fails construction, as a failed cache write does.
      throw new IllegalStateException("Cannot read the style sheet " + uri, e);
    }
  }

  /**
   * The look-and-feel's own styles, by the style classes its renderers
   * write.
   */
  static final String BASE_STYLE_SHEET =
    "body{font-family:Tahoma,Arial,sans-serif;font-size:10pt;color:#000000;" +
      "background-color:#ffffff;margin:8px}\n" +
    ".OraHeader{font-size:13pt;font-weight:bold;color:#336699;" +
      "border-bottom:1px solid #aabed5;margin:12px 0 6px 0;padding:0}\n" +
    ".OraHeaderSub{font-size:11pt;font-weight:bold;color:#336699;" +
      "border-bottom:1px solid #aabed5;margin:10px 0 4px 0;padding:0}\n" +
    ".OraPromptText{text-align:right;color:#000000;padding-right:8px}\n" +
    ".OraFieldText{font-size:10pt}\n" +
    ".OraInstructionText{color:#000000}\n" +
    ".OraTipText{font-size:9pt;color:#666666}\n" +
    ".OraErrorText{color:#cc0000}\n" +
    ".OraLink{color:#663300}\n" +
    ".OraButton{font-size:10pt;cursor:pointer}\n" +
    ".OraTable{border-collapse:collapse;border:1px solid #cccc99}\n" +
    ".OraTableColumnHeader{background-color:#cccc99;color:#336699;" +
      "font-weight:bold;text-align:left;padding:2px 4px;border:1px solid #f7f7e7}\n" +
    ".OraTableCellText{border:1px solid #cccc99;padding:2px 4px;" +
      "background-color:#f2f2f5}\n" +
    ".OraTableTitle{font-weight:bold;color:#336699}\n" +
    ".OraTrain{font-size:9pt;padding:2px 6px}\n" +
    ".OraTrainSelected{font-size:9pt;font-weight:bold;color:#336699;padding:2px 6px}\n" +
    ".OraMessageBox{border:1px solid #cccc99;padding:6px;margin:6px 0}\n" +
    ".OraMessageBoxErrorText{color:#cc0000;font-weight:bold}\n" +
    ".OraMessageBoxWarningText{color:#996600;font-weight:bold}\n" +
    ".OraMessageBoxInfoText{color:#336699;font-weight:bold}\n" +
    ".OraMessageBoxConfirmationText{color:#336600;font-weight:bold}\n" +
    ".OraTabBar{border-bottom:2px solid #336699;margin-bottom:6px}\n" +
    ".OraTab{padding:2px 10px;background-color:#cccc99}\n" +
    ".OraTabSelected{padding:2px 10px;background-color:#336699;color:#ffffff;" +
      "font-weight:bold}\n" +
    ".OraTabSelected a{color:#ffffff}\n" +
    ".OraGlobalButton{padding:0 6px}\n" +
    ".OraBreadCrumbs{font-size:9pt}\n" +
    ".OraSeparator{border:0;border-top:1px solid #cccc99}\n" +
    ".OraDataText{font-size:10pt}\n" +
    ".globalHeader{background-color:#336699;color:#ffffff;padding:4px 8px;overflow:hidden}\n" +
    ".productName{font-size:13pt;font-weight:bold}\n" +
    ".pageTitle{font-size:11pt;margin-left:12px}\n" +
    ".globalLinks{float:right}\n" +
    ".globalLink{color:#ffffff;margin-left:8px}\n" +
    ".tabBar{border-bottom:2px solid #336699;margin:4px 0 6px 0;padding-bottom:2px}\n" +
    ".tab{padding:2px 10px;background-color:#cccc99;color:#336699;text-decoration:none}\n" +
    ".tabSelected{padding:2px 10px;background-color:#336699;color:#ffffff;" +
      "font-weight:bold;text-decoration:none}\n" +
    ".breadCrumbs{font-size:9pt;margin:4px 0}\n";

  /**
   * The base sheet plus the application's, fixed at construction.
   */
  private final String _css;

  /**
   * Providers by "sheet|directory" key, guarded by synchronizing on this map.
   */
  private static final HashMap _sProviders = new HashMap();
}
