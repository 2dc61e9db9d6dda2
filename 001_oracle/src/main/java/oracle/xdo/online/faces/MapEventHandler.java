/*
 * Handles a click on a map by taking the clicked row from the event's data content and recording a
 * display name for it, which the page reads back through getName.
 */
package oracle.xdo.online.faces;

import java.io.Serializable;

import oracle.adf.view.faces.bi.component.geoMap.DataContent;
import oracle.adf.view.faces.bi.event.MapClickActionEvent;
import oracle.adf.view.faces.bi.model.GeoObject;
import oracle.adf.view.faces.bi.model.GeoRowObject;

public class MapEventHandler implements Serializable 
{
  @SuppressWarnings("compatibility:4142630142889749532")
  private static final long serialVersionUID = 4142630142889749532L;
  private String m_name;
  
  public MapEventHandler()
  {
    super();
  }

  public void processClickAction(MapClickActionEvent event) {
    DataContent data = event.getDataContent();

    GeoRowObject rowObj = data.getGeoRowObject();

    // When the location label is null, the first formatted value is used, so this array must hold
    // at least one entry or the indexing fails.
    String[] formattedVals = rowObj.getFormattedValues();
    GeoObject obj = (GeoObject)rowObj.getGenericGeoObject();
    String loc = obj.getLocationLabel();
    
    // Prefer the location label, fall back to the first formatted value.
    if (loc != null) {
      setName(loc);
    } else {
      setName(formattedVals[0]);
    }
  }

  public void setName(String name) {
    m_name = name;
  }

  public String getName() {
    return m_name;
  }
}
