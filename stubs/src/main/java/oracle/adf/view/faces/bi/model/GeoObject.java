/*
 * Stand-in for the maker's faces geo-map component (a UI component hosted by its faces
 * framework and a map server), which is not served. Only the members that the project's files call.
 */
package oracle.adf.view.faces.bi.model;

/** A place on a geo map, with the label shown for it. */
public class GeoObject
{
  private final String locationLabel;

  public GeoObject(String locationLabel)
  {
    this.locationLabel = locationLabel;
  }

  public String getLocationLabel()
  {
    return locationLabel;
  }
}
