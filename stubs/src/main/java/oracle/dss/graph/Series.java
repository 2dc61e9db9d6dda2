// Stand-in for the chart library's series properties, which is not served: each series' colour,
// marker colour and marker type, by series index; the graph draws each series in its colour.
package oracle.dss.graph;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import oracle.dss.util.SeriesOutOfRangeException;

/**
 * Keeps per-series colours, marker colours and marker types in lists that check grows on demand
 * with palette colours; an unset marker colour falls back to the series colour.
 */
public class Series
{
  private final CommonGraph graph;
  private final List<Color> colors = new ArrayList<Color>();
  private final List<Color> markerColors = new ArrayList<Color>();
  private final List<Integer> markerTypes = new ArrayList<Integer>();

  Series(CommonGraph graph)
  {
    this.graph = graph;
  }

  private void check(int series) throws SeriesOutOfRangeException
  {
    if (series < 0 || series >= graph.getSeriesObjectCount())
      throw new SeriesOutOfRangeException("Series " + series + " is out of range");
    while (colors.size() <= series)
    {
      colors.add(CommonGraph.paletteColor(colors.size()));
      markerColors.add(null);
      markerTypes.add(0);
    }
  }

  public Color getColor(int series) throws SeriesOutOfRangeException
  {
    check(series);
    return colors.get(series);
  }

  public void setColor(Color color, int series) throws SeriesOutOfRangeException
  {
    check(series);
    colors.set(series, color);
  }

  public Color getMarkerColor(int series) throws SeriesOutOfRangeException
  {
    check(series);
    Color c = markerColors.get(series);
    return c == null ? colors.get(series) : c;
  }

  public void setMarkerColor(Color color, int series) throws SeriesOutOfRangeException
  {
    check(series);
    markerColors.set(series, color);
  }

  public int getMarkerType(int series) throws SeriesOutOfRangeException
  {
    check(series);
    return markerTypes.get(series);
  }

  public void setMarkerType(int type, int series) throws SeriesOutOfRangeException
  {
    check(series);
    markerTypes.set(series, type);
  }
}
