package oracle.xdo.online.dvt;

import oracle.dss.graph.CommonGraph;

/**
 * The graph of a chart or gauge the online viewer and designer draw from the graph XML the
 * chart renderer writes: a graph for a Graph root element, a gauge for a Gaugeset.
 */
public class GraphWrapper extends CommonGraph
{
  private final boolean mIsGauge;

  /**
   * @param graphXML the graph XML, only looked at for its root element here; setXML loads it
   */
  public GraphWrapper(String graphXML)
  {
    String xml = graphXML == null ? "" : graphXML;
    int start = xml.indexOf('<');
    // skip the XML declaration, comments and processing instructions before the root
    while (start >= 0 && start + 1 < xml.length()
           && (xml.charAt(start + 1) == '?' || xml.charAt(start + 1) == '!'))
    {
      start = xml.indexOf('<', start + 1);
    }
    mIsGauge = start >= 0 && xml.startsWith("Gaugeset", start + 1);
  }

  public boolean isGauge()
  {
    return mIsGauge;
  }
}
