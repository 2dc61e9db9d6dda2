// Stand-in for the chart library, which is not served: the XML writer callback of a graph. The
// writer tells it the series and group of the component it writes before asking for its
// properties.
package oracle.dss.graph;

import oracle.dss.dataView.XMLWriterCallback;

public class GraphXMLWriterCallback extends XMLWriterCallback
{
  private int series = -1;
  private int group = -1;

  public void setSeriesIndex(int s)
  {
    series = s;
  }

  public void setGroupIndex(int g)
  {
    group = g;
  }

  public int getSeries()
  {
    return series;
  }

  public int getGroup()
  {
    return group;
  }

  /** The script function that passes events of the graph on, or null. */
  public String getMarshallerFunctionName()
  {
    return null;
  }
}
