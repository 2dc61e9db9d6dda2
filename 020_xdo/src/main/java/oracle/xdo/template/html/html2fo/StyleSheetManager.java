package oracle.xdo.template.html.html2fo;

import java.util.Hashtable;
import java.util.Locale;

/**
 * The CSS rules of an HTML document: the browser's usual defaults for the
 * elements, then the rules of the document's style sheets. Rules are kept
 * by their selector as written ("p", ".note", "td.num", "#total",
 * "a:link"); a selector list gives each of its selectors the rule. The CSS
 * properties keep their names, which XSL-FO shares.
 */
public class StyleSheetManager
{
  private static final String DEFAULTS =
    "h1 {font-size:24pt; font-weight:bold; space-before:12pt; space-after:6pt}"
    + "h2 {font-size:18pt; font-weight:bold; space-before:10pt; space-after:6pt}"
    + "h3 {font-size:14pt; font-weight:bold; space-before:8pt; space-after:4pt}"
    + "h4 {font-weight:bold; space-before:6pt} h5 {font-size:10pt; font-weight:bold}"
    + "h6 {font-size:8pt; font-weight:bold} p {space-after:6pt}"
    + "b, strong, th {font-weight:bold} i, em, cite, var, address {font-style:italic}"
    + "u, ins {text-decoration:underline} s, strike, del {text-decoration:line-through}"
    + "code, tt, kbd, samp {font-family:monospace}"
    + "pre {font-family:monospace; linefeed-treatment:preserve; white-space-collapse:false;"
    + " white-space-treatment:preserve; wrap-option:no-wrap}"
    + "sub {vertical-align:sub; font-size:smaller} sup {vertical-align:super; font-size:smaller}"
    + "blockquote {start-indent:30pt; end-indent:30pt} center {text-align:center}"
    + "ul, ol {start-indent:18pt} th {text-align:center} caption {text-align:center}"
    + "big {font-size:larger} small {font-size:smaller}";

  private final Hashtable<String, Hashtable> mRules = new Hashtable<String, Hashtable>();

  public StyleSheetManager()
  {
    addStyleSheet(DEFAULTS);
  }

  /** Adds the rules of a style sheet; later rules override earlier ones. */
  public void addStyleSheet(String css)
  {
    String s = css.replaceAll("(?s)/\\*.*?\\*/", "").replace("<!--", "").replace("-->", "");
    int pos = 0;
    while (pos < s.length())
    {
      int open = s.indexOf('{', pos);
      if (open < 0)
        break;
      int close = s.indexOf('}', open);
      if (close < 0)
        close = s.length();
      String selectors = s.substring(pos, open).trim();
      selectors = selectors.substring(selectors.lastIndexOf(';') + 1).trim();
      for (int inner = s.indexOf('{', open + 1); selectors.startsWith("@") && inner >= 0 && inner < close; inner = s.indexOf('{', inner + 1))
        close = (s.indexOf('}', close + 1) < 0) ? s.length() : s.indexOf('}', close + 1);
      Hashtable decl = parseStyle(s.substring(open + 1, close));
      if (!selectors.startsWith("@"))
      {
        for (String sel : selectors.split(","))
        {
          String key = sel.trim().replaceAll("\\s+", " ").toLowerCase(Locale.ENGLISH);
          if (key.length() == 0)
            continue;
          Hashtable rule = mRules.get(key);
          if (rule == null)
            mRules.put(key, rule = new Hashtable());
          rule.putAll(decl);
        }
      }
      pos = close + 1;
    }
  }

  /** The properties of the rule with the selector; empty if there is none. */
  public Hashtable getStyle(String selector)
  {
    Hashtable rule = mRules.get(selector.toLowerCase(Locale.ENGLISH));
    return (rule == null) ? new Hashtable() : new Hashtable(rule);
  }

  /**
   * The properties of CSS declarations ("color: red; font-size: 10pt"),
   * with the CSS forms that XSL-FO writes otherwise converted.
   */
  public Hashtable parseStyle(String declarations)
  {
    Hashtable props = new Hashtable();
    if (declarations == null)
      return props;
    for (String d : declarations.split(";"))
    {
      int colon = d.indexOf(':');
      if (colon <= 0)
        continue;
      String name = d.substring(0, colon).trim().toLowerCase(Locale.ENGLISH);
      String value = d.substring(colon + 1).replace("!important", "").trim();
      if (value.length() == 0)
        continue;
      if (name.equals("background") && value.indexOf(' ') < 0)
        name = "background-color";
      if (name.equals("white-space"))
      {
        if (value.startsWith("pre"))
        {
          props.put("linefeed-treatment", "preserve");
          props.put("white-space-collapse", "false");
          props.put("white-space-treatment", "preserve");
        }
        if (value.equals("nowrap") || value.equals("pre"))
          props.put("wrap-option", "no-wrap");
        continue;
      }
      if (name.equals("page-break-before") || name.equals("page-break-after"))
      {
        if (value.equals("always"))
          props.put(name.substring(5), "page");
        continue;
      }
      if (name.startsWith("font-size") || name.startsWith("margin") || name.startsWith("padding")
          || name.equals("text-indent") || name.endsWith("width") || name.equals("height"))
        value = pixels(value);
      props.put(name, value);
    }
    return props;
  }

  /** Pixel lengths, such as "12px", in points. */
  private static String pixels(String value)
  {
    StringBuilder sb = new StringBuilder();
    for (String part : value.split("\\s+"))
    {
      if (sb.length() > 0)
        sb.append(' ');
      sb.append(part.matches("[0-9.]+px") ? HTML2FOUtil.getLength(part) : part);
    }
    return sb.toString();
  }
}
