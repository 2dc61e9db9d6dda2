package oracle.xdo.template.rtf.img.dvt.format;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.dss.graph.CommonGraph;

/**
 * Takes out of a graph XML what the templates add for this product and the graph engine does
 * not read: the xdo* attributes of the root element (such as xdoResMult, which the drawing reads
 * from the XML before it is filtered).
 */
public class XDOFilters
{
  private static final Pattern ROOT_START = Pattern.compile("<(?![?!])[^>]*>");
  private static final Pattern XDO_ATTRIBUTE =
    Pattern.compile("\\sxdo[A-Za-z0-9_.-]*\\s*=\\s*(\"[^\"]*\"|'[^']*')");

  /**
   * @param graph the graph the XML is for
   * @return the XML the graph engine is given
   */
  public String processFilter(String xml, CommonGraph graph)
  {
    Matcher root = ROOT_START.matcher(xml);
    if (!root.find())
      return xml;
    String tag = XDO_ATTRIBUTE.matcher(root.group()).replaceAll("");
    return xml.substring(0, root.start()) + tag + xml.substring(root.end());
  }
}
