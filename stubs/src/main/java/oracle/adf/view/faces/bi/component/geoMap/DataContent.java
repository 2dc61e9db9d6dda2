/*
 * Stand-in for the maker's faces geo-map component (a UI component hosted by its faces
 * framework and a map server), which is not served. Only the members that the project's files call.
 */
package oracle.adf.view.faces.bi.component.geoMap;

import oracle.adf.view.faces.bi.model.GeoRowObject;

/** The data behind a clicked point of a geo map: one row. */
public class DataContent
{
  private final GeoRowObject row;

  public DataContent(GeoRowObject row)
  {
    this.row = row;
  }

  public GeoRowObject getGeoRowObject()
  {
    return row;
  }
}
