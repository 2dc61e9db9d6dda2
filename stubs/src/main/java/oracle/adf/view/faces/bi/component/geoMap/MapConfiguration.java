/*
 * Stand-in for the maker's faces geo-map component (a UI component hosted by its faces
 * framework and a map server), which is not served. Only the members that the project's files call.
 */
package oracle.adf.view.faces.bi.component.geoMap;

import java.io.Serializable;
import java.net.URL;

/** Where a geo map finds its map server and its geocoder. */
public class MapConfiguration implements Serializable
{
  private URL mapViewerURL;
  private URL geocoderURL;

  public void setMapViewerURL(URL url)
  {
    mapViewerURL = url;
  }

  public void setGeocoderURL(URL url)
  {
    geocoderURL = url;
  }
}
