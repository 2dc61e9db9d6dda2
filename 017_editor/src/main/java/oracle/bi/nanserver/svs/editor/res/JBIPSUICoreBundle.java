package oracle.bi.nanserver.svs.editor.res;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.bi.nanserver.fwk.context.ContextSvs;
import oracle.bi.nanserver.fwk.service.BISvsManagerBase;

/**
 * Texts of the editor in English; the _xx classes beside it translate them. The bundle follows
 * the current user's localization locale.
 */
public class JBIPSUICoreBundle extends ListResourceBundle
{
  public static ResourceBundle getBundle()
  {
    Locale l = null;
    try
    {
      ContextSvs ctx = BISvsManagerBase.getContextSvs();
      if (ctx != null)
        l = ctx.getCurUserLocaleL10N();
    }
    catch (Exception e)
    {
      // no user: the server's locale
    }
    return ResourceBundle.getBundle("oracle.bi.nanserver.svs.editor.res.JBIPSUICoreBundle",
                                    l == null ? Locale.getDefault() : l);
  }

  public static String get(String key)
  {
    return getBundle().getString(key);
  }

  public Object[][] getContents()
  {
    return contents;
  }

  static final Object[][] contents =
  {
    {"REPORT_LAYOUT_ENUM_TABLE_ABOVE_CHART", "Table above Chart"},
    {"REPORT_LAYOUT_ENUM_TABLE_BELOW_CHART", "Table below Chart"},
    {"REPORT_LAYOUT_ENUM_TABLE_RIGHT_OF_CHART", "Table to right of Chart"},
    {"REPORT_LAYOUT_ENUM_TABLE_LEFT_OF_CHART", "Table to left of Chart"},
  };
}
