package oracle.xdo.template.rtf.img.dvt;

import java.util.regex.Pattern;

/**
 * Takes parts out of the SVG markup the graph engine writes, so that it can stand inside
 * another document.
 */
public class DVTSVGReFormatter
{
  private static final Pattern DOCTYPE =
    Pattern.compile("<!DOCTYPE(?:[^\\[>]|\\[[^\\]]*\\])*>\\s*");
  private static final Pattern SVG_START = Pattern.compile("<svg(?:\\s[^>]*)?>");
  private static final Pattern SCRIPT =
    Pattern.compile("<script(?:\\s[^>]*)?(?:/>|>.*?</script\\s*>)", Pattern.DOTALL);

  private DVTSVGReFormatter()
  {
  }

  /** The markup without its DOCTYPE declaration. */
  public static String removeTag_DOCTYPE(String s)
  {
    return DOCTYPE.matcher(s).replaceFirst("");
  }

  /** The markup without the start and end tags of the outermost svg element. */
  public static String removeTag_SVG(String s)
  {
    java.util.regex.Matcher start = SVG_START.matcher(s);
    int end = s.lastIndexOf("</svg>");
    if (!start.find() || end < start.end())
      return s;
    return s.substring(0, start.start()) + s.substring(start.end(), end) +
           s.substring(end + "</svg>".length());
  }

  /** The markup without its script elements. */
  public static String removeTag_SCRIPT(String s)
  {
    return SCRIPT.matcher(s).replaceAll("");
  }
}
