// Stand-in for the chart library, which is not served: one area of a drawn graph for an HTML
// image map: its outline, the component it shows and its tooltips.
package oracle.dss.graph;

import java.awt.Polygon;

import oracle.dss.dataView.ComponentHandle;

public class ImagemapComponent
{
  private final Polygon placement;
  private final ComponentHandle handle;
  private final String[] tooltips;

  public ImagemapComponent(Polygon placement, ComponentHandle handle, String[] tooltips)
  {
    this.placement = placement;
    this.handle = handle;
    this.tooltips = tooltips;
  }

  public Polygon getPlacement()
  {
    return placement;
  }

  public ComponentHandle getComponentHandle()
  {
    return handle;
  }

  public String[] getTooltips()
  {
    return tooltips;
  }
}
