/*
 * Stand-in for the maker's faces geo-map component (a UI component hosted by its faces
 * framework and a map server), which is not served. Only the members that the project's files call.
 */
package oracle.adf.view.faces.bi.model;

/** One row of a geo map's data: its formatted values and the geographic object it stands for. */
public class GeoRowObject
{
  private final String[] formattedValues;
  private final Object genericGeoObject;

  public GeoRowObject(String[] formattedValues, Object genericGeoObject)
  {
    this.formattedValues = formattedValues;
    this.genericGeoObject = genericGeoObject;
  }

  public String[] getFormattedValues()
  {
    return formattedValues;
  }

  public Object getGenericGeoObject()
  {
    return genericGeoObject;
  }
}
