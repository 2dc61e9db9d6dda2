// Stand-in for the chart library's spark (micro) chart, which is not served: it keeps what a
// composer sets on it (values, type, colours, markers, size, no-data text, reference lines and
// areas). Nothing in the program draws a spark chart, so it draws nothing.
package oracle.dss.sparkChart;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import oracle.dss.graph.GraphConstants;

public class CommonSparkChart
{
  public enum Type
  {
    LINE, BAR, AREA
  }

  private Type type = Type.LINE;
  private List value;
  private String noDataErrorText;
  private Dimension imageSize;
  private Color backgroundColor;
  private Color color;
  private Color firstMarkerColor;
  private Color lastMarkerColor;
  private Color highMarkerColor;
  private Color lowMarkerColor;
  private EnumSet<GraphConstants.Markers> markers;
  private final List<Object> referenceObjects = new ArrayList<Object>();

  public void setType(Type type)
  {
    this.type = type;
  }

  /** The data items of the chart, in order. */
  public void setValue(List value)
  {
    this.value = value;
  }

  public void setNoDataErrorText(String text)
  {
    noDataErrorText = text;
  }

  public void setImageSize(Dimension size)
  {
    imageSize = size;
  }

  public void setBackgroundColor(Color c)
  {
    backgroundColor = c;
  }

  /** The colour of the risers (bars, line or area). */
  public void setColor(Color c)
  {
    color = c;
  }

  public void setFirstMarkerColor(Color c)
  {
    firstMarkerColor = c;
  }

  public void setLastMarkerColor(Color c)
  {
    lastMarkerColor = c;
  }

  public void setHighMarkerColor(Color c)
  {
    highMarkerColor = c;
  }

  public void setLowMarkerColor(Color c)
  {
    lowMarkerColor = c;
  }

  public void setMarkers(EnumSet<GraphConstants.Markers> markers)
  {
    this.markers = markers;
  }

  public ReferenceLine createReferenceLine()
  {
    ReferenceLine line = new ReferenceLine();
    referenceObjects.add(line);
    return line;
  }

  public ReferenceArea createReferenceArea()
  {
    ReferenceArea area = new ReferenceArea();
    referenceObjects.add(area);
    return area;
  }

  public void destroyReferenceObjects()
  {
    referenceObjects.clear();
  }
}
