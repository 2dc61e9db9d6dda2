package oracle.xdo.template.rtf.img.dvt;

import java.awt.Font;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.xdo.common.log.Logger;

/**
 * Helpers of the chart drawing: the size of the engine's image, the resolution multiplier of
 * the graph XML, and the rewriting of the SVG the engine writes.
 */
public class DVTUtil
{
  // pixels (1/96 inch) per point (1/72 inch): template sizes are in points, the engine draws pixels
  private static final float PIXELS_PER_POINT = 96F / 72F;

  private static final Pattern ROOT_START = Pattern.compile("<(?![?!])[^>]*>");
  private static final Pattern RES_MULT = Pattern.compile("\\sxdoResMult\\s*=\\s*[\"']([^\"']*)[\"']");
  private static final Pattern SVG_START = Pattern.compile("<svg(?:\\s[^>]*)?>");
  private static final Pattern VIEW_BOX = Pattern.compile("\\sviewBox\\s*=\\s*(\"[^\"]*\"|'[^']*')");
  private static final Pattern GRADIENT_ID =
    Pattern.compile("<(?:linearGradient|radialGradient)\\s[^>]*?\\bid\\s*=\\s*\"([^\"]+)\"");
  private static final Pattern TEXT =
    Pattern.compile("<text\\s([^>]*)>([^<]*)</text\\s*>");
  private static final Pattern FONT_FAMILY = Pattern.compile("font-family\\s*[=:]\\s*\"?'?([^\";',]+)");

  private static final AtomicInteger sGraphCount = new AtomicInteger();

  private DVTUtil()
  {
  }

  /**
   * The ratio of the engine's image to the chart's size in the template: a size in points drawn
   * in pixels, the same for every size.
   */
  public static float getActualChartingRatio(int width, int height)
  {
    return PIXELS_PER_POINT;
  }

  /**
   * The resolution multiplier the graph XML asks for in the xdoResMult attribute of its root
   * element, null without one.
   */
  public static Float getXdoResMult(String xml)
  {
    Matcher root = ROOT_START.matcher(xml);
    if (!root.find())
      return null;
    Matcher m = RES_MULT.matcher(root.group());
    if (!m.find())
      return null;
    try
    {
      return Float.valueOf(m.group(1).trim());
    }
    catch (NumberFormatException e)
    {
      Logger.log("Ignored xdoResMult: " + m.group(1), Logger.STATEMENT);
      return null;
    }
  }

  /** Logs the graph XML and the image drawn from it to files, in debug mode. */
  public static void generateDebugLog(String xml, byte[] output, String prefix, String extension)
    throws Exception
  {
    if (xml != null)
      Logger.logFile(new StringReader(xml), prefix + ".input.", ".xml").close();
    Logger.logFile(new ByteArrayInputStream(output), prefix + ".output.", "." + extension).close();
  }

  /**
   * Attaches to the SVG the glyphs of the characters its text elements show, as an SVG font for
   * each font family, outlined with the platform's font of that family, so that the text looks
   * the same wherever the SVG is drawn. props (the processor's properties) may be null.
   */
  public static String attachGlyph(String svg, Properties props)
  {
    Map<String, TreeSet<Integer>> chars = new LinkedHashMap<String, TreeSet<Integer>>();
    Matcher text = TEXT.matcher(svg);
    while (text.find())
    {
      // the text's own font family, else the last one set before it (on the groups around it)
      Matcher family = FONT_FAMILY.matcher(svg.substring(0, text.start(2)));
      String name = null;
      while (family.find())
        name = family.group(1).trim();
      if (name == null)
        continue;
      TreeSet<Integer> set = chars.get(name);
      if (set == null)
        chars.put(name, set = new TreeSet<Integer>());
      String content = unescape(text.group(2));
      for (int i = 0; i < content.length(); i = content.offsetByCodePoints(i, 1))
        set.add(Integer.valueOf(content.codePointAt(i)));
    }
    Matcher start = SVG_START.matcher(svg);
    if (chars.isEmpty() || !start.find())
      return svg;

    StringBuilder defs = new StringBuilder("<defs>");
    FontRenderContext frc = new FontRenderContext(null, true, true);
    for (Map.Entry<String, TreeSet<Integer>> e : chars.entrySet())
    {
      Font font = new Font(e.getKey(), Font.PLAIN, 1000);
      defs.append("<font horiz-adv-x=\"1000\"><font-face font-family=\"").append(escape(e.getKey()))
          .append("\" units-per-em=\"1000\" ascent=\"800\" descent=\"200\"/>");
      for (Integer c : e.getValue())
      {
        GlyphVector glyph = font.createGlyphVector(frc, new String(Character.toChars(c.intValue())));
        // glyphs of an SVG font have y upwards
        Shape outline = AffineTransform.getScaleInstance(1, -1).createTransformedShape(glyph.getOutline());
        defs.append("<glyph unicode=\"").append(escape(new String(Character.toChars(c.intValue()))))
            .append("\" horiz-adv-x=\"").append(Math.round(glyph.getGlyphMetrics(0).getAdvance()))
            .append("\" d=\"").append(pathData(outline)).append("\"/>");
      }
      defs.append("</font>");
    }
    defs.append("</defs>");
    return svg.substring(0, start.end()) + defs + svg.substring(start.end());
  }

  private static String pathData(Shape shape)
  {
    StringBuilder d = new StringBuilder();
    float[] p = new float[6];
    String[] ops = { "M", "L", "Q", "C" };
    int[] points = { 1, 1, 2, 3 };
    for (PathIterator it = shape.getPathIterator(null); !it.isDone(); it.next())
    {
      int type = it.currentSegment(p);
      if (type == PathIterator.SEG_CLOSE)
      {
        d.append('Z');
        continue;
      }
      d.append(ops[type]);
      for (int i = 0; i < points[type] * 2; i++)
        d.append(i == 0 ? "" : " ").append(Math.round(p[i]));
    }
    return d.toString();
  }

  private static String unescape(String s)
  {
    return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")
            .replace("&amp;", "&");
  }

  private static String escape(String s)
  {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
  }

  /** The SVG with a viewBox of that width and height on its svg element. */
  public static String addViewBox(String svg, int width, int height)
  {
    Matcher start = SVG_START.matcher(svg);
    if (!start.find())
      return svg;
    String tag = VIEW_BOX.matcher(start.group()).replaceFirst("");
    tag = tag.substring(0, 4) + " viewBox=\"0 0 " + width + " " + height + "\"" + tag.substring(4);
    return svg.substring(0, start.start()) + tag + svg.substring(start.end());
  }

  /**
   * The SVG with its gradient ids made its own, so that the gradients of several graphs in one
   * document do not take each other's place.
   */
  public static String changeBIGraphGradientID(String svg)
  {
    String suffix = "_g" + sGraphCount.incrementAndGet();
    Matcher m = GRADIENT_ID.matcher(svg);
    TreeSet<String> ids = new TreeSet<String>();
    while (m.find())
      ids.add(m.group(1));
    for (String id : ids)
    {
      String q = Pattern.quote(id);
      svg = svg.replaceAll("(\\bid\\s*=\\s*\")" + q + "\"", "$1" + Matcher.quoteReplacement(id + suffix) + "\"")
               .replaceAll("url\\(#" + q + "\\)", Matcher.quoteReplacement("url(#" + id + suffix + ")"))
               .replaceAll("(href\\s*=\\s*\")#" + q + "\"", "$1#" + Matcher.quoteReplacement(id + suffix) + "\"");
    }
    return svg;
  }
}
