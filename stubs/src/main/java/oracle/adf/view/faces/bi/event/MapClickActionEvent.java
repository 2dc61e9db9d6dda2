/*
 * Stand-in for the maker's faces geo-map component (a UI component hosted by its faces
 * framework and a map server), which is not served. Only the members that the project's files call.
 */
package oracle.adf.view.faces.bi.event;

import javax.faces.component.UIComponent;
import javax.faces.event.ActionEvent;

import oracle.adf.view.faces.bi.component.geoMap.DataContent;

/** A click on a point of a geo map, carrying that point's data. */
public class MapClickActionEvent extends ActionEvent
{
  private final DataContent dataContent;

  public MapClickActionEvent(UIComponent map, DataContent dataContent)
  {
    super(map);
    this.dataContent = dataContent;
  }

  public DataContent getDataContent()
  {
    return dataContent;
  }
}
