/*
 * Stand-in for the maker's faces geo-map component (a UI component hosted by its faces
 * framework and a map server), which is not served. Only the members that the project's files call.
 */
package oracle.adf.view.faces.bi.component.geoMap;

import javax.faces.component.UIComponentBase;

/** A geo map on a faces page: holds its map configuration; the zoom bar sits west, east or nowhere. */
public class UIGeoMap extends UIComponentBase
{
  public static final int ZOOMBAR_POSITION_WEST = 0;
  public static final int ZOOMBAR_POSITION_EAST = 1;
  public static final int ZOOMBAR_POSITION_NONE = 2;

  private static final String[] POSITIONS = { "WEST", "EAST", "NONE" };

  private MapConfiguration mapConfig;

  /** "WEST", "EAST" or "NONE" (any case); anything else is west. */
  public static int convertZoomBarPositionToInt(String position)
  {
    for (int i = 0; i < POSITIONS.length; i++)
    {
      if (POSITIONS[i].equalsIgnoreCase(position))
        return i;
    }
    return ZOOMBAR_POSITION_WEST;
  }

  public static String convertZoomBarPositionToString(int position)
  {
    if (position < 0 || position >= POSITIONS.length)
      return POSITIONS[ZOOMBAR_POSITION_WEST];
    return POSITIONS[position];
  }

  public String getFamily()
  {
    return "oracle.adf.view.faces.bi.GeoMap";
  }

  public void setMapConfig(MapConfiguration mapConfig)
  {
    this.mapConfig = mapConfig;
  }
}
